/*
 * Holds a frame, an image and two text views of one layout. Each is stored once in a final field,
 * straight from the constructor argument of the same type and position.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FrameImageTextBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;
  
  public final AppCompatImageView imageView;
  
  public final AppCompatTextView subtitleText;
  
  public final AppCompatTextView titleText;
  
  /**
   * The first AppCompatTextView becomes titleText and the second subtitleText, so swapping the
   * arguments swaps the two texts.
   */
  public FrameImageTextBinding(Object paramObject, View paramView, int paramInt, FrameLayout paramFrameLayout, AppCompatImageView paramAppCompatImageView, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2) {
    super(paramObject, paramView, paramInt);
    this.frameLayout = paramFrameLayout;
    this.imageView = paramAppCompatImageView;
    this.titleText = paramAppCompatTextView1;
    this.subtitleText = paramAppCompatTextView2;
  }
}
