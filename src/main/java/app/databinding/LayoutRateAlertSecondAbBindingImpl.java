/*
 * Binds a rating alert layout: a rounded card with a title image, title and content text, confirm
 * and decline buttons, two guidelines, and a rotating frame holding an image. Ten views are mapped
 * from sViewsWithIds into an eleven-slot array and passed to the parent, while the
 * ConstraintLayout root is kept in mRoot. There is no bound data, and the only state is the dirty
 * bit set in invalidateAll and cleared in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elmerio.photoeditor.widget.RotateFrameLayout;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import photoeditor.collage.maker.photo.editor.R;

public class LayoutRateAlertSecondAbBindingImpl extends LayoutRateAlertSecondAbBinding {

    public static final SparseIntArray sViewsWithIds;
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public final ConstraintLayout mRoot;

    public long mDirtyFlags = -1L;

    public LayoutRateAlertSecondAbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots are the root plus the ten ids registered below at indexes 1 to 10.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LayoutRateAlertSecondAbBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The confirm and decline buttons from slots 5 and 6 come first, matching the parent's
        // parameter order rather than slot order.
        super(bindingComponent, root, 0,
                (TextView) bindings[5],
                (TextView) bindings[6],
                (RotateFrameLayout) bindings[9],
                (ImageView) bindings[7],
                (Guideline) bindings[8],
                (ImageView) bindings[10],
                (ImageView) bindings[2],
                (RoundedConstraintLayout) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[3]
        );
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the single dirty bit and requests a rebind, so the binding reports pending work
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Done under the same lock that hasPendingBindings uses, so another thread sees the
            // cleared value.
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.iv_title, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
        sViewsWithIds.put(R.id.btn_nope, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.guideline2, 8);
        sViewsWithIds.put(R.id.frame, 9);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.imageView, 10);
    }
}
