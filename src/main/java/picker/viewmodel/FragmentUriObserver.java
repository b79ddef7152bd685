/*
 * Defers the load of each newly observed photo Uri by posting a PathLoadTask on the shape
 * container with a 100 ms delay, so the load runs on that view's message queue.
 */
package picker.viewmodel;

import android.net.Uri;

import com.elmerio.photoeditor.edit.ui.addphoto.AddPhotoEditorFragment;

import app.databinding.FragmentEditorAddphotoBinding;

import androidx.lifecycle.Observer;

public final class FragmentUriObserver implements Observer {
    public final AddPhotoEditorFragment fragment;

    @Override
    public void onChanged(Object value) {
        // A null Uri is still posted, and the task's null check throws when it runs.
        final Uri uri = (Uri) value;
        ((FragmentEditorAddphotoBinding) this.fragment.getBinding()).shapeContainer.postDelayed(new PathLoadTask(this, uri), 100L);
    }

    public FragmentUriObserver(AddPhotoEditorFragment fragment) {
        this.fragment = fragment;
    }
}
