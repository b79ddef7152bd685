/*
 * Wraps a thread-safe list of cached events so it can be parceled. The whole list goes in as a
 * single Serializable, and createFromParcel casts it back to the same list type.
 */
package com.elmerio.common.logreport.flurry

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList

data class FlurryAnalyticsCache(val eventList: CopyOnWriteArrayList<FlurryEventCacheData>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Uses Java serialization of the list, not per-element parceling.
        parcel.writeSerializable(eventList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * EMPTY_DATA is one shared instance holding a mutable list, so anything added to it is
         * seen by every user of EMPTY_DATA.
         */
        @JvmStatic
        val EMPTY_DATA = FlurryAnalyticsCache(CopyOnWriteArrayList())

        @JvmField
        val CREATOR: Parcelable.Creator<FlurryAnalyticsCache> = object : Parcelable.Creator<FlurryAnalyticsCache> {
            override fun createFromParcel(parcel: Parcel): FlurryAnalyticsCache {
                return FlurryAnalyticsCache(parcel.readSerializable() as CopyOnWriteArrayList<FlurryEventCacheData>)
            }

            override fun newArray(size: Int): Array<FlurryAnalyticsCache?> {
                return arrayOfNulls(size)
            }
        }
    }
}
