package app.store

import com.google.gson.stream.JsonReader
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.StringReader

/** The A/B config the server answers with. */
class ResponseParserTest {

    @Test
    fun anOptionWithoutVariantsKeepsTheThemesAfterIt() {
        val reply = """{"meta":{"code":200},"data":{"themes":[
            {"theme_uid":"theme-a","assumption_uid":"theme-a-0","options":{"watermark_test":{"style":"fixed","content":[]}}},
            {"theme_uid":"theme-b","assumption_uid":"theme-b-1","options":{"glitch_style":{"style":"fixed","content":[1]}}}]}}"""
        val rules = ResponseParser.instance.parse(reply).second!!.rules
        assertEquals(listOf("theme-a", "theme-b"), rules.map { it.key })
    }

    @Test
    fun aThemeTheBundledConfigCannotReadEndsTheThemesButKeepsTheKeysAfterThem() {
        // 1e400 is past a double, which the reader refuses in the middle of theme-b.
        val config = """{"themes_info":[{"theme_uid":"theme-a"},
            {"theme_uid":"theme-b","options":{"glitch_style":{"style":"fixed","content":[1e400]}}},{"theme_uid":"theme-c"}],
            "optimizer_info":{"uid":"photoeditor-optimizer"}}"""
        val details = ConfigParser().read(JsonReader(StringReader(config)))
        assertEquals(listOf("theme-a"), details.rules.map { it.key })
        assertEquals("photoeditor-optimizer", details.name)
    }

    @Test
    fun anAssumptionTheBundledConfigCannotReadKeepsTheTestSetsKeysAfterIt() {
        val config = """{"optimizer_info":{"uid":"photoeditor-optimizer"},"native_lifecycle_theme_info":[{"theme_uid":"theme-n",
            "opconditions":[{"opcondition_uid":"set-1","assumptions":[{"theme_uid":"theme-n","options":{"g":{"style":"fixed","content":[1e400]}}}],
            "optimizer_user_proportion_limit":50}]}]}"""
        val details = ConfigParser().read(JsonReader(StringReader(config)))
        assertEquals(50, details.policy!!.topicSets["theme-n"]!!.testSets["set-1"]!!.order)
    }
}
