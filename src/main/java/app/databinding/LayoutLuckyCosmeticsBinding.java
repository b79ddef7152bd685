/*
 * Declares a download progress panel binding. An image, a progress bar and three text views for
 * percent, download and state are kept as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutLuckyCosmeticsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView loadMsgImg;
    @NonNull
    public final ProgressBar packProgress;
    @NonNull
    public final TextView progressPercentTv;
    @NonNull
    public final TextView tvDownload;
    @NonNull
    public final TextView tvState;

    /**
     * Arguments bind by position: tvDownload is the fourth view and tvState the sixth.
     */
    public LayoutLuckyCosmeticsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView loadMsgImg, ProgressBar packProgress, TextView progressPercentTv
        , TextView tvDownload, TextView tvPack, TextView tvState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadMsgImg = loadMsgImg;
        this.packProgress = packProgress;
        this.progressPercentTv = progressPercentTv;
        this.tvDownload = tvDownload;
        this.tvState = tvState;
    }
}
