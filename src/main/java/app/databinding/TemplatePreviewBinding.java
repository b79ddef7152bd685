/*
 * Binds a template preview layout with a background image, a preview image, an arrow, a guideline
 * and three texts. mapBindings fills eight slots, with the root in 0 and seven views found by ID
 * in 1 to 7. All eight, root included, go to the base class, so rootLayout comes from there. No
 * expressions are bound, so the dirty flag only marks a pending rebind until executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

import photoeditor.collage.maker.photo.editor.R;

public class TemplatePreviewBinding extends RoundAvatarBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 are fixed by these entries; the public constructor's count of 8 must stay above
     * the highest.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_template_preview_bg, 1);
        sViewsWithIds.put(R.id.iv_template_preview, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
        sViewsWithIds.put(R.id.guide_line, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.tv_next, 7);
    }

    public TemplatePreviewBinding(@Nullable DataBindingComponent app_ui_databinding_DataBindingComponent,
                                  @NonNull View root) {
        // Eight slots: root plus seven ID-mapped views, including the Guideline at 4.
        this(app_ui_databinding_DataBindingComponent, root,
                mapBindings(app_ui_databinding_DataBindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private TemplatePreviewBinding(DataBindingComponent app_ui_databinding_DataBindingComponent, View root,
                                   Object[] bindings) {
        // The base constructor's order is 0 root, 4 guideline, 3 arrow, 2 preview, 1 background, 6
        // tv_content, 7 tv_next and 5 tv_title. Slots 1 and 2 are both RoundImageView, so swapping
        // them would still compile and cast but wire the wrong images.
        super(app_ui_databinding_DataBindingComponent, root, 0
                , (ConstraintLayout) bindings[0], (Guideline) bindings[4], (AppCompatImageView) bindings[3]
                , (RoundImageView) bindings[2], (RoundImageView) bindings[1], (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[5]
        );
        // rootLayout was set by the base class from slot 0; its layout tag is cleared here.
        this.rootLayout.setTag(null);
        // Makes the binding retrievable from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag to 0x1, replacing the initializer's -1, and schedules the first rebind.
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
            // Stays true until executeBindings resets the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written; the pass only marks the binding current.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        // Nothing is observed, so no change asks for a rebind.
        return false;
    }
}
