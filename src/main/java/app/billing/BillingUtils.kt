/*
 * Chooses which subscription product the billing screen sells and decides first-open behaviour
 * from A/B test values, the version the app was first launched with, flags in the default MMKV
 * store, the SIM country and the device locale. The A/B values and isVersionOk are read once, when
 * the object is first touched, so they stay fixed for the process. productId, firstOpenMode and
 * isFirstOpenCountry are getters and are recomputed on each access. Version gating goes through
 * isVersionAtLeast and isVersionAbove, which both compare a given version string against
 * AppSession's first-launch version.
 */
package app.billing

import android.util.Log
import app.analytics.AnalyticsLogger
import app.bitmap.AbTestManager
import app.bitmap.AbTestTopic
import app.bitmap.GeometryUtils
import app.bitmap.Region
import app.gdpr.CountryCodeManager
import app.info.AppSession
import com.elmerio.photoeditor.PhotoApplication
import com.tencent.mmkv.MMKV

object BillingUtils {

    private const val TAG = "BillingUtils"
    private const val PREF_HAS_CHOSEN_SEVEN_TRAIL_CASE_THREE = "pref_has_chosen_seven_trail_case_three"
    private const val PREF_HAS_CHOSEN_SEVEN_TRAIL_CASE_FOUR = "pref_has_chosen_seven_trail_case_four"
    private const val PREF_HAS_CHOSEN_SEVEN_TRAIL_CASE_SIX = "pref_has_chosen_seven_trail_case_six"

    /**
     * Fixed at 1, so the legacy branch of productId always takes case 1.
     */
    val defaultCase = 1

    /**
     * Shared default MMKV instance, read for the per-case trial flags in the legacy productId
     * branch.
     */
    private val store = MMKV.defaultMMKV()

    private const val PRODUCTID_BASIC_3 = "year2999.7day.photoeditora.pro"
    private const val PRODUCTID_FIRST = "year2999.7day.photoeditora.pro.first"
    private const val PRODUCTID_NONFIRST = "year2999.7day.photoeditora.pro.nonfirst"
    private const val PRODUCTID_CUTOUT = "year2999.7day.photoeditora.pro.cutout"

    /**
     * Keyed by the lowercased topic value, with fallback 1; unknown values fall to the else arms
     * below.
     */
    val priceTestCase = AbTestManager.getIntValue(
            AbTestTopic.NewProPriceTest, AbTestTopic.NewProPriceTest.value.lowercase(), 1)
    /**
     * Same lookup for the older price topic, but the fallback is 0.
     */
    private val allPriceTestCase = AbTestManager.getIntValue(
            AbTestTopic.AllNewProPriceTest, AbTestTopic.AllNewProPriceTest.value.lowercase(), 0)

    private const val VERSION_1_6_9 = "1.6.9"
    private const val VERSION_1_8_0 = "1.8.0"
    private const val VERSION_1_8_5 = "1.8.5"

    /**
     * Evaluated once at object init; BillingViewModel.shouldShowTrial uses its negation.
     */
    val isVersionOk = isVersionAtLeast(VERSION_1_8_5)


    val buttonLabel: ButtonLabel = ButtonLabel.ContinueLabel

    val productId: String
        get() {
            // Outer split: first-launch versions that pass the 1.8.0 check use the A/B tables, all
            // others use the fixed defaultCase table.
            return if (isVersionAtLeast(VERSION_1_8_0)) {

                // Strict check, so a zero compare result for 1.6.9 sends control to the
                // allPriceTestCase table. Example: priceTestCase 3 yields the year2999 ".new" id,
                // while the fallback value 1 matches no arm and yields the year1999 ".new" id.
                if (isVersionAbove(VERSION_1_6_9)) {
                    when (priceTestCase) {
                        2 -> "photoeditora.pro.7dayfreetrial.year2499.new"
                        3 -> "photoeditora.pro.7dayfreetrial.year2999.new"
                        4 -> "photoeditora.pro.7dayfreetrial.year3999.new"
                        0 -> "photoeditora.pro.7dayfreetrial.year1499.new"
                        5 -> "photoeditora.pro.7freetrial.year1999"
                        else -> "photoeditora.pro.7dayfreetrial.year1999.new"
                    }
                } else {
                    when (allPriceTestCase) {
                        1 -> PRODUCTID_BASIC_3
                        2 -> "year3999.7day.photoeditora.pro"
                        3 -> "year4999.7day.photoeditora.pro"
                        4 -> "year5999.7day.photoeditora.pro"
                        0 -> "year1999.7day.photoeditora.pro"
                        else -> "photoeditora.pro.7dayfreetrial.year1999.new"
                    }
                }
            } else {
                Log.d(TAG, defaultCase.toString())
                when (defaultCase) {
                    1 -> PRODUCTID_BASIC_3
                    2 -> "year2999.7day.photoeditora.pro.case2"
                    // Cases 3 and 6 default their stored flag to false, while case 4 defaults to
                    // true, so an unset flag picks the 0day id in all three.
                    3 -> if (store.decodeBool(PREF_HAS_CHOSEN_SEVEN_TRAIL_CASE_THREE, false)) "year2999.7day.photoeditora.pro.case3" else "year2999.0day.photoeditora.pro.case3"
                    4 -> if (store.decodeBool(PREF_HAS_CHOSEN_SEVEN_TRAIL_CASE_FOUR, true)) "year2999.0day.photoeditora.pro.case4" else "year2999.7day.photoeditora.pro.case4"
                    5 -> PRODUCTID_CUTOUT
                    6 -> if (store.decodeBool(PREF_HAS_CHOSEN_SEVEN_TRAIL_CASE_SIX, false)) PRODUCTID_NONFIRST else "year2999.0day.photoeditora.pro.nonfirst"
                    else -> PRODUCTID_BASIC_3
                }
            }
        }


