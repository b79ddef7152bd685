package com.elmerio.photoeditor.community.repository

import android.graphics.Bitmap
import app.bitmap.BitmapCache
import app.bitmap.BitmapUtils
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

/** Emits the path of the compressed JPEG portrait, or null when there is no portrait. */
internal suspend fun FlowCollector<String?>.emitPortraitPath(editedBitmap: Bitmap?) {
    val outPath = if (editedBitmap != null) {
        // A fresh UUID names each save, so repeated calls use distinct names.
        BitmapUtils
            .compressToSize(editedBitmap, maxKb = 100, format = Bitmap.CompressFormat.JPEG)
            .let { it ->
                BitmapCache
                    .saveBytes(it, UUID.randomUUID().toString())
            }
    } else null
    // Emitted exactly once, even as null, so downstream always runs.
    emit(outPath)
}
