package mobi.elmerio.ads.core.java.bean

import java.util.TreeSet

class MoPubNativeAdPositioning {
    /** Positions in the final list (ads included) where native ads may go. */
    class MoPubClientPositioning {
        val fixedPositions = TreeSet<Int>()

        fun addFixedPosition(position: Int): MoPubClientPositioning {
            fixedPositions.add(position)
            return this
        }
    }
}
