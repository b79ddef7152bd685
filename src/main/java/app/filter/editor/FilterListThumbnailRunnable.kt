/*
 * Scales the source bitmap to fit a square half the screen width and passes it to the list
 * fragment's view model.
 */
package app.filter.editor

import android.graphics.Bitmap
import app.bitmap.BitmapCache
import app.bitmap.BitmapUtils
import app.bitmap.ScreenUtils
import com.elmerio.photoeditor.edit.ui.filter.FilterEditorListFragment

/**
 * 生成Filter缩略图
 */
class FilterListThumbnailRunnable(private val fragment: FilterEditorListFragment, private val bitmap: Bitmap) : Runnable {

    override fun run() {
        fragment.viewModel.applyBitmapSize(
            (
                BitmapUtils.scaleToFit(bitmap, ScreenUtils.screenWidth / 2, ScreenUtils.screenWidth / 2)))
        // Posting to the view runs the adapter refresh on the main thread.
        fragment.binding.recyclerB.post {
            fragment.itemAdapter.notifyDataSetChanged()
        }
    }

}
