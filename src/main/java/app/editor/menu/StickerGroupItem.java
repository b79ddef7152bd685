/*
 * Holds a named group of sticker item strings for the sticker menu and exposes them through
 * ElementList. It also builds the group's preview image path once, at construction, from the
 * application's base URL.
 */
package app.editor.menu;

import com.elmerio.photoeditor.PhotoApplication;
import app.template.ElementList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StickerGroupItem implements ElementList<String> {

    public final String previewPath;

    public final List<String> items;

    public final String elementName;

    public final String elementShowName;

    public StickerGroupItem(String elementName, String elementShowName, List<String> items) {
        // Each argument is rejected with an exception when null, so the three getters never return
        // null.
        Intrinsics.checkNotNullParameter(elementName, "elementName");
        Intrinsics.checkNotNullParameter(elementShowName, "elementShowName");
        Intrinsics.checkNotNullParameter(items, "items");
        this.elementName = elementName;
        this.elementShowName = elementShowName;
        this.items = items;
        // The path is fixed once here: with base URL B and elementName "cats" it becomes
        // B/res/ProductData/StickerGroup/cats.png, with no _preview suffix, and it does not follow
        // later changes to the base URL.
        this.previewPath = new StringBuilder().append(PhotoApplication.Companion.getBaseUrl()).append("/res/ProductData/StickerGroup/").append(this.elementName).append(".png").toString();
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
