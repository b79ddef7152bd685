/*
 * Keeps a single reference, the TextView passed to its constructor, for an expandable frame item,
 * alongside what ViewDataBinding provides.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemExpandFrameBinding extends ViewDataBinding {
    public final TextView textView;

    public ItemExpandFrameBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
