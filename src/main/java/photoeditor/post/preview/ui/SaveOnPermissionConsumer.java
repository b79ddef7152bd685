/*
 * RxJava consumer for a permission request result: a true value starts the fragment's image save
 * task, and false does nothing.
 */
package photoeditor.post.preview.ui;

import com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SaveOnPermissionConsumer<T> implements io.reactivex.functions.Consumer {
    public final PostEditPreviewFragment owner;

    public SaveOnPermissionConsumer(PostEditPreviewFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void accept(Object obj) {
        // Each emitted value must be a Boolean; a null fails the check below, and other types fail
        // this cast.
        Boolean granted = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(granted, "it");
        if (granted) {
            PostEditPreviewFragment.saveImageTask(this.owner);
        }
    }
}
