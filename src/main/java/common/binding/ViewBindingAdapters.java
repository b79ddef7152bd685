package common.binding;

import android.view.View;

/**
 * Binding adapters of the app's own layouts.
 */
public class ViewBindingAdapters {

    /** Shows a boolean of the model as the view's selected state. */
    public static void bindState(View view, boolean state) {
        view.setSelected(state);
    }
}
