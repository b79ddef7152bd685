/*
 * Abstract binding for the template home screen: a zoomable OpenGL image, a shape container, image
 * buttons for back, add, change and remove, a loading text and image, and several containers.
 * Subclasses implement setViewModel and setFragment, and the getters read mViewModel and
 * mFragment, which this class never assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.template.ui2.TemplateViewModel;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.ui.template.TemplateHomeFragment;
import com.elmerio.photoeditor.widget.round.RoundImageView;
import com.elmerio.photoeditor.widget.shape.ShapeContainerView;

public abstract class TemplateHomeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView addImg;
    @NonNull
    public final ImageView backImg;
    @NonNull
    public final ImageView changeImg;
    @NonNull
    public final View mask;
    @NonNull
    public final ImageView removeImg;
    @NonNull
    public final GLZoomImageView showImg;
    @NonNull
    public final AppCompatTextView tvLoading;
    @Nullable
    public final TextView tips;
    @Nullable
    public final ConstraintLayout container;
    @Nullable
    public final FrameLayout adContainer;
    @NonNull
    public final Space dialogShowView;
    @Nullable
    public final RoundImageView templateItemView;
    public final RoundImageView loadingImage;
    @NonNull
    public final ShapeContainerView shapeContainer;

    public TemplateViewModel mViewModel;
    public TemplateHomeFragment mFragment;

    public TemplateHomeBinding(Object component, View root, int localFieldCount, FrameLayout rootFrame,
            ConstraintLayout container, @SuppressWarnings("unused") FrameLayout left,
            Space spaceView, ImageView backImg, ImageView addImg, TextView tips, View bottomView,
            ImageView changeImg, View controlGroup,
            @SuppressWarnings("unused") FrameLayout templateLayout, RoundImageView templateItemView,
            ShapeContainerView shape, GLZoomImageView showImg, ImageView removeImg,
            AppCompatTextView textView) {
        super(component, root, localFieldCount);
        // Some arguments are stored under other names: rootFrame as adContainer, spaceView as
        // dialogShowView, controlGroup as mask, shape as shapeContainer and textView as tvLoading.
        this.adContainer = rootFrame;
        this.container = container;
        this.dialogShowView = spaceView;
        this.backImg = backImg;
        this.addImg = addImg;
        this.tips = tips;
        this.changeImg = changeImg;
        this.mask = controlGroup;
        this.templateItemView = templateItemView;
        this.shapeContainer = shape;
        this.showImg = showImg;
        this.removeImg = removeImg;
        this.tvLoading = textView;
        // loadingImage is a second name for templateItemView, so it can be null whenever that
        // field is.
        this.loadingImage = this.templateItemView;
    }

    public abstract void setViewModel(@Nullable TemplateViewModel viewModel);

    @Nullable
    public TemplateViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setFragment(@Nullable TemplateHomeFragment fragment);

    @Nullable
    public TemplateHomeFragment getFragment() {
        return mFragment;
    }
}
