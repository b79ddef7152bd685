/*
 * Groups several BrataNixInfo stickers into one downloadable unit for a single EffectItem.
 * startDownload wraps this object in a ForwardingDownloadObserver for each sticker not yet
 * downloaded and asks DownloadTracker to fetch that sticker. The tracker's callbacks return here.
 * Per-sticker progress is averaged, and the start and finish events are folded into one event per
 * batch before reaching the stored EffectItem. Completion is judged from the stickers' own
 * isDownloaded flags, not from the callback arguments.
 */
package com.elmerio.photoeditor.camera.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.util.Log
import app.download.observer.ForwardingDownloadObserver
import app.download.DownloadListener
import app.download.DownloadTracker
import app.editor.menu.EffectItem
import com.elmerio.photoeditor.download.Downloadable
import com.elmerio.photoeditor.download.MultiEffectDownloadable
import com.elmerio.photoeditor.edit.bean.BrataNixInfo
import java.io.File

@SuppressLint("ParcelCreator")
class BrataNixDownload(val liveStickers: List<BrataNixInfo>) : MultiEffectDownloadable,
    DownloadListener {
    /**
     * Set by startDownload and read by every callback; until it is set, nothing is forwarded.
     */
    private var globalEffectItem: EffectItem? = null
    companion object {
        const val TAG = "BrataNixItemInfo"
    }
    /**
     * url, progress
     */
    private val progressMap = mutableMapOf<String, Int>()

    override fun describeContents(): Int = 0

    override val downloadName: String = ""

    override val elementName: String = ""

    override val elementShowName: String = ""

    override val downloadItemFilePath: String = ""

    override val downloadUrl: String = ""

    override fun getDownloadUrls(): List<String> = downloadUrlList

    override fun getPreviewUrl(): String = ""

    override fun getGiftName(): String = ""

    override val downloadType: String = ""

    /**
     * The superclass result is dropped, and true is returned every time.
     */
    override fun processAfterDownload(mainFile: File?): Boolean {
        super.processAfterDownload(mainFile)
        return true
    }

    override val isDownloaded: Boolean
        get() = downloadSuccess

    private var downloadStarted = false

    private var totalProgress: Int? = null

    override fun getDownloadProgress(): Int? = totalProgress

    override fun onDownloadProgressUpdate(downloadable: Downloadable?, progress: Int) {
        downloadable?.let { progressMap[it.downloadUrl] = progress }
        // Integer average over the pending stickers: two pending stickers at 50 and 100 give 150 /
        // 2 = 75. With nothing pending the result is 100, which also avoids dividing by zero.
        totalProgress = if (downloadSize == 0) 100 else progressMap.values.sum() / downloadSize
        Log.d(TAG, "onDownloadProgressUpdate: ${downloadable?.downloadUrl}")
        Log.d(TAG, "onDownloadProgressUpdate: progress: $progress   totalProgress:$totalProgress")
        globalEffectItem?.onDownloadProgressUpdate(this, totalProgress ?: 0)
    }

    override fun startDownload(effectItem: EffectItem) {

        Log.d(TAG, "startDownload: start --------")
        globalEffectItem = effectItem
        // Reset so that the first onDownloadWillStart of this batch is forwarded, once.
        downloadStarted = false
        // Only a flag of exactly true skips a sticker; a null or false flag means it gets a
        // listener and is fetched.
        liveStickers.filterNot {
            it.isDownloaded == true
        }.forEach { brataNixInfo ->
            DownloadTracker.getInstance()
                .addListener(
                    ForwardingDownloadObserver(this)
                    , brataNixInfo
                )
            DownloadTracker.getInstance().download(brataNixInfo)
        }
        Log.d(TAG, "startDownload: end ---------")

    }

    override fun onDownloadWillStart(downloadable: Downloadable?) {
        if (!downloadStarted) {
            downloadStarted = true
            globalEffectItem?.onDownloadWillStart(this)
        }
    }

    /**
     * Forwards a successful finish only once every sticker reports downloaded. When a sticker
     * failed, a failed finish is passed on once no sticker is still downloading; other individual
     * finishes are not passed on.
     */
    override fun onDownloadFinish(downloadable: Downloadable?, success: Boolean) {
        if (downloadSuccess) {
            globalEffectItem?.onDownloadFinish(this, true)
        } else if (DownloadTracker.getInstance().getStatus(this) != 1) {
            globalEffectItem?.onDownloadFinish(this, false)
        }
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // Only the sticker list is written; progress, listener and start state are not parceled.
        dest?.writeTypedList(liveStickers)
    }

    private val downloadUrlList: List<String>
        get() = liveStickers.filterNot { it.isDownloaded == true }.map { it.downloadUrl }

    /**
     * 需要下载的数量
     */
    private val downloadSize: Int by lazy {
        liveStickers.filterNot { it.isDownloaded == true }.size
    }

    /**
     * True only when every sticker's flag is exactly true; an empty list folds to true.
     */
    private val downloadSuccess: Boolean
        get() = liveStickers.fold(true) { acc, live ->
            acc && live.isDownloaded == true
        }
}
