package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.addphoto.AddPhotoEditorFragment;
import com.elmerio.photoeditor.widget.shape.ShapeContainerView;

import app.editor.EditorMenuVisibilityListener;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Binds the add-photo editor layout and wires its included bottom bar to the fragment.
 */
public class FragmentEditorAddphotoBindingImpl extends FragmentEditorAddphotoBinding {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Capacity 7 matches the binding array. The bottom layout include sits at index 1, and
        // indices 2–6 are id-mapped.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"editor_bottom_layout"}, new int[]{1}, new int[]{R.layout.editor_bottom_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ad_container, 2);
        VIEW_IDS.put(R.id.show_img, 3);
        VIEW_IDS.put(R.id.shape_container, 4);
        VIEW_IDS.put(R.id.bottom_container, 5);
        VIEW_IDS.put(R.id.save_loading_layout, 6);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final DualImageBinding editorBottomBinding;
    public long dirtyFlags = -1;

    public FragmentEditorAddphotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent object, @NonNull View view) {
        // Size 7 covers indices 0 through 6.
        this(object, view, ViewDataBinding.mapBindings(object, view, 7, INCLUDES, VIEW_IDS));
    }

    // The views are mapped once and handed in here.
    private FragmentEditorAddphotoBindingImpl(androidx.databinding.DataBindingComponent object, View view, Object[] bindings) {
        super(object, view, 0, (FrameLayout) bindings[2],
                (View) bindings[5],
                (FrameLayout) bindings[6],
                (ShapeContainerView) bindings[4],
                (GLZoomImageView) bindings[3]);


        this.editorBottomBinding = (DualImageBinding) bindings[1];

        // Only wired when index 1 produced a binding.
        if (this.editorBottomBinding != null) {
            this.editorBottomBinding.mContainingBinding = this;
        }

        // Index 0 is the root, which has no entry in VIEW_IDS.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under that key so it can be looked up from the
        // view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Read and clear under the lock so a concurrent setFragment keeps its bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        AddPhotoEditorFragment addPhotoFragment = this.mFragment;

        // Masks fragment (1) and initial (2). The cast throws ClassCastException if the fragment
        // is not an EditorMenuVisibilityListener, while null passes through.
        if ((dirtyFlags & 3L) != 0L) {
            this.editorBottomBinding.setItemActions((EditorMenuVisibilityListener) addPhotoFragment);

        }

        // Runs on every pass regardless of flags.
        executeBindingsOn(this.editorBottomBinding);
    }

    @Override
    public void setFragment(@Nullable AddPhotoEditorFragment addPhotoFragment) {
        // Written before bit 1 so a pass that sees the bit reads the new fragment.
        this.mFragment = addPhotoFragment;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags | 1L;
        }

        notifyPropertyChanged(29);
        super.requestRebind();
    }


    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding receives the same owner passed here.
        super.setLifecycleOwner(lifecycleOwner);
        this.editorBottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.editorBottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns 2, replacing any pending bit 1. 2 alone still passes the mask of 3 in executeBindings().
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.editorBottomBinding.invalidateAll();

        this.requestRebind();
    }


}
