package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EffectFreeTodayBinding extends ViewDataBinding {

    public final com.elmerio.photoeditor.edit.ui.widget.EffectFreeTodayView freeTodayView;
    public final com.elmerio.photoeditor.edit.ui.filter.widget.CircleProgress circleProgress;
    public final android.widget.FrameLayout contentFrame;
    public final androidx.constraintlayout.widget.Group freeTodayGroup;
    public final android.widget.ImageView imgFreeToday;
    public final android.widget.ImageView imgFreeTodayCorner;
    public final android.widget.ImageView imgPro;
    public final com.elmerio.photoeditor.edit.ui.filter.widget.RoundLayout roundLayout;
    public final android.widget.ImageView imgTag;

    public EffectFreeTodayBinding(Object bindingComponent, View root, int localFieldCount
            , com.elmerio.photoeditor.edit.ui.widget.EffectFreeTodayView freeTodayView
            , com.elmerio.photoeditor.edit.ui.filter.widget.CircleProgress circleProgress
            , android.widget.FrameLayout contentFrame
            , androidx.constraintlayout.widget.Group freeTodayGroup
            , android.widget.ImageView imgFreeToday
            , android.widget.ImageView imgFreeTodayCorner
            , android.widget.ImageView imgPro
            , com.elmerio.photoeditor.edit.ui.filter.widget.RoundLayout roundLayout
            , android.widget.ImageView imgTag
            ) {
        super(bindingComponent, root, localFieldCount);
        this.freeTodayView = freeTodayView;
        this.circleProgress = circleProgress;
        this.contentFrame = contentFrame;
        this.freeTodayGroup = freeTodayGroup;
        this.imgFreeToday = imgFreeToday;
        this.imgFreeTodayCorner = imgFreeTodayCorner;
        this.imgPro = imgPro;
        this.roundLayout = roundLayout;
        this.imgTag = imgTag;
    }

    /** The container_view frame, under the name its callers use. */
    public android.widget.FrameLayout getContainerView() {
        return contentFrame;
    }
}
