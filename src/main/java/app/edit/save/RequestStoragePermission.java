/*
 * A no-argument Kotlin function that, when invoked, asks PermissionChecker for
 * write-external-storage permission on behalf of the inspiration save fragment. It subscribes a
 * PermissionResultConsumer that saves the picture only when permission is granted, and returns the
 * subscription's Disposable for the caller to hold or dispose.
 */
package app.edit.save;

import app.permission.PermissionChecker;

import com.elmerio.photoeditor.edit.ui.save.EditSaveInspirationFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequestStoragePermission extends Lambda<io.reactivex.disposables.Disposable> implements Function0<io.reactivex.disposables.Disposable> {
    public final EditSaveInspirationFragment fragment;

    public RequestStoragePermission(EditSaveInspirationFragment editSaveInspirationFragment) {
        // Arity zero matches Function0, because invoke takes no arguments.
        super(0);
        this.fragment = editSaveInspirationFragment;
    }

    @Override
    public io.reactivex.disposables.Disposable invoke() {
        io.reactivex.disposables.Disposable disposable = new PermissionChecker(this.fragment).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new PermissionResultConsumer(this));
        return disposable;
    }
}
