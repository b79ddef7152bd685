package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentBillingFeaturePageBinding extends ViewDataBinding {

    public final android.widget.ImageView iconImage;
    public final android.view.View divider;
    public final android.widget.ProgressBar maskProgressbar;
    public final android.widget.TextView maskText;
    public final androidx.constraintlayout.widget.ConstraintLayout mask;
    public final android.widget.ImageView splashImg;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView unlockText;
    public app.billing2.BillingFeatureFragment mProgressState;
    public app.billing.BillingViewModel mProgressInfo;

    public FragmentBillingFeaturePageBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView iconImage
            , android.view.View divider
            , android.widget.ProgressBar maskProgressbar
            , android.widget.TextView maskText
            , androidx.constraintlayout.widget.ConstraintLayout mask
            , android.widget.ImageView splashImg
            , android.widget.TextView subtitleText
            , android.widget.TextView unlockText
            ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.divider = divider;
        this.maskProgressbar = maskProgressbar;
        this.maskText = maskText;
        this.mask = mask;
        this.splashImg = splashImg;
        this.subtitleText = subtitleText;
        this.unlockText = unlockText;
    }

    public abstract void setProgressState(app.billing2.BillingFeatureFragment ProgressState);

    public app.billing2.BillingFeatureFragment getProgressState() {
        return mProgressState;
    }

    public abstract void setProgressInfo(app.billing.BillingViewModel ProgressInfo);

    public app.billing.BillingViewModel getProgressInfo() {
        return mProgressInfo;
    }
}
