/*
 * Effect-list entry for a downloadable font. It hands the parent EffectItem the font's element
 * name, preview URL, file path and order, and keeps the FontInfo and order for its own equality.
 */
package app.editor.text.item;

import app.editor.menu.EffectItem;
import com.elmerio.photoeditor.edit.bean.FontInfo;
import kotlin.jvm.internal.Intrinsics;

public final class TextFontDataItem extends EffectItem {
    public final FontInfo fontInfo;
    public final int order;

    public TextFontDataItem(FontInfo fontInfo, int order) {
        super(fontInfo.getElementName(), "", 0, fontInfo.getPreviewUrl(), fontInfo.getDownloadItemFilePath(), order, fontInfo, false, 128);
        Intrinsics.checkNotNullParameter(fontInfo, "fontInfo");
        this.fontInfo = fontInfo;
        this.order = order;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TextFontDataItem) {
                TextFontDataItem textFontDataItem = (TextFontDataItem) other;
                // Equality and hash use only fontInfo and order, not the values handed to the
                // parent.
                if (Intrinsics.areEqual((Object) this.fontInfo, (Object) textFontDataItem.fontInfo)) {
                    if (this.order == textFontDataItem.order) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        FontInfo info = this.fontInfo;
        // For example, a fontInfo hash of 10 and order 3 give 10*31 + 3 = 313.
        return Integer.hashCode(this.order) + ((info != null ? info.hashCode() : 0) * 31);
    }

    @Override
    public boolean isFirstParentOrder() {
        // Reads the inherited itemOrder rather than this class's order field, so the result is
        // true only when itemOrder is 1.
        return itemOrder == 1;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TextFontDataItem(fontInfo=");
        builder.append(this.fontInfo);
        builder.append(", order=");
        builder.append(this.order);
        builder.append(")");
        return builder.toString();
    }
}
