package app.beauty.blur

import androidx.lifecycle.ViewModel
import com.elmerio.photoeditor.edit.bean.BlurInfo

class BlurViewModel:ViewModel() {
    /**
     * Built on first access, in the order NO_BLUR, LINE, CIRCLE.
     */
    val blurInfos: List<BlurInfo> by lazy {
        arrayListOf<BlurInfo>().apply {
            add(BlurInfo.NO_BLUR)
            add(BlurInfo.LINE)
            add(BlurInfo.CIRCLE)
        }
    }

    fun isNormal(blurInfo: BlurInfo): Boolean {
        // A state of 0 counts as normal.
        return blurInfo.state == 0
    }
}
