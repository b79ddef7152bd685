package com.elmerio.photoeditor.edit.ui.filter

import android.graphics.Color
import app.collage.filter.LookupFilter
import app.editor.menu.MenuType
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.drawn
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.drag
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.ui.filter.widget.CircleProgress
import com.elmerio.photoeditor.edit.ui.filter.widget.EditorFilterView
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/**
 * Filter: a chosen look-up table is fetched and applied to the picture, each filter keeping its intensity; a Pro
 * filter is fetched and previewed too, but kept from an unpaid user's save.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterEditorFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private fun openFilter(activity: EditActivity) = openTool(activity, MenuType.MENU_FILTER) as FilterEditorFragment

    /** Taps the filter list's item at [position] (0 is no filter), as a user picks a filter. */
    private fun pick(filter: FilterEditorFragment, position: Int) {
        val list = filter.mBinding.filterRecyclerView
        idleUntil { list.findViewHolderForAdapterPosition(position)?.itemView?.let(::hasLabel) == true }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    @Test
    fun chosenFilterIsFetchedAndApplied() {
        val filter = openFilter(openEditor(Color.GRAY))
        val item = filter.viewModel.filterList[1]
        pick(filter, 1)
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
        val filter = openFilter(openEditor(Color.GRAY))
        assertSame(filter.viewModel.firstFilter, filter.viewModel.filterLiveData.value)
        val item = filter.viewModel.filterList[1]
        pick(filter, 1)
        idleUntil { filter.viewModel.filterLiveData.value === item }
        val seekBar = filter.mBinding.seekBar
        assertEquals(seekBar.maxProgress, seekBar.progress)
        drag(seekBar, 0.99f, 0.5f, 0.5f, 0.5f)
        val chosen = seekBar.progress
        assertTrue(chosen in 1 until seekBar.maxProgress)
        pick(filter, 0)
        pick(filter, 1)
        idleUntil { filter.viewModel.filterLiveData.value === item }
        assertEquals(chosen, seekBar.progress)
    }

    @Test
    fun aTappedProFilterIsDownloadedAndPreviewedAndApplySendsAnUnpaidUserToTheProPageAndSavesNothing() {
        val activity = openEditor(Color.GRAY)
        val filter = openFilter(activity)
        // The served Pro filter, in a group of its own (a first group's filters are free); the served config leaves
        // the free-today switch off, so it is no free pick today. A fresh device has no table of it.
        val position = filter.viewModel.filterList.indexOfFirst { it.filterInfo.elementName == "Mono01" }
        val pro = filter.viewModel.filterList[position].filterInfo
        assertFalse(File(pro.downloadItemFilePath).exists())
        pick(filter, position)
        idleUntil { filter.viewModel.filterLiveData.value?.filterInfo == pro }
        assertTrue(File(pro.downloadItemFilePath).length() > 0)
        assertEquals(pro.lutUri, (filter.mBinding.image.pipeline.filter as LookupFilter).path)
        tap(shownText(filter.requireView(), context().getString(R.string.layout_apply)))

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, intent.component!!.className)
        assertEquals("Filter", intent.getStringExtra("entrance"))
        assertEquals(0, activity.viewModel.currentIndex.value)
    }

    @Test
    fun applyTappedAgainWhileTheSaveRunsSavesOnce() {
        val activity = openEditor(Color.GRAY)
        val filter = openFilter(activity)
        // No filter: the look-up table's shaders are not readable on the test host, so only it is saved here.
        pick(filter, 0)
        // A second tap on Apply a second and a half after the first, before the first save has ended (the save
        // button lies above the loading overlay).
        val apply = shownText(filter.requireView(), context().getString(R.string.layout_apply))
        apply.performClick()
        Thread.sleep(1500)
        apply.performClick()
        idleUntil { activity.viewModel.currentIndex.value == 2 }
        assertEquals(1, activity.viewModel.currentIndex.value)
    }

    @Test
    fun aTilesDownloadRingIsRedrawnWithEachProgressUpdate() {
        val filter = openFilter(openEditor(Color.GRAY))
        val list = filter.mBinding.filterRecyclerView
        idleUntil { list.findViewHolderForAdapterPosition(1)?.itemView?.let(::hasLabel) == true }
        val tile = drawn(list.findViewHolderForAdapterPosition(1)!!.itemView).filterIsInstance<EditorFilterView>().single()
        val ring = drawn(tile).filterIsInstance<CircleProgress>().single()
        // A download under way reports 10%, then 60% while its ring is already shown.
        tile.setDownloadProgress(10)
        idleUntil { ring.isShown }
        shadowOf(ring).clearWasInvalidated()
        tile.setDownloadProgress(60)
        idleUntil { shadowOf(ring).wasInvalidated() }
        assertTrue(shadowOf(ring).wasInvalidated())
        assertEquals(60, ring.progress)
    }
}
