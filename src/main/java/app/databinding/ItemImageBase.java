/*
 * Abstract binding base for a photo grid item. It keeps the container, the rounded image and an
 * icon view, and subclasses show a PhotoEntry through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.photopick.entry.PhotoEntry;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class ItemImageBase extends ViewDataBinding {
    public final ConstraintLayout mRoot;
    public final RoundImageView mImage;
    public final ImageView mIcon;
    public ItemImageBase(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout root1
            , RoundImageView image
            , ImageView icon
            ) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = root1;
        this.mImage = image;
        this.mIcon = icon;
    }
    /**
     * Subclasses decide how the PhotoEntry is shown, because this base class declares no field for
     * the item.
     */
    public abstract void setItem(PhotoEntry item);

}
