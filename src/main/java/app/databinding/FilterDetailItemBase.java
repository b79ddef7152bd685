/*
 * Abstract binding base for a filter detail item. It stores the rounded container, the resizable
 * image and the label view exactly as the constructor receives them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.filter.widget.FilterDetailResizableImageView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class FilterDetailItemBase extends ViewDataBinding {
    public final RoundedConstraintLayout mRoot;
    public final FilterDetailResizableImageView mFilterImage;
    /**
     * Holds the same object as mFilterImage, because the constructor copies that reference, so
     * both names point at one view.
     */
    public final FilterDetailResizableImageView imgFilter;
    public final TextView mLabel;
    public FilterDetailItemBase(Object bindingComponent, View root, int localFieldCount
            , RoundedConstraintLayout root1
            , FilterDetailResizableImageView filterImage
            , TextView label
            ) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = root1;
        this.mFilterImage = filterImage;
        this.mLabel = label;
        this.imgFilter = this.mFilterImage;
    }
}
