/*
 * Shows a dialog with an item's preview image, runs the item's download through the shared
 * DownloadTracker, and switches its views between downloading, failed and downloaded states.
 * Tracker callbacks are turned into Messages and posted to a Handler, so every view update happens
 * on the handler's thread. While downloading, the bar shows 95% of the reported progress. On
 * success the last stretch is animated so that about four seconds pass from the first progress
 * update before the downloaded state appears. The dialog also fills a native ad slot and logs
 * analytics when it shows, closes and is dismissed.
 */
package app.dialog.unlock

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import app.analytics.AnalyticsLogger
import app.template.CompositeElementFilter
import app.template.ElementData

import ad.logging.AdLogger
import ad.logging.AdPlacements
import app.base2.ResourceIds
import app.bitmap.BitmapCache
import app.bitmap.BitmapResultTarget
import app.download.DownloadListener
import app.download.DownloadTracker

import com.elmerio.photoeditor.download.Downloadable

import mobi.elmerio.ads.core.controller.AdManager

import photoeditor.collage.maker.photo.editor.R

import kotlin.math.min

class DownloadDialogFragment : DialogFragment(), DownloadListener {
    /**
     * Read from the arguments in onCreateView; any use before then throws because it is lateinit.
     */
    private lateinit var downloadable: Downloadable

    /**
     * Comes from BitmapCache when the arguments carry a uuid; otherwise Glide loads it from the
     * uri argument after the view may already exist.
     */
    private var bitmap: Bitmap? = null

    /**
     * -1 means unset; it is set on the first progress update below 100 and reset to -1 by every
     * show method and by a cancelled animation, so each attempt is timed from its own first
     * update.
     */
    private var progressStartTime = -1L
    /**
     * Set once on the first progress update below 100 and never reset to -1 in this class.
     */
    private var downloadStartTime = -1L
    /**
     * Target in milliseconds from the first progress update to the end of the completion
     * animation.
     */
    private val displayDuration = 4 * 1000L

    private val analyticsEventName = "EffectDownloadBanner_Show_Duration"

    /**
     * The message codes match what onDownloadFinish and onDownloadProgressUpdate send: 1 for
     * success, 0 for progress with the value in the bundle, -1 for failure.
     */
    private val handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            //Success
            1 -> updateProgress(100)

            //Progress
            0 -> {
                val bundle = msg.data
                val progress = bundle.getInt("progress")
                // Capped at 99 so that only the success message reaches 100, which is what starts
                // the completion animation; a reported 100 is shown as 99.
                updateProgress(if (progress > 99) 99 else progress)
            }

