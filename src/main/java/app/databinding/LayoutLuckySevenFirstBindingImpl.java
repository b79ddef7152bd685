/*
 * Binds a dialog-style layout with a close icon, a rounded container, a title background, a title
 * image, title and content texts, and a confirm button. mapBindings fills eight slots, with the
 * root in 0 and seven views found by ID in 1 to 7. The private constructor passes the seven views
 * to the base class and keeps the root as rootLayout. No expressions are bound, so the dirty flag
 * only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import photoeditor.collage.maker.photo.editor.R;

public class LayoutLuckySevenFirstBindingImpl extends LayoutLuckySevenFirstBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 are fixed here; adding a view means a new slot and a larger count in the public
     * constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.bg_title, 3);
        sViewsWithIds.put(R.id.iv_title, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public LayoutLuckySevenFirstBindingImpl(@Nullable DataBindingComponent app_ui_databinding_DataBindingComponent,
                                @NonNull View root) {
        // Eight slots: the root plus seven ID-mapped views, so the highest index is 7.
        this(app_ui_databinding_DataBindingComponent, root,
                mapBindings(app_ui_databinding_DataBindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private LayoutLuckySevenFirstBindingImpl(DataBindingComponent app_ui_databinding_DataBindingComponent, View root,
                                 Object[] bindings) {
        // Slots go in the base constructor's order: 3 bg_title, 7 btn_confirm, 1 iv_close, 4
        // iv_title, 2 layout, 6 tv_content, 5 tv_title. Each cast must match the layout's view
        // type or construction throws ClassCastException.
        super(app_ui_databinding_DataBindingComponent, root, 0
                , (ImageView) bindings[3], (TextView) bindings[7], (ImageView) bindings[1]
                , (RoundImageView) bindings[4], (RoundedConstraintLayout) bindings[2], (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        // The root comes from slot 0 and is kept here rather than in the base class.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the binding reachable from the root through DataBindingUtil.getBinding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Turns the initial -1 into 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough because 0x1 is the only bit this binding
                // uses.
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the next executeBindings clears the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so the pass only clears the flag.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        // Always false because this binding registers no observable.
        return false;
    }
}
