/*
 * Takes the boolean result of a storage permission request, reached through the
 * RequestStoragePermission it was built with, and only when it is true asks that request's
 * fragment to save the inspiration picture; false does nothing.
 */
package app.edit.save;

import com.elmerio.photoeditor.edit.ui.save.EditSaveInspirationFragment;

public final class PermissionResultConsumer<T> implements io.reactivex.functions.Consumer {
    public final RequestStoragePermission request;

    public PermissionResultConsumer(RequestStoragePermission requestStoragePermission) {
        this.request = requestStoragePermission;
    }

    @Override
    public void accept(Object obj) {
        Boolean granted = (Boolean) obj;
        if (granted.booleanValue()) {
            this.request.fragment.saveInspirationPicture();
        }
    }
}
