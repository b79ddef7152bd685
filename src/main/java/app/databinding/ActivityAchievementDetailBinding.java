/*
 * Holds the views of a detail screen that shows an inspiration picture and a title, together with
 * the InspirationViewModel bound to it. The constructor keeps three of the views it is given in
 * final fields. The model arrives through setModel, which a subclass implements, and getModel
 * reads it back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.inspiration.view.InspirationPictureView;

import app.inspiration.InspirationViewModel;

public abstract class ActivityAchievementDetailBinding extends ViewDataBinding {
  /**
   * Null until assigned; getModel returns it as it stands.
   */
  public InspirationViewModel mModel;
  
  public final ConstraintLayout pic;
  
  public final InspirationPictureView pictureView;
  
  public final TextView title;
  
  /**
   * Argument order matters: pic is the second ConstraintLayout argument, pictureView the
   * InspirationPictureView and title the first TextView.
   */
  public ActivityAchievementDetailBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout1, CardView paramCardView, View paramView1, ConstraintLayout paramConstraintLayout2, ImageView paramImageView1, InspirationPictureView paramInspirationPictureView, ImageView paramImageView2, TextView paramTextView1, TextView paramTextView2) {
    super(paramObject, paramView, paramInt);
    this.pic = paramConstraintLayout2;
    this.pictureView = paramInspirationPictureView;
    this.title = paramTextView1;
  }
  
  public abstract void setModel(InspirationViewModel paramInspirationViewModel);

  public InspirationViewModel getModel() {
      return mModel;
  }
}
