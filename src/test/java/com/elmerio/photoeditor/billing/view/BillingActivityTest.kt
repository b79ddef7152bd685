package com.elmerio.photoeditor.billing.view

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.billing.BillingRepository
import app.billing2.BillingFeatureFragment
import app.billing2.BillingNewStylePage
import app.billing2.BillingPage
import app.billing2.BillingSuccessDialog
import com.elmerio.photoeditor.billing.view.BillingActivity.Companion.Entrance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import photoeditor.collage.maker.photo.editor.R

/** The Pro page: opening it, buying (the Play Store is absent, so nothing is bought), restoring, and a paid user. */
@RunWith(RobolectricTestRunner::class)
class BillingActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun unpaid() {
        BillingRepository.getInstance().vipLiveData.value = false
    }

    private fun open(entrance: Entrance): BillingActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BillingActivity.startBilling(host, entrance)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(BillingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun idle() = repeat(3) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    @Test
    fun proPagePurchaseEndsUnpaidWithAMessage() {
        val activity = open(Entrance.Home)
        assertEquals("Home", activity.viewModel.source)
        val page = activity.supportFragmentManager.fragments.first()
        val yearButton = when (page) {
            is BillingPage -> page.mBinding.btnYear
            is BillingNewStylePage -> page.mBinding.btnYear
            else -> throw AssertionError("no billing page: $page")
        }
        assertEquals(activity.viewModel.shouldShowTrial(), page is BillingNewStylePage)
        assertEquals(View.VISIBLE, yearButton.visibility)

        yearButton.performClick()
        idle()

        assertEquals(context.getString(R.string.subscribe_purchase_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(BillingRepository.getInstance().vipOrSuperProLiveData.value!!)
    }

    @Test
    fun restoreFindsNoPurchase() {
        val activity = open(Entrance.Settings2)
        activity.restorePurchase()
        idle()
        assertEquals(context.getString(R.string.subscribe_restore_inter_error), ShadowToast.getTextOfLatestToast())
        assertFalse(BillingRepository.getInstance().vipOrSuperProLiveData.value!!)
    }

    @Test
    fun paidUserSeesSuccessAndNoBuyButton() {
        val activity = open(Entrance.Home)
        // Paid is set by the test alone: the app has no other way to become Pro without the Play Store.
        BillingRepository.getInstance().vipLiveData.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(BillingRepository.getInstance().vipOrSuperProLiveData.value!!)
        assertTrue(activity.supportFragmentManager.fragments.any { it is BillingSuccessDialog })
        val page = activity.supportFragmentManager.fragments.first()
        if (page is BillingPage) assertEquals(View.INVISIBLE, page.mBinding.btnYear.visibility)
    }

    @Test
    fun recommendationEntrancesGetTheFeaturePage() {
        val activity = open(Entrance.FilterRecommendation)
        assertTrue(activity.supportFragmentManager.fragments.first() is BillingFeatureFragment)
    }
}
