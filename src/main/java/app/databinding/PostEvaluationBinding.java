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

/**
 * post evaluation screen binding; fragment is set only through setFragment
 */
public abstract class PostEvaluationBinding extends ViewDataBinding {
    public final ButtonWithTextView actionButton;
    public final ImageView avatarImage;
    public final ImageView coverImage;
    public final TextView countText;
    public final ConstraintLayout contentLayout;
    public PostEvaluationFragment fragment;
    public final CoinTickerView coinTicker;
    public final TextView nameText;
    public final ViewPager2 pager;
    public final ImageView moreImage;
    public final SwipeRefreshLayout refreshLayout;
    public final ImageView shareImage;

    public abstract void setFragment(PostEvaluationFragment postEvaluationFragment);

    /**
     * the plain ImageViews map in order to avatar, cover, share and more; the three
     * RoundImageViews and view2 are accepted but not kept
     */
    public PostEvaluationBinding(Object obj, View view, int i, View view2, CoinTickerView coinTickerView, ButtonWithTextView buttonWithTextView, ImageView imageView, RoundImageView roundImageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ConstraintLayout constraintLayout, RoundImageView roundImageView2, SwipeRefreshLayout swipeRefreshLayout, RoundImageView roundImageView3, TextView textView, TextView textView2, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.coinTicker = coinTickerView;
        this.actionButton = buttonWithTextView;
        this.avatarImage = imageView;
        this.coverImage = imageView2;
        this.shareImage = imageView3;
        this.moreImage = imageView4;
        this.contentLayout = constraintLayout;
        this.refreshLayout = swipeRefreshLayout;
        this.nameText = textView;
        this.countText = textView2;
        this.pager = viewPager2;
    }
}
