package app.template

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ServerRule

/** The effect catalogues built from the remote config: groups, their items, and which items are locked for pro. */
@RunWith(RobolectricTestRunner::class)
class EffectCatalogueTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun filterGroupsListTheirFiltersAndMarkProOnes() {
        val catalog = FilterCatalog.instance
        assertEquals(listOf("Tone", "Mono"), catalog.editGroups.map { it.elementName })
        val filters = catalog.expandGroup(catalog.editGroups.first())
        assertEquals(listOf("Warm01", "Cool01"), filters.map { it.elementName })
        assertTrue(filters.all { it.elementGroupName == "Tone" })
        assertTrue(catalog.containsElement(filters[1]))
        assertFalse(catalog.containsElement(filters[0]))
        assertEquals(listOf("Cool01", "Mono01"), catalog.listElements().map { it.elementName })
    }

    @Test
    fun collageAndTemplateGroupsFollowTheConfig() {
        assertEquals(listOf("Cells3_01", "Grid3_01"), CollageManager.instance.groupIdMap[3]!!.items)
        assertEquals(listOf("Tpl01", "Tpl02"), TemplateDataManager.templateGroupList.flatMap { it.items })
        // Tpl01, not downloaded, is in the served reward-video list: locked until a video unlocks it; Tpl02 is not.
        assertTrue(TemplateDataManager.isLockedTemplate(TemplateDataManager.getTemplate("Tpl01")!!))
        assertFalse(TemplateDataManager.isLockedTemplate(TemplateDataManager.getTemplate("Tpl02")!!))
    }
}
