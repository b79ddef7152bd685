package com.elmerio.photoeditor.download

import android.os.Parcelable
import java.io.File

/**
 * Parcelable, so items can be passed in Bundles and Intents.
 */
interface Downloadable : Parcelable {
    fun getDownloadItemFilePath(): String
    fun getDownloadName(): String
    fun getDownloadUrl(): String
    fun getDownloadType(): String
    fun isDownloaded(): Boolean?
    fun processAfterDownload(downloadFile: File?): Boolean
}
