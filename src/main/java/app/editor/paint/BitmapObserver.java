/*
 * Reacts to a new bitmap for the paint editor by putting it in the fragment's image view. It then
 * refreshes the undo and redo state and turns off the remove action.
 */
package app.editor.paint;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment;


import androidx.lifecycle.Observer;

public final class BitmapObserver implements Observer<Bitmap> {

    public final PaintEditorFragment fragment;

    public BitmapObserver(PaintEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Bitmap bitmap) {
        if (bitmap != null) {
            this.fragment.getBinding().imageView.setImageBitmap((Bitmap)bitmap);
        } else {
            // A null value falls back to the editor view model's current bitmap. That bitmap may
            // itself be null, and then the image is cleared.
            ImageView imageView = this.fragment.getBinding().imageView;
            bitmap = this.fragment.getEditorViewModel().getCurrentBitmap().getValue();
            imageView.setImageBitmap((Bitmap)bitmap);
        }

        this.fragment.updateUndoRedoState();
        this.fragment.setRemoveEnabled(false);
    }

}
