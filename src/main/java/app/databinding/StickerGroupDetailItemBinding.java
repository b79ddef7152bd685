/*
 * Abstract data binding for a sticker group item holding an image and a divider; the constructor
 * takes the ImageView before the divider View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class StickerGroupDetailItemBinding extends ViewDataBinding {
    public final View divider;
    public final ImageView imageView;

    public StickerGroupDetailItemBinding(Object obj, View view, int i, ImageView imageView2, View view2) {
        super(obj, view, i);
        this.imageView = imageView2;
        this.divider = view2;
    }
}
