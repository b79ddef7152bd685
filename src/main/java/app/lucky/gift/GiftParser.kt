/*
 * Turns a JSON roll result into a Gift: the "item" field picks the kind, optional "frag_index" and
 * "frag" fields feed puzzle and coupon gifts, and effects are drawn from the shared
 * LuckyManager.handler collection.
 */
package app.lucky.gift

import org.json.JSONObject

object GiftParser {
    fun parse(jsonObject: JSONObject): Gift {
        val name = jsonObject["item"] as String
        // Missing fields fall back to piece 0 and an empty coupon text, while a field of a
        // different JSON type makes the cast throw.
        val ix = if (jsonObject.has("frag_index")) jsonObject["frag_index"] as Int else 0
        val json = if (jsonObject.has("frag")) jsonObject["frag"] as String else ""
        when (name) {
            "effects" -> {
                if (LuckyManager.handler != null) {
                    val gifts = LuckyManager.handler!!.gifts
                    // Start at a random effect and return the first one not owned yet, wrapping around
                    val randomStart = gifts.indices.random()
                    val size = gifts.size
                    // Example: with 5 gifts and randomStart 3, indices 3 and 4 are checked first,
                    // then 0, 1 and 2.
                    for (i in randomStart until size) {
                        if (!LuckyManager.handler!!.canUnlock(gifts[i])) {
                            return gifts[i]
                        }
                    }
                    for (i2 in 0 until randomStart) {
                        if (!LuckyManager.handler!!.canUnlock(gifts[i2])) {
                            return gifts[i2]
                        }
                    }
                    // Reached when canUnlock is true for every gift.
                    return EmptyGift.INSTANCE
                }
                return EmptyGift.INSTANCE
            }
            "camera", "25egift", "printer", "100egift", "headset", "50egift" -> return PuzzleGift(
                name,
                ix
            )
            "coupon" -> return CouponGift(json, null, null)
            "grab" -> return GrabGift.INSTANCE
            else -> {
                // Any unrecognised item name yields EmptyGift instead of failing.
                return EmptyGift.INSTANCE
            }
        }
    }
}
