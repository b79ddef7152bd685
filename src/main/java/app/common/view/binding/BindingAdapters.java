package app.common.view.binding;

import android.view.View;

/**
 * Binding adapters of the effect and option item layouts.
 */
public class BindingAdapters {

    /** Shows a boolean of the item as the view's selected state. */
    public static void bindSelected(View view, boolean selected) {
        view.setSelected(selected);
    }
}
