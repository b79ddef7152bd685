/*
 * Binds an evaluation item layout made of a rounded photo, vote and percent text, a report icon, a
 * star rating, a progress view and a description, laid out with a guideline, a spacer and a bottom
 * view. The public constructor maps the tree into a twelve-slot array: the eleven ids in
 * sViewsWithIds plus the root. The private constructor casts those views and forwards them to the
 * parent in the parent's own order. Nothing is bound to data; invalidateAll sets one dirty bit and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elmerio.photoeditor.edit.ui.post.widget.PostProgressView;
import com.elmerio.photoeditor.inspiration.view.InspirationStarView;
import com.elmerio.photoeditor.widget.round.RoundImageView;

import photoeditor.collage.maker.photo.editor.R;

public class ItemPostEvaluationBindingImpl extends ItemPostEvaluationBinding {

    public static final SparseIntArray sViewsWithIds;
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public final ConstraintLayout mRoot;

    public long mDirtyFlags = -1L;

    public ItemPostEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: index 0 for the root and 1 to 11 for the registered ids, so an id mapped
        // to 12 or more would not fit.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemPostEvaluationBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The parent takes views in an order that differs from slot order. For example, the bottom
        // view from slot 5 comes first and the photo from slot 1 comes third. Each cast must match
        // the view type in the layout.
        super(bindingComponent, root, 0,
                (View) bindings[5],
                (Guideline) bindings[4],
                (RoundImageView) bindings[1],
                (ImageView) bindings[3],
                (PostProgressView) bindings[9],
                (InspirationStarView) bindings[7],
                (Space) bindings[11],
                (TextView) bindings[10],
                (TextView) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[2]
        );
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            mDirtyFlags = 0;
        }
    }

    static {
        // The index given to each id fixes the slot its view lands in, and the casts in the
        // private constructor depend on that slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo, 1);
        sViewsWithIds.put(R.id.tv_votes, 2);
        sViewsWithIds.put(R.id.iv_report, 3);
        sViewsWithIds.put(R.id.guide, 4);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.bottom, 5);
        sViewsWithIds.put(R.id.tv_describe, 6);
        sViewsWithIds.put(R.id.rating_star, 7);
        sViewsWithIds.put(R.id.tv_percent, 8);
        sViewsWithIds.put(R.id.post_progress, 9);
        sViewsWithIds.put(R.id.tv_count, 10);
        sViewsWithIds.put(R.id.space, 11);
    }
}
