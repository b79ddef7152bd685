package app.feedback.rate

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.ui.save.EditSaveFragment
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.save.SavePhotoActivity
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
 * Rating after a save, as the save page asks for it with the saved picture: a fan is sent to the store page, an
 * unhappy user picks reasons and sends them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class RateFeedbackDialogTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var page: EditSaveFragment

    /** The user's photo, opened from the picker in the editor and saved with the editor's Save. */
    @Before
    fun save() {
        val editor = openEditor(Color.rgb(220, 120, 40))
        tap(shownText(editor.window.decorView, context().getString(R.string.layout_save)))
        val save = follow(editor, SavePhotoActivity::class.java)
        page = (save.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as EditSaveFragment
        idleUntil { dialog() != null }
    }

    private fun dialog() = page.childFragmentManager.findFragmentByTag("rate") as RateFeedbackDialog?

    private fun root() = dialog()!!.requireView()

    @Test
    fun aFanIsSentToTheStorePage() {
        screenshot(root(), "rate")
        tap(shownText(root(), app.getString(R.string.layout_rate_like)))
        screenshot(root(), "rate-five-stars")
        tap(shownText(root(), app.getString(R.string.layout_rate_five_confirm)))
        val store = shadowOf(app).nextStartedActivity ?: shadowOf(page.requireActivity()).nextStartedActivity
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
