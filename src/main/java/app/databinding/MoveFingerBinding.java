/*
 * Concrete binding for a layout that holds an image and a text inside a constraint layout. It
 * declares no variables, so its rebind cycle only clears a flag. The constructor maps three view
 * slots, hands them to ConstraintImageTextBinding and schedules one rebind.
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

public class MoveFingerBinding extends ConstraintImageTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long dirtyMask;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_move_finger, 1);
        sViewsWithIds.put(R.id.tv_move_text, 2);
    }

    public MoveFingerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private MoveFingerBinding(DataBindingComponent component, View root, Object[] objects) {
        // The superclass receives the image, the root layout and the text in that order, which is
        // not slot order.
        super(component, root, 0, (ImageView) objects[1],
                (ConstraintLayout) objects[0], (TextView) objects[2]);
        this.dirtyMask = -1;
        ConstraintLayout vLayout = (ConstraintLayout) objects[0];
        vLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the mask to 1, so hasPendingBindings reports true until the first executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyMask = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyMask != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyMask = 1L;
        }
        this.requestRebind();
    }
}
