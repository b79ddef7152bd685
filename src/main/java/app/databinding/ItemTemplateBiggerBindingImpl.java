/*
 * Wraps a template item layout: iv_template, iv_pro, a bottom view, tv_template and btn_try under
 * a root ConstraintLayout. mapBindings fills six slots, five of them by id.
 * ItemTemplateBiggerBinding receives those five in its own order, while the root is kept here as
 * rootLayout and tagged with this binding. With no expressions, the dirty flag only marks a rebind
 * as pending until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

import photoeditor.collage.maker.photo.editor.R;

public class ItemTemplateBiggerBindingImpl extends ItemTemplateBiggerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_template, 1);
        sViewsWithIds.put(R.id.iv_pro, 2);
        sViewsWithIds.put(R.id.bottom, 3);
        sViewsWithIds.put(R.id.tv_template, 4);
        sViewsWithIds.put(R.id.btn_try, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemTemplateBiggerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemTemplateBiggerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters here: slots go to the superclass as 3 (bottom), 5 (btn_try), 2 (iv_pro), 1
        // (iv_template) and 4 (tv_template), and each cast must match the view type in the layout.
        super(bindingComponent, root, 0
                , (View) bindings[3], (TextView) bindings[5], (AppCompatTextView) bindings[2]
                , (RoundImageView) bindings[1], (TextView) bindings[4]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This runs after the field initializer, so mDirtyFlags drops from all ones to 0x1 and one
        // rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
