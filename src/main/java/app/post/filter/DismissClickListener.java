/*
 * Hides the evaluation fragment's report dialog on click, if the dialog exists. hide keeps it for
 * reuse, unlike dismiss.
 */
package app.post.filter;

import android.app.Dialog;
import android.view.View;

import com.elmerio.photoeditor.edit.ui.post.PostEvaluationFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final PostEvaluationFragment fragment;

    public DismissClickListener(PostEvaluationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.fragment.reportDialog;
        if (dialog != null) {
            dialog.hide();
        }
    }
}
