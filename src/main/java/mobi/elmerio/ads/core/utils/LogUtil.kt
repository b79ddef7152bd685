/*
 * Forwards debug messages to Android's Log.d only while AdSdk.logAble is true.
 */
package mobi.elmerio.ads.core.utils

import android.util.Log
import mobi.elmerio.ads.core.controller.AdSdk

internal object LogUtil {

    fun d(tag: String, msg: String) {
        if (AdSdk.logAble) {
            Log.d(tag, msg)
        }
    }
}
