/*
 * Named element whose items are strings, carrying a display name and a sort order. The constructor
 * rejects null names or a null list with an exception.
 */
package app.template;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ElementItems implements ElementList<String> {
    public final String elementName;
    public final String elementShowName;
    public final List<String> items;
    public final int sortOrder;

    public ElementItems(String elementName, String elementShowName, List<String> items, int sortOrder) {
        Intrinsics.checkNotNullParameter(elementName, "elementName");
        Intrinsics.checkNotNullParameter(elementShowName, "elementShowName");
        Intrinsics.checkNotNullParameter(items, "items");
        this.elementName = elementName;
        this.elementShowName = elementShowName;
        // The list reference is stored as given, so later changes by the caller show through
        // getItems.
        this.items = items;
        this.sortOrder = sortOrder;
    }

    @Override
    public List<String> getItems() {
        return this.items;
    }

    @Override
    public String getElementName() {
        return this.elementName;
    }

    @Override
    public String getElementShowName() {
        return this.elementShowName;
    }
}
