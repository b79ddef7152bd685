/*
 * Abstract binding for a toggle row, exposing its label as labelText and holding a Boolean layout
 * variable.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleLabelBinding extends ViewDataBinding {

    /**
     * Boxed, so it stays null until it is assigned, and unboxing it before then throws.
     */
    public Boolean mFlagChecked;

    public ToggleLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,android.widget.ImageView imageView6,android.widget.ImageView imageView7,TextView labelText
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.labelText = labelText;
    }



    public final TextView labelText;

}
