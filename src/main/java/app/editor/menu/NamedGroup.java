/*
 * A NamedElement that also carries a list of strings in tickerArray, for an entry that stands for
 * a group rather than a single item.
 */
package app.editor.menu;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NamedGroup implements NamedElement {
    public final String name;
    public final List<String> tickerArray;

    public NamedGroup(String name, List<String> tickerArray) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Both values must be non-null, and the list is kept by reference rather than copied.
        Intrinsics.checkNotNullParameter(tickerArray, "tickerArray");
        this.name = name;
        this.tickerArray = tickerArray;
    }

    @Override // app.editor.menu.NamedElement
    public String getName() {
        return this.name;
    }
}
