/*
 * Abstract binding for a card that holds an inspiration picture and an image view; the concrete
 * subclass stores the fragment passed to setFragment and uses it to route clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.save.EditSaveInspirationFragment;
import com.elmerio.photoeditor.inspiration.view.InspirationPictureView;

public abstract class EditSaveInspirationBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final InspirationPictureView pictureView;

    /**
     * The subclass's setFragment writes this field and clicks read it when they happen, so it may
     * be null before binding, and clicks then do nothing.
     */
    public EditSaveInspirationFragment fragment;

    public EditSaveInspirationBinding(Object component, View root, int localFieldCount,
            @SuppressWarnings("unused") CardView cardView, @SuppressWarnings("unused") View view,
            InspirationPictureView pictureView, ImageView imageView) {
        super(component, root, localFieldCount);
        this.pictureView = pictureView;
        this.imageView = imageView;
    }

    public abstract void setFragment(@Nullable EditSaveInspirationFragment fragment);
}
