package photo.edit.sticker;

/**
 * A sticker that can be in edit mode, showing its handles.
 */
public class EditableSticker {
    public boolean inEdit;

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
    }
}
