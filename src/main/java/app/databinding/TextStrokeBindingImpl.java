package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Binding whose root ConstraintLayout holds one TextView. It has no variables, so only mDirtyFlags
 * changes.
 */
public class TextStrokeBindingImpl extends ConstraintTextBinding2 {

    public static final ViewDataBinding.f_2 sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // This must stay 1, because the constructor casts bindings[1] to TextView.
        sViewsWithIds.put(R.id.text_stoke, 1);
    }

    public TextStrokeBindingImpl(k.n.f_2 bindingComponent, View root) {
        // The count 2 covers index 0, the root, and index 1, the text.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextStrokeBindingImpl(k.n.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        root.setTag(k.n.o.a.dataBinding, this);
        // e() overrides the all-ones initial value with 0x1, so d() stays true until a() runs.
        e();
    }

    // marks all bindings dirty
    @Override
    public void e() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        f();
    }

    // whether any binding is still dirty
    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // no variables to bind; only the dirty flags are cleared
    @Override
    public void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
