/*
 * Runnable that reports a failed portrait scan. It shows the fragment's message dialog with the
 * network-error string and the captured bitmap, then stops scanning, so stopScanning runs only
 * after the dialog request returns.
 */
package app.editor.portrait;

import android.graphics.Bitmap;

import com.elmerio.photoeditor.edit.ui.inspiration.portrait.InspirationPortraitFragment;

import app.bitmap.AppUtilsKt;

import photoeditor.collage.maker.photo.editor.R;

public final class NetworkErrorTask implements Runnable {

    public final InspirationPortraitFragment fragment;
    public final Bitmap bitmap;

    public NetworkErrorTask(InspirationPortraitFragment fragment,
            Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        this.fragment.showMessageDialog(
                AppUtilsKt.getStringRes(R.string.inspiration_portrait_network_error),
                this.bitmap);
        this.fragment.stopScanning();
    }
}
