/*
 * Abstract binding for a sticker editor with a zoomable OpenGL image, a shape container, a menu
 * list and a save-loading frame. Subclasses implement setFragment and setMenuItem, the fragment
 * and mMenuItem fields are not written in this class, and getMenuItem returns mMenuItem.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.edit.state.StickerViewModel;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.sticker.StickerEditorFragment;
import com.elmerio.photoeditor.widget.shape.ShapeContainerView;

public abstract class StickerEditorBinding extends ViewDataBinding {
    public StickerViewModel mMenuItem;

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FrameLayout saveLoadingLayout;
    @NonNull
    public final RecyclerView menuRecyclerView;
    /**
     * Second name for menuRecyclerView; both refer to the same RecyclerView.
     */
    public final RecyclerView menuRecycler;
    @NonNull
    public final ShapeContainerView shapeContainer;
    @NonNull
    public final GLZoomImageView showImg;

    public StickerEditorFragment fragment;

    public StickerEditorBinding(Object component, View root, int localFieldCount,
            @SuppressWarnings("unused") FrameLayout adContainer, ConstraintLayout container,
            @SuppressWarnings("unused") FrameLayout detailFragmentContainer, RecyclerView menuRecyclerView,
            FrameLayout saveLoadingLayout,
            ShapeContainerView shapeContainer, GLZoomImageView showImg,
            @SuppressWarnings("unused") View topContainer) {
        super(component, root, localFieldCount);
        // The ad container, detail fragment container and top container arguments are accepted but
        // not stored here.
        this.container = container;
        this.menuRecyclerView = menuRecyclerView;
        this.saveLoadingLayout = saveLoadingLayout;
        this.shapeContainer = shapeContainer;
        this.showImg = showImg;
        this.menuRecycler = this.menuRecyclerView;
    }

    public abstract void setFragment(@Nullable StickerEditorFragment fragment);

    public abstract void setMenuItem(@Nullable StickerViewModel state);

    /**
     * Returns null until a subclass stores a view model.
     */
    public StickerViewModel getMenuItem() {
        return mMenuItem;
    }
}
