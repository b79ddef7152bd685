/*
 * Keeps two of the five views it receives, the agreement text and the description text, for the
 * GdprFragment layout, plus a settable fragment reference.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.ui.gdpr.GdprFragment;

public abstract class GdprFragmentBinding extends ViewDataBinding {
   public GdprFragment fragment;
   public final TextView agreeText;
   public final TextView tvDescribe;

   public GdprFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, Guideline guideline, TextView agreeText, TextView policyText, TextView textView) {
      super(bindingComponent, root, localFieldCount);
      this.agreeText = agreeText;
      // The view passed as policyText is the one exposed as tvDescribe.
      this.tvDescribe = policyText;
   }

   public abstract void setFragment(GdprFragment fragment);
}
