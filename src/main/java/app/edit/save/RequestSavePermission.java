package app.edit.save;

import com.elmerio.photoeditor.edit.ui.save.EditSaveFragment;

import app.permission.PermissionChecker;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Asks for storage permission for the save page; a grant starts the save (SaveResultConsumer).
 */
public final class RequestSavePermission extends Lambda<io.reactivex.disposables.Disposable> implements Function0<io.reactivex.disposables.Disposable> {
    public final EditSaveFragment fragment;

    public RequestSavePermission(EditSaveFragment editSaveFragment) {
        super(0);
        this.fragment = editSaveFragment;
    }

    @Override
    public io.reactivex.disposables.Disposable invoke() {
        Disposable disposable = new PermissionChecker(this.fragment).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new SaveResultConsumer(this));
        return disposable;
    }
}
