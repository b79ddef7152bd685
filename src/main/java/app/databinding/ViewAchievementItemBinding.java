/*
 * Abstract data-binding base for an achievement item with like and rate backgrounds, their two
 * count texts and an icon, all stored from constructor arguments after ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewAchievementItemBinding extends ViewDataBinding {
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout bgRate;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final androidx.constraintlayout.widget.ConstraintLayout bgLike;
    public final android.widget.TextView likeNumberTextView;
    public final android.widget.TextView rateTextView;

    public ViewAchievementItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout topLayout
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , androidx.appcompat.widget.AppCompatImageView image
        , android.widget.TextView titleTv, android.widget.TextView itemSubTv
        , androidx.appcompat.widget.AppCompatImageView icon ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are wired by argument position, not by name: topLayout and titleTv become the
        // like background and count, and bottomLayout and itemSubTv become the rate ones.
        this.bgLike = topLayout;
        this.bgRate = bottomLayout;
        this.likeNumberTextView = titleTv;
        this.rateTextView = itemSubTv;
        this.icon = icon;
    }

}
