/*
 * Runnable that loads a URI as a bitmap into the menu fragment's firstPreview.
 */
package app.beauty

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide

class GalleryThumbnailTask(private val fragment: CameraMenuFragment, private val uri: Uri?) : Runnable {
  override fun run() {
    // Suspends until the fragment is resumed, and does nothing if it is detached.
    fragment.lifecycleScope.launchWhenResumed {
      fragment.context?.let {
        Glide.with(it)
            .asBitmap()
            .load(uri)
            .into(fragment.binding.firstPreview)
      }
    }
  }
}
