/*
 * Central store for lucky-game rewards: requestGift takes a gift from a pending local provider or
 * a remote roll, records it, and hands it to the caller. Ownership depends on the kind of gift.
 * Effect gifts go to the shared handler collection, puzzle pieces are counted in preferences by
 * name and index, and other gifts are saved as a boolean flag. The request counter numbers each
 * request so the pending provider can tell which one it is answering, and resetRequestCounter
 * restarts that numbering at 1.
 */
package app.lucky.gift

import app.prefs.MmkvPreferences
import com.bumptech.glide.Glide
import com.elmerio.photoeditor.PhotoApplication

object LuckyManager {
    private val prefs = MmkvPreferences.create()
    /**
     * Read before it is incremented, so the first request after a reset gets id 1.
     */
    private var requestCounter = 1
    var pendingItem: GiftProvider? = null
    var handler: GiftCollection? = null
    private var initialized = false

    val coupons = listOf(
        CouponGift("coupon02", "https://www.airbnb.com/invite?locale=en", "When you send a friend \$40 in Airbnb credit, you'll get \$20 when they travel and \$75 when they host."),
        CouponGift("coupon03", "https://www.samsung.com/us/shop/all-deals/cell-phone-deals/?CID=AFFILIATE_CAMPAIGN_ID&cjevent=AFFILIATE_CLICK_ID", "Save \$300 On A Galaxy Save \$300 On Galaxy Note9 With Eligible Trade-in And Free Shipping."),
        CouponGift("coupon04", "https://www.dell.com/en-us/shop/dell-coupons-codes/ab/dell-coupons-codes", "Shop clearance PC deals &amp; save up to \$500 while supplies last."),
        CouponGift("coupon05", "https://refer.walmart.com/?adid=AFFILIATE_AD_ID&u1=AFFILIATE_SUB_ID&oid=223073.1&wmlspartner=AFFILIATE_PARTNER_ID&sourceid=AFFILIATE_SOURCE_ID&affillinktype=10&veh=aff", "Send your friends a Walmart promo code for \$10 off their first grocery order. Once they complete their order, you'll receive a \$10 promo code!"),
        CouponGift("coupon06", "https://store.nike.com/us/en_us/pw/womens-clearance/47Z7pt?u1=AFFILIATE_SUB_ID&cid=AFFILIATE_PUBLISHER_ID&cp=usns_aff_nike_&cjevent=AFFILIATE_CLICK_ID", "Click here to take up to 40% off on select men's and women's shoes, running items and much more.")
    )

    fun preloadCoupons() {
        // The flag limits preloading to once per process, however often this is called.
        if (!initialized) {
            initialized = true
            for (coupon in coupons) {
                Glide.with(PhotoApplication.Companion.getContext()).load(coupon.boxOpenUrl).preload()
            }
        }
    }

    private fun storeGift(gift: Gift) {
        if (gift is EffectGift) {
            handler?.addGift(gift)
        } else if (gift is PuzzleGift) {
            val key = keyFor(gift)
            // Duplicates add up: winning the same piece twice leaves the stored count at 2.
            prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
        } else {
            prefs.edit().putBoolean(keyFor(gift), true).apply()
        }
    }

    fun keyFor(gift: Gift): String {
        // Example: a puzzle gift with giftName camera and pieceIndex 3 maps to lucky_camera_3.
        // Other gifts use only "lucky_" plus their name.
        return if (gift is PuzzleGift) "lucky_" + gift.giftName + '_' + gift.pieceIndex else "lucky_" + gift.giftName
    }

    fun hasGift(gift: Gift): Boolean {
        var owned = false
        if (gift is EffectGift) {
            val collection = handler
            // With no handler set, an effect gift counts as not owned.
            return collection?.canUnlock(gift) ?: false
        } else if (gift is PuzzleGift) {
            if (prefs.getInt(keyFor(gift), 0) > 0) {
                owned = true
            }
            return owned
        } else {
            return prefs.getBoolean(keyFor(gift), false)
        }
    }

    fun requestGift(rollType: Int, callback: (Gift) -> Unit) {
        val requestId = requestCounter
        requestCounter = requestId + 1
        val provider = pendingItem
        // A pending provider may answer before any network call. It gets null for the remote gift
        // because none exists yet.
        val gift: Gift? = provider?.select(requestId, null)
        if (gift != null) {
            pendingItem = null
            storeGift(gift)
            callback(gift)
            return
        }
        // The provider gets a second chance once the remote gift is known, and its answer replaces
        // that gift.
        app.lucky.LuckyApi.fetchRollData(rollType) { remoteGift ->
            val provider = pendingItem
            val result: Gift? = provider?.select(requestId, remoteGift)
            if (result != null) {
                pendingItem = null
                storeGift(result)
                callback(result)
            } else {
                // With no provider, or a null answer, the remote gift itself is stored and
                // returned, and pendingItem stays as it was.
                storeGift(remoteGift)
                callback(remoteGift)
            }
        }
    }

    fun resetRequestCounter() {
        requestCounter = 1
    }

    fun countClaimed(name: String): Int {
        var claimed = 0
        // Checks pieces 0 through 8, so the result ranges from 0 to 9.
        for (i in 0..8) {
            if (hasGift(PuzzleGift(name, i))) {
                claimed++
            }
        }
        return claimed
    }

    fun getSavedCount(name: String, index: Int): Int {
        return prefs.getInt(keyFor(PuzzleGift(name, index)), 0)
    }
}
