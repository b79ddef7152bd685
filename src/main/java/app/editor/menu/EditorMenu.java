/*
 * Value object for an editor menu entry: a drawable resource id, an internal text and a shown
 * text. equals, hashCode and toString are all built from these three fields.
 */
package app.editor.menu;

import kotlin.jvm.internal.Intrinsics;

public final class EditorMenu {
    public final int drawableRes;
    public final String showText;
    public final String text;

    public EditorMenu(int drawableRes, String text, String showText) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(showText, "showText");
        this.drawableRes = drawableRes;
        this.text = text;
        this.showText = showText;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // The same instance is always equal; otherwise all three fields must match, and null or
        // any non-EditorMenu argument gives false.
        if (this != obj) {
            if (obj instanceof EditorMenu) {
                EditorMenu editorMenu = (EditorMenu) obj;
                if (this.drawableRes == editorMenu.drawableRes && Intrinsics.areEqual((Object) this.text, (Object) editorMenu.text) && Intrinsics.areEqual((Object) this.showText, (Object) editorMenu.showText)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Fields are combined with multiplier 31: for example, drawableRes 1, text "a" (hash 97)
        // and showText "b" (hash 98) give ((1*31)+97)*31+98 = 4066.
        int hashCode = Integer.valueOf(this.drawableRes).hashCode();
        String str = this.text;
        int hashCode2 = str != null ? str.hashCode() : 0;
        int i = ((hashCode * 31) + hashCode2) * 31;
        String str2 = this.showText;
        return i + (str2 != null ? str2.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("EditorMenu(drawableRes=");
        builder.append(this.drawableRes);
        builder.append(", text=");
        builder.append(this.text);
        builder.append(", showText=");
        return builder.append(this.showText).append(")").toString();
    }
}
