package mobi.elmerio.ads.core.utils

import mobi.elmerio.ads.core.controller.AdSdk

object SystemUtil {
    /** The app's version name, or "" before the ad SDK knows the app. */
    @JvmStatic
    fun loadAppVersionName(): String {
        val app = AdSdk.application ?: return ""
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }
}
