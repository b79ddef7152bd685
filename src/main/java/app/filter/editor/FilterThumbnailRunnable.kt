/*
 * Fits the non-null bitmap into 200×200 for the filter fragment's view model, then refreshes its
 * adapter, if there is one, on the main thread through filterList.post.
 */
package app.filter.editor

import android.graphics.Bitmap
import app.bitmap.BitmapCache
import app.bitmap.BitmapUtils
import com.elmerio.photoeditor.edit.ui.filter.FilterEditorFragment

/**
 * 生成Filter缩略图
 */
class FilterThumbnailRunnable(private val fragment: FilterEditorFragment, private val bitmap: Bitmap?) : Runnable {

    override fun run() {
        fragment.viewModel.applyBitmapSize(
            (
                BitmapUtils.scaleToFit(bitmap!!, 200, 200)))
        fragment.binding.filterList.post {
            fragment.adapter?.notifyDataSetChanged()
        }
    }

}
