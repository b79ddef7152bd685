/*
 * Provides the brush menu list and loads brush stickers off the main thread, caching each loaded
 * sticker by element name. The list is built once in init: a solid entry at position 0, then the
 * manager's brushes numbered from 1.
 */
package app.brush.edit

import app.base2.BaseViewModel
import app.template.BrushManager
import com.elmerio.photoeditor.edit.bean.BrushInfo
import com.elmerio.photoeditor.edit.ui.brush.BrushSticker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photoeditor.collage.maker.photo.editor.R

class BrushEditorViewModel : BaseViewModel() {
    val stickerCache = mutableMapOf<String, BrushSticker>()
    val brushItems: List<BrushEffectData>
    suspend fun loadBrushInfoStickerUnit(info: BrushInfo?): BrushSticker? {
        // info must be non-null; a cache hit returns at once without switching to the IO
        // dispatcher.
        val sticker = stickerCache[info!!.elementName]
        if (sticker != null) {
            return sticker
        }
        return withContext(Dispatchers.IO) {
            val loaded = BrushManager.instance.loadSticker(info)
            // Only successful loads are cached, so a null result is tried again on the next call.
            loaded?.let { stickerCache[info.elementName] = it }
            loaded
        }
    }

    init {
        val items = ArrayList<BrushEffectData>()
        val solidBrush = BrushEffectData(BrushInfo("Solid", false), 0)
        solidBrush.iconRes = R.drawable.brush_solid
        items.add(solidBrush)
        items.addAll(BrushManager.instance.brushListInEdit.mapIndexed { index, info ->
            BrushEffectData(info, index + 1)
        })
        brushItems = items
    }
}
