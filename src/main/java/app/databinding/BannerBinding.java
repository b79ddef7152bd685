/*
 * Declares the banner layout binding. The constructor keeps the Banner and the page number
 * TextView as final fields, and subclasses supply setBannerModel for the IntroduceDialogFragment
 * variable.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.post.filter.IntroduceDialogFragment;

import com.youth.banner.Banner;

public abstract class BannerBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView tvPageNum;
    @Nullable
    public IntroduceDialogFragment mBannerModel;

    public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner banner, TextView tvPageNum, TextView tvPageTag, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.tvPageNum = tvPageNum;
    }

    /**
     * Each subclass decides how the model is stored and which views it updates.
     */
    public abstract void setBannerModel(@Nullable IntroduceDialogFragment bannerModel);
}
