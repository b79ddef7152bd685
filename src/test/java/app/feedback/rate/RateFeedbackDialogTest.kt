package app.feedback.rate

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.home
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.photo
import com.elmerio.photoeditor.edit.shown
import com.elmerio.photoeditor.edit.useConfig
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R

/**
 * Rating after a save, shown with the saved picture over the editor as the save page shows it: a fan is sent to the
 * store page, an unhappy user picks reasons and sends them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class RateFeedbackDialogTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var restoreConfig: () -> Unit
    private lateinit var editor: EditActivity

    @Before
    fun show() {
        restoreConfig = useConfig("""{"Survey": {"RateFeedback": {"Options": ["Too slow", "Too many ads"], "Other": "Something else"}}}""")
        editor = openEditor(photo("mine.png", Color.rgb(220, 120, 40)))
        RateFeedbackDialog.show(editor.supportFragmentManager, shown(home(editor)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun restore() = restoreConfig()

    private fun dialog() = editor.supportFragmentManager.findFragmentByTag("rate") as RateFeedbackDialog?

    private fun root() = dialog()!!.requireView()

    @Test
    fun aFanIsSentToTheStorePage() {
        screenshot(root(), "rate")
        tap(shownText(root(), app.getString(R.string.layout_rate_like)))
        screenshot(root(), "rate-five-stars")
        tap(shownText(root(), app.getString(R.string.layout_rate_five_confirm)))
        val store = shadowOf(app).nextStartedActivity ?: shadowOf(editor).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // No store app under Robolectric: the Play website opens instead of the details page.
        assertTrue(store.dataString!!.startsWith("https://play.google.com/"))
        assertNull(dialog())
    }

    @Test
    fun anUnhappyUserPicksReasonsAndSendsThem() {
        tap(shownText(root(), app.getString(R.string.layout_rate_dislike)))
        val page = dialog()!!.feedbackBinding
        assertFalse(page.tvHint.isEnabled)
        assertEquals(3, page.guide.adapter!!.itemCount)
        screenshot(root(), "rate-feedback")

        tap(shownText(root(), "Too slow"))
        assertEquals(setOf("Too slow"), dialog()!!.selectedFlurries)
        assertTrue(page.tvHint.isEnabled)
        // The last reason opens a box for the user's own words.
        assertEquals(View.GONE, page.editText.visibility)
        tap(shownText(root(), "Something else"))
        assertTrue(page.editText.isShown)

        tap(shownText(root(), app.getString(R.string.layout_submit)))
        assertNull(dialog())
    }
}
