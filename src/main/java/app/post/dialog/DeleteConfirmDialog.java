/*
 * Confirms and performs deletion of one post. confirmDelete reads the post, its position and the
 * owning fragment from the listener. It asks the fragment's view model to delete the post by test
 * id, switches the fragment to its empty state when this is the last post, and removes the row
 * from the adapter. It then closes the dialog. When no listener was set, confirming only closes
 * the dialog.
 */
package app.post.dialog;

import android.os.Bundle;
import android.view.View;

import app.base2.BaseThemedDialog;
import app.databinding.PostPersonCenterBinding;
import app.databinding.StrokeEditBinding;

import com.elmerio.photoeditor.edit.ui.post.PostPersonCenterFragment;

import java.util.HashMap;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteConfirmDialog extends BaseThemedDialog<StrokeEditBinding> {
    public PostEvaluationDialogListener listener;
    public HashMap viewCache;

    @Override
    public void onBindView(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "root");
        // Binds this dialog as the layout's panel variable, so the layout can reach confirmDelete.
        getBinding().setPanel(this);
    }

    public final void setListener(PostEvaluationDialogListener listener) {
        Intrinsics.checkNotNullParameter(listener, "l");
        this.listener = listener;
    }

    @Override
    public void clearCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_post_delete;
    }


    public final void confirmDelete() {
        PostEvaluationDialogListener current = listener;
        if (current != null) {
            // Precondition: the listener must be a PostPersonCenterFragment.DeleteListener,
            // because it alone carries the data item, position and fragment used below.
            PostPersonCenterFragment.DeleteListener deleteListener = (PostPersonCenterFragment.DeleteListener) current;
            String testId = deleteListener.dataItem.data.getTest_id();
            // A post without a test id is still taken off the list; only the view-model delete is
            // skipped.
            if (testId != null) {
                deleteListener.fragment.getPersonViewModel().deleteEditPhoto(testId);
            }
            // The last post is being removed, so switch to the empty state
            if (deleteListener.fragment.adapter.getItemCount() <= 1) {
                ((PostPersonCenterBinding) deleteListener.fragment.getBinding()).setFollowState(true);
                ((PostPersonCenterBinding) deleteListener.fragment.getBinding()).setBlockState(true);
            }
            // The count check runs before this removal, so a count of 1 means this deletion
            // empties the list. The row is removed from the data first and then reported with
            // notifyItemRemoved at the same index, which keeps the RecyclerView's count equal to
            // the adapter's.
            deleteListener.fragment.adapter.removeItem(deleteListener.position);
            deleteListener.fragment.adapter.notifyItemRemoved(deleteListener.position);

        }
        this.dismiss();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }
}
