/*
 * Binds a settings screen layout to a fragment and a settings view model, switching between two
 * arrangements of views according to the model's pro-state LiveData. executeBindings reads that
 * LiveData, registers it as observed field 0 and sets five visibilities from its value. When the
 * LiveData later emits, onFieldChange routes the change to onStatusChanged, which raises bit 0x1
 * so the next pass reads the value again. A single click listener on imageView calls
 * finishActivity on the fragment that is read at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id occupy slots 7 to 21; the root and slots 1 to 6 are found by layout tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bg_title, 7);
        sViewsWithIds.put(R.id.pro_title, 8);
        sViewsWithIds.put(R.id.bg_pro_tag, 9);
        sViewsWithIds.put(R.id.first_tip_icon, 10);
        sViewsWithIds.put(R.id.first_tip, 11);
        sViewsWithIds.put(R.id.second_tip_icon, 12);
        sViewsWithIds.put(R.id.second_tip, 13);
        sViewsWithIds.put(R.id.third_tip_icon, 14);
        sViewsWithIds.put(R.id.third_tip, 15);
        sViewsWithIds.put(R.id.pro_pay_button, 16);
        sViewsWithIds.put(R.id.pro_icon, 17);
        sViewsWithIds.put(R.id.pic_plus, 18);
        sViewsWithIds.put(R.id.enhance, 19);
        sViewsWithIds.put(R.id.guideline, 20);
        sViewsWithIds.put(R.id.guideline2, 21);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;
    public final android.view.View maskView;
    // listeners
    public final android.view.View.OnClickListener onProButtonClick;

    public FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 slots: the root at 0, tagged views at 1 to 6, and id-mapped views at 7 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which the pro-state LiveData fills as local
        // field 0.
        super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[20]
        , (androidx.constraintlayout.widget.Guideline) bindings[21]
        , (android.widget.ImageView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (android.widget.Button) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        );
        this.imageView.setTag(null);
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        // maskView at slot 4 is kept in this class and driven directly by executeBindings.
        this.maskView = (android.view.View) bindings[4];
        this.maskView.setTag(null);
        this.cardView.setTag(null);
        this.listA.setTag(null);
        this.listB.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        onProButtonClick = new app.ui.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.settings.SettingViewModel brushModel = mBrushModel;
        java.lang.Boolean brushModelProStateGetValue = null;
        int brushModelProStateViewVISIBLEViewINVISIBLE = 0;
        int brushModelProStateViewGONEViewVISIBLE = 0;
        int brushModelProStateViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> brushModelProState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxBrushModelProState = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxBrushModelProStateNot = false;

        // 0xd covers proState (0x1), brushModel (0x4) and the initial bit (0x8); a change to
        // brushItem alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
                if (brushModel != null) {
                    brushModelProState = brushModel.getProState();
                }
            // Runs even when the model or its LiveData is null, so a null drops any observer on a
            // previous LiveData instead of leaving it attached.
            updateLiveDataRegistration(0, brushModelProState);

                if (brushModelProState != null) {
                    brushModelProStateGetValue = brushModelProState.getValue();
                }
            // A missing model, a missing LiveData or a null value all unbox to false.
            androidxDatabindingViewDataBindingSafeUnboxBrushModelProState = androidx.databinding.ViewDataBinding.safeUnbox(brushModelProStateGetValue);
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxBrushModelProState) {
                        // These bits only mark the chosen branch in the local copy.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }

                androidxDatabindingViewDataBindingSafeUnboxBrushModelProStateNot = !androidxDatabindingViewDataBindingSafeUnboxBrushModelProState;
                brushModelProStateViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxBrushModelProState) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                brushModelProStateViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxBrushModelProState) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxBrushModelProStateNot) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                brushModelProStateViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxBrushModelProStateNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // click listener is only attached on the first binding
        if ((dirtyFlags & 0x8L) != 0) {
            // Bit 0x8 is set only by invalidateAll, so the listener is attached again after any
            // later invalidateAll.
            this.imageView.setOnClickListener(onProButtonClick);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: when pro is true, maskView, listB and rootLayout are VISIBLE, listA is
            // INVISIBLE and cardView is GONE; when it is false or unknown, those three are
            // INVISIBLE and listA and cardView are VISIBLE.
            this.maskView.setVisibility(brushModelProStateViewVISIBLEViewINVISIBLE);
            this.cardView.setVisibility(brushModelProStateViewGONEViewVISIBLE);
            this.listA.setVisibility(brushModelProStateViewINVISIBLEViewVISIBLE);
            this.listB.setVisibility(brushModelProStateViewVISIBLEViewINVISIBLE);
            this.rootLayout.setVisibility(brushModelProStateViewVISIBLEViewINVISIBLE);
        }
    }

    @Override
    public final void onItemClick(int __internalId, android.view.View callbackArg) {
        // localize variables for thread safety
        boolean brushItemJavaLangObjectNull = false;
        // If no fragment is set, the click does nothing, whatever the listener number.
        app.settings.SettingsFragment brushItem = mBrushItem;

                brushItemJavaLangObjectNull = (brushItem) != (null);
                if (brushItemJavaLangObjectNull) {
            brushItem.finishActivity();
        }
    }

    /**
     * Accepts only property id 0, which raises 0x1 and returns true so that the base class
     * schedules a rebind; any other id raises nothing and returns false.
     */
    public final boolean onStatusChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    // dirty flags: 0x1 brushModel.proState, 0x2 brushItem, 0x4 brushModel, 0x8 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both the 0xd and 0x8 tests, so a full pass follows.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 29 and 22 go to the fragment and model setters; other ids store nothing and
            // return false.
            if (29 == variableId) {
                setBrushItem((app.settings.SettingsFragment) variable);
            }
            else if (22 == variableId) {
                setBrushModel((app.settings.SettingViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBrushItem(app.settings.SettingsFragment BrushItem) {
        // Bit 0x2 triggers no view update; clicks read the fragment directly.
        this.mBrushItem = BrushItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setBrushModel(app.settings.SettingViewModel BrushModel) {
        // Raising 0x4 makes the next pass fetch the new model's LiveData and move the observer to
        // it.
        this.mBrushModel = BrushModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the pro-state LiveData, is observed here.
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> proState = (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object;
                return onStatusChanged(fieldId);
            }
        }
        return false;
    }
}
