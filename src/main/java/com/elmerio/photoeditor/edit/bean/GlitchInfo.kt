/*
 * Describes one glitch effect: it derives the local paths of its overlay, mask and LUT images, the
 * server URLs of its zip and preview, and the local zip path. The companion serves as the
 * Parcelable CREATOR and also holds the built-in "none" and RGB-channel presets. Paths under
 * filesDir use preName, the element name with its trailing digits removed, while server URLs use
 * the group name. The image paths and isLocalPreview are computed once, in the constructor.
 * isDownloaded counts an effect as present when GlitchPanelViewModel reports it as local or when
 * its zip exists.
 */
package com.elmerio.photoeditor.edit.bean

import android.os.Parcel
import android.os.Parcelable
import app.template.GroupedElementData
import app.edit.glitch.ui.GlitchPanelViewModel
import app.bitmap.ZipUtils
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.download.EffectDownloadable
import java.io.File

/**
 * Description: Glitch filter
 */
class GlitchInfo(
    override val elementName: String,
    override val elementShowName: String,
    override var elementGroupName: String
) : EffectDownloadable, Parcelable, GroupedElementData {

    /**
     * Besides creating instances from a Parcel, this holds the presets. Their "none" and "rgb"
     * groups make isLocalPreview true, so their previews come from assets rather than the server.
     */
    companion object CREATOR : Parcelable.Creator<GlitchInfo> {
        const val ASSETS = "file:///android_asset/"
        const val GLITCH_COMMON_SUFFIX = "_preview.webp"
        const val NONE_GROUP = "none"
        const val RGB_GROUP = "rgb"

        /**
         * NO_GLITCH is the only preset in NONE_GROUP; the other five share RGB_GROUP.
         */
        val NO_GLITCH = GlitchInfo("none", "NONE", NONE_GROUP)
        val RGB_GLITCH = GlitchInfo("rgb", "RBG", RGB_GROUP)
        val RG_GLITCH = GlitchInfo("rg", "RG", RGB_GROUP)
        val RB_GLITCH = GlitchInfo("rb", "RB", RGB_GROUP)
        val GB_GLITCH = GlitchInfo("gb", "GB", RGB_GROUP)
        val GR_GLITCH = GlitchInfo("gr", "GR", RGB_GROUP)

        const val GLITCH_BUILD_PREVIEW_DIR = "glitch/glitchPreview"

        override fun createFromParcel(parcel: Parcel): GlitchInfo {
            return GlitchInfo(parcel)
        }

        override fun newArray(size: Int): Array<GlitchInfo?> {
            return arrayOfNulls(size)
        }
    }

    // Element name without its trailing digits
    private val preName by lazy {
        // Strips digits from the end only. For example, "vhs12" becomes "vhs", "rgb" stays "rgb",
        // and "123" becomes empty. It is declared above the URL fields that read it during
        // construction, so its lazy holder already exists when they are initialized.
        StringBuffer(elementName).apply {
            while (length > 0 && this[length - 1] in '0'..'9') {
                deleteCharAt(length - 1)
            }
        }
    }

    private fun lutLocal() =
        false

    /**
     * Reads the strings in writeToParcel's order, with null becoming "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Fixed at construction, so a later change to the mutable elementGroupName does not switch the
     * preview source.
     */
    private val isLocalPreview: Boolean =
        (elementGroupName == RGB_GROUP || elementGroupName == NONE_GROUP)

    /**
     * All six image paths are built eagerly in the constructor, so PhotoApplication.instance must
     * be available when any GlitchInfo is created, including the companion presets. For example,
     * "vhs12" gives filesDir/Resource/Glitch/vhs/vhs12/vhs12/vhs12_overlay1.png, with the element
     * name repeated as two folder levels.
     */
    val overlayUrl1: String =
        if (lutLocal()) {
            "${ASSETS}glitch_filter/$preName/$elementName/$elementName/${elementName}_overlay1.png"
        } else {
            "${PhotoApplication.instance.baseContext.filesDir}/Resource/Glitch/$preName/$elementName/$elementName/${elementName}_overlay1.png"
        }

    val overlayUrl2: String =
        if (lutLocal()) {
            "${ASSETS}glitch_filter/$preName/$elementName/$elementName/${elementName}_overlay2.png"
        } else {
            "${PhotoApplication.instance.baseContext.filesDir}/Resource/Glitch/$preName/$elementName/$elementName/${elementName}_overlay2.png"
        }

    val maskUrl1: String =
        if (lutLocal()) {
            "${ASSETS}glitch_filter/$preName/$elementName/$elementName/${elementName}_mask1.png"
        } else {
            "${PhotoApplication.instance.baseContext.filesDir}/Resource/Glitch/$preName/$elementName/$elementName/${elementName}_mask1.png"
        }

    val maskUrl2: String =
        if (lutLocal()) {
            "${ASSETS}glitch_filter/$preName/$elementName/$elementName/${elementName}_mask2.png"
        } else {
            "${PhotoApplication.instance.baseContext.filesDir}/Resource/Glitch/$preName/$elementName/$elementName/${elementName}_mask2.png"
        }

    val lutUrl1: String =
        if (lutLocal()) {
            "${ASSETS}glitch_filter/$preName/$elementName/$elementName/${elementName}_lut1.png"
        } else {
            "${PhotoApplication.instance.baseContext.filesDir}/Resource/Glitch/$preName/$elementName/$elementName/${elementName}_lut1.png"
        }

    val lutUrl2: String =
        if (lutLocal()) {
            "${ASSETS}glitch_filter/$preName/$elementName/$elementName/${elementName}_lut2.png"
        } else {
            "${PhotoApplication.instance.baseContext.filesDir}/Resource/Glitch/$preName/$elementName/$elementName/${elementName}_lut2.png"
        }

    override fun getPreviewUrl(): String =
        if (isLocalPreview) {
            "${ASSETS}glitch/glitchPreview/$elementName$GLITCH_COMMON_SUFFIX"
        } else {
            "${PhotoApplication.serverHost}/res/ProductData/Glitch/$elementGroupName/$elementName/${elementName}_preview.png"
        }

    /**
     * Compares only elementName, and any object that is not a GlitchInfo is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is GlitchInfo) {
            return elementName == other.elementName
        }
        return false
    }

    override fun hashCode(): Int {
        return elementName.hashCode()
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(elementName)
        dest.writeString(elementShowName)
        dest.writeString(elementGroupName)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val downloadType: String get() {
        return "glitch"
    }

    override fun getGiftName(): String {
        return elementName
    }

    /**
     * For example, "vhs12" is saved as .../Resource/Glitch/vhs/vhs12/vhs12.zip.
     * processAfterDownload unpacks it into .../Glitch/vhs/vhs12/.
     */
    override val downloadItemFilePath: String get() {
        return "${PhotoApplication.instance.baseContext.filesDir}/Resource/Glitch/$preName/$elementName/$elementName.zip"
    }

    override val downloadUrl: String get() {
        return "${PhotoApplication.serverHost}/res/ProductData/Glitch/$elementGroupName/$elementName/$elementName.zip"
    }

    override val downloadName: String get() {
        return elementName
    }

    /**
     * Looks only for the zip, not the unpacked images, so a zip that failed to unzip still counts
     * as downloaded.
     */
    override val isDownloaded: Boolean?
        get() {
            val local = GlitchPanelViewModel.isLocalEffect(this) || lutLocal()
            if (local) {
                return true
            } else {
                val downloadItemFilePath = downloadItemFilePath
                val resFile = File(downloadItemFilePath)
                return resFile.exists()
            }
        }

    // 下载成功 后的处理
    // 解压到压缩包的上级目录
    override fun processAfterDownload(file: File?): Boolean {
        // Returns false when file is null, because the null assertion throws inside the try, and
        // also when unzipping throws.
        super.processAfterDownload(file)
        return try {
            ZipUtils.unzipToDirectory(file!!, file.parentFile)
            true
        } catch (e: Exception) {
            false
        }
    }
}
