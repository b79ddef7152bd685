/*
 * Click handler that only hides the inspiration editor's bottom dialog. A null dialog is skipped,
 * and unlike the hide-and-navigate handler it stays on the current screen.
 */
package app.editor.inspiration;

import android.app.Dialog;
import android.view.View;

import com.elmerio.photoeditor.edit.ui.inspiration.InspirationEditorFragment;

public final class DialogHideListener implements View.OnClickListener {
    public final InspirationEditorFragment fragment;

    public DialogHideListener(InspirationEditorFragment inspirationEditorFragment) {
        this.fragment = inspirationEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.fragment.bottomDialog;
        if (dialog != null) {
            dialog.hide();
        }
    }
}
