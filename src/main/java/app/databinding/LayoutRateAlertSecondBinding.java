package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutRateAlertSecondBinding extends ViewDataBinding {

    public final android.widget.TextView btnConfirm;
    public final android.widget.TextView btnNope;
    public final com.elmerio.photoeditor.widget.RotateFrameLayout frame;
    public final android.widget.ImageView guideline;
    public final androidx.constraintlayout.widget.Guideline guideline2;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView ivTitle;
    public final com.elmerio.photoeditor.widget.round.RoundedConstraintLayout layout;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvTitle;

    public LayoutRateAlertSecondBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView btnConfirm
            , android.widget.TextView btnNope
            , com.elmerio.photoeditor.widget.RotateFrameLayout frame
            , android.widget.ImageView guideline
            , androidx.constraintlayout.widget.Guideline guideline2
            , android.widget.ImageView imageView
            , android.widget.ImageView ivTitle
            , com.elmerio.photoeditor.widget.round.RoundedConstraintLayout layout
            , android.widget.TextView tvContent
            , android.widget.TextView tvTitle
            ) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnNope = btnNope;
        this.frame = frame;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.imageView = imageView;
        this.ivTitle = ivTitle;
        this.layout = layout;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
}
