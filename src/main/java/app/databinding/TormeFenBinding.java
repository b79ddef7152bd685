/*
 * Abstract base for a guide screen binding. It takes eight views, keeps six of them in public
 * fields (some under new names), and declares setters for a TormeFenActivity and a GuideViewModel.
 * The matching getters return the mActivity and mViewModel fields, which are null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.tormefen.GuideViewModel;

import com.elmerio.photoeditor.tormefen.TormeFenActivity;

public abstract class TormeFenBinding extends ViewDataBinding {
    public TormeFenActivity mActivity;

    public final AppCompatImageView iconImage;
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final AppCompatTextView guideText;
    public final ViewPager2 viewPager;
    public final FrameLayout containerLayout;
    public GuideViewModel mViewModel;

    public TormeFenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout containerLayout
        , View divider
        , AppCompatButton skipButton
        , AppCompatButton applyButton
        , AppCompatTextView titleText
        , AppCompatImageView iconImage
        , AppCompatTextView subtitleText
        , ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        // The names change here: skipButton becomes firstButton, applyButton becomes secondButton,
        // and below, titleText becomes guideText.
        this.firstButton = skipButton;
        this.secondButton = applyButton;
        this.guideText = titleText;
        this.iconImage = iconImage;
        this.viewPager = viewPager;
    }

    public abstract void setActivity(TormeFenActivity activity);

    /**
     * Returns the field directly, which is null until something assigns mActivity.
     */
    public TormeFenActivity getActivity() {
        return mActivity;
    }

    public abstract void setViewModel(GuideViewModel viewModel);

    /**
     * Returns mViewModel as it is, which is null until assigned.
     */
    public GuideViewModel getViewModel() {
        return mViewModel;
    }
}
