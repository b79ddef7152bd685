package app.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a list item's preview image, from a URL or a local path, into this view.
 */
fun ImageView.loadThumbnail(url: String) {
    Glide.with(this).load(url).into(this)
}