    val cutoutProductId: String
        get() = "year2999.0day.photoeditora.pro.cutout"

    val firstProductId: String
        get() = PRODUCTID_FIRST

    fun saveTrialChoice(isTrial: Boolean) {
        Log.d(TAG, "saveHasChosenTrail: ${store.decodeBool(PREF_HAS_CHOSEN_SEVEN_TRAIL_CASE_THREE, false)}")

    }

    /**
     * Returns 0 when the first-launch version passes the 1.8.0 check, which makes
     * isFirstOpenCountry false; otherwise it asks AbTestManager.
     */
    val firstOpenMode: Int
        get() = if (isVersionAtLeast(VERSION_1_8_0)) {
            Log.d(TAG, "isFirstOpenBillingPageMode: version is before version $VERSION_1_8_0")
            0
        } else {
            AbTestManager.getFirstOpenSubscribe()
        }

    /**
     * The region scan runs and logs before firstOpenMode is checked, so it runs even when the mode
     * is 0, and firstOpenMode is read twice per call.
     */
    val isFirstOpenCountry: Boolean
        get() = run {
            Log.d(TAG, "isFirstOpenBillingPageMode: type: $firstOpenMode")
            listOf<Region>(Region.UnitedStates, Region.UnitedKingdom, Region.France, Region.Germany,
                    Region.Italy, Region.Spain, Region.Australia, Region.Canada)
                    .any {
                        // A region matches only when its languageCode equals the SIM country code
                        // and its countryCode equals the locale language, both ignoring case.
                        val matches = it.languageCode.equals(CountryCodeManager.getSimCountryCode(), true) &&
                                PhotoApplication.instance.resources.configuration.locale.language.equals(it.countryCode, true)
                        if (matches) {
                            Log.d("LocalUtils", "isOneOfCountry: country : ${it.languageCode}  language:${it.countryCode}")
                        }
                        matches
                    }
        } && firstOpenMode != 0

    /**
     * Values outside 0 to 5 are reported as Case0.
     */
    fun trackPriceTestCase() {
        when (priceTestCase) {
            0 -> AnalyticsLogger.logEvent("New_Pro_Price_Test_Case0")
            1 -> AnalyticsLogger.logEvent("New_Pro_Price_Test_Case1")
            2 -> AnalyticsLogger.logEvent("New_Pro_Price_Test_Case2")
            3 -> AnalyticsLogger.logEvent("New_Pro_Price_Test_Case3")
            4 -> AnalyticsLogger.logEvent("New_Pro_Price_Test_Case4")
            5 -> AnalyticsLogger.logEvent("New_Pro_Price_Test_Case5")
            else -> AnalyticsLogger.logEvent("New_Pro_Price_Test_Case0")
        }
    }

    // Intentionally does nothing.
    fun initialize() {}

    /**
     *@param version 需要比较的版本字符串
     */
    fun isVersionAtLeast(version: String): Boolean {
        // True when compareVersions of the given version against the first-launch version returns
        // zero or more.
        return GeometryUtils.compareVersions(version, AppSession.getFirstLaunchVersion()) >= 0
    }

    /**
     * A null LiveData value, before the repository posts one, counts as not VIP.
     */
    fun isVip(): Boolean = BillingRepository.getInstance().vipLiveData.value == true

    /**
     * Strict counterpart of isVersionAtLeast, so a zero compare result gives false here.
     */
    fun isVersionAbove(version: String): Boolean {
        return GeometryUtils.compareVersions(version, AppSession.getFirstLaunchVersion()) > 0
    }

}
