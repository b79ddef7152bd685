/*
 * Binds a menu item row. The constructor maps the root, an icon found by binding tag and a text
 * view found by id. executeBindings loads the icon drawable from the HomeEditorMenu item's icon
 * resource id. setItem stores the item and sets bit 1, a full rebind sets bit 2, and either bit
 * reloads the drawable. The text view gets no bound value here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

import app.editor.menu.HomeEditorMenu;

import kotlin.jvm.internal.Intrinsics;

public class TextImageBinding extends ItemInfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text, 2);
    }

    /**
     * Bits: 1 means the item changed and 2 a full rebind. The starting value of -1 marks
     * everything pending until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public TextImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed over here.
    private TextImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        // this.root is the base binding's field; the unqualified root two lines down is the
        // constructor parameter.
        this.root.setTag(null);
        this.icon.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HomeEditorMenu item = this.item;
        int drawableRes = 0;
        // bit 0: item, bit 1: full rebind
        long dirtyFlagsAnd = dirtyFlags & 3L;
        if (dirtyFlagsAnd != 0) {
            // With a null item, drawableRes stays 0 and is still passed to getDrawable below.
            if (item != null) {
                drawableRes = item.icon;
            }
        }
        if (dirtyFlagsAnd != 0) {
            ImageView view = this.icon;
            // Throws NullPointerException if the icon field is null, before any drawable is
            // loaded.
            Intrinsics.checkNotNullExpressionValue(view, "view");
            // The drawable is resolved against the icon view's own context, so it follows that
            // context's theme.
            view.setImageDrawable(AppCompatResources.getDrawable(view.getContext(), drawableRes));
        }
    }

    @Override
    public void setItem(@Nullable HomeEditorMenu item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
