package app.tormefen

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.elmerio.photoeditor.push.PushReceiver
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.tormefen.TormeFenActivity
import com.elmerio.photoeditor.tormefen.TormeFenItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule
import java.time.Duration

/** TormeFen as its daily notification opens it: picking a side counts the vote, and the guide steps on to its end. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class TormeFenVotingTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The running app gets the TormeFen notification's tap, which opens home and then TormeFen above it. */
    private fun openFromNotification(): TormeFenActivity {
        startApp()
        shadowOf(app).clearNextStartedActivities()
        PushReceiver().onReceive(app, Intent().putExtra("push_target", "tormefen"))
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val tormeFen = started.single { it.component?.className == TormeFenActivity::class.java.name }
        return Robolectric.buildActivity(TormeFenActivity::class.java, tormeFen).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun page(activity: TormeFenActivity, index: Int) =
        activity.supportFragmentManager.fragments.filterIsInstance<TormeFenFragment>()
            .single { it.requireArguments().getInt("index_key") == index }.requireView()

    @Test
    fun pickingASideCountsTheVoteAndTheGuideEndsWithLetsGo() {
        val activity = openFromNotification()
        val model = ViewModelProvider(activity)[GuideViewModel::class.java]
        assertEquals(1, model.guideStep.value)
        val page = page(activity, 0)
        screenshot(page, "tormefen-guide")
        val votes = page.findViewById<TextView>(R.id.votes_text)
        assertEquals("${TormeFenItem.GUIDE_ITEM.votes} votes", votes.text.toString())

        tap(page.findViewById(R.id.iv_left))
        assertEquals(GuideViewModel.SelectState.SELECT_LEFT, model.getSelectStateAt(0).value)
        assertEquals("${TormeFenItem.GUIDE_ITEM.votes + 1} votes", votes.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        assertEquals(2, model.guideStep.value)
        screenshot(page, "tormefen-voted")

        tap(shownText(page, app.getString(R.string.layout_lets_go)))
        assertEquals(0, model.guideStep.value)
        assertEquals(1, model.position.value)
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
