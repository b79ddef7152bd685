package photoeditor.post.preview.ui;

import com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SaveSuccessObserver<T> implements io.reactivex.functions.Consumer {
    public final PostEditPreviewFragment owner;

    public SaveSuccessObserver(PostEditPreviewFragment request) {
        this.owner = request;
    }

    @Override
    public void accept(Object obj) {
        Boolean granted = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(granted, "it");
        // Only a true result saves the image; a denial does nothing.
        if (granted) {
            PostEditPreviewFragment.saveImageTask(this.owner);
        }
    }
}
