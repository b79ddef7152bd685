/*
 * Value object for a home-screen editor entry holding an icon resource id, its MenuType and a
 * flurryString label. equals, hashCode and toString cover all three fields.
 */
package app.editor.menu;

import kotlin.jvm.internal.Intrinsics;

public final class HomeEditorMenu {
    public final String flurryString;
    public final MenuType type;
    public final int icon;

    public HomeEditorMenu(int icon, MenuType type, String flurryString) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(flurryString, "flurryString");
        this.icon = icon;
        this.type = type;
        this.flurryString = flurryString;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // The same instance is always equal; otherwise the icon, the type and flurryString must
        // all match, and null or any other class gives false.
        if (this != obj) {
            if (obj instanceof HomeEditorMenu) {
                HomeEditorMenu homeEditorMenu = (HomeEditorMenu) obj;
                if (this.icon == homeEditorMenu.icon && Intrinsics.areEqual(this.type, homeEditorMenu.type) && Intrinsics.areEqual((Object) this.flurryString, (Object) homeEditorMenu.flurryString)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // MenuType does not override hashCode, so its part of the result is the enum's identity
        // hash: it is stable within one process run but can differ between runs.
        int hashCode = Integer.valueOf(this.icon).hashCode();
        MenuType menuType = this.type;
        int hashCode2 = menuType != null ? menuType.hashCode() : 0;
        int i = ((hashCode * 31) + hashCode2) * 31;
        String str = this.flurryString;
        return i + (str != null ? str.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        // Output looks like HomeEditorMenu(drawableRes=5, type=MENU_CROP, flurryString=crop), with
        // the enum printed by its constant name.
        StringBuilder builder = new StringBuilder("HomeEditorMenu(drawableRes=");
        builder.append(this.icon);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", flurryString=");
        return builder.append(this.flurryString).append(")").toString();
    }
}
