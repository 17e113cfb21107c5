/*
 * Click handler for one category row: it marks its position as selected, redraws the list so the
 * old highlight clears, then passes the row's name to the adapter's callback.
 */
package app.beauty.ui;

import android.view.View;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter category;
    public final int position;

    public CategoryClickListener(CategoryAdapter category, int position) {
        this.category=category;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        category.selectedPosition=position;
        // A full refresh is used because the previously highlighted row, wherever it is, must
        // switch back to the unselected background.
        category.notifyDataSetChanged();
        category.callback.onCategoryPicked(category.names[position]);
    }
}
