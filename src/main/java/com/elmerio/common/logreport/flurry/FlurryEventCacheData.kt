/*
 * Holds one event id and its string parameters. It is parceled as the id, then the pair count,
 * then alternating keys and values, and CREATOR reads them back in that same order.
 */
package com.elmerio.common.logreport.flurry

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class FlurryEventCacheData(val eventId: String, val map: Map<String, String>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventId)
        // The count goes before the pairs so the reader knows how many to read. For example, id
        // "e" with {a=1, b=2} writes "e", 2, "a", "1", "b", "2".
        parcel.writeInt(map.size)
        for ((key, value) in map) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlurryEventCacheData> = object : Parcelable.Creator<FlurryEventCacheData> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): FlurryEventCacheData {
                val eventId = parcel.readString()
                var mapSize = parcel.readInt()
                // LinkedHashMap keeps the pairs in the order they were written.
                val map = LinkedHashMap<String?, String?>(mapSize)
                // Counts down to zero, so a count of 0 gives an empty map.
                while (mapSize != 0) {
                    var paramName = parcel.readString()
                    val paramValue = parcel.readString()
                    map[paramName] = paramValue
                    mapSize--
                }
                // Throws if the parcel held a null id.
                return FlurryEventCacheData(eventId!!, map as Map<String, String>)
            }

            override fun newArray(size: Int): Array<FlurryEventCacheData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
