package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps five views as fields.
 */
public abstract class ConstraintCardBindingBase extends ViewDataBinding {
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    public final android.widget.TextView titleTv;
    public final android.widget.TextView itemSubTv;

    /**
     * Argument order must match the subclass's casts. image is accepted but not kept.
     */
    public ConstraintCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout topLayout
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , androidx.appcompat.widget.AppCompatImageView image
        , android.widget.TextView titleTv, android.widget.TextView itemSubTv
        , androidx.appcompat.widget.AppCompatImageView icon ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.titleTv = titleTv;
        this.itemSubTv = itemSubTv;
        this.icon = icon;
    }

}
