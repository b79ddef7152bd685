/*
 * Observes a bitmap and sets the same image on both the edit icon and the close icon of the save
 * fragment's binding. Each new value replaces both images together.
 */
package app.edit.save;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;


import com.elmerio.photoeditor.edit.ui.save.EditSaveFragment;

public final class PreviewBitmapConsumer implements Observer {
    public final EditSaveFragment fragment;

    public PreviewBitmapConsumer(EditSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.fragment.getBinding().iconEdit.setImageBitmap(bitmap);
        this.fragment.getBinding().iconClose.setImageBitmap(bitmap);
    }
}
