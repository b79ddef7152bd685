/*
 * Shows a two-page dialog that offers a downloadable item and then asks the user to open a store
 * listing. The factory saves the bitmap in BitmapCache and passes only its cache key, plus the
 * Downloadable, in the arguments. onCreateView inflates the root and both page layouts, restores
 * those values and may replace the texts with remote ones. onActivityCreated then builds one Scene
 * per page over the root's container, shows the first page and wires the buttons, so it relies on
 * the lateinit bindings that onCreateView set.
 */
package app.ui.luckyseven

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.transition.AutoTransition
import androidx.transition.Scene
import androidx.transition.TransitionManager
import app.bitmap.BitmapCache
import app.bitmap.ShareHelper
import app.bitmap.ShareTarget
import app.databinding.FragmentDialogRootBinding
import app.databinding.LayoutLuckySevenFirstBinding
import app.databinding.LayoutLuckySevenSecondBinding
import app.download.DownloadTracker
import app.lucky.gift.EffectGift
import app.template.CompositeEffectManager
import app.dialog.unlock.DownloadListener
import app.bitmap.AppPrefs
import app.dialog.unlock.RemoteTextProvider
import com.elmerio.photoeditor.download.Downloadable
import app.analytics.AnalyticsLogger
import photoeditor.collage.maker.photo.editor.R

class LuckySevenDialog : DialogFragment() {

    companion object Factory {

        private const val BITMAP_KEY = "bitmap_key"
        private const val ARG_DOWNLOAD_OBJECT = "key_download_obj"

        /**
         * The bitmap does not go into the Bundle; onCreateView later looks it up by this key, and
         * a null lookup leaves both image views empty.
         */
        fun newInstance(bitmap: Bitmap, downloadable: Downloadable): LuckySevenDialog {
            val cacheString = BitmapCache.saveBitmap(bitmap)
            val luckySevenDialog = LuckySevenDialog()
            val args = Bundle()
            args.putString(BITMAP_KEY, cacheString)
            args.putParcelable(ARG_DOWNLOAD_OBJECT, downloadable)
            luckySevenDialog.arguments = args
            return luckySevenDialog
        }
    }

    /**
     * Becomes true on the first page's confirm click and is also persisted to AppPrefs at that
     * point.
     */
    var secondPageShown: Boolean = false

    private lateinit var luckySevenBinding: FragmentDialogRootBinding
    private lateinit var firstBinding: LayoutLuckySevenFirstBinding
    private lateinit var secondBinding: LayoutLuckySevenSecondBinding

