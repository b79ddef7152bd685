/*
 * The single-name NamedElement, holding only a non-null name.
 */
package app.editor.menu;

import kotlin.jvm.internal.Intrinsics;

public final class NamedItem implements NamedElement {
    public final String name;

    public NamedItem(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    @Override // app.editor.menu.NamedElement
    public String getName() {
        return this.name;
    }
}
