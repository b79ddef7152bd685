package app.editor.menu;

import r.z.c.Intrinsics;

/**
 * Value holder for an edit type name and whether it is enabled.
 */
public final class EditAction {
    public final boolean enabled;
    public final String editType;

    public EditAction(String editType, boolean enabled) {
        Intrinsics.c(editType, "editType");
        this.editType = editType;
        this.enabled = enabled;
    }
}
