/*
 * Fetches the bitmap at a URI and applies it to the template detail editor.
 */
package app.editor.template.detail

import android.net.Uri
import app.bitmap.BitmapUtils
import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateDetailEditorFragment

internal suspend fun TemplateDetailEditorFragment.applyBitmapByUrlJob(url: Uri) {
    val bitmap = BitmapUtils.fetchBitmapByUri(url)
    applyBitmapStatic(bitmap)
}
