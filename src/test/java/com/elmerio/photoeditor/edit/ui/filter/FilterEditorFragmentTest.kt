package com.elmerio.photoeditor.edit.ui.filter

import android.graphics.Color
import app.collage.filter.LookupFilter
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.current
import com.elmerio.photoeditor.edit.home
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.photo
import com.elmerio.photoeditor.edit.useConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule
import java.io.File

/** Filter: a chosen look-up table is fetched and applied to the picture, each filter keeping its intensity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterEditorFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private lateinit var restoreConfig: () -> Unit

    @Before
    fun catalogue() {
        restoreConfig = useConfig("""{"Filter": [{"Name": "Warm01", "ShowName": "Warm"}, {"Name": "Cool01", "ShowName": "Cool"}],
            "FilterGroup": [{"Name": "Tone", "ShowName": "Tone", "AbbrName": "T", "BarColor": "#e0a060",
                "FilterList": ["Warm01", "Cool01"]}],
            "FilterShow": {"editFilterGroup": ["Tone"]}}""")
    }

    @After
    fun loadedConfig() = restoreConfig()

    private fun openFilter(activity: EditActivity): FilterEditorFragment {
        home(activity).routeToEditor(R.id.action_homeEditorFragment_to_filterDetailFragment)
        idleUntil { current(activity) is FilterEditorFragment }
        return current(activity) as FilterEditorFragment
    }

    @Test
    fun chosenFilterIsFetchedAndApplied() {
        val filter = openFilter(openEditor(photo("filter.png", Color.GRAY)))
        val item = filter.viewModel.filterList[1]
        filter.chooseFilter(item, "user_click")
        idleUntil { filter.viewModel.filterLiveData.value === item }
        assertSame(item, filter.viewModel.filterLiveData.value)
        // The look-up table came from the server to the file that the picture's GL filter reads (the encrypted
        // shaders are not readable on the test host, so drawing stops there).
        assertTrue(File(item.filterInfo.lutUri).length() > 0)
        val image = filter.mBinding.image
        idleUntil { (image.pipeline.filter as? LookupFilter)?.path == item.filterInfo.lutUri }
        assertEquals(item.filterInfo.lutUri, (image.pipeline.filter as LookupFilter).path)
    }

    @Test
    fun theEditorOpensOnNoFilterAndKeepsEachFiltersIntensity() {
        val filter = openFilter(openEditor(photo("intensity.png", Color.GRAY)))
        assertSame(filter.viewModel.firstFilter, filter.viewModel.filterLiveData.value)
        val item = filter.viewModel.filterList[1]
        filter.applyFilter(item)
        val seekBar = filter.mBinding.seekBar
        assertEquals(seekBar.maxProgress, seekBar.progress)
        seekBar.progress = seekBar.maxProgress / 2
        filter.onStopTrackingTouch(seekBar)
        filter.applyFilter(filter.viewModel.firstFilter)
        filter.applyFilter(item)
        assertEquals(seekBar.maxProgress / 2, seekBar.progress)
    }
}
