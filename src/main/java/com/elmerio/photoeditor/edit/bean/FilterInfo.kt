/*
 * Describes one filter: where its lookup image and preview live, whether it is present, and how it
 * is fetched and parcelled. When isAllLocal is true, both URIs point into the app's assets.
 * Otherwise the lookup comes from a FilterCatalog asset if one exists, or from a file under the
 * app's files directory that the download fills. Equality, hashing and the download name all rest
 * on elementName alone.
 */
package com.elmerio.photoeditor.edit.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.template.FilterCatalog
import app.template.GroupedElementData
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.download.EffectDownloadable
import java.io.File

class FilterInfo internal constructor(
    override val elementName: String,
    val defaultShowName: String,
    override var elementGroupName: String
) : GroupedElementData, EffectDownloadable, Parcelable {
    // element name with its trailing digits removed
    private val sourcePreName: StringBuffer by lazy {
        // Example: "Warm12" becomes "Warm"; a name of only digits becomes empty, and the loop
        // stops on the empty buffer.
        val buffer = StringBuffer(elementName)
        while (0 < buffer.length && buffer[buffer.length - 1] in '0' .. '9') {
            buffer.deleteCharAt(buffer.length - 1)
        }
        buffer
    }

    /**
     * CDN folder shared by the preview and lookup URLs of every filter with the same
     * digit-stripped prefix.
     */
    private val sourcePreUri: String by lazy {
        "${PhotoApplication.cdnUrl}/res/ProductData/Filter/$sourcePreName"
    }

    val localUri: String = "$ASSETS$FILTER_BUILD_DIR/$elementName$FILTER_COMMON_SUFFIX"

    /**
     * This and filterPreviewUri are lazy, so isAllLocal is read once, on first access; it must be
     * set before either is read, as the secondary constructor does.
     */
    val lutUri: String by lazy {
        if (isAllLocal)
            localUri
        else
            downloadItemFilePath
    }

    val filterPreviewUri: String by lazy {
        if (isAllLocal)
            "$ASSETS$FILTER_BUILD_PREVIEW_DIR/$elementName$FILTER_COMMON_SUFFIX"
        else
            "$sourcePreUri/$elementName/${elementName}_preview.png"
    }

    var isAllLocal = false

    constructor(filterName: String, filterShowName: String, filterGroupName: String,
                        isAllLocal: Boolean)
        : this(filterName, filterShowName, filterGroupName) {
        this.isAllLocal = isAllLocal
    }

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
        isAllLocal = parcel.readByte() != 0.toByte()
    }

    private fun lutLocal() =
        FilterCatalog.instance.hasLookupAsset(this)

    override fun describeContents() = 0

    override fun equals(other: Any?) =
        if (other is FilterInfo) elementName == other.elementName else super.equals(other)

    /**
     * Uses the catalog's asset URI when a lookup asset exists and the URI is non-null; otherwise
     * falls back to filesDir/Resource/Filter/<prefix>/<name>/<name>.png, the file isDownloaded
     * checks for.
     */
    override val downloadItemFilePath: String get() {
        if (lutLocal()) {
            FilterCatalog.instance.getAssetUri(this)?.let { return it }
        }
        return PhotoApplication.instance.baseContext.filesDir.toString() + "/Resource/Filter/${sourcePreName}/${elementName}/${elementName}.png"
    }

    override val downloadName get() = elementName

    override val downloadType get() = "filter"

    override val downloadUrl get() = "$sourcePreUri/$elementName/${elementName}_lookup.png"

    override val elementShowName: String
        get() {
            // Example: a group with abbrName "W" and items ["Warm1","Warm2"] gives "W2" for
            // "Warm2"; a missing group, an item not in the list, or an empty abbrName falls back
            // to defaultShowName.
            val group = FilterCatalog.instance.getFilterGroup(elementGroupName) ?: return defaultShowName
            val itemIndex = group.items.indexOf(elementName)
            return if (itemIndex == -1 || group.abbrName.isEmpty()) {
                defaultShowName
            } else {
                "${group.abbrName}${itemIndex + 1}"
            }
        }

    override fun getGiftName() = elementName

    override fun getPreviewUrl() = filterPreviewUri

    override fun hashCode(): Int {
        return elementName.hashCode()
    }

    /**
     * The checks short-circuit, so the file system is touched only when neither the flag nor a
     * catalog asset applies.
     */
    override val isDownloaded get() =
        isAllLocal
                || lutLocal()
                || File(downloadItemFilePath).exists()

    /**
     * The inherited processing runs, but this always reports success.
     */
    override fun processAfterDownload(file: File?): Boolean {
        super.processAfterDownload(file)
        return true
    }

    /**
     * Field order must match the parcel constructor, which reads the same three strings and then
     * the byte.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(elementName)
        dest.writeString(defaultShowName)
        dest.writeString(elementGroupName)
        dest.writeByte(if (isAllLocal) 1 else 0)
    }

    companion object {
        const val ASSETS = "file:///android_asset/"
        const val FILTER_BUILD_DIR = "lookupFilter"
        const val FILTER_BUILD_PREVIEW_DIR = "filters/filterPreview"
        const val FILTER_COMMON_SUFFIX = ".webp"

        /**
         * Shared "no filter" instance; isAllLocal makes its URIs resolve into assets.
         */
        private val NO_FILTER = FilterInfo("Original", "None", "Original",
            isAllLocal = true
        )

        fun getNoFilter() = NO_FILTER

        @SuppressLint("ParcelCreator")
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterInfo> {
            override fun createFromParcel(parcel: Parcel) = FilterInfo(parcel)

            override fun newArray(size: Int) = arrayOfNulls<FilterInfo>(size)
        }
    }
}
