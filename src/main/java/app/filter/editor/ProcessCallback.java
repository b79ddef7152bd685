package app.filter.editor;

import app.studio.photo.edit.adapter.EditItem;

/**
 * Called with the edit item once its processing is done.
 */
public interface ProcessCallback {
    void onProcessed(EditItem editItem);
}
