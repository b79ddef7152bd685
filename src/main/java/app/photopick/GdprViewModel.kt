/*
 * Keeps consent and guide state for a screen. consentState starts from GdprManager's status and is
 * replaced through addDisposable, while templateGuideStatus lives in the SavedStateHandle so it
 * survives process recreation.
 */
package app.photopick

import android.graphics.Rect
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import consent.state.ConsentStatus
import app.gdpr.GdprManager
import app.base2.BaseViewModel
import com.tencent.mmkv.MMKV

class GdprViewModel(val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    val consentState: LiveData<ConsentStatus> = MutableLiveData(GdprManager.getGdprStatus())
    private val visibleState = MutableLiveData(false)
    private val enabledState = MutableLiveData(true)
    private val selectedState = MutableLiveData(false)
    val consentVisible: MutableLiveData<Boolean?> = MutableLiveData(false)
    private val mmkv: MMKV = MMKV.defaultMMKV()
    /**
     * Defaults to 0 when the handle has no entry yet.
     */
    private val templateGuideStatus: MutableLiveData<Int> =
        savedStateHandle.getLiveData("template_guide_status", 0)
    val guideRect: MutableLiveData<Rect?> = MutableLiveData(null)

    /**
     * Uses setValue, which LiveData allows only on the main thread.
     */
    fun addDisposable(value: ConsentStatus) {
        (consentState as MutableLiveData<ConsentStatus>).value = value
    }
}
