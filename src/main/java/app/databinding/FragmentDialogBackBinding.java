/*
 * Holds the four text views of a dialog with a left and a right side, each with a title and a
 * content text. They come from the TextView arguments in order: left title, left content, then
 * right title and right content after the image and rounded layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class FragmentDialogBackBinding extends ViewDataBinding {
  public final TextView leftContentText;
  
  public final TextView leftTitleText;
  
  public final TextView rightContentText;
  
  public final TextView rightTitleText;
  
  public FragmentDialogBackBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView1, TextView paramTextView2, ImageView paramImageView, RoundedConstraintLayout paramRoundedConstraintLayout, TextView paramTextView3, TextView paramTextView4) {
    super(paramObject, paramView, paramInt);
    this.leftTitleText = paramTextView1;
    this.leftContentText = paramTextView2;
    this.rightTitleText = paramTextView3;
    this.rightContentText = paramTextView4;
  }
}
