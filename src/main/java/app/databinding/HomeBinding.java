/*
 * Abstract data binding for the home screen. It exposes the root layout and two tab layouts, a
 * Lottie loading animation and three rounded cards. It also declares setters for the HomeFragment,
 * a logged-in flag and a HomeTemplateViewModel, whose values sit in non-final public fields that
 * the constructor leaves null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.community.mode.HomeTemplateViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.elmerio.photoeditor.ui.home.HomeFragment;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;
import com.elmerio.photoeditor.widget.shadow.ShadowLayout;

public abstract class HomeBinding extends ViewDataBinding {
    public final RoundedConstraintLayout cardOne;
    public final RoundedConstraintLayout cardThree;
    public final RoundedConstraintLayout cardTwo;
    public HomeFragment fragment;
    /**
     * A boxed Boolean, so it starts null, a value distinct from both true and false.
     */
    public Boolean loggedIn;
    public final LottieAnimationView loadingAnimation;
    public final ConstraintLayout root;
    public final ConstraintLayout tabHome;
    public final ConstraintLayout tabPost;
    public HomeTemplateViewModel viewModel;

    public abstract void setFragment(HomeFragment homeFragment);

    public abstract void setLoggedIn(Boolean bool);

    public abstract void setViewModel(HomeTemplateViewModel homeTemplateViewModel);

    /**
     * The second ConstraintLayout argument is skipped, and the first, third and fourth become
     * root, tabHome and tabPost. The plain View, FrameLayout, ImageViews, ShadowLayout and
     * TextViews are not kept.
     */
    public HomeBinding(Object obj, View view, int i, View view2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, LottieAnimationView lottieAnimationView, RoundedConstraintLayout roundedConstraintLayout, RoundedConstraintLayout roundedConstraintLayout2, RoundedConstraintLayout roundedConstraintLayout3, ShadowLayout shadowLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.root = constraintLayout;
        this.tabHome = constraintLayout3;
        this.tabPost = constraintLayout4;
        this.loadingAnimation = lottieAnimationView;
        this.cardOne = roundedConstraintLayout;
        this.cardTwo = roundedConstraintLayout2;
        this.cardThree = roundedConstraintLayout3;
    }
}
