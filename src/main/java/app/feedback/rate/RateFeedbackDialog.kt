package app.feedback.rate

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Scene
import androidx.transition.TransitionManager
import app.analytics.AnalyticsLogger
import app.bitmap.ShareHelper
import app.bitmap.ShareTarget
import app.databinding.FragmentDialogRootBinding
import app.databinding.LayoutRateAlertFeedbackBinding
import app.databinding.LayoutRateAlertFirstBinding
import app.databinding.LayoutRateAlertSecondBinding
import com.elmerio.photoeditor.widget.round.RoundImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import photoeditor.collage.maker.photo.editor.R
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig

/**
 * Asks whether the user likes the app, shown with the picture just saved. A yes leads to the store
 * rating page; a no to the feedback page, whose reasons come from the remote config
 * Survey.RateFeedback {Options: [text], Other: text}.
 */
class RateFeedbackDialog : DialogFragment() {
    private lateinit var rootBinding: FragmentDialogRootBinding
    private lateinit var firstBinding: LayoutRateAlertFirstBinding
    private lateinit var secondBinding: LayoutRateAlertSecondBinding
    lateinit var feedbackBinding: LayoutRateAlertFeedbackBinding
        private set
    val selectedFlurries: MutableSet<String> = LinkedHashSet()
    val hasSelection = MutableLiveData(false)
    private var bitmap: Bitmap? = null

    /** The feedback options' listener: [capturedItem] is the option it was made for. */
    class ItemCheckedCallback(@JvmField val feedbackHolder: RateFeedbackDialog) : RateFeedbackItem.Callback {
        lateinit var capturedItem: RateFeedbackItem
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RateAlertDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        rootBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_root, container, false)
        firstBinding = DataBindingUtil.inflate(inflater, R.layout.layout_rate_alert_first, container, false)
        secondBinding = DataBindingUtil.inflate(inflater, R.layout.layout_rate_alert_second, container, false)
        feedbackBinding = DataBindingUtil.inflate(inflater, R.layout.layout_rate_alert_feedback, container, false)
        return rootBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bitmap?.let { firstBinding.root.findViewById<RoundImageView>(R.id.iv_title).setImageBitmap(it) }
        TransitionManager.go(Scene(rootBinding.mContainer, firstBinding.root), null)
        AnalyticsLogger.logEvent("rate_alert_show")

        firstBinding.root.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            AnalyticsLogger.logEvent("rate_alert_like_click")
            TransitionManager.go(Scene(rootBinding.mContainer, secondBinding.root), null)
        }
        firstBinding.root.findViewById<View>(R.id.btn_nope).setOnClickListener {
            AnalyticsLogger.logEvent("rate_alert_dislike_click")
            showFeedbackPage()
        }
        secondBinding.btnConfirm.setOnClickListener {
            AnalyticsLogger.logEvent("rate_alert_5star_click")
            ShareHelper.INSTANCE.openStoreListing(requireContext(), ShareTarget.PicPlusTarget)
            dismiss()
        }
        secondBinding.btnNope.setOnClickListener { dismiss() }
        feedbackBinding.tvHint.setOnClickListener {
            val params = selectedFlurries.associateWith { "true" }.toMutableMap()
            val other = feedbackBinding.editText.text.toString()
            if (other.isNotBlank()) params["other"] = other
            AnalyticsLogger.logEvent("rate_feedback_submit", params)
            dismiss()
        }
    }

    private fun showFeedbackPage() {
        // A loaded config is read at once; otherwise it is awaited off the main thread.
        if (ConfigLoader.config !== JsonConfig.empty) return buildFeedbackPage()
        val root = rootBinding.root
        Thread {
            ConfigLoader.waitForConfig()
            root.post { if (view != null) buildFeedbackPage() }
        }.start()
    }

    private fun buildFeedbackPage() {
        val survey = ConfigLoader.config.getObject("Survey").getObject("RateFeedback")
        val items = ArrayList<RateFeedbackItem>()
        survey.getArray("Options").filterIsInstance<String>().forEach { items.add(option(FeedbackDataItem(it, it, false))) }
        survey.getString("Other").takeIf { it.isNotEmpty() }?.let { items.add(option(FeedbackDataItem(it, "other", true))) }
        feedbackBinding.guide.layoutManager = LinearLayoutManager(context)
        feedbackBinding.guide.adapter = FlexibleAdapter(items)
        hasSelection.observe(viewLifecycleOwner) { feedbackBinding.tvHint.isEnabled = it == true }
        TransitionManager.go(Scene(rootBinding.mContainer, feedbackBinding.root), null)
    }

    private fun option(data: FeedbackDataItem): RateFeedbackItem {
        val callback = ItemCheckedCallback(this)
        return RateFeedbackItem(data, callback).also { callback.capturedItem = it }
    }

    companion object {
        @JvmStatic
        fun show(manager: FragmentManager, bitmap: Bitmap) {
            RateFeedbackDialog().apply { this.bitmap = bitmap }.show(manager, "rate")
        }
    }
}
