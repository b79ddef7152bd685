/*
 * Binds a template "try" card: a round template image, a pro label, a bottom view, a template name
 * and a try button. mapBindings fills six slots, with the root in 0 and five views found by ID in
 * 1 to 5. The private constructor passes the five views up and keeps the root as rootLayout. With
 * no bound expressions, the dirty flag only records whether a rebind is pending.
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

public class TemplateTryBinding extends RoundAvatarTextBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 3 is looked up through the fully qualified R class; it maps the same way as the others.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_template, 1);
        sViewsWithIds.put(R.id.iv_pro, 2);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.bottom, 3);
        sViewsWithIds.put(R.id.tv_template, 4);
        sViewsWithIds.put(R.id.btn_try, 5);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public TemplateTryBinding(@Nullable DataBindingComponent app_ui_databinding_DataBindingComponent,
                              @NonNull View root) {
        // Six slots, one more than the highest ID slot, 5.
        this(app_ui_databinding_DataBindingComponent, root,
                mapBindings(app_ui_databinding_DataBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private TemplateTryBinding(DataBindingComponent app_ui_databinding_DataBindingComponent, View root,
                               Object[] bindings) {
        // The base constructor's order is 3 bottom, 5 btn_try, 2 iv_pro, 1 iv_template and 4
        // tv_template. bottom is cast to plain View, while the others must match the layout's
        // types or construction throws ClassCastException.
        super(app_ui_databinding_DataBindingComponent, root, 0
                , (View) bindings[3], (TextView) bindings[5], (AppCompatTextView) bindings[2]
                , (RoundImageView) bindings[1], (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout marker after mapping.
        this.rootLayout.setTag(null);
        // DataBindingUtil.getBinding(root) returns this binding through this tag.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Overwrites -1 from the field initializer with 0x1 and schedules a rebind.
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
            // Nonzero, -1 or 0x1, means a rebind is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass because the layout binds no data.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        // Returns false because no observable is registered.
        return false;
    }
}
