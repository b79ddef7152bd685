/*
 * Accepts a round image and a text view in its constructor but keeps neither, holding only what
 * ViewDataBinding itself stores.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class RoundImageOnlyBinding extends ViewDataBinding {
    public RoundImageOnlyBinding(Object bindingComponent, View root, int localFieldCount, RoundImageView image, TextView textView) {
        super(bindingComponent, root, localFieldCount);
    }
}