    /**
     * Only ever set from the arguments in onCreateView; the setter is private to this class.
     */
    var downloadable: Downloadable? = null
        private set
    /**
     * Set by the host; onDownloadCompleted is called from the first page's confirm click, right
     * after the download call returns.
     */
    var listener: DownloadListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog that reads it.
        setStyle(STYLE_NO_TITLE, R.style.RateAlertDialogLucky)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Before any content: the fragment sets the dialog's content view once its view exists,
        // ahead of onActivityCreated, and Android throws if a feature is requested after that.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Touch-outside and back cancellation are both off, so the page buttons and the close icon
        // are the only ways out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(LuckySevenKeyListener())

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root stays unattached because it is returned from this method; the two pages are
        // later moved into its container by the Scenes.
        luckySevenBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_root, container, false)

        firstBinding = DataBindingUtil.inflate(inflater, R.layout.layout_lucky_seven_first, container, true)
        secondBinding = DataBindingUtil.inflate(inflater, R.layout.layout_lucky_seven_second, container, true)
        val args = arguments
        if (args != null) {
            // Both keys are expected, as newInstance always puts them; a missing one throws here
            // through !!.
            downloadable = args.getParcelable<Downloadable>(ARG_DOWNLOAD_OBJECT)!!

            val cacheString = args.getString(BITMAP_KEY)!!

            bitmap = BitmapCache.getBitmap(cacheString)
        }

        // For each view, the call passes the page key, the field key and the layout's current
        // text; nothing changes when remote text is disabled.
        if (RemoteTextProvider.isEnabled) {
            firstBinding.tvTitle.text = RemoteTextProvider.getText(
                "Lucky7_first",
                "title",
                firstBinding.tvTitle.text.toString()
            )
            firstBinding.tvContent.text = RemoteTextProvider.getText(
                "Lucky7_first",
                "body",
                firstBinding.tvContent.text.toString()
            )
            firstBinding.btnConfirm.text = RemoteTextProvider.getText(
                "Lucky7_first",
                "button",
                firstBinding.btnConfirm.text.toString()
            )

            secondBinding.tvTitle.text = RemoteTextProvider.getText(
                "Lucky7_second",
                "title",
                secondBinding.tvTitle.text.toString()
            )
            secondBinding.tvContent.text = RemoteTextProvider.getText(
                "Lucky7_second",
                "body",
                secondBinding.tvContent.text.toString()
            )

            secondBinding.btnConfirm.text = RemoteTextProvider.getText(
                "Lucky7_second",
                "button_first",
                secondBinding.btnConfirm.text.toString()
            )

            secondBinding.btnNope.text = RemoteTextProvider.getText(
                "Lucky7_second",
                "button_second",
                secondBinding.btnNope.text.toString()
            )
        }

        return luckySevenBinding.root
    }

    /**
     * Written in onCreateView and read in onActivityCreated to fill both image views.
     */
    private var bitmap: Bitmap? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both scenes share mContainer, and entering one replaces the container's children with
        // that page's root.
        val firstPage = Scene(luckySevenBinding.mContainer, firstBinding.root)

        val secondPage = Scene(luckySevenBinding.mContainer, secondBinding.root)

        bitmap?.let {
            firstBinding.ivTitle.setImageBitmap(it)
            secondBinding.roundedImage.setImageBitmap(it)
        }

        // The first page enters animated, while the switch to the second page below uses a null
        // transition and so is not animated.
        TransitionManager.go(firstPage, AutoTransition())

        firstBinding.btnConfirm.setOnClickListener {
            AnalyticsLogger.logEvent("lucky7_first_alert_clicked")
            AnalyticsLogger.logEvent("lucky7_second_alert_show")

            TransitionManager.go(secondPage, null)

            // An explicit cast is needed because downloadable is a mutable property, which Kotlin
            // will not smart-cast.
            if (downloadable is EffectGift) {
                val effectGift = downloadable as EffectGift
                CompositeEffectManager.instance.addGift(effectGift)
                DownloadTracker.getInstance().download(effectGift as Downloadable)
            }

            secondPageShown = true
            // Records in preferences that the second page has been shown, so the flag outlives
            // this dialog.
            AppPrefs.putBoolean("pref_key_lucky_seven_second_page_has_show", true)

            // secondPageShown was just set, so in effect the listener fires whenever downloadable
            // is non-null, EffectGift or not.
            if (secondPageShown && downloadable != null) {
                listener?.onDownloadCompleted(downloadable!!)
            }
        }

        firstBinding.ivClose.setOnClickListener {
            dismiss()
        }

        secondBinding.btnConfirm.setOnClickListener {
            AnalyticsLogger.logEvent("lucky7_second_alert_click", mapOf("button_click" to "5star"))
            // With no context, the click only logs the event and the dialog stays open.
            context?.let { ctx ->
                ShareHelper.INSTANCE.openStoreListing(ctx, ShareTarget.PicPlusTarget)
                dismiss()
            }
        }

        secondBinding.btnNope.setOnClickListener {
            AnalyticsLogger.logEvent("lucky7_second_alert_click", mapOf("button_click" to "cancel"))
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Swallows the back key so the dialog can only be closed through its buttons
    class LuckySevenKeyListener : DialogInterface.OnKeyListener {

        /**
         * Only back's key-down is consumed; back's key-up and all other keys fall through, and
         * setCancelable(false) still keeps the dialog open.
         */
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
        }
    }
}
