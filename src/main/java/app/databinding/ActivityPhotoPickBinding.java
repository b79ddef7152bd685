/*
 * Abstract data binding for a photo-pick screen whose concrete subclass supplies setState for a
 * PhotoViewModel; the FrameLayout argument is not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.photo.PhotoViewModel;

public abstract class ActivityPhotoPickBinding extends ViewDataBinding {
    public abstract void setState(PhotoViewModel photoViewModel);

    public ActivityPhotoPickBinding(Object obj, View view, int i, FrameLayout frameLayout) {
        super(obj, view, i);
    }
}
