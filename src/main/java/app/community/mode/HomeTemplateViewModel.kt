/*
 * Holds the home screen's UI state. It derives LiveData flags from the billing VIP stream, A/B
 * test values and remote config, and exposes them through getters that the screen observes. The
 * floating entry's visibility combines the VIP flag with a per-day dismissal stored in AppPrefs.
 * After closeFloat it stays hidden until today's day string no longer matches the stored one.
 * Gift-code and feed-test checks read remote config or optimizer values on demand, and
 * getTemplateItems builds the fixed feature row.
 */
package app.community.mode

import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.bitmap.AbTestManager
import app.bitmap.AbTestTopic
import app.bitmap.AppPrefs
import app.bitmap.getStringRes
import app.billing.BillingRepository
import app.community.personal.CombinedLiveData
import app.dialog.unlock.DialogShareUtils
import app.optimizer.Optimizer
import app.shape.ShapeStats
import app.template.TemplateDataManager
import app.template.ui.FeatureType
import app.template.ui.TemplateFeatureDataItem
import com.elmerio.photoeditor.edit.bean.TemplateInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import photoeditor.collage.maker.photo.editor.R
import sparkle.config.ConfigLoader

class HomeTemplateViewModel(val savedStateHandle: SavedStateHandle):ViewModel(){
    /**
     * True only while the user is not VIP and the float has not been closed today; a VIP value
     * that is still null counts as not VIP.
     */
    private val floatFilter: CombinedLiveData<Boolean, Boolean, Boolean>
    private val templateLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val proFloatTest:Int
    private val floatVisible:MutableLiveData<Boolean>
    private var shouldShowFloat:Boolean = true
    private val isVip: LiveData<Boolean>
    private val homeAbEnabled:LiveData<Boolean>
    private val questionnaireVisible = MutableLiveData(false)
    private val homeSearchEnabled = CommunityTestConfig.INSTANCE.isUsEnglish()
    /**
     * The initial value needs both the A/B test flag (default true) and homeSearchEnabled, which
     * is declared above so it is already set when this initializer runs.
     */
    private val homeSearchShown = MutableLiveData(
        AbTestManager.getBooleanValue(
            AbTestTopic.HomeSearchTest,
            AbTestTopic.HomeSearchTest.value,
            true
        ) && homeSearchEnabled
    )

    /**
     * Read once, on first use. The optimizer double is truncated by toInt, so 3.9 becomes group 3
     * and the default 1.0 gives group 1.
     */
    private val feedTestValue by lazy {
        val group = Optimizer.getDouble("theme-7rfi38p93", "all_template_feed_test", 1.0).toInt()
        Log.d("OptimizerResId", "getTemplateFeedTest: $group")
        group
    }

