/*
 * Declares the view holder for a list page with a refreshable RecyclerView, a cover image, a
 * background image and a rounded container, plus two bindable variables. A subclass supplies the
 * views and implements setViewModel and setListener, while getViewModel returns mPageViewModel.
 * Views are exposed as final fields, one under a name other than its parameter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.community.mode.HomeTemplateViewModel;
import app.collage.template.TemplatesBiggerFragment;

public abstract class InspirationListBinding extends ViewDataBinding {

    @Bindable
    public HomeTemplateViewModel mPageViewModel;
    @Bindable
    public TemplatesBiggerFragment mListViewModel;

    public InspirationListBinding(Object _bindingComponent, View _root, int _localFieldCount
                , android.widget.ImageView imgBackground
                , android.widget.ImageView imgCover
                , androidx.constraintlayout.widget.ConstraintLayout layoutRoot
                , com.elmerio.photoeditor.widget.round.RoundedConstraintLayout layoutRounded
                , androidx.recyclerview.widget.RecyclerView listItems
                , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
                , android.widget.TextView textTitle
                , android.widget.TextView textSubtitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBackground = imgBackground;
        this.imgCover = imgCover;
        this.layoutRoot = layoutRoot;
        this.layoutRounded = layoutRounded;
        // The RecyclerView arrives as listItems and is kept as recyclerView.
        this.recyclerView = listItems;
        this.refreshLayout = refreshLayout;
        // This reads refreshLayout, which must already be assigned for the line to compile. Both
        // fields name the same SwipeRefreshLayout.
        this.swipeRefreshLayout = this.refreshLayout;
    }

    public abstract void setViewModel(@Nullable HomeTemplateViewModel viewModel);

    /**
     * Returns null until mPageViewModel is assigned, since nothing in this class writes it.
     */
    @Nullable
    public HomeTemplateViewModel getViewModel() {
        return mPageViewModel;
    }

    public abstract void setListener(@Nullable TemplatesBiggerFragment listener);

    @NonNull
    public final android.widget.ImageView imgCover;

    @NonNull
    public final android.widget.ImageView imgBackground;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

    @NonNull
    public final com.elmerio.photoeditor.widget.round.RoundedConstraintLayout layoutRounded;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
}
