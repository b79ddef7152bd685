/*
 * Describes one downloadable live-sticker resource: it builds the server URLs for its zip and
 * preview image, the local path the zip is saved to, and the path of the unpacked JSON that marks
 * it as installed. After a download, processAfterDownload unzips the archive into its own folder
 * and refreshes the cached isDownloaded flag. Equality and hashing use only elementName. The
 * Parcelable support writes and reads the three constructor strings in the same order.
 */
package com.elmerio.photoeditor.edit.bean

import android.os.Parcel
import android.os.Parcelable
import app.template.GroupedElementData
import app.bitmap.ZipUtils
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.download.EffectDownloadable
import java.io.File

/**
 * Description: Live sticker resource bean class
 */
class BrataNixInfo(
    override val elementName: String,
    override val elementShowName: String,
    override var elementGroupName: String
) : GroupedElementData, EffectDownloadable, Parcelable {

    /**
     * Cache for isDownloaded, where null means not checked yet. Once set, the disk is not checked
     * again until processAfterDownload refreshes it.
     */
    var isStickerFileDownload: Boolean? = null

    /**
     * Shared base for the preview and zip URLs. Because it is lazy, serverHost is read on first
     * use and then kept.
     */
    private val sourcePreUri by lazy {
        PhotoApplication.serverHost +
                "/res/ProductData/NewBratanix"
    }

    /**
     * Reads the three strings in the order writeToParcel writes them. A null string becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Infos with the same elementName are equal even when their show or group names differ, which
     * keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other is BrataNixInfo) {
            return elementName == other.elementName
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return elementName.hashCode()
    }

    /**
     * Checks for the unpacked JSON, not the zip. For "cat" the path is filesDir +
     * "/Resource/Bratanix/cat/cat.json", so a zip that downloaded but never unpacked reads as not
     * downloaded.
     */
    override val isDownloaded: Boolean?
        get() {
            if (isStickerFileDownload == null)
                isStickerFileDownload = File(brataNixJson).exists()
            return isStickerFileDownload ?: false
        }

    /**
     * Returns false only when unzipping throws. A null file skips the unzip and still returns
     * true.
     */
    override fun processAfterDownload(file: File?): Boolean {
        super.processAfterDownload(file)
        var success = true
        if (file != null) {
            try {
                // Unzip into the directory that holds the archive
                var unZipPath = file.absolutePath
                // Cuts off the last path segment, e.g. ".../Bratanix/cat/cat.zip" becomes
                // ".../Bratanix/cat". A path with no '/' is left unchanged.
                if (unZipPath.isNotEmpty()) {
                    val index = unZipPath.lastIndexOf('/')
                    if (index > -1 && index < unZipPath.length) {
                        unZipPath = unZipPath.substring(0, index)
                    }
                }
                ZipUtils.unzipToDirectory(file, File(unZipPath))
            } catch (ex: Exception) {
                success = false
            }
        }
        // Runs whether or not the unzip failed, so isDownloaded reflects what actually reached the
        // disk.
        isStickerFileDownload = File(brataNixJson).exists()
        return success
    }

    /**
     * For example, "cat" gives "<serverHost>/res/ProductData/NewBratanix/cat/cat_preview.png".
     */
    val brataNixPreviewUri by lazy {
        "$sourcePreUri/$elementName/${elementName}_preview.png"
    }

    /**
     * Recomputed on every access from the app files directory.
     */
    val brataNixJson: String
        get() {
            return PhotoApplication.instance.baseContext.filesDir.toString() +
                    "/Resource/Bratanix/${elementName}/${elementName}.json"
        }

    /**
     * Saved in the same folder that brataNixJson points into, so unzipping beside the zip is
     * expected to place the JSON where isDownloaded looks.
     */
    override val downloadItemFilePath: String get() {
        return PhotoApplication.instance.baseContext.filesDir.toString() +
                "/Resource/Bratanix/${elementName}/${elementName}.zip"
    }

    override fun getPreviewUrl(): String = brataNixPreviewUri

    override val downloadName: String get() {
        return elementName
    }

    override val downloadType: String get() {
        return "bratanix"
    }

    /**
     * The zip URL mirrors the preview URL's folder layout under sourcePreUri.
     */
    override val downloadUrl: String get() {
        return "$sourcePreUri/$elementName/${elementName}.zip"
    }

    override fun getGiftName(): String {
        return elementName
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(elementName)
        dest.writeString(elementShowName)
        dest.writeString(elementGroupName)
    }

    companion object {
        /**
         * Written by hand because the class builds its own Parcelable; createFromParcel delegates
         * to the secondary constructor.
         */
        @JvmField
        @Suppress("CREATOR_PROVIDED_BY_GENERATTED")
        val CREATOR: Parcelable.Creator<BrataNixInfo> = object : Parcelable.Creator<BrataNixInfo> {
            override fun createFromParcel(parcel: Parcel): BrataNixInfo? {
                return BrataNixInfo(parcel)
            }

            override fun newArray(size: Int): Array<BrataNixInfo?> {
                return arrayOfNulls(size)
            }
        }

        const val TAG = "BrataNixInfo"
    }
}
