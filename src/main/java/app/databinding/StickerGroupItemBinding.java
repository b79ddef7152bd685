/*
 * Holds the one ImageView of a sticker group item in a final field, set once from the constructor
 * argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class StickerGroupItemBinding extends ViewDataBinding {
  public final ImageView imageView;
  
  public StickerGroupItemBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView) {
    super(paramObject, paramView, paramInt);
    this.imageView = paramImageView;
  }
}
