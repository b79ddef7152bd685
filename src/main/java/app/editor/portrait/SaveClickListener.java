/*
 * Dialog button listener that passes the bitmap captured at construction to the fragment's
 * onMaskLoaded.
 */
package app.editor.portrait;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.elmerio.photoeditor.edit.ui.inspiration.portrait.InspirationPortraitFragment;

public final class SaveClickListener implements DialogInterface.OnClickListener {
    public final InspirationPortraitFragment fragment;
    public final Bitmap bitmap;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are ignored, so every button hands over the same bitmap.
        this.fragment.onMaskLoaded(this.bitmap);
    }

    public SaveClickListener(InspirationPortraitFragment fragment, String message, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }
}
