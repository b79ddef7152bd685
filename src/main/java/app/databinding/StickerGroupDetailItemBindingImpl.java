package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Binds a sticker cell: an image and a selection view inside a root layout. No variables are
 * bound.
 */
public class StickerGroupDetailItemBindingImpl extends StickerGroupDetailItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 are found by id and slot 0 is the root, which gives the slot count of 3.
        sViewsWithIds.put(R.id.img_sticker, 1);
        sViewsWithIds.put(R.id.select_view, 2);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public StickerGroupDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed by their position in it
    private StickerGroupDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // select_view is cast only to View, so the layout may use any view type there; img_sticker
        // must be an ImageView.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This single bit only marks the binding as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
