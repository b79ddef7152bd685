package com.elmerio.photoeditor.edit.ui.crop

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import app.editor.menu.MenuType
import app.editor.adapter.EditorMenuItem
import app.editor.adapter.ItemAdapter
import app.databinding.HomeEditorBaseBinding
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.current
import com.elmerio.photoeditor.edit.home
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The crop page opened from the editor's menu: a flip is saved as the next edit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropEditorFragmentTest {

    @Test
    fun flipIsSavedAsTheNextEdit() {
        // Red over blue.
        val file = File(context().filesDir, "halves.png")
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        for (x in 0 until 40) for (y in 0 until 30) photo.setPixel(x, y, if (y < 15) Color.RED else Color.BLUE)
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = openEditor(file.path)
        val home = home(activity)
        val menu = (home.binding as HomeEditorBaseBinding).menuRecyclerView.adapter as ItemAdapter<*>
        val crop = (0 until menu.itemCount).first { (menu.getItem(it) as EditorMenuItem).editorMenu.type == MenuType.MENU_CROP }
        home.onItemClick(home.requireView(), crop)
        shadowOf(Looper.getMainLooper()).idle()
        val page = current(activity) as CropEditorFragment

        page.onRotateItemClick(page.requireView(), 3)
        page.onShow()
        idleUntil { activity.viewModel.currentIndex.value == 1 }

        val flipped = activity.viewModel.currentBitmap.value!!
        assertEquals(1, activity.viewModel.currentIndex.value)
        assertEquals(Color.BLUE, flipped.getPixel(flipped.width / 2, 2))
        assertEquals(Color.RED, flipped.getPixel(flipped.width / 2, flipped.height - 3))
    }
}
