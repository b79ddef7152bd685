/*
 * Base binding for a layout with a Lottie animation, a rotating image, a button and two text
 * views. rootLayout is taken from the second ConstraintLayout argument.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elmerio.photoeditor.lucky.view.RotatingImageView;

public abstract class LuckyBinding extends ViewDataBinding {
  /**
   * Final and set in the constructor, so it names the same view for the life of the binding.
   */
  public final ConstraintLayout rootLayout;
  
  public LuckyBinding(Object paramObject, View paramView, int paramInt, LottieAnimationView paramLottieAnimationView, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2, AppCompatButton paramAppCompatButton, RotatingImageView paramRotatingImageView, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2) {
    super(paramObject, paramView, paramInt);
    this.rootLayout = paramConstraintLayout2;
  }
}
