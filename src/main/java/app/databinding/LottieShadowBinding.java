/*
 * Holds views tied to a HomeTemplateViewModel and a HomeAbFragment, together with a selection
 * flag. The views are three Lottie animation views, stacked top, center and bottom rounded
 * layouts, a back area with its image and further layouts. The constructor keeps eleven views in
 * final fields by argument position. The three bound values are left to abstract setters that a
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;
import com.elmerio.photoeditor.widget.shadow.ShadowLayout;

import app.community.mode.HomeAbFragment;
import app.community.mode.HomeTemplateViewModel;

public abstract class LottieShadowBinding extends ViewDataBinding {
  public final LottieAnimationView aminate;
  
  public final ImageView back;
  
  public final ConstraintLayout backContainer;
  
  public final ConstraintLayout behavior;
  
  public final RoundedConstraintLayout bottomLayout;
  
  public final RoundedConstraintLayout centerLayout;
  
  public final ImageView imageView;
  
  public HomeTemplateViewModel mDetailModel;
  
  /**
   * A boxed Boolean, so it can be null as well as true or false; it stays null until assigned.
   */
  public Boolean mSelected;
  
  /**
   * Holds the HomeAbFragment, while the view model lives in mDetailModel.
   */
  public HomeAbFragment model;
  
  public final LottieAnimationView pro;
  
  public final ConstraintLayout right;
  
  public final LottieAnimationView spark;
  
  public final RoundedConstraintLayout topLayout;
  
  /**
   * Argument order matters. behavior, backContainer and right are the first, third and fourth
   * ConstraintLayout arguments, and back and imageView are the two ImageViews. aminate, pro and
   * spark are the three Lottie views in order, and topLayout, centerLayout and bottomLayout are
   * the fourth to sixth RoundedConstraintLayout arguments.
   */
  public LottieShadowBinding(Object paramObject, View paramView, int paramInt, RoundedConstraintLayout paramRoundedConstraintLayout1, View paramView1, RoundedConstraintLayout paramRoundedConstraintLayout2, RoundedConstraintLayout paramRoundedConstraintLayout3, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2, ConstraintLayout paramConstraintLayout3, ConstraintLayout paramConstraintLayout4, FrameLayout paramFrameLayout, ImageView paramImageView1, ImageView paramImageView2, LottieAnimationView paramLottieAnimationView1, LottieAnimationView paramLottieAnimationView2, LottieAnimationView paramLottieAnimationView3, RoundedConstraintLayout paramRoundedConstraintLayout4, RoundedConstraintLayout paramRoundedConstraintLayout5, RoundedConstraintLayout paramRoundedConstraintLayout6, ShadowLayout paramShadowLayout, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3) {
    super(paramObject, paramView, paramInt);
    this.behavior = paramConstraintLayout1;
    this.backContainer = paramConstraintLayout3;
    this.right = paramConstraintLayout4;
    this.back = paramImageView1;
    this.imageView = paramImageView2;
    this.aminate = paramLottieAnimationView1;
    this.pro = paramLottieAnimationView2;
    this.spark = paramLottieAnimationView3;
    this.topLayout = paramRoundedConstraintLayout4;
    this.centerLayout = paramRoundedConstraintLayout5;
    this.bottomLayout = paramRoundedConstraintLayout6;
  }
  
  public abstract void setDetailModel(HomeTemplateViewModel paramHomeTemplateViewModel);
  
  public abstract void setModel(HomeAbFragment paramHomeAbFragment);
  
  public abstract void setSelected(Boolean paramBoolean);
}
