/*
 * Holds the views of a beauty type list item: an icon, a type label and a pro badge, all passed to
 * the parent binding, plus the root ConstraintLayout kept here. No variables are bound, so
 * dirtyFlags only records the full rebind that invalidateAll asks for, and executeBindings just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class BeautyTypeItemBinding extends ImageTextBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 3. Slot 0, the root, is found by its tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;
    static {
        viewsWithIds.put(R.id.beauty_icon, 1);
        viewsWithIds.put(R.id.beauty_type, 2);
        viewsWithIds.put(R.id.img_pro, 3);
    }
    public BeautyTypeItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the total view count, covering slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private BeautyTypeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so nothing here is watched for changes.
        super(bindingComponent, root, 0 , (AppCompatImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        View view = root;
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // No expressions are bound, so a pass only clears the flags. After that,
        // hasPendingBindings returns false.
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
        // 0x1 is the only flag this class uses.
        synchronized(this) {
            // Dirty flags
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
