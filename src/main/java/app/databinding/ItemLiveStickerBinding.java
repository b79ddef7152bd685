/*
 * Abstract binding base for a sticker item that shows a rounded image with an overlay view. It
 * keeps a nullable Boolean selection state that subclasses handle through setSelected.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class ItemLiveStickerBinding extends ViewDataBinding {
    public final View mOverlay;
    public final RoundImageView mImage;
    /**
     * This is an alias of mImage, and both fields refer to the same RoundImageView.
     */
    public final RoundImageView imgSticker;
    public Boolean mSelected;
    public ItemLiveStickerBinding(Object bindingComponent, View root, int localFieldCount
            , View overlay
            , RoundImageView image
            ) {
        super(bindingComponent, root, localFieldCount);
        this.mOverlay = overlay;
        this.mImage = image;
        this.imgSticker = this.mImage;
    }
    public abstract void setSelected(Boolean selected);

}
