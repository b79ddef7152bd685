/*
 * Binding for an item layout with a card, four images and two guidelines under a ConstraintLayout
 * root. It holds no variables or observed fields, so passes only reset the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class ViewEditorInsideFillBindingImpl extends ViewEditorInsideFillBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7, including both guidelines, are found by id. The root in slot 0 is found by its
     * layout tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds.put(R.id.fill_inside_outline, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.fill_inside_img, 3);
        sViewsWithIds.put(R.id.fill_download, 4);
        sViewsWithIds.put(R.id.fill_ad_play, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.guideline1, 7);
    }

    public ViewEditorInsideFillBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots, 0 to 7, matching the highest mapped index 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewEditorInsideFillBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // Argument order is the base constructor's: card 2, ad play 5, download 4, image 3,
        // outline 1, then guidelines 6 and 7. Swapping slots here would fail a cast or assign a
        // view to the wrong field.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
        );
        // The root stays in this class, and its tag is cleared once the reference is held.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so the library can return it for that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag bit; it records that a pass is owed.
                mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // A pass has nothing to bind and only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
