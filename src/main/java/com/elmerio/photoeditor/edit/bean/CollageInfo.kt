/*
 * Describes one collage template, stored as a JSON file on the product server, with a group and a
 * shape count. The server URL, local path and preview all go through a folder named after the
 * element name with its trailing digits removed. The element counts as downloaded once its JSON
 * exists in app storage, and processAfterDownload does nothing further. The copy constructor and
 * the parcel pair each carry all six fields, and the parcel read order must match writeToParcel.
 */
package com.elmerio.photoeditor.edit.bean

import android.os.Parcel
import android.os.Parcelable
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.download.Downloadable
import app.template.GroupedElementData
import app.lucky.gift.EffectGift
import java.io.File

class CollageInfo : GroupedElementData, Downloadable, EffectGift, Parcelable {
    companion object {

/** collage type  */
//TemplateType 用于判断模板是有蒙板还是正常。其中 Normal 正常。mask有蒙版
const val TemplateTypeNormal = "normal"
const val TemplateTypeMask = "mask"

        @JvmField
        val CREATOR: Parcelable.Creator<CollageInfo> = object : Parcelable.Creator<CollageInfo> {
            override fun createFromParcel(parcel: Parcel): CollageInfo? {
                return CollageInfo(parcel)
            }

            override fun newArray(size: Int): Array<CollageInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
    override var elementGroupName: String

    override val elementName: String

    override val elementShowName: String

    val templateType: String

    val shapeCount: Int
    /**
     * Carried through the parcel and the copy, but no path or download check in this class reads
     * it.
     */
    var isLocal = false
    /**
     * Computed once per instance. Only trailing digits go, so Q1_A2 becomes Q1_A. A name made only
     * of digits leaves an empty buffer and an empty folder segment.
     */
    private val preName: StringBuffer by lazy {
        var preStringBuffer = StringBuffer(elementName)
        //去掉末尾数字：Q1_00、Q1_01、Q1_02 都变成 Q1_，即路径中的文件夹名
        while (preStringBuffer.isNotEmpty()) {
            val lastChar = preStringBuffer[preStringBuffer.length - 1]
            if ('0' <= lastChar && lastChar <= '9') {
                preStringBuffer = preStringBuffer.deleteCharAt(preStringBuffer.length - 1)
            } else {
                break
            }
        }
        preStringBuffer

    }

    constructor(
        elementName: String,
        elementShowName: String,
        elementGroupName: String,
        templateType: String,
        shapeCount: Int,
        isLocal: Boolean = false
    ) {
        this.elementName = elementName
        this.elementShowName = elementShowName
        this.elementGroupName = elementGroupName
        this.templateType = templateType
        this.shapeCount = shapeCount
        this.isLocal = isLocal
    }

    /**
     * Reads the fields in the order writeToParcel writes them. isLocal comes back from a byte,
     * where any non-zero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readByte().toInt() != 0
    )

    /**
     * Copies every field, and the copy computes its own preName lazily from the same name.
     */
    constructor(collageInfo: CollageInfo) {
        elementName = collageInfo.elementName
        elementShowName = collageInfo.elementShowName
        elementGroupName = collageInfo.elementGroupName
        templateType = collageInfo.templateType
        shapeCount = collageInfo.shapeCount
        isLocal = collageInfo.isLocal
    }

    override fun processAfterDownload(file: File?): Boolean {
        return true
    }

    override val isDownloaded: Boolean
        get() = File(downloadItemFilePath).exists()

    override val downloadName: String
        get() = elementName

    override fun getGiftName(): String = elementName

    /**
     * For example, Q1_01 becomes base/res/ProductData/Collage/Q1_/Q1_01/Q1_01.json. The group name
     * does not appear in the path.
     */
    override val downloadUrl: String
        get() = "${PhotoApplication.productBaseUrl}/res/ProductData/$downloadType/$preName/$elementName/$elementName.json"

    /**
     * Mirrors the server layout under filesDir/Resource, and isDownloaded checks this file.
     */
    override val downloadItemFilePath: String
        get() = PhotoApplication.instance.baseContext.filesDir.toString() + "/Resource/" + downloadType + "/" + preName + "/" + elementName + "/" + elementName + ".json"

    /**
     * Same folder as the JSON, but points at a .png preview.
     */
    override fun getPreviewUrl(): String = PhotoApplication.productBaseUrl + "/res/ProductData/" + downloadType + "/" + preName + "/" + elementName + "/" + elementName + ".png"

    override val downloadType: String
        get() = "Collage"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(elementName)
        parcel.writeString(elementShowName)
        parcel.writeString(elementGroupName)
        parcel.writeString(templateType)
        parcel.writeInt(shapeCount)
        parcel.writeByte((if (isLocal) 1 else 0).toByte())
    }
}
