/*
 * Abstract binding for an effects layout, exposing its ConstraintLayout as rootLayout along with
 * one ImageView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutLuckyEffectsBinding extends ViewDataBinding {


    public final ConstraintLayout rootLayout;

    public final ImageView imageView;

    public LayoutLuckyEffectsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ConstraintLayout imageView3,ImageView imageView,View overlay
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        // The ConstraintLayout arrives in the parameter named imageView3 and is stored as
        // rootLayout.
        this.rootLayout = imageView3;
        this.imageView = imageView;
    }

}
