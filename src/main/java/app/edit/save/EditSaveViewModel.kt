/*
 * Backs the edit save screen with an integer save status, its display text and the share targets
 * offered. saveStatusText is derived from saveStatus through StatusTextMapper, so each status
 * write updates the text for active observers. getShareTypeIndex looks up the icon of the
 * region-based default target.
 */
package app.edit.save

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base2.BaseViewModel
import app.bitmap.ShareHelper
import app.bitmap.ShareTarget
import app.bitmap.getStringRes
import app.community.mode.CommunityTestConfig
import photoeditor.collage.maker.photo.editor.R

class EditSaveViewModel : BaseViewModel() {

    val saveStatus = MutableLiveData(0)
    private val _showHashTagsFailedToast = MutableLiveData(false)

    val saveStatusText: LiveData<String> = Transformations.map(saveStatus, StatusTextMapper)
    val shareTypes = listOf(
        ShareTarget.RedditTarget,
        ShareTarget.MessengerTarget,
        ShareTarget.DropboxTarget,
        ShareTarget.FacebookTarget,
        ShareTarget.GooglePhotosTarget,
        ShareTarget.LineTarget,
        ShareTarget.SnapchatTarget,
        ShareTarget.WhatsAppTarget,
        ShareTarget.TwitterTarget
    )

    fun supportsShareType(shareType: ShareTarget): Boolean {
        return shareType in shareTypes
    }

    private object StatusTextMapper : Function<Int, String> {

        override fun apply(status: Int?): String {
            // Status 0 and 2 both map to the loading text and 1 to the saved text; null or any
            // other code, such as 3, yields an empty string.
            return when (status) {
                0 -> getStringRes(R.string.edit_save_status_loading)
                1 -> getStringRes(R.string.photo_saved)
                2 -> getStringRes(R.string.edit_save_status_loading)
                else -> ""
            }
        }
    }

    fun getInstagramUrl(): String {
        return "https://www.instagram.com/example_account/"
    }

    fun getShareTypeIndex() = ShareHelper.INSTANCE.getShareIconRes(getDefaultShareType())

    /**
     * Both possible defaults are in shareTypes, so supportsShareType returns true for either.
     */
    fun getDefaultShareType() = if (CommunityTestConfig.INSTANCE.isUsRegion()) {
        ShareTarget.MessengerTarget
    } else {
        ShareTarget.WhatsAppTarget
    }
}
