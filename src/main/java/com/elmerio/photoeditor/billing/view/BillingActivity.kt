/*
 * Opens a purchase screen whose content depends on the entrance string in its launch intent, and
 * its companion decides when to open that screen on app start. When the class loads, it compares
 * today's date with the stored open date; launchOnStartup then shows the screen once for
 * first-open countries, or records the date on a new day and shows the second-session page.
 * onCreate copies the intent extras into the view model, adds one fragment, and watches the
 * repository's VIP flag to show a success dialog. startPurchase and restorePurchase turn
 * repository results into callbacks, toasts and analytics events.
 */
package com.elmerio.photoeditor.billing.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.bitmap.ToastHelper
import app.billing.BillingRepository
import app.billing.BillingUtils
import app.billing.BillingViewModel
import app.billing2.BillingFeatureFragment
import app.billing2.BillingNewStylePage
import app.billing2.BillingPage
import app.billing2.BillingSuccessDialog
import app.databinding.SimpleFrameBinding
import app.dialog.unlock.DialogShareUtils
import app.prefs.MmkvPreferences
import app.analytics.AnalyticsLogger
import photoeditor.collage.maker.photo.editor.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BillingActivity : AppCompatActivity() {
    companion object {

        /**
         * Shared store for the last open date ("AppOpenDate") and the feature page counter
         * ("FeaturePageShow").
         */
        private val preferences = MmkvPreferences.create()

        /**
         * Set once when the class loads and cleared by launchOnStartup after it stores the date,
         * so later calls in the same process do not open the page again.
         */
        var isNewDay = true

        init {
            val lastOpenDate = preferences.getString("AppOpenDate", null)
            // The date string only needs to match what the same code stored earlier. On the pre-N
            // path Calendar.MONTH starts at zero, so the third month gives 2 in the middle field.
            val currentDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SimpleDateFormat.getDateInstance().format(Date())
            } else {
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                "${year}-${month}-${day}"
            }
            // TextUtils.equals is null-aware, so on first run a null stored date never equals
            // today's string and the result is true.
            isNewDay = !TextUtils.equals(currentDate, lastOpenDate)
        }

        /**
         * Checks run in order: the first-open-country session, then the cached-first-session early
         * exit, then the new-day page.
         */
        fun launchOnStartup(activity: Activity) {
            if (BillingUtils.isFirstOpenCountry) {
                // The flag is read as true and then cleared straight away, so only the first
                // launch reaches startBilling with mode 21.
                val isFirstSession = DialogShareUtils.getBoolean("pref_key_is_billing_first_session", true)
                Log.d("DialogShareUtils", "isBillingFirstSession: $isFirstSession")
                if (isFirstSession) {
                    DialogShareUtils.putBoolean("pref_key_is_billing_first_session", false)
                }
                if (isFirstSession) {
                    startBilling(activity, Entrance.FirstOpen,21)
                    return
                }
            }
            // An early return here skips the date write, so isNewDay stays true and a later call
            // can still reach the new-day branch.
            if (DialogShareUtils.isFirstSessionCached()) {
                return
            }
            if (isNewDay) {
                val currentDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    SimpleDateFormat.getDateInstance().format(Date())
                } else {
                    val calendar = Calendar.getInstance()
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH)
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    "${year}-${month}-${day}"
                }
                // The date is saved before the counter is checked, so each new day is used up even
                // after the counter reaches its limit.
                preferences.edit {
                    putString("AppOpenDate", currentDate)
                }
                isNewDay = false
                // The feature page is shown on a new day, at most twice in total
                val showCount = preferences.getInt("FeaturePageShow", 0)
                // Counter 0 shows the page and stores 1; 1 shows it and stores 2; 2 skips it, so
                // the page is shown at most twice in total.
                if (showCount < 2) {
                    // No mode extra is sent, so onCreate falls back to viewModel.mode.
                    activity.startActivity(Intent(activity, BillingActivity::class.java).apply {
                        putExtra("entrance", Entrance.SecondSession.name)
                    })
                    preferences.edit {
                        putInt("FeaturePageShow", showCount + 1)
                    }
                }
            }
        }

        /**
         * Returns BillingPage when BillingUtils.isVersionOk is true and BillingNewStylePage
         * otherwise, passing mode through unchanged; -1 is the default.
         */
        fun createFragment(entrance: String, mode: Int = -1): Fragment{
            return if(BillingUtils.isVersionOk) {
                BillingPage.newInstance(entrance, mode)
            } else {
                BillingNewStylePage.newInstance(entrance, mode)
            }
        }

        /**
         * Uses the extra keys that onCreate reads. The default mode of -1 makes onCreate use the
         * view model's mode.
         */
        fun startBilling(activity: Activity, entrance: Entrance, mode: Int = -1) {
            activity.startActivity(Intent(activity, BillingActivity::class.java).apply {
                putExtra("entrance", entrance.name)
                putExtra("key_billing_mode", mode)
            })
        }

        /**
         * The HashMap travels as a Serializable extra. After VIP status turns true, onCreate logs
         * an event named flurryName with these parameters.
         */
        fun startBillingWithFlurry(activity: Activity, entrance: Entrance, flurryName: String, flurryParameter: HashMap<String, String>) {
            activity.startActivity(Intent(activity, BillingActivity::class.java).apply {
                putExtra("entrance", entrance.name)
                putExtra("flurryName", flurryName)
                putExtra("flurryParameter", flurryParameter)
            })
        }

        /**
         * name is the value sent as the "entrance" extra and compared in onCreate and
         * onWindowFocusChanged. Each entry is a singleton object, so its mutable extras map is
         * shared by every use of that entrance.
         */
        sealed class Entrance(val name: String) {
            val extras = mutableMapOf<String, String>()

            object Filter: Entrance("Filter")
            object Sticker: Entrance("Sticker")
            object Text: Entrance("Text")
            object Adjust: Entrance("Adjust")
            object Glitch: Entrance("Glitch")
            object Size2: Entrance("Size")
            object Whiten: Entrance("Whiten")
            object Background: Entrance("Background")
            object Home: Entrance("Home")
            object RewardVideo: Entrance("Rewardvideo")
            object RewardVideoFilter: Entrance("Rewardvideo_Filter")
            object RewardVideoSticker: Entrance("Rewardvideo_Sticker")
            object RewardVideoFont: Entrance("Rewardvideo_Font")
            object RewardVideoFit: Entrance("Rewardvideo_Fit")
            object RewardVideoFrame: Entrance("Rewardvideo_Frame")
            object RewardVideoGlitch: Entrance("Rewardvideo_Glitch")
            object None: Entrance("none")
            object FilterRecommendation: Entrance("FilterRecommendation")
            object GlitchRecommendation: Entrance("GlitchRecommendation")
            object HomeFloat: Entrance("home-float")
            object HomeIcon: Entrance("home-icon")
            object Template : Entrance("Template")
            object SecondSession : Entrance("second_session")
            object Settings2 : Entrance("settings")
            object FirstOpen : Entrance("firstopen")
            object Cutout : Entrance("Cutout")
            object Enhance : Entrance("enhance")
        }
    }

    val viewModel by viewModels<BillingViewModel>()

    /**
     * complete is called exactly once for every result; only SUCCESS passes true.
     */
    fun startPurchase(sku: String, complete: (success: Boolean)->Unit) {
        BillingRepository.getInstance().launchBillingFlow(this, sku, this) {
            when (it) {
                BillingRepository.PurchaseResult.INTERNAL_ERROR -> {
                    complete(false)
                    Toast.makeText(
                        baseContext,
                        R.string.subscribe_purchase_failed,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

                BillingRepository.PurchaseResult.SUCCESS -> {
                    complete(true)
                    // Month is checked before year, so "year_month" counts as "Month". An sku such
                    // as "pro.lifetime" gives type "pro" and the parameter key "pro_entrance".
                    val type = if (sku.contains("month")) "Month" else if (sku.contains("year")) "Year" else sku.substringBefore(".")
                    AnalyticsLogger.logEvent("Join_Pro_Successfully",
                        mapOf(
                            "Type" to type,
                            "${type.lowercase(Locale.getDefault())}_entrance" to viewModel.source
                        )
                    )
                }

                else -> complete(false)
            }
        }
    }

    /**
     * INTERNAL_ERROR, USER_ERROR and SUCCESS each show their own toast; any other result is
     * ignored without feedback.
     */
    fun restorePurchase() {
        BillingRepository.getInstance().restore(this) {
            when (it) {
                BillingRepository.PurchaseResult.INTERNAL_ERROR -> {
                    ToastHelper.INSTANCE.showToast(R.string.subscribe_restore_inter_error)
                }
                BillingRepository.PurchaseResult.USER_ERROR -> {
                    ToastHelper.INSTANCE.showToast(R.string.subscribe_restore_no_sku)
                }
                BillingRepository.PurchaseResult.SUCCESS -> {
                    ToastHelper.INSTANCE.showToast(R.string.subscribe_restore_success)
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<SimpleFrameBinding>(this, R.layout.activity_billing)

        // Becomes an empty string when the activity was started without an entrance, so it matches
        // no Entrance name below.
        viewModel.source = intent.getStringExtra("entrance").orEmpty()
        viewModel.productId = intent.getStringExtra("flurryName")
        // Null when the extra is absent; then the later analytics call logs an empty map.
        viewModel.productInfo = intent.getSerializableExtra("flurryParameter") as HashMap<String, String>?

        val mode = intent.getIntExtra("key_billing_mode", -1).run {
            // A missing extra reads as -1, and any negative value falls back to the view model's
            // mode.
            if (this < 0) viewModel.mode
            else this
        }

        // The two recommendation entrances get the feature fragment. Every other entrance gets the
        // trial-style page when shouldShowTrial() is true and BillingPage otherwise.
        val fragment = when {
            viewModel.source == Entrance.FilterRecommendation.name -> BillingFeatureFragment()
            viewModel.source == Entrance.GlitchRecommendation.name -> BillingFeatureFragment()
            else -> {
                val source = viewModel.source
                when {
                    viewModel.shouldShowTrial() -> BillingNewStylePage.newInstance(source, mode)
                    else -> BillingPage.newInstance(source, mode)
                }
            }
        }

        // On recreation the fragment manager restores the existing fragment, so the instance built
        // above is only added on first creation, which avoids a duplicate page.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        }

        // LiveData delivers its current value to a new observer, so a user who is already VIP may
        // see the dialog as soon as the screen opens.
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this, Observer<Boolean> { isVip ->
            if (isVip) {
                BillingSuccessDialog().also { dialog ->
                    dialog.setDismissListener(object : DialogInterface.OnDismissListener {
                        override fun onDismiss(dialog: DialogInterface?) {
                        }
                    })
                    dialog.show(supportFragmentManager, "")
                }
                // Logs only when a flurryName extra was supplied, using the parameters sent with
                // it.
                viewModel.productId?.also { AnalyticsLogger.logEvent(it, viewModel.productInfo.orEmpty()) }
            }
        })
    }

    /**
     * Immersive flags are set again on every focus change because the system can reveal the bars.
     * Recommendation entrances keep the normal system bars.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (viewModel.source == Entrance.FilterRecommendation.name || viewModel.source == Entrance.GlitchRecommendation.name) {
            return
        }

        with(window) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }
}
