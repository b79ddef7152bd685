package app.optimizer

import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import app.network.waitUntil
import com.elmerio.photoeditor.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.junit.ClassRule
import server.ServerRule

/** A/B tests: the SDK asks the server for its experiments, the app reads its variant, tracked events go back. */
@RunWith(RobolectricTestRunner::class)
class OptimizerTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val serverRule = ServerRule()
    }

    @Test
    fun theServersVariantIsReadAndTrackedEventsAreUploaded() {
        waitUntil { Optimizer.enabled }
        // The app comes to the foreground: its session starts and asks the server for the experiments.
        // Android starts the manifest's lifecycle provider before the app; Robolectric doesn't.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(30_000) { serverRule.server.experiments.assignments.isNotEmpty() }
        val assumption = serverRule.server.experiments.assignments.values.single()["theme-7mcvvd0h9"]!!
        val watermark = listOf(1.0, 2.0, 3.0)[assumption.substringAfterLast('-').toInt()]
        waitUntil { Optimizer.getDouble("theme-7mcvvd0h9", "watermark_test", -1.0) == watermark }
        assertEquals("C", Optimizer.getString("theme-unknown", "ad_ivt_test", "C"))

        repeat(20) { Optimizer.pushAppEvent("template_save_click") }
        waitUntil(30_000) {
            serverRule.server.experiments.behaviourBatches.toList().flatMap { it.getAsJsonObject("behaviour").getAsJsonArray("behaviours") }
                .any { it.asJsonObject.getAsJsonObject("behaviour_info").get("b_title").asString == "template_save_click" }
        }
    }
}
