/*
 * Gives the free-try count, reading it from the remote config only while no value is cached
 * locally.
 */
package app.template;

import app.prefs.MmkvPreferences;

import sparkle.config.ConfigLoader;

public final class FreeTryConfig {
    public static final FreeTryConfig INSTANCE = new FreeTryConfig();
    public static final MmkvPreferences cache = MmkvPreferences.Factory.create();

    public final int getFreeTryNum() {
        int freeTryNum = cache.getInt("key_config_try_num", -1);
        // Nothing cached yet: read the value from the remote config and cache it
        if (freeTryNum < 0) {
            // Blocks until the remote config has loaded. Once a value of zero or more is stored,
            // later calls skip this wait.
            ConfigLoader.INSTANCE.waitForConfig();
            freeTryNum = ConfigLoader.config.getObject("Feature").getObject("Enhance").getInt("FreeTimes");
            cache.getStore().putInt("key_config_try_num", freeTryNum);
        }
        return freeTryNum;
    }
}
