package photoeditor.post.preview.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import app.databinding.PostEditPreviewBinding;

import com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the OK button of the upload-failure dialog. It relabels the save button with the
 * re-upload text, then calls onAuthChanged(true) on the fragment.
 */
public final class ReUploadDialogClickListener implements DialogInterface.OnClickListener {
    public final PostEditPreviewFragment fragment;

    public ReUploadDialogClickListener(PostEditPreviewFragment postEditPreviewFragment) {
        this.fragment = postEditPreviewFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored; only the positive button is wired to this listener.
        TextView textView = ((PostEditPreviewBinding) this.fragment.getBinding()).tvSavePost;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvSavePost");
        textView.setText(this.fragment.getString(R.string.text_re_upload_the_post));
        this.fragment.onAuthChanged(true);
    }
}