            //Fail
            -1 -> {
                showDownloadFailed()
                Toast.makeText(context, R.string.unlock_toast_text_failed_no_net, Toast.LENGTH_SHORT).show()
            }
        }

        // Returning true marks the message as handled.
        true
    })

    companion object Factory {
        // Only the uri is stored; the image is loaded by Glide in onCreateView.
        fun newInstance(downloadable: Downloadable, bitmapUri: String): DownloadDialogFragment {
            val dialog = DownloadDialogFragment()
            val bundle = Bundle()
            bundle.apply {
                putParcelable("key_download_obj", downloadable)
                putString("key_bitmap_uri", bitmapUri)
            }
            dialog.arguments = bundle
            return dialog
        }

        // The bitmap is put in BitmapCache and only its uuid goes into the arguments; with a null
        // bitmap no uuid is stored and onCreateView takes the uri path, which this factory does
        // not set.
        fun newInstance(downloadable: Downloadable, bitmap: Bitmap?): DownloadDialogFragment {
            val dialog = DownloadDialogFragment()
            val bundle = Bundle()
            bundle.apply {
                putParcelable("key_download_obj", downloadable)
                if (bitmap != null) {
                    val uuid = BitmapCache.saveBitmap(bitmap)
                    putString("key_bitmap_uuid", uuid)
                }
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Installs BackKeyListener so the back key does not close the dialog; the user must use the
     * close button.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as Dialog)?.let {
            it.setOnKeyListener(DownloadDialogFragment.BackKeyListener())
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            // The !! throws if the dialog was created without the download object argument.
            downloadable = it.getParcelable<Parcelable>("key_download_obj")!! as Downloadable
            it.getString("key_bitmap_uuid")?.let { uuid ->
                bitmap = BitmapCache.getBitmap(uuid)
            }

            // Falls back to loading by uri when there was no uuid or the cache returned nothing.
            if (bitmap == null) {
                val bitmapUri = it.getString("key_bitmap_uri", "")
                // Glide loads asynchronously; its result sets the bitmap field and the image view if it exists.
                Glide.with(context!!)
                        .asBitmap()
                        .load(bitmapUri)
                        .apply(RequestOptions().skipMemoryCache(true))
                        .into(BitmapResultTarget { cache ->
                            bitmap = cache as Bitmap?
                            view?.findViewById<ImageView>(ResourceIds.download_dialog_image)?.setImageBitmap(bitmap)
                        })
            }
        }

        // The window feature is requested here because it must be set before the dialog's content
        // is set.
        dialog!!.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            window?.apply {
                // A transparent background, a 0.88 dim and MATCH_PARENT size let the inflated
                // layout fill the screen over the dimmed activity.
                setBackgroundDrawable(ColorDrawable(0))
                setDimAmount(0.88f)

                decorView.setPadding(0, 0, 0, 0)
                attributes = attributes.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                }
            }
        }

        return inflater.inflate(R.layout.dialog_download_process, container)
    }

    override fun onDestroy() {
        // Unregistering stops the tracker from calling back into a destroyed fragment; the native
        // ad placement is then cleared, destroyed and preloaded for its next use.
        DownloadTracker.getInstance().removeListener(this)

        AdPlacements.nativePrimaryPlacement.params.clear()
        AdManager.destroyAdPlacementByName(AdPlacements.nativePrimaryPlacement.name)
        AdManager.preloadAdPlacementByName(AdPlacements.nativePrimaryPlacement.name)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Logs a fixed value of 1000 under the same name for both the event and its key.
        AdLogger.logDuration(analyticsEventName, analyticsEventName, emptyMap(), 1000)
    }

    /**
     * Runs on whatever thread the tracker calls from; the Handler moves the result to its own
     * thread.
     */
    override fun onDownloadFinish(downloadable: Downloadable?, success: Boolean) {
        val message = Message().apply {
            this.what = if (success) 1 else -1
        }
        handler.sendMessage(message)
    }

    override fun onDownloadProgressUpdate(downloadable: Downloadable?, progress: Int) {
        val bundle = Bundle()
        bundle.putInt("progress", progress)
        val message = Message().apply {
            this.what = 0
            this.data = bundle
        }
        // The raw progress travels in the bundle; the Handler caps it before use.
        handler.sendMessage(message)
    }

    override fun onDownloadWillStart(downloadable: Downloadable?) {

    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().run {
            // 1s后手动出现关闭按钮
            findViewById<Button>(ResourceIds.download_dialog_close_btn).postDelayed(object : Runnable {
                override fun run() {
                    getView()?.findViewById<Button>(ResourceIds.download_dialog_close_btn)?.let {
                        it.visibility = View.VISIBLE
                    }
                }
            }, 1000)
        }
        requireView().findViewById<Button>(ResourceIds.download_dialog_close_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                reportDialogClosed()
                dismiss()
            }
        })
        requireView().findViewById<Button>(ResourceIds.download_dialog_op_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Once downloaded the button acts as Apply and only dismisses; after a failure it
                // acts as Retry and starts a new attempt.
                if (downloadable.isDownloaded == true) {
                    dismiss()
                } else {
                    showDownloading()
                    startDownload()
                }
            }
        })

        bitmap?.apply {
            requireView().findViewById<ImageView>(ResourceIds.download_dialog_image).setImageBitmap(bitmap)
        }

        // status 2: already downloaded
        when (DownloadTracker.getInstance().getStatus(downloadable)) {
            // Any other status shows the progress state and calls startDownload straight away.
            2 -> showDownloaded()

            else -> {
                showDownloading()
                startDownload()
            }
        }

        super.onViewCreated(view, savedInstanceState)

        // The ad id is built from the item's download type; the pro_freetoday parameter and the
        // logged flag are "true" only for an ElementData that CompositeElementFilter matches.
        val adID = "Native_${downloadable.downloadType}_Download"
        // The local copy of the property allows the smart cast to ElementData below.
        val downloadable = downloadable
        if ((downloadable is ElementData && CompositeElementFilter.INSTANCE.matches(downloadable))) {
            AdPlacements.nativePrimaryPlacement.params.put("pro_freetoday", "true")
        } else {
            AdPlacements.nativePrimaryPlacement.params.put("pro_freetoday", "false")
        }
        AdManager.showAdChance(this, adID, requireView().findViewById<FrameLayout>(ResourceIds.download_dialog_ad_layout), ConsentProvider(this))
        AdLogger.logAdChance(adID, mapOf("pro_freetoday" to (downloadable is ElementData && CompositeElementFilter.INSTANCE.matches(downloadable)).toString()))
    }

    /**
     * Example while running: progress 60 shows 57 on the bar. On success (100) the bar animates
     * from 95 to 100 over the time left of displayDuration: if the first update came 1500 ms
     * earlier it runs 2500 ms, and if 4000 ms or more have passed it runs 1 ms.
     */
    private fun updateProgress(progress: Int) {
        val isProgressing = progress < 100

        if (isProgressing) {
            if (progressStartTime < 0) {
                progressStartTime = System.currentTimeMillis()
            }

            if (downloadStartTime < 0) {
                downloadStartTime = System.currentTimeMillis()
            }
        }

        val lastProgress: Int
        val leftMilliseconds: Long

        if (isProgressing) {
            // Keeps the last 5% for the completion animation, so the bar never shows more than 94
            // from progress 99.
            lastProgress = progress * 95 / 100

            view?.run {
                findViewById<ProgressBar>(ResourceIds.download_dialog_progress)?.apply {
                    setProgress(lastProgress)
                }
            }
        } else {
            lastProgress = progress - 5
            // If no progress update was seen, progressStartTime is -1, the result is negative and
            // the animation takes the 1 ms branch.
            leftMilliseconds = this.displayDuration - (System.currentTimeMillis() - this.progressStartTime)

            if (leftMilliseconds > 0) {
                animateProgress(lastProgress, duration = leftMilliseconds)
            } else {
                animateProgress(lastProgress, duration = 1)
            }
        }
    }

    private fun startDownload() {
        DownloadTracker.getInstance().also { tracker ->
            tracker.addListener(this, downloadable)
            tracker.download(downloadable)
        }

        // The begin event is logged only for items that are free-today pro items.
        val downloadable = downloadable
        if ((downloadable is ElementData && CompositeElementFilter.INSTANCE.matches(downloadable))) {
            val type = downloadable.downloadType
            AnalyticsLogger.logEvent(
                    "freetoday_download_begin",
                    mapOf("effects_type" to type)
            )
        }
    }

    private fun showDownloadFailed() {
        view?.run {
            findViewById<TextView>(ResourceIds.download_dialog_status_info)?.apply {
                setText(R.string.download_dialog_download_failed)
            }
            findViewById<ProgressBar>(ResourceIds.download_dialog_progress)?.apply {
                setProgress(0)
                visibility = View.INVISIBLE
            }
            findViewById<Button>(ResourceIds.download_dialog_close_btn)?.apply {
                visibility = View.VISIBLE
            }
            findViewById<Button>(ResourceIds.download_dialog_op_btn)?.apply {
                visibility = View.VISIBLE
                setText(R.string.download_dialog_op_retry)
                setBackgroundResource(R.drawable.bg_download_dailog_op_btn)
            }
        }

        // Resetting the start time makes a retry time itself from its own first update.
        progressStartTime = -1L
    }

    private fun showDownloading() {
        view?.run {
            findViewById<TextView>(ResourceIds.download_dialog_status_info)?.apply {
                setText(R.string.download_dialog_downloading)
            }
            findViewById<ProgressBar>(ResourceIds.download_dialog_progress)?.apply {
                visibility = View.VISIBLE
                setProgress(0)
            }
            findViewById<Button>(ResourceIds.download_dialog_op_btn)?.apply {
                visibility = View.GONE
            }
        }

        progressStartTime = -1L
    }

    private fun showDownloaded() {
        view?.run {
            findViewById<TextView>(ResourceIds.download_dialog_status_info)?.apply {
                setText(R.string.download_dialog_downloaded)
            }
            findViewById<ProgressBar>(ResourceIds.download_dialog_progress)?.apply {
                visibility = View.INVISIBLE
            }
            findViewById<Button>(ResourceIds.download_dialog_close_btn)?.apply {
                visibility = View.VISIBLE
            }
            findViewById<Button>(ResourceIds.download_dialog_op_btn)?.apply {
                visibility = View.VISIBLE
                setText(R.string.download_dialog_op_apply)
                setBackgroundResource(R.drawable.bg_download_dailog_op_apply_btn)
            }
        }

        progressStartTime = -1L
    }

    /**
     * On a normal end the dialog switches to the downloaded state; on cancel only the start time
     * is reset and the view stays as it was.
     */
    private fun animateProgress(from: Int, to: Int = 100, duration: Long) {
        ValueAnimator.ofInt(from, to).apply {
            setDuration(duration)

            addUpdateListener {
                val progress = it.animatedValue as Int
                view?.findViewById<ProgressBar>(ResourceIds.download_dialog_progress)?.apply {
                    setProgress(progress)
                }
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    onDownloadAnimationEnd()
                }

                override fun onAnimationCancel(animation: Animator) {
                    progressStartTime = -1L
                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
            start()
        }
    }

    private fun onDownloadAnimationEnd() {
        showDownloaded()
    }

    private fun reportDialogClosed() {
        // Seconds since the first progress update of the current attempt; the logged value is
        // capped at 8.
        val downloadExitTime = ((System.currentTimeMillis() - progressStartTime) / 1000).toInt()

        AnalyticsLogger.logEvent(
                "effects_download_alert_close",
                mapOf(
                        "downloadExitTime" to min(8, downloadExitTime).toString(),
                        "download_succeed" to if (DownloadTracker.getInstance().getStatus(downloadable) == 2) "Yes" else "No",
                        "effects_type" to downloadable.downloadType
                )
        )
    }

    /**
     * Consumes only the back key's down event, so the dialog never closes from the back key; every
     * other key event goes on to normal handling.
     */
    class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                return true
            }

            return false
        }
    }
}
