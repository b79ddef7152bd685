/*
 * Builds the binding for an alert layout. The constructor resolves the views into an 11-slot
 * array, passes slots 1 to 10 to the superclass in its parameter order, then tags the root with
 * this binding and requests a first bind. The dirty-flag methods track only one full-refresh bit,
 * because executeBindings has nothing to write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Binding with no bound variables. Ten id'd views go to LayoutRateAlertSecondBinding and the root is kept
 * here as rootLayout.
 */
public class LayoutRateAlertSecondBindingImpl extends LayoutRateAlertSecondBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must stay within 1 to 10, because slot 0 is the root and mapBindings is given a
     * size of 11; adding an id also means raising that size.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_confirm, 5);
        sViewsWithIds.put(R.id.btn_nope, 6);
        sViewsWithIds.put(R.id.frame, 9);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.guideline2, 8);
        sViewsWithIds.put(R.id.iv_title, 2);
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.imageView, 10);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutRateAlertSecondBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutRateAlertSecondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order rather than slot order (5, 6, 9, 7,
        // 8, 10, 2, 1, 4, 3), and each cast must match the view type in the layout or construction
        // throws.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.elmerio.photoeditor.widget.RotateFrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (com.elmerio.photoeditor.widget.round.RoundedConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout = rootView;
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the initial all-bits value with 0x1 and schedules a rebind; executeBindings
        // then clears the flag, after which hasPendingBindings returns false.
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
