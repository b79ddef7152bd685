/*
 * Binds a billing page layout to three variables: a page object that receives clicks, a Boolean
 * flag and a billing view model. Each setter stores its value, raises one dirty bit and requests a
 * rebind. executeBindings then copies and clears the bits and updates only the views whose inputs
 * changed, turning the flag and the model state into visibility and checked values. Five click
 * listeners built in the constructor each carry a number that onItemClick switches on, and each
 * case calls the page object read at click time, so changing the page needs no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentNewStyleBillingBindingImpl extends FragmentNewStyleBillingBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views found by id, with their slots in the found-views array; the root and slots 1
     * to 6 are found by layout tag instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_scroll_banner, 7);
        sViewsWithIds.put(R.id.tv_picplus_shadow, 8);
        sViewsWithIds.put(R.id.tv_picplus, 9);
        sViewsWithIds.put(R.id.tv_slogan, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.tv_join_pro, 12);
        sViewsWithIds.put(R.id.tv_join_pro_content, 13);
        sViewsWithIds.put(R.id.join_group, 14);
        sViewsWithIds.put(R.id.advance_recycler_view, 15);
        sViewsWithIds.put(R.id.view_bottom_container, 16);
        sViewsWithIds.put(R.id.tv_enable_trial, 17);
        sViewsWithIds.put(R.id.tv_service, 18);
        sViewsWithIds.put(R.id.mask_progressbar, 19);
        sViewsWithIds.put(R.id.mask_text, 20);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;
    // listeners
    public final android.view.View.OnClickListener onPrimaryClick;
    public final android.view.View.OnClickListener onBackClick;
    public final android.view.View.OnClickListener onCheckClick;
    public final android.view.View.OnClickListener onSecondClick;
    public final android.view.View.OnClickListener onFourthClick;

    public FragmentNewStyleBillingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 slots: the root at 0, six tagged views at 1 to 6, and fourteen id-mapped views at 7
        // to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentNewStyleBillingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (android.widget.TextView) bindings[3]
        , (android.widget.CheckBox) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[14]
        , (android.view.View) bindings[6]
        , (android.widget.ProgressBar) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (com.elmerio.photoeditor.widget.TiltScrollImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[16]
        );
        // Clears the tags by which the tagged views were found, leaving their plain tags free.
        this.titleText.setTag(null);
        this.enabledCheck.setTag(null);
        this.imageView.setTag(null);
        this.overlay.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.rootLayout.setTag(null);
        this.labelD.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        onPrimaryClick = new app.ui.click.PositionClickListener(this, 2);
        onBackClick = new app.ui.click.PositionClickListener(this, 3);
        onCheckClick = new app.ui.click.PositionClickListener(this, 1);
        onSecondClick = new app.ui.click.PositionClickListener(this, 5);
        onFourthClick = new app.ui.click.PositionClickListener(this, 4);
        // Sets only the initial bit 0x8, so the first pass runs every block below, including
        // listener attachment.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setter that runs during this pass raises
        // fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean flagEnabled = mFlagEnabled;
        boolean androidxDatabindingViewDataBindingSafeUnboxFlagEnabled = false;
        boolean toneModelCanPurchase = false;
        int flagEnabledViewINVISIBLEViewVISIBLE = 0;
        int toneModelCanPurchaseViewVISIBLEViewGONE = 0;
        boolean toneModelPriceItemChecked = false;
        app.billing.BillingViewModel toneModel = mToneModel;

        // 0xa means flagEnabled (0x2) or the initial bit (0x8). A null flag unboxes to false.
        if ((dirtyFlags & 0xaL) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxFlagEnabled = androidx.databinding.ViewDataBinding.safeUnbox(flagEnabled);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxFlagEnabled) {
                        // These bits only record, in the local copy, which branch was taken;
                        // mDirtyFlags is left alone.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // Example: a true flag gives INVISIBLE for imageView and labelD, and false or null
                // gives VISIBLE.
                flagEnabledViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxFlagEnabled) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // 0xc means toneModel (0x4) or the initial bit (0x8). With a null model, both canPurchase
        // and priceItemChecked stay false.
        if ((dirtyFlags & 0xcL) != 0) {
                if (toneModel != null) {
                    toneModelCanPurchase = toneModel.canPurchase();
                    toneModelPriceItemChecked = toneModel.isPriceItemChecked();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(toneModelCanPurchase) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(toneModelPriceItemChecked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // When the model cannot purchase, rootLayout becomes GONE and takes no space,
                // rather than merely turning invisible.
                toneModelCanPurchaseViewVISIBLEViewGONE = ((toneModelCanPurchase) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Example: with no model set, enabledCheck is unchecked and rootLayout is GONE.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enabledCheck, toneModelPriceItemChecked);
            this.rootLayout.setVisibility(toneModelCanPurchaseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.imageView.setVisibility(flagEnabledViewINVISIBLEViewVISIBLE);
            this.labelD.setVisibility(flagEnabledViewINVISIBLEViewVISIBLE);
        }
        // click listeners are only attached on the first binding
        if ((dirtyFlags & 0x8L) != 0) {
            // Wiring by number: titleText uses 3 (startPurchase), imageView uses 1 (closePage),
            // overlay uses 5 (consumeClick), rootLayout uses 4 (onCheckTrailClick) and labelD uses
            // 2 (releaseBilling).
            this.titleText.setOnClickListener(onBackClick);
            this.imageView.setOnClickListener(onCheckClick);
            this.overlay.setOnClickListener(onSecondClick);
            this.rootLayout.setOnClickListener(onFourthClick);
            this.labelD.setOnClickListener(onPrimaryClick);
        }
    }

    @Override
    public final void onItemClick(int __internalId, android.view.View callbackArg) {
        // localize variables for thread safety
        boolean toneCurveJavaLangObjectNull = false;
        // If no page has been set, every click does nothing; numbers outside 1 to 5 match no case
        // and also do nothing.
        app.billing2.BillingNewStylePage toneCurve = mToneCurve;

        switch(__internalId) {
            // Number 1 comes from the listener attached to imageView.
            case 1: {
                toneCurveJavaLangObjectNull = (toneCurve) != (null);
                if (toneCurveJavaLangObjectNull) {
                    toneCurve.closePage();
                }
                break;
            }
            // Number 2 comes from labelD's listener.
            case 2: {
                toneCurveJavaLangObjectNull = (toneCurve) != (null);
                if (toneCurveJavaLangObjectNull) {
                    toneCurve.releaseBilling();
                }
                break;
            }
            // Number 3 comes from titleText's listener.
            case 3: {
                toneCurveJavaLangObjectNull = (toneCurve) != (null);
                if (toneCurveJavaLangObjectNull) {
                    toneCurve.startPurchase();
                }
                break;
            }
            // Number 4 comes from rootLayout's listener.
            case 4: {
                toneCurveJavaLangObjectNull = (toneCurve) != (null);
                if (toneCurveJavaLangObjectNull) {
                    toneCurve.onCheckTrailClick();
                }
                break;
            }
            // Number 5 comes from overlay's listener.
            case 5: {
                toneCurveJavaLangObjectNull = (toneCurve) != (null);
                if (toneCurveJavaLangObjectNull) {
                    toneCurve.consumeClick();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 toneCurve, 0x2 flagEnabled, 0x4 toneModel, 0x8 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 alone already passes the 0xa, 0xc and 0x8 tests, so
                // every block runs.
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
            // Ids 29, 9 and 32 go to the page, flag and model setters; any other id stores nothing
            // and returns false, so the caller can tell it was not accepted.
            if (29 == variableId) {
                setToneCurve((app.billing2.BillingNewStylePage) variable);
            }
            else if (9 == variableId) {
                setFlagEnabled((java.lang.Boolean) variable);
            }
            else if (32 == variableId) {
                setToneModel((app.billing.BillingViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setToneCurve(app.billing2.BillingNewStylePage ToneCurve) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mToneCurve = ToneCurve;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs this binding's observers of property 29 before scheduling the pass. Bit 0x1 on
        // its own updates no view, because clicks read the page directly.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setFlagEnabled(java.lang.Boolean FlagEnabled) {
        // A null flag is accepted, and executeBindings treats it as false.
        this.mFlagEnabled = FlagEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setToneModel(app.billing.BillingViewModel ToneModel) {
        // The model is read only during executeBindings, and nothing inside it is observed, so its
        // changes appear only after another setToneModel or invalidateAll.
        this.mToneModel = ToneModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report returns false.
        switch (localFieldId) {
            default:
            return false;
        }
    }
}
