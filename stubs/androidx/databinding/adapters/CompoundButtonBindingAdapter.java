/*
 * Stands in for androidx.databinding.adapters.CompoundButtonBindingAdapter of the data-binding adapters
 * library (androidx.databinding:databinding-adapters), which no registry here serves.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
