/*
 * Builds a two-button exit survey dialog whose texts come from the Survey.ExitSurvey config.
 * newInstance stores a type in the arguments, and onBindView reads it with Url as the default. The
 * type selects the text that DialogShareUtils returns for the web page that the start button
 * opens. The exit button logs, dismisses and asks the listener's fragment to exit, and dismiss()
 * always writes the text for the type back through putExitSurveyUrl.
 */
package app.dialog.exitsurvey

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import app.analytics.AnalyticsLogger
import app.base2.BaseBindingDialog
import app.databinding.FragmentDialogBackBinding
import app.dialog.unlock.DialogShareUtils
import com.elmerio.photoeditor.camera.CameraHomeFragment
import com.elmerio.photoeditor.ui.web.WebViewActivity
import sparkle.config.ConfigLoader
import photoeditor.collage.maker.photo.editor.R

class ExitSurveyDialog : BaseBindingDialog<FragmentDialogBackBinding>() {

    interface Listener {}


    /**
     * The listener is a plain field, not kept in arguments, so a recreated dialog starts with none
     * and the exit button then only logs and dismisses.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getLayoutId() = R.layout.fragment_dialog_back

    var listener: ExitSurveyDialog.Listener? = null
        private set

    override fun onBindView(root: View, bundle: Bundle?) {
        ConfigLoader.waitForConfig()
        val item = ConfigLoader.config.getObject("Survey")
            .getObject("ExitSurvey")
        // type falls back to Url when there are no arguments or no type entry.
        type = arguments?.getString("type", "Url") ?: "Url"
        binding.rightContentText.text = item.getString("Title")
        binding.rightTitleText.text = item.getString("Text")

        binding.leftContentText.setOnClickListener {
            AnalyticsLogger.logEvent("survey_exitapp_exit")
            dismiss()

            // The listener must be a CameraHomeFragment.ExitSurveyListener or this cast throws;
            // the exit call runs after dismiss().
            listener?.let {
                (it as CameraHomeFragment.ExitSurveyListener).fragment.exitFromFragment()
            }
        }

        binding.leftTitleText.text = item.getString("RightButton")
        binding.leftTitleText.setOnClickListener {
            // The text is looked up on each click from the stored type, and the page opens before
            // the dialog closes.
            val text = DialogShareUtils.getExitSurveyText(type)
            WebViewActivity.launch(context!!, text)

            AnalyticsLogger.logEvent("survey_exitapp_start")
            dismiss()
        }
    }

    /**
     * Set only in onBindView, so it holds Url until the view is bound.
     */
    var type = "Url"
        private set

    companion object Factory {

        /**
         * Keeping type in the arguments bundle lets it survive recreation of the fragment.
         */
        fun newInstance(type: String): ExitSurveyDialog {
            return ExitSurveyDialog().apply {
                arguments = bundleOf("type" to type)
            }
        }
    }

    // Consumes the back key so the dialog cannot be closed with it
    object BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(
            dialog: DialogInterface?,
            keyCode: Int,
            event: KeyEvent?
        ): Boolean {
            return when (keyCode) {
                // Both the down and up events of back are consumed; other keys get the default
                // handling.
                KeyEvent.KEYCODE_BACK -> true
                else -> false
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss() and writes the current text for this type back under the same
        // type.
        DialogShareUtils.putExitSurveyUrl(type, DialogShareUtils.getExitSurveyText(type))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Transparent background, 0.8 dim and zero decor padding let the layout define the
        // dialog's look and reach the window edges.
        dialog!!.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0.8f)
            window.decorView.setPadding(0, 0, 0, 0)
        }

        AnalyticsLogger.logEvent("survey_exitapp_show")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle here comes before the dialog is created, so the no-title style and theme apply.
        setStyle(
            STYLE_NO_TITLE,
            R.style.RateAlertDialogLucky
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Touches outside the dialog and cancel requests are set not to close it, and back goes to
        // BackKeyListener.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.setOnKeyListener(BackKeyListener)
        // requestWindowFeature must come before the content view is set, right after onCreateView;
        // Android throws if a feature is requested after content exists.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
