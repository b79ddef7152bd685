/*
 * Binds a layout that shows an inspiration picture over a rounded background, with a failure panel
 * of icon, message and retry button, and passes six mapped views to the parent class. The public
 * constructor maps the root's tree into a seven-slot array using the ids in sViewsWithIds. The
 * private constructor casts each slot to the type the parent expects. Nothing is bound to data, so
 * invalidateAll and executeBindings only set and clear a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmerio.photoeditor.community.widget.TextStokeView;
import com.elmerio.photoeditor.inspiration.view.InspirationPictureView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import photoeditor.collage.maker.photo.editor.R;

public class InspirationFailedBinding extends InspirationBinding {

    public static final SparseIntArray sViewsWithIds;
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public final ConstraintLayout mRoot;

    public long mDirtyFlags = -1L;

    public InspirationFailedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots cover the root at index 0 and the six registered ids at indexes 1 to 6.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InspirationFailedBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Arguments follow the parent's parameter order, not slot order: the retry button from
        // slot 6 comes second and the picture from slot 2 comes third. Reordering either side
        // would hand the wrong view to a parent field or fail the cast.
        super(bindingComponent, root, 0,
                (RoundedConstraintLayout) bindings[1],
                (TextStokeView) bindings[6],
                (InspirationPictureView) bindings[2],
                (AppCompatImageView) bindings[4],
                (ConstraintLayout) bindings[3],
                (TextView) bindings[5]
        );
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules an initial pass, so hasPendingBindings is true until the first
        // executeBindings.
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
            // Cleared under the same lock that hasPendingBindings reads, so other threads see the
            // cleared value.
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_pic, 1);
        sViewsWithIds.put(R.id.inspiration_picture, 2);
        sViewsWithIds.put(R.id.layout_failed, 3);
        sViewsWithIds.put(R.id.iv_failed, 4);
        sViewsWithIds.put(R.id.tv_failed, 5);
        sViewsWithIds.put(R.id.btn_retry, 6);
    }
}
