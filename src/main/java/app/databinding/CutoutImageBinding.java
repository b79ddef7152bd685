/*
 * Abstract view-binding base that passes the layout root to ViewDataBinding and keeps a field only
 * for the auto-sizing cutout layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.widget.CutoutAutoSizeImageViewLayout;
import com.elmerio.photoeditor.widget.RoundedImageView;

public abstract class CutoutImageBinding extends ViewDataBinding {

    @NonNull
    public final CutoutAutoSizeImageViewLayout boxView;

    public CutoutImageBinding(Object component, View root, int localFieldCount,
            @SuppressWarnings("unused") ImageView iconView,
            @SuppressWarnings("unused") ImageView image, @SuppressWarnings("unused")
            RoundedImageView localImage, CutoutAutoSizeImageViewLayout boxView) {
        super(component, root, localFieldCount);
        // The three image views passed in are not kept, so boxView is the single view this base
        // exposes.
        this.boxView = boxView;
    }
}
