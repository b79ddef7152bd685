package app.editor.inspiration

import android.net.Uri
import app.bitmap.BitmapUtils
import com.elmerio.photoeditor.edit.ui.inspiration.InspirationEditorFragment

class InspirationBitmapCoroutine(
    private val fragment: InspirationEditorFragment,
    private val uri: Uri
) {

    /**
     * Suspends during the fetch, so replaceUserPicture runs only after fetchBitmapByUri returns.
     */
    suspend fun load() {
        val bitmap = BitmapUtils.fetchBitmapByUri(uri)
        fragment.replaceUserPicture(bitmap)
    }
}
