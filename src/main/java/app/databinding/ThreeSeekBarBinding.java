/*
 * Concrete data binding for a layout with three labelled seek bars. The public constructor maps
 * the inflated view tree into an array, hands the six child views to TripleSeekBarBinding and tags
 * the root with this binding. The class binds no expressions, so its dirty flag only tracks
 * whether invalidateAll ran after the last executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;

import photoeditor.collage.maker.photo.editor.R;

public class ThreeSeekBarBinding extends TripleSeekBarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is reserved for the root,
     * so the ids fill slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_text, 1);
        sViewsWithIds.put(R.id.first_seek_bar, 2);
        sViewsWithIds.put(R.id.second_text, 3);
        sViewsWithIds.put(R.id.second_seek_bar, 4);
        sViewsWithIds.put(R.id.third_text, 5);
        sViewsWithIds.put(R.id.third_seek_bar, 6);
    }
    public final ConstraintLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so a new binding reports pending bindings before the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ThreeSeekBarBinding(DataBindingComponent bindingComponent, View view) {
        // Asks mapBindings for 7 slots: the root plus the six id-mapped children.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ThreeSeekBarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order follows the super constructor, with each seek bar before its text.
        // For example, slot 2 (first_seek_bar) goes first, then slot 1 (first_text).
        super(bindingComponent, view, 0, (CustomSeekBar) bindings[2], (AppCompatTextView) bindings[1], (CustomSeekBar) bindings[4], (AppCompatTextView) bindings[3], (CustomSeekBar) bindings[6], (AppCompatTextView) bindings[5]);
        mboundView0 = ((ConstraintLayout) bindings[0]);
        // Clears the root's own tag, and the next line tags it with this binding so the view can
        // later be resolved back to this instance.
        mboundView0.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing only resets the dirty state.
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1 or the 1 set by invalidateAll, counts as
            // pending.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int j) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the same lock that executeBindings and hasPendingBindings use.
            // requestRebind is called after the lock is released.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
