/*
 * Binds one TextView to two variables, a click listener and a text suffix. Each setter stores its
 * value, sets its own dirty bit under the object's lock and requests a rebind. executeBindings()
 * takes and clears the flags in one step, then updates only the parts whose bits are set. The
 * shown text is the check_today_free string resource followed by the bound text. invalidateAll()
 * sets a bit that both update tests include, so the first pass after construction applies the
 * listener and the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class CheckTodayFreeBinding extends ClickableTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 is the click listener, 0x2 the text, and 0x4 the full rebind set by invalidateAll().
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings is asked for one slot, and slot 0 is the root itself cast to TextView;
     * sViewsWithIds is null because no view is looked up by id. The binding is stored on the
     * root's tag, and invalidateAll() runs last so the first pass binds everything.
     */
    public CheckTodayFreeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0]);
        textView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String text = this.text;
        java.lang.String checkTodayFreeText = null;

        // 0x6 is the text bit 0x2 plus the full-rebind bit 0x4. For example, after setText alone
        // the flags are 0x2: 0x2 & 0x6 is nonzero, so the text is rebuilt, while 0x2 & 0x5 is 0,
        // so the listener is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            checkTodayFreeText = this.textView.getResources().getString(R.string.check_today_free) + text;
        }
        // 0x5 is the listener bit 0x1 plus the full-rebind bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            this.textView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, checkTodayFreeText);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits instead of OR-ing, which loses nothing because 0x4
            // passes both masks in executeBindings().
            mDirtyFlags = 0x4L;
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

    @Override
    public void setClickListener(View.OnClickListener value) {
        this.clickListener = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this property's id; requestRebind() then schedules the pass that
        // reads the new value.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setText(String value) {
        this.text = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
