/*
 * Holds one frame layer's type, name, size, edge insets and adjust value as a parcelable record,
 * and loads its image from a file path on demand. Setting sourcePath starts a background load, and
 * getBitmap() reuses the softly held bitmap or reloads it under the same lock.
 */
package com.elmerio.photoeditor.edit.ui.frame

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import app.bitmap.BitmapUtils
import kotlinx.coroutines.Dispatchers
import java.lang.ref.SoftReference
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Parcelize
data class FrameEffectLayer(
    val type: String = "",
    val name: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val left: Int = 0,
    val right: Int = 0,
    val top: Int = 0,
    val bottom: Int = 0,
    val adjust: Int = -1,
) : Parcelable {

    /**
     * Not written to the parcel, so a restored copy has an empty path, no cached bitmap and an
     * empty tag.
     */
    @IgnoredOnParcel
    var sourcePath: String = ""
        set(value) {
            // Preload the bitmap in the background
            CoroutineScope(Dispatchers.IO).launch {
                // Uses value directly, since the field is only assigned after the launch.
                getBitmap(value)
            }
            field = value
        }

    @IgnoredOnParcel
    private var bitmapSource: SoftReference<Bitmap>? = null

    /**
     * Locks on the layer, so the background preload and a caller do not load the file at the same
     * time.
     */
    @Synchronized
    private fun getBitmap(path: String): Bitmap? {
        // Returns the cached bitmap until the garbage collector clears it; an empty path gives
        // null.
        return bitmapSource?.get() ?: path.takeIf {
            it.isNotEmpty()
        }?.let {
            bitmapSource = SoftReference(BitmapUtils.loadBitmapFromFile(it))
            return bitmapSource?.get()
        }
    }

    fun getBitmap() = getBitmap(sourcePath)

    @IgnoredOnParcel
    var centerRect = Rect(left, top, right, bottom)
        get() = Rect(left, top, right, bottom)

    @IgnoredOnParcel
    var tag: String = ""
}
