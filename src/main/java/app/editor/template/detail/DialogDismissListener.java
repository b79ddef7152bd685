/*
 * Click handler that only closes the fragment's bottom sheet dialog and does nothing when the
 * fragment holds no dialog; unlike the confirm handler, it leaves the fragment in place.
 */
package app.editor.template.detail;

import android.app.Dialog;
import android.view.View;

import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateDetailEditorFragment;

public final class DialogDismissListener implements View.OnClickListener {
    public final TemplateDetailEditorFragment fragment;

    public DialogDismissListener(TemplateDetailEditorFragment templateDetailEditorFragment) {
        this.fragment = templateDetailEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.fragment.bottomSheetDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
