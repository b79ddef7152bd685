/*
 * Captures a ticker item's views: a TickerView for the content, an ImageView and a Space, all
 * handed to the parent binding, plus the root ConstraintLayout kept here. No data is bound:
 * invalidateAll sets one dirty bit and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;
import com.robinhood.ticker.TickerView;

public class TickerItemBinding extends TickerBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 3. Slot 0, the root, is found by its tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;
    static {
        viewsWithIds.put(R.id.image, 1);
        // This fully qualified R is the same class as the imported one, so the id resolves the
        // same way.
        viewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.space, 2);
        viewsWithIds.put(R.id.content, 3);
    }
    public TickerItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 views in all, in slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private TickerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TickerView at slot 3 is the parent's first view argument.
        super(bindingComponent, root, 0 , (TickerView) bindings[3], (ImageView) bindings[1], (Space) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        View view = root;
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Only resets the flags, since no expressions are bound.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Dirty flags
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
