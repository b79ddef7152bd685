/*
 * Wraps a CheckBox as a no-argument Kotlin function that reads the box's checked state each time
 * it is invoked.
 */
package app.billing.option;

import android.widget.CheckBox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CheckBoxChecked extends Lambda<Boolean> implements Function0<Boolean> {

    public CheckBoxChecked(CheckBox checkTax) {
        super(0);
        this.checkBox = checkTax;
    }

    @Override
    public Boolean invoke() {
        // The state is read at call time, so later taps change the result.
        return checkBox.isChecked();
    }

    public final CheckBox checkBox;

}
