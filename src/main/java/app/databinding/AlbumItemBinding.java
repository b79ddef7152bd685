/*
 * Connects an album item layout to Java fields. mapBindings walks the root view once, putting the
 * root in slot 0 and the image and two text views in slots 1 to 3, and the private constructor
 * hands those views to the base class. The layout binds no expressions, so dirtyFlags only records
 * whether a rebind is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;
import com.elmerio.photoeditor.widget.round.RoundCornerImageView;

public class AlbumItemBinding extends RoundCornerBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers start at 1 because slot 0 of the mapped array is taken by the root layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(
	photoeditor.collage.maker.photo.editor.R.id.tv_name, 2);
        sViewsWithIds.put(
	photoeditor.collage.maker.photo.editor.R.id.tv_count, 3);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public AlbumItemBinding(@Nullable DataBindingComponent app_ui_databinding_DataBindingComponent,
                            @NonNull View root) {
        // The count 4 is one more than the highest slot (3); a smaller count would leave no room
        // for tv_count.
        this(app_ui_databinding_DataBindingComponent, root,
                mapBindings(app_ui_databinding_DataBindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private AlbumItemBinding(DataBindingComponent app_ui_databinding_DataBindingComponent, View root,
                             Object[] bindings) {
        // Slots are passed in the base constructor's order, not in sequence: 1 is the image, 3 is
        // tv_count and 2 is tv_name. A cast that does not match the view type in the layout throws
        // ClassCastException during construction.
        super(app_ui_databinding_DataBindingComponent, root, 0
                , (RoundCornerImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing the binding under the dataBinding key lets DataBindingUtil.getBinding(root)
        // return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs after the field initializer has set dirtyFlags to -1, so the flag becomes 0x1 and
        // the first rebind is scheduled.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written here, so a rebind only clears the flag and hasPendingBindings
            // then reports false.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        // No observable is ever registered, so no change can request a rebind.
        return false;
    }
}
