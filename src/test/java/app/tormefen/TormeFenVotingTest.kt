package app.tormefen

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.elmerio.photoeditor.tormefen.TormeFenActivity
import com.elmerio.photoeditor.tormefen.TormeFenItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import photoeditor.collage.maker.photo.editor.R
import java.time.Duration

/** TormeFen voting: picking a side counts the vote, and the guide steps on after the pick. */
@RunWith(RobolectricTestRunner::class)
class TormeFenVotingTest {

    @Test
    fun pickingASideCountsTheVoteAndStepsTheGuide() {
        val activity = Robolectric.buildActivity(TormeFenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val model = ViewModelProvider(activity)[GuideViewModel::class.java]
        assertEquals(1, model.guideStep.value)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TormeFenFragment>().first().requireView()
        assertEquals("${TormeFenItem.GUIDE_ITEM.votes} votes", page.findViewById<TextView>(R.id.votes_text).text.toString())

        page.findViewById<View>(R.id.iv_left).performClick()
        assertEquals(GuideViewModel.SelectState.SELECT_LEFT, model.getSelectStateAt(0).value)
        assertEquals("${TormeFenItem.GUIDE_ITEM.votes + 1} votes", page.findViewById<TextView>(R.id.votes_text).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        assertEquals(2, model.guideStep.value)
    }

    @Test
    fun finishedGuideIsRememberedAndBundledPicturesFollow() {
        val guide = GuideViewModel()
        guide.advanceGuideStep()
        guide.advanceGuideStep()
        assertEquals(0, guide.guideStep.value)

        val next = GuideViewModel()
        assertEquals(0, next.guideStep.value)
        val first = next.getItemAt(0)
        assertFalse(first == TormeFenItem.GUIDE_ITEM)
        assertEquals(true, first.itemId in setOf("tf001", "tf002"))
    }
}
