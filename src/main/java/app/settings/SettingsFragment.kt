/*
 * Hosts the settings list and turns taps on its rows into actions: web pages, the restore and
 * purchase flows, the sign-out dialog, the login dialog and a config-version toast.
 * onActivityCreated gives both lists the one adapter and starts the observers. Pro-state changes
 * update the view model and rebuild the list, user-info changes rebuild it with the sign-in or
 * logout row, and each non-empty list goes into the adapter. A "CONFIG_CHANGED" broadcast also
 * rebuilds the list. Taps pass through onItemClick, which throttles them and routes rows by url
 * before onSettingClick dispatches on the row's category.
 */
package app.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseBindingFragment
import app.billing.BillingRepository
import app.collage.ClickThrottle
import app.community.flurry.CommunityFlurryData
import app.databinding.FragmentSettingsBinding
import app.di.MarkerComponent
import app.editor.adapter.ItemAdapter
import app.settings.item.SettingDataItem
import app.settings.item.SettingItem
import app.settings.item.SettingSignItem
import app.ui.login.LoginDialogFragment
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.community.repository.UserInfo
import com.elmerio.photoeditor.ui.web.WebViewActivity
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import mobi.elmerio.ads.core.utils.SystemUtil
import photoeditor.collage.maker.photo.editor.R
import sparkle.config.ConfigLoader
import android.widget.Toast
import app.analytics.AnalyticsLogger
import ad.logging.AdLogger

