/*
 * Abstract data binding for a menu item row that holds a HomeEditorMenu, with an icon and a title
 * on a ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.editor.menu.HomeEditorMenu;

public abstract class ItemInfoBinding extends ViewDataBinding {
    public final ImageView icon;
    public HomeEditorMenu item;
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final TextView title;
    public final TextView text;

    public abstract void setItem(HomeEditorMenu homeEditorMenu);

    public ItemInfoBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.root = constraintLayout;
        this.icon = imageView;
        this.title = textView;
        // container and text alias root and title, so each pair names the same view object and a
        // change through either name affects that one view.
        this.container = this.root;
        this.text = this.title;
    }
}
