/*
 * Turns a URI into a bitmap and shows it in the portrait fragment.
 */
package app.editor.portrait

import android.net.Uri
import app.bitmap.BitmapUtils
import com.elmerio.photoeditor.edit.ui.inspiration.portrait.InspirationPortraitFragment

internal suspend fun InspirationPortraitFragment.applyPortraitBitmapJob(uri: Uri) {
  val bitmap = BitmapUtils.fetchBitmapByUri(uri)
  showBitmap(bitmap)
}
