/*
 * Wires a category filter layout to a FilterDialog. The constructor resolves views from the
 * inflated root and wraps each clickable area in a PositionClickListener that carries a numeric
 * id. executeBindings then attaches those listeners. Clicks come back through onItemClick, which
 * turns the id into either dismissing the dialog or selecting one FilterMode on the dialog that
 * setFilterItem last stored. A long of dirty bits, guarded by synchronizing on this, records what
 * still needs binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.post.dialog.FilterDialog;
import app.post.filter.FilterMode;
import app.ui.click.PositionClickListener;

public class CategoryFilterBinding extends FilterOptionsBinding implements PositionClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array that mapBindings fills. Slots 0 to 5 hold the
     * root, the dismiss view and the four option layouts, so the id-only views start at 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so a binding is pending even before invalidateAll narrows it to
     * 0x2.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;
    public final View mboundView1;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;

    static {
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.guide_top, 6);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.guide_left, 7);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.check_all, 8);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.check_buisness, 9);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.check_dating, 10);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.check_social, 11);
    }

    public CategoryFilterBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is one more than the largest slot used, 11.
        this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CategoryFilterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] objs) {
        // Each cast must match the view at that slot. Check boxes sit at 8 to 11, option layouts
        // at 2 to 5, and the guidelines at 7 then 6, following the superclass parameter order.
        super(bindingComponent, root, localFieldCount, (CheckBox) objs[8]
                , (CheckBox) objs[9]
                , (CheckBox) objs[10]
                , (CheckBox) objs[11]
                , (LinearLayout) objs[2]
                , (LinearLayout) objs[3]
                , (LinearLayout) objs[4]
                , (LinearLayout) objs[5]
                , (Guideline) objs[7]
                , (Guideline) objs[6]
        );
        this.layoutFirst.setTag(null);
        this.layoutSecond.setTag(null);
        this.layoutThird.setTag(null);
        this.layoutFourth.setTag(null);
        this.mboundView0 = (ConstraintLayout) objs[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) objs[1];
        this.mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The second argument is the id that onItemClick switches on, so pairing goes by id, not
        // field name: mCallback1 is id 2 (ALL), mCallback2 id 3 (Business), mCallback3 id 1
        // (dismiss), mCallback4 id 5 (Social) and mCallback5 id 4 (Dating).
        this.mCallback1 = new PositionClickListener(this, 2);
        this.mCallback2 = new PositionClickListener(this, 3);
        this.mCallback3 = new PositionClickListener(this, 1);
        this.mCallback4 = new PositionClickListener(this, 5);
        this.mCallback5 = new PositionClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock keeps a change made during this pass for
        // the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x2. Bit 0x1 from setFilterItem alone attaches nothing,
        // because the handlers read filterItem at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.layoutFirst.setOnClickListener(this.mCallback1);
            this.layoutSecond.setOnClickListener(this.mCallback2);
            // By id, the third layout selects Dating and the fourth selects Social.
            this.layoutThird.setOnClickListener(this.mCallback5);
            this.layoutFourth.setOnClickListener(this.mCallback4);
            this.mboundView1.setOnClickListener(this.mCallback3);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {

                // Reads filterItem when clicked, so with no dialog set the click does nothing
                // instead of throwing.
                FilterDialog filterClickListener = this.filterItem;
                boolean filterClickListenerJavaLangObjectNull = (filterClickListener) != (null);
                if (filterClickListenerJavaLangObjectNull) {

                    filterClickListener.dismiss();
                }
                break;
            }
            case 2: {

                FilterDialog dialogCallback = this.filterItem;
                boolean dialogCallbackJavaLangObjectNull = (dialogCallback) != (null);
                if (dialogCallbackJavaLangObjectNull) {

                    dialogCallback.selectMode(FilterMode.ALL);
                }
                break;
            }
            case 3: {

                FilterDialog dialogCallback = this.filterItem;
                boolean dialogCallbackJavaLangObjectNull = (dialogCallback) != (null);
                if (dialogCallbackJavaLangObjectNull) {

                    dialogCallback.selectMode(FilterMode.Business);
                }
                break;
            }
            case 4: {

                FilterDialog dialogCallback = this.filterItem;
                boolean dialogCallbackJavaLangObjectNull = (dialogCallback) != (null);
                if (dialogCallbackJavaLangObjectNull) {

                    dialogCallback.selectMode(FilterMode.Dating);
                }
                break;
            }
            case 5: {

                FilterDialog dialogCallback = this.filterItem;
                boolean dialogCallbackJavaLangObjectNull = (dialogCallback) != (null);
                if (dialogCallbackJavaLangObjectNull) {

                    dialogCallback.selectMode(FilterMode.Social);
                }
                break;
            }
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount is 0), so no field change ever marks
        // this binding dirty.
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setFilterItem(FilterDialog item) {
        this.filterItem = item;
        synchronized (this) {
            // Bit 0x1 marks the item as changed. Listeners already attached use the new dialog on
            // their next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
}
