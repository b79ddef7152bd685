package promo.freetoday

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.billing.BillingRepository
import app.editor.adapter.EffectViewHolder
import app.network.waitUntil
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openSticker
import com.elmerio.photoeditor.tap
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule
import sparkle.config.ConfigDecryptor
import sparkle.config.ConfigLoader
import sparkle.config.ConfigParser
import sparkle.config.JsonConfig
import java.time.Duration

/**
 * The "free today" badge: shown for three seconds to a user who is not Pro while the remote switch is on, when one Pro
 * element of each catalogue is free for the day.
 */
@RunWith(RobolectricTestRunner::class)
class FreeTodayHelperTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    private lateinit var config: JsonConfig

    @Before
    fun switchedOn() {
        // The served config, fetched as the app starts, would replace a config set before it came.
        waitUntil { ConfigLoader.config.getString("fingerprint").let { it.isNotEmpty() && it != "bundled" } }
        config = ConfigLoader.config
        ConfigLoader.config = JsonConfig(listOf(JSONObject(
            """{"ProductDataExtend": {"Subscription": {"ProFree": {"Enable": true}}}}""")))
    }

    @After
    fun restore() {
        ConfigLoader.config = config
        BillingRepository.getInstance().vipLiveData.value = false
    }

    /** The badge on a shown screen: a view not attached to a window never runs its delayed hiding. */
    private fun badge(): ViewDataBinding {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(activity), R.layout.free_today_check_view, null, false)
        activity.setContentView(binding.root)
        shadowOf(Looper.getMainLooper()).idle()
        return binding
    }

    @Test
    fun badgeShowsForThreeSecondsOncePerKind() {
        val binding = badge()
        FreeTodayHelper.showCheckBadge("filters", binding)
        assertEquals(View.VISIBLE, binding.root.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, binding.root.visibility)

        FreeTodayHelper.showCheckBadge("filters", binding)
        assertEquals(View.GONE, binding.root.visibility)
    }

    @Test
    fun proUserOrSwitchOffShowsNoBadge() {
        BillingRepository.getInstance().vipLiveData.value = true
        val binding = badge()
        FreeTodayHelper.showCheckBadge("fonts", binding)
        assertEquals(View.GONE, binding.root.visibility)

        BillingRepository.getInstance().vipLiveData.value = false
        ConfigLoader.config = config
        FreeTodayHelper.showCheckBadge("fonts", binding)
        assertEquals(View.GONE, binding.root.visibility)
    }

    /**
     * The switch on in the app's own config, whose one Pro sticker is then today's pick: the editor's sticker page
     * shows the pick's free-today badge, and a tap places it on the picture with no Pro page.
     */
    @Test
    fun todaysPickOfTheProStickersIsFreeAndShowsItsBadge() {
        val file = RuntimeEnvironment.getApplication().assets.open("sparkle_config.dat").use(ConfigDecryptor::decryptConfig)
        file.getJSONObject("config").getJSONObject("ProductDataExtend").getJSONObject("Subscription")
            .put("ProFree", JSONObject().put("Enable", true))
        ConfigLoader.config = ConfigParser.parseConfig(file)
        val activity = openEditor(Color.WHITE)
        // The group "Heart", after "Dot": its title row, then its Pro sticker.
        val (page, holder) = openSticker(activity, 3)
        val pick = holder as EffectViewHolder<*>
        assertTrue(pick.effectView.mBinding.imgFreeToday.isShown)
        tap(pick.itemView)

        idleUntil { page.binding.shapeContainer.shapes.size == 1 }
        assertEquals(1, page.binding.shapeContainer.shapes.size)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
