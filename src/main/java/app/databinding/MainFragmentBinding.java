/*
 * Binding for a photo pick main screen. It keeps panels, icons, text views, a RecyclerView and two
 * bindings for included layouts. A view model, the fragment and a click listener are held as
 * layout variables. Several fields are second names for an object already stored, and they are set
 * at the end of the constructor from fields assigned earlier. getViewModel and setViewModel wrap
 * the pickHandler variable so callers can treat it as a view model.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.photo.PhotoViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.elmerio.photoeditor.ui.main.PhotoPickFragment;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class MainFragmentBinding extends ViewDataBinding {

    public final FrameLayout adContainer;
    public final ConstraintLayout panelTop;
    public final ConstraintLayout panelBottom;
    public final ShadowLayoutBinding toolbarInclude;
    public final ShadowLayoutBinding collageLayout;
    public final ConstraintLayout enhanceLayout;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final ImageView ivDropDown;
    public final RoundedConstraintLayout roundPanel;
    public final RoundedConstraintLayout layoutLucky;
    public final ConstraintLayout panelRight;
    public final FragmentAlbumListBinding footerInclude;
    public final ConstraintLayout panelLower;
    public final RecyclerView recyclerView;
    /**
     * This field holds the titleText parameter, while tvTitle below refers to the subtitle view.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView tvTitle;
    /**
     * The layout variables are null until their setters run in an implementing class.
     */
    public PhotoViewModel pickHandler;
    public PhotoPickFragment fragment;
    public View.OnClickListener clickListener;

    public MainFragmentBinding(Object pContext, View view, int id,
                            FrameLayout root,
                            View maskOverlay,
                            ConstraintLayout panelTop,
                            ConstraintLayout panelBottom,
                            ShadowLayoutBinding toolbarInclude,
                            ConstraintLayout panelMiddle,
                            FrameLayout adHost,
                            Guideline splitGuide,
                            ImageView iconTopLeft,
                            ImageView iconTopRight,
                            ImageView iconBottomLeft,
                            ImageView iconLeft,
                            ImageView iconRight,
                            ImageView iconBottomRight,
                            RoundedConstraintLayout roundPanel,
                            ConstraintLayout panelRight,
                            FragmentAlbumListBinding footerInclude,
                            LottieAnimationView lottieOverlay,
                            LottieAnimationView lottieMask,
                            ConstraintLayout panelLower,
                            RecyclerView pickList,
                            TextView textTopLeft,
                            TextView textTopRight,
                            TextView textBottomLeft,
                            TextView textBottomRight,
                            TextView textDesc,
                            TextView titleText,
                            TextView subtitleText) {
        super(pContext, view, id);
        // The first layout parameter, root, is stored as adContainer. Later, panelMiddle becomes
        // enhanceLayout and pickList becomes recyclerView.
        this.adContainer = root;
        this.panelTop = panelTop;
        this.panelBottom = panelBottom;
        this.toolbarInclude = toolbarInclude;
        // Included layouts point back to this binding.
        if (toolbarInclude != null) {
            // Setting mContainingBinding lets the included binding route its rebind requests
            // through this parent. The null check allows layouts where the include is absent.
            toolbarInclude.mContainingBinding = this;
        }
        this.enhanceLayout = panelMiddle;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.roundPanel = roundPanel;
        this.panelRight = panelRight;
        this.footerInclude = footerInclude;
        if (footerInclude != null) {
            // The footer include gets the same parent link.
            footerInclude.mContainingBinding = this;
        }
        this.panelLower = panelLower;
        this.recyclerView = pickList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // The alias lines must follow their sources, because they copy final fields that are
        // already set: collageLayout is toolbarInclude, tvTitle is subtitleText, ivDropDown is
        // iconRight and layoutLucky is roundPanel.
        this.collageLayout = this.toolbarInclude;
        this.tvTitle = this.subtitleText;
        this.ivDropDown = this.iconRight;
        this.layoutLucky = this.roundPanel;
    }

    public abstract void setPickHandler(PhotoViewModel pHolder);

    /**
     * Returns pickHandler as stored, so it matches the last setViewModel call only if
     * setPickHandler writes its argument into that field.
     */
    public PhotoViewModel getViewModel() {
        return pickHandler;
    }

    public void setViewModel(PhotoViewModel viewModel) {
        // Forwards to setPickHandler so the implementation's rebind scheduling still runs.
        setPickHandler(viewModel);
    }

    public abstract void setFragment(PhotoPickFragment pFragment);

    public abstract void setClickListener(View.OnClickListener pListener);
}
