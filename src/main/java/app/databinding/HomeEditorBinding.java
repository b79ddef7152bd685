package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.editor.EditViewModel;

import com.elmerio.photoeditor.edit.ui.home.HomeEditorFragment;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Binding of the editor home layout: undo and redo are enabled by the view model's canUndo and
 * canRedo and call the fragment, as save and exit do; the fragment sets up the other views itself.
 */
public class HomeEditorBinding extends HomeEditorBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.menu_recycler_view, 1);
        sViewsWithIds.put(R.id.show_img, 2);
        sViewsWithIds.put(R.id.home_undo, 3);
        sViewsWithIds.put(R.id.home_redo, 4);
        sViewsWithIds.put(R.id.home_save, 5);
        sViewsWithIds.put(R.id.home_exit, 6);
    }

    /** Save and exit, which call the fragment's onShow and onHide. */
    private final View homeSave;
    private final View homeExit;

    /**
     * Bit 0x1 is canUndo, 0x2 canRedo, 0x4 data, 0x8 the view model and 0x10 the full rebind.
     */
    public long mDirtyFlags = -1L;

    public HomeEditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HomeEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
        );
        homeSave = (View) bindings[5];
        homeExit = (View) bindings[6];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setData((HomeEditorFragment) variable);
        } else if (2 == variableId) {
            setViewModel((EditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable HomeEditorFragment data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable EditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditViewModel viewModel = mViewModel;
        final HomeEditorFragment data = mData;
        if ((dirtyFlags & 0x19L) != 0) {
            LiveData<Boolean> canUndo = viewModel == null ? null : viewModel.getCanUndo();
            updateLiveDataRegistration(0, canUndo);
            homeUndo.setEnabled(safeUnbox(canUndo == null ? null : canUndo.getValue()));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            LiveData<Boolean> canRedo = viewModel == null ? null : viewModel.getCanRedo();
            updateLiveDataRegistration(1, canRedo);
            homeRedo.setEnabled(safeUnbox(canRedo == null ? null : canRedo.getValue()));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            homeUndo.setOnClickListener(data == null ? null : v -> data.clickOnUndo());
            homeRedo.setOnClickListener(data == null ? null : v -> data.clickOnRedo());
            homeSave.setOnClickListener(data == null ? null : v -> data.onShow());
            homeExit.setOnClickListener(data == null ? null : v -> data.onHide());
        }
    }
}
