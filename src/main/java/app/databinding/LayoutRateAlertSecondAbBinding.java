/*
 * Keeps five of the ten views a rate alert layout receives: the name, value, label and hint texts,
 * and iconView, which is the second of the three image views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.RotateFrameLayout;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class LayoutRateAlertSecondAbBinding extends ViewDataBinding {
   public final TextView hintHorizontal;
   public final TextView labelText;
   public final TextView nameText;
   public final ImageView iconView;
   public final TextView valueText;

   /**
    * rotateLayout, imageView, the guideline, secondImageView and roundedLayout are accepted but
    * not stored.
    */
   public LayoutRateAlertSecondAbBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, TextView valueText, RotateFrameLayout rotateLayout, ImageView imageView, Guideline guideline, ImageView iconView, ImageView secondImageView, RoundedConstraintLayout roundedLayout, TextView labelText, TextView hintHorizontal) {
      super(bindingComponent, root, localFieldCount);
      this.nameText = nameText;
      this.valueText = valueText;
      this.iconView = iconView;
      this.labelText = labelText;
      this.hintHorizontal = hintHorizontal;
   }
}
