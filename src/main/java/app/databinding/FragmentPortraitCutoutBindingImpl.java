/*
 * Binds the portrait cutout layout to a PortraitCutOutFragment, mapping eleven views and wiring
 * four text views to index-tagged click listeners. onItemClick maps index 1 to repair mode, 2 to
 * eraser mode, 3 to reportClose and 4 to saveResult. invalidateAll sets full-rebind bit 0x4, and
 * executeBindings attaches the listeners only then. setFragment sets bit 0x1, which changes no
 * view, because the fragment is read at click time. setViewModel only stores its argument.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cutout.edit.CutoutEditViewModel;
import app.cutout.edit.CutoutMode;
import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentPortraitCutoutBindingImpl extends PortraitCutOutBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final View.OnClickListener repairModeClickListener;
    @NonNull
    public final View.OnClickListener closeClickListener;
    @NonNull
    public final View.OnClickListener saveClickListener;
    @NonNull
    public final View.OnClickListener eraserModeClickListener;
    // 0x1: fragment changed, 0x4: full rebind
    public long mDirtyFlags = -1L;
    static {
        // No layouts are included, so mapBindings receives a null include table.
        sIncludes = null;
        // Slots 5 to 10 come from these ids; slots 0 to 4 are located by mapBindings without an id
        // lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 5);
        sViewsWithIds.put(R.id.img_center, 6);
        sViewsWithIds.put(R.id.doodle_view, 7);
        sViewsWithIds.put(R.id.size_indicator, 8);
        sViewsWithIds.put(R.id.seek_bar, 9);
        sViewsWithIds.put(R.id.edit_bottom, 10);
    }
    public FragmentPortraitCutoutBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eleven slots, indexed 0 to 10 as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPortraitCutoutBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.elmerio.photoeditor.widget.DoodleView) bindings[7]
                , (android.view.View) bindings[10]
                , (android.widget.ImageView) bindings[6]
                , (com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar) bindings[9]
                , (android.view.View) bindings[8]
                , (com.elmerio.photoeditor.widget.round.RoundedConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to find these views.
        this.cancelText.setTag(null);
        this.redoText.setTag(null);
        this.undoText.setTag(null);
        this.saveText.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The index, not the field name, decides the action: 1 repair mode, 2 eraser mode, 3
        // reportClose, 4 saveResult.
        repairModeClickListener = new PositionClickListener(this, 1);
        closeClickListener = new PositionClickListener(this, 3);
        saveClickListener = new PositionClickListener(this, 4);
        eraserModeClickListener = new PositionClickListener(this, 2);
        // First pass attaches the four listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit here is 0x4; bit 0x1 from setFragment is replaced and has no
            // effect on views.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so work is pending even before the first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the id that setFragment notifies with; other ids return false, and a value of the
        // wrong type throws on the cast.
        if (29 == variableId) {
            setFragment((com.elmerio.photoeditor.ui.portrait.PortraitCutOutFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed as the local field count means no observable fields are tracked.
        return false;
    }

    @Override
    public void setFragment(@Nullable com.elmerio.photoeditor.ui.portrait.PortraitCutOutFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Set under the lock so a concurrent executeBindings sees the bit or keeps it for the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    // The view model is not used by this layout.
    @Override
    public void setViewModel(@Nullable CutoutEditViewModel ViewModel) {
        // No dirty bit or notification is raised, so this never schedules a rebind.
        this.mViewModel = ViewModel;
    }

    // Dispatches a click by listener index to the bound fragment.
    @Override
    public final void onItemClick(int index, android.view.View view) {
        boolean fragmentJavaLangObjectNull = false;
        com.elmerio.photoeditor.ui.portrait.PortraitCutOutFragment fragment = this.mFragment;

        fragmentJavaLangObjectNull = (this.mFragment) != (null);
        // A click with no bound fragment, or with an index outside 1 to 4, does nothing.
        if (fragmentJavaLangObjectNull) {

            // Both mode branches call the same setter with a different CutoutMode, so adding a
            // mode needs a new index here and a new listener.
            if(index == 1) {
                com.elmerio.photoeditor.ui.portrait.PortraitCutOutFragment fragment1 = this.mFragment;
                fragment1.setCutoutMode(CutoutMode.REPAIR);
            } else if(index == 2) {
                com.elmerio.photoeditor.ui.portrait.PortraitCutOutFragment fragment2 = this.mFragment;
                fragment2.setCutoutMode(CutoutMode.ERASER);
            } else if(index == 3) {
                com.elmerio.photoeditor.ui.portrait.PortraitCutOutFragment fragment3 = this.mFragment;
                fragment3.reportClose();
            } else if(index == 4) {
                com.elmerio.photoeditor.ui.portrait.PortraitCutOutFragment fragment4 = this.mFragment;
                fragment4.saveResult();
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock keeps bits set during the pass for a later pass.
            mDirtyFlags = 0;
        }

        // Attaches listeners only when 0x4 is set. By index, cancelText gets 1, redoText 3,
        // undoText 4 and saveText 2.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelText.setOnClickListener(repairModeClickListener);
            this.redoText.setOnClickListener(closeClickListener);
            this.undoText.setOnClickListener(saveClickListener);
            this.saveText.setOnClickListener(eraserModeClickListener);
        }
    }
}
