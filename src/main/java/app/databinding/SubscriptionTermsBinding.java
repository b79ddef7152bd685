/*
 * Binds a subscription terms screen: a top view, a title, a back image and two subscription texts.
 * mapBindings fills six slots, with the root in 0 and five views found by ID in 1 to 5. The
 * private constructor passes the five views to the base class and keeps the root as rootLayout. No
 * expressions are bound, so dirtyFlags only tracks a pending rebind.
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

import photoeditor.collage.maker.photo.editor.R;

public class SubscriptionTermsBinding extends ImageTextBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * IDs map to slots 1 to 5; slot 0 is reserved for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_top, 1);
        sViewsWithIds.put(R.id.tv_term_title, 2);
        sViewsWithIds.put(R.id.img_term_back, 3);
        sViewsWithIds.put(R.id.tv_subscription, 4);
        sViewsWithIds.put(R.id.tv_subscription_content, 5);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public SubscriptionTermsBinding(@Nullable DataBindingComponent app_ui_databinding_DataBindingComponent,
                                    @NonNull View root) {
        // Six slots, one more than the highest ID slot, 5.
        this(app_ui_databinding_DataBindingComponent, root,
                mapBindings(app_ui_databinding_DataBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private SubscriptionTermsBinding(DataBindingComponent app_ui_databinding_DataBindingComponent, View root,
                                     Object[] bindings) {
        // The base constructor's order is 3 back image, 4 tv_subscription, 5 its content, 2 title
        // and 1 top view. The last cast is to plain View, so view_top may be any view type, while
        // the others must match exactly or throw ClassCastException.
        super(app_ui_databinding_DataBindingComponent, root, 0
                , (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]
                , (TextView) bindings[2], (View) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout marker once the root is captured.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Changes the initializer's -1 to 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; nothing in the layout is bound to data.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        // No observable is registered, so the result is always false.
        return false;
    }
}
