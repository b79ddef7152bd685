/*
 * Binds a layout of a custom seek bar, a white background view, a recycler view and back and reset
 * controls to the fields of SeekBarListBinding. Views are found once by id through mapBindings and
 * handed to the parent constructor in its own parameter order. There are no variables or
 * observables, so invalidateAll, hasPendingBindings and executeBindings only track one pending
 * flag, set at construction and cleared on the first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;

import photoeditor.collage.maker.photo.editor.R;

public class BeautyAdjustBinding extends SeekBarListBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // Ids take slots 1 to 5 and the root takes slot 0, which gives the size of 6 below. Adding
        // an id needs a new slot and a larger size.
        sViewsWithIds.put(R.id.seek_bar, 1);
        sViewsWithIds.put(R.id.white_background, 2);
        sViewsWithIds.put(R.id.beauty_recycler_view, 3);
        sViewsWithIds.put(R.id.img_back, 4);
        sViewsWithIds.put(R.id.img_reset, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public BeautyAdjustBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // Takes the views mapped once from the layout
    private BeautyAdjustBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the recycler view in slot
        // 3 comes first and the seek bar in slot 1 comes fourth. Each cast must match the view
        // type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (CustomSeekBar) bindings[1], (View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag now that the view has been mapped.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
