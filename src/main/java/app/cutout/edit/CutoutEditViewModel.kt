/*
 * Backs the cutout editing screen by keeping its mode and brush width in SavedStateHandle so both
 * survive recreation, by running portrait detection through a CutoutController, and by cutting a
 * bitmap along a drawn path in an Rx chain. Detector callbacks become ProcessMessage values: 1 is
 * success with a bitmap, 2 is failure with a message, and 3 is set when detection starts.
 * listeningListener is the shared switch that routes them. detectListener updates the screen's
 * LiveData, backgroundListener only re-checks the small preview, and null drops the result.
 */
package app.cutout.edit

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.BaseViewModel
import app.billing.BillingRepository
import app.billing.BillingUtils
import app.bitmap.AppPrefs
import app.bitmap.ScreenUtils
import app.bitmap.SingleLiveEvent
import app.segment.remote.ImageUploader
import app.analytics.AnalyticsLogger
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CutoutEditViewModel(val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeJoin = Paint.Join.ROUND
    }

    /**
     * A missing or unrecognised saved label falls back to OUTLINE.
     */
    val mode: MutableLiveData<CutoutMode> = MutableLiveData(
        when (savedStateHandle.get<String>("cutout_mode")) {
            null -> CutoutMode.OUTLINE
            CutoutMode.OUTLINE.label -> CutoutMode.OUTLINE
            CutoutMode.REPAIR.label -> CutoutMode.REPAIR
            CutoutMode.ERASER.label -> CutoutMode.ERASER
            else -> CutoutMode.OUTLINE
        }
    )
    val processingState = MutableLiveData(false)
    val outlinePath = MutableLiveData<Path>()
    private val detector = CutoutController()
    val detectRunning = MutableLiveData<Boolean>()
    var listeningListener: CutoutActionCallback? = null
        private set
    val detectResult = MutableLiveData<ProcessMessage?>()
    val resultEvent = SingleLiveEvent<ProcessMessage>()
    val portraitEnabled = SingleLiveEvent<Boolean>()
    /**
     * Stored in pixels, and the default is 26dp converted for the current screen.
     */
    val pathWidth = MutableLiveData(
        savedStateHandle.get<Int>("path_width") ?: ScreenUtils.dpToPx(26f)
    )

    fun setPathWidth(width: Int) {
        pathWidth.value = width
        savedStateHandle["path_width"] = width
    }

    // Detects again unless the last result (type 1) already carries a bitmap.
    fun detectPortrait(bitmap: Bitmap) {
        startPortraitDetection(bitmap, detectResult.value?.type != 1)
    }

    fun switchMode(mode: CutoutMode) {
        this.mode.value = mode
        savedStateHandle["cutout_mode"] = mode.label
    }

    /**
     * Installed by showMinPortraitPreview when no cached bitmap exists yet, so a later success
     * re-enters that method, which then posts the result if the detector's cachedBitmap is set.
     */
    private val backgroundListener: CutoutActionCallback = object : CutoutActionCallback {
        override fun onAction(result: ProcessMessage) {
            if (result.type == 1) {
                Log.d("CutoutEditVM", "onResult: background listener call back ==>")
                showMinPortraitPreview()
            }
        }

    }
    /**
     * Used for user-started detection: it clears the running flag, emits every result once through
     * resultEvent, and on success sets portraitEnabled to true only for users without the VIP
     * setting.
     */
    private val detectListener: CutoutActionCallback = object : CutoutActionCallback {
        override fun onAction(result: ProcessMessage) {
            Log.d("CutoutEditVM", "onResult: detect listener ===>")
            detectRunning.value = false
            resultEvent.value = result
            if (result.type == 1) {
                portraitEnabled.value = !isPortraitSettingEnabled()
            }
        }
    }

    /**
     * The path is transformed, used to cut the source bitmap, then filled, all on the io
     * scheduler, and the result is delivered on the main thread. Loading shows on subscribe and is
     * dismissed in doFinally on both success and error. Keeping the Disposable lets onCleared
     * cancel the chain.
     */
    fun cutOutFromPath(sourceBitmap: Bitmap, path: Path) {
         fun internalProcess() = Flowable.just(path)
             .map(TransformPathMapper(this))
            .map(CutoutBitmapMapper(this, sourceBitmap))
            .map(FillPathMapper(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(LoadingDismissAction(this))
            .doOnSubscribe(LoadingShowConsumer(this))
            .subscribe(PathSubmitConsumer(this), ErrorLogger.INSTANCE)
        addDisposable { internalProcess() }
        AnalyticsLogger.logEvent("cutout_outline_slide")
    }

    // Stops a running detection: clears the running flag and drops the result listener.
    fun consumePendingResult(): Boolean {
        // A null or false flag returns false without changes. Nulling the listener makes later
        // detector callbacks return early, so the in-flight result is dropped while the detector
        // finishes.
        return detectRunning.value?.also {
            if (it) {
                detectRunning.value = false
                listeningListener = null
            }
        } ?: false
    }

    /**
     * The elvis binds tighter than &&, so a null portraitEnabled counts as false rather than
     * negating the whole expression.
     */
    fun isPortraitTipVisible() = !isPortraitSettingEnabled()
            && portraitEnabled.value ?: false

    fun isDetectionInFlight() = detector.processing
            && detectRunning.value ?: false

    fun isCutoutSupported(): Boolean {
        BillingUtils.isVip()
        return false
    }

    /**
     * A null LiveData value counts as not enabled.
     */
    fun isPortraitSettingEnabled(): Boolean {
        return BillingRepository.getInstance().vipOrSuperProLiveData.value ?: false
    }

    fun startPortraitDetection(bitmap: Bitmap, shouldDetect: Boolean) {
        Log.d("CutoutEditVM", "detectPortrait: ===1111=====>")
        // Set before processing starts, so even a detection that was already in flight now reports
        // to detectListener.
        listeningListener = detectListener
        detectResult.value = ProcessMessage(3)
        detectRunning.value = true
        if (detector.firstUse) {
            detector.firstUse = false
            AppPrefs.putBoolean("key_not_used_cutout_portrait", false)
        }

        internalDetectPortrait(bitmap, shouldDetect)
        Log.d("CutoutEditVM", "detectPortrait: ===2222=====>")
    }

    fun detectPortraitIfNeeded(bitmap: Bitmap) {
        Log.d("CutoutEditVM", "shouldBackgroundPortrait: isNotTryPortrait:" + detector.firstUse)
        // Background detection runs only during first use and while no user-started detection owns
        // the callbacks.
        if (detector.firstUse && listeningListener != detectListener) {
            internalDetectPortrait(bitmap, false)
        }
    }

    /**
     * Only one detection runs at a time. The listener is read when the callback fires, not at
     * start, so switching listeningListener mid-detection redirects or drops the result.
     */
    fun internalDetectPortrait(bitmap: Bitmap, processImmediately: Boolean) {
        if (detector.processing) {
            return
        }
        detector.process(bitmap, processImmediately, object : CutoutListener {
            override fun onSuccess(bitmap: Bitmap) {
                Log.d("CutoutEditVM", "internalDetectPortrait:  detect success  #########>>>>")
                val l = listeningListener ?: return
                l.onAction(ProcessMessage(1, bitmap))
            }

            override fun onFail(message: String) {
                Log.d("CutoutEditVM", "internalDetectPortrait:  detect fail  ####### >>>>>")
                val l = listeningListener ?: return
                l.onAction(ProcessMessage(2, message))
            }
        })
    }


    /**
     * Clearing the disposables cancels any running cutout chain, and detaching the listener stops
     * detector callbacks from reaching this ViewModel.
     */
    override fun onCleared() {
        disposables.clear()
        detector.listener = null
        ImageUploader.getInstance().dispose()
    }

    /**
     * Samples the path's measured contour every 2 pixels into a flat x,y array. For example,
     * length 7.9 truncates to 7, giving i = 0, 2, 4, 6, so 4 points and 8 floats. An empty path
     * gives an empty array.
     */
    fun samplePathPoints(path: Path) : FloatArray {
        val pathMeasure = PathMeasure(path, false)
        val length = pathMeasure.length.toInt()
        val pos = FloatArray(2)
        val result = mutableListOf<Float>()
        for (i in 0 until length step 2) {
            pathMeasure.getPosTan(i.toFloat(), pos, null)
            result.add(pos[0])
            result.add(pos[1])
        }
        return result.toFloatArray()
    }

    fun getDetectedBitmap(): Bitmap? {
        return detector.cachedBitmap
    }

    fun detectPortraitSilently(bitmap: Bitmap) {
        // Passes false, unlike detectPortrait, which may pass true.
        startPortraitDetection(bitmap, false)
    }

    fun onPortraitPreviewClose() {
        Log.d("CutoutEditVM", "portraitPreviewClose: ===>")
        // Ends first use just as starting a detection does, so detectPortraitIfNeeded and
        // showMinPortraitPreview stop acting afterwards.
        if (detector.firstUse) {
            detector.firstUse = false
            AppPrefs.putBoolean("key_not_used_cutout_portrait", false)
        }
    }

    /**
     * When a detected bitmap is already cached it is shown at once as a type 1 result. Otherwise
     * backgroundListener is installed so the next success comes back here.
     */
    fun showMinPortraitPreview() {
        Log.d("CutoutEditVM", "shouldShowMinPortraitPreview: isNotTryPortrait:" + detector.firstUse)
        if (detector.firstUse && listeningListener != detectListener) {
            detector.cachedBitmap?.let {
                Log.d("CutoutEditVM", "shouldShowMinPortraitPreview:   call back ===>")
                detectResult.value = ProcessMessage(1, it)
            } ?: run {
                Log.d("CutoutEditVM", "shouldShowMinPortraitPreview:  set listener===>")
                listeningListener = backgroundListener
            }
        }
    }

}
