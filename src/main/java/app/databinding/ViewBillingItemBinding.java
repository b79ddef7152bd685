package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBillingItemBinding extends ViewDataBinding {

    public final com.elmerio.photoeditor.widget.round.RoundImageView imgFeature;
    public final android.widget.TextView tvFeature;

    public ViewBillingItemBinding(Object bindingComponent, View root, int localFieldCount
            , com.elmerio.photoeditor.widget.round.RoundImageView imgFeature
            , android.widget.TextView tvFeature
            ) {
        super(bindingComponent, root, localFieldCount);
        this.imgFeature = imgFeature;
        this.tvFeature = tvFeature;
    }
}
