package com.elmerio.photoeditor.billing.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.billing.BillingRepository
import app.billing2.BillingFeatureFragment
import app.billing2.BillingNewStylePage
import app.billing2.BillingPage
import app.billing2.BillingSuccessDialog
import app.collage.template.TemplateFeedFragment
import app.community.mode.HomeAbFragment
import com.elmerio.photoeditor.billing.view.BillingActivity.Companion.Entrance
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/**
 * The Pro page as home's Pro banner opens it: buying (the Play Store is absent, so nothing is bought), restoring,
 * the subscription terms, and a user who becomes Pro.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class BillingActivityTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun unpaid() {
        BillingRepository.getInstance().vipLiveData.value = false
    }

    /** Taps home's "Join Pro" banner and opens the page it starts. */
    private fun openFromHome(): BillingActivity {
        val home = startApp()
        val templates = (home.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment)
            .childFragmentManager.findFragmentByTag("TEMPLATE") as TemplateFeedFragment
        tap(shownText(templates.requireView(), app.getString(R.string.access_all_features)))
        return follow(home, BillingActivity::class.java)
    }

    /** The page a user sees: the trial style unless the install started at 1.8.5 or later. */
    private fun page(activity: BillingActivity) = activity.supportFragmentManager.fragments.first()

    private fun buyButton(activity: BillingActivity) = when (val page = page(activity)) {
        is BillingPage -> page.mBinding.btnYear
        else -> (page as BillingNewStylePage).mBinding.btnYear
    }

    /** Lets the purchase and restore callbacks, which come from the billing client's thread, arrive. */
    private fun idle() = repeat(3) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    @Test
    fun proBannerOpensThePaywallWhereBuyingEndsUnpaidWithAMessage() {
        val activity = openFromHome()
        assertEquals(Entrance.HomeFloat.name, activity.viewModel.source)
        val page = page(activity)
        screenshot(page.requireView(), "billing")

        tap(shownText(page.requireView(), app.getString(R.string.billing_continue)))
        idle()

        assertEquals(app.getString(R.string.subscribe_purchase_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(BillingRepository.getInstance().vipOrSuperProLiveData.value!!)
    }

    @Test
    fun restoreOnThePaywallFindsNoPurchase() {
        val page = page(openFromHome())
        tap(shownText(page.requireView(), app.getString(R.string.layout_billing_restore)))
        idle()
        assertEquals(app.getString(R.string.subscribe_restore_inter_error), ShadowToast.getTextOfLatestToast())
        assertFalse(BillingRepository.getInstance().vipOrSuperProLiveData.value!!)
    }

    @Test
    fun termsLinkShowsTheSubscriptionTermsWithThePrice() {
        val activity = openFromHome()
        tap(shownText(page(activity).requireView(), app.getString(R.string.layout_billing_terms)))
        val terms = follow(activity, BillingTermConditionActivity::class.java)
        screenshot(terms.window.decorView, "billing-terms")
        val content = terms.findViewById<TextView>(R.id.tv_subscription_content).text.toString()
        assertTrue(content, content.startsWith(app.getString(R.string.subscription_content,
            BillingRepository.getInstance().getProPrice())))

        tap(terms.findViewById(R.id.img_term_back))
        assertTrue(terms.isFinishing)
    }

    @Test
    fun aUserWhoBecomesProSeesTheSuccessDialogAndNoBuyButton() {
        val activity = openFromHome()
        // Paid is set by the test alone: the app has no other way to become Pro without the Play Store.
        BillingRepository.getInstance().vipLiveData.value = true
        shadowOf(Looper.getMainLooper()).idle()

        val success = activity.supportFragmentManager.fragments.filterIsInstance<BillingSuccessDialog>().single()
        screenshot(success.requireView(), "billing-success")
        assertEquals(View.INVISIBLE, buyButton(activity).visibility)
        tap(shownText(success.requireView(), app.getString(R.string.layout_billing_success)))
        assertFalse(success.isAdded)
    }

    @Test
    fun recommendationEntrancesGetTheFeaturePage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BillingActivity.startBilling(host, Entrance.FilterRecommendation)
        val activity = Robolectric.buildActivity(BillingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.first() is BillingFeatureFragment)
    }
}
