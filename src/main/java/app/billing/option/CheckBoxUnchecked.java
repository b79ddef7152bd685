/*
 * Wraps a CheckBox as a no-argument Kotlin function returning the inverse of its current checked
 * state.
 */
package app.billing.option;

import android.widget.CheckBox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CheckBoxUnchecked extends Lambda implements Function0 {

    public CheckBoxUnchecked(CheckBox checkTax) {
        super(0);
        this.checkBox = checkTax;
    }

    @Override
    public Object invoke() {
        // Read at call time, so the result follows each toggle.
        return !checkBox.isChecked();
    }

    public final CheckBox checkBox;

}
