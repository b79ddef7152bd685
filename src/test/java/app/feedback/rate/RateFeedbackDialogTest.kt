package app.feedback.rate

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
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
import photoeditor.collage.maker.photo.editor.R
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig

/** Rating after a save: a fan is sent to the store page, an unhappy user picks reasons and sends them. */
@RunWith(RobolectricTestRunner::class)
class RateFeedbackDialogTest {
    private lateinit var config: JsonConfig
    private lateinit var activity: FragmentActivity

    @Before
    fun show() {
        ConfigLoader.waitForConfig()
        config = ConfigLoader.config
        ConfigLoader.config = JsonConfig(listOf(JSONObject(
            """{"Survey": {"RateFeedback": {"Options": ["Too slow", "Too many ads"], "Other": "Something else"}}}""")))
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RateFeedbackDialog.show(activity.supportFragmentManager, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun restoreConfig() {
        ConfigLoader.config = config
    }

    private fun dialog() = activity.supportFragmentManager.findFragmentByTag("rate") as RateFeedbackDialog?

    private fun click(id: Int) {
        dialog()!!.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun likeLeadsToTheStorePage() {
        click(R.id.btn_confirm)
        click(R.id.btn_confirm)
        val store = shadowOf(activity.application).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // No store app under Robolectric: the Play website opens instead of the details page.
        assertTrue(store.dataString!!.startsWith("https://play.google.com/"))
        assertEquals(null, dialog())
    }

    @Test
    fun dislikeAsksForReasonsAndSendsThem() {
        click(R.id.btn_nope)
        val page = dialog()!!.feedbackBinding
        assertFalse(page.tvHint.isEnabled)
        val list = page.guide
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(setOf("Too slow"), dialog()!!.selectedFlurries)
        assertTrue(page.tvHint.isEnabled)
        page.tvHint.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, dialog())
    }
}
