package app.dialog.exitsurvey

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.dialog.unlock.DialogShareUtils
import com.elmerio.photoeditor.ui.web.WebViewActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig

/** The exit survey: its button opens the configured survey page, and the same survey is not offered again. */
@RunWith(RobolectricTestRunner::class)
class ExitSurveyDialogTest {
    private lateinit var config: JsonConfig

    @Before
    fun survey() {
        ConfigLoader.waitForConfig()
        config = ConfigLoader.config
        ConfigLoader.config = JsonConfig(listOf(JSONObject("""{"Survey": {"ExitSurvey": {"Title": "Leaving?",
            "Text": "Tell us why", "RightButton": "Take the survey", "App-Url": "https://survey.example/app"}}}""")))
        DialogShareUtils.putExitSurveyUrl("App-Url", "")
    }

    @After
    fun restoreConfig() {
        ConfigLoader.config = config
    }

    @Test
    fun surveyButtonOpensTheSurveyOnce() {
        assertTrue(DialogShareUtils.shouldShowExitSurvey("App-Url"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ExitSurveyDialog.newInstance("App-Url")
        dialog.show(activity.supportFragmentManager, "exit")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Take the survey", dialog.binding.leftTitleText.text.toString())

        dialog.binding.leftTitleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://survey.example/app", page.getStringExtra("intent_extra_url"))
        assertFalse(dialog.isAdded)
        assertFalse(DialogShareUtils.shouldShowExitSurvey("App-Url"))
    }

    @Test
    fun noSurveyConfiguredNoSurveyOffered() {
        assertFalse(DialogShareUtils.shouldShowExitSurvey("BeautyEdit-Url"))
    }
}
