/*
 * Concrete binding for an effect item state layout. Nine id'd views are resolved into a ten-slot
 * array and handed to EffectFreeTodayBinding: a border view, a circle progress, a frame, a
 * constraint Group, several images and a round layout. The root is kept as rootLayout. No
 * variables are bound, so the flag logic only marks and clears one pending first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.widget.EffectFreeTodayView;

import photoeditor.collage.maker.photo.editor.R;

public class ViewEffectItemStateBindingImpl extends EffectFreeTodayBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 9 are the indices read back in the constructor, and slot 0 is the root.
     * The array size passed to mapBindings is therefore 10, so adding an id also means raising
     * that size.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.border_view, 7);
        sViewsWithIds.put(R.id.circle_progress, 2);
        sViewsWithIds.put(R.id.container_view, 1);
        sViewsWithIds.put(R.id.free_today_group, 9);
        sViewsWithIds.put(R.id.img_free_today, 8);
        sViewsWithIds.put(R.id.img_free_today_corner, 6);
        sViewsWithIds.put(R.id.img_pro, 5);
        sViewsWithIds.put(R.id.img_pro_round, 4);
        sViewsWithIds.put(R.id.img_tag, 3);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewEffectItemStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewEffectItemStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order (7, 2, 1, 9, 8, 6,
        // 5, 4, 3), and each cast must match the layout's view type or construction throws.
        super(bindingComponent, root, 0
            , (EffectFreeTodayView) bindings[7]
            , (com.elmerio.photoeditor.edit.ui.filter.widget.CircleProgress) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.elmerio.photoeditor.edit.ui.filter.widget.RoundLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout = rootView;
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last, so the root is already tagged with this binding when the first rebind is
        // requested with flag 0x1.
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
}
