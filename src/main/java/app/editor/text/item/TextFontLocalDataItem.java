/*
 * Immutable description of a bundled font: two int identifiers and a display name, with value
 * equality over all three. previewUrl is an int that TextFontLocalItem passes to setImageResource,
 * so it must be a valid drawable resource id.
 */
package app.editor.text.item;

import kotlin.jvm.internal.Intrinsics;

public final class TextFontLocalDataItem {
    public final int fontLocal;
    public final String name;
    public final int previewUrl;

    /**
     * The argument order is previewUrl, fontLocal, name, which differs from the order the fields
     * are declared in.
     */
    public TextFontLocalDataItem(int previewUrl, int fontLocal, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.previewUrl = previewUrl;
        this.fontLocal = fontLocal;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TextFontLocalDataItem) {
                TextFontLocalDataItem textFontLocalDataItem = (TextFontLocalDataItem) obj;
                if (this.previewUrl == textFontLocalDataItem.previewUrl && this.fontLocal == textFontLocalDataItem.fontLocal && Intrinsics.areEqual((Object) this.name, (Object) textFontLocalDataItem.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int nameHash = 0;
        // Folds in previewUrl, then fontLocal, then the name, using multiplier 31. For example,
        // previewUrl 1, fontLocal 2 and a name hashing to 5 give (1*31 + 2)*31 + 5 = 1028.
        int hashCode = (Integer.hashCode(this.previewUrl) * 31 + Integer.hashCode(this.fontLocal)) * 31;
        String name = this.name;
        if (name != null) {
            nameHash = name.hashCode();
        }
        return hashCode + nameHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TextFontLocalDataItem(previewUrl=");
        builder.append(this.previewUrl);
        builder.append(", fontLocal=");
        builder.append(this.fontLocal);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(")");
        return builder.toString();
    }
}
