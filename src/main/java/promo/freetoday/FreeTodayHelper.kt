/*
 * Decides whether to flash a "free today" check badge on an effects panel and logs the matching
 * pro click. The badge shows only when the user is neither VIP nor super pro, the remote flag
 * ProductDataExtend/Subscription/ProFree/Enable is true, the lazy date check found a new calendar
 * day, and that type has not been shown yet in this process. The date check reads and saves
 * through MmkvPreferences, built from the default MMKV store and the older shared preferences. The
 * show, showTip, hide and hideTip aliases lead to showCheckBadge or markTipShown.
 */
package promo.freetoday

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.analytics.AnalyticsLogger
import app.billing.BillingRepository
import app.prefs.MmkvPreferences
import com.elmerio.photoeditor.PhotoApplication
import com.tencent.mmkv.MMKV
import mobi.elmerio.ads.core.utils.SharedPreferencesHelper
import photoeditor.collage.maker.photo.editor.R
import sparkle.config.ConfigLoader
import java.util.Calendar

object FreeTodayHelper {
    private val dateKey = "free_today_date"

    /**
     * Lives only in memory, so every type can show its badge again after a process restart.
     */
    private val shownTypes = mutableMapOf<String, Boolean>()

    // true when today's date was not stored yet; stores it on that check
    private val freeTodayEnabled: Boolean by lazy {
        // Being lazy, the date is compared and written only once per process, and the result stays
        // cached even if the process outlives midnight.
        val oldStore = SharedPreferencesHelper.getSharedPreferences(PhotoApplication.instance)
        val newStore = MMKV.defaultMMKV()
        val defaultPreferences = MmkvPreferences.DefaultPreferences(oldStore, "SPHelper", false)
        val prefs = MmkvPreferences(newStore, defaultPreferences)
        var enabled = false
        // The empty default means the first run on a device always differs from today and enables
        // the badge.
        val savedDate = prefs.getString(dateKey, "")
        val today = todayString
        if (savedDate != today) {
            enabled = true
            prefs.edit().putString(dateKey, today).apply()
        }
        enabled
    }

    private val todayString: String
        get() {
            val cal = Calendar.getInstance()
            // Calendar.MONTH is zero-based, hence the added 1; the fields are not zero-padded, so
            // month index 2 is written as 3.
            return "${cal.get(Calendar.YEAR)}-${(cal.get(Calendar.MONTH) + 1)}-${cal.get(Calendar.DATE)}"
        }

    fun showCheckBadge(type: String, mBinding: ViewDataBinding) {
        // A null value counts as not subscribed.
        if (BillingRepository.getInstance().vipOrSuperProLiveData.value == true)
            return
        // The || short-circuits, so freeTodayEnabled, and with it the date write, is evaluated
        // only once the remote config allows the feature.
        if (!isEnabledByRemoteConfig() || !freeTodayEnabled)
            return
        if (shownTypes[type] == true)
            return
        val checkView: TextView = mBinding.root.findViewById(R.id.tv_check)
        checkView.visibility = View.VISIBLE
        if (type == "stickers") {
            val rotate: Drawable = mBinding.root.resources.getDrawable(R.drawable.ic_free_today_more_rotate)
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // intrinsic size first.
            rotate.setBounds(0, 0, rotate.intrinsicWidth, rotate.intrinsicHeight)
            checkView.setCompoundDrawables(null, null, rotate, null)
        }
        // The badge hides itself 3000 ms after it is shown.
        checkView.postDelayed({
            checkView.visibility = View.GONE
        }, 3000)
        // Runs the view's click listener if it has one.
        checkView.callOnClick()
        shownTypes[type] = true
    }

    fun isEnabledByRemoteConfig(): Boolean {
        // Called before the config is read, so that the read happens after
        // ConfigLoader.waitForConfig returns.
        ConfigLoader.waitForConfig()

        return ConfigLoader.config
            .getObject("ProductDataExtend")
            .getObject("Subscription")
            .getObject("ProFree")
            .getBoolean("Enable")
    }

    fun trackProClick(type: String) {
        val page = "check_pro_freetoday"
        // After the replace, the event name is "check_pro_freetoday_click".
        val button = "xxx_click"
        AnalyticsLogger.logEvent(
            button.replace("xxx", page),
            mapOf(
                "effects_type" to type
            )
        )
    }

    /** The free-today tip is the check badge. */
    fun showTip(type: String, mBinding: ViewDataBinding) = showCheckBadge(type, mBinding)

    /** Records the type's tip as seen, so it does not show again while the process lives. */
    fun markTipShown(type: String) {
        shownTypes[type] = true
    }

    /**
     * Marks the type as shown without touching any view, so a visible badge still waits for its
     * delayed hide.
     */
    fun hideTip(type: String) = markTipShown(type)

    fun show(type: String, mBinding: ViewDataBinding) = showTip(type, mBinding)

    fun hide(type: String) = hideTip(type)

    /**
     * Java callers see this getter as instanceOf(); it returns the object itself.
     */
    @get:JvmName("instanceOf")
    val instance: FreeTodayHelper
        get() = this

    fun getInstance() = this

    /** Today's free elements are the ones the catalogues' free filter matches. */
    fun isFreeToday(element: app.template.ElementData) =
        app.template.CompositeElementFilter.INSTANCE.matches(element)
}
