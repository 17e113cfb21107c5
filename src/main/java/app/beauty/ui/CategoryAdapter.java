/*
 * Shows category names as a clickable list with one highlighted entry. The highlighted index lives
 * in selectedPosition. Each bind attaches a CategoryClickListener holding that row's position; on
 * click it updates the index, redraws every row and reports the chosen name through the
 * CategoryPickListener callback.
 */
package app.beauty.ui;

import app.res.util.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import face.beauty.makcup.beautycamera.photomakcup.R;

public class CategoryAdapter extends RecyclerView.Adapter {

    public interface CategoryPickListener {
        void onCategoryPicked(String category);
    }

    public String[] names;
    public CategoryPickListener callback;
    public Context context;
    /**
     * Starts at 0, so the first category is highlighted before any click; it is read during every
     * bind.
     */
    public int selectedPosition = 0;


    public CategoryAdapter(Context context, String[] names, CategoryPickListener callback) {
        this.context = context;
        this.callback=callback;
        this.names = names;
    }

    // Create new views
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.beauty_face_ad_main,parent,false);

        final CategoryViewHolder viewHolder = new CategoryViewHolder(view);
        // Repeats the lookup the holder constructor already made.
        viewHolder.titleView = (TextView) view.findViewById(R.id.setPos);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CategoryViewHolder item = (CategoryViewHolder) holder;
        // Each bind resets the row size through Utils.getLinearParams with 280 by 90.
        item.titleView.setLayoutParams(Utils.getLinearParams(context,280,90));

        // Both branches set a background because a recycled holder still carries the previous
        // row's highlight.
        if (selectedPosition == position) {
            item.titleView.setBackgroundResource(R.drawable.cat_select);
        } else {
            item.titleView.setBackgroundResource(R.drawable.cat_unselect);
        }
        item.titleView.setText(names[position]);
        // A new listener on each bind captures the current position, so a recycled view reports
        // the row it now shows.
        item.titleView.setOnClickListener(new CategoryClickListener(this,position));
    }


    @Override
    public int getItemCount() {
        return names.length;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.setPos);
        }
    }
}
