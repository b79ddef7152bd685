package app.bitmap

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sparkle.config.ConfigLoader
import sparkle.config.ConfigParser

/** The config-driven A/B tests: each topic's values come from the config's `ABTest` section. */
@RunWith(RobolectricTestRunner::class)
class AbTestManagerTest {

    @Test
    fun topicValuesComeFromTheAbTestSectionElseTheDefault() {
        ConfigLoader.waitForConfig()
        val loaded = ConfigLoader.config
        ConfigLoader.config = ConfigParser.parseConfig(JSONObject("""{"config": {"ABTest": {"UserGroup": 4,
            "Firstopen_Subscription": {"firstopen_subscription": 2}, "Subscribe_Trial_Test": {"trial": true}}}}"""))
        try {
            assertEquals(2, AbTestManager.getFirstOpenSubscribe())
            assertEquals(4, AbTestManager.getUserGroup())
            assertTrue(AbTestManager.getBooleanValue(AbTestTopic.Subscribe_Trial_Test, "trial", false))
            assertEquals(7, AbTestManager.getIntValue(AbTestTopic.HomeSearchTest, "search", 7))
        } finally {
            ConfigLoader.config = loaded
        }
    }
}
