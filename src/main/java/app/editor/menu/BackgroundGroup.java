/*
 * Holds a named group of background item strings for the background menu and exposes them through
 * ElementList. It also builds the group's preview image path once, at construction, from the
 * application's base URL.
 */
package app.editor.menu;

import com.elmerio.photoeditor.PhotoApplication;
import app.template.ElementList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BackgroundGroup implements ElementList<String> {

    public final String previewPath;

    public final List<String> items;

    public final String elementName;

    public final String elementShowName;

    public BackgroundGroup(String elementName, String elementShowName, List<String> items) {
        // Each argument is rejected with an exception when null, so the three getters never return
        // null.
        Intrinsics.checkNotNullParameter(elementName, "elementName");
        Intrinsics.checkNotNullParameter(elementShowName, "elementShowName");
        Intrinsics.checkNotNullParameter(items, "items");
        this.elementName = elementName;
        this.elementShowName = elementShowName;
        this.items = items;
        // The path is fixed once here: with base URL B and elementName "ocean" it becomes
        // B/res/ProductData/BackgroundGroup/ocean_preview.png, and it does not follow later
        // changes to the base URL.
        this.previewPath = new StringBuilder().append(PhotoApplication.Companion.getBaseUrl()).append("/res/ProductData/BackgroundGroup/").append(this.elementName).append("_preview.png").toString();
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
