/*
 * Concrete sticker editor binding that owns an included layout binding and keeps it in step with
 * its own lifecycle and rebinds. The constructor maps nine slots, links the include back to this
 * binding and schedules a full rebind. setFragment flags bit 0x1, and executeBindings then passes
 * the fragment to the include's setItemActions. executeBindings, hasPendingBindings, invalidateAll
 * and setLifecycleOwner each forward to the include as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.edit.state.StickerViewModel;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.sticker.StickerEditorFragment;
import com.elmerio.photoeditor.widget.shape.ShapeContainerView;

import photoeditor.collage.maker.photo.editor.R;

public class StickerEditorBindingImpl extends StickerEditorBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Binding of the included bottom layout, taken from slot 1 of the mapped array.
     */
    @NonNull
    public final DualImageBinding includedLayout;

    /**
     * Bit 0x1 marks a new fragment and bit 0x4 a full refresh.
     */
    public long dirtyMask;

    static {
        sIncludes = new IncludedLayouts(9);
        // The include lives under the view in slot 0. Its binding lands in slot 1, which the
        // constructor casts to DualImageBinding.
        sIncludes.setIncludes(0, new String[]{"editor_bottom_layout"}, new int[]{1},
                new int[]{R.layout.editor_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 2);
        sViewsWithIds.put(R.id.show_img, 3);
        sViewsWithIds.put(R.id.shape_container, 4);
        sViewsWithIds.put(R.id.top_container, 5);
        sViewsWithIds.put(R.id.menu_recycler_view, 6);
        sViewsWithIds.put(R.id.detail_fragment_container, 7);
        sViewsWithIds.put(R.id.save_loading_layout, 8);
    }

    public StickerEditorBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private StickerEditorBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        // Slot 0 is the root container, and slots 2 to 8 are the views mapped by id above, passed
        // in the superclass's parameter order.
        super(component, root, 0, (FrameLayout) objects[2],
                (ConstraintLayout) objects[0], (FrameLayout) objects[7],
                (RecyclerView) objects[6], (FrameLayout) objects[8],
                (ShapeContainerView) objects[4], (GLZoomImageView) objects[3], (View) objects[5]);
        this.dirtyMask = -1;
        this.container.setTag(null);
        ViewDataBinding tmp = this.includedLayout = (DualImageBinding) objects[1];
        // Link the included layout back to this binding as its container
        if (tmp != null) tmp.mContainingBinding = this;
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = dirtyMask;
            dirtyMask = 0;
        }
        StickerEditorFragment fragment = this.fragment;
        // The mask 0x5 covers both bits. Example: after setFragment the mask is 1, and 1 & 5 is
        // nonzero, so the include gets the fragment; the first pass after invalidateAll sees 4 and
        // also passes the fragment on, even while it is still null.
        if ((0x5L & dirtyFlags) != 0) {
            this.includedLayout.setItemActions(fragment);
        }
        // Runs the include's own pending bindings on every pass, whether or not any of this
        // binding's bits were set.
        executeBindingsOn(this.includedLayout);
    }

    @Override
    public void setFragment(@Nullable StickerEditorFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            this.dirtyMask |= 0x1L;
        }
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setMenuItem(@Nullable StickerViewModel state) {
        // Only stores the model: no dirty bit is set, no rebind is requested and executeBindings
        // does not read it.
        this.mMenuItem = state;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same owner, so both bindings observe with one lifecycle.
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyMask != 0) return true;
        }
        // Pending work in the include counts as pending here, because it is this binding's
        // executeBindings that runs it.
        return this.includedLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyMask = 0x4L;
        }
        // Invalidates the include first, so the rebind requested next refreshes both bindings.
        this.includedLayout.invalidateAll();
        this.requestRebind();
    }
}
