/*
 * Binds one adjust-menu row from three inputs: a selected flag, a menu entry (cropState) and an
 * enable flag. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears those bits and pushes only the affected values into the
 * arrow image, label text and icon. Selection picks the colours and the arrow drawable, the menu
 * entry supplies the icon and label, and the enable flag shows or hides the arrow. Every read and
 * write of mDirtyFlags is guarded by the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class AdjustItemBinding extends ToggleOptionsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding expression are found by id; img_pro fills slot 4 of the bindings
     * array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_pro, 4);
    }

    public AdjustItemBinding(androidx.databinding.DataBindingComponent mBindingComponent, View root) {
        // Walks the inflated tree once and fills an array of five views: slots 0 to 3 come from
        // the layout's binding tags, and slot 4 comes from sViewsWithIds.
        this(mBindingComponent, root, mapBindings(mBindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding position
    private AdjustItemBinding(androidx.databinding.DataBindingComponent mBindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class this layout observes no fields, which is why onFieldChange
        // returns false. The slot order here must match the superclass constructor's parameter
        // order.
        super(mBindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes markers that were only needed to find these views during
        // mapping.
        this.selectArrow.setTag(null);
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.labelText.setTag(null);
        // Lets the binding be found again later from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets only the full-refresh bit, so the first executeBindings applies every value.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a setter that runs during the
            // update sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selectedFlag = this.selected;
        app.editor.menu.EditorMenu cropState = this.cropState;
        java.lang.Boolean enabledFlag = this.enable;
        int enabledFlagVISIBLEViewINVISIBLE = 0;
        int selectedFlagViewTitleViewGetColorViewColorChoose;
        android.graphics.drawable.Drawable selectedFlagViewDrawableAdjustSelectedViewDrawableIcAdjustUnselected;
        int selectedFlagViewIconViewGetColorViewColorChoose;

        if ((dirtyFlags & 0x9L) != 0) {
            // read safeUnbox(selectedFlag)
            boolean safeUnboxSelectedFlag = safeUnbox(selectedFlag);
            if ((dirtyFlags & 0x9L) != 0) {
                if(safeUnboxSelectedFlag) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            // read selectedFlag ? @color/item_choose : @color/item_not_choose
            selectedFlagViewTitleViewGetColorViewColorChoose = ((safeUnboxSelectedFlag) ? (getColorFromResource(labelText, R.color.item_choose)) : (getColorFromResource(labelText, R.color.item_not_choose)));
            // read selectedFlag ? @drawable/ic_adjust_selected : @drawable/ic_adjust_unselected
            selectedFlagViewDrawableAdjustSelectedViewDrawableIcAdjustUnselected = ((safeUnboxSelectedFlag) ? (getDrawableFromResource(selectArrow, R.drawable.ic_adjust_selected)) : (getDrawableFromResource(selectArrow, R.drawable.ic_adjust_unselected)));
            // read selectedFlag ? @color/item_choose : @color/item_not_choose
            selectedFlagViewIconViewGetColorViewColorChoose = ((safeUnboxSelectedFlag) ? (getColorFromResource(imageView, R.color.item_choose)) : (getColorFromResource(imageView, R.color.item_not_choose)));
        } else {
            // These placeholders are never applied, because the view updates below test the same
            // 0x9 mask.
            selectedFlagViewIconViewGetColorViewColorChoose = 0;
            selectedFlagViewDrawableAdjustSelectedViewDrawableIcAdjustUnselected = null;
            selectedFlagViewTitleViewGetColorViewColorChoose = 0;
        }
        java.lang.String cropStateShowText;
        int cropStateDrawableRes;
        // A null cropState yields resource 0 and null text, and these are still pushed to the
        // views when the 0xa bit is set.
        if ((dirtyFlags & 0xaL) != 0 && cropState != null) {
            // read cropState.showText
            cropStateShowText = cropState.showText;
            // read cropState.drawableRes
            cropStateDrawableRes = cropState.drawableRes;
        } else {
            cropStateDrawableRes = 0;
            cropStateShowText = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read safeUnbox(enabledFlag)
            boolean safeUnboxEnabledFlag = safeUnbox(enabledFlag);
            if ((dirtyFlags & 0xcL) != 0) {
                if(safeUnboxEnabledFlag) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read enabledFlag ? View.VISIBLE : View.INVISIBLE
            if (!safeUnboxEnabledFlag) {
                enabledFlagVISIBLEViewINVISIBLE = android.view.View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.selectArrow.setImageDrawable(selectedFlagViewDrawableAdjustSelectedViewDrawableIcAdjustUnselected);
            this.labelText.setTextColor(selectedFlagViewTitleViewGetColorViewColorChoose);
            // setImageTintList exists only from API 21, so on older releases the icon keeps its
            // untinted drawable.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.imageView.setImageTintList(android.content.res.ColorStateList.valueOf(selectedFlagViewIconViewGetColorViewColorChoose));
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.selectArrow.setVisibility(enabledFlagVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.widget.ImageView iconView = this.imageView;
            // The menu entry's drawable resource is resolved through AppCompatResources with the
            // icon's own context.
            iconView.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(), cropStateDrawableRes));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, cropStateShowText);
        }
    }
    @Override
    public void setCropState(app.editor.menu.EditorMenu CropState) {
        // Each setter stores the value, marks its bit, notifies property listeners with this
        // variable's id, and then requests a rebind. The views change only when executeBindings
        // runs.
        this.cropState = CropState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setEnabled(java.lang.Boolean Enabled) {
        this.enable = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setSelected(java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is still set, including the gap between a setter call and the
        // next executeBindings.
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
                // This replaces the bits rather than OR-ing them, but 0x8 is in every block's
                // mask, so no pending change is skipped.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
