/*
 * Base for the home template list screens: creates the shared HomeTemplateViewModel, holds the
 * adapter and item lists that subclasses fill, and turns clicks on templates, the pro banner, the
 * pro icon and settings into screen launches plus analytics events. onCreate must run before a
 * subclass reads viewModel. Subclasses call reportTemplateShown with adapter positions to log
 * impressions. Click and impression events share the same status and order rules, drawn from
 * StatsHelper and TemplateDataManager.
 */
package app.collage.template

import app.analytics.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseBindingFragment
import app.bitmap.DiversionUtils
import app.bitmap.StatsHelper
import app.bitmap.TemplateShowState
import app.community.mode.HomeTemplateViewModel
import app.editor.adapter.ItemAdapter
import app.template.TemplateDataManager
import app.template.ui.TemplateClickListener
import app.template.ui.TemplateProvider
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.edit.bean.TemplateInfo
import com.elmerio.photoeditor.ui.setting.SettingActivity
import com.elmerio.photoeditor.ui.template.TemplateActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseTemplateFragment<T : ViewDataBinding> : BaseBindingFragment<T>(), TemplateClickListener {

    /**
     * Assigned only in onCreate, so reading it earlier, for example in a field initializer, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HomeTemplateViewModel

    /**
     * Subclasses attach this adapter to their RecyclerView, and reportTemplateShown looks up items
     * by the same adapter positions.
     */
    val itemAdapter = ItemAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>(ArrayList())

    var items: ArrayList<eu.davidea.flexibleadapter.items.IFlexible<*>> = ArrayList()

    val templates: ArrayList<TemplateInfo> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = activity!!.application

        // The fragment's arguments become the default values of the view model's SavedStateHandle,
        // and the fragment is the saved-state owner.
        val savedStateViewModelFactory = SavedStateViewModelFactory(application, this, arguments)
        viewModel = ViewModelProvider(this, savedStateViewModelFactory).get(HomeTemplateViewModel::class.java)
    }

    override fun getPageName() = "templates_page"

    /**
     * A plain tap opens the editor in "photo" mode, while onProClick below opens it in "try" mode;
     * both log the same event with a different click_mode.
     */
    override fun onTemplateClick(templateInfo: TemplateInfo) {
        TemplateActivity.launch(activity!!, templateInfo.elementName, "photo")
        AnalyticsLogger.logEvent("homepage_template_click", buildClickParams(templateInfo).plus("click_mode" to "pic"))
        AnalyticsLogger.logEvent("homepage_click", mapOf("from" to "photo"))
    }

    override fun onProClick(templateInfo: TemplateInfo) {
        TemplateActivity.launch(activity!!, templateInfo.elementName, "try")
        AnalyticsLogger.logEvent("homepage_template_click", buildClickParams(templateInfo).plus("click_mode" to "trynow"))
        AnalyticsLogger.logEvent("homepage_click", mapOf("from" to "try"))
    }

    /**
     * order is "random" once the template list has been reordered and "fix" otherwise, and mode is
     * always "small". Callers add click_mode with plus, which returns a new map.
     */
    fun buildClickParams(templateInfo: TemplateInfo): Map<String, String> {
        val name = templateInfo.elementName
        val status: String = StatsHelper.INSTANCE.getTemplateShowFlag(templateInfo, TemplateShowState.TEMPLATE_CLICK)
        val order: String = if (TemplateDataManager.isTemplateListChanged) "random" else "fix"
        return mapOf(
            "name" to name,
            "status" to status,
            "order" to order,
            "mode" to "small"
        )
    }

    /**
     * index is a raw adapter position, so non-template rows such as headers are skipped and
     * "number" counts those rows too.
     */
    open fun reportTemplateShown(index: Int) {
        val item = itemAdapter.getItem(index)
        if (item is TemplateProvider) {
            val template = item.templateInfo
            val status = StatsHelper.INSTANCE.getTemplateShowFlag(template, TemplateShowState.TEMPLATE_SHOW)
            val order = if (TemplateDataManager.isTemplateListChanged) "random" else "fix"
            val name = template.elementName
            AnalyticsLogger.logEvent(
                "homepage_template_show",
                mapOf(
                    "status" to status,
                    "order" to order,
                    "name" to name,
                    "number" to index.toString()
                )
            )
        }
    }

    fun onProBannerClick() {
        AnalyticsLogger.logEvent("homepage_click", mapOf("from" to "pro_banner"))
        AnalyticsLogger.logEvent("pro_banner_click")
        BillingActivity.startBilling(activity!!, BillingActivity.Companion.Entrance.HomeFloat)
    }

    fun onProIconClick() {
        BillingActivity.startBilling(activity!!, BillingActivity.Companion.Entrance.HomeIcon)
    }

    fun onSettingClick() {
        AnalyticsLogger.logEvent("settings_button_click")
        AnalyticsLogger.logEvent("homepage_click", mapOf("from" to "settings"))
        startActivity(Intent(activity, SettingActivity::class.java))
        // Runs on the main thread after the settings screen is requested, in a standalone scope
        // that the fragment's lifecycle does not cancel.
        CoroutineScope(Dispatchers.Main).launch {
            PhotoApplication.getSharedComponent()
            DiversionUtils.noOp()
        }
    }

}
