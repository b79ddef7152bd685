/*
 * Describes a frame shipped as a zip. It is downloaded to a file under localResourcePath and,
 * after download, unpacked into a folder beside it. The CDN URL and the local path share the
 * pattern <type>/<digit-stripped prefix>/<name>, and isDownloaded checks only for the zip file.
 * Equality and hashing use elementName only.
 */
package com.elmerio.photoeditor.edit.bean

import android.os.Parcel
import android.os.Parcelable
import app.template.GroupedElementData
import app.bitmap.ZipUtils
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.download.EffectDownloadable
import java.io.File

class FrameInfo(
    override val elementName: String,
    override val elementShowName: String,
    override var elementGroupName: String
) : EffectDownloadable, Parcelable, GroupedElementData {

    // element name with its trailing digits removed
    private val preName: StringBuffer by lazy {
        // Example: "Gold3" becomes "Gold"; the loop stops once the buffer is empty.
        val buffer = StringBuffer(elementName)
        while (0 < buffer.length && buffer[buffer.length - 1] in '0' .. '9') {
            buffer.deleteCharAt(buffer.length - 1)
        }
        buffer
    }

    /**
     * Computed at construction, which forces preName. Because it is a var, changing it later moves
     * downloadItemFilePath, which is rebuilt on each read. Example: "Gold3" gives
     * filesDir/Resource/Frame/Gold/Gold3.
     */
    var localResourcePath = "${PhotoApplication.instance.baseContext.filesDir}/Resource/" +
            "${downloadType}/$preName/$elementName"

    override fun describeContents() = 0

    override fun equals(other: Any?) =
        if (other is FrameInfo)
            elementName == other.elementName
        else
            super.equals(other)

    override val downloadItemFilePath get() =
        "$localResourcePath/$elementName.zip"

    override val downloadName get() = elementName

    override val downloadType get() = "Frame"

    override val downloadUrl get() =
        "${PhotoApplication.cdnUrl}/res/ProductData/${downloadType}/$preName/$elementName/$elementName.zip"

    override fun getGiftName() = elementName

    override fun getPreviewUrl() =
        "${PhotoApplication.cdnUrl}/res/ProductData/${downloadType}/$preName/$elementName/${elementName}_preview.webp"

    override fun hashCode(): Int {
        val result = elementName.hashCode()
        return result
    }

    override val isDownloaded get() = File(downloadItemFilePath).exists()

    override fun processAfterDownload(file: File?): Boolean {
        super.processAfterDownload(file)
        // Unpacks, for example, .../Gold3/Gold3.zip into .../Gold3/Gold3; any exception, including
        // one from a null file, yields false.
        return try {
            ZipUtils.unzipToDirectory(
                file!!,
                File(file!!.absolutePath.substringBeforeLast(".zip"))
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(elementName)
        dest.writeString(elementShowName)
        dest.writeString(elementGroupName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FrameInfo> {
            // Reads the three strings in writeToParcel order; a null string throws.
            override fun createFromParcel(parcel: Parcel) =
                FrameInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<FrameInfo>(size)
        }
    }
}
