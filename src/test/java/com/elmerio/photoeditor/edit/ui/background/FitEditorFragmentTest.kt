package com.elmerio.photoeditor.edit.ui.background

import android.graphics.Color
import app.editor.adapter2.FitGroupAdapter
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Fit and background: the picture is drawn over a chosen fill, which the save records by name. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FitEditorFragmentTest {

    @Test
    fun chosenFillIsTheBackgroundOfThePicture() {
        val activity = openEditor(Color.GRAY)
        val page = openTool(activity, MenuType.MENU_FIT) as FitEditorFragment

        // A tap on the "White" fill.
        val white = (0 until page.groupAdapter.itemCount).first { (page.groupAdapter.getItem(it) as? FitGroupAdapter)?.data?.name == "White" }
        val fills = page.mBinding.groupRecyclerView
        idleUntil { fills.findViewHolderForAdapterPosition(white) != null }
        tap(fills.findViewHolderForAdapterPosition(white)!!.itemView)
        idleUntil { page.groupAdapter.selectedPositions == listOf(white) }

        // The background filter draws the picture (the encrypted shaders are not readable on the test host, so
        // drawing stops there), and the fill is what the save records.
        idleUntil { page.mBinding.showImg.pipeline.filter === page.effectFilter }
        assertSame(page.effectFilter, page.mBinding.showImg.pipeline.filter)
        assertEquals("White", page.getFeatureOperations().single().name)
    }
}
