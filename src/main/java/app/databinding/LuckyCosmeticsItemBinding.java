/*
 * Abstract binding for a cosmetics list item with a title and a subtitle inside a
 * ConstraintLayout; after the ViewDataBinding setup, the constructor stores the three views in
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LuckyCosmeticsItemBinding extends ViewDataBinding {


    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    public LuckyCosmeticsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ConstraintLayout cons,TextView titleText, TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        // The parameter cons is the ConstraintLayout that is kept as rootLayout.
        this.rootLayout = cons;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
