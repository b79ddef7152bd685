/*
 * Binds the personal image crop layout: mapBindings collects four views into slots, and the
 * included white bottom layout gets its own child binding. setFragment stores the fragment and
 * marks it dirty. executeBindings later hands that fragment to the child binding as its item and
 * then runs the child's bindings in the same pass. Dirty bit 0x1 tracks the fragment and 0x2 a
 * full invalidation, and both are read and cleared under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elmerio.photoeditor.community.inspiration.personal.PersonalImageCropFragment;

import photoeditor.collage.maker.photo.editor.R;

import app.editor.EditorMenuVisibilityListener;

public class CropBinding extends FragmentPersonalImageCropBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four binding slots in total; the root at slot 0 includes editor_bottom_layout_white,
        // whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[]{"editor_bottom_layout_white"}
                , new int[]{1}
                , new int[]{R.layout.editor_bottom_layout_white});
        // The crop view goes to slot 2 and the bottom background view to slot 3, matching the
        // casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ucrop, 2);
        sViewsWithIds.put(R.id.bg_bottom, 3);
    }

    // views
    @NonNull
    public final EditorBottomLayoutWhiteBinding bottomBinding;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public CropBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (com.elmerio.photoeditor.edit.ui.crop.view.UCropView) bindings[2]
        );
        this.bottomBinding = (EditorBottomLayoutWhiteBinding) bindings[1];
        // Registers the included binding as contained in this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.bottomBinding);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root view.
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit 0x2, which the 0x3 mask in executeBindings
            // covers, so the next pass pushes the fragment even if none was ever set.
            mDirtyFlags = 2;
        }
        bottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included bottom binding also counts as pending here.
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 29: {
                setFragment((PersonalImageCropFragment) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFragment(@Nullable PersonalImageCropFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalImageCropFragment fragment = mFragment;

        // Mask 0x3 means the fragment changed or a full invalidation happened. Example: after
        // setFragment alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the child gets the new
        // item. A null fragment is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.bottomBinding.setItem((EditorMenuVisibilityListener) fragment);
        }
        executeBindingsOn(bottomBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.bottomBinding.setLifecycleOwner(owner);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
