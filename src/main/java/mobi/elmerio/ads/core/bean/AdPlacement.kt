package mobi.elmerio.ads.core.bean

/**
 * One ad slot of the app: [name] identifies it, [key] is what the remote AdMappings map a chance
 * name to, [adUnitId] the network's unit. [chanceName] and [params] describe the current chance
 * and go along with its analytics.
 */
class AdPlacement(val name: String, val key: String, val adUnitId: String, val type: AdType) {
    var chanceName: String = ""
    val params: MutableMap<String, String> = HashMap()

    /** Listeners handed to showAdChance for this slot, each kept while its owner lives. */
    internal val createListeners: MutableList<AdListener> = ArrayList()

    fun findCreateListeners(adPlacement: AdPlacement): List<AdListener> = ArrayList(adPlacement.createListeners)

    override fun toString() = "AdPlacement(name=$name, key=$key, chanceName=$chanceName)"
}

enum class AdType { BANNER, INTERSTITIAL, REWARD, NATIVE }
