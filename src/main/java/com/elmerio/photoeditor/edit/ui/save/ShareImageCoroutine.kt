/*
 * Shares an image from the edit-save screen. run turns the uri into a content uri through the
 * app's FileProvider below Android Q and uses it unchanged on newer versions. It then lets the
 * fragment react to the chosen target, sends the share, and records an event when the edit came
 * from a template.
 */
package com.elmerio.photoeditor.edit.ui.save

import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.optimizer.Optimizer
import app.bitmap.ShareHelper
import app.bitmap.ShareTarget
import com.elmerio.photoeditor.PhotoApplication
import java.io.File

internal class ShareImageCoroutine(val uri: Uri, private val fragment: EditSaveFragment, private val shareTarget: ShareTarget, private val shareFragment: EditSaveFragment) {

    fun run() {
        // Without an attached context nothing is shared, but the sharing flag below is still
        // cleared.
        fragment.context?.let { context ->
            // Below Android Q the file path has to be exposed through the FileProvider
            val shareUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                FileProvider.getUriForFile(
                        PhotoApplication.instance,
                        PhotoApplication.instance.packageName + ".provider",
                        File(uri.path))
            } else {
                uri
            }
            fragment.handleShareClick(shareTarget)
            ShareHelper.INSTANCE.sharePhoto(shareFragment, shareUri, shareTarget)
            if (fragment.isFromTemplate()){
                Optimizer.pushTopicEvent("theme-7mcvvd0h9", "template_share_click")
            }

        }
        fragment.sharing = false

    }

}
