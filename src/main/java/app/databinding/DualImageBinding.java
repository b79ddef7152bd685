/*
 * Exposes two image views and a slot for an editor menu listener. The abstract setItemActions lets
 * the implementing class decide how storing the listener schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.editor.EditorMenuVisibilityListener;

public abstract class DualImageBinding extends ViewDataBinding {

    public final AppCompatImageView imageFirst;
    public final AppCompatImageView imageSecond;
    /**
     * The click path in the implementation reads this at tap time, so replacing it takes effect on
     * the next tap without rewiring any views.
     */
    public EditorMenuVisibilityListener itemActions;

    public DualImageBinding(Object pContext, View view, int id,
                            AppCompatImageView imageFirst,
                            AppCompatImageView imageSecond) {
        super(pContext, view, id);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
    }

    public abstract void setItemActions(EditorMenuVisibilityListener pHolder);
}
