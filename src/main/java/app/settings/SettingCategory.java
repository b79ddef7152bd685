/*
 * Settings category whose key and name are both set to the same non-null string.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

public final class SettingCategory {
    public final String key;
    public final String name;

    public SettingCategory(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.key = name;
        this.name = name;
    }
}
