package analytics.flurry

import analytics.AnalyticsReporter
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Flurry events logged before Flurry is ready are kept in the `flurry_cache` store and replayed once it is. */
@RunWith(RobolectricTestRunner::class)
class FlurryCacheTest {

    private val root get() = ApplicationProvider.getApplicationContext<Context>().filesDir.absolutePath

    @Before
    fun flurryNotReady() {
        // The app starts Flurry in the background: let that finish, then play a start where it isn't ready yet.
        val end = System.currentTimeMillis() + 20_000
        while (ShadowLog.getLogsForTag("FlurryAnalytics").none { it.msg.startsWith("pushCacheEvent") } &&
            System.currentTimeMillis() < end) Thread.sleep(50)
        Thread.sleep(200)
        FlurryCacheManager.flurryReady = false
    }

    @After
    fun flurryReady() {
        FlurryCacheManager.flurryReady = true
    }

    @Test
    fun eventsLoggedBeforeFlurryIsReadyAreStoredThenReplayedAfterARestart() {
        AnalyticsReporter.INSTANCE.logEvent("template_click", mapOf("id" to "t1"), true, false, false, false)
        assertTrue(FlurryCacheManager.cache.mmkv!!.getString("cachedEvents", "")!!.contains("template_click"))

        // A new process reads the cache back from its store.
        val reopened = FlurryCacheStore(root)
        val cached = reopened.cache.eventList.single { it.eventId == "template_click" }
        assertEquals(mapOf("id" to "t1"), cached.map)

        FlurryCacheManager.cache = reopened
        FlurryCacheManager.flurryReady = true
        FlurryCacheManager.instance.pushCachedEvents()
        assertTrue(reopened.cache.eventList.isEmpty())
        assertEquals("", reopened.mmkv!!.getString("cachedEvents", ""))
    }

    @Test
    fun replayWhileFlurryIsStillNotReadyKeepsTheEventsCached() {
        AnalyticsReporter.INSTANCE.logEvent("save_click", mapOf("from" to "edit"), true, false, false, false)
        val store = FlurryCacheStore(root)
        FlurryCacheManager.cache = store
        FlurryCacheManager.instance.pushCachedEvents()
        assertTrue(store.cache.eventList.any { it.eventId == "save_click" })
        assertTrue(store.mmkv!!.getString("cachedEvents", "")!!.contains("save_click"))
    }
}
