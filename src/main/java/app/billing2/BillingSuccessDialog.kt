/*
 * Shows a success dialog on a transparent background with a dark backdrop, which closes only
 * through its text view or the back key, and passes its dismissal on to an optional listener.
 * onCreateView blocks outside touches and normal cancel and installs the back-key handling, while
 * onBindView styles the window and wires the click that dismisses.
 */
package app.billing2

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.base2.BaseBindingDialog
import app.databinding.ViewBillingSuccessDialogBinding
import photoeditor.collage.maker.photo.editor.R

class BillingSuccessDialog : BaseBindingDialog<ViewBillingSuccessDialogBinding>() {
    override fun getLayoutId(): Int = R.layout.view_billing_success_dialog

    /**
     * Called from onDismiss after the fragment's own handling; while null, nothing else is
     * notified.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        this.dismissListener = listener
    }

    override fun onBindView(root: View, bundle: Bundle?) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RateAlertDialogLucky)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A dim amount of 0.88 darkens most of what lies behind the dialog.
            window.setDimAmount(0.88F)
            // Clears the decor view's padding so the layout can reach the window edges.
            window.decorView.setPadding(0, 0, 0, 0)
        }

        binding.textView.setOnClickListener {
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setCanceledOnTouchOutside(false)//点击外部是否关闭弹窗
        dialog?.setCancelable(false)//使能否通过点击返回键关闭弹窗
        // Since cancel is turned off, back is handled here: the dialog dismisses on key down only,
        // and returning false leaves the event unconsumed.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    dismiss()
                }
            }
            return@OnKeyListener false
        })
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }
}
