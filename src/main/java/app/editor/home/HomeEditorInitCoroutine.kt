package app.editor.home

import com.elmerio.photoeditor.edit.ui.home.HomeEditorFragment
import common.util.viewImageMatrix

class HomeEditorInitCoroutine(
    private val parent: HomeEditorFragment.RootViewInitializer
) {

    fun load() {
        parent.fragment.run {
            // Taken before either branch, so resetImage() and the gesture binding both start from
            // the view's current image matrix.
            imageHelper.setBaseMatrix(mBinding.showImg.viewImageMatrix)

            if (editorViewModel.bitmapAction == "put_bitmap_action") {
                if (editorViewModel.selectedIndex.value == 0) {
                    // Deferred with post so the refresh runs after work already queued on the
                    // view.
                    mBinding.showImg.post(HomeEditorRefreshTask(this))
                }
                resetImage()
            } else if (editorViewModel.bitmapAction == "index_change_bitmap_action") {
                imageHelper.bindGestures(mBinding.showImg)
            }
        }
    }
}
