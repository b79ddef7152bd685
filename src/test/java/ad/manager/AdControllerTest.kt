package ad.manager

import ad.logging.AdPlacements
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.robolectric.RuntimeEnvironment
import app.billing.BillingRepository
import com.elmerio.photoeditor.MainActivity
import mobi.elmerio.ads.core.bean.BlockUser
import mobi.elmerio.ads.core.bean.NormalUser
import mobi.elmerio.ads.core.bean.WorseUser
import mobi.elmerio.ads.core.controller.AdManager
import mobi.elmerio.ads.core.network.UserLevelRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerRule
import java.time.Duration
import app.network.waitUntil
import sparkle.config.ConfigLoader

/**
 * Ads start with the app for a user who is not Pro; Pro turns them off; chances find their slots through the served
 * mappings; the click guard bans a fast clicker.
 */
@RunWith(RobolectricTestRunner::class)
class AdControllerTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun freshClickWindow() {
        BannedAdChecker.bannedAdWindow = ClickWindow(9)
        // Robolectric starts no provider of the manifest: start the one that follows the process's activities, with its
        // counts of them cleared (they are static and still hold the activities that earlier tests left started).
        val process = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
    }

    @After
    fun reset() {
        BillingRepository.getInstance().vipLiveData.value = false
        AdManager.setEnable(true)
    }

    /** The app's start sets ads up with the stored test group; [ivtGroup] stands for the one the Optimizer hands out. */
    private fun launch(ivtGroup: String?): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ivtGroup?.let { AdController.initAds(activity, object : AdInitListener {}, it, false) }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Clicks on an interstitial, [gap] apart (the guard measures wall-clock time: the last click is moved back). */
    private fun click(times: Int, gap: Duration) = repeat(times) {
        with(BannedAdChecker.bannedAdWindow) { if (lastTimestamp != 0L) lastTimestamp -= gap.toMillis() }
        AdManager.mGlobalAdListener!!.onAdClicked(AdPlacements.interstitialPlacement)
    }

    @Test
    fun adsStartForNonProUserAndStopWhenPro() {
        val activity = launch(null)
        assertTrue(activity.viewModel.adSdkInitialized.value!!)
        assertTrue(AdManager.mGlobalAdListener is AdController.AdEventListener)
        assertTrue(AdManager.enable)

        BillingRepository.getInstance().vipLiveData.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AdManager.enable)
        assertFalse(AdManager.showAdChance(activity, "RV_Unlock_filter"))
    }

    @Test
    fun servedMappingsLeadEachChanceToItsSlotForTheUsersLevel() {
        waitUntil { ConfigLoader.config.getString("fingerprint") != "bundled" }
        assertSame(AdPlacements.rewardVideoPlacement, AdController.findPlacement(NormalUser, "RV_Unlock_glitch"))
        assertSame(AdPlacements.bannerSmallPlacement, AdController.findPlacement(NormalUser, "Edit_Album"))
        // Save natives are chosen by the style variant, not by the mappings; a chance the mappings don't name has no slot.
        assertSame(AdPlacements.nativeSecondaryPlacement, AdController.findPlacement(NormalUser, "Native_PhotoSave"))
        assertNull(AdController.findPlacement(NormalUser, "Interstitial_Unknown"))
        // A worse user is offered banners only; a blocked one no banner.
        assertNull(AdController.findPlacement(WorseUser, "Interstitial_Photo_Save"))
        assertSame(AdPlacements.editorBannerPlacement, AdController.findPlacement(WorseUser, "Banner_Edit"))
        assertNull(AdController.findPlacement(BlockUser, "Banner_Edit"))
        assertSame(AdPlacements.interstitialPlacement, AdController.findPlacement(BlockUser, "Interstitial_Photo_Save"))
    }

    @Test
    fun tenClicksWithinFiveMinutesBanTheUserOfATestGroup() {
        launch("B")
        click(9, Duration.ofSeconds(20))
        assertEquals(NormalUser, UserLevelRepository.userLevel(context, "B"))
        click(1, Duration.ofSeconds(20))
        assertEquals(BlockUser, UserLevelRepository.userLevel(context, "B"))
    }

    @Test
    fun slowClicksAndGroupCAreNeverBanned() {
        launch("B")
        click(12, Duration.ofMinutes(1))
        assertEquals(NormalUser, UserLevelRepository.userLevel(context, "B"))

        launch("C")
        click(12, Duration.ofSeconds(1))
        assertEquals(NormalUser, UserLevelRepository.userLevel(context, "C"))
    }
}
