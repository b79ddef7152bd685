/*
 * Keeps a camera screen's buttons, icons and alphas in step with a CameraViewModel and routes
 * their clicks to a CameraHomeFragment. Setters and LiveData change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * re-registers each affected LiveData and pushes only the changed values to the views. Ten
 * PositionClickListener instances carry fixed ids into onItemClick, which calls the fragment
 * method for that id. The viewModel and fragment fields are shared by these paths, and the
 * constructor must end with invalidateAll so the first pass binds everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.beauty.CameraHomeViewModel;
import app.beauty.CameraViewModel;
import app.ui.click.PositionClickListener;

import com.elmerio.photoeditor.camera.CameraHomeFragment;
import com.elmerio.photoeditor.edit.opengl.GLImageView;
import com.elmerio.photoeditor.widget.GridPreview;


import photoeditor.collage.maker.photo.editor.R;

/**
 * Implementing ItemClickCallback lets the listeners built in the constructor call back into
 * onItemClick on this same object.
 */
public class CameraBinding extends CameraHomeBaseBinding implements PositionClickListener.ItemClickCallback {

    // region Init
    @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to fixed slots 17 to 36 of the array that mapBindings fills; the
     * private constructor reads views back from those same slots, so an entry here and the cast at
     * its slot must change together.
     */
    public static final SparseIntArray sViewsWithIds;

