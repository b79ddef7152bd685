/*
 * Binds a multi-root price-and-terms layout whose four views all come from tags, and turns clicks
 * on three of them into calls on the listener held by the base class. Each of those views gets its
 * own PositionClickListener with a source id, and onItemClick switches on that id. executeBindings
 * only attaches the listeners, and only after a full invalidation, since no variables or
 * observable fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.editor.EditorMenuActionListener;
import app.editor.EditorMenuVisibilityListener;

public class PriceTermsBinding extends PriceTermsItemBase implements app.ui.click.PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // listeners
    @NonNull
    public final android.view.View.OnClickListener arrowClickListener;

    @NonNull
    public final android.view.View.OnClickListener iconClickListener;

    @NonNull
    public final android.view.View.OnClickListener titleClickListener;

    /**
     * Takes an array of roots that mapBindings searches; with sViewsWithIds null, every slot comes
     * from a binding tag.
     */
    public PriceTermsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }

    private PriceTermsBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root is the one ViewDataBinding keeps as its root. Slot 0 is the price text, 1
        // the icon, 2 the arrow and 3 the title.
        super(bindingComponent, roots[0], 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (com.elmerio.photoeditor.widget.PriceAndTermsTextView) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
        this.mIconView.setTag(null);
        this.mTitleText.setTag(null);
        this.mPriceText.setTag(null);
        this.mArrowIcon.setTag(null);
        // Tags every root with this binding, not just the first.
        setRootTag(roots);
        // listeners
        this.arrowClickListener = new app.ui.click.PositionClickListener(this, 2);
        this.titleClickListener = new app.ui.click.PositionClickListener(this, 3);
        this.iconClickListener = new app.ui.click.PositionClickListener(this, 1);
        // Replaces the all-ones initial flags with 2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings tests, so setting it is what causes the
            // listeners to be attached.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are fixed objects, so attaching them once per full invalidation is enough.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mIconView.setOnClickListener(this.iconClickListener);
            this.mTitleText.setOnClickListener(this.titleClickListener);
            this.mArrowIcon.setOnClickListener(this.arrowClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case reads mListener once into a local and skips the call when it is null. Example:
        // a tap on the arrow (id 2) calls onShow, and a tap on the icon (id 1) calls onHide.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EditorMenuVisibilityListener viewModel = this.mListener;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onShow();
                }
                break;
            }
            // A title click calls onAction.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EditorMenuActionListener viewModel = this.mListener;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAction();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EditorMenuVisibilityListener viewModel = this.mListener;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHide();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
