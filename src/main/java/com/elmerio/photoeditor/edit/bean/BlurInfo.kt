/*
 * Describes one blur effect as a downloadable, parcelable element. Its name picks a numeric blur
 * mode and a preview address, which is either a bundled asset or a path on the product server. The
 * three shared instances in the companion cover every mode the code maps. The parcel constructor
 * reads the name, display name and local flag in the same order writeToParcel writes them, so both
 * must change together.
 */
package com.elmerio.photoeditor.edit.bean

import android.os.Parcel
import android.os.Parcelable
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.download.EffectDownloadable
import app.template.ElementData
import java.io.File

class BlurInfo(override val elementName: String, override val elementShowName: String) : EffectDownloadable, Parcelable,
    ElementData {
    companion object CREATOR : Parcelable.Creator<BlurInfo> {
        const val CIRCLE_STATE = "circlelens"
        const val LINEAR_STATE = "linearlens"
        const val NONE_STATE = "none"

        const val ASSETS = "file:///android_asset/"

        const val BLUR_COMMON_SUFFIX = ".webp"
        const val BLUR_BUILD_PREVIEW_DIR = "blur/blurPreview"

        /**
         * Only NO_BLUR uses a bundled asset preview; the other two build a server address.
         */
        val NO_BLUR = BlurInfo(NONE_STATE, "None", true)
        val LINE = BlurInfo(LINEAR_STATE, "Linear", false)
        val CIRCLE = BlurInfo(CIRCLE_STATE, "Circle", false)

        override fun createFromParcel(parcel: Parcel): BlurInfo {
            return BlurInfo(parcel)
        }

        override fun newArray(size: Int): Array<BlurInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 创建本地BlurInfo
     */
    constructor(blurName: String, blurShowName: String, isLocal: Boolean) : this(blurName, blurShowName) {
        // Runs after the field initializer below has set false. blurPreviewUri is lazy, so it sees
        // this value when first read.
        isPreviewLocal = isLocal
    }

    private var isPreviewLocal = false

    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readByte() != 0.toByte())


    /**
     * circlelens gives 1 and linearlens gives 2. Any other name, none included, gives 0.
     */
    val state by lazy {
        when (elementName) {
            CIRCLE_STATE -> 1
            LINEAR_STATE -> 2
            else -> 0
        }
    }


    val blurPreviewUri by lazy {
        if (isPreviewLocal) {
            "${ASSETS}${BLUR_BUILD_PREVIEW_DIR}/$elementName$BLUR_COMMON_SUFFIX"
        } else {
            "${PhotoApplication.productBaseUrl}/res/ProductData/Blur/$elementName/${elementName}_preview.png"
        }
    }

    override fun processAfterDownload(file: File?): Boolean {
        super.processAfterDownload(file)
        return true
    }

    override val downloadUrl: String
        get() = ""

    override val downloadItemFilePath: String
        get() = ""

    override val downloadName: String
        get() = elementName

    override val downloadType: String
        get() = "blur"

    override fun getGiftName(): String = elementName

    /**
     * Always true, with an empty download URL and file path, so blur entries have no file of their
     * own to wait for.
     */
    override val isDownloaded: Boolean?
        get() = true

    override fun getPreviewUrl(): String = blurPreviewUri

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(elementName)
        parcel.writeString(elementShowName)
        parcel.writeByte(if (isPreviewLocal) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
