/*
 * Supplies the camera sticker icon: a URL taken from remote config when one is set, otherwise the
 * built-in smile drawable.
 */
package app.beauty

import app.base2.BaseViewModel
import app.sticker.adapter.IconItem
import photoeditor.collage.maker.photo.editor.R
import sparkle.config.ConfigLoader

class StickerViewModel : BaseViewModel() {

    private val iconUrl by lazy {
        // The lazy block runs on the first getStickerItem call, after waitForConfig returns; later
        // calls reuse the stored string.
        ConfigLoader.waitForConfig()
        ConfigLoader.getConfig().getObject("CameraData").getObject("IconUrl").getString("CameraBratanix")
    }

    fun getStickerItem(): IconItem {
        return if (iconUrl.isNotEmpty()) {
            IconItem(iconUrl, -1)
        } else {
            IconItem(R.drawable.ic_camera_sticker_smile, -1)
        }
    }
}
