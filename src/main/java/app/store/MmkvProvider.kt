/*
 * Provides one process-wide MMKV store named "sp_sts", returned as SharedPreferences. On first
 * open, it moves the contents of the SharedPreferences file with the same name into that store.
 */
package app.store

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV

class MmkvProvider {

    fun openMmkv(context: Context): MMKV {
        val mmkv = MMKV.mmkvWithID("sp_sts")
        // The "is_sp_imported" flag lives in the MMKV store itself, so the import and the clearing
        // of the old file run once per store.
        val imported = mmkv.getBoolean("is_sp_imported", false)
        if (!imported) {
            val preferences = context.getSharedPreferences("sp_sts", Context.MODE_PRIVATE)
            mmkv.importFromSharedPreferences(preferences)
            mmkv.putBoolean("is_sp_imported", true)
            preferences.edit().clear().apply()
        }
        return mmkv
    }


    companion object companion {
        @Volatile
        private var mmkv: MMKV? = null

        fun getPreferences(context: Context): SharedPreferences {
            // Double-checked locking: the volatile read skips the lock once mmkv is set. The
            // second check inside synchronized stops two threads from both opening and importing.
            return mmkv ?: synchronized(this) {
                mmkv ?: MmkvProvider().openMmkv(context).apply {
                    mmkv = this
                }
            }
        }
    }
}
