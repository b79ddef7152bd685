/*
 * Plain ElementList of strings identified by elementName and labeled by elementShowName. Unlike
 * the background and sticker groups, it builds no preview path.
 */
package app.editor.menu;

import app.template.ElementList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ItemGroup implements ElementList<String> {

    public final List<String> items;

    public final String elementName;

    public final String elementShowName;

    public ItemGroup(String elementName, String elementShowName, List<String> items) {
        // All three arguments must be non-null. The list is stored by reference, so later changes
        // the caller makes to it show through getItems.
        Intrinsics.checkNotNullParameter(elementName, "elementName");
        Intrinsics.checkNotNullParameter(elementShowName, "elementShowName");
        Intrinsics.checkNotNullParameter(items, "items");
        this.elementName = elementName;
        this.elementShowName = elementShowName;
        this.items = items;
    }

    @Override // app.template.ElementList
    public List<String> getItems() {
        return this.items;
    }

    @Override // app.template.ElementList
    public String getElementName() {
        return this.elementName;
    }

    @Override // app.template.ElementList
    public String getElementShowName() {
        return this.elementShowName;
    }
}
