/*
 * Binds a title input dialog: the text view model's color and text LiveData set the EditText's
 * text and color, and a click on the title asks the fragment to hide the keyboard. Setters and
 * LiveData callbacks set bits in mDirtyFlags under the lock and request a rebind. executeBindings
 * snapshots and clears those bits, re-reads only the affected LiveData and applies the results.
 * Bits: 0x1 color, 0x2 text, 0x4 fragment, 0x8 text view model, 0x10 full invalidation; only 0x10
 * also installs the click listener and text watcher.
 */
package app.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import photoeditor.collage.maker.photo.editor.R;

import app.template.ui2.TemplateInputFragment;
import app.template.ui2.TemplateTextViewModel;

public class TitleEditBinding extends InputDialogBase implements app.ui.click.PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 and 4 come from these ids; slot 0 is the root, and slots 1 and 2, the title and
        // input, are absent from this table.
        sViewsWithIds.put(R.id.bg_title, 3);
        sViewsWithIds.put(R.id.show_img, 4);
    }

    /**
     * Handed to each BindingTextWatcher built in executeBindings; its onChange body is empty.
     */
    public androidx.databinding.InverseBindingListener textWatcherHolder = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
        }
    };

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    // listeners
    @NonNull
    public final android.view.View.OnClickListener clickListener1;

    public TitleEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitleEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two LiveData slots: 0 for color, 1 for text.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.EditText) bindings[2]
        );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.mInput.setTag(null);
        this.mTitle.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener1 = new app.ui.click.PositionClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x10 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which every mask in executeBindings includes, so the first pass
            // reads both LiveData values and installs the listeners.
            mDirtyFlags = 16;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 29 sets the fragment and 22 the text view model; other ids return false, and a value
        // of the wrong type fails its cast.
        switch (variableId) {
            case 29: {
                setPrimaryModel((TemplateInputFragment) variable);
                break;
            }
            case 22: {
                setSecondaryModel((TemplateTextViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; returning true makes the
        // framework request a rebind.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData secondaryModelColor = (androidx.lifecycle.MutableLiveData) object;
                return onChangeTextFlag(fieldId);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData secondaryModelText = (androidx.lifecycle.MutableLiveData) object;
                return onChangeTitleFlag(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeTextFlag(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTitleFlag(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPrimaryModel(@Nullable TemplateInputFragment PrimaryModel) {
        this.mPrimaryModel = PrimaryModel;
        synchronized (this) {
            // Bit 0x4 is in no mask of executeBindings: the fragment is only read at click time,
            // so setting it causes no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setSecondaryModel(@Nullable TemplateTextViewModel SecondaryModel) {
        this.mSecondaryModel = SecondaryModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int secondaryModelGetColorGetValueInt = 0;
        LiveData secondaryModelText = null;
        java.lang.String secondaryModelTextGetValue = null;
        LiveData secondaryModelGetColor = null;
        java.lang.Integer secondaryModelGetColorGetValue = null;
        androidx.databinding.adapters.TextViewBindingAdapter.BindingTextWatcher inputTextWatcher = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemplateTextViewModel secondaryModel = mSecondaryModel;
        // 0x1b means color, text, view model or full invalidation; without any of these, no
        // LiveData is read.
        if ((dirtyFlags & 0x1bL) != 0) {

            // 0x19 means color, view model or full invalidation. Example: if only the text
            // changed, the flags are 0x2 and this block is skipped, leaving the color untouched.
            if ((dirtyFlags & 0x19L) != 0) {
                if (secondaryModel != null) {
                    // read secondaryModel.color
                    secondaryModelGetColor = secondaryModel.getColor();
                }
                // Observes the current color LiveData under slot 0. A null view model leaves it
                // null, which drops any earlier observer for that slot.
                updateLiveDataRegistration(0, secondaryModelGetColor);

                if (secondaryModelGetColor != null) {
                    // read secondaryModel.color.getValue()
                    secondaryModelGetColorGetValue = (java.lang.Integer) secondaryModelGetColor.getValue();
                }

                // read safeUnbox(secondaryModel.color.getValue())
                secondaryModelGetColorGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(secondaryModelGetColorGetValue);
            }
            // 0x1a means text, view model or full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (secondaryModel != null) {
                    // read secondaryModel.text
                    secondaryModelText = secondaryModel.getText();
                }
                updateLiveDataRegistration(1, secondaryModelText);

                if (secondaryModelText != null) {
                    // read secondaryModel.text.getValue()
                    secondaryModelTextGetValue = (java.lang.String) secondaryModelText.getValue();
                }
            }
        }
        // Only a full invalidation rebuilds the text watcher and sets the title listener.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mTitle.setOnClickListener(this.clickListener1);
            if (textWatcherHolder != null) {
                inputTextWatcher = new androidx.databinding.adapters.TextViewBindingAdapter.BindingTextWatcher(null, null, textWatcherHolder, null);
            }
            // swap the previously tracked text watcher for the new one
            TextWatcher previousTextWatcher = androidx.databinding.adapters.ListenerUtil.trackListener(this.mInput, inputTextWatcher, androidx.databinding.library.baseAdapters.R.id.textWatcher);
            // Removing the tracked watcher first keeps exactly one binding watcher on the EditText
            // across rebinds.
            if (previousTextWatcher != null) {
                this.mInput.removeTextChangedListener(previousTextWatcher);
            }
            if (inputTextWatcher != null) {
                this.mInput.addTextChangedListener(inputTextWatcher);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The adapter skips the update when the content is unchanged, and a null value is
            // passed through as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mInput, secondaryModelTextGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null color unboxes to 0, which as an ARGB color is fully transparent.
            this.mInput.setTextColor(secondaryModelGetColorGetValueInt);
        }
    }

    /**
     * A click while the fragment is null does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        TemplateInputFragment fragment = mPrimaryModel;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.hideKeyboard();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
