/*
 * The contract for parcelable downloadable items: path, name, URL, type, download state, and
 * post-download processing that returns a Boolean.
 */
package com.elmerio.photoeditor.download

import android.os.Parcelable
import java.io.File

interface Downloadable : Parcelable {
    val downloadItemFilePath: String
    val downloadName: String
    val downloadUrl: String
    val downloadType: String
    val isDownloaded: Boolean?
    fun processAfterDownload(downloadFile: File?): Boolean
}
