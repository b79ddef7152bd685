/*
 * Scales the bitmap to fit within half the screen width on each side, saves it through BitmapCache
 * and stores the path in the fragment's view model. It then tells the list adapter to redraw.
 */
package app.edit.glitch.ui

import android.graphics.Bitmap
import app.bitmap.BitmapCache
import app.bitmap.BitmapUtils
import app.bitmap.ScreenUtils
import app.databinding.FragmentEditorFilterListBinding
import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorListFragment

class GlitchBitmapUpdater(private val fragment: GlitchEditorListFragment,
                          private val bitmap: Bitmap) : Runnable {

    override fun run() {
        fragment.viewModel.bitmapPath = (BitmapCache.saveBitmap(
                BitmapUtils.scaleToFit(bitmap, ScreenUtils.screenWidth / 2, ScreenUtils.screenWidth / 2)))
        (fragment.binding as FragmentEditorFilterListBinding).itemRecyclerView.post {
            fragment.itemAdapter.notifyDataSetChanged()
        }
    }
}
