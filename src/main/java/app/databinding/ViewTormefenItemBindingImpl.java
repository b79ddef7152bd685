/*
 * Concrete data binding for an item that shows a left and a right choice, with percentages,
 * highlight backgrounds and selection marks, driven by a GuideViewModel and a selected index.
 * Setters, LiveData callbacks and invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits, recomputes only the values whose
 * inputs changed, and pushes them to the views. Two LiveData sources are observed: slot 0 is the
 * select state of the indexed item, and slot 1 is the guide step.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.tormefen.GuideViewModel;

import com.elmerio.photoeditor.tormefen.TormeFenItem;

import photoeditor.collage.maker.photo.editor.R;

public class ViewTormefenItemBindingImpl extends ViewTormefenItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives views that have an id but no binding tag the slots 16 to 23 in the array from
     * mapBindings; the lower slots come from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bits: 0x1 select-state LiveData, 0x2 guide-step LiveData, 0x4 index, 0x8
     * model, 0x10 everything. The value starts at -1 and becomes 0x10 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View rightDivider;
    public final android.view.View leftDivider;
    public final androidx.constraintlayout.widget.ConstraintLayout leftResultLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rightResultLayout;

    static {
        sViewsWithIds.put(R.id.guide_line, 16);
        sViewsWithIds.put(R.id.iv_left, 17);
        sViewsWithIds.put(R.id.iv_right, 18);
        sViewsWithIds.put(R.id.left_histogram_container, 19);
        sViewsWithIds.put(R.id.right_histogram_container, 20);
        sViewsWithIds.put(R.id.info_container, 21);
        sViewsWithIds.put(R.id.iv_avatar, 22);
        sViewsWithIds.put(R.id.votes_text, 23);
    }

    /**
     * mapBindings walks the tree under root and returns a 24-entry array, which the private
     * constructor casts into typed views.
     */
    public ViewTormefenItemBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 2 matches the two observed LiveData slots.
     */
    private ViewTormefenItemBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] objs) {
        super(bindingComponent, root, 2
            , (Guideline) objs[16], (View) objs[3], (ConstraintLayout) objs[21], (AppCompatTextView) objs[1]
            , (AppCompatImageView) objs[22], (AppCompatImageView) objs[17], (AppCompatImageView) objs[18], (View) objs[5]
            , (AppCompatImageView) objs[6], (View) objs[7], (ConstraintLayout) objs[19], (AppCompatTextView) objs[8]
            , (View) objs[10], (AppCompatImageView) objs[11], (View) objs[12], (ConstraintLayout) objs[20]
            , (AppCompatTextView) objs[13], (AppCompatTextView) objs[14], (AppCompatTextView) objs[23]);
        // Each bound view's tag is cleared here, because mapBindings has already used it.
        this.baseline.setTag(null);
        this.topText.setTag(null);
        this.bottom.setTag(null);
        this.help.setTag(null);
        this.header.setTag(null);
        this.cutoutText.setTag(null);
        // This class's own fields come from slots 0, 15, 2, 4 and 9.
        this.rootLayout = (ConstraintLayout) objs[0];
        this.rootLayout.setTag(null);
        this.rightDivider = (View) objs[15];
        this.rightDivider.setTag(null);
        this.leftDivider = (View) objs[2];
        this.leftDivider.setTag(null);
        this.leftResultLayout = (ConstraintLayout) objs[4];
        this.leftResultLayout.setTag(null);
        this.rightResultLayout = (ConstraintLayout) objs[9];
        // ivLeftTemp and ivRightTemp hold the same objects as leftResultLayout and
        // rightResultLayout.
        this.ivLeftTemp = this.leftResultLayout;
        this.ivRightTemp = this.rightResultLayout;
        this.rightResultLayout.setTag(null);
        this.line.setTag(null);
        this.imageSettings.setTag(null);
        this.footer.setTag(null);
        this.text.setTag(null);
        this.textText.setTag(null);
        // The tag lets the library find this binding from its root view; invalidateAll then
        // schedules the first full bind.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return false;
        }
    }

    @Override
    public void setModel(app.tormefen.GuideViewModel AdjustState) {
        this.adjustState = AdjustState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setIndex(int SelectedIndex) {
        this.selectIndex = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                androidx.lifecycle.MutableLiveData selectState = (androidx.lifecycle.MutableLiveData) object;
                return onChangeAdjustState(fieldId);
            case 1 :
                LiveData guideStep = (LiveData) object;
                return onChangeSelectedIndex(fieldId);
        }
        return false;
    }
    /**
     * Handles slot 0: field id 0, which LiveData changes report, sets 0x1 and returns true so a
     * rebind follows. Only mask 0x1d includes 0x1.
     */
    public final boolean onChangeAdjustState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1 the same way with 0x2, which only mask 0x1a includes, so a guide-step change
     * refreshes just the dividers.
     */
    public final boolean onChangeSelectedIndex(int fieldId) {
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
        // Copying and zeroing under the lock means a change arriving mid-bind sets fresh bits and
        // causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedIndex = this.selectIndex;
        GuideViewModel adjustState = this.adjustState;
        // A skipped compute block also skips its matching view update, so these defaults are never
        // applied.
        int resultVisibility = 0;
        int leftSelectedVisibility = 0;
        int rightSelectedVisibility = 0;
        int leftTextColor = 0;
        int rightTextColor = 0;
        Drawable albumLeftContainerBackground = null;
        Drawable albumRightContainerBackground = null;
        int dividerVisibility = 0;
        String selectedItemText = null;
        String selectedItemUser = null;
        String selectedItemLeftPercentString = null;
        String selectedItemRightPercentString = null;

        long dirtyFlagsAndSelectState = dirtyFlags & 0x1dL;
        if (dirtyFlagsAndSelectState != 0) {
            LiveData<GuideViewModel.SelectState> selectState = null;
            if (adjustState != null) {
                // If the model is null, selectState stays null, and registering null in slot 0
                // drops the LiveData that was observed there before.
                selectState = adjustState.getSelectStateAt(selectedIndex);
            }
            updateLiveDataRegistration(0, selectState);

            GuideViewModel.SelectState state = null;
            if (selectState != null) {
                state = selectState.getValue();
            }
            // With no state at all, all three flags are false: both sides get white text, plain
            // backgrounds and invisible marks, while the result views stay VISIBLE.
            boolean selectRight = state == GuideViewModel.SelectState.SELECT_RIGHT;
            boolean selectLeft = state == GuideViewModel.SelectState.SELECT_LEFT;
            boolean notSelect = state == GuideViewModel.SelectState.NOT_SELECT;

            // The bits from 0x20 upward only record which branch was taken. They lie outside the
            // 0x1d, 0x1a and 0x1c masks, so the low five bits still decide which blocks run.
            if (dirtyFlagsAndSelectState != 0) {
                if (selectRight) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                if (selectLeft) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                if (notSelect) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // SELECT_RIGHT gives text the select color, gives footer the selected background and
            // makes the right marks VISIBLE; otherwise they are INVISIBLE, which still keeps their
            // space in the layout.
            rightTextColor = ViewDataBinding.getColorFromResource(this.text, selectRight ? R.color.tormefen_select : R.color.colorWhite);
            albumRightContainerBackground = ViewDataBinding.getDrawableFromResource(this.footer, selectRight ? R.drawable.tormefen_histogram_background_select : R.drawable.tormefen_histogram_background);
            rightSelectedVisibility = selectRight ? View.VISIBLE : View.INVISIBLE;
            // The left side mirrors this on cutoutText and header. Example: SELECT_LEFT makes the
            // left marks VISIBLE and the right ones INVISIBLE.
            leftTextColor = ViewDataBinding.getColorFromResource(this.cutoutText, selectLeft ? R.color.tormefen_select : R.color.colorWhite);
            albumLeftContainerBackground = ViewDataBinding.getDrawableFromResource(this.header, selectLeft ? R.drawable.tormefen_histogram_background_select : R.drawable.tormefen_histogram_background);
            leftSelectedVisibility = selectLeft ? View.VISIBLE : View.INVISIBLE;
            // the result views are hidden until one side is picked
            resultVisibility = notSelect ? View.INVISIBLE : View.VISIBLE;
        }

        long dirtyFlagsAndGuideStep = dirtyFlags & 0x1aL;
        if (dirtyFlagsAndGuideStep != 0) {
            LiveData<Integer> guideStep = null;
            if (adjustState != null) {
                guideStep = adjustState.getGuideStep();
            }
            updateLiveDataRegistration(1, guideStep);

            Integer guideStepValue = null;
            if (guideStep != null) {
                guideStepValue = guideStep.getValue();
            }
            // safeUnbox turns a null Integer into 0. Example: a null model, or step 0, hides both
            // dividers with GONE, while step 2 makes them VISIBLE.
            boolean guideStepIsZero = ViewDataBinding.safeUnbox(guideStepValue) == 0;
            if (dirtyFlagsAndGuideStep != 0) {
                if (guideStepIsZero) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            dividerVisibility = guideStepIsZero ? View.GONE : View.VISIBLE;
        }

        // Texts do not depend on the select state, so 0x1 is left out of this mask.
        if ((dirtyFlags & 0x1cL) != 0) {
            TormeFenItem selectedItem = null;
            if (adjustState != null) {
                selectedItem = adjustState.getItemAt(selectedIndex);
            }
            // If the model or the item is null, all four strings stay null and are set on the text
            // views as null.
            if (selectedItem != null) {
                selectedItemLeftPercentString = selectedItem.getLeftPercentString();
                selectedItemRightPercentString = selectedItem.getRightPercentString();
                selectedItemText = selectedItem.getText();
                selectedItemUser = selectedItem.getUser();
            }
        }

        // bottom and help follow the left marks, and line and imageSettings follow the right
        // marks.
        if ((dirtyFlags & 0x1dL) != 0) {
            this.baseline.setVisibility(resultVisibility);
            this.bottom.setVisibility(leftSelectedVisibility);
            this.help.setVisibility(leftSelectedVisibility);
            this.header.setBackground(albumLeftContainerBackground);
            this.cutoutText.setTextColor(leftTextColor);
            this.leftResultLayout.setVisibility(resultVisibility);
            this.rightResultLayout.setVisibility(resultVisibility);
            this.line.setVisibility(rightSelectedVisibility);
            this.imageSettings.setVisibility(rightSelectedVisibility);
            this.footer.setBackground(albumRightContainerBackground);
            this.text.setTextColor(rightTextColor);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // cutoutText shows the left percentage and text shows the right one, matching the
            // colors set above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textText, selectedItemUser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cutoutText, selectedItemLeftPercentString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, selectedItemRightPercentString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topText, selectedItemText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.rightDivider.setVisibility(dividerVisibility);
            this.leftDivider.setVisibility(dividerVisibility);
        }
    }
}
