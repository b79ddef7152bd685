/*
 * Lazy initializer that creates the MmkvPreferences used by LuckyActivity.
 */
package com.elmerio.photoeditor.lucky

import app.prefs.MmkvPreferences

internal object SharedPrefsProvider : () -> MmkvPreferences {
    override fun invoke() = MmkvPreferences.create()
}
