/*
 * Captures the views of the box-open dialog: a Lottie animation, the content and root layouts, an
 * OK button, a RotatingImageView and two text views. All of them are handed to the parent binding.
 * No data is bound, so the only state is the dirty bit set by invalidateAll in the constructor,
 * and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elmerio.photoeditor.lucky.view.RotatingImageView;

import photoeditor.collage.maker.photo.editor.R;

public class BoxOpenDialogBinding extends LuckyBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 6. Slot 0, the dialog root, is located by its tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;
    static {
        viewsWithIds.put(R.id.box_open_content, 1);
        viewsWithIds.put(R.id.iv_boxopen_rotating_light, 2);
        viewsWithIds.put(R.id.tv_box_open_title, 3);
        viewsWithIds.put(R.id.tv_box_open_subtitle, 4);
        viewsWithIds.put(R.id.btn_box_open_ok, 5);
        viewsWithIds.put(R.id.box_open_animation_view, 6);
    }
    public BoxOpenDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 7 views in all, in slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private BoxOpenDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's constructor order, not slot order. For example, slot 6,
        // the animation, comes first, and the root from slot 0 comes third.
        super(bindingComponent, root, 0 , (LottieAnimationView) bindings[6], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (AppCompatButton) bindings[5], (RotatingImageView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        // rootLayout is a field of the parent binding. Its tag is cleared once the view has been
        // captured.
        this.rootLayout.setTag(null);
        View view = root;
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // A pass copies and resets the flags under the lock and binds nothing else.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings pass, and again after
        // each invalidateAll.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Dirty flags
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
