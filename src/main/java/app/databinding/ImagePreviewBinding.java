/*
 * Binds an image preview layout: a close button, a centre view, a text view and left, arrow and
 * right images. mapBindings fills seven slots, with the root in 0 and the six ID-mapped views in 1
 * to 6, and all seven are handed to the base class, including the root. There are no bound
 * expressions; the dirty flag only marks a pending rebind until executeBindings clears it.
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

public class ImagePreviewBinding extends IconGridBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each ID maps to a fixed slot; the count passed to mapBindings must stay above the highest
     * slot, 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_preview_close, 1);
        sViewsWithIds.put(R.id.preview_center, 2);
        sViewsWithIds.put(R.id.tv_paint, 3);
        sViewsWithIds.put(R.id.image_preview_left, 4);
        sViewsWithIds.put(R.id.image_preview_arrow, 5);
        sViewsWithIds.put(R.id.image_preview_right, 6);
    }

    public ImagePreviewBinding(@Nullable DataBindingComponent app_ui_databinding_DataBindingComponent,
                               @NonNull View root) {
        // Seven slots: the root plus six views found by ID.
        this(app_ui_databinding_DataBindingComponent, root,
                mapBindings(app_ui_databinding_DataBindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private ImagePreviewBinding(DataBindingComponent app_ui_databinding_DataBindingComponent, View root,
                                Object[] bindings) {
        // Unlike most sibling bindings, the root (slot 0) goes to the base class, which is why
        // rootLayout is not declared here. The order follows the base constructor: 5 arrow, 4
        // left, 6 right, 1 close, 2 centre, 3 tv_paint. A wrong cast throws ClassCastException.
        super(app_ui_databinding_DataBindingComponent, root, 0
                , (ConstraintLayout) bindings[0], (ImageView) bindings[5], (ImageView) bindings[4]
                , (ImageView) bindings[6], (ImageView) bindings[1], (View) bindings[2]
                , (TextView) bindings[3]
        );
        // rootLayout is the base field set from slot 0; its layout tag is cleared once captured.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the -1 set by the field initializer with 0x1 and schedules the first rebind.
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
            // True from construction until the first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass writes no view; it only marks the binding as up to date.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        // No field is observed, so no change triggers a rebind.
        return false;
    }
}
