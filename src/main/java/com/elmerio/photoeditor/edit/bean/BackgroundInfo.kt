/*
 * Describes a downloadable background element whose remote URL, preview URL and local file path
 * are all built from its name. The digit-free prefix of the name becomes a folder level, so
 * related numbered items share one folder. Equality and hashing use only elementName, which is
 * what lets the effect list check in processAfterDownload find an already added item. It is
 * Parcelable, writing and reading its three strings in a fixed order.
 */
package com.elmerio.photoeditor.edit.bean

import android.os.Parcel
import android.os.Parcelable

import app.template.GroupedElementData

import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.download.EffectDownloadable

import java.io.File

class BackgroundInfo(
        override val elementName: String,
        override val elementShowName: String,
        override var elementGroupName: String
) : EffectDownloadable, Parcelable, GroupedElementData {

    /**
     * Reads fields in the order writeToParcel writes them; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
    )

    /**
     * Computed once by stripping trailing digits from elementName, e.g. "Sky03" gives "Sky"; a
     * name made only of digits gives an empty prefix.
     */
    private val preName: StringBuffer by lazy {
        StringBuffer(elementName).apply {
            while (this.isNotEmpty() && this[this.length - 1] in '0'..'9') {
                this.deleteCharAt(this.length - 1)
            }
        }
    }
    override val downloadType: String
        get() = "Background"

    override val downloadName: String
        get() = elementName
    override val downloadUrl: String
        get() = "${PhotoApplication.baseUrl}/res/ProductData/$downloadType/$preName/$elementName/${elementName}.png"
    override val downloadItemFilePath: String
        get() = "${PhotoApplication.instance.baseContext.filesDir}/Resource/$downloadType/$preName/$elementName/${elementName}.png"
    override fun getGiftName(): String = elementName
    override fun getPreviewUrl(): String = "${PhotoApplication.baseUrl}/res/ProductData/$downloadType/$preName/$elementName/${elementName}_preview.png"

    override fun processAfterDownload(file: File?): Boolean {
        // Always returns true, whatever the inherited step did.
        super<EffectDownloadable>.processAfterDownload(file)
        return true
    }

    override fun equals(other: Any?): Boolean {

        if (other is BackgroundInfo) {
            return elementName == other.elementName
        }
        return super.equals(other)
    }

    override val isDownloaded: Boolean
        get() {
            // Only checks that the file exists, not its size or contents.
            return File(downloadItemFilePath).exists()
        }

    override fun hashCode(): Int {
        return elementName.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(elementName)
        parcel.writeString(elementShowName)
        parcel.writeString(elementGroupName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackgroundInfo> {
        override fun createFromParcel(parcel: Parcel): BackgroundInfo {
            return BackgroundInfo(parcel)
        }

        override fun newArray(size: Int): Array<BackgroundInfo?> {
            return arrayOfNulls(size)
        }
    }

}
