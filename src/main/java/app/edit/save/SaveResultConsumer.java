/*
 * Takes a boolean permission result, reached through the RequestSavePermission it was built with,
 * and only when it is true makes that request's fragment trigger saving the bitmap; false is
 * ignored.
 */
package app.edit.save;

import com.elmerio.photoeditor.edit.ui.save.EditSaveFragment;

public final class SaveResultConsumer<T> implements io.reactivex.functions.Consumer {
    public final RequestSavePermission request;

    public SaveResultConsumer(RequestSavePermission requestSavePermission) {
        this.request = requestSavePermission;
    }

    @Override
    public void accept(Object obj) {
        Boolean granted = (Boolean) obj;
        if (granted.booleanValue()) {
            this.request.fragment.triggerSaveBitmap();
        }
    }
}
