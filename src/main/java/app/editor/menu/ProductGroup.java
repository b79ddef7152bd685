/*
 * ElementList of strings with a name, a show name and a separate count value.
 */
package app.editor.menu;

import app.template.ElementList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProductGroup implements ElementList<String> {

    public final List<String> items;
    public final int count;

    public final String elementName;

    public final String elementShowName;

    public ProductGroup(String elementName, String elementShowName, List<String> items, int count) {
        Intrinsics.checkNotNullParameter(elementName, "elementName");
        Intrinsics.checkNotNullParameter(elementShowName, "elementShowName");
        Intrinsics.checkNotNullParameter(items, "items");
        this.elementName = elementName;
        this.elementShowName = elementShowName;
        this.items = items;
        // count is stored as given and is neither derived from nor checked against items.size(),
        // so the two can differ, for example count 20 with a list of 5 entries.
        this.count = count;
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
