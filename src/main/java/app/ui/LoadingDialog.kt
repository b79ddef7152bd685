package app.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import app.base2.BaseBindingDialog
import app.databinding.LoadingBinding
import photoeditor.collage.maker.photo.editor.R

/**
 * A waiting dialog: a message, a spinner and, once started, a mock percentage that creeps towards
 * 99 until [dismissByProgress] completes it.
 */
class LoadingDialog : BaseBindingDialog<LoadingBinding>() {

    private val handler = Handler(Looper.getMainLooper())
    private var progress = 0
    private val tick = object : Runnable {
        override fun run() {
            if (progress < 99) {
                progress++
                showProgress()
                handler.postDelayed(this, 100)
            }
        }
    }

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    override fun getLayoutId(): Int = R.layout.dialog_view_loading

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        isCancelable = arguments?.getBoolean(KEY_CANCELABLE) ?: false
        binding.titleText.text = arguments?.getString(KEY_TEXT) ?: ""
        showProgress()
    }

    private fun showProgress() {
        val res = arguments?.getInt(KEY_PROCESSING_TEXT) ?: 0
        val binding = this.binding ?: return
        binding.subtitleText.text = if (res != 0) getString(res, progress) else "$progress%"
    }

    fun show(manager: FragmentManager) {
        show(manager, "LoadingDialog")
    }

    fun startMockProgress() {
        progress = 0
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    /** Shows 100% and then closes. */
    fun dismissByProgress() {
        handler.removeCallbacks(tick)
        progress = 100
        showProgress()
        handler.post { dismissAllowingStateLoss() }
    }

    override fun onDestroyView() {
        handler.removeCallbacks(tick)
        super.onDestroyView()
    }

    companion object Factory {
        private const val KEY_TEXT = "text"
        private const val KEY_PROCESSING_TEXT = "processing_text"
        private const val KEY_CANCELABLE = "cancelable"

        fun newInstance(
            text: String,
            adPlacement: String = "",
            processingTextRes: Int = 0,
            cancelable: Boolean = false
        ): LoadingDialog = LoadingDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_TEXT, text)
                putInt(KEY_PROCESSING_TEXT, processingTextRes)
                putBoolean(KEY_CANCELABLE, cancelable)
            }
        }
    }
}
