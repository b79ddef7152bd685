package app.settings;

import r.z.c.j_2;

/**
 * The key is always the same string as the name.
 */
public final class SettingCategory {
    public final String key;
    public final String name;

    public SettingCategory(String name) {
        j_2.c(name, "name");
        this.key = name;
        this.name = name;
    }
}
