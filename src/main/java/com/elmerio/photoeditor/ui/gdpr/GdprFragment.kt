/*
 * Shows the consent screen, where the privacy-policy and terms phrases in the description become
 * links that open an in-app web view. The binding is given this fragment so the layout can reach
 * its methods, such as acceptGdpr. Accepting records consent, updates the optimizer and ad SDK,
 * starts a status request and leaves the screen. The ViewModel is scoped to the host activity.
 */
package com.elmerio.photoeditor.ui.gdpr

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import app.optimizer.Optimizer
import app.gdpr.GdprManager
import app.databinding.GdprFragmentBinding
import app.photopick.GdprViewModel
import app.bitmap.navigateUp
import com.elmerio.photoeditor.ui.web.WebViewActivity
import mobi.elmerio.ads.core.controller.AdSdk
import photoeditor.collage.maker.photo.editor.R

class GdprFragment : Fragment() {
    private lateinit var dataBinding: GdprFragmentBinding
    private val viewModel by activityViewModels<GdprViewModel>()
    /**
     * This span opens its url in the web view and styles its text; with a null activity it neither
     * colors the text nor navigates.
     */
    class LinkSpan constructor(val activity: FragmentActivity?, val url: String) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            // Redraws the text view after a tap so the span's appearance refreshes.
            widget.postInvalidate()
            activity?.let { WebViewActivity.launch(it, url, true) }
        }

        override fun updateDrawState(ds: TextPaint) {
            activity?.let { ds.color = it.resources.getColor(R.color.color_gdpr_text_span) }
            // With no underline and no shadow, the link shows only as colored text.
            ds.isUnderlineText = false
            ds.clearShadowLayer()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_gdpr,
            container,
            false
        )
        dataBinding.fragment = this
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        dataBinding.tvDescribe.movementMethod = LinkMovementMethod.getInstance()
        dataBinding.tvDescribe.text = SpannableStringBuilder().apply {
            append(getString(R.string.gdpr_describe_text))
            val privatePolicy = getString(R.string.gdpr_private_policy)
            // Only the first occurrence of the phrase is linked, and a translation that lacks the
            // phrase is left as plain text.
            if (indexOf(privatePolicy) != -1) {
                val privateSpan =
                    LinkSpan(activity, "https://legal.example/privacy.html")

                // The span covers the phrase exactly; for example, a phrase of length 14 found at
                // index 40 spans 40 to 54, exclusive at both ends, so text typed at either edge is
                // not linked.
                setSpan(
                    privateSpan,
                    indexOf(privatePolicy),
                    indexOf(privatePolicy) + privatePolicy.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val termsOfService = getString(R.string.gdpr_terms_of_service)
            if (indexOf(termsOfService) != -1) {
                val termsOfSpan =
                    LinkSpan(activity, "https://legal.example/terms.html")


                setSpan(
                    termsOfSpan,
                    indexOf(termsOfService),
                    indexOf(termsOfService) + termsOfService.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    fun acceptGdpr() {
        // Consent is stored before the optimizer and ad SDK are told, so they can act on the new
        // state.
        GdprManager.requestGrantedState(true)
        Optimizer.updatePrivacyConsent()
        AdSdk.showAdGDPR()
        // The status request's disposable goes to the activity-scoped ViewModel, which outlives
        // this fragment once navigateUp runs.
        viewModel.addDisposable(GdprManager.getGdprStatus())
        navigateUp()
    }
}
