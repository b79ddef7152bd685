/*
 * Persists beauty-effect and filter strengths in the MMKV store named "effect_value", keyed by an
 * effect's label or a filter's name. A beauty read falls back to the CameraData.BeautyDefault
 * config section when nothing is stored. Resetting copies those config defaults into the store, so
 * later reads return them without waiting on the config.
 */
package app.beauty;

import app.beauty.detect.BeautyEffectType;

import com.tencent.mmkv.MMKV;

import sparkle.config.ConfigLoader;

/**
 * Settings related to camera effects.
 */
public final class BeautySettings {

    public static final BeautySettings instance = new BeautySettings();
    /**
     * Opened once in the static initializer and shared by every instance; all reads and writes
     * below go through it.
     */
    public static final MMKV store;

    static {
        MMKV mmkvWithID = MMKV.mmkvWithID("effect_value");
        store = mmkvWithID;
    }

    /**
     * Get beauty effect value by effect type, falling back to the configured default.
     */
    public final int getBeautyValue(BeautyEffectType beautyType) {
        // -1 marks a missing key, so a stored value of -1 is treated the same as no value and also
        // falls through to the config default.
        int restoredValue = store.decodeInt(beautyType.label, -1);
        if (restoredValue == -1) {
            // Blocks until the config is loaded; the default read after it is returned but not
            // written to the store.
            ConfigLoader.waitForConfig();
            restoredValue = ConfigLoader.config
                    .getObject("CameraData")
                    .getObject("BeautyDefault")
                    .getInt(beautyType.label);
        }
        return restoredValue;
    }

    /**
     * Get filter value by filter name.
     */
    public final int getFilterValue(String filterInfoName) {
        // A filter with no stored strength reads as 100.
        return store.decodeInt(filterInfoName, 100);
    }

    /**
     * Restore all beauty settings to default.
     */
    public final void restoreDefaults() {
        restoreBeautyDefault(BeautyEffectType.SMOOTH);
        restoreBeautyDefault(BeautyEffectType.FACE_LIFT);
        restoreBeautyDefault(BeautyEffectType.LIGHTEN);
        restoreBeautyDefault(BeautyEffectType.ENLARGE);
        restoreBeautyDefault(BeautyEffectType.SIZE);
        restoreBeautyDefault(BeautyEffectType.WHITEN);
    }

    /**
     * Set beauty value.
     */
    public final void setBeautyValue(BeautyEffectType effectType, int value) {
        store.encode(effectType.label, value);
    }

    /**
     * Set filter value.
     */
    public final void setFilterValue(String filterInfoName, int value) {
        store.encode(filterInfoName, value);
    }

    /**
     * Reads one effect's config default and stores it, overwriting any value the user set for that
     * label.
     */
    public final void restoreBeautyDefault(BeautyEffectType effectType) {
        ConfigLoader.waitForConfig();
        int restoreInt = ConfigLoader.config
                .getObject("CameraData")
                .getObject("BeautyDefault")
                .getInt(effectType.label);
        store.encode(effectType.label, restoreInt);
    }

}
