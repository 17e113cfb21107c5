/*
 * Opens the text entry screen with request code 10 and sets a TextCallback, tied to the edit page,
 * as that page's static text callback.
 */
package face.beauty.makcup;

import android.content.Intent;
import android.view.View;

public class TextButtonListener implements View.OnClickListener {
    public final Beauty_Face_EditPage editPage;

    public TextButtonListener(final Beauty_Face_EditPage editPage) {
        this.editPage = editPage;
    }

    @Override
    public void onClick(final View view) {
        editPage.startActivityForResult(new Intent(editPage.context, Beauty_Face_AddText.class), 10);
        Beauty_Face_EditPage.textCallback = new TextCallback(this);
    }
}
