/*
 * Binding for a feedback prompt laid out in a scroll view. It collects seven views by index and
 * passes six of them to the base class in that constructor's order. It has no variables or
 * observed fields, so every pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class LayoutRateAlertFeedbackBindingImpl extends LayoutRateAlertFeedbackBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 are found by id. The ScrollView root in slot 0 is found by its layout tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ScrollView rootScrollView;
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.title, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.edit_text, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
        sViewsWithIds.put(R.id.btn_nope, 6);
    }

    public LayoutRateAlertFeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6, matching the highest mapped index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutRateAlertFeedbackBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Argument order comes from the base constructor: confirm button 5, nope button 6, edit
        // text 4, rounded layout 1, list 3, title 2. Changing a slot here would hand a view to the
        // wrong field or fail a cast.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.EditText) bindings[4]
                , (com.elmerio.photoeditor.widget.round.RoundedConstraintLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // The root stays in this class, and its tag is cleared after lookup.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag bit; it just records that one pass is owed.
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
        // There is no data to push into the views; the flag is reset so no pass stays pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
