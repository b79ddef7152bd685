package app.template.ui2

import android.net.Uri
import app.bitmap.BitmapUtils
import com.elmerio.photoeditor.ui.template.TemplateHomeFragment

/**
 * Suspends while the bitmap is fetched, then hands it to applyBitmap.
 */
suspend fun TemplateHomeFragment.applyBitmapByUri(uri: Uri) {
    applyBitmap(BitmapUtils.fetchBitmapByUri(uri))
}
