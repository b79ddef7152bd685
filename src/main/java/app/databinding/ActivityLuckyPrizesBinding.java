/*
 * Holds typed references to the views of a layout with a list, close and settings images and two
 * text views, so code can use them without looking up ids. The constructor hands the binding
 * component, root view and observable-field count to ViewDataBinding and keeps the chosen views in
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityLuckyPrizesBinding extends ViewDataBinding {

    public final ImageView closeImage;
    public final ConstraintLayout containerLayout;
    public final ImageView settingsImage;
    public final ConstraintLayout layoutCouponsDetail;
    public final RecyclerView recyclerView;
    public final TextView tvDescribe;
    public final TextView subtitleText;

    /**
     * Argument position decides the field: the view passed as titleText is kept as tvDescribe, and
     * contentLayout is kept as layoutCouponsDetail.
     */
    public ActivityLuckyPrizesBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout containerLayout, Guideline centerGuideline, ImageView imageView, ImageView closeImage, ConstraintLayout contentLayout, RecyclerView recyclerView, ImageView settingsImage, TextView subtitleText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.closeImage = closeImage;
        this.layoutCouponsDetail = contentLayout;
        this.recyclerView = recyclerView;
        this.settingsImage = settingsImage;
        this.subtitleText = subtitleText;
        this.tvDescribe = titleText;
    }



}
