/*
 * Loads the lucky guide mode flag from MMKV-backed preferences when constructed.
 */
package app.lucky;

import android.content.Context;

import app.prefs.MmkvPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class LuckyGuidePreferences {
    public final MmkvPreferences prefs;

    public boolean guideMode;

    public LuckyGuidePreferences(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = MmkvPreferences.Factory.create();
        // Defaults to true when the key is absent; later writes to guideMode are not stored by
        // this class.
        this.guideMode = this.prefs.getBoolean("lucky_guide_mode", true);
    }
}
