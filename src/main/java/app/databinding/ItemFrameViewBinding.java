/*
 * Abstract binding for a frame item with a rounded image and a text view; only the image is kept,
 * under two names, roundImage and imagePreview, that refer to the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class ItemFrameViewBinding extends ViewDataBinding {

    @NonNull
    public final RoundImageView roundImage;
    public final RoundImageView imagePreview;

    public ItemFrameViewBinding(Object component, View root, int localFieldCount,
            RoundImageView roundImage, @SuppressWarnings("unused") TextView noneImage) {
        super(component, root, localFieldCount);
        this.roundImage = roundImage;
        this.imagePreview = this.roundImage;
    }
}
