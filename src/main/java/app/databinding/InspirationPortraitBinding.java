/*
 * Holds the views of a portrait editing screen, together with the fragment and the view model
 * bound to it. The views are a doodle view, a scan-line view, a seek bar with a size indicator,
 * the shown image, brush and eraser labels and an ad container. Several views are stored twice
 * under two names, and these copies are assigned at the end of the constructor. A subclass
 * implements the setters; the getters return the fields as they stand, null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;
import com.elmerio.photoeditor.edit.ui.inspiration.portrait.InspirationPortraitFragment;
import com.elmerio.photoeditor.widget.DoodleView;
import com.elmerio.photoeditor.widget.ScanLineView;

import app.portrait.PortraitViewModel;

public abstract class InspirationPortraitBinding extends ViewDataBinding {
  public InspirationPortraitFragment mPortraitFragment;
  
  public PortraitViewModel mViewModel;
  
  public final FrameLayout adContainer;
  
  public final DoodleView doodleView;
  
  public final ImageView showImage;
  
  public final ConstraintLayout rootLayout;
  
  public final ScanLineView scanLineView;
  
  public final CustomSeekBar seekBar;
  
  public final AppCompatTextView sure;
  public final AppCompatTextView tvLoading;
  
  public final TextView textView3;
  public final TextView tvBrush;
  
  public final TextView textView4;
  public final TextView tvEraser;
  
  public final View sizeIndicator;
  
  /**
   * The third View argument becomes sizeIndicator, and the second and third TextView arguments
   * become textView3 and textView4.
   */
  public InspirationPortraitBinding(Object paramObject, View paramView1, int paramInt, FrameLayout paramFrameLayout, View paramView2, ConstraintLayout paramConstraintLayout, DoodleView paramDoodleView, TextView paramTextView1, ScanLineView paramScanLineView, CustomSeekBar paramCustomSeekBar, ImageView paramImageView, View paramView3, TextView paramTextView2, TextView paramTextView3, AppCompatTextView paramAppCompatTextView1) {
    super(paramObject, paramView1, paramInt);
    this.adContainer = paramFrameLayout;
    this.rootLayout = paramConstraintLayout;
    this.doodleView = paramDoodleView;
    this.scanLineView = paramScanLineView;
    this.seekBar = paramCustomSeekBar;
    this.showImage = paramImageView;
    this.sizeIndicator = paramView3;
    this.textView3 = paramTextView2;
    this.textView4 = paramTextView3;
    this.sure = paramAppCompatTextView1;
    // These copies run last because they read textView3, textView4 and sure. Afterwards tvBrush
    // and textView3 name one view, as do tvEraser with textView4 and tvLoading with sure.
    this.tvBrush = this.textView3;
    this.tvEraser = this.textView4;
    this.tvLoading = this.sure;
  }
  
  public abstract void setPortraitFragment(InspirationPortraitFragment paramInspirationPortraitFragment);

  public InspirationPortraitFragment getPortraitFragment() {
      return mPortraitFragment;
  }
  
  public abstract void setViewModel(PortraitViewModel paramPortraitViewModel);

  public PortraitViewModel getViewModel() {
      return mViewModel;
  }
}
