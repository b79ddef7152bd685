/*
 * Wraps a CheckBox as an untyped no-argument Kotlin function returning the box's current checked
 * state, boxed as an Object.
 */
package app.billing.option;

import android.widget.CheckBox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CheckBoxIsChecked extends Lambda implements Function0 {

    public CheckBoxIsChecked(CheckBox checkTax) {
        super(0);
        this.checkBox = checkTax;
    }

    @Override
    public Object invoke() {
        // The boolean is autoboxed, so callers get a Boolean.
        return checkBox.isChecked();
    }

    public final CheckBox checkBox;

}
