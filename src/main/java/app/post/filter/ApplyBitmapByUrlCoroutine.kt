/*
 * Fetches the URI's bitmap, keeps it on the fragment, shows scaleBitmap's result, and sets
 * hasBitmap to whether the fetch returned non-null.
 */
package app.post.filter

import android.net.Uri
import app.bitmap.BitmapUtils
import com.elmerio.photoeditor.edit.ui.post.PostEditFragment

suspend fun PostEditFragment.applyBitmapByUrl(uri: Uri) {
    val bitmap = BitmapUtils.fetchBitmapByUri(uri)
    this.photoBitmap = bitmap
    this.binding.ivPhoto.setImageBitmap(scaleBitmap(bitmap))
    editViewModel.hasBitmap.value = bitmap != null
}
