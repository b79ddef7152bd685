/*
 * Base binding for an image-and-text layout. The constructor passes only the component, the root
 * and the local field count to ViewDataBinding and stores no views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
  public ImageTextBinding(Object paramObject, View paramView, int paramInt, AppCompatImageView paramAppCompatImageView, TextView paramTextView, ImageView paramImageView) {
    super(paramObject, paramView, paramInt);
  }
}
