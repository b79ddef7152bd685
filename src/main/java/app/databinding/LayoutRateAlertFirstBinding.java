/*
 * Abstract binding type for a rating prompt layout. Its constructor receives that layout's text,
 * image and container views, but passes only the binding component, root and field count on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class LayoutRateAlertFirstBinding extends ViewDataBinding {
    public LayoutRateAlertFirstBinding(Object bindingComponent, View root, int localFieldCount
            , TextView subtitleText
            , TextView title
            , ImageView iconLeft
            , ImageView arrowImage
            , RoundImageView roundImage
            , RoundedConstraintLayout container
            , TextView text
            , TextView upText
            ) {
        super(bindingComponent, root, localFieldCount);
    }
}
