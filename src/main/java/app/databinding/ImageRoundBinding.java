/*
 * Keeps an ImageView and a RoundImageView of one layout, each under two names, so either name
 * reaches the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class ImageRoundBinding extends ViewDataBinding {
  public final RoundImageView avatarView;
  /**
   * Same object as avatarView; borderBg likewise shares imageView.
   */
  public final RoundImageView ivFont;
  
  public final ImageView imageView;
  public final ImageView borderBg;
  
  public ImageRoundBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, RoundImageView paramRoundImageView) {
    super(paramObject, paramView, paramInt);
    this.imageView = paramImageView;
    this.avatarView = paramRoundImageView;
    this.ivFont = this.avatarView;
    this.borderBg = this.imageView;
  }
}
