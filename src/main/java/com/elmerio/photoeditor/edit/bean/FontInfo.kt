/*
 * Describes a downloadable font whose CDN URL, preview URL and local file path are all built from
 * elementName and fileExtension, so the local path mirrors the remote layout under the app's files
 * directory. It counts as downloaded exactly when that local file exists. Equality and hashing use
 * elementName only, so two fonts with the same name but different extensions compare equal.
 */
package com.elmerio.photoeditor.edit.bean

import android.os.Parcel
import android.os.Parcelable
import app.template.ElementData
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.download.EffectDownloadable
import java.io.File

class FontInfo(
    override val elementName: String,
    override val elementShowName: String,
    val fileExtension: String = "ttf"
) : EffectDownloadable, Parcelable, ElementData {

    /**
     * Reads in writeToParcel order; a null string comes back as empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun describeContents() = 0

    override fun equals(other: Any?) =
        if (other is FontInfo)
            elementName == other.elementName
        else
            super.equals(other)

    /**
     * Example: name "Serif" with "ttf" gives filesDir/Resource/Font/Serif/Serif.ttf.
     */
    override val downloadItemFilePath get() =
        PhotoApplication.instance.baseContext.filesDir.toString() + "/Resource/Font/${elementName}/${elementName}.$fileExtension"

    override val downloadName get() = elementName

    override val downloadType get() = "font"

    override val downloadUrl get() =
        "${PhotoApplication.cdnUrl}/res/ProductData/Font/${elementName}/${elementName}.$fileExtension"

    override fun getGiftName() = elementName

    override fun getPreviewUrl() =
        "${PhotoApplication.cdnUrl}/res/ProductData/Font/${elementName}/${elementName}_preview.png"

    override fun hashCode(): Int {
        val result = elementName.hashCode()
        return result
    }

    override val isDownloaded get() = File(downloadItemFilePath).exists()

    /**
     * The inherited processing runs, but the result is always true.
     */
    override fun processAfterDownload(file: File?): Boolean {
        super.processAfterDownload(file)
        return true
    }

    /**
     * Order must match the parcel constructor: name, show name, extension.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(elementName)
        dest.writeString(elementShowName)
        dest.writeString(fileExtension)
    }

    companion object CREATOR : Parcelable.Creator<FontInfo> {
        override fun createFromParcel(parcel: Parcel) =
            FontInfo(parcel)

        override fun newArray(size: Int) = arrayOfNulls<FontInfo>(size)
    }
}
