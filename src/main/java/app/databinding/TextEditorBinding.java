/*
 * Binds the text-editor layout to a fragment and a view model, and keeps hintText in step with two
 * LiveData values: its text follows the font name and its visibility follows the italic flag.
 * Setters and LiveData callbacks set dirty bits and request a rebind. executeBindings reads and
 * clears the bits, fetches again only the LiveData whose bit or source changed, and writes just
 * the affected views. Three position-numbered listeners send clicks to the fragment through
 * onItemClick, and the two includes receive the fragment and a reused TextClickListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.text.TextEditorFragment;
import com.elmerio.photoeditor.widget.shape.ShapeContainerView;

import app.editor.text.item.TextEditorViewModel;
import app.ui.click.PositionClickListener;
import photoeditor.collage.maker.photo.editor.R;

/**
 * Positions 1 to 3 from the listeners built in the constructor are dispatched in onItemClick.
 */
public class TextEditorBinding extends TextEditorBindingBase implements PositionClickListener.ItemClickCallback {

    /**
     * Holds 15 slots; slot 0 has the two includes, at indices 4 and 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"editor_bottom_layout", "free_today_check_view"},
                new int[]{4, 5},
                new int[]{R.layout.editor_bottom_layout, R.layout.free_today_check_view});
        // Indices 6 to 14 must agree with the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 6);
        sViewsWithIds.put(R.id.show_img, 7);
        sViewsWithIds.put(R.id.shape_container, 8);
        sViewsWithIds.put(R.id.menu_recycler_view, 9);
        sViewsWithIds.put(R.id.bg_bottom, 10);
        sViewsWithIds.put(R.id.txt_guideline, 11);
        sViewsWithIds.put(R.id.guideline, 12);
        sViewsWithIds.put(R.id.detail_fragment_container, 13);
        sViewsWithIds.put(R.id.save_loading_layout, 14);
    }

    // views
    public final ConstraintLayout rootLayout;
    public final DualImageBinding editorBottomBinding;
    public final ClickableTextBinding freeTodayBinding;
    // variables
    public TextClickListener fontClickListener;
    // OnClickListener
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener2;
    // bit 0: font, bit 1: italic, bit 2: fragment, bit 3: view model, bit 4: full rebind
    public long mDirtyFlags = -1L;

    public TextEditorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TextEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 here gives two observable slots: 0 for the font-name LiveData and 1 for the italic
        // LiveData.
        super(bindingComponent, root, 2,
                (FrameLayout) bindings[6],
                (View) bindings[10],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (FrameLayout) bindings[13],
                (Guideline) bindings[12],
                (RecyclerView) bindings[9],
                (FrameLayout) bindings[14],
                (ShapeContainerView) bindings[8],
                (GLZoomImageView) bindings[7],
                (AppCompatTextView) bindings[1],
                (Guideline) bindings[11]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editorBottomBinding = (DualImageBinding) bindings[4];
        setContainedBinding(this.editorBottomBinding);
        this.freeTodayBinding = (ClickableTextBinding) bindings[5];
        setContainedBinding(this.freeTodayBinding);
        this.hintText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock keeps changes made during the pass for a following
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TextEditorFragment fragment = this.fragment;
        TextEditorViewModel viewModel = this.viewModel;

        TextClickListener clickListener = null;
        // 0b010100 is the fragment bit or full rebind; a null fragment leaves clickListener null.
        if ((dirtyFlags & 0b010100L) != 0L) {
            if (fragment != null) {
                clickListener = fontClickListener;
                if (clickListener == null) {
                    clickListener = new TextClickListener();
                    fontClickListener = clickListener;
                }
                clickListener.fragment = fragment;
            }
        }

        String txt1 = null;
        boolean safeUnboxRes = false;
        int viewVisibility = 0;
        // 0b011011 is any of the font, italic, view-model or full-rebind bits; the inner checks
        // narrow this to each LiveData.
        if ((dirtyFlags & 0b011011L) != 0L) {
            // 0b011001 is the font bit, or the view-model or full-rebind bit, either of which may
            // have replaced the LiveData itself.
            if ((dirtyFlags & 0b011001L) != 0L) {
                LiveData<String> fontLiveData = null;
                if (viewModel != null) {
                    fontLiveData = viewModel.getFontName();
                }
                // Registers slot 0 so a new font name sets bit 0 through onFieldChange; a null
                // LiveData leaves txt1 null.
                updateLiveDataRegistration(0, fontLiveData);
                if (fontLiveData != null) {
                    txt1 = fontLiveData.getValue();
                }
            }
            // 0b011010 is the italic bit, view model or full rebind.
            if ((dirtyFlags & 0b011010L) != 0L) {
                LiveData<Boolean> italicLiveData = null;
                if (viewModel != null) {
                    italicLiveData = viewModel.getItalic();
                }
                updateLiveDataRegistration(1, italicLiveData);

                // A null LiveData or a null value unboxes to false.
                safeUnboxRes = ViewDataBinding.safeUnbox(italicLiveData != null ? italicLiveData.getValue() : null);
                if ((dirtyFlags & 0b011010L) != 0L) {
                    if (safeUnboxRes) {
                        dirtyFlags |= 0x00000040L;
                    } else {
                        dirtyFlags |= 0x00000020L;
                    }
                }
                // Example: italic true shows hintText; false or null makes it INVISIBLE, which
                // keeps its layout space.
                viewVisibility = safeUnboxRes
                                 ? View.VISIBLE
                                 : View.INVISIBLE;
            }
        }

        // These listeners and the fixed text depend on no variable, so they are set only on a full
        // rebind.
        if ((dirtyFlags & 0b010000L) != 0L) {
            this.titleText.setOnClickListener(clickListener3);
            this.subtitleText.setOnClickListener(clickListener2);
            this.freeTodayBinding.setText("fonts");
            this.hintText.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0b010100L) != 0L) {
            this.editorBottomBinding.setItemActions(fragment);
            this.freeTodayBinding.setClickListener(clickListener);
        }
        // Guarded by the same mask as the fetch, so txt1 here is the value read in this pass.
        if ((dirtyFlags & 0b011001L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, txt1);
        }
        if ((dirtyFlags & 0b011010L) != 0L) {
            this.hintText.setVisibility(viewVisibility);
        }
        // Run last so the includes apply the variables set above in the same pass.
        executeBindingsOn(this.editorBottomBinding);
        executeBindingsOn(this.freeTodayBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (editorBottomBinding.hasPendingBindings()) {
            return true;
        }
        if (freeTodayBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit alone is enough: every block's mask in executeBindings includes
            // it.
            this.mDirtyFlags = 0b010000L;
        }
        editorBottomBinding.invalidateAll();
        freeTodayBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // A null fragment makes any click do nothing; case 2 passes true to onClickFont.
        switch (position) {
        case 1:
            TextEditorFragment fragment = this.fragment;
            if ((fragment != null) ? true : false) {
                fragment.openTextInput();
            }
            break;
        case 2:
            TextEditorFragment fragmentA = this.fragment;
            if ((fragmentA != null) ? true : false) {
                fragmentA.onClickFont(true);
            }
            break;
        case 3:
            TextEditorFragment fragmentB = this.fragment;
            if ((fragmentB != null) ? true : false) {
                fragmentB.onClickColor();
            }
            break;
        }
    }

    @Override
    public void setFragment(TextEditorFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // The fragment bit makes the next pass refresh the listener's fragment and the editor
            // bottom's actions.
            this.mDirtyFlags |= 0b0100L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TextEditorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The view-model bit makes the next pass fetch both LiveData again and re-register
            // slots 0 and 1, since both masks include it.
            this.mDirtyFlags |= 0b1000L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.editorBottomBinding.setLifecycleOwner(lifecycleOwner);
        this.freeTodayBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the font name and slot 1 the italic flag; each marks its own bit, so only that
        // LiveData is read again.
        switch (localFieldId) {
        case 0: {
            final androidx.lifecycle.MutableLiveData localFont = (androidx.lifecycle.MutableLiveData) object;
            return onChangeViewModelFont(fieldId);
        }
        case 1: {
            final androidx.lifecycle.MutableLiveData localItalic = (androidx.lifecycle.MutableLiveData) object;
            return onChangeViewModelTitle(fieldId);
        }
        }
        return false;
    }

    public final boolean onChangeViewModelFont(int fieldId) {
        // Returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0b0001L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelTitle(int fieldId) {
        // Sets bit 1, the italic bit, which the 0b011010 mask in executeBindings picks up.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0b0010L;
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the clicked view to the fragment's scrollToFreeItem; fragment is assigned on each
     * pass that has the fragment or full-rebind bit and a non-null fragment.
     */
    public static class TextClickListener implements View.OnClickListener {

        public TextEditorFragment fragment;

        @Override
        public void onClick(View view) {
            this.fragment.scrollToFreeItem(view);
        }
    }
}
