/*
 * Runnable posted by FragmentUriObserver that, when run, asks the fragment's current
 * PhotoPickViewModel to load a bitmap from the stored Uri.
 */
package picker.viewmodel;

import android.net.Uri;

import com.elmerio.photoeditor.edit.ui.addphoto.AddPhotoEditorFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PathLoadTask implements Runnable {
    public final FragmentUriObserver owner;
    public final Uri uri;

    @Override
    public final void run() {
        AddPhotoEditorFragment addPhotoEditorFragment = this.owner.fragment;
        PhotoPickViewModel photoPickViewModel = addPhotoEditorFragment.getViewModel();
        Uri uri = this.uri;
        // The null check runs after the posting delay, not when the Uri was observed.
        Intrinsics.checkNotNullExpressionValue(uri, "path");
        photoPickViewModel.loadBitmap(uri);
    }

    public PathLoadTask(FragmentUriObserver owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }
}
