/*
 * Binds the adjust editor layout to an AdjustEditorFragment, whose only bound effect is to act as
 * the item-actions listener of the included bottom layout. The constructor maps nine slots, with
 * the include at slot 1. Bit 0x1 from setFragment or bit 0x2 from invalidateAll makes
 * executeBindings push the fragment into the bottom binding and then run that binding's pending
 * work. Invalidation, pending checks and the lifecycle owner are all forwarded to the included
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.editor.EditorMenuVisibilityListener;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentEditorAdjustBindingImpl extends AdjustEditorBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public final DualImageBinding mBottomLayoutBinding;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0x1: fragment changed, 0x2: full rebind
    public long mDirtyFlags = -1L;
    static {
        // Sized to the nine slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The bottom layout is included under the root, slot 0, and stored at slot 1.
        sIncludes.setIncludes(0, new String[]{"editor_bottom_layout"}, new int[]{1}, new int[]{R.layout.editor_bottom_layout});
        // Slots 2 to 8 are found by these ids; slot 0 is the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 2);
        sViewsWithIds.put(R.id.gl_zoom_view, 3);
        sViewsWithIds.put(R.id.seek_bar, 4);
        sViewsWithIds.put(R.id.menu_recycler_view, 5);
        sViewsWithIds.put(R.id.top_container, 6);
        sViewsWithIds.put(R.id.guideline2, 7);
        sViewsWithIds.put(R.id.save_loading_layout, 8);
    }
    public FragmentEditorAdjustBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEditorAdjustBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.elmerio.photoeditor.edit.opengl.GLZoomImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar) bindings[4]
            , (android.view.View) bindings[6]
        );
        // Linking the included binding ties its rebinds to this one; the check skips it when slot
        // 1 is empty.
        this.mBottomLayoutBinding = (DualImageBinding) bindings[1];
        if (this.mBottomLayoutBinding != null) {
            setContainedBinding(this.mBottomLayoutBinding);
        }
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root layout.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        // The included binding is invalidated too, so its views rebind in the same pass.
        mBottomLayoutBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here as well.
        if (mBottomLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the id that setFragment notifies with; other ids return false.
        if (29 == variableId) {
            setFragment((com.elmerio.photoeditor.edit.ui.adjust.AdjustEditorFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the bottom binding observes with the same lifecycle owner.
        mBottomLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFragment(@Nullable com.elmerio.photoeditor.edit.ui.adjust.AdjustEditorFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock keeps a bit set during the pass for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: flags 0x1 after setFragment or 0x2 after invalidateAll both pass mask 0x3. A
        // null fragment is passed as null, and a fragment that is not an
        // EditorMenuVisibilityListener throws on the cast.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mBottomLayoutBinding.setItemActions((EditorMenuVisibilityListener) ((com.elmerio.photoeditor.edit.ui.adjust.AdjustEditorFragment)this.mFragment));
        }
        // Runs after setItemActions so the bottom layout binds with the current fragment.
        executeBindingsOn(mBottomLayoutBinding);
    }
}
