/*
 * Abstract data binding for a row with an icon, text and a Space spacer on a ConstraintLayout
 * root. getContainer and getSpace return the root and spacer fields, so they match direct field
 * access.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SpaceItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView content;
    public final ConstraintLayout root;
    public final Space spacer;

    /**
     * The argument order differs from the field order here: the TextView comes before the
     * ImageView.
     */
    public SpaceItemBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, TextView textView, ImageView imageView, Space space) {
        super(obj, view, i);
        this.root = constraintLayout;
        this.content = textView;
        this.icon = imageView;
        this.spacer = space;
    }

    public ConstraintLayout getContainer() { return root; }
    public Space getSpace() { return spacer; }
}
