/*
 * Click handler for a confirm button: it closes the fragment's bottom sheet dialog when one is
 * set, then asks the same fragment to navigate back.
 */
package app.editor.template.detail;

import android.app.Dialog;
import android.view.View;

import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateDetailEditorFragment;

public final class DialogConfirmListener implements View.OnClickListener {
    public final TemplateDetailEditorFragment fragment;

    public DialogConfirmListener(TemplateDetailEditorFragment templateDetailEditorFragment) {
        this.fragment = templateDetailEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.fragment.bottomSheetDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // This runs even when there is no dialog, so going back does not depend on the sheet being
        // open.
        this.fragment.navigateBack();
    }
}
