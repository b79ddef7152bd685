/*
 * Handles a click on the save-photo control by first logging the pic_save_photo_click analytics
 * event and then asking the save fragment to set up its preview.
 */
package app.edit.save;

import android.view.View;

import com.elmerio.photoeditor.edit.ui.save.EditSaveFragment;

import app.analytics.AnalyticsLogger;

public final class SavePhotoClickListener implements View.OnClickListener {
    public final EditSaveFragment fragment;

    public SavePhotoClickListener(EditSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsLogger.logEvent("pic_save_photo_click");
        this.fragment.setupPreview();
    }
}
