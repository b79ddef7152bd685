package app.dialog.exitsurvey

import android.os.Looper
import app.collage.template.TemplateFeedFragment
import app.community.mode.HomeAbFragment
import app.dialog.unlock.DialogShareUtils
import app.network.waitUntil
import com.elmerio.photoeditor.MainActivity
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerRule
import sparkle.config.ConfigLoader

/** The exit survey the server's config names: offered on home's first back press, its button opens the survey page. */
@RunWith(RobolectricTestRunner::class)
class ExitSurveyDialogTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    /** The system's back press on the home screen. */
    private fun back(home: MainActivity) {
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun survey(home: MainActivity): ExitSurveyDialog? {
        val tabs = home.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment
        val templates = tabs.childFragmentManager.findFragmentByTag("TEMPLATE") as TemplateFeedFragment
        return templates.childFragmentManager.findFragmentByTag("back") as ExitSurveyDialog?
    }

    @Test
    fun homeBackPressOffersTheServedSurveyOnce() {
        val home = startApp()
        waitUntil { ConfigLoader.config.getString("fingerprint") != "bundled" }
        back(home)
        val dialog = survey(home)!!
        assertFalse(home.isFinishing)
        assertEquals("Leaving already?", dialog.binding.rightContentText.text.toString())

        tap(dialog.binding.leftTitleText)
        val page = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://survey.example/exit", page.getStringExtra("intent_extra_url"))
        assertNull(survey(home))

        // Offered once: the next back press leaves the app.
        back(home)
        assertTrue(home.isFinishing)
    }

    @Test
    fun aSurveyTheConfigDoesNotNameIsNotOffered() {
        assertTrue(DialogShareUtils.shouldShowExitSurvey("App-Url"))
        assertFalse(DialogShareUtils.shouldShowExitSurvey("BeautyEdit-Url"))
    }
}
