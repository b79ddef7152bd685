package com.elmerio.photoeditor.edit.ui.addphoto

import android.graphics.Color
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.main.PhotoPickFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Add photo: the menu opens the picker, and the picked photo is laid over the picture as a movable layer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddPhotoEditorFragmentTest {

    @Test
    fun pickedPhotoIsLaidOverThePicture() {
        val activity = openEditor(Color.WHITE)
        val page = openTool(activity, MenuType.MENU_ADD_PHOTO) as AddPhotoEditorFragment

        // The picker, opened for its answer: a tap on the device's photo returns it.
        val pick = shadowOf(activity).nextStartedActivity
        val picker = Robolectric.buildActivity(PhotoPickActivity::class.java, pick).setup().get()
        val grid = (picker.navHostFragment.childFragmentManager.primaryNavigationFragment as PhotoPickFragment).binding.recyclerView
        idleUntil { grid.findViewHolderForAdapterPosition(1)?.itemView?.let(::hasLabel) == true }
        tap(grid.findViewHolderForAdapterPosition(1)!!.itemView)
        shadowOf(activity).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idleUntil { page.stickerFilterMap.isNotEmpty() }
        assertEquals(1, page.stickerFilterMap.size)

        // Its GL layer is the picture's filter (the encrypted shaders are not readable on the test host, so drawing
        // stops there).
        idleUntil { page.mBinding.showImg.pipeline.filter === page.stickerFilterMap.values.single() }
        assertSame(page.stickerFilterMap.values.single(), page.mBinding.showImg.pipeline.filter)
    }
}
