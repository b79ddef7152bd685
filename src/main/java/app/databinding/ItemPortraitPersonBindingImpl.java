/*
 * Binding for a person item layout with an image and a label under a ConstraintLayout root. It
 * binds no variables and observes nothing, so each pass only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class ItemPortraitPersonBindingImpl extends ItemPortraitPersonBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 are found by id. The root in slot 0 is found by its layout tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds.put(R.id.iv_person, 1);
        sViewsWithIds.put(R.id.tv_person, 2);
    }

    public ItemPortraitPersonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots, 0 to 2, matching the highest mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemPortraitPersonBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The image from slot 1 and the text view from slot 2 go to the base class in that order.
        // The zero means no observable slots.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // The root stays in this class; its tag is cleared once the reference is held.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so the library can find it from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation sets the single bit this class uses.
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

    /**
     * Always false, since no field is registered for observation.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // A pass has no views to update, so it only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
