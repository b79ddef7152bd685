package com.elmerio.photoeditor.edit.ui.addphoto

import android.graphics.Color
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.finishTo
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.tapNewestPhoto
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        val picker = follow(activity, PhotoPickActivity::class.java)
        tapNewestPhoto(picker)
        finishTo(picker, activity)
        idleUntil { page.stickerFilterMap.isNotEmpty() }
        assertEquals(1, page.stickerFilterMap.size)

        // Its GL layer is the picture's filter (the encrypted shaders are not readable on the test host, so drawing
        // stops there).
        idleUntil { page.mBinding.showImg.pipeline.filter === page.stickerFilterMap.values.single() }
        assertSame(page.stickerFilterMap.values.single(), page.mBinding.showImg.pipeline.filter)
    }
}
