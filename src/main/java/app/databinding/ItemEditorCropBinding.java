/*
 * Abstract binding for a crop ratio item that holds one RatioItemView, reachable as both ratioIcon
 * and ratioView, which refer to the same instance.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.crop.view.RatioItemView;

public abstract class ItemEditorCropBinding extends ViewDataBinding {

    @NonNull
    public final RatioItemView ratioIcon;
    public final RatioItemView ratioView;

    public ItemEditorCropBinding(Object component, View root, int localFieldCount,
            RatioItemView ratioItemView) {
        super(component, root, localFieldCount);
        this.ratioIcon = ratioItemView;
        this.ratioView = this.ratioIcon;
    }
}
