/*
 * Describes a brush made of a list of sticker units, each loaded as a bitmap and handed out in
 * turn while drawing. initBitmaps must finish before drawing; it blocks on each Glide load, so it
 * cannot run on the main thread. nextSticker moves a cursor through the units, and reset,
 * recordLastIndex and clearRecord save and restore that cursor. Parceling writes the constructor
 * fields only, so the loaded bitmaps, inited and the cursors start fresh after unparceling.
 */
package com.elmerio.photoeditor.edit.ui.brush

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.gson.annotations.SerializedName

data class BrushSticker(
    val name: String,
    val units: List<BrushStickerUnit>,
    var alwaysUp: Boolean = false,
    @SerializedName("max_scale")
    val maxScale: Float,
    @SerializedName("min_scale")
    val minScale: Float,
    val version: String
) : Parcelable {

    /**
     * Volatile, so a true value set by the loading thread is seen by other threads.
     */
    @Volatile
    var inited = false

    // Blocks until every unit bitmap has been loaded
    fun initBitmaps(fragment: Fragment, resourcePath: String) {
        if (inited) {
            return
        }
        units.forEach {
            // submit().get() blocks until the bitmap is decoded; each unit loads from resourcePath
            // plus "/" plus its name.
            val bitmap = Glide.with(fragment).asBitmap().load("$resourcePath/${it.name}").submit().get()
            Log.d("BrushSticker", "initBitmaps: ${bitmap.width} ," + "${bitmap.height}")
            it.bitmap = bitmap
        }
        inited = true
    }

    private var lastDrawIndex = 0

    private var lastRecordIndex = 0

    var startIndex = 0

    /**
     * Wraps around: with three units and startIndex 0, calls return units 0, 1, 2, 0. An empty
     * list throws on the first call.
     */
    fun nextSticker(): BrushStickerUnit {
        val unit = units[startIndex]
        startIndex += 1
        if (startIndex == units.size) {
            startIndex = 0
        }
        return unit
    }

    /**
     * Saves the reached position in lastDrawIndex and rewinds the cursor to the last recorded
     * position.
     */
    fun reset() {
        lastDrawIndex = startIndex
        startIndex = lastRecordIndex
    }

    /**
     * Makes the position saved by the last reset the new record; lastDrawIndex only changes in
     * reset.
     */
    fun recordLastIndex() {
        lastRecordIndex = lastDrawIndex
        startIndex = lastRecordIndex
    }

    fun clearRecord() {
        lastRecordIndex = 0
        startIndex = lastRecordIndex
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        with(dest) {
            writeInt(units.size)
            units.forEach {
                it.writeToParcel(dest, 0)
            }
            writeInt(if (alwaysUp) 1 else 0)
            writeFloat(maxScale)
            writeFloat(minScale)
            writeString(version)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrushSticker> = object : Parcelable.Creator<BrushSticker> {
            override fun createFromParcel(source: Parcel): BrushSticker {
                val name = source.readString()!!
                val unitsSize = source.readInt()
                val units = ArrayList<BrushStickerUnit>(unitsSize)
                // Runs unitsSize times; the loop value itself is not used.
                for (i in unitsSize downTo 1) {
                    val unit = BrushStickerUnit.CREATOR.createFromParcel(source)
                    units.add(unit)
                }
                val alwaysUp = source.readInt() != 0
                val maxScale = source.readFloat()
                val minScale = source.readFloat()
                val version = source.readString()!!
                return BrushSticker(
                    name,
                    units,
                    alwaysUp,
                    maxScale,
                    minScale,
                    version
                )
            }

            override fun newArray(size: Int): Array<BrushSticker?> {
                return arrayOfNulls(size)
            }
        }
    }
}
