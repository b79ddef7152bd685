/*
 * Maps a rate alert layout's ten views into CardBinding and binds no variables. sViewsWithIds
 * gives slots 1 to 9 by view id, and slot 0 is the root, which is kept as rootLayout. The
 * constructor passes the nine id views to the parent in that parent's parameter order. The dirty
 * flags only mark whether a pass is pending: invalidateAll() sets a bit and executeBindings()
 * clears them all.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import photoeditor.collage.maker.photo.editor.R;

public class LayoutRateAlertFirstAbBindingImpl extends CardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id maps to a slot in the array from mapBindings, and the constructor reads the
     * slots by these numbers.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.iv_title, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
        sViewsWithIds.put(R.id.btn_nope, 7);
        sViewsWithIds.put(R.id.guideline2, 8);
        sViewsWithIds.put(R.id.guideline, 9);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public LayoutRateAlertFirstAbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count: the root at 0 plus the nine id views at 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed by their position in it
    private LayoutRateAlertFirstAbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameters, not the slot order. For example, the
        // first argument is bindings[6], the btn_confirm TextView, and the third and fourth are
        // bindings[9] and bindings[8], the two guidelines. Keep each index in step with the table
        // above.
        super(bindingComponent, root, 0,
                (TextView) bindings[6],
                (TextView) bindings[7],
                (ImageView) bindings[9],
                (Guideline) bindings[8],
                (ImageView) bindings[1],
                (ImageView) bindings[3],
                (RoundedConstraintLayout) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root lacks an id entry, so it is the one view whose tag is cleared.
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves a pending flag and requests a rebind, so a first pass runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 instead of 0x1, but executeBindings() clears every bit, so the value only marks the
            // binding as pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings() zeroes the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
