/*
 * Abstract binding base for a selectable rounded image with an overlay view. It keeps a nullable
 * Boolean selection state that subclasses handle through setSelected.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class SelectableImageBase extends ViewDataBinding {
    public final RoundImageView mImage;
    public final RoundImageView img;
    public final View mOverlay;
    public Boolean mSelected;
    public SelectableImageBase(Object bindingComponent, View root, int localFieldCount
            , RoundImageView image
            , View overlay
            ) {
        super(bindingComponent, root, localFieldCount);
        this.mImage = image;
        this.mOverlay = overlay;
        // img is an alias that points to the same RoundImageView as mImage.
        this.img = this.mImage;
    }
    public abstract void setSelected(Boolean selected);

}
