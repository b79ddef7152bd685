/*
 * Immutable pairing of a non-null edit type string with an enabled flag.
 */
package app.editor.menu;

import kotlin.jvm.internal.Intrinsics;

public final class EditAction {
    public final boolean enabled;
    public final String editType;

    public EditAction(String editType, boolean enabled) {
        Intrinsics.checkNotNullParameter(editType, "editType");
        this.editType = editType;
        this.enabled = enabled;
    }
}
