/*
 * Binds an editable-title layout to a TextEditorViewModel (style model) and a TextInputFragment
 * (style state). The setters record a dirty bit and request a rebind, and executeBindings later
 * reads those bits to recolour the number view and attach the click listener. The model's text
 * LiveData is observed in local slot 0, so a new value sets bit 0x1 through onFieldChange and
 * schedules another pass. Taps on labelText go through mCallback1 into onItemClick, which calls
 * the fragment's hideKeyboardAndSave when a fragment is set. Dirty bits are 0x1 for the text
 * value, 0x2 for the style state, 0x4 for the style model and 0x8 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class EditableTitleBinding extends app.databinding.TextEditBinding implements app.ui.click.PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps ids of views with no binding expressions to their slots in the bindings array;
        // slots 3 and 4 become the background and image views passed to the super constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_title, 3);
        sViewsWithIds.put(R.id.show_img, 4);
    }

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // listeners
    public final View.OnClickListener mCallback1;

    public EditableTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 5-slot array: slot 0 is the root,
        // slots 1 and 2 are the tagged expression views, and slots 3 and 4 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EditableTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single LiveData slot
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.elmerio.photoeditor.widget.AutoSizableEditText) bindings[2]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.mRoot.setTag(null);
        this.labelText.setTag(null);
        this.number.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        // Sets bit 0x8, so the first executeBindings runs both branches, including listener
        // wiring.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 matches both the 0xd and 0x8 masks and so
                // already covers any partial bits that were pending.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so pending work is judged only from this object's
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Unknown ids leave variableSet false, which tells the caller that no setter here
            // accepted the variable.
            if (22 == variableId) {
                setStyleModel((app.editor.text.item.TextEditorViewModel) variable);
            }
            else if (29 == variableId) {
                setStyleState((app.editor.text.item.TextInputFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setStyleModel(@Nullable app.editor.text.item.TextEditorViewModel StyleModel) {
        this.mStyleModel = StyleModel;
        synchronized(this) {
            // Bit 0x4 lies inside the 0xd mask, so a new model re-reads its text LiveData and
            // recolours the number view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setStyleState(@Nullable app.editor.text.item.TextInputFragment StyleState) {
        this.mStyleState = StyleState;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings, because the state is read only at click
            // time; the rebind just clears the flag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the text LiveData registered in executeBindings; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.MutableLiveData<?> styleModelText = (androidx.lifecycle.MutableLiveData<?>) object;
                return onChangeColorValue(fieldId);
            }
        }
        return false;
    }
    /**
     * Returns true only for fieldId 0, which means the whole LiveData value changed; bit 0x1 then
     * makes the next pass recolour the number view.
     */
    public final boolean onChangeColorValue(int fieldId) {
        // field id 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> javaLangStringStyleModelText = null;
        java.lang.String styleModelTextGetValue = null;
        int androidGraphicsColorParseColorStyleModelTextGetValue = 0;

        synchronized(this) {
            // Copying and clearing under the lock means bits set during the pass belong to a fresh
            // request instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.editor.text.item.TextEditorViewModel styleModel = mStyleModel;

        // 0xd is 0x1|0x4|0x8. For example, setStyleModel alone leaves flags 0x4, so 0x4 & 0xd is
        // non-zero and this branch runs, while 0x4 & 0x8 is 0 and the listener is left alone.
        if ((dirtyFlags & 0xdL) != 0) {

                if (styleModel != null) {
                    // read styleModel.text
                    javaLangStringStyleModelText = styleModel.getText();
                }
                // Passing the current LiveData, or null when there is no model, moves the observer
                // to the new source, so a replaced model stops driving this view.
                updateLiveDataRegistration(0, javaLangStringStyleModelText);


                if (javaLangStringStyleModelText != null) {
                    // read styleModel.text.getValue()
                    styleModelTextGetValue = javaLangStringStyleModelText.getValue();
                }


                // read android.graphics.Color.parseColor(styleModel.text.getValue())
                androidGraphicsColorParseColorStyleModelTextGetValue = android.graphics.Color.parseColor(styleModelTextGetValue);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.labelText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.number.setTextColor(androidGraphicsColorParseColorStyleModelTextGetValue);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // styleState != null
        boolean styleStateJavaLangObjectNull = false;
        // styleState
        app.editor.text.item.TextInputFragment styleState = mStyleState;



        // Without a style state, a tap does nothing.
        styleStateJavaLangObjectNull = (styleState) != (null);
        if (styleStateJavaLangObjectNull) {



            styleState.hideKeyboardAndSave();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
