/*
 * Abstract binding for a photo item that keeps only its rounded layout; the ImageView argument is
 * passed in but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class PhotoCameraItemBinding extends ViewDataBinding {

    @NonNull
    public final RoundedConstraintLayout roundedLayout;

    public PhotoCameraItemBinding(@Nullable Object object, @NonNull View view, int i,
                                 RoundedConstraintLayout textView,ImageView imageView) {
        super(object, view, i);
        // The argument named textView is the RoundedConstraintLayout stored as roundedLayout.
        this.roundedLayout = textView;
    }

}
