/*
 * Shows each non-null bitmap from the observed LiveData in the select screen's selectedImage view.
 */
package app.ui.portrait;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import app.databinding.PortraitSelectBinding;

import com.elmerio.photoeditor.ui.portrait.PortraitSelectFragment;

public final class ImageBitmapObserver implements Observer {

    public final PortraitSelectFragment fragment;

    public ImageBitmapObserver(PortraitSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object it) {
        Bitmap bitmap = (Bitmap) it;
        // A null emission is ignored, so the view keeps the last image rather than being cleared.
        if (bitmap != null) {
            PortraitSelectBinding binding = (PortraitSelectBinding) fragment.getBinding();
            binding.selectedImage.setImageBitmap(bitmap);
        }

    }
}
