/*
 * Binds the save screen's layout to two view models and a fragment. Setters store the objects and
 * set bits in mDirtyFlags. executeBindings later reads those bits to choose which views to
 * refresh. The save status LiveData decides which icons, the progress bar and the rounded
 * container are shown, and the status text LiveData fills the hint text. The options model
 * supplies the overlay, title, subtitle and subtitle icon. Eight click listeners carry fixed ids
 * back into onItemClick, which forwards each click to the fragment read at click time. A nested
 * binding from the view stub is refreshed at the end of each pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bitmap.ShareTarget;
import app.edit.save.EditSaveViewModel;
import app.edit.viewmodel.SavePhotoViewModel;
import app.ui.click.PositionClickListener;

import com.elmerio.photoeditor.edit.ui.save.EditSaveFragment;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import photoeditor.collage.maker.photo.editor.R;

public class EditSaveFragmentBindingImpl extends EditSaveBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Null because the layout includes no other bound layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 15 to 24 of the bindings array, so mapBindings can place views that
     * have ids but no binding expressions.
     */
    public static final SparseIntArray sViewsWithIds;

    // Bits of the bindings that still have to be applied
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array, the layout root.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Each listener is created once with a fixed callback id and is attached to its view only when
     * the all-bits flag 0x20 is set.
     */
    public final View.OnClickListener mClickListenerOne;
    public final View.OnClickListener mClickListenerTwo;
    public final View.OnClickListener mClickListenerThree;
    public final View.OnClickListener mClickListenerFour;
    public final View.OnClickListener mClickListenerFive;
    public final View.OnClickListener mClickListenerSix;
    public final View.OnClickListener mClickListenerSeven;
    public final View.OnClickListener mClickListenerEight;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_title, 15);
        sViewsWithIds.put(R.id.img_save, 16);
        sViewsWithIds.put(R.id.view_line, 17);
        sViewsWithIds.put(R.id.tv_share, 18);
        sViewsWithIds.put(R.id.ad_container, 19);
        sViewsWithIds.put(R.id.ad_container_old, 20);
        sViewsWithIds.put(R.id.ad_fb_group, 21);
        sViewsWithIds.put(R.id.tv_try_again, 22);
        sViewsWithIds.put(R.id.fl_preview, 23);
        sViewsWithIds.put(R.id.img_preview, 24);
    }

    public EditSaveFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 is the size of the bindings array: slot 0 is the root, slots 1 to 14 hold views that
        // carry binding expressions, and slots 15 to 24 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private EditSaveFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching LiveData slot 0 (save status)
        // and slot 1 (status text) used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[19]
                , (FrameLayout) bindings[20]
                , new androidx.databinding.ViewStubProxy((ViewStub) bindings[21])
                , (View) bindings[6]
                , (RoundedConstraintLayout) bindings[14]
                , (View) bindings[8]
                , (View) bindings[15]
                , (FrameLayout) bindings[23]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[24]
                , (ImageView) bindings[16]
                , (ImageView) bindings[11]
                , (ImageView) bindings[10]
                , (ImageView) bindings[13]
                , (ImageView) bindings[12]
                , (ImageView) bindings[3]
                , (ProgressBar) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[18]
                , (TextView) bindings[5]
                , (TextView) bindings[22]
                , (View) bindings[17]
        );
        // Links the stub proxy to this binding, so a layout it inflates can be bound as a child of
        // this one.
        this.itemsObservable.setContainingBinding(this);
        // Clears the tags used to locate bound views during mapping, leaving the views untagged.
        this.divider.setTag(null);
        this.roundedContainer.setTag(null);
        this.overlay.setTag(null);
        this.iconShare.setTag(null);
        this.iconSave.setTag(null);
        this.iconCrop.setTag(null);
        this.iconRotate.setTag(null);
        this.iconFlip.setTag(null);
        this.iconAdjust.setTag(null);
        this.iconDone.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids follow the views they are attached to in executeBindings: 1 share, 2 save, 3
        // divider, 4 overlay, 5 rotate, 6 crop, 7 adjust, 8 flip.
        mClickListenerOne = new PositionClickListener(this, 1);
        mClickListenerTwo = new PositionClickListener(this, 5);
        mClickListenerThree = new PositionClickListener(this, 2);
        mClickListenerFour = new PositionClickListener(this, 6);
        mClickListenerFive = new PositionClickListener(this, 7);
        mClickListenerSix = new PositionClickListener(this, 3);
        mClickListenerSeven = new PositionClickListener(this, 8);
        mClickListenerEight = new PositionClickListener(this, 4);
        invalidateAll();
    }

    // Forwards the click registered under callbackId to the fragment
    @Override
    public final void onItemClick(int callbackId, View view) {
        // The fragment is read at click time, so a click before setFragment, or after it was set
        // to null, does nothing. Ids 5, 6 and 8 (rotate, crop and flip icons) call shareTo with a
        // ShareTarget singleton, and the other ids call one fragment method each.
        switch (callbackId) {
            case 5: {
                EditSaveFragment editSaveFragment = this.mFragment;
                boolean editSaveFragmentJavaLangObjectNull = (editSaveFragment != null);
                if (editSaveFragmentJavaLangObjectNull) {
                    editSaveFragment.shareTo(ShareTarget.InstagramTarget.INSTANCE);
                }
                break;
            }
            case 6: {
                EditSaveFragment editSaveFragment = this.mFragment;
                boolean editSaveFragmentJavaLangObjectNull = (editSaveFragment != null);
                if (editSaveFragmentJavaLangObjectNull) {
                    editSaveFragment.shareTo(ShareTarget.FacebookTarget.INSTANCE);
                }
                break;
            }
            case 7: {
                EditSaveFragment editSaveFragment = this.mFragment;
                boolean editSaveFragmentJavaLangObjectNull = (editSaveFragment != null);
                if (editSaveFragmentJavaLangObjectNull) {
                    editSaveFragment.onAdjustClick();
                }
                break;
            }
            case 8: {
                EditSaveFragment editSaveFragment = this.mFragment;
                boolean editSaveFragmentJavaLangObjectNull = (editSaveFragment != null);
                if (editSaveFragmentJavaLangObjectNull) {
                    editSaveFragment.shareTo(ShareTarget.DefaultTarget.INSTANCE);
                }
                break;
            }
            case 1: {
                EditSaveFragment editSaveFragment = this.mFragment;
                boolean editSaveFragmentJavaLangObjectNull = (editSaveFragment != null);
                if (editSaveFragmentJavaLangObjectNull) {
                    editSaveFragment.onShareClick();
                }
                break;
            }
            case 2: {
                EditSaveFragment editSaveFragment = this.mFragment;
                boolean editSaveFragmentJavaLangObjectNull = (editSaveFragment != null);
                if (editSaveFragmentJavaLangObjectNull) {
                    editSaveFragment.onSaveClick();
                }
                break;
            }
            case 3: {
                EditSaveFragment editSaveFragment = this.mFragment;
                boolean editSaveFragmentJavaLangObjectNull = (editSaveFragment != null);
                if (editSaveFragmentJavaLangObjectNull) {
                    editSaveFragment.onDividerClick();
                }
                break;
            }
            case 4: {
                EditSaveFragment editSaveFragment = this.mFragment;
                boolean editSaveFragmentJavaLangObjectNull = (editSaveFragment != null);
                if (editSaveFragmentJavaLangObjectNull) {
                    editSaveFragment.onOverlayClick();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Dirty bits: 0x1 save status value changed, 0x2 status text changed, 0x4 fragment set,
        // 0x8 options set, 0x10 settings set, 0x20 everything. The masks below combine them, for
        // example 0x31 is status, settings or all. No mask tests 0x4, because the fragment is read
        // only in onItemClick.
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are updated
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SavePhotoViewModel localOptions = this.mSaveOptions;
        EditSaveViewModel localSettings = this.mSaveSettings;
        String settingsToastTextString = null;
        boolean settingsOperateEnableBoolean = false;
        int optionsTitleRes = 0;
        boolean settingsOperateVisibleBoolean = false;
        boolean settingsOperateGoneBoolean = false;
        int settingsStartVisibility = 0;
        int localOptionsVisibility = 0;
        boolean optionsVisibleBoolean = false;
        int optionsSubtitleRes = 0;
        Drawable optionsIcon = null;
        int settingsShareTargetInt = 0;
        Drawable optionsBackground = null;

        // 0x28 means the options model was replaced or everything is invalid. A null model leaves
        // the defaults: zero resource ids, null drawables, and the overlay and subtitle gone.
        if ((dirtyFlags & 0x28L) != 0) {

            if (localOptions != null) {
                // read the options
                optionsSubtitleRes = localOptions.getFeatureTextRes();
                optionsBackground = localOptions.getBackgroundDrawable();
                optionsTitleRes = localOptions.getActionTextRes();
                optionsVisibleBoolean = localOptions.getShowFeature();
                optionsIcon = localOptions.getIconDrawable();
            }
            // The 0x40 and 0x80 branch bits go only into the local copy; mDirtyFlags is not
            // touched.
            if ((dirtyFlags & 0x28L) != 0) {
                if (optionsVisibleBoolean) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read options.visible ? VISIBLE : GONE
            localOptionsVisibility = optionsVisibleBoolean ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x33L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                // read settings.getShareState()
                LiveData<Integer> settingsOperateEnableLiveDataInt = null;
                if (localSettings != null) {
                    settingsOperateEnableLiveDataInt = localSettings.getSaveStatus();
                }
                // Registers the current status LiveData in slot 0, so a later value change reaches
                // onFieldChange and sets bit 0x1. A null settings object passes null here.
                this.updateLiveDataRegistration(0, settingsOperateEnableLiveDataInt);

                Integer value = settingsOperateEnableLiveDataInt != null ? settingsOperateEnableLiveDataInt.getValue() : null;
                // A null LiveData or a null value unboxes to 0, the start state. Worked values: 0
                // shows, among these views, only the progress bar; 1 shows share, save, crop,
                // rotate, flip and adjust; 2 shows share, save, done and the rounded container.
                final int settingsValue = ViewDataBinding.safeUnbox(value);
                settingsOperateEnableBoolean = settingsValue == 2;
                settingsOperateVisibleBoolean = settingsValue != 0;
                settingsOperateGoneBoolean = settingsValue == 1;
                boolean settingsStartBoolean = settingsValue == 0;

                if ((dirtyFlags & 0x31L) != 0) {
                    if (settingsOperateEnableBoolean) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (settingsStartBoolean) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                settingsStartVisibility = settingsStartBoolean ? View.VISIBLE : View.GONE;

            }
            if ((dirtyFlags & 0x32L) != 0) {

                // read settings.getToastText()
                LiveData<String> settingsToastTextLiveDataString = null;
                if (localSettings != null) {
                    settingsToastTextLiveDataString = localSettings.getSaveStatusText();
                }
                // Slot 1 observes the status text the same way, and its changes set bit 0x2.
                this.updateLiveDataRegistration(1, settingsToastTextLiveDataString);

                if (settingsToastTextLiveDataString != null) {
                    settingsToastTextString = settingsToastTextLiveDataString.getValue();
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {

                // read settings.getShareTargetIconRes()
                if (localSettings != null) {
                    // The returned index is used below as a drawable resource id for iconAdjust.
                    // It is not observed, so it changes only when settings are set again or
                    // everything is invalidated.
                    settingsShareTargetInt = localSettings.getShareTypeIndex();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.divider.setEnabled(settingsOperateVisibleBoolean);
            // INVISIBLE rather than GONE keeps the rounded container's space in the layout for
            // every state other than 2.
            this.roundedContainer.setVisibility(settingsOperateEnableBoolean ? View.VISIBLE : View.INVISIBLE);
            this.iconShare.setVisibility(settingsOperateVisibleBoolean ? View.VISIBLE : View.GONE);
            this.iconSave.setVisibility(settingsOperateVisibleBoolean ? View.VISIBLE : View.GONE);
            this.iconCrop.setVisibility(settingsOperateGoneBoolean ? View.VISIBLE : View.GONE);
            this.iconRotate.setVisibility(settingsOperateGoneBoolean ? View.VISIBLE : View.GONE);
            this.iconFlip.setVisibility(settingsOperateGoneBoolean ? View.VISIBLE : View.GONE);
            this.iconAdjust.setVisibility(settingsOperateGoneBoolean ? View.VISIBLE : View.GONE);
            this.iconDone.setVisibility(settingsOperateEnableBoolean ? View.VISIBLE : View.GONE);
            this.progressBar.setVisibility(settingsStartVisibility);
        }
        // The listeners never change, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x20L) != 0) {
            this.divider.setOnClickListener(this.mClickListenerSix);
            this.overlay.setOnClickListener(this.mClickListenerEight);
            this.iconShare.setOnClickListener(this.mClickListenerOne);
            this.iconSave.setOnClickListener(this.mClickListenerThree);
            this.iconCrop.setOnClickListener(this.mClickListenerFour);
            this.iconRotate.setOnClickListener(this.mClickListenerTwo);
            this.iconFlip.setOnClickListener(this.mClickListenerSeven);
            this.iconAdjust.setOnClickListener(this.mClickListenerFive);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.overlay.setBackground(optionsBackground);
            this.overlay.setVisibility(localOptionsVisibility);
            this.titleText.setText(optionsTitleRes);
            // put the icon at the start, keep the other compound drawables
            androidx.databinding.adapters.TextViewBindingAdapter.setIntrinsicBounds(optionsIcon);
            Drawable[] subtitleDrawables = this.subtitleText.getCompoundDrawablesRelative();
            this.subtitleText.setCompoundDrawablesRelative(optionsIcon, subtitleDrawables[1], subtitleDrawables[2],
                    subtitleDrawables[3]);
            this.subtitleText.setText(optionsSubtitleRes);
            this.subtitleText.setVisibility(localOptionsVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.iconAdjust.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconAdjust.getContext(), settingsShareTargetInt));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, settingsToastTextString);
        }
        // The stub's binding is null until the stub inflates a bound layout. Once present, it is
        // executed in the same pass so it stays in step with this one.
        ViewDataBinding itemsBinding = this.itemsObservable.getBinding();
        if (itemsBinding != null) {
            executeBindingsOn(itemsBinding);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 instead of OR-ing is enough, because every mask in executeBindings
            // includes 0x20. requestRebind then schedules the pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after any setter or
        // observed change.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData changes, and returning true asks for a rebind. Slot 0
        // is the status LiveData and slot 1 the text LiveData; any other slot returns false.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData shareState = (androidx.lifecycle.MutableLiveData) object;
                return onChangeShareState(fieldId);
            }
            case 1: {
                LiveData<?> toastText = (LiveData<?>) object;
                return onChangeViewModel(fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 0x1, which makes executeBindings re-read the status and redo the
     * icon and progress visibility. Other ids return false.
     */
    public final boolean onChangeShareState(int fieldId) {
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

    /**
     * Works like the status handler: fieldId 0 sets bit 0x2, which refreshes only hintText.
     */
    public final boolean onChangeViewModel(int fieldId) {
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
    public void setFragment(EditSaveFragment Fragment) {

        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setSaveOptions(SavePhotoViewModel SaveOptions) {
        this.mSaveOptions = SaveOptions;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setSaveSettings(EditSaveViewModel SaveSettings) {
        this.mSaveSettings = SaveSettings;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

}
