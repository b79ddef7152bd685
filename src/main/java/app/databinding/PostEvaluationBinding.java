/*
 * Abstract data binding for the post evaluation screen. It holds a CoinTickerView, an action
 * button, avatar and menu images, the empty-state and offline views, a loading view, a
 * SwipeRefreshLayout and a ViewPager2. It also declares setFragment for a PostEvaluationFragment.
 * getSwipeRefreshLayout returns the same object stored in refreshLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.elmerio.photoeditor.community.widget.ButtonWithTextView;
import com.elmerio.photoeditor.edit.ui.post.PostEvaluationFragment;
import com.elmerio.photoeditor.edit.ui.post.widget.CoinTickerView;
import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class PostEvaluationBinding extends ViewDataBinding {
    public final ButtonWithTextView actionButton;
    public final ImageView avatarImage;
    public final ImageView ivNoInternet;
    public final TextView tvNoMore;
    public final ConstraintLayout loadingView;
    /**
     * Starts null because the constructor does not set it.
     */
    public PostEvaluationFragment fragment;
    public final CoinTickerView coinTicker;
    public final TextView tvNoInternet;
    public final ViewPager2 viewPager;
    public final ImageView moreImage;
    public final SwipeRefreshLayout refreshLayout;
    public final ImageView ivNoMore;

    public abstract void setFragment(PostEvaluationFragment postEvaluationFragment);

    /**
     * Views map by position among arguments of the same type. The ImageViews become avatarImage,
     * ivNoInternet, ivNoMore and moreImage in order, and the two TextViews become tvNoInternet and
     * then tvNoMore. The leading View and all three RoundImageView arguments are not stored.
     */
    public PostEvaluationBinding(Object obj, View view, int i, View view2, CoinTickerView coinTickerView, ButtonWithTextView buttonWithTextView, ImageView imageView, RoundImageView roundImageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ConstraintLayout constraintLayout, RoundImageView roundImageView2, SwipeRefreshLayout swipeRefreshLayout, RoundImageView roundImageView3, TextView textView, TextView textView2, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.coinTicker = coinTickerView;
        this.actionButton = buttonWithTextView;
        this.avatarImage = imageView;
        this.ivNoInternet = imageView2;
        this.ivNoMore = imageView3;
        this.moreImage = imageView4;
        this.loadingView = constraintLayout;
        this.refreshLayout = swipeRefreshLayout;
        this.tvNoInternet = textView;
        this.tvNoMore = textView2;
        this.viewPager = viewPager2;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() { return refreshLayout; }
}
