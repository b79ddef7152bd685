/*
 * Forwards each bitmap emitted by an observed LiveData to the select fragment's companion
 * scanBitmapOf helper, casting the untyped value to Bitmap.
 */
package app.ui.portrait;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.elmerio.photoeditor.ui.portrait.PortraitSelectFragment;

public final class BitmapObserver implements Observer {

    public final PortraitSelectFragment fragment;

    public BitmapObserver(PortraitSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object it) {
        PortraitSelectFragment.Companion.scanBitmapOf(this.fragment, (Bitmap) it);
    }
}
