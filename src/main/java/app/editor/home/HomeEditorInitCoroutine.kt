/*
 * Restores the home editor image view after the fragment's view model records its last action. The
 * base matrix is always set first. Then "put_bitmap_action" resets the image,
 * "index_change_bitmap_action" sets up the view, and any other action does nothing more.
 */
package app.editor.home

import com.elmerio.photoeditor.edit.ui.home.HomeEditorFragment

class HomeEditorInitCoroutine(
    private val parent: HomeEditorFragment
) {

    fun load() {
        parent.run {
            imageHelper.setBaseMatrix(binding.showImg.imageMatrix)

            if (editorViewModel.lastAction == "put_bitmap_action") {
                if (editorViewModel.currentIndex.value == 0) {
                    // Posting defers the refresh until the view's queued work runs, which is after
                    // resetImage below.
                    mBinding.showImg.post(HomeEditorRefreshTask(this))
                }
                resetImage()
            } else if (editorViewModel.lastAction == "index_change_bitmap_action") {
                setupImageView()
            }
        }
    }
}
