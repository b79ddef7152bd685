/*
 * Warms Glide's disk cache for user post images so later loads can skip the network. Each URL gets
 * its own preload request with no target view, and the listener only logs.
 */
package app.bitmap

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elmerio.photoeditor.community.repository.UserPost

object GlideUtils {
    fun preloadUserPostPicture(context: Context, userPost: UserPost) {
        Log.d("GlideUtils", "preloadUserPostPicture: $userPost")
        // The two loads are independent, so one failing does not stop the other.
        loadPicture(context, userPost.originalUrl)
        loadPicture(context, userPost.retouchedUrl)
    }

    fun loadPicture(context: Context, url: String) {
        // DATA keeps the fetched source bytes on disk rather than decoded or transformed results.
        Glide.with(context).load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.d("GlideUtils", "onLoadFailed: ")
                    // Returning false lets Glide continue its normal failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.d("GlideUtils", "onResourceReady: ")
                    // Returning true tells Glide the listener consumed the resource, so the target
                    // is not given it.
                    return true
                }
            })
            .preload()
    }
}
