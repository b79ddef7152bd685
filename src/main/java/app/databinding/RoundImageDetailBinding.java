/*
 * Stores only the third of the four text views a round image detail layout receives, the one
 * passed as textView. The image and the other texts are discarded.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class RoundImageDetailBinding extends ViewDataBinding {
   public final TextView textView;

   public RoundImageDetailBinding(Object bindingComponent, View root, int localFieldCount, RoundImageView image, TextView firstText, TextView textView, TextView thirdText, TextView fourthText) {
      super(bindingComponent, root, localFieldCount);
      this.textView = textView;
   }
}
