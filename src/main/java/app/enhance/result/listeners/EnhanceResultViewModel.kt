/*
 * Runs one enhancement request for the result screen and publishes its progress as a ScanResult
 * event: Idle at creation, Scanning while the upload runs, then Success with the decoded bitmap,
 * or Failure on error or timeout. The upload and a 60-second timer race, and whichever finishes
 * first sets the outcome. A successful result for a non-subscriber uses up one free try stored
 * under "key_try_num". saveResult reads the latest event, so it only acts after a success.
 */
package app.enhance.result.listeners

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.base2.BaseViewModel
import app.billing.BillingRepository
import app.bitmap.SingleLiveEvent
import app.enhance.result.listeners.ScanResult.ScanType
import app.prefs.MmkvPreferences
import com.app.photoeditor.remote.EnhanceRemote
import app.template.FreeTryConfig
import com.elmerio.photoeditor.ui.save.SavePhotoActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import java.util.concurrent.TimeUnit

class EnhanceResultViewModel : BaseViewModel() {
  private val prefs = MmkvPreferences.create()

  private val maxTryNum = FreeTryConfig.INSTANCE.freeTryNum
  val scanResult = SingleLiveEvent<ScanResult>()
  private var scanJob: Disposable? = null
  private var uploadJob: Disposable? = null

  /**
   * Does nothing unless the current result is a Success carrying a bitmap; the passed bitmap fills
   * both origin slots and the enhanced one follows them.
   */
  fun saveResult(activity: Activity, view: Bitmap) {
    scanResult.value?.let { result ->
      if (result.scanType == ScanType.Success) {
        result.bitmap?.run {
          SavePhotoActivity.launchWithOrigins(
            activity,
            view,
            view,
            this,
            "enhance",
            "enhance"
          )
        }
      }
    }
  }

  @SuppressLint("CheckResult")
  fun startScanImage(bitmap: Bitmap) {
    // Cancels a timer left from an earlier scan so it cannot mark this one as failed.
    scanJob?.dispose()
    scanResult.value = ScanResult(ScanType.Scanning, null)
    // Marks the scan as failed if no result arrives within 60 seconds
    scanJob = Observable.timer(60L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
      .subscribe { value: Long ->
        Log.d(
          "EnhanceResultVM",
          "startScanImage: ====>"
        )
        scanResult.value = ScanResult(ScanType.Failure, null)
      }
    Log.d("EnhanceResultVM", "uploadEnhanceBitmap: sc b w：${bitmap.width}  h:${bitmap.height}")
    uploadJob = EnhanceRemote.getInstance()
      .upload(bitmap)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ t: ResponseBody ->
        scanJob?.dispose()
        t.bytes().apply {
          val bitmap = BitmapFactory.decodeByteArray(this, 0, size)
          Log.d(
            "EnhanceResultVM", "startScanImage: success ======>w : ${bitmap.width} " +
                "h:${bitmap.height} "
          )
          scanResult.value = ScanResult(ScanType.Success, bitmap)
          // A result counts as one of the free tries unless the user subscribes.
          if (!isSubscribed()) {
            increaseTryNum()
          }
        }
      }) { t: Throwable ->
        Log.d("EnhanceResultVM", "startScanImage:  fail  ======>${t.message}")
        scanJob?.dispose()
        scanResult.value = ScanResult(ScanType.Failure, null)
      }
  }

  fun getTrialStatus(): String {
    return if (isSubscribed()) {
      "subscribed"
    } else {
      // Same rule as on the home screen: freeTryNum 3 with 2 used gives "last_1".
      val remain = FreeTryConfig.INSTANCE.freeTryNum - prefs.getInt("key_try_num", 0)
      if (remain > 0) "last_$remain" else "free_trial"
    }
  }

  val isLoading: Boolean
    get() = scanResult.value?.scanType?.let { it == ScanType.Scanning } ?: false


  /** The result has arrived: the timeout is no longer needed. */
  fun stopProcessing() {
    scanJob?.dispose()
  }

  /**
   * Disposes both streams so no callback writes to scanResult after the model is gone.
   */
  override fun onCleared() {
    super.onCleared()
    uploadJob?.dispose()
    scanJob?.dispose()
  }

  fun isSubscribed(): Boolean {
    return BillingRepository.getInstance().vipOrSuperProLiveData.value ?: false
  }

  init {
    scanResult.value = ScanResult(ScanType.Idle, null)
  }

  fun increaseTryNum() {
    val num = prefs.getInt("key_try_num", 0)
    // Caps the count at maxTryNum: with a limit of 3 and 3 stored, the value stays 3.
    if (num < maxTryNum) {
      prefs.store.putInt("key_try_num", num + 1)
    }
  }
}
