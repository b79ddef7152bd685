/*
 * ElementList whose entries are NamedElement values, so one group can mix NamedItem and NamedGroup
 * entries. Equality and hashing depend on elementName alone.
 */
package app.editor.menu;

import app.template.ElementList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MixedItemGroup implements ElementList<NamedElement> {

    public final List<NamedElement> items;

    public final String elementName;

    public final String elementShowName;

    public MixedItemGroup(String elementName, String elementShowName, List<? extends NamedElement> items) {
        Intrinsics.checkNotNullParameter(elementName, "elementName");
        Intrinsics.checkNotNullParameter(elementShowName, "elementShowName");
        Intrinsics.checkNotNullParameter(items, "items");
        this.elementName = elementName;
        this.elementShowName = elementShowName;
        // The cast re-types the same list object as List<NamedElement> without copying it.
        this.items = (List<NamedElement>) items;
    }

    @Override // app.template.ElementList
    public List<NamedElement> getItems() {
        return this.items;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Two groups with the same elementName are equal even when their show names or items
        // differ; null or any other type falls back to Object.equals and gives false.
        if (obj instanceof MixedItemGroup) {
            MixedItemGroup mixedItemGroup = (MixedItemGroup) obj;
            return Intrinsics.areEqual((Object) this.elementName, (Object) mixedItemGroup.elementName);
        }
        return super.equals(obj);
    }

    @Override // app.template.ElementList
    public String getElementName() {
        return this.elementName;
    }

    @Override // app.template.ElementList
    public String getElementShowName() {
        return this.elementShowName;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Hashes elementName only, which matches equals so that equal groups share a hash code.
        return this.elementName.hashCode();
    }
}
