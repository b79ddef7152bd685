/*
 * Sticker effect item that wraps a list of BrataNixInfo stickers and passes them on as a
 * BrataNixDownload; its preview URI comes from a BrataNixInfo built from the element's own name,
 * show name and group.
 */
package app.download.observer

import app.editor.menu.EffectItem
import app.template.GroupedElementData
import com.elmerio.photoeditor.camera.bean.BrataNixDownload
import com.elmerio.photoeditor.edit.bean.BrataNixInfo

class StickerElement(
    override val elementName: String,
    elementShowName: String,
    override var elementGroupName: String,
    parentOrder: Int,
    itemOrder: Int,
    val liveStickers: List<BrataNixInfo>
) : EffectItem(
    elementName,
    elementGroupName,
    parentOrder,
    BrataNixInfo(elementName, elementShowName, elementGroupName).brataNixPreviewUri,
    "",
    itemOrder,
    BrataNixDownload(liveStickers)
), GroupedElementData {

    var pending: Boolean = false

    var layoutType = 1

    /**
     * A BrataNixInfo counts as equal when its elementName matches; any other object falls back
     * to the parent's equality.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is BrataNixInfo) {
            elementName == other.elementName
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Name and group both feed the hash, while equality against a BrataNixInfo compares only
        // the name.
        return elementName.hashCode() * 31 + elementGroupName.hashCode()
    }

    /**
     * The lazy delegate simply returns the show name passed to the constructor.
     */
    override val elementShowName: String by lazy { elementShowName }

    override fun isDownloaded(): Boolean {
        var downloaded = true
        // Any sticker whose isDownloaded is false or null makes the result false; an empty list
        // counts as downloaded.
        liveStickers.forEach { if (it.isDownloaded != true) downloaded = false }
        return downloaded
    }

    fun hasMultipleStickers(): Boolean {
        return liveStickers.size > 1
    }
}
