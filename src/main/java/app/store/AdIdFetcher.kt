/*
 * Looks up the device's advertising id on a background task and writes it into the cached settings
 * under the key "ai" when it differs from what the settings already hold. The callback must be a
 * CallbackAdapter whose delegate's newEditor returns a CachedConfigEditor, or the casts throw. The
 * editor is committed whenever a non-empty id was found, whether or not it changed.
 */
package app.store

import android.content.Context
import android.os.Looper
import com.google.android.gms.ads.identifier.AdvertisingIdClient

object AdIdFetcher {

    // Reads the advertising id off the main thread and stores it when it has changed
    @JvmStatic
    fun fetchAdId(appContext: Context, callback: BaseModel.Callback?) {
        val runnable: Runnable = object : Runnable {
            override fun run() {
                var adIdInfo = ""
                // The lookup blocks, so it is skipped on the main looper; adIdInfo then stays
                // empty and nothing is written.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    try {
                        val result = AdvertisingIdClient.getAdvertisingIdInfo(appContext.applicationContext)
                        // A null id or any thrown error leaves the empty string, which skips the
                        // store step below.
                        adIdInfo = result.id ?: ""
                    } catch (t: Throwable) {  }
                }
                if (adIdInfo.isNotEmpty()) {
                    callback?.let {
                        val gd = (callback as CallbackAdapter).delegate.newEditor() as CachedConfigEditor
                        // dirty is set only when the new id differs from the value returned by
                        // getAppKey().
                        if (adIdInfo != (gd.settings).getAppKey()) {
                            (gd.editor as PrefsEditor).editor.putString("ai", adIdInfo)
                            gd.dirty = true
                        }
                        gd.commit()
                    }
                }

            }
        }
        AppExecutors.scheduleConcurrent(runnable, 0)
    }
}
