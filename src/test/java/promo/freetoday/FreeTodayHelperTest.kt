package promo.freetoday

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventStore
import app.billing.BillingRepository
import app.collage.filter.LookupFilter
import app.editor.adapter.EffectViewHolder
import app.editor.adapter.FilterItem
import app.editor.menu.MenuType
import app.network.waitUntil
import app.template.FilterCatalog
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openSticker
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.ui.filter.FilterEditorFragment
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
import server.PhotoServer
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
        // The served config, fetched as the app starts, would replace a config set before it came, and so would a
        // second fetch, which the app's coming to the foreground asks for until the first one's time is stored.
        waitUntil { ConfigLoader.config.getString("fingerprint").let { it.isNotEmpty() && it != "bundled" } }
        waitUntil { ConfigLoader::class.java.getDeclaredField("lastFetchTime").apply { isAccessible = true }.getLong(null) > 0 }
        config = ConfigLoader.config
        ConfigLoader.config = JsonConfig(listOf(JSONObject(
            """{"ProductDataExtend": {"Subscription": {"ProFree": {"Enable": true}}}}""")))
    }

    @After
    fun restore() {
        ConfigLoader.config = config
        BillingRepository.getInstance().vipLiveData.value = false
    }

    /**
     * The switch on in the app's own config, whose Pro filter Cool01 leaves the free first group for Mono's, beside
     * the Pro filter Mono01, so that one of the two is today's pick.
     */
    private fun ownConfig() {
        val file = RuntimeEnvironment.getApplication().assets.open("sparkle_config.dat").use(ConfigDecryptor::decryptConfig)
        val own = file.getJSONObject("config")
        own.getJSONObject("ProductDataExtend").getJSONObject("Subscription").put("ProFree", JSONObject().put("Enable", true))
        own.getJSONArray("FilterGroup").getJSONObject(0).put("FilterList", JSONArray(listOf("Warm01")))
        own.getJSONArray("FilterGroup").getJSONObject(1).put("FilterList", JSONArray(listOf("Cool01", "Mono01")))
        ConfigLoader.config = ConfigParser.parseConfig(file)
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
        // The fit page's kind: no test here opens that page (a page shows its kind's badge once, as it opens).
        val binding = badge()
        FreeTodayHelper.showCheckBadge("fits", binding)
        assertEquals(View.VISIBLE, binding.root.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, binding.root.visibility)

        FreeTodayHelper.showCheckBadge("fits", binding)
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
        ownConfig()
        val activity = openEditor(Color.WHITE)
        // The group "Heart", after "Dot": its title row, then its Pro sticker; Dot's sticker (row 1) is free.
        val (page, holder) = openSticker(activity, 3)
        val pick = holder as EffectViewHolder<*>
        assertTrue(pick.effectView.mBinding.imgFreeToday.isShown)
        val dot = (pick.itemView.parent as RecyclerView).findViewHolderForAdapterPosition(1) as EffectViewHolder<*>
        assertFalse(dot.effectView.mBinding.imgFreeToday.isShown)
        tap(pick.itemView)

        idleUntil { page.binding.shapeContainer.shapes.size == 1 }
        assertEquals(1, page.binding.shapeContainer.shapes.size)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * The own config's filter list shows the badge on the row of today's pick alone; Apply on that filter goes on to
     * save the photo with it, logged as a free save of a Pro filter, while Apply on the other Pro filter opens the Pro
     * page and saves nothing.
     */
    @Test
    fun todaysPickOfTheProFiltersShowsTheBadgeAloneAndIsSaved() {
        ownConfig()
        val activity = openEditor(Color.GRAY)
        // A fresh device: a tap fetches each Pro filter's table from the server.
        val pro = FilterCatalog.instance.let { it.expandGroup(it.editGroups[1]) }
        val filter = openTool(activity, MenuType.MENU_FILTER) as FilterEditorFragment
        val pick = badgedRows(filter).single()
        assertTrue(pick.filterInfo in pro)
        val other = filter.viewModel.filterList.single { it.filterInfo in pro && it !== pick }

        choose(filter, other)
        tap(shownText(filter.requireView(), context().getString(R.string.layout_apply)))
        assertEquals(BillingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(0, activity.viewModel.currentIndex.value)

        // The save goes on to capture the picture through the pick's table (the encrypted shaders are not readable on
        // the test host, so the capture stops there), with no unlock dialog or Pro page.
        choose(filter, pick)
        tap(shownText(filter.requireView(), context().getString(R.string.layout_apply)))
        waitUntil { "feature_save_pro_freetoday_click" in loggedEvents(server.server) }
        assertEquals(pick.filterInfo.lutUri, (filter.mBinding.image.pipeline.filter as LookupFilter).path)
        assertNull(activity.supportFragmentManager.findFragmentByTag("unlock"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

/** Taps [item]'s row of the filter list and waits until the filter page has chosen it. */
private fun choose(filter: FilterEditorFragment, item: FilterItem) {
    tap(filter.mBinding.filterRecyclerView.findViewHolderForAdapterPosition(filter.viewModel.indexOfFilter(item))!!.itemView)
    idleUntil { filter.viewModel.filterLiveData.value === item }
    assertSame(item, filter.viewModel.filterLiveData.value)
}

/** The filters whose rows show the free-today badge (its border or its picture), once every row is laid out. */
private fun badgedRows(filter: FilterEditorFragment): List<FilterItem> {
    val list = filter.mBinding.filterRecyclerView
    val items = filter.viewModel.filterList
    idleUntil { items.indices.all { list.findViewHolderForAdapterPosition(it)?.itemView?.let(::hasLabel) == true } }
    return items.filterIndexed { position, _ ->
        val badge = (list.findViewHolderForAdapterPosition(position) as EffectViewHolder<*>).effectView.mBinding
        badge.imgFreeToday.isShown || badge.freeTodayView.isShown
    }
}

/** The names of the events logged so far: those still in the app's store and those the server has received. */
private fun loggedEvents(server: PhotoServer): List<String> =
    EventStore.queryEvents(-1).map { it.eventName } +
        server.eventBatches.toList().flatMap { it.getAsJsonArray("events") }.map { it.asJsonObject.get("event_name").asString }

/** With the served config, whose free-today switch is off, no row of the filter list shows the free-today badge. */
@RunWith(RobolectricTestRunner::class)
class FreeTodayServedConfigTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    @Test
    fun noFilterShowsTheBadge() {
        val filter = openTool(openEditor(Color.GRAY), MenuType.MENU_FILTER) as FilterEditorFragment
        assertEquals(emptyList<FilterItem>(), badgedRows(filter))
    }
}
