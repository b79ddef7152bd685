/*
 * Binds the guide screen layout to a GuideViewModel by showing or hiding four views from two
 * LiveData values. setViewModel and invalidateAll mark dirty bits and request a rebind.
 * executeBindings then reads the guide step and the prompt flag, registers both LiveData in local
 * field slots 0 and 1, and sets visibilities. A later change to either LiveData arrives through
 * onFieldChange, which marks only that value's bit, so the next pass updates just its views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.tormefen.GuideViewModel;

import com.elmerio.photoeditor.tormefen.TormeFenActivity;

import photoeditor.collage.maker.photo.editor.R;

public class ActivityTormefenBindingImpl extends TormeFenBinding {

    // Included layouts
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // SparseIntArray for resource ID to view index mapping
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids take slots 5 to 10. Slots 1 to 4 hold the views that the constructor untags, which
        // are found by tag rather than by id.
        sViewsWithIds.put(R.id.bg_title, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.guide_text, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
        sViewsWithIds.put(R.id.btn_create, 10);
    }

    /**
     * Bit 0x1 is guideStep, 0x2 is showPrompt, 0x10 is the view model and 0x20 is a full refresh.
     * Starting at all ones keeps hasPendingBindings true until the first pass.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    public final View indicatorView;
    public final View footerView;

    public ActivityTormefenBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private ActivityTormefenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 2 matches the two LiveData slots used with
        // updateLiveDataRegistration.
        super(bindingComponent, view, 2
            , (FrameLayout) bindings[1]
            , (View) bindings[5]
            , (AppCompatButton) bindings[10]
            , (AppCompatButton) bindings[4]
            , (AppCompatTextView) bindings[8]
            , (AppCompatImageView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (ViewPager2) bindings[9]
            );
        this.containerLayout.setTag(null);
        this.secondButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.indicatorView = (View) bindings[2];
        this.indicatorView.setTag(null);
        this.footerView = (View) bindings[3];
        this.footerView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // invalidateAll replaces the all-ones start value with 0x20. Both masks in executeBindings
        // include 0x20, so the first pass sets every visibility.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset under the lock, so a change arriving during this pass sets
        // bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GuideViewModel vm = this.mViewModel;
        int vmShowOtherImagesOptions;
        int vmGuideStartedVisibility;
        int vmShowPromptViewVISIBLEViewGONE;

        // 0x33 covers every bit either value depends on. 0x31 adds the guide step bit to the model
        // and refresh bits, and 0x32 adds the prompt bit.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Integer> vmGuideStep = vm != null ? vm.getGuideStep() : null;
                // Registering in slot 0 routes later changes of this LiveData to onFieldChange
                // with localFieldId 0.
                updateLiveDataRegistration(0, vmGuideStep);
                // A null model, LiveData or value unboxes to 0, which counts as the guide not
                // started. Example: step 2 makes guideStarted and lastGuideStep true, so all three
                // views become VISIBLE. Step 1 shows the indicator and footer but hides the second
                // button.
                int vmGuideStepValue = ViewDataBinding.safeUnbox(vmGuideStep != null ? vmGuideStep.getValue() : null);
                boolean guideStarted = vmGuideStepValue != 0;
                boolean lastGuideStep = vmGuideStepValue == 2;
                if ((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= guideStarted ? 512L : 256L;
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= lastGuideStep ? 2048L : 1024L;
                }
                // second button only on the last guide step (2)
                vmShowOtherImagesOptions = lastGuideStep ? View.VISIBLE : View.GONE;
                // indicator and footer once the guide has left step 0
                vmGuideStartedVisibility = guideStarted ? View.VISIBLE : View.GONE;
            } else {
                vmShowOtherImagesOptions = 0;
                vmGuideStartedVisibility = 0;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> vmShowPrompt = vm != null ? vm.getShowPrompt() : null;
                updateLiveDataRegistration(1, vmShowPrompt);
                // A null prompt value unboxes to false, which hides containerLayout.
                boolean vmShowPromptValue = ViewDataBinding.safeUnbox(vmShowPrompt != null ? vmShowPrompt.getValue() : null);
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= vmShowPromptValue ? 128L : 64L;
                }
                vmShowPromptViewVISIBLEViewGONE = vmShowPromptValue ? View.VISIBLE : View.GONE;
            } else {
                vmShowPromptViewVISIBLEViewGONE = 0;
            }
        } else {
            vmShowPromptViewVISIBLEViewGONE = 0;
            vmShowOtherImagesOptions = 0;
            vmGuideStartedVisibility = 0;
        }

        // Each view is set only when a bit it depends on is dirty, so a guide step change leaves
        // containerLayout untouched.
        if ((dirtyFlags & 0x32L) != 0) {
            this.containerLayout.setVisibility(vmShowPromptViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.secondButton.setVisibility(vmShowOtherImagesOptions);
            this.indicatorView.setVisibility(vmGuideStartedVisibility);
            this.footerView.setVisibility(vmGuideStartedVisibility);
        }
    }

    /**
     * Stores the activity without setting a dirty bit or requesting a rebind, so on its own it
     * changes no view.
     */
    @Override
    public void setActivity(@Nullable TormeFenActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is guideStep and 1 is
        // showPrompt.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveDataFlag(fieldId);
            case 1 :
                return onChangeModelFlag(fieldId);
        }
        return false;
    }
    /**
     * Handles slot 1, the showPrompt LiveData. fieldId 0 marks bit 0x2 and returns true, which
     * schedules a rebind; any other id returns false.
     */
    public final boolean onChangeModelFlag(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 0, the guideStep LiveData, where fieldId 0 marks bit 0x1.
     */
    public final boolean onChangeLiveDataFlag(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GuideViewModel viewModel) {
        // Bit 0x10 is in both masks, so on the next pass both LiveData are read and registered
        // again from the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x20 alone is enough because every mask in
                // executeBindings contains it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
