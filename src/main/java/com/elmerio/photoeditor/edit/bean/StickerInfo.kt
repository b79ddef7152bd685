/*
 * Describes one downloadable sticker and derives every location for it from its element name. The
 * name with its trailing digits removed names a shared folder: remote preview and image URLs go
 * under that folder on the base URL, and the local file under the app's files directory, so each
 * sticker sits in its own subfolder. It is parcelled as three strings, and two stickers are equal
 * when their element names match.
 */
package com.elmerio.photoeditor.edit.bean

import android.os.Parcel
import android.os.Parcelable
import app.template.GroupedElementData
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.download.EffectDownloadable
import java.io.File

class StickerInfo : GroupedElementData, EffectDownloadable, Parcelable {
    override val elementName: String
    override val elementShowName: String
    override var elementGroupName: String

    // Element name with its trailing digits removed
    private val sourcePreName: StringBuffer by lazy {
        val sName = StringBuffer(elementName)
        while (sName.isNotEmpty()) {
            val c = sName[sName.length - 1]
            if (c !in '0'..'9') break
            sName.deleteCharAt(sName.length - 1)
        }
        sName
    }

    private val sourcePreUri: String by lazy {
        PhotoApplication.baseUrl + "/res/ProductData/Sticker/${sourcePreName}"
    }

    val previewUri: String

    /**
     * A null string read from the parcel becomes empty, so the same three values rebuild the same
     * URLs.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")

    constructor(elementName: String, elementShowName: String, elementGroupName: String) {
        this.elementName = elementName
        this.elementShowName = elementShowName
        this.elementGroupName = elementGroupName
        // The fields must be set before this line, because reading sourcePreUri here runs the lazy
        // initialisers, and those read elementName; for "heart12" this gives
        // .../Sticker/heart/heart12/heart12_preview.png.
        previewUri = sourcePreUri + "/${elementName}/${elementName}_preview" + ".png"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in the parcel constructor; a null parcel writes
     * nothing.
     */
    override fun writeToParcel(p: Parcel?, flags: Int) {
        p?.writeString(elementName)
        p?.writeString(elementShowName)
        p?.writeString(elementGroupName)
    }

    /**
     * Only the element name is compared; for any other type this falls back to identity.
     */
    override fun equals(other: Any?): Boolean {
        if (other is StickerInfo) {
            return elementName == other.elementName
        }
        return super.equals(other)
    }


    override val downloadName: String
        get() = elementName
    override val downloadUrl: String
        get() {
            return sourcePreUri + "/${elementName}/${elementName}.png"
        }
    override fun getPreviewUrl(): String = previewUri
    override val downloadType: String
        get() = "sticker"

    override fun getGiftName(): String = elementName

    override val downloadItemFilePath: String
        get() {
            // The local path mirrors the remote layout, grouped under the digit-stripped prefix.
            return PhotoApplication.instance.baseContext.filesDir.toString() + "/Resource/Sticker/${sourcePreName}" + "/${elementName}/${elementName}.png"
        }

    /**
     * The file is checked on every call, with nothing cached.
     */
    override val isDownloaded: Boolean get() {
        val sticker = File(downloadItemFilePath)
        return sticker.exists()
    }

    /**
     * previewUri depends only on elementName, so stickers that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = elementName.hashCode()
        result = 31 * result + previewUri.hashCode()
        return result
    }

    /**
     * Returns true whatever the inherited step did, since a sticker needs no further processing.
     */
    override fun processAfterDownload(file: File?): Boolean {
        super<EffectDownloadable>.processAfterDownload(file)
        return true
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerInfo> = object : Parcelable.Creator<StickerInfo> {
            override fun createFromParcel(parcel: Parcel): StickerInfo {
                return StickerInfo(parcel)
            }

            override fun newArray(size: Int): Array<StickerInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
