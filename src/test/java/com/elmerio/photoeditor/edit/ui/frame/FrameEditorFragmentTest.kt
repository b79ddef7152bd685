package com.elmerio.photoeditor.edit.ui.frame

import android.graphics.Color
import android.os.Looper
import app.databinding.HomeEditorBaseBinding
import app.edit.frame.model.FrameDetailFragment
import app.edit.frame.model.FrameEffectData
import app.editor.adapter.EditorMenuItem
import app.editor.adapter.ItemAdapter
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.bean.FrameInfo
import com.elmerio.photoeditor.edit.current
import com.elmerio.photoeditor.edit.home
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.photo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import com.elmerio.photoeditor.edit.useConfig
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import app.databinding.FrameEditorBinding

/** A colour frame chosen in the frame list reaches the picture's GL filter as its border colour. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FrameEditorFragmentTest {

    private lateinit var restoreConfig: () -> Unit

    @Before
    fun catalogue() {
        restoreConfig = useConfig("""{"Frame": [{"Name": "Ring01", "ShowName": "Ring"}],
            "FrameGroup": [{"Name": "Ring", "ShowName": "Ring", "FrameList": ["Ring01"]}],
            "FrameShow": {"editFrameGroup": ["Ring"]}}""")
    }

    @After
    fun loadedConfig() = restoreConfig()

    @Test
    fun colourFrameBecomesTheBorderFilter() {
        val activity = openEditor(photo("frame.png", Color.GRAY))
        val home = home(activity)
        val menu = (home.binding as HomeEditorBaseBinding).menuRecyclerView.adapter as ItemAdapter<*>
        home.onItemClick(home.requireView(), (0 until menu.itemCount).first { (menu.getItem(it) as EditorMenuItem).editorMenu.type == MenuType.MENU_FRAME })
        shadowOf(Looper.getMainLooper()).idle()
        val page = current(activity) as FrameEditorFragment
        val list = page.childFragmentManager.findFragmentByTag("detail") as FrameDetailFragment

        // As the colour row does on a click.
        val data = FrameEffectData(FrameInfo("#FF0000", "#FF0000", "Color"), 3, 0)
        data.colorItem = ColorItemData(Color.RED, "#FF0000")
        FrameDetailFragment.applyFrame(list, data, "user_click")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Color.RED, page.defaultFilter.backgroundColor)
        assertEquals(3, page.selectedColorPosition)
        val image = (page.binding as FrameEditorBinding).showImg
        idleUntil { image.pipeline.filter === page.defaultFilter }
        assertSame(page.defaultFilter, image.pipeline.filter)
    }
}