    init {
        // Builds the day key. On API N and up it uses the locale's default date format; below that
        // it joins year, month and day from Calendar, where the month is zero-based, so the third
        // month is written as 2. closeFloat must build the string the same way or this comparison
        // never matches.
        val todayDay = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SimpleDateFormat.getDateInstance()
                .format(Date())
        } else {
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR].toString() + "-" +
                    calendar[Calendar.MONTH] + "-" + calendar[Calendar.DAY_OF_MONTH]
        }
        // The float stays hidden for the rest of the day it was closed; on a new day the string
        // differs and the float shows again.
        shouldShowFloat = !TextUtils.equals(todayDay, AppPrefs.getString(PREF_HOME_FLOAT_CLOSE_DAY))
        isVip = Transformations.map(
            BillingRepository.getInstance().vipLiveData,
            Function { isVipOrPro: kotlin.Boolean -> isVipOrPro }
        )
        floatVisible = MutableLiveData(shouldShowFloat)
        // The test key is the topic value lowercased with the default locale, and the result falls
        // back to 1.
        proFloatTest=AbTestManager.getIntValue(AbTestTopic.IsProFloatShow,AbTestTopic.IsProFloatShow.value.lowercase(Locale.getDefault()), 1)
        floatFilter =  CombinedLiveData(
            isVip, floatVisible
        ) { isVip, floatVisible -> isVip != true && floatVisible == true }
        // Enabled only for non-VIP users while the community test is on, and recomputed each time
        // vipLiveData emits.
        homeAbEnabled = Transformations.map(
            BillingRepository.getInstance().vipLiveData
        ) { isVip -> !isVip && CommunityTestConfig.INSTANCE.isCommunityTestEnabled() }

        // Home live-sticker icon lookup, created lazily and not kept
        lazy {
            ConfigLoader.waitForConfig()
            ConfigLoader.config.getObject("CameraData").getObject("IconUrl").getString("HomeBratanix")
        }
    }
     fun isTemplatePro(templateInfo: TemplateInfo): Boolean {
        return TemplateDataManager.isLockedTemplate(templateInfo)
    }

    //关闭悬浮入口
     fun closeFloat() {
         // Stores today's day string first, then sets floatVisible to false so floatFilter emits
         // false at once, and finally logs the close event.
         AppPrefs.putString(
            PREF_HOME_FLOAT_CLOSE_DAY,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SimpleDateFormat.getDateInstance().format(Date())
            } else {
                val calendar = Calendar.getInstance()
                calendar[Calendar.YEAR].toString() + "-" + calendar[Calendar.MONTH] + "-" + calendar[Calendar.DAY_OF_MONTH]
            }
        )
        floatVisible.value = false
        AnalyticsLogger.logEvent("home_pro_float_close")
    }

     fun getFloatFilter(): CombinedLiveData<Boolean, Boolean, Boolean> {
        return floatFilter
    }

    /** The home search input is open while the soft keyboard shows. */
    val searchVisible = MutableLiveData(false)

    /**
     * Reads the current value instead of observing it, so a value that is not yet known (null)
     * reads as false.
     */
    val isProUser: Boolean
        get() = BillingRepository.getInstance().vipLiveData.value == true

     fun getTemplateLoading(): MutableLiveData<Boolean> {
        return templateLoading
    }

    fun getCameraImagePath(): String? {
        // Null when the key was never saved in the handle.
        return savedStateHandle.get<String>("cameraImagePath")
    }

    fun getFeatureEnabled(): Boolean {
        ShapeStats.isFeatureEnabled()
        return true
    }

     fun getGiftCodeUrl(): String {
        // Calls waitForConfig before reading the URL from the gift_code_questionnaire config
        // object.
        ConfigLoader.waitForConfig()
        return ConfigLoader.config.getObject("gift_code_questionnaire").getString("gift_code_url")
    }

     fun getGiftCodeIcon(): String {
        ConfigLoader.waitForConfig()
        return ConfigLoader.config.getObject("gift_code_questionnaire").getString("gift_code_icon");
    }

     fun getHomeAbEnabled(): LiveData<Boolean> {
        return homeAbEnabled
    }

     fun getHomeSearchEnabled(): Boolean {
        return homeSearchEnabled
    }

     fun getHomeSearchShown(): MutableLiveData<Boolean> {
        return homeSearchShown
    }

     fun getProFloatTest(): Int {
        return proFloatTest
    }

     fun getQuestionnaireVisible(): MutableLiveData<Boolean> {
        return questionnaireVisible
    }

     fun getTemplateItems(): ArrayList<TemplateFeatureDataItem> {
        // Returns a new list on each call, in the fixed order Edit, Camera, Collage, Beauty,
        // Enhance, with labels resolved through getStringRes.
        return arrayListOf(
            TemplateFeatureDataItem(
                R.drawable.ic_template_edit,
                getStringRes(R.string.text_edit),
                FeatureType.Edit
            ),
            TemplateFeatureDataItem(
                R.drawable.ic_template_camera,
                getStringRes(R.string.text_camera),
                FeatureType.Camera
            ),
            TemplateFeatureDataItem(
                R.drawable.ic_template_collage,
                getStringRes(R.string.text_collage),
                FeatureType.Collage
            ),
            TemplateFeatureDataItem(
                R.drawable.ic_template_beauty,
                getStringRes(R.string.editor_text_beauty),
                FeatureType.Beauty
            ),
            TemplateFeatureDataItem(
                R.drawable.ic_template_enhance,
                getStringRes(R.string.text_enhance),
                FeatureType.Enhance
            )
        )
    }

     fun shouldShowGiftCode(): Boolean {
        // The checks short-circuit left to right, so an empty URL skips the icon lookup. The show
        // count passes at 0, 1 or 2 and fails from 3 on, and a recorded click hides the gift code
        // regardless of the count.
        return getGiftCodeUrl().isNotEmpty() && getGiftCodeIcon().isNotEmpty() && DialogShareUtils.getPrefs()
            .getInt("pref_template_gift_code_show_count", 0) <= 2 && !DialogShareUtils.getPrefs()
            .getBoolean("pref_template_gift_code_click", false)
            && CommunityTestConfig.INSTANCE.isUsRegion()
    }

     fun shouldShowPromo(): Boolean {
        CommunityTestConfig.INSTANCE.isAlwaysDisabled()
        return false
    }

     fun feedTestGroup():Boolean{
        // Only groups 3 and 4 count; the default group 1 and any other value give false.
        return feedTestValue == 3 || feedTestValue == 4
    }

    companion object {
        private const val PREF_HOME_FLOAT_CLOSE_DAY = "home_float_close_day"
    }
}
