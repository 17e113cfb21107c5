package face.beauty.makcup;

/**
 * Holds the listener that opened the text screen, which in turn holds the edit page.
 */
public class TextCallback implements Beauty_Face_EditPage.Callback {
    public final TextButtonListener listener;

    public TextCallback(final TextButtonListener listener) {
        this.listener = listener;
    }
}
