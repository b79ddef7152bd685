/*
 * A Glide transformation that watermarks each bitmap through BitmapUtils.
 */
package app.post.widget

import android.graphics.Bitmap
import app.bitmap.BitmapUtils
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class WaterMaskTransformation : BitmapTransformation() {

    /**
     * These key bytes form the disk cache key, so watermarked results are cached apart from
     * untransformed ones; changing the string leaves old entries unused.
     */
    private val key = "com.elmerio.photoeditor.edit.ui.post.widget.WaterMaskTransform"
    private val keyBytes = key.toByteArray(Key.CHARSET)

    /**
     * The pool and requested output size are ignored.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return BitmapUtils.addWatermark(toTransform)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
    }
}
