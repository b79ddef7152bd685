package app.editor.paint;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment;

import app.databinding.PaintEditorBinding;

import k.t.j0;

/**
 * Shows the result bitmap, or the source bitmap when the result is null.
 */
public final class BitmapObserver<T> implements j0 {

    public final PaintEditorFragment fragment;

    public BitmapObserver(PaintEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object obj) {
        Object bitmap = (Bitmap)obj;
        if (bitmap != null) {
            ((PaintEditorBinding)this.fragment.getBinding()).imageView.setImageBitmap((Bitmap)bitmap);
        } else {
            ImageView imageView = ((PaintEditorBinding)this.fragment.getBinding()).imageView;
            bitmap = this.fragment.getEditorViewModel().getSourceBitmap().a();
            imageView.setImageBitmap((Bitmap)bitmap);
        }

        // Any new result, or its reset to null, refreshes undo/redo and disables remove until a
        // mask is painted again.
        PaintEditorFragment.refreshUndoRedo(this.fragment);
        PaintEditorFragment.setRemoveEnabled(this.fragment, false);
    }

}
