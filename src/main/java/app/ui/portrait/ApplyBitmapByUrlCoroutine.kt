/*
 * Loads a bitmap from a URI and shows it in the portrait select fragment's image view, also
 * passing it to the activity view model. A null result opens the loading dialog instead.
 */
package app.ui.portrait

import android.net.Uri
import android.widget.ImageView
import app.bitmap.BitmapUtils
import app.bitmap.ScreenUtils
import com.elmerio.photoeditor.ui.portrait.PortraitSelectFragment

class ApplyBitmapByUrlCoroutine(
    private val fragment: PortraitSelectFragment,
    private val uri: Uri
) {
    suspend fun run() {
        val bitmap = BitmapUtils.fetchBitmapByUri(uri)
        fragment.mBinding.apply {
            bitmap?.run {
                val screenRealHeight = ScreenUtils.screenHeight
                // 工具栏高度
                val toolLayoutHeight = ScreenUtils.dpToPx(195f)
                // Images taller than the screen height minus the 195dp tool area are stretched
                // with FIT_XY and adjustViewBounds; shorter ones are centered without it.
                if (this.height > (screenRealHeight - toolLayoutHeight)) {
                    showImg.scaleType = ImageView.ScaleType.FIT_XY
                    showImg.adjustViewBounds = true
                } else {
                    showImg.scaleType = ImageView.ScaleType.FIT_CENTER
                    showImg.adjustViewBounds = false
                }
            }
            bitmap?.apply {
                showImg.setImageBitmap(this)
                fragment.activityViewModel
                    .updateCurrentBitmap(this)
            } ?: PortraitSelectFragment.showBitmapLoadingDialog(fragment)
        }
    }
}
