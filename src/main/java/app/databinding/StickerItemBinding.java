/*
 * Abstract binding for a sticker item layout with one ImageView, which is exposed under two field
 * names that refer to the same view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StickerItemBinding extends ViewDataBinding {


    public final android.widget.ImageView imageView;
    public final android.widget.ImageView imgSticker;

    public StickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,android.widget.ImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.imageView = imageView;
        // imgSticker is assigned the same reference, so both fields name one view.
        this.imgSticker = this.imageView;
    }

}
