package app.editor.menu;

import r.z.c.Intrinsics;

/**
 * The simplest NamedElement, holding only a name.
 */
public final class NamedItem implements NamedElement {
    public final String name;

    public NamedItem(String name) {
        Intrinsics.c(name, "name");
        this.name = name;
    }

    @Override // app.editor.menu.NamedElement
    public String getName() {
        return this.name;
    }
}
