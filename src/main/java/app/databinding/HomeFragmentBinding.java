/*
 * Declares the home screen binding. The constructor keeps five views as final fields. Three
 * variables, the fragment, a HomeTemplateViewModel and a loading flag, are declared here and set
 * through abstract setters that each subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.community.mode.HomeTemplateViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.elmerio.photoeditor.ui.home.HomeNewFragment;
import com.elmerio.photoeditor.widget.shadow.ShadowLayout;

public abstract class HomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout btnItemNew;
    @NonNull
    public final ImageView itemBannerView;
    @NonNull
    public final ConstraintLayout llBottom;
    @NonNull
    public final ConstraintLayout llNewPart;
    @NonNull
    public final LottieAnimationView lottieHomeNew;
    @Nullable
    public HomeNewFragment mFragment;
    @Nullable
    public HomeTemplateViewModel mHomeViewModel;
    /**
     * A boxed Boolean, so null is possible besides true and false.
     */
    @Nullable
    public Boolean mIsLoading;

    /**
     * Arguments are matched by position, so a caller passing views in another order would bind the
     * wrong view to each field.
     */
    public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout btnItemNew, ImageView itemBannerView, ConstraintLayout llBottom
        , ConstraintLayout llNewPart, FrameLayout reBottomMask, ImageView pandaNewIv
        , ImageView ivCreateNew, LottieAnimationView lottieHomeNew, ShadowLayout shadowLayout
        , TextView tvBottomTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnItemNew = btnItemNew;
        this.itemBannerView = itemBannerView;
        this.llBottom = llBottom;
        this.llNewPart = llNewPart;
        this.lottieHomeNew = lottieHomeNew;
    }

    public abstract void setFragment(@Nullable HomeNewFragment fragment);

    public abstract void setHomeViewModel(@Nullable HomeTemplateViewModel homeViewModel);

    /**
     * Takes a boxed Boolean so that a binding expression can pass null.
     */
    public abstract void setIsLoading(@Nullable Boolean isLoading);
}
