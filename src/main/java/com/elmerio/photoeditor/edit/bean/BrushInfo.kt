/*
 * Describes one brush effect that is fetched as a zip from the product server and unpacked into
 * app storage. Every path comes from the element name and the fixed type Brush. The zip is stored
 * at filesDir/Resource/Brush/name/name.zip and unzips into the sibling folder without the .zip
 * suffix, which is resourcePath. isDownloaded checks only for the zip file. Parceling writes
 * alwaysUp as an inverted int, and the parcel constructor reads it back the same way.
 */
package com.elmerio.photoeditor.edit.bean

import android.os.Parcel
import android.os.Parcelable
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.download.EffectDownloadable
import app.bitmap.ZipUtils
import app.template.ElementData
import java.io.File

/**
 *
 * 画笔特效
 */
class BrushInfo  : EffectDownloadable, ElementData, Parcelable {

    constructor(elementName: String, alwaysUp: Boolean, elementShowName: String = "") {
        this.elementName = elementName
        this.alwaysUp = alwaysUp
        this.elementShowName = elementShowName
        // downloadType is a constant getter, so it can be read here during construction. For
        // example, the name pen gives filesDir/Resource/Brush/pen/pen, the folder the zip unpacks
        // into.
        resourcePath =
            PhotoApplication.instance.baseContext.filesDir.toString() + "/Resource/" + downloadType + "/" + elementName + "/" + elementName
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrushInfo> = object : Parcelable.Creator<BrushInfo> {
            override fun createFromParcel(parcel: Parcel): BrushInfo? {
                return BrushInfo(parcel)
            }

            override fun newArray(size: Int): Array<BrushInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override val elementName: String

    val alwaysUp: Boolean

    override val elementShowName: String


    private val sourcePreUri: String by lazy {
        PhotoApplication.productBaseUrl + "/res/ProductData/" + downloadType
    }

    val resourcePath: String

    /**
     * alwaysUp travels as 0 for true and 1 for false, so the read compares against 0. The field
     * order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt() == 0,
        parcel.readString() ?: ""
    )

    override val downloadName: String
        get() = elementName

    override fun getGiftName(): String = elementName

    override val downloadItemFilePath: String
        get() = PhotoApplication.instance.baseContext.filesDir.toString() + "/Resource/" + downloadType + "/" + elementName + "/" + elementName + ".zip"

    override val downloadUrl: String
        get() = "$sourcePreUri/$elementName/$elementName.zip"

    override fun getPreviewUrl(): String = "$sourcePreUri/$elementName/${elementName}_preview.webp"

    override val downloadType: String
        get() = "Brush"

    /**
     * Unzips beside the archive, so .../pen/pen.zip becomes .../pen/pen. Any exception returns
     * false, including the one from a null file.
     */
    override fun processAfterDownload(file: File?): Boolean {
        super.processAfterDownload(file)
        return try {
            ZipUtils.unzipToDirectory(
                file!!,
                File(file.absolutePath.removeSuffix(".zip"))
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    override val isDownloaded: Boolean
        get() = File(downloadItemFilePath).exists()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mixes name, display name and preview URL with multiplier 31; alwaysUp plays no part in the
     * hash.
     */
    override fun hashCode(): Int {
        var result = elementName.hashCode()
        result = 31 * result + elementShowName.hashCode()
        result = 31 * result + previewUrl.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(elementName)
        dest?.writeInt(if (alwaysUp) 0 else 1)
        dest?.writeString(elementShowName)
    }

}
