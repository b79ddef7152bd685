/*
 * Binds the billing feature page to a BillingFeatureFragment (progressState), used only when a
 * view is tapped, and a BillingViewModel (progressInfo). The model's showStep and countdownSeconds
 * LiveData drive view visibility and the countdown text. showStep is observed in local slot 0 and
 * countdownSeconds in slot 1, and their value changes set bits 0x1 and 0x2 through onFieldChange.
 * The setters set 0x4 and 0x8, and 0x10 requests a full rebind. Three PositionClickListeners with
 * positions 1 to 3 share onItemClick, which switches on the position to pick the fragment method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentBillingFeaturePageBindingImpl extends app.databinding.FragmentBillingFeaturePageBinding implements app.ui.click.PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 to 7 hold the image, progress bar and mask text that have no expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splash_img, 5);
        sViewsWithIds.put(R.id.mask_progressbar, 6);
        sViewsWithIds.put(R.id.mask_text, 7);
    }

    // listeners
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public FragmentBillingFeaturePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBillingFeaturePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields, matching slots 0 and 1 used by updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.iconImage.setTag(null);
        this.divider.setTag(null);
        this.mask.setTag(null);
        this.subtitleText.setTag(null);
        this.unlockText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.ui.click.PositionClickListener(this, 3);
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        mCallback2 = new app.ui.click.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside the 0x1b, 0x19, 0x1a and 0x10 masks, so a full rebind
                // refreshes both LiveData reads and attaches the listeners.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (29 == variableId) {
                setProgressState((app.billing2.BillingFeatureFragment) variable);
            }
            else if (32 == variableId) {
                setProgressInfo((app.billing.BillingViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setProgressState(@Nullable app.billing2.BillingFeatureFragment ProgressState) {
        this.mProgressState = ProgressState;
        synchronized(this) {
            // Bit 0x4 matches no mask in executeBindings, because the fragment is read only when a
            // view is tapped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setProgressInfo(@Nullable app.billing.BillingViewModel ProgressInfo) {
        this.mProgressInfo = ProgressInfo;
        synchronized(this) {
            // Bit 0x8 lies inside both 0x19 and 0x1a, so a new model re-reads both LiveData and
            // moves both observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is showStep and 1 is
        // countdownSeconds.
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.LiveData<?> progressInfoShowStep = (androidx.lifecycle.LiveData<?>) object;
                return onChangeIsShowing(fieldId);
            }
            case 1 : {
                androidx.lifecycle.MutableLiveData<?> progressInfoCountdownSeconds = (androidx.lifecycle.MutableLiveData<?>) object;
                return onChangeViewModelData(fieldId);
            }
        }
        return false;
    }
    /**
     * Bit 0x1 lies in 0x19 but not 0x1a, so a showStep change refreshes only visibility.
     */
    public final boolean onChangeIsShowing(int fieldId) {
        // field id 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies in 0x1a only, so a countdown tick rewrites the text without touching
     * visibility.
     */
    public final boolean onChangeViewModelData(int fieldId) {
        // field id 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> progressInfoShowStep = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxProgressInfoShowStep = false;
        androidx.lifecycle.MutableLiveData<java.lang.Long> progressInfoCountdownSeconds = null;
        java.lang.Long progressInfoCountdownSecondsGetValue = null;
        int progressInfoShowStepViewVISIBLEViewGONE = 0;
        java.lang.String javaLangStringProgressInfoCountdownSeconds = null;
        int iconImageAndroidViewViewINVISIBLEAndroidViewViewVISIBLE = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.billing.BillingViewModel progressInfo = mProgressInfo;

        // 0x1b is 0x1|0x2|0x8|0x10, the union of the two inner masks that guards both reads.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 is 0x1|0x8|0x10: showStep value changed, model replaced or full rebind.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (progressInfo != null) {
                        // read progressInfo.showStep
                        progressInfoShowStep = progressInfo.getShowStep();
                    }
                    // Registering null when there is no model drops the observer on any earlier
                    // showStep.
                    updateLiveDataRegistration(0, progressInfoShowStep);


                    // safeUnbox turns a null Boolean into false, so a missing model or an empty
                    // value is treated as not showing.
                    if (progressInfoShowStep != null) {
                        // read progressInfo.showStep.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxProgressInfoShowStep = androidx.databinding.ViewDataBinding.safeUnbox(progressInfoShowStep.getValue());
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxProgressInfoShowStep) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidxDatabindingViewDataBindingSafeUnboxProgressInfoShowStep ? View.VISIBLE : View.GONE
                    progressInfoShowStepViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxProgressInfoShowStep) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidxDatabindingViewDataBindingSafeUnboxProgressInfoShowStep ? android.view.View.INVISIBLE : android.view.View.VISIBLE
                    iconImageAndroidViewViewINVISIBLEAndroidViewViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxProgressInfoShowStep) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // 0x1a is 0x2|0x8|0x10. For example, a countdown value of 5 arriving alone gives flags
            // 0x2, which skips the 0x19 branch and produces the text "5".
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (progressInfo != null) {
                        // read progressInfo.countdownSeconds
                        progressInfoCountdownSeconds = progressInfo.getCountdownSeconds();
                    }
                    updateLiveDataRegistration(1, progressInfoCountdownSeconds);


                    // If the model or its value is null, the value stays null and string
                    // concatenation turns it into the text null.
                    if (progressInfoCountdownSeconds != null) {
                        // read progressInfo.countdownSeconds.getValue()
                        progressInfoCountdownSecondsGetValue = progressInfoCountdownSeconds.getValue();
                    }


                    // read ("") + (progressInfo.countdownSeconds.getValue())
                    javaLangStringProgressInfoCountdownSeconds = ("") + (progressInfoCountdownSecondsGetValue);
            }
        }
        // The listener objects are fixed, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.iconImage.setOnClickListener(mCallback1);
            this.divider.setOnClickListener(mCallback3);
            this.subtitleText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unlockText, javaLangStringProgressInfoCountdownSeconds);
        }
        // When showStep is true, iconImage becomes INVISIBLE and unlockText VISIBLE; when it is
        // false or null, iconImage is VISIBLE and unlockText GONE.
        if ((dirtyFlags & 0x19L) != 0) {

            this.iconImage.setVisibility(iconImageAndroidViewViewINVISIBLEAndroidViewViewVISIBLE);
            this.unlockText.setVisibility(progressInfoShowStepViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // progressState
        app.billing2.BillingFeatureFragment progressState = mProgressState;
        // progressState != null
        boolean progressStateJavaLangObjectNull = false;



        // An unknown position matches no case and does nothing; in each case the call is skipped
        // when no fragment is set.
        switch(position) {
            case 3: {
                progressStateJavaLangObjectNull = (progressState) != (null);
                if (progressStateJavaLangObjectNull) {



                    progressState.reset();
                }
                break;
            }
            case 1: {
                progressStateJavaLangObjectNull = (progressState) != (null);
                if (progressStateJavaLangObjectNull) {



                    progressState.closeBillingPage();
                }
                break;
            }
            case 2: {
                progressStateJavaLangObjectNull = (progressState) != (null);
                if (progressStateJavaLangObjectNull) {



                    progressState.onFreeTrialClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
