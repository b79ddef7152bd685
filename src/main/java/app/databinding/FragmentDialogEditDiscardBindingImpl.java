/*
 * Binds the edit-discard feedback dialog layout to a FeedbackViewModel and an EditDiscardDialog.
 * Seven LiveData<Boolean> flags from the view model drive the views. Six of them each set one
 * checkbox's checked state and the alpha of that checkbox and its label, and some also show or
 * hide an input field or the list. The seventh shows or hides the two divider views. Setters and
 * LiveData observers record changes as bits in mDirtyFlags, and executeBindings later consumes
 * those bits and updates only the affected views. Taps on the twelve checkbox and label views come
 * back through onItemClick with a position, which reads the matching flag and reports it to the
 * dialog as an option number.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import app.dialog.editdiscard.EditDiscardDialog;
import app.dialog.editdiscard.FeedbackViewModel;
import app.ui.click.PositionClickListener;
import photoeditor.collage.maker.photo.editor.R;

public class FragmentDialogEditDiscardBindingImpl extends FragmentDialogEditDiscardBinding implements PositionClickListener.ItemClickCallback {

    // Fields
    public final View.OnClickListener mCallback9;
    /**
     * Each mCallbackN is a PositionClickListener that calls onItemClick with N. executeBindings
     * decides which view gets which N, and the case in onItemClick decides which flag and option
     * number that N reports.
     */
    public final View.OnClickListener mCallback1;
    /**
     * The second divider view has no field in the base class, so it is kept here and shown or
     * hidden together with divider.
     */
    public final View mSeparator;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback5;
    public final ConstraintLayout mRootLayout;
    /**
     * Pending-change bits. 0x1 to 0x40 are the seven LiveData flags in slot order: photo, content,
     * type, effect, other, style, source. 0x80 is the form item, 0x100 the view model and 0x200 a
     * full refresh. It is read and written only inside synchronized(this).
     */
    public long mDirtyFlags;
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback12;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback6;

    /**
     * There are no included layouts, so mapBindings resolves only views of this layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with IDs
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id go in slots 18 to 23 of the bindings array. Slots 0 to 17 are filled
        // from tagged views in the layout.
        sViewsWithIds.put(R.id.layout, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.scrollView, 20);
        sViewsWithIds.put(R.id.bottomlayout, 21);
        sViewsWithIds.put(R.id.btn_confirm, 22);
        sViewsWithIds.put(R.id.btn_nope, 23);
    }

    /**
     * Collects the layout's views into a 24-slot array, one slot per index used below, and hands
     * it to the private constructor.
     */
    public FragmentDialogEditDiscardBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Passes the views to the base binding in the order its constructor expects. The 7 is the
     * number of observable slots, matching indexes 0 to 6 in onFieldChange and
     * updateLiveDataRegistration.
     */
    private FragmentDialogEditDiscardBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(
                component,
                view,
                7,  // bindingCount
                (ConstraintLayout) bindings[21],
                (TextView) bindings[22],
                (TextView) bindings[23],
                (CheckBox) bindings[12],
                (CheckBox) bindings[2],
                (CheckBox) bindings[9],
                (CheckBox) bindings[4],
                (CheckBox) bindings[14],
                (CheckBox) bindings[6],
                (View) bindings[1],
                (EditText) bindings[16],
                (EditText) bindings[11],
                (RoundedConstraintLayout) bindings[18],
                (RecyclerView) bindings[8],
                (ScrollView) bindings[20],
                (TextView) bindings[13],
                (TextView) bindings[3],
                (TextView) bindings[10],
                (TextView) bindings[5],
                (TextView) bindings[15],
                (TextView) bindings[7],
                (TextView) bindings[19]
        );
        // Marks everything dirty until invalidateAll, at the end of the constructor, replaces this
        // with the single full-refresh bit.
        mDirtyFlags = -1L;

        // Clears the layout tags that were used to locate these views; the views stay reachable
        // through their fields.
        this.checkA.setTag(null);
        this.checkB.setTag(null);
        this.checkC.setTag(null);
        this.checkD.setTag(null);
        this.checkE.setTag(null);
        this.checkF.setTag(null);
        this.divider.setTag(null);
        this.inputA.setTag(null);
        this.inputB.setTag(null);
        // The root view is kept only so its lookup tag can be cleared like the others.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mSeparator = (View) bindings[17];
        this.mSeparator.setTag(null);
        this.listView.setTag(null);
        this.labelA.setTag(null);
        this.labelB.setTag(null);
        this.labelC.setTag(null);
        this.labelD.setTag(null);
        this.labelE.setTag(null);
        this.labelF.setTag(null);

        // Set binding tag
        view.setTag(R.id.dataBinding, this);

        // Create click listeners
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback11 = new PositionClickListener(this, 11);
        this.mCallback7 = new PositionClickListener(this, 7);
        this.mCallback4 = new PositionClickListener(this, 4);
        this.mCallback12 = new PositionClickListener(this, 12);
        this.mCallback8 = new PositionClickListener(this, 8);
        this.mCallback5 = new PositionClickListener(this, 5);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback9 = new PositionClickListener(this, 9);
        this.mCallback6 = new PositionClickListener(this, 6);
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback10 = new PositionClickListener(this, 10);

        // This must come after the callbacks are created, because the first executeBindings pass
        // attaches them to the views.
        invalidateAll();
    }

    /**
     * True while any change bit is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x200 alone is enough because every view-update mask below
            // contains it, so the next pass re-reads all seven flags and re-attaches the
            // listeners.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * Stores the dialog that receives option toggles. Its bit 0x80 lies outside every mask in
     * executeBindings, so setting it changes no view; the dialog is read only when a click
     * arrives.
     */
    @Override
    public void setFormItem(EditDiscardDialog formItem) {
        this.mFormItem = formItem;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Replacing the view model sets 0x100, which is in each of the seven 0x3xx masks. The next
     * pass therefore re-reads all seven LiveData values and moves the observer registrations to
     * the new model's LiveData.
     */
    @Override
    public void setFormSection(FeedbackViewModel formSection) {
        this.mFormSection = formSection;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    // Field listeners
    @Override
    public boolean onFieldChange(int index, Object observable, int fieldId) {
        // The index is the slot given to updateLiveDataRegistration, and each slot sets its own
        // bit; for example, slot 3 (effect) sets 0x8. Returning true reports that a rebind is
        // needed, while unknown slots return false.
        switch (index) {
            case 0: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
                return onChangeFlag1(fieldId);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
                return onChangeFlag2(fieldId);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
                return onChangeFlag4(fieldId);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
                return onChangeFlag8(fieldId);
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
                return onChangeFlag16(fieldId);
            }
            case 5: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
                return onChangeFlag32(fieldId);
            }
            case 6: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
                return onChangeFlag64(fieldId);
            }
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, a change of the LiveData value as a whole, sets the bit; any other id is
     * ignored and returns false. The six methods below follow the same rule, each with its own
     * bit.
     */
    public final boolean onChangeFlag1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlag2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlag4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlag8(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlag16(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlag32(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlag64(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock. A change that arrives during the pass sets
     * a fresh bit and leads to another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // The LiveData locals are shared between sections. Every computed value starts at false, 0
        // or 0.0f, and it is only written to a view when its own section ran.
        LiveData<Boolean> liveData = null;
        LiveData<Boolean> styleLiveData = null;
        FeedbackViewModel itemViewModel = this.mFormSection;
        boolean boolValue1 = false;
        float alphaValue2 = 0.0f;
        float alphaValue1 = 0.0f;
        int intValue1 = 0;
        int intValue2 = 0;
        boolean boolValue2 = false;
        float alphaValue3 = 0.0f;
        boolean boolValue3 = false;
        float alphaValue5 = 0.0f;
        int intValue3 = 0;
        float alphaValue6 = 0.0f;
        int intValue4 = 0;
        float alphaValue7 = 0.0f;
        boolean boolValue4 = false;
        boolean boolValue5 = false;
        boolean boolValue6 = false;
        boolean boolValue7 = false;

        // 0x37F covers every LiveData bit plus the view-model and full-refresh bits. A pass caused
        // only by the form-item bit therefore reads nothing.
        if ((dirtyFlags & 0x37FL) != 0L) {
            // The mask 0x301 is the photo bit 0x1, the view-model bit 0x100 and the full-refresh
            // bit 0x200. Each following section uses the same pattern with its own low bit.
            if ((dirtyFlags & 0x301L) != 0L) {
                // With no view model the LiveData stays null, which clears the slot 0 registration
                // and makes the value false.
                if (itemViewModel != null) {
                    liveData = itemViewModel.getPhotoChecked();
                }
                // Registering under slot 0 routes later value changes to onFieldChange case 0, and
                // from there back to bit 0x1.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null Boolean into false, so a missing value reads as
                // unchecked.
                boolValue1 = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((dirtyFlags & 0x301L) != 0L) {
                    dirtyFlags = boolValue1 ?
                            (dirtyFlags | 0x800000L | 0x20000000L) :
                            (dirtyFlags | 0x400000L | 0x10000000L);
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so inputB is shown only while the photo
                // flag is set.
                intValue2 = boolValue1 ? 0 : 8;
                // Unchecked options are dimmed to 60% opacity.
                alphaValue2 = boolValue1 ? 1.0f : 0.6f;
            }

            // Content flag (slot 1, bit 0x2) drives the checked state and alpha of checkB and
            // labelB, with no visibility change.
            if ((dirtyFlags & 0x302L) != 0L) {
                if (itemViewModel != null) {
                    styleLiveData = itemViewModel.getContentChecked();
                }
                updateLiveDataRegistration(1, styleLiveData);
                boolValue2 = ViewDataBinding.safeUnbox(styleLiveData != null ? styleLiveData.getValue() : null);
                if ((dirtyFlags & 0x302L) != 0L) {
                    dirtyFlags = boolValue2 ?
                            (dirtyFlags | 0x2000L) :
                            (dirtyFlags | 0x1000L);
                }
                alphaValue3 = boolValue2 ? 1.0f : 0.6f;
            }

            // Type flag (slot 2, bit 0x4) drives only the visibility of both divider views.
            if ((dirtyFlags & 0x304L) != 0L) {
                if (itemViewModel != null) {
                    liveData = itemViewModel.getTypeChecked();
                }
                updateLiveDataRegistration(2, liveData);
                boolValue5 = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((dirtyFlags & 0x304L) != 0L) {
                    dirtyFlags = boolValue5 ?
                            (dirtyFlags | 0x8000L) :
                            (dirtyFlags | 0x4000L);
                }
                intValue1 = boolValue5 ? 0 : 8;
            }

            // Effect flag (slot 3, bit 0x8) drives checkA and labelA.
            if ((dirtyFlags & 0x308L) != 0L) {
                if (itemViewModel != null) {
                    liveData = itemViewModel.getEffectChecked();
                }
                updateLiveDataRegistration(3, liveData);
                boolValue4 = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((dirtyFlags & 0x308L) != 0L) {
                    dirtyFlags = boolValue4 ?
                            (dirtyFlags | 0x8000000L) :
                            (dirtyFlags | 0x4000000L);
                }
                alphaValue1 = boolValue4 ? 1.0f : 0.6f;
            }

            // Other flag (slot 4, bit 0x10) drives checkF and labelF, plus the visibility of the
            // list.
            if ((dirtyFlags & 0x310L) != 0L) {
                if (itemViewModel != null) {
                    liveData = itemViewModel.getOtherChecked();
                }
                updateLiveDataRegistration(4, liveData);
                boolValue6 = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((dirtyFlags & 0x310L) != 0L) {
                    dirtyFlags = boolValue6 ?
                            (dirtyFlags | 0x80000L | 0x200000L) :
                            (dirtyFlags | 0x40000L | 0x100000L);
                }
                alphaValue5 = boolValue6 ? 1.0f : 0.6f;
                intValue4 = boolValue6 ? 0 : 8;
            }

            // Style flag (slot 5, bit 0x20) drives checkE and labelE, plus the visibility of
            // inputA.
            if ((dirtyFlags & 0x320L) != 0L) {
                if (itemViewModel != null) {
                    styleLiveData = itemViewModel.getStyleChecked();
                }
                updateLiveDataRegistration(5, styleLiveData);
                boolValue3 = ViewDataBinding.safeUnbox(styleLiveData != null ? styleLiveData.getValue() : null);
                if ((dirtyFlags & 0x320L) != 0L) {
                    dirtyFlags = boolValue3 ?
                            (dirtyFlags | 0x800L | 0x20000L) :
                            (dirtyFlags | 0x400L | 0x10000L);
                }
                intValue3 = boolValue3 ? 0 : 8;
                alphaValue6 = boolValue3 ? 1.0f : 0.6f;
            }

            // Source flag (slot 6, bit 0x40) drives checkD and labelD.
            if ((dirtyFlags & 0x340L) != 0L) {
                if (itemViewModel != null) {
                    liveData = itemViewModel.getSourceChecked();
                }
                updateLiveDataRegistration(6, liveData);
                boolValue7 = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((dirtyFlags & 0x340L) != 0L) {
                    dirtyFlags = boolValue7 ?
                            (dirtyFlags | 0x2000000L) :
                            (dirtyFlags | 0x1000000L);
                }
                alphaValue7 = boolValue7 ? 1.0f : 0.6f;
            }
        }

        // Listeners depend on no data, so they are attached only on a full refresh. Each checkbox
        // and its label get adjacent positions, for example checkA 9 and labelA 10, so both report
        // the same option.
        if ((dirtyFlags & 0x200L) != 0L) {
            checkA.setOnClickListener(mCallback9);
            checkB.setOnClickListener(mCallback1);
            checkC.setOnClickListener(mCallback7);
            checkD.setOnClickListener(mCallback3);
            checkE.setOnClickListener(mCallback11);
            checkF.setOnClickListener(mCallback5);
            labelA.setOnClickListener(mCallback10);
            labelB.setOnClickListener(mCallback2);
            labelC.setOnClickListener(mCallback8);
            labelD.setOnClickListener(mCallback4);
            labelE.setOnClickListener(mCallback12);
            labelF.setOnClickListener(mCallback6);
        }

        // Writes the effect values computed above. The mask must match the one used when computing
        // them, or the default values would be written instead.
        if ((dirtyFlags & 0x308L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(checkA, boolValue4);
            // View.setAlpha exists from API level 11, so older builds skip only the dimming.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                checkA.setAlpha(alphaValue1);
                labelA.setAlpha(alphaValue1);
            }
        }

        if ((dirtyFlags & 0x302L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(checkB, boolValue2);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                checkB.setAlpha(alphaValue3);
                labelB.setAlpha(alphaValue3);
            }
        }

        // Example: a photo value of true leaves checkC checked, alpha 1.0 and inputB visible;
        // false or null gives unchecked, 0.6 and gone.
        if ((dirtyFlags & 0x301L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(checkC, boolValue1);
            this.inputB.setVisibility(intValue2);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                checkC.setAlpha(alphaValue2);
                labelC.setAlpha(alphaValue2);
            }
        }

        // Source results go to checkD and labelD.
        if ((dirtyFlags & 0x340L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(checkD, boolValue7);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                checkD.setAlpha(alphaValue7);
                labelD.setAlpha(alphaValue7);
            }
        }

        // Style results go to checkE, labelE and inputA.
        if ((dirtyFlags & 0x320L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(checkE, boolValue3);
            this.inputA.setVisibility(intValue3);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                checkE.setAlpha(alphaValue6);
                labelE.setAlpha(alphaValue6);
            }
        }

        // Other results go to checkF, labelF and the list.
        if ((dirtyFlags & 0x310L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(checkF, boolValue6);
            this.listView.setVisibility(intValue4);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                checkF.setAlpha(alphaValue5);
                labelF.setAlpha(alphaValue5);
            }
        }

        // One visibility value is applied to both dividers, so they always show or hide together.
        if ((dirtyFlags & 0x304L) != 0L) {
            this.divider.setVisibility(intValue1);
            this.mSeparator.setVisibility(intValue1);
        }
    }

    /**
     * Each pair of positions reads one LiveData and passes its current value, with an option
     * number, to the dialog. Positions 1 and 2 give content as option 1, 3 and 4 source as 2, 5
     * and 6 other as 3, 7 and 8 photo as 4, 9 and 10 effect as 5, and 11 and 12 style as 6. No
     * position reports the type flag.
     */
    @Override
    public final void onItemClick(int i, View view) {
        // Positions outside 1 to 12 match no case and do nothing.
        switch (i) {
            case 1:
                EditDiscardDialog editDiscardDialog = this.mFormItem;
                FeedbackViewModel feedbackViewModel = this.mFormSection;
                // Nothing is reported until both the dialog and the view model have been set.
                if ((editDiscardDialog != null) && (feedbackViewModel != null)) {
                    LiveData<Boolean> contentChecked = feedbackViewModel.getContentChecked();
                    if (contentChecked != null) {
                        // The value sent is whatever the LiveData holds when the click is handled;
                        // this method does not change it.
                        editDiscardDialog.onOptionToggled(1, contentChecked.getValue().booleanValue());
                    }
                }
                break;
            case 2:
                EditDiscardDialog editDiscardDialog2 = this.mFormItem;
                FeedbackViewModel feedbackViewModel2 = this.mFormSection;
                if ((editDiscardDialog2 != null) && (feedbackViewModel2 != null)) {
                    LiveData<Boolean> contentChecked2 = feedbackViewModel2.getContentChecked();
                    if (contentChecked2 != null) {
                        editDiscardDialog2.onOptionToggled(1, contentChecked2.getValue().booleanValue());
                    }
                }
                break;
            case 3:
                EditDiscardDialog editDiscardDialog3 = this.mFormItem;
                FeedbackViewModel feedbackViewModel3 = this.mFormSection;
                if ((editDiscardDialog3 != null) && (feedbackViewModel3 != null)) {
                    LiveData<Boolean> sourceChecked = feedbackViewModel3.getSourceChecked();
                    if (sourceChecked != null) {
                        editDiscardDialog3.onOptionToggled(2, sourceChecked.getValue().booleanValue());
                    }
                }
                break;
            case 4:
                EditDiscardDialog editDiscardDialog4 = this.mFormItem;
                FeedbackViewModel feedbackViewModel4 = this.mFormSection;
                if ((editDiscardDialog4 != null) && (feedbackViewModel4 != null)) {
                    LiveData<Boolean> sourceChecked2 = feedbackViewModel4.getSourceChecked();
                    if (sourceChecked2 != null) {
                        editDiscardDialog4.onOptionToggled(2, sourceChecked2.getValue().booleanValue());
                    }
                }
                break;
            case 5:
                EditDiscardDialog editDiscardDialog5 = this.mFormItem;
                FeedbackViewModel feedbackViewModel5 = this.mFormSection;
                if ((editDiscardDialog5 != null) && (feedbackViewModel5 != null)) {
                    LiveData<Boolean> otherChecked = feedbackViewModel5.getOtherChecked();
                    if (otherChecked != null) {
                        editDiscardDialog5.onOptionToggled(3, otherChecked.getValue().booleanValue());
                    }
                }
                break;
            case 6:
                EditDiscardDialog editDiscardDialog6 = this.mFormItem;
                FeedbackViewModel feedbackViewModel6 = this.mFormSection;
                if ((editDiscardDialog6 != null) && (feedbackViewModel6 != null)) {
                    LiveData<Boolean> otherChecked2 = feedbackViewModel6.getOtherChecked();
                    if (otherChecked2 != null) {
                        editDiscardDialog6.onOptionToggled(3, otherChecked2.getValue().booleanValue());
                    }
                }
                break;
            case 7:
                EditDiscardDialog editDiscardDialog7 = this.mFormItem;
                FeedbackViewModel feedbackViewModel7 = this.mFormSection;
                if ((editDiscardDialog7 != null) && (feedbackViewModel7 != null)) {
                    LiveData<Boolean> photoChecked = feedbackViewModel7.getPhotoChecked();
                    if (photoChecked != null) {
                        editDiscardDialog7.onOptionToggled(4, photoChecked.getValue().booleanValue());
                    }
                }
                break;
            case 8:
                EditDiscardDialog editDiscardDialog8 = this.mFormItem;
                FeedbackViewModel feedbackViewModel8 = this.mFormSection;
                if ((editDiscardDialog8 != null) && (feedbackViewModel8 != null)) {
                    LiveData<Boolean> photoChecked2 = feedbackViewModel8.getPhotoChecked();
                    if (photoChecked2 != null) {
                        editDiscardDialog8.onOptionToggled(4, photoChecked2.getValue().booleanValue());
                    }
                }
                break;
            case 9:
                EditDiscardDialog editDiscardDialog9 = this.mFormItem;
                FeedbackViewModel feedbackViewModel9 = this.mFormSection;
                if ((editDiscardDialog9 != null) && (feedbackViewModel9 != null)) {
                    LiveData<Boolean> effectChecked = feedbackViewModel9.getEffectChecked();
                    if (effectChecked != null) {
                        editDiscardDialog9.onOptionToggled(5, effectChecked.getValue().booleanValue());
                    }
                }
                break;
            case 10:
                EditDiscardDialog editDiscardDialog10 = this.mFormItem;
                FeedbackViewModel feedbackViewModel10 = this.mFormSection;
                if ((editDiscardDialog10 != null) && (feedbackViewModel10 != null)) {
                    LiveData<Boolean> effectChecked2 = feedbackViewModel10.getEffectChecked();
                    if (effectChecked2 != null) {
                        editDiscardDialog10.onOptionToggled(5, effectChecked2.getValue().booleanValue());
                    }
                }
                break;
            case 11:
                EditDiscardDialog editDiscardDialog11 = this.mFormItem;
                FeedbackViewModel feedbackViewModel11 = this.mFormSection;
                if ((editDiscardDialog11 != null) && (feedbackViewModel11 != null)) {
                    LiveData<Boolean> styleChecked = feedbackViewModel11.getStyleChecked();
                    if (styleChecked != null) {
                        editDiscardDialog11.onOptionToggled(6, styleChecked.getValue().booleanValue());
                    }
                }
                break;
            case 12:
                EditDiscardDialog editDiscardDialog12 = this.mFormItem;
                FeedbackViewModel feedbackViewModel12 = this.mFormSection;
                if ((editDiscardDialog12 != null) && (feedbackViewModel12 != null)) {
                    LiveData<Boolean> styleChecked2 = feedbackViewModel12.getStyleChecked();
                    if (styleChecked2 != null) {
                        editDiscardDialog12.onOptionToggled(6, styleChecked2.getValue().booleanValue());
                    }
                }
                break;
        }
    }
}