    // Bits 0-13: view model LiveData, 0x8000: view model, 0x10000: fragment, 0x20000: full rebind.
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewFinder, 17);
        sViewsWithIds.put(R.id.grid_view, 18);
        sViewsWithIds.put(R.id.ll_filter_name, 19);
        sViewsWithIds.put(R.id.tv_filter_name, 20);
        sViewsWithIds.put(R.id.tv_filter_group_name, 21);
        sViewsWithIds.put(R.id.camera_message_view, 22);
        sViewsWithIds.put(R.id.camera_toast_view, 23);
        sViewsWithIds.put(R.id.camera_toast_textview, 24);
        sViewsWithIds.put(R.id.space_focus_left, 25);
        sViewsWithIds.put(R.id.space_focus_top, 26);
        sViewsWithIds.put(R.id.focus_image, 27);
        sViewsWithIds.put(R.id.top_mask, 28);
        sViewsWithIds.put(R.id.bottom_mask, 29);
        sViewsWithIds.put(R.id.left_mask, 30);
        sViewsWithIds.put(R.id.right_mask, 31);
        sViewsWithIds.put(R.id.top_panel, 32);
        sViewsWithIds.put(R.id.bottom_panel, 33);
        sViewsWithIds.put(R.id.bottom_container, 34);
        sViewsWithIds.put(R.id.camera_more_layout, 35);
        sViewsWithIds.put(R.id.camera_more_menu_arrow, 36);
    }

    /**
     * mapBindings walks the inflated view and fills a 37-element array (slots 0 to 36), which the
     * private constructor then unpacks into typed fields.
     */
    public CameraBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 37, sIncludes, sViewsWithIds));
    }

    private CameraBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 14 is the number of LiveData slots this binding observes, matching local field ids 0 to
        // 13 in onFieldChange and the slots registered in executeBindings; each cast below must
        // match the view actually found at that array index.
        super(bindingComponent, view, 14
                , (FrameLayout) bindings[34]
                , (View) bindings[29]
                , (View) bindings[33]
                , (ImageView) bindings[1]
                , (Button) bindings[16]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[22]
                , (LinearLayout) bindings[35]
                , (ImageView) bindings[36]
                , (View) bindings[6]
                , (TextView) bindings[24]
                , (ConstraintLayout) bindings[23]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[27]
                , (GridPreview) bindings[18]
                , (View) bindings[30]
                , (LinearLayout) bindings[19]
                , (ImageView) bindings[14]
                , (ImageView) bindings[8]
                , (ImageView) bindings[11]
                , (TextView) bindings[15]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[10]
                , (View) bindings[31]
                , (Space) bindings[25]
                , (Space) bindings[26]
                , (View) bindings[28]
                , (View) bindings[32]
                , (TextView) bindings[21]
                , (TextView) bindings[20]
                , (GLImageView) bindings[17]);
        // Clears whatever tag each expression- or click-bound view carried once mapping is done,
        // so these views hold a null tag afterwards.
        leftButton.setTag(null);
        rightButton.setTag(null);
        thumbImage.setTag(null);
        galleryButton.setTag(null);
        settingsButton.setTag(null);
        switchButton.setTag(null);
        divider.setTag(null);
        bottomLayout.setTag(null);
        ratioImage.setTag(null);
        timerImage.setTag(null);
        hdrImage.setTag(null);
        countText.setTag(null);
        statusText.setTag(null);
        labelText.setTag(null);
        topLayout.setTag(null);
        midLayout.setTag(null);
        bottomBarLayout.setTag(null);
        // Stores this binding on the root view under the library's dataBinding id, so code holding
        // only the view can look the binding up again.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each listener carries a fixed id that onItemClick switches on; the id, not the field
        // name, decides the action, e.g. mCallback7 has id 1, is attached to leftButton, and so a
        // tap there calls fragment.onBackClick().
        mCallback1 = new PositionClickListener(this, 9);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 10);
        mCallback4 = new PositionClickListener(this, 7);
        mCallback5 = new PositionClickListener(this, 8);
        mCallback6 = new PositionClickListener(this, 5);
        mCallback7 = new PositionClickListener(this, 1);
        mCallback8 = new PositionClickListener(this, 6);
        mCallback9 = new PositionClickListener(this, 3);
        mCallback10 = new PositionClickListener(this, 4);
        // Must come last: it marks a full rebind so the first executeBindings attaches the
        // listeners created just above and loads every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which also replaces the initial -1; 0x20000 alone is enough
            // because every block in executeBindings includes that bit in its mask.
            mDirtyFlags = 131072L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the fragment bit 0x10000, even though
            // executeBindings updates no view for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // slot n maps to dirty bit 1 << n, e.g. slot 3 to 0x8. The handler names do not describe
        // the slot contents, so go by the slot number. A true result makes the base class schedule
        // a rebind; ids outside 0 to 13 return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelActive(fieldId);
            case 1:
                return onChangeFragmentState(fieldId);
            case 2:
                return onChangeViewModelSelected(fieldId);
            case 3:
                return onChangeViewModelProgress(fieldId);
            case 4:
                return onChangeViewModelLoading(fieldId);
            case 5:
                return onChangeViewModelTitle(fieldId);
            case 6:
                return onChangeViewModelCount(fieldId);
            case 7:
                return onChangeViewModelFilter(fieldId);
            case 8:
                return onChangeViewModelDirty(fieldId);
            case 9:
                return onChangeViewModelEnabled(fieldId);
            case 10:
                return onChangeViewModelIndex(fieldId);
            case 11:
                return onChangeViewModelVisible(fieldId);
            case 12:
                return onChangeViewModelHidden(fieldId);
            case 13:
                return onChangeViewModelEditing(fieldId);
        }
        return false;
    }

    /**
     * Slot 3, the getBackIcon LiveData; only fieldId 0 marks it dirty, any other id returns false
     * and schedules nothing.
     */
    public final boolean onChangeViewModelProgress(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, the getGalleryEnabled LiveData.
     */
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 12, the getFlashIcon LiveData.
     */
    public final boolean onChangeViewModelHidden(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, the getGridIcon LiveData.
     */
    public final boolean onChangeViewModelLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, the getGridEnabled LiveData, not a fragment property.
     */
    public final boolean onChangeFragmentState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11, the getRightButtonVisible LiveData.
     */
    public final boolean onChangeViewModelVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, the getDividerVisible LiveData.
     */
    public final boolean onChangeViewModelSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9, the getSettingsEnabled LiveData.
     */
    public final boolean onChangeViewModelEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, the getLensIcon LiveData.
     */
    public final boolean onChangeViewModelCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10, the getMoreIcon LiveData.
     */
    public final boolean onChangeViewModelIndex(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, the getTimerIcon LiveData.
     */
    public final boolean onChangeViewModelFilter(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0, the getTimerMode LiveData.
     */
    public final boolean onChangeViewModelActive(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 13, the getTouchIcon LiveData.
     */
    public final boolean onChangeViewModelEditing(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8, the getTouchEnabled LiveData.
     */
    public final boolean onChangeViewModelDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }
    // endregion

    // region Update UI
    @Override
    public void executeBindings() {
        // Taking and clearing the flags in one locked step means a change arriving while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every block in this pass works against the same view model,
        // even if setViewModel runs meanwhile.
        final CameraViewModel viewModelValue = viewModel;
        float settingsButtonAlpha;
        int dividerVisibility;
        int leftButtonIcon;
        boolean galleryButtonEnabled;
        float galleryButtonAlpha;
        int settingsButtonIcon;
        int galleryButtonIcon;
        int hdrImageIcon;
        float statusTextAlpha;
        int rightButtonVisibility;
        boolean settingsButtonEnabled;
        float ratioAlpha;
        int switchButtonIcon;
        int timerImageIcon;
        int ratioImageIcon;
        float hdrAlpha;
        // 0x2BFFF is bits 0 to 13 plus 0x8000 and 0x20000; a pass caused only by setFragment
        // (0x10000) skips all value work.
        if ((dirtyFlags & 0x2BFFFL) != 0) {
            // Each block's mask is its slot bit plus 0x8000 and 0x20000, so it runs when that
            // LiveData changed, the view model was replaced, or everything was invalidated.
            if ((dirtyFlags & 0x28001L) != 0) {
                LiveData<CameraViewModel.TimerMode> statusState = null;
                if (viewModelValue != null) {
                    statusState = viewModelValue.getTimerMode();
                }
                // Re-points slot 0's observer at the current LiveData; passing null when there is
                // no view model drops the old observer, so a replaced view model stops driving
                // these views.
                updateLiveDataRegistration(0, statusState);
                CameraViewModel.TimerMode statusStateValue = null;
                if (statusState != null) {
                    statusStateValue = statusState.getValue();
                }
                // A null TimerMode counts as 0, so with no view model statusActive is false and
                // statusText gets alpha 0.5; any positive value gives 1.0.
                boolean statusActive = (statusStateValue != null ? statusStateValue.getValue() : 0) > 0;
                if ((dirtyFlags & 0x28001L) != 0) {
                    dirtyFlags |= statusActive ? 0x800000L : 0x400000L;
                }
                statusTextAlpha = statusActive ? 1.0f : 0.5f;
            } else {
                // Default only for definite assignment; statusText's setter uses the same 0x28001
                // mask, so this 0 never reaches the view. The same holds for every else-branch
                // default below.
                statusTextAlpha = 0.0f;
            }

            if ((dirtyFlags & 0x28002L) != 0) {
                LiveData<Boolean> ratioEnabled = null;
                if (viewModelValue != null) {
                    ratioEnabled = viewModelValue.getGridEnabled();
                }
                updateLiveDataRegistration(1, ratioEnabled);
                // safeUnbox turns a null Boolean into false, so a missing value shows ratioImage
                // and countText at 0.5 alpha.
                boolean ratioEnabledValue = ViewDataBinding.safeUnbox(ratioEnabled != null ? ratioEnabled.getValue() : null);
                if ((dirtyFlags & 0x28002L) != 0) {
                    dirtyFlags |= ratioEnabledValue ? 0x20000000L : 0x10000000L;
                }
                ratioAlpha = ratioEnabledValue ? 1.0f : 0.5f;
            } else {
                ratioAlpha = 0.0f;
            }

            if ((dirtyFlags & 0x28004L) != 0) {
                LiveData<Boolean> dividerVisible = null;
                if (viewModelValue != null) {
                    dividerVisible = viewModelValue.getDividerVisible();
                }
                updateLiveDataRegistration(2, dividerVisible);
                boolean dividerVisibleValue = ViewDataBinding.safeUnbox(dividerVisible != null ? dividerVisible.getValue() : null);
                if ((dirtyFlags & 0x28004L) != 0) {
                    dirtyFlags |= dividerVisibleValue ? 0x80000000L : 0x40000000L;
                }
                // False or null hides the divider with GONE, so it also takes no layout space.
                dividerVisibility = dividerVisibleValue ? View.VISIBLE : View.GONE;
            } else {
                dividerVisibility = 0;
            }

            if ((dirtyFlags & 0x28008L) != 0) {
                LiveData<Integer> leftButtonIconData = null;
                if (viewModelValue != null) {
                    leftButtonIconData = viewModelValue.getBackIcon();
                }
                updateLiveDataRegistration(3, leftButtonIconData);
                // A null Integer unboxes to 0, which is then handed to setImageResource
                // as the icon.
                leftButtonIcon = ViewDataBinding.safeUnbox(leftButtonIconData != null ? leftButtonIconData.getValue() : null);
            } else {
                leftButtonIcon = 0;
            }

            if ((dirtyFlags & 0x28010L) != 0) {
                LiveData<Integer> ratioIconData = null;
                if (viewModelValue != null) {
                    ratioIconData = viewModelValue.getGridIcon();
                }
                updateLiveDataRegistration(4, ratioIconData);
                // Same null-to-0 rule as the back icon above.
                ratioImageIcon = ViewDataBinding.safeUnbox(ratioIconData != null ? ratioIconData.getValue() : null);
            } else {
                ratioImageIcon = 0;
            }

            if ((dirtyFlags & 0x28020L) != 0) {
                LiveData<Boolean> galleryEnabled = null;
                if (viewModelValue != null) {
                    galleryEnabled = viewModelValue.getGalleryEnabled();
                }
                updateLiveDataRegistration(5, galleryEnabled);
                galleryButtonEnabled = ViewDataBinding.safeUnbox(galleryEnabled != null ? galleryEnabled.getValue() : null);
                if ((dirtyFlags & 0x28020L) != 0) {
                    dirtyFlags |= galleryButtonEnabled ? 0x2000000L : 0x1000000L;
                }
                // A disabled gallery button fades to 0.4, not the 0.5 used by the other toggles;
                // the same boolean also drives setEnabled below.
                galleryButtonAlpha = galleryButtonEnabled ? 1.0f : 0.4f;
            } else {
                galleryButtonEnabled = false;
                galleryButtonAlpha = 0.0f;
            }

            if ((dirtyFlags & 0x28040L) != 0) {
                LiveData<Integer> settingsIconData = null;
                if (viewModelValue != null) {
                    settingsIconData = viewModelValue.getLensIcon();
                }
                updateLiveDataRegistration(6, settingsIconData);
                settingsButtonIcon = ViewDataBinding.safeUnbox(settingsIconData != null ? settingsIconData.getValue() : null);
            } else {
                settingsButtonIcon = 0;
            }

            if ((dirtyFlags & 0x28080L) != 0) {
                LiveData<Integer> timerIconData = null;
                if (viewModelValue != null) {
                    timerIconData = viewModelValue.getTimerIcon();
                }
                updateLiveDataRegistration(7, timerIconData);
                timerImageIcon = ViewDataBinding.safeUnbox(timerIconData != null ? timerIconData.getValue() : null);
            } else {
                timerImageIcon = 0;
            }

            if ((dirtyFlags & 0x28100L) != 0) {
                LiveData<Boolean> hdrEnabled = null;
                if (viewModelValue != null) {
                    // getTouchEnabled drives the alpha of both hdrImage and labelText.
                    hdrEnabled = viewModelValue.getTouchEnabled();
                }
                updateLiveDataRegistration(8, hdrEnabled);
                boolean hdrEnabledValue = ViewDataBinding.safeUnbox(hdrEnabled != null ? hdrEnabled.getValue() : null);
                if ((dirtyFlags & 0x28100L) != 0) {
                    dirtyFlags |= hdrEnabledValue ? 0x8000000L : 0x4000000L;
                }
                hdrAlpha = hdrEnabledValue ? 1.0f : 0.5f;
            } else {
                hdrAlpha = 0.0f;
            }

            if ((dirtyFlags & 0x28200L) != 0) {
                LiveData<Boolean> settingsEnabled = null;
                if (viewModelValue != null) {
                    settingsEnabled = viewModelValue.getSettingsEnabled();
                }
                updateLiveDataRegistration(9, settingsEnabled);
                settingsButtonEnabled = ViewDataBinding.safeUnbox(settingsEnabled != null ? settingsEnabled.getValue() : null);
                if ((dirtyFlags & 0x28200L) != 0) {
                    dirtyFlags |= settingsButtonEnabled ? 0x80000L : 0x40000L;
                }
                // Like the gallery button, disabled settings fade to 0.4 and the boolean also
                // drives setEnabled.
                settingsButtonAlpha = settingsButtonEnabled ? 1.0f : 0.4f;
            } else {
                settingsButtonEnabled = false;
                settingsButtonAlpha = 0.0f;
            }

            if ((dirtyFlags & 0x28400L) != 0) {
                LiveData<Integer> switchIconData = null;
                if (viewModelValue != null) {
                    switchIconData = viewModelValue.getMoreIcon();
                }
                updateLiveDataRegistration(10, switchIconData);
                switchButtonIcon = ViewDataBinding.safeUnbox(switchIconData != null ? switchIconData.getValue() : null);
            } else {
                switchButtonIcon = 0;
            }

            if ((dirtyFlags & 0x28800L) != 0) {
                LiveData<Boolean> rightButtonVisible = null;
                if (viewModelValue != null) {
                    rightButtonVisible = viewModelValue.getRightButtonVisible();
                }
                updateLiveDataRegistration(11, rightButtonVisible);
                boolean rightButtonVisibleValue = ViewDataBinding.safeUnbox(rightButtonVisible != null ? rightButtonVisible.getValue() : null);
                if ((dirtyFlags & 0x28800L) != 0) {
                    dirtyFlags |= rightButtonVisibleValue ? 0x200000L : 0x100000L;
                }
                // False or null removes the right button with GONE.
                rightButtonVisibility = rightButtonVisibleValue ? View.VISIBLE : View.GONE;
            } else {
                rightButtonVisibility = 0;
            }

            if ((dirtyFlags & 0x29000L) != 0) {
                LiveData<Integer> galleryIconData = null;
                if (viewModelValue != null) {
                    // The gallery button's icon comes from getFlashIcon, while its enabled state
                    // comes from getGalleryEnabled.
                    galleryIconData = viewModelValue.getFlashIcon();
                }
                updateLiveDataRegistration(12, galleryIconData);
                galleryButtonIcon = ViewDataBinding.safeUnbox(galleryIconData != null ? galleryIconData.getValue() : null);
            } else {
                galleryButtonIcon = 0;
            }

            if ((dirtyFlags & 0x2A000L) != 0) {
                LiveData<Integer> hdrIconData = null;
                if (viewModelValue != null) {
                    hdrIconData = viewModelValue.getTouchIcon();
                }
                updateLiveDataRegistration(13, hdrIconData);
                hdrImageIcon = ViewDataBinding.safeUnbox(hdrIconData != null ? hdrIconData.getValue() : null);
            } else {
                hdrImageIcon = 0;
            }
        } else {
            // With none of 0x2BFFF set, none of the setter blocks below can run either, since each
            // of their masks lies inside 0x2BFFF, so these defaults are never applied to views.
            rightButtonVisibility = 0;
            galleryButtonIcon = 0;
            settingsButtonAlpha = 0.0f;
            settingsButtonEnabled = false;
            switchButtonIcon = 0;
            galleryButtonEnabled = false;
            galleryButtonAlpha = 0.0f;
            ratioAlpha = 0.0f;
            settingsButtonIcon = 0;
            leftButtonIcon = 0;
            dividerVisibility = 0;
            ratioImageIcon = 0;
            timerImageIcon = 0;
            hdrAlpha = 0.0f;
            hdrImageIcon = 0;
            statusTextAlpha = 0.0f;
        }

        // Listeners are attached only on a full rebind; they read fragment at click time, so a
        // later setFragment needs no reattachment.
        if ((dirtyFlags & 0x20000L) != 0) {
            leftButton.setOnClickListener(mCallback7);
            rightButton.setOnClickListener(mCallback3);
            thumbImage.setOnClickListener(mCallback6);
            galleryButton.setOnClickListener(mCallback9);
            settingsButton.setOnClickListener(mCallback10);
            switchButton.setOnClickListener(mCallback2);
            divider.setOnClickListener(mCallback8);
            topLayout.setOnClickListener(mCallback1);
            midLayout.setOnClickListener(mCallback4);
            bottomBarLayout.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x28008L) != 0) {
            leftButton.setImageResource(leftButtonIcon);
        }
        if ((dirtyFlags & 0x28800L) != 0) {
            rightButton.setVisibility(rightButtonVisibility);
        }
        if ((dirtyFlags & 0x28020L) != 0) {
            // View.setAlpha exists from API 11, hence the SDK_INT guard; below that only
            // setEnabled applies.
            if (ViewDataBinding.SDK_INT >= 11) {
                galleryButton.setAlpha(galleryButtonAlpha);
            }
            galleryButton.setEnabled(galleryButtonEnabled);
        }
        if ((dirtyFlags & 0x29000L) != 0) {
            galleryButton.setImageResource(galleryButtonIcon);
        }
        if ((dirtyFlags & 0x28200L) != 0) {
            if (ViewDataBinding.SDK_INT >= 11) {
                settingsButton.setAlpha(settingsButtonAlpha);
            }
            settingsButton.setEnabled(settingsButtonEnabled);
        }
        if ((dirtyFlags & 0x28040L) != 0) {
            settingsButton.setImageResource(settingsButtonIcon);
        }
        if ((dirtyFlags & 0x28400L) != 0) {
            switchButton.setImageResource(switchButtonIcon);
        }
        if ((dirtyFlags & 0x28004L) != 0) {
            divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x28002L) != 0 && ViewDataBinding.SDK_INT >= 11) {
            // ratioAlpha also fades countText, keeping the two views in step.
            ratioImage.setAlpha(ratioAlpha);
            countText.setAlpha(ratioAlpha);
        }
        if ((dirtyFlags & 0x28010L) != 0) {
            ratioImage.setImageResource(ratioImageIcon);
        }
        if ((dirtyFlags & 0x28080L) != 0) {
            timerImage.setImageResource(timerImageIcon);
        }
        if ((dirtyFlags & 0x28100L) != 0 && ViewDataBinding.SDK_INT >= 11) {
            // hdrAlpha also fades labelText.
            hdrImage.setAlpha(hdrAlpha);
            labelText.setAlpha(hdrAlpha);
        }
        if ((dirtyFlags & 0x2A000L) != 0) {
            hdrImage.setImageResource(hdrImageIcon);
        }
        if ((dirtyFlags & 0x28001L) != 0 && ViewDataBinding.SDK_INT >= 11) {
            statusText.setAlpha(statusTextAlpha);
        }
    }

    @Override
    public void setFragment(@Nullable CameraHomeFragment fragment) {
        // The field is read only by onItemClick, so the 0x10000 bit marks the binding pending but
        // changes no view in executeBindings.
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setCameraConfig(@Nullable CameraHomeViewModel cameraConfig) {
    }

    @Override
    public void setViewModel(@Nullable CameraViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8000 is in every block mask, so the next pass re-registers all 14 slots against
            // the new view model, or drops them all when it is null.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    // endregion

    // region Callback
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback10;

    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean viewModelNotNull;
        switch (sourceId) {
            // Id 6 comes from mCallback8 on divider.
            case 6: {
                viewModelNotNull = fragment != null;
                if (viewModelNotNull) fragment.hideMoreMenuIfShown();
                break;
            }
            // Id 7 comes from mCallback4 on midLayout.
            case 7: {
                viewModelNotNull = fragment != null;
                if (viewModelNotNull) fragment.onTimerClick();
                break;
            }
            // Id 8 comes from mCallback5 on bottomBarLayout.
            case 8: {
                viewModelNotNull = fragment != null;
                if (viewModelNotNull) fragment.onTouchClick();
                break;
            }
            // Id 5 comes from mCallback6 on thumbImage.
            case 5: {
                viewModelNotNull = fragment != null;
                if (viewModelNotNull) fragment.onShutterClick();
                break;
            }
            // Id 1 comes from mCallback7 on leftButton.
            case 1: {
                viewModelNotNull = fragment != null;
                if (viewModelNotNull) fragment.onBackClick();
                break;
            }
            // Id 10 comes from mCallback3 on rightButton.
            case 10: {
                viewModelNotNull = fragment != null;
                if (viewModelNotNull) fragment.onTimerEnd();
                break;
            }
            // Id 2 comes from mCallback2 on switchButton.
            case 2: {
                viewModelNotNull = fragment != null;
                if (viewModelNotNull) fragment.toggleMoreMenu();
                break;
            }
            // Id 9 comes from mCallback1 on topLayout.
            case 9: {
                viewModelNotNull = fragment != null;
                if (viewModelNotNull) fragment.onGridClick();
                break;
            }
            // Id 3 comes from mCallback9 on galleryButton.
            case 3: {
                viewModelNotNull = fragment != null;
                if (viewModelNotNull) fragment.onFlashClick();
                break;
            }
            // Id 4 comes from mCallback10 on settingsButton.
            case 4: {
                viewModelNotNull = fragment != null;
                if (viewModelNotNull) fragment.switchCamera();
                break;
            }
        }
    }
    // endregion
}
