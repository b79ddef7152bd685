/*
 * Binds a crop editor layout whose only variable is its fragment, and hosts an included bottom
 * layout as a nested DualImageBinding. Setting the fragment marks a dirty bit; executeBindings
 * then hands the fragment to the nested binding as its item actions and always runs the nested
 * binding's own pass. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the
 * nested binding so both stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.EditorMenuVisibilityListener;

import com.elmerio.photoeditor.edit.ui.crop.CropEditorFragment;
import com.elmerio.photoeditor.edit.ui.crop.view.UCropView;
import com.elmerio.photoeditor.edit.ui.crop.widget.RulerView;

import photoeditor.collage.maker.photo.editor.R;

public class CropEditorBinding extends CropEditorBaseBinding {

    // region Init
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        // The root at index 0 includes editor_bottom_layout, whose binding lands in slot 1; slots
        // 2 to 9 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"editor_bottom_layout"}, new int[]{1}, new int[]{R.layout.editor_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 2);
        sViewsWithIds.put(R.id.ucrop, 3);
        sViewsWithIds.put(R.id.crop_recycler_view, 4);
        sViewsWithIds.put(R.id.rotate_recycler_view, 5);
        sViewsWithIds.put(R.id.ruler_view, 6);
        sViewsWithIds.put(R.id.bottom_tab_crop, 7);
        sViewsWithIds.put(R.id.bottom_tab_rotate, 8);
        sViewsWithIds.put(R.id.guideline, 9);
    }

    public CropEditorBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private CropEditorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observed fields, so onFieldChange never has a slot to handle and always returns false.
        super(bindingComponent, view, 0
                , (FrameLayout) bindings[2]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (RecyclerView) bindings[4]
                , (Guideline) bindings[9]
                , (RecyclerView) bindings[5]
                , (RulerView) bindings[6]
                , (UCropView) bindings[3]);
        this.mEditorBottomLayout = (DualImageBinding) bindings[1];
        if (this.mEditorBottomLayout != null) {
            // Linking the nested binding to this one forwards its rebind requests here, so it is
            // updated as part of this binding's pass.
            this.mEditorBottomLayout.mContainingBinding = this;
        }
        this.mRootContainer = (ConstraintLayout) bindings[0];
        this.mRootContainer.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; 0x1 is the fragment bit set by setFragment.
            mDirtyFlags = 0x2L;
        }
        mEditorBottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in the nested binding still counts as pending here.
        if (mEditorBottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // endregion

    // region Update UI
    public final DualImageBinding mEditorBottomLayout;
    public final ConstraintLayout mRootContainer;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CropEditorFragment ___fragmentValue = fragment;
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs when the fragment changed or on a full rebind; a null fragment is passed on as
            // null.
            mEditorBottomLayout.setItemActions((EditorMenuVisibilityListener) ___fragmentValue);
        }
        // Called on every pass, not only when 0x3 is set, so changes queued in the nested binding
        // are applied here too.
        executeBindingsOn(mEditorBottomLayout);
    }

    @Override
    public void setFragment(@Nullable CropEditorFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 29 is the only id accepted; any other returns false so the caller knows the variable
        // does not belong to this layout.
        if (29 == variableId) {
            setFragment((CropEditorFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding ties LiveData observed by the nested binding to the same owner.
        mEditorBottomLayout.setLifecycleOwner(lifecycleOwner);
    }
    // endregion Update UI
}
