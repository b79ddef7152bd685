/*
 * Mutable record of one text item's style: font name, ordering value, color string, text content,
 * downloaded font file path and a local flag. The seven-argument constructor fills defaults from a
 * bit mask, and the no-argument form asks for every default. Setters reject null strings, but
 * direct writes to the public fields skip those checks, so equals and hashCode still have to
 * handle null.
 */
package app.editor.text.item;

import kotlin.jvm.internal.Intrinsics;

public final class FlurryOutput {
    public String font;
    public int itemOrder;
    public String color;
    public String content;
    public String downloadItemFilePath;
    public boolean isLocal;

    public FlurryOutput() {
        // 63 sets bits 1, 2, 4, 8, 16 and 32, so all six arguments are replaced and the nulls
        // passed here never reach the null checks.
        this(null, 0, null, null, null, false, 63);
    }

    public final void setFont(String font) {
        Intrinsics.checkNotNullParameter(font, "<set-?>");
        this.font = font;
    }

    /**
     * Alias for setFont, so a null name fails the same check.
     */
    public final void setFontName(String name) {
        setFont(name);
    }

    /**
     * Writes the same field as setDownloadItemFilePath; there is no separate font path field.
     */
    public final void setFontPath(String path) {
        setDownloadItemFilePath(path);
    }

    /**
     * Alias accessors for isLocal, which the constructor defaults to true when bit 32 is set.
     */
    public final boolean isLocalFont() {
        return this.isLocal;
    }

    public final void setLocalFont(boolean local) {
        this.isLocal = local;
    }

    public final void setColor(String color) {
        Intrinsics.checkNotNullParameter(color, "<set-?>");
        this.color = color;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setDownloadItemFilePath(String downloadItemFilePath) {
        Intrinsics.checkNotNullParameter(downloadItemFilePath, "<set-?>");
        this.downloadItemFilePath = downloadItemFilePath;
    }

    @Override
    public boolean equals(Object other) {
        // Compares all six fields, with strings compared null-tolerantly, so two null fonts count
        // as equal.
        if (this != other) {
            if (other instanceof FlurryOutput) {
                FlurryOutput flurryOutput = (FlurryOutput) other;
                if (Intrinsics.areEqual((Object) this.font, (Object) flurryOutput.font)) {
                    if ((this.itemOrder == flurryOutput.itemOrder) && Intrinsics.areEqual((Object) this.color, (Object) flurryOutput.color) && Intrinsics.areEqual((Object) this.content, (Object) flurryOutput.content) && Intrinsics.areEqual((Object) this.downloadItemFilePath, (Object) flurryOutput.downloadItemFilePath)) {
                        if (this.isLocal == flurryOutput.isLocal) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String font = this.font;
        int pathHash = 0;
        // A 31-multiplier chain over font, itemOrder, color, content, path and then isLocal, where
        // null strings add 0 and isLocal adds 1 or 0. For example, all strings hashing to 0 with
        // order 2 and isLocal true give 62, then 1922, 59582, 1847042 and finally 1847043.
        int hashCode = (Integer.hashCode(this.itemOrder) + ((font != null ? font.hashCode() : 0) * 31)) * 31;
        String color = this.color;
        int hashCode2 = (hashCode + (color != null ? color.hashCode() : 0)) * 31;
        String content = this.content;
        int hashCode3 = (hashCode2 + (content != null ? content.hashCode() : 0)) * 31;
        String path = this.downloadItemFilePath;
        if (path != null) {
            pathHash = path.hashCode();
        }
        int result = (hashCode3 + pathHash) * 31;
        boolean local = this.isLocal;
        return result + (local ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FlurryOutPut(font=");
        builder.append(this.font);
        builder.append(", itemOrder=");
        builder.append(this.itemOrder);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(", downloadItemFilePath=");
        builder.append(this.downloadItemFilePath);
        builder.append(", isLocal=");
        builder.append(this.isLocal);
        builder.append(")");
        return builder.toString();
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public FlurryOutput(String font, int itemOrder, String color, String content, String downloadItemFilePath, boolean isLocal, int mask) {
        // Bit 1 is font, 2 order, 4 color, 8 content, 16 path and 32 isLocal, and a clear bit
        // keeps the caller's argument. For example, mask 5 replaces only font and color.
        String fontValue = (mask & 1) != 0 ? "montserrat" : font;
        int orderValue = (mask & 2) != 0 ? 0 : itemOrder;
        String colorValue = (mask & 4) != 0 ? "#FFFFFF" : color;
        String contentValue = (mask & 8) != 0 ? "" : content;
        String pathValue = (mask & 16) != 0 ? "" : downloadItemFilePath;
        // The checks run on the resolved values, so a null argument throws only when its default
        // bit is clear.
        Intrinsics.checkNotNullParameter(fontValue, "font");
        Intrinsics.checkNotNullParameter(colorValue, "color");
        Intrinsics.checkNotNullParameter(contentValue, "content");
        Intrinsics.checkNotNullParameter(pathValue, "downloadItemFilePath");
        // isLocal defaults to true, unlike the zero and empty defaults of the other fields.
        boolean localValue = (mask & 32) != 0 ? true : isLocal;
        this.font = fontValue;
        this.itemOrder = orderValue;
        this.color = colorValue;
        this.content = contentValue;
        this.downloadItemFilePath = pathValue;
        this.isLocal = localValue;
    }
}
