/*
 * Keeps one NativeAdSource per ad unit id, creating it on first lookup and returning that same
 * instance afterward.
 */
package mobi.elmerio.ads.core.controller

import mobi.elmerio.ads.core.java.bean.NativeAdSource

object NativeAdSourceManager {

    /**
     * Entries are never removed.
     */
    private val nativeAdSources = HashMap<String, NativeAdSource>()

    fun getNativeAdSource(adUnitId: String): NativeAdSource {
        var source = nativeAdSources[adUnitId]
        if (source == null) {
            source = NativeAdSource()
            nativeAdSources[adUnitId] = source
        }
        return source
    }
}
