/*
 * Binding whose only kept view is a LinearLayout, passed in as root, for layouts of that shape.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearBinding extends ViewDataBinding {

    public final LinearLayout root;

    public LinearBinding(Object pContext, View view, int id, LinearLayout root) {
        super(pContext, view, id);
        this.root = root;
    }
}
