package photoeditor.post.preview.ui;

import com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment;

import r.z.c.j_2;

public final class SaveSuccessObserver<T> implements n.a.q.b {
    public final SaveImageRequest owner;

    public SaveSuccessObserver(SaveImageRequest request) {
        this.owner = request;
    }

    @Override
    public void accept(Object obj) {
        Boolean granted = (Boolean) obj;
        j_2.b(granted, "it");
        // Only a true result saves the image; a denial does nothing.
        if (granted) {
            PostEditPreviewFragment.saveImageTask(this.owner.this$0);
        }
    }
}
