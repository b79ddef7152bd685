package promo.freetoday

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.billing.BillingRepository
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import photoeditor.collage.maker.photo.editor.R
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig
import java.time.Duration

/** The "free today" badge: shown for three seconds to a user who is not Pro while the remote switch is on. */
@RunWith(RobolectricTestRunner::class)
class FreeTodayHelperTest {
    private lateinit var config: JsonConfig

    @Before
    fun switchedOn() {
        ConfigLoader.waitForConfig()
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
}
