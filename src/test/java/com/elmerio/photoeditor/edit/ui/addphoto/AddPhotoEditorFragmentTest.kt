package com.elmerio.photoeditor.edit.ui.addphoto

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import app.databinding.HomeEditorBaseBinding
import app.editor.adapter.EditorMenuItem
import app.editor.adapter.ItemAdapter
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.current
import com.elmerio.photoeditor.edit.home
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.photo
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Add photo: the menu opens the picker, and the picked photo is laid over the picture as a movable layer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddPhotoEditorFragmentTest {

    @Test
    fun pickedPhotoIsLaidOverThePicture() {
        val activity = openEditor(photo("base.png", Color.WHITE))
        val home = home(activity)
        val menu = (home.binding as HomeEditorBaseBinding).menuRecyclerView.adapter as ItemAdapter<*>
        home.onItemClick(home.requireView(), (0 until menu.itemCount).first { (menu.getItem(it) as EditorMenuItem).editorMenu.type == MenuType.MENU_ADD_PHOTO })
        idleUntil { current(activity) is AddPhotoEditorFragment }
        val page = current(activity) as AddPhotoEditorFragment

        assertEquals(PhotoPickActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val picked = Uri.fromFile(File(photo("over.png", Color.BLUE)))
        // The picker's answer, as the fragment gets it back under its request code.
        page.onActivityResult(103, Activity.RESULT_OK, Intent().putExtra("key_file_get_pic_uri", picked))
        idleUntil { page.stickerFilterMap.isNotEmpty() }
        assertEquals(1, page.stickerFilterMap.size)

        // Its GL layer is the picture's filter (the encrypted shaders are not readable on the test host, so drawing
        // stops there).
        idleUntil { page.mBinding.showImg.pipeline.filter === page.stickerFilterMap.values.single() }
        assertSame(page.stickerFilterMap.values.single(), page.mBinding.showImg.pipeline.filter)
    }
}
