/*
 * Abstract binding base that holds the three views of an icon-with-label item: the
 * ConstraintLayout container, the icon ImageView and the label TextView, each stored as given
 * after the ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBase extends ViewDataBinding {
    public final ConstraintLayout mRoot;
    public final ImageView mIcon;
    public final TextView mLabel;
    public IconLabelBase(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout root1
            , ImageView icon
            , TextView label
            ) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = root1;
        this.mIcon = icon;
        this.mLabel = label;
    }
}
