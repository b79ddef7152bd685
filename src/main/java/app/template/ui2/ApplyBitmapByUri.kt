package app.template.ui2

import android.net.Uri
import app.bitmap.BitmapUtils
import com.elmerio.photoeditor.ui.template.TemplateHomeFragment

/**
 * Suspends while the bitmap is fetched, then hands it to onBitmapReady.
 */
suspend fun TemplateHomeFragment.applyBitmapByUri(uri: Uri) {
    onBitmapReady(BitmapUtils.fetchBitmapByUri(uri))
}
