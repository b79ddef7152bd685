/*
 * Shows a non-cancelable alert with a single button. The two no-internet helpers fill in the title
 * and button text from string resources and delegate to showAlert, which returns without showing
 * anything when there is no usable host.
 */
package app.bitmap

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import photoeditor.collage.maker.photo.editor.R

object DialogHelper {
    fun showAlert(context: Context?, title: String, buttonText: String, onClick: (() -> Unit)?) {
        val host: Any? = context
        if (host is Fragment) {
            if (host.activity == null) {
                return
            }
            val activity = host.activity!!
            if (activity.isDestroyed) {
                return
            }
        }
        // A null context shows no dialog, and the callback is never invoked.
        if (context == null) {
            return
        }
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        // Because the dialog is not cancelable, it closes only through its button, which runs
        // onClick if one was given.
        builder.setCancelable(false)
        builder.setPositiveButton(buttonText, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                onClick?.invoke()
            }
        })
        val alertDialog = builder.create()
        alertDialog.show()
    }

    fun showNoInternetAlert(context: Context?, onClick: (() -> Unit)?) {
        showAlert(
            context,
            getStringRes(R.string.community_toast_no_internet),
            getStringRes(R.string.ok_uppercase),
            onClick
        )
    }

    /**
     * It uses the same title as showNoInternetAlert and differs only in the button text resource.
     */
    fun showNoInternetConfirm(context: Context?, onClick: (() -> Unit)?) {
        showAlert(
            context,
            getStringRes(R.string.community_toast_no_internet),
            getStringRes(R.string.yes_uppercase),
            onClick
        )
    }
}