class SettingsFragment : BaseBindingFragment<FragmentSettingsBinding>(), MarkerComponent, FlexibleAdapter.OnItemClickListener {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: SettingViewModel by viewModels { viewModelFactory }
    lateinit var flurryData: CommunityFlurryData
    lateinit var liveUserInfo: LiveData<UserInfo>
    val settingsAdapter = ItemAdapter<IFlexible<*>>(ArrayList())
    /**
     * SettingsLogoutListener reads this flag and clears it, so a second sign-out confirmation does
     * nothing.
     */
    var isLoggedIn = true
    private val configChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Uses refreshSettingList, so the list it publishes has no sign-in or logout row until
            // the next user-info change.
            viewModel.refreshSettingList()
        }
    }

    /**
     * Set when the feedback row opens; onResume logs the submit event on the next resume and then
     * clears the flag.
     */
    private var feedbackPending:Boolean = false

    override fun onBindView(contentView: View, savedInstanceState: Bundle?) {
        binding.setBrushItem(this)
        binding.setBrushModel(viewModel)
        settingsAdapter.addListener(this)
        // Paired with the unregister in onDestroyView, so the receiver lives only as long as the
        // view.
        requireContext().registerReceiver(configChangedReceiver, IntentFilter("CONFIG_CHANGED"))
    }

    fun onSettingClick(itemData: SettingDataItem) {
        val setting = itemData.configType
        if (setting != null) {
            // This first when only logs analytics for four names; the navigation happens in the
            // second when below.
            when(itemData.configType?.name){
                "facebookfansgroup" ->{
                    trackSettingOperation("facebookgroup")
                }
                "privacy" ->{
                    trackSettingOperation("privacy")
                }
                "feedback" ->{
                    feedbackPending = true
                    trackSettingOperation("feedback")
                }
                "terms" ->{
                    trackSettingOperation("trems")
                }
            }
        }

        // Rows with no category stop here without doing anything.
        val configType = setting ?: return
        when(configType.name){
            "facebookfansgroup"->{
                val activity = activity!!
                val url = itemData.url
                // The row url is embedded as the href of a deep link. The intent starts only when
                // a resolved activity's package name contains the checked package. Otherwise, or
                // if starting it throws, the url opens in WebViewActivity.
                val uri: Uri = Uri.parse("fb://facewebmodal/f?href=$url")
                val i = Intent(Intent.ACTION_VIEW, uri)
                val list: List<ResolveInfo> = activity.packageManager.queryIntentActivities(i, 0)
                val fbApp = list.firstOrNull { it.activityInfo.packageName.contains("com.facebook.katana") }
                if (fbApp != null) {
                    try {
                        startActivity(i)
                    } catch (e: Exception) {
                        WebViewActivity.launch(activity, url)
                    }
                } else {
                    WebViewActivity.launch(activity, url)
                }
            }
            "logout" ->{
                trackSettingOperation("sign_out")
                val context = context!!
                // The dialog can't be cancelled, so it closes only through YES or CANCEL; YES
                // hands off to SettingsLogoutListener.
                AlertDialog.Builder(context)
                    .setMessage("Are you sure you want to sign out?")
                    .setCancelable(false)
                    .setPositiveButton("YES", SettingsLogoutListener(this))
                    .setNegativeButton("CANCEL") { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
            }
            "super_pro" ->{
                AnalyticsLogger.logEvent("super_pro_click", mapOf("type" to "click"))
                BillingRepository.getInstance().launchBillingFlow2(activity!!, "photoeditora.buyredeemcode.once4999", this, 0){
                    // Only a SUCCESS result logs the success event; other results are ignored.
                    if (it == BillingRepository.PurchaseResult.SUCCESS){
                        AnalyticsLogger.logEvent("super_pro_click", mapOf("type" to "success"))
                    }
                }
            }
            "version" ->{
                ConfigLoader.waitForConfig()
                var commitSha = ConfigLoader.getConfig().getString("commitsha")
                // substring(0..6) takes an inclusive range, so it keeps seven characters, for
                // example "a1b2c3d4e5" becomes "a1b2c3d". Shorter values show "none", and a
                // missing "commitsha" throws at the !!.
                if (commitSha!!.length >= 7) {
                    commitSha = commitSha.substring(0..6)
                } else {
                    commitSha = "none"
                }
                Toast.makeText(requireContext(), "Config version: $commitSha", Toast.LENGTH_SHORT).show()
            }
            else ->{
                // Privacy, feedback, terms and any other config rows end up here, opening the row
                // url in WebViewActivity with the row's needMargin flag.
                val activity = activity!!
                val url = itemData.url
                WebViewActivity.launch(activity, url,itemData.needMargin)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }

    override fun onItemClick(view: View, i: Int): Boolean {
        // Ignore clicks that follow the previous one within 500 ms
        val itemDelay = if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 500) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
            false
        } else {
            true
        }
        if (itemDelay) {
            return true
        }
        val item = settingsAdapter.getItem(i)
        when (item) {
            is SettingItem -> {
                val itemData = item.settingDataItem
                // The restore row starts a restore. Logout and promo rows have empty urls, so they
                // fall into the empty branch and reach onSettingClick through the category checks
                // below. Version and config rows go through else.
                when (itemData.url) {
                    "restore://" -> {
                        trackSettingOperation("restore")
                        BillingRepository.getInstance().restore(this)
                    }
                    "" -> {
                    }
                    else -> {
                        onSettingClick(itemData)
                    }
                }
                if (itemData.configType?.name == "logout"){
                    onSettingClick(itemData)
                }
                if (itemData.configType?.name == "super_pro"){
                    onSettingClick(itemData)
                }
            }
            is SettingSignItem -> {
                trackSettingOperation("sign_up")
                // The sign-up row opens the login dialog and tags the login upload params with
                // "settings".
                LoginDialogFragment().show(childFragmentManager,"")
                AnalyticsLogger.logEvent("sign_up_page_show", mapOf("from" to "settings"))
                flurryData.setLoginUploadParams("settings")
            }
        }

        return true
    }

     fun trackSettingOperation(operate: String) {
        AnalyticsLogger.logEvent("settings_operation_click", mapOf("operate" to operate))
    }

    fun trackProClick(){
        AnalyticsLogger.logEvent("Total_Pro_Year_Click", hashMapOf("entrance" to "Settings"))
        AnalyticsLogger.logEvent("Settings_Pro_Click")
        AdLogger.logEvent("pro_settings_card_click")
    }

    fun finishActivity() {
        activity?.finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.listB.apply {
            val itemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
            // Both lists get the same divider drawable and share the same adapter.
            itemDecoration.setDrawable(resources.getDrawable(R.drawable.setting_divider))
            addItemDecoration(itemDecoration)
            adapter = settingsAdapter
        }
        binding.listA.apply {
            val itemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
            itemDecoration.setDrawable(resources.getDrawable(R.drawable.setting_divider))
            addItemDecoration(itemDecoration)
            adapter = settingsAdapter
        }
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this){
            // The pro flag is written first so that refreshSettingList builds with it, adding or
            // dropping the restore and promo rows.
            viewModel.proState.value = it
            viewModel.refreshSettingList()
        }

        viewModel.settingItems.observe(this){
            // Empty lists are ignored, so the adapter keeps its previous rows.
            if (it.isNotEmpty()){
                settingsAdapter.updateDataSet(it)
            }
        }

        liveUserInfo.observe(this) {userInfo ->
            Log.d("SettingsFragment", "onActivityCreated: $userInfo")
            // Each user-info emission rebuilds the list with the sign-in or logout row for that
            // login state.
            viewModel.uploadSettingList(userInfo.isLogin)
        }

        binding.actionButton.setOnClickListener {
            AnalyticsLogger.logEvent("Total_Pro_Year_Click", hashMapOf("entrance" to "Settings"))
            AnalyticsLogger.logEvent("Settings_Pro_Click")
            trackProClick()
            activity?.let { BillingActivity.startBilling(it, BillingActivity.Companion.Entrance.Settings2) }
        }

        // The card-show event is logged only when the user isn't vip or super pro at the moment
        // onActivityCreated runs.
        if (BillingRepository.getInstance().vipOrSuperProLiveData.value != true){
            AdLogger.logEvent("pro_settings_card_show")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(configChangedReceiver)
    }

    override fun onResume() {
        super.onResume()
        if (feedbackPending){
            // The device string is the model and the app version name, joined by a comma.
            val deviceModel = Build.MODEL +","+ SystemUtil.loadAppVersionName()
            AnalyticsLogger.logEvent("settings_feedback_submit", hashMapOf("device" to deviceModel))
            feedbackPending = false
        }
    }

    companion object {
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
