/*
 * Handler that, on message code 1, makes the photo picker fragment observe its photo data and then
 * turns on the hint through the fragment's view model. It holds the fragment only through a weak
 * reference, so a pending message does not keep a destroyed fragment in memory.
 */
package app.photopick;

import android.os.Handler;
import android.os.Message;

import com.elmerio.photoeditor.ui.main.PhotoPickFragment;

import app.ui.photo.PhotoViewModel;

import java.lang.ref.WeakReference;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoPickHandler extends Handler {
    public final WeakReference<PhotoPickFragment> fragment;

    public PhotoPickHandler(PhotoPickFragment photoPickFragment) {
        Intrinsics.checkNotNullParameter(photoPickFragment, "fragment");
        this.fragment = new WeakReference<>(photoPickFragment);
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        super.handleMessage(message);
        if (message.what == 1) {
            PhotoPickFragment photoPickFragment = this.fragment.get();
            if (photoPickFragment != null) {
                photoPickFragment.observePhotoData();
            }
            // The reference is read again, so the hint step is skipped on its own if the fragment
            // was collected in between.
            PhotoPickFragment photoPickFragment2 = this.fragment.get();
            if (photoPickFragment2 != null) {
                PhotoViewModel viewModel = photoPickFragment2.getViewModel();
                MutableLiveData<Boolean> showHint = viewModel != null ? viewModel.getShowHint() : null;
                if (showHint != null) {
                    // LiveData.setValue must run on the main thread, so this handler has to be
                    // created on the main looper's thread.
                    showHint.setValue(true);
                }
            }
        }
    }
}
