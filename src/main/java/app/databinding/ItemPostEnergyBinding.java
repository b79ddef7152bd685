package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPostEnergyBinding extends ViewDataBinding {

    public final com.elmerio.photoeditor.community.widget.TextStokeView btnBuy;
    public final android.widget.LinearLayout layoutFinish;
    public final android.widget.ProgressBar progress;
    public final android.widget.TextView tvCount;
    public final android.widget.TextView tvTitle;

    public ItemPostEnergyBinding(Object bindingComponent, View root, int localFieldCount
            , com.elmerio.photoeditor.community.widget.TextStokeView btnBuy
            , android.widget.LinearLayout layoutFinish
            , android.widget.ProgressBar progress
            , android.widget.TextView tvCount
            , android.widget.TextView tvTitle
            ) {
        super(bindingComponent, root, localFieldCount);
        this.btnBuy = btnBuy;
        this.layoutFinish = layoutFinish;
        this.progress = progress;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    public android.widget.ProgressBar getLoadingBar() { return progress; }
}
