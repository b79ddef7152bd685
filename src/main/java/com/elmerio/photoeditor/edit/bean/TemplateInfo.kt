/*
 * Describes a downloadable template with its display, ordering and version data, and builds its
 * remote preview, GIF and zip URLs under the "Template" product folder. A downloaded zip is stored
 * under the app's files directory and extracted into a sibling directory named like the zip
 * without ".zip", and resourcePath points to that directory. isDownloaded caches whether the zip
 * exists, and processAfterDownload overwrites that cache with the extraction result. Templates
 * that TemplateDataManager reports as local count as downloaded and may resolve to a path it
 * supplies. Eight fields go through the parcel in a fixed order shared by writeToParcel and
 * CREATOR.
 */
package com.elmerio.photoeditor.edit.bean

import android.os.Parcel
import android.os.Parcelable
import app.bitmap.ZipUtils
import app.template.ElementData
import app.template.TemplateDataManager
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.download.EffectDownloadable
import java.io.File

class TemplateInfo : EffectDownloadable, ElementData, Parcelable {
    override val elementName: String
    override val elementShowName: String
    val priority: Int
    val portrait: Boolean
    val type: String
    val square: Boolean
    val MinVersion: Int
    val previewColor: String

    /**
     * A known label wins; any other type falls back to the portrait flag, so type "x" with
     * portrait true gives Portrait and with portrait false gives Normal.
     */
    val templateType: TemplateType
        get() = when(type) {
            TemplateType.Portrait.label -> TemplateType.Portrait
            TemplateType.Spiral.label -> TemplateType.Spiral
            TemplateType.Normal.label -> TemplateType.Normal
            else -> {
                if (portrait) {
                    TemplateType.Portrait
                } else {
                    TemplateType.Normal
                }
            }
        }

    fun isTemplateInAssert(): Boolean {
        return TemplateDataManager.isLocalTemplate(this)
    }

    val thumbnailUrl: String

    val gifUrl: String

    /**
     * Null means not yet checked; it is filled by the first isDownloaded call or by
     * processAfterDownload.
     */
    private var hasFile : Boolean? = null

    constructor(elementName: String, elementShowName: String, priority: Int = 1, portrait: Boolean = false, type: String, square: Boolean = false, minVersion: Int, previewColor: String = "#0F141414") {
        this.elementName = elementName
        this.elementShowName = elementShowName
        this.priority = priority
        this.portrait = portrait
        this.type = type
        this.square = square
        this.MinVersion = minVersion
        this.previewColor = previewColor
        // downloadType is a constant getter, so it can be used before construction finishes; for
        // "abc" this yields .../ProductData/Template/abc/abc_preview_small.webp.
        thumbnailUrl = PhotoApplication.baseUrl + "/res/ProductData/${downloadType}/${elementName}/${elementName}_preview_small.webp"
        gifUrl = PhotoApplication.baseUrl + "/res/ProductData/${downloadType}/${elementName}/${elementName}_preview_large.gif"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(elementName)
        parcel.writeString(elementShowName)
        parcel.writeInt(priority)
        // Booleans travel as 1 or 0 and are read back with != 0.
        parcel.writeInt(if (portrait) 1 else 0)
        parcel.writeString(type)
        parcel.writeInt(if (square) 1 else 0)
        parcel.writeInt(MinVersion)
        parcel.writeString(previewColor)
    }


    override val downloadName: String
        get() = elementName
    override val downloadUrl: String
        get() {
            return PhotoApplication.baseUrl + "/res/ProductData/${downloadType}/${elementName}/${elementName}.zip"
        }
    override fun getPreviewUrl(): String = PhotoApplication.baseUrl + "/res/ProductData/${downloadType}/${elementName}/${elementName}_preview_large.webp"
    val editPreviewUrl: String
        get() = PhotoApplication.baseUrl + "/res/ProductData/${downloadType}/${elementName}/${elementName}_preview.webp"
    override val downloadType: String
        get() = "Template"

    override fun getGiftName(): String = elementName

    override val downloadItemFilePath: String
        get() {
            return PhotoApplication.instance.baseContext.filesDir.toString() + "/Resource/${downloadType}/${elementName}/${elementName}.zip"
        }

    override val isDownloaded: Boolean get() {
        // The zip file check is done once and cached
        if (hasFile == null) {
            hasFile = File(downloadItemFilePath).exists()
        }
        // A local template counts as downloaded even when the cached zip check is false.
        return hasFile!! || isTemplateInAssert()
    }

    val resourcePath: String
        get() {
            // A local template uses the manager's path, and uses the extracted-directory path only
            // if the manager returns null.
            if (isTemplateInAssert()) {
                return TemplateDataManager.getLocalTemplatePath(this)
                    ?: PhotoApplication.instance.baseContext.filesDir.toString() + "/Resource/${downloadType}/${elementName}/${elementName}"
            } else {
                // This is the zip path without ".zip", the same directory processAfterDownload
                // extracts into.
                val templateDirPath =
                    PhotoApplication.instance.baseContext.filesDir.toString() + "/Resource/${downloadType}/${elementName}/${elementName}"
                return templateDirPath
            }
        }

    override fun processAfterDownload(file: File?): Boolean {
        super<EffectDownloadable>.processAfterDownload(file)
        var succeed = false
        try {
            // A null file throws here and is caught, so the method returns false;
            // ".../abc/abc.zip" extracts to ".../abc/abc".
            val unzipFileDir = file!!.absolutePath.removeSuffix(".zip")
            ZipUtils.unzipToDirectory(file, File(unzipFileDir))
            succeed = true
        } catch (e: Exception) {
            // extraction failed; the template counts as not downloaded
        }
        // Storing the outcome makes isDownloaded report the extraction result without checking the
        // file again.
        hasFile = succeed
        return succeed
    }

    enum class TemplateType(val label : String){
        /**
         * Each label is the raw type string that templateType matches.
         */
        Normal("all"), Portrait("cut"), Spiral("sprial")
    }

    companion object CREATOR : Parcelable.Creator<TemplateInfo> {
        override fun createFromParcel(parcel: Parcel): TemplateInfo {
            // Values are read in the order writeToParcel wrote them, and all eight are passed
            // explicitly, so no defaults apply.
            return TemplateInfo(parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0, parcel.readString()!!, parcel.readInt() != 0, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TemplateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
