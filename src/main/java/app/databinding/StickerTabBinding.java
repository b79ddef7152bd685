/*
 * Holds the sticker tab layout's views and binds no data. These are the img_none ImageView, the
 * view_line and white_background views, the tab_recycler_view RecyclerView and the
 * live_sticker_page ViewPager2, all passed to the parent, plus the root kept here. invalidateAll
 * sets one dirty bit, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import photoeditor.collage.maker.photo.editor.R;

public class StickerTabBinding extends ImagePagerBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 5. Slot 0, the root, is found by its tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;
    static {
        viewsWithIds.put(R.id.img_none, 1);
        viewsWithIds.put(R.id.view_line, 2);
        viewsWithIds.put(R.id.tab_recycler_view, 3);
        viewsWithIds.put(R.id.white_background, 4);
        viewsWithIds.put(R.id.live_sticker_page, 5);
    }
    public StickerTabBinding(DataBindingComponent bindingComponent, View root) {
        // 6 views in all, in slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private StickerTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order: the ViewPager2 at slot 5 comes second and the
        // RecyclerView at slot 3 comes third.
        super(bindingComponent, root, 0 , (ImageView) bindings[1], (ViewPager2) bindings[5], (RecyclerView) bindings[3], (View) bindings[2], (View) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        View view = root;
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Only the flag reset happens here; no view is updated.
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
        // Returns true from construction until the first pass.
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
