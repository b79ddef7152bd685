package app.dialog.editdiscard

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.dialog.unlock.DialogShareUtils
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

/** The survey after a discarded edit: reasons are picked and sent, then it rests for a day. */
@RunWith(RobolectricTestRunner::class)
class EditDiscardDialogTest {
    private lateinit var config: JsonConfig

    @Before
    fun survey() {
        ConfigLoader.waitForConfig()
        config = ConfigLoader.config
        ConfigLoader.config = JsonConfig(listOf(JSONObject(
            """{"Survey": {"DiscardReason": {"Content": "Why?", "Options": ["Too hard", "Not what I wanted"]}}}""")))
        DialogShareUtils.putBoolean("pref_key_edit_discard_dialog_has_show", false)
    }

    @After
    fun restoreConfig() {
        ConfigLoader.config = config
    }

    @Test
    fun reasonsAreSentAndTheSurveyRestsADay() {
        assertTrue(DialogShareUtils.shouldShowDiscardDialog(true))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = EditDiscardDialog()
        dialog.show(activity.supportFragmentManager, "discard")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, dialog.adapter.itemCount)
        assertFalse(dialog.binding.titleText.isEnabled)

        dialog.onItemClick(null, 0)
        dialog.onOptionToggled(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.binding.titleText.isEnabled)
        dialog.binding.titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isAdded)
        assertTrue(DialogShareUtils.hasShownDiscardDialog())
        assertFalse(DialogShareUtils.shouldShowDiscardDialog(true))
        DialogShareUtils.putLong("pref_key_edit_discard_dialog_has_show_time", System.currentTimeMillis() - 25 * 3600 * 1000L)
        assertTrue(DialogShareUtils.shouldShowDiscardDialog(true))
        assertFalse(DialogShareUtils.shouldShowDiscardDialog(false))
    }
}
