/*
 * Click handler for the inspiration editor. It hides the fragment's bottom dialog when one exists
 * and then navigates back, so the back step runs even when there is no dialog.
 */
package app.editor.inspiration;

import android.app.Dialog;
import android.view.View;

import com.elmerio.photoeditor.edit.ui.inspiration.InspirationEditorFragment;

public final class DialogHideAndResetListener implements View.OnClickListener {
    public final InspirationEditorFragment fragment;

    public DialogHideAndResetListener(InspirationEditorFragment inspirationEditorFragment) {
        this.fragment = inspirationEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.fragment.bottomDialog;
        if (dialog != null) {
            dialog.hide();
        }
        this.fragment.navigateBack();
    }
}
