/*
 * Loads the sticker for a chosen brush on the IO dispatcher and builds its bitmaps from the
 * brush's resource path, skipping that step when the sticker is already initialized or could not
 * be loaded.
 */
package app.brush.edit

import com.elmerio.photoeditor.edit.bean.BrushInfo
import com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BrushSelectTask(
        private val fragment: BrushEditorFragment,
        private val info: BrushInfo
) {
    suspend fun selectBrushInfo() {
        withContext(Dispatchers.IO) {
            val file = fragment.viewModel.loadBrushInfoStickerUnit(info)
            if (file != null && !file.inited) {
                file.initBitmaps(fragment, info.resourcePath)
            }
        }
    }

}
