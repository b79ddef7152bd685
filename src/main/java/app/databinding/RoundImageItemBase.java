/*
 * Abstract binding base for a photo item. It keeps an outer view, a container, a rounded image and
 * an icon, and subclasses show a PhotoEntry through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.photopick.entry.PhotoEntry;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class RoundImageItemBase extends ViewDataBinding {
    public final View mRoot;
    public final ConstraintLayout mContainer;
    public final RoundImageView mRoundImage;
    public final ImageView mIconImage;
    public final ImageView ivDelete;
    public RoundImageItemBase(Object bindingComponent, View root, int localFieldCount
            , View root1
            , ConstraintLayout container
            , RoundImageView roundImage
            , ImageView iconImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = root1;
        this.mContainer = container;
        this.mRoundImage = roundImage;
        this.mIconImage = iconImage;
        // ivDelete is the same ImageView as mIconImage, so code that uses either name acts on one
        // view.
        this.ivDelete = this.mIconImage;
    }
    public abstract void setItem(PhotoEntry photoEntry);

}
