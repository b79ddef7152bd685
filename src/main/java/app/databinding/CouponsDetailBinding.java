/*
 * Binds a coupon detail layout whose nine views are found by id and passed to the superclass as
 * typed references. The layout has no bound expressions, so each binding pass only clears a dirty
 * flag. The public constructor finishes setup after the private one has passed the views up.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class CouponsDetailBinding extends ActivityLuckyPrizesBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts fully set, so the binding counts as pending until the first executeBindings.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.iv_back, 1);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.recyclerView, 2);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.layout_coupons_detail, 3);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tip_back, 4);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.guideline, 5);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.iv_coupons_detail_pic, 6);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_describe, 7);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_confirm, 8);
    }

    public CouponsDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover index 0, the root, plus the eight ids mapped above.
        this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
        // Runs after the private constructor, because containerLayout is only assigned once the
        // superclass has received objs[0].
        this.containerLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    private CouponsDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] objs) {
        // Slot indexes follow the id table, not parameter order: guideline 5, back icon 1, picture
        // 6, detail layout 3, list 2, tip 4, confirm text 8 and description 7.
        super(bindingComponent, root, localFieldCount, (ConstraintLayout) objs[0]
                , (Guideline) objs[5]
                , (ImageView) objs[1]
                , (ImageView) objs[6]
                , (ConstraintLayout) objs[3]
                , (RecyclerView) objs[2]
                , (ImageView) objs[4]
                , (TextView) objs[8]
                , (TextView) objs[7]
        );
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, this only clears the flags so that hasPendingBindings turns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
