package app.dialog.editdiscard

import android.os.Looper
import app.dialog.unlock.DialogShareUtils
import com.elmerio.photoeditor.openPicker
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/** The survey after a discarded edit, over the photo picker as its return shows it: reasons are picked and sent, then it rests for a day. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class EditDiscardDialogTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun survey() {
        DialogShareUtils.putBoolean("pref_key_edit_discard_dialog_has_show", false)
    }

    @Test
    fun reasonsAreSentAndTheSurveyRestsADay() {
        assertTrue(DialogShareUtils.shouldShowDiscardDialog(true))
        val picker = openPicker()
        // Shown as the picker's onResume shows it after a discarded default collage.
        val dialog = EditDiscardDialog()
        dialog.show(picker.supportFragmentManager, "discard")
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireView()
        assertFalse(dialog.binding.titleText.isEnabled)

        // "Other reasons" opens the served reasons, one of which is picked.
        tap(shownText(root, app.getString(R.string.layout_discard_other)))
        assertTrue(dialog.binding.listView.isShown)
        tap(shownText(root, "Too hard"))
        assertTrue(dialog.binding.titleText.isEnabled)
        screenshot(root, "edit-discard")
        tap(shownText(root, app.getString(R.string.layout_submit)))

        assertFalse(dialog.isAdded)
        assertTrue(DialogShareUtils.hasShownDiscardDialog())
        assertFalse(DialogShareUtils.shouldShowDiscardDialog(true))
        DialogShareUtils.putLong("pref_key_edit_discard_dialog_has_show_time", System.currentTimeMillis() - 25 * 3600 * 1000L)
        assertTrue(DialogShareUtils.shouldShowDiscardDialog(true))
        assertFalse(DialogShareUtils.shouldShowDiscardDialog(false))
    }
}
