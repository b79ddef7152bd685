/*
 * Binds a fixed layout to ListLayoutBinding. It finds eight views by resource id, hands seven of
 * them to the superclass and keeps the root ConstraintLayout. No expressions are bound, so the
 * dirty flag only records that a first pass is due. The constructor sets that flag through
 * invalidateAll, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import photoeditor.collage.maker.photo.editor.R;

public class ActivityAchievementBindingImpl extends ListLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its slot in the array that mapBindings returns. Slot 0 is the root, so
        // the ids take slots 1 to 7.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.no_retouches, 2);
        sViewsWithIds.put(R.id.bg_empty, 3);
        sViewsWithIds.put(R.id.bg_text, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.have_retouches, 6);
        sViewsWithIds.put(R.id.photo_recycler_view, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityAchievementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers the root plus the seven ids above; any smaller size would put the
        // indexes read in the private constructor out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityAchievementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not in order: for example, bindings[6] is the view with id
        // have_retouches and bindings[2] the one with id no_retouches.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[4]
            , (Guideline) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (RecyclerView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering this binding under the dataBinding tag lets DataBindingUtil.getBinding
        // return it for the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
