/*
 * Holds a parsed sticker's layers, its filter items and an availability flag. create() returns an
 * empty instance that is not available and has version 0.0.
 */
package app.sticker.parser

import app.sticker.filter.FilterItem
import sticker.layer.Layer

class StickerData(
    val stickerLayers: List<Layer>,
    val stickerFilter: List<FilterItem>,
    stickerVersion: Double,
    val isAvailable: Boolean
) {
    companion object {
        fun create() = StickerData(
            stickerLayers = ArrayList(),
            stickerFilter = mutableListOf(),
            stickerVersion = 0.0,
            isAvailable = false
        )
    }
}
