/*
 * Abstract binding for the add-photo editor screen that keeps three of its five constructor views
 * under their own field names and holds a bindable fragment reference. The frameLayout and view
 * arguments are passed in but not kept.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.addphoto.AddPhotoEditorFragment;

public abstract class FragmentEditorAddphotoBinding extends ViewDataBinding {

    @Bindable
    public AddPhotoEditorFragment mFragment;

    public FragmentEditorAddphotoBinding(Object _bindingComponent, View _root, int _localFieldCount
                , android.widget.FrameLayout frameLayout
                , android.view.View view
                , android.widget.FrameLayout frameMain
                , com.elmerio.photoeditor.widget.shape.ShapeContainerView shapeContainer
                , com.elmerio.photoeditor.edit.opengl.GLZoomImageView zoomImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The frameMain argument becomes saveLoadingLayout, and zoomImage becomes showImg.
        this.saveLoadingLayout = frameMain;
        this.shapeContainer = shapeContainer;
        this.showImg = zoomImage;
    }

    /**
     * A subclass implements this to store mFragment and schedule a rebind.
     */
    public abstract void setFragment(@Nullable AddPhotoEditorFragment Fragment);

    /**
     * Returns whatever was last stored in mFragment, which is null until a fragment has been set.
     */
    public AddPhotoEditorFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public final android.widget.FrameLayout saveLoadingLayout;

    @NonNull
    public final com.elmerio.photoeditor.widget.shape.ShapeContainerView shapeContainer;

    @NonNull
    public final com.elmerio.photoeditor.edit.opengl.GLZoomImageView showImg;
}
