/*
 * Abstract binding for a toggleable option row with an icon, a label, a selection icon and an
 * arrow. Subclasses implement setters for an EditorMenu and two Boolean flags, which match the
 * cropState, selected and enable fields that this class declares but never writes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.editor.menu.EditorMenu;

public abstract class ToggleOptionsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView imageView;
    public final ImageView icon;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageView selectArrow;
    @NonNull
    public final ImageView selectIcon;
    public EditorMenu cropState;
    public Boolean selected;
    public Boolean enable;

    public ToggleOptionsBinding(Object component, View root, int localFieldCount,
            ImageView selectArrow, ConstraintLayout container, ImageView imageView,
            ImageView selectIcon, TextView labelText) {
        super(component, root, localFieldCount);
        this.selectArrow = selectArrow;
        this.container = container;
        this.imageView = imageView;
        this.selectIcon = selectIcon;
        this.labelText = labelText;
        // icon is a second name for imageView.
        this.icon = this.imageView;
    }

    public abstract void setCropState(@Nullable EditorMenu cropState);

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setEnabled(@Nullable Boolean enable);
}
