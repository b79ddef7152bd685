package app.store

import org.junit.Assert.assertEquals
import org.junit.Test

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
}
