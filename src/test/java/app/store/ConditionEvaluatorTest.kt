package app.store

import app.network.waitUntil
import app.optimizer.Optimizer
import app.store.TopicTestSetMap.AudienceMap.AudienceRule.AudienceValue
import app.store.TopicTestSetMap.AudienceMap.OptionGroup.CONSTANTS as Op
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.StringReader
import java.io.StringWriter
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch

/** The audience rules of the experiments: which device values a rule's operators accept. */
@RunWith(RobolectricTestRunner::class)
class ConditionEvaluatorTest {

    private val names = object : Logger() {
        override fun getBehaviourName() = "default_behaviour"
        override fun isPolicyKey(key: String?) = false
        override fun getUpdateName() = "download_optimizer"
        override fun getVersion() = "0.2.6.il"
        override fun getLivelyKey() = "apn_lively"
        override fun getStartKey() = "start"
        override fun getStopKey() = "stop"
        override fun getTimezoneKey() = "tz"
    }

    private fun device(values: Map<String, Any>) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SettingsSource::class.java)) { _, method, _ ->
        values[method.name]
    } as SettingsSource

    @Test
    fun operatorsCompareByTheKindOfValue() {
        val evaluator = ConditionEvaluator(names, device(mapOf("getSessionCode" to "", "getCountry" to "DE", "getTimeZone" to 3600L)))
        // An empty session country falls back to the device's country.
        assertEquals("DE", evaluator.params["cty_code"])
        assertTrue(evaluator.matchString("DE", AudienceValue(Op.optionA, "de")))
        assertTrue(evaluator.matchString("de", AudienceValue(Op.optionG, listOf("FR", "De"))))
        assertFalse(evaluator.matchString("de", AudienceValue(Op.optionH, listOf("DE"))))
        // Versions compare segment by segment as numbers, not as text.
        assertTrue(evaluator.matchVersion("5.10", AudienceValue(Op.optionC, "5.9")))
        assertEquals(0, evaluator.compareVersions("1.2", "1.2.0"))
        assertTrue(evaluator.matchInt(3600, AudienceValue(Op.optionD, 3600)))
        assertFalse(evaluator.matchInt(null, AudienceValue(Op.optionC, 0)))
    }

    @Test
    fun aRuleWrittenReadsBackTheSame() {
        val rule = TopicTestSetMap.AudienceMap.AudienceRule("vs", TopicTestSetMap.AudienceMap.AudienceKind.either(),
            listOf(AudienceValue(Op.optionC, "5.9"), AudienceValue(Op.optionG, listOf("5.10", "6")), AudienceValue(Op.optionA, 3)))
        val text = StringWriter()
        JsonWriter(text).apply { beginObject(); SegmentAdapter().write(this, rule); endObject() }
        val reader = JsonReader(StringReader(text.toString())).apply { beginObject() }
        val read = SegmentAdapter().read(reader) as TopicTestSetMap.AudienceMap.AudienceRule
        assertEquals("vs", read.name)
        assertEquals(rule.kind, read.kind)
        assertEquals(rule.values.map { it.group to it.value }, read.values.map { it.group to it.value })
    }

    @Test
    fun aReplayOfTheBundledConfigStoresEachThemesAssumption() {
        // The app's start has replayed the bundled config; then a server reply gave this device
        // another assumption of the watermark test.
        waitUntil { Optimizer.enabled }
        ServiceLocator.instance.registry!!.getComponent(SettingsStore::class.java)!!
            .saveItems(listOf(CachedValue("theme-7mcvvd0h9", "theme-7mcvvd0h9-1", System.currentTimeMillis(), false)))
        CountDownLatch(1).apply { AppExecutors.instance.postToDb { countDown() } }.await()
        // The next start, with no config from the server yet, replays the bundled config again.
        val next = ServiceManager().apply { init(RuntimeEnvironment.getApplication(), true) }
        CountDownLatch(1).apply { AppExecutors.instance.postToSerial { countDown() } }.await()
        assertEquals("theme-7mcvvd0h9-default", next.getComponent(SettingsStore::class.java)!!.findItem("theme-7mcvvd0h9").etag)
    }
}
