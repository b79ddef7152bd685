/*
 * Abstract binding base for a template feed screen with an app bar, search and back icons, a
 * header card, a swipe refresh layout and an empty state view. It also has lists of features, tags
 * and feed items. The constructor copies view arguments into final fields under different names
 * and then points three more fields at views already stored. The two bound variables are filled
 * only by subclass setters and are read back through getViewModel and getState.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import app.collage.template.TemplateFeedFragment;
import app.community.mode.HomeTemplateViewModel;

/**
 * Abstract binding. As the setter types show, mViewModel holds a TemplateFeedFragment and mState
 * holds a HomeTemplateViewModel.
 */
public abstract class HomeFeedBinding extends ViewDataBinding {
    public final ImageView searchIcon;
    public final ConstraintLayout emptyView;
    public final RecyclerView tagsRecyclerView;
    public final RecyclerView featureRecyclerView;
    public final RecyclerView recyclerView;
    public final AppBarLayout appBar;
    public final ImageView backButton;
    public final ImageView btnFloating;
    public final ImageView avatar;
    public final RoundedConstraintLayout headerCard;
    public final RoundedConstraintLayout layoutJoinPro;
    public final SwipeRefreshLayout refreshLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ConstraintLayout tagsContainer;

    public TemplateFeedFragment mViewModel;
    public HomeTemplateViewModel mState;

    public HomeFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppBarLayout appbar, ImageView back, CoordinatorLayout coordinator, RecyclerView recyclerview,
                              ImageView search, ImageView topbar, RoundedConstraintLayout root, RecyclerView list,
                              SwipeRefreshLayout refresh, ConstraintLayout empty, RecyclerView stagger,
                              ConstraintLayout topbar2, TextView more) {
        super(_bindingComponent, _root, _localFieldCount);

        // Mapping to keep in mind: recyclerview becomes featureRecyclerView, list becomes
        // recyclerView, stagger becomes tagsRecyclerView, topbar becomes avatar and topbar2
        // becomes tagsContainer.
        this.appBar = appbar;
        this.backButton = back;
        this.featureRecyclerView = recyclerview;
        this.searchIcon = search;
        this.avatar = topbar;
        this.headerCard = root;
        this.recyclerView = list;
        this.refreshLayout = refresh;
        this.emptyView = empty;
        this.tagsRecyclerView = stagger;
        this.tagsContainer = topbar2;
        // layoutJoinPro is headerCard, btnFloating is backButton and swipeRefreshLayout is
        // refreshLayout. Each alias must come after its source assignment, because Java will not
        // read a blank final field that is not yet definitely assigned.
        this.layoutJoinPro = this.headerCard;
        this.btnFloating = this.backButton;
        this.swipeRefreshLayout = this.refreshLayout;
    }

    public abstract void setViewModel(TemplateFeedFragment viewmodel);

    /**
     * Returns mViewModel, which is null until a setter or a direct write stores one.
     */
    public TemplateFeedFragment getViewModel() {
        return mViewModel;
    }

    public abstract void setState(HomeTemplateViewModel state);

    public HomeTemplateViewModel getState() {
        return mState;
    }
}
