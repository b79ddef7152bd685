/*
 * Runs the main photo-editing screen. It shows the current bitmap, lists feature buttons in a
 * horizontal menu, and turns each tap into a navigation action with a Bundle of arguments. The
 * shared EditViewModel holds the bitmap, the edit history, the modified flag and the entry-source
 * flags, and its bitmap observer redraws the image and can open one feature editor by itself,
 * once. The save path in onShow and the back path in onHide both read those flags to choose the
 * next screen, then log analytics and manage ad placements.
 */
package com.elmerio.photoeditor.edit.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Matrix
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.transition.Slide
import app.analytics.AnalyticsLogger
import app.analytics.ParamsBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import ad.logging.AdLogger
import ad.logging.AdPlacements
import app.optimizer.Optimizer
import com.elmerio.photoeditor.MainActivity
import app.databinding.HomeEditorBaseBinding
import app.editor.BaseEditorFragment
import com.elmerio.photoeditor.edit.EditActivity
import app.editor.EditorTag
import app.editor.adapter.EditorMenuItem
import app.editor.EditViewModel
import app.editor.home.FeatureMenuViewModel
import app.editor.home.CompareButtonListener
import app.editor.home.HomeEditorTouchHandler
import app.editor.adapter.ItemAdapter
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.ui.cutout.CutoutType
import com.elmerio.photoeditor.edit.ui.enhance.EnhanceActivity
import app.billing.BillingRepository
import app.collage.ClickThrottle
import app.community.mode.CommunityTestConfig
import app.template.TemplateDataManager
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.save.SaveInspirationActivity
import com.elmerio.photoeditor.ui.save.SavePhotoActivity
import app.bitmap.AbTestTopic
import app.bitmap.BitmapUtils
import app.bitmap.ScreenUtils
import app.bitmap.EffectAnalytics
import app.ui.widget.transform.ImageGestureController
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import mobi.elmerio.ads.core.controller.AdManager
import photoeditor.collage.maker.photo.editor.R

/**
 * Acts as the menu adapter's item click listener and is bound into its own layout as the data
 * variable, so layout expressions can reference this fragment's public members.
 */
class HomeEditorFragment : BaseEditorFragment<HomeEditorBaseBinding>(),
    FlexibleAdapter.OnItemClickListener, EditorTag {

    /**
     * Pixel width given to each menu cell. It is computed once in onBindView from the screen width
     * and is 0 before then.
     */
    private var itemWidth: Float = 0f

    /**
     * Set once a save is accepted in onShow and cleared in onResume. Together with ClickThrottle
     * it drops repeated save taps while this screen stays in front.
     */
    private var saveClickLocked = false

    /**
     * Built on the first back press that finds unsaved changes, then reused, so its click
     * listeners are attached only once.
     */
    var discardDialog: BottomSheetDialog? = null

    /**
     * Fragment-scoped through viewModels(), so the menu items outlive configuration changes.
     * menuViewModel below is only an alias for it.
     */
    private val menuViewModelOwner: FeatureMenuViewModel by viewModels()

    private val menuViewModel
        get() = menuViewModelOwner

    /**
     * Public view of the base class's editorViewModel, so the layout binding and objects that hold
     * this fragment can reach the shared editor state.
     */
    val viewModel: EditViewModel
        get() = editorViewModel

    /**
     * Starts with an empty list so the property is never null. onBindView replaces it with the
     * real menu.
     */
    private var menuAdapter = ItemAdapter<AbstractFlexibleItem<*>>(arrayListOf())
    /**
     * Copies the image view's matrix on first access, which happens in setupImageView. Later calls
     * reuse the same Matrix object instead of taking a new copy.
     */
    val imageMatrix: Matrix by lazy { Matrix(binding.showImg.imageMatrix) }
    val imageHelper = ImageGestureController()

    /**
     * Sizes the menu cells, wires the adapter, and hooks the bitmap observer and back handling.
     * Example: on a 1080 px screen with 8 items, each cell is 1080 / 5.5 ≈ 196 px, so five and a
     * half cells show and the rest scroll. With 4 items, each cell gets 270 px and the row fills
     * the width exactly.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.data = this
        binding.viewModel = viewModel
        this.itemWidth =
            ScreenUtils.screenWidth.toFloat() / if (menuViewModel.menuItems.size > 5) {
                5.5f
            } else {
                menuViewModel.menuItems.size.toFloat()
            }
        menuAdapter = ItemAdapter(menuViewModel.menuItems.map
            {
                EditorMenuItem(it).apply {
                    itemWidth = this@HomeEditorFragment.itemWidth.toInt()
                }
            }, this)
        binding.menuRecyclerView.adapter = menuAdapter
        menuAdapter.addListener(this)

        // When a feature editor must open by itself, the whole layout stays hidden until the first
        // bitmap arrives, so the home menu does not flash first.
        if (viewModel.autoRoute != null) {
            binding.root.visibility = View.GONE
        }

        // Runs on every bitmap emission. autoRoute is cleared before openFeatureEditor, so later
        // emissions, such as after undo, do not open that editor again.
        viewModel.currentBitmap.observe(this, Observer {
            val bitmap = it
            val menu = viewModel.autoRoute
            if (menu != null) {
                viewModel.autoRoute = null
                openFeatureEditor(menu)
                binding.root.visibility = View.VISIBLE
            }
            binding.showImg.setImageBitmap(bitmap)
            // Waits until the fragment is at least STARTED before applying the matrix and gesture
            // bindings to the image view.
            lifecycleScope.launchWhenStarted {
                setupImageView()
            }
        })
        // The system back press goes to onHide. The callback is tied to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onHide()
        }
        // On a return from the inspiration screen, the page-show events are skipped so this visit
        // is not counted a second time.
        val isBackFromInspiration = arguments?.getBoolean("is_back_from_inspiration", false) ?: false
        if (!isBackFromInspiration) {
            EffectAnalytics.logEvent(
                "edit_page_show",
                mapOf(
                    "from" to viewModel.flurryFrom,
                    "list" to FeatureMenuViewModel.getStringOrDefault(
                        AbTestTopic.TopicIDFeatureListTest,
                        "ListName",
                        "Default"
                    )
                )
            )
            AnalyticsLogger.logEvent("all_pic_edit", mapOf("dit_type" to "single"))
            Optimizer.pushTopicEvent("theme-7nfe7x0g1", "edit_page_show")
            Optimizer.pushAppEvent("editpage_showed")
        }
    }

    /**
     * Chooses the screen to open from editFrom. "home_camera" and "template_savepage" both bring
     * MainActivity forward with CLEAR_TOP, which removes the activities above it. An unmatched
     * value opens nothing, but the activity is still finished below.
     */
    fun exitEditor(isFromHome: Boolean) {
        Log.d(TAG, "onExit: ${viewModel.editFrom}")
        activity?.let { activity ->

            when (viewModel.editFrom) {
                "edit_photo" -> {
                    PhotoPickActivity.launch(
                        activity,
                        from = "edit",
                        flurryFrom = "edit photo"
                    )
                }
                "home_photo" -> {
                    PhotoPickActivity.launch(
                        activity,
                        from = "edit",
                        flurryFrom = "edit page"
                    )
                }
                "home_camera" -> {
                    startActivity(
                        Intent(
                            activity,
                            MainActivity::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                }
                "template_savepage" -> {
                    startActivity(
                        Intent(
                            activity,
                            MainActivity::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                }
                "enhance" -> {
                    EnhanceActivity.launch(activity, "save_page")
                }
            }
            // Runs after whichever branch matched: the interstitial placement is released and then
            // the edit activity finishes.
            AdManager.destroyAdPlacementByName(AdPlacements.interstitialPlacement.name)
            activity.finish()
        }
    }

    /**
     * Builds the navigation extras and arguments, logs the tap, routes to the feature, and only
     * then resets the image zoom and pan. Returning false tells the adapter not to activate the
     * clicked item.
     */
    override fun onItemClick(parent: View, position: Int): Boolean {
        val recyclerTransitionName = getString(R.string.recycler_transition_name)
        val extras = FragmentNavigatorExtras(
            binding.menuRecyclerView to recyclerTransitionName
        )
        // The cast holds because onBindView fills the adapter only with EditorMenuItem entries.
        val item = menuAdapter.getItem(position) as EditorMenuItem
        if (item.editorMenu.type == MenuType.MENU_GLITCH){
            Optimizer.pushTopicEvent("theme-7o17kqkq3", "glitch_button_click")
        }
        val menuActionId = getFeatureActionId(item.editorMenu.type)
        val bundle = Bundle()
        when (item.editorMenu.type) {
            MenuType.MENU_ADD_PHOTO -> {
                bundle.putString("from", "homeEditor")
            }
            // Portrait and spiral write the current bitmap to the cache and pass its path. The !!
            // requires a bitmap to be loaded before the tap.
            MenuType.MENU_PORTRAIT  -> {
                bundle.putString(
                    "extra_is_for_get_pic_path",
                    BitmapUtils.saveToCache(viewModel.currentBitmap.value!!)
                )
                bundle.putString(
                    "key_cutout_type",
                    CutoutType.Portrait.type
                )
            }
            MenuType.MENU_SPIRAL  -> {
                bundle.putString(
                    "extra_is_for_get_pic_path",
                    BitmapUtils.saveToCache(viewModel.currentBitmap.value!!)
                )
                bundle.putString(
                    "key_cutout_type",
                    CutoutType.Spiral.type
                )
                // Passes the first item of the first spiral group, or null when either list is
                // empty.
                bundle.putString(
                    "extra_template_name",
                    TemplateDataManager.sprialGroupList.firstOrNull()?.items?.firstOrNull()
                )
            }
            else -> {}
        }
        // Lowercases the label and strips its spaces, so "Add Photo" is logged as "addphoto".
        item.editorMenu.flurryString.lowercase().replace(" ", "").let { featureName ->
            EffectAnalytics.logEvent(
                "feature_button_click",
                mapOf("feature" to featureName)
                )

            // Comparing with true treats a null value, meaning status not yet known, as a non-pro
            // user.
            if (BillingRepository.getInstance().vipOrSuperProLiveData.value == true) {
                EffectAnalytics.logEvent(
                    "Pro_Users_Feature_Click",
                    mapOf("Feature" to item.editorMenu.flurryString))
            }

            if (viewModel.isPtuEdit) {

                EffectAnalytics.logEvent(
                    "ptu_edit_page_feature_click",
                    mapOf("feature" to featureName)
                )

            }
        }
        routeToEditor(menuActionId, bundle, args = extras)
        when (item.editorMenu.type) {
            MenuType.MENU_PORTRAIT -> {
                Optimizer.pushTopicEvent("theme-7nfe7x0g1", "cut_template_icon_click")
                AnalyticsLogger.logEvent("cut_template_icon_click")
            }
            MenuType.MENU_TEMPLATE -> {
                // The first template event is pushed only for the non-feed variant. The second is
                // pushed for every template tap.
                if (!viewModel.isFeedVariant) {
                    Optimizer.pushTopicEvent("theme-7nfe7x0g1", "all_template_icon_click")
                }
                Optimizer.pushTopicEvent("theme-7rfi38p93", "all_template_icon_click")
                AnalyticsLogger.logEvent("all_template_icon_click")
            }
            MenuType.MENU_SPIRAL -> {
                AnalyticsLogger.logEvent("spiral_template_icon_click")
            }
            else -> {}
        }

        resetImage()
        return false
    }

    /**
     * MENU_PORTRAIT and MENU_SPIRAL have no action of their own and keep the default portrait
     * action. The two template types also stamp viewModel.startTime, so every caller of this
     * method resets that timer for them. Example: MENU_TEMPLATE with isFeedVariant true leads to
     * the template list, and with false to the inspiration editor.
     */
    fun getFeatureActionId(featureType: MenuType): Int {
        var actionId = R.id.action_homeEditorFragment_to_inspirationPortraitFragment
        when (featureType) {
            MenuType.MENU_FILTER -> {
                actionId = R.id.action_homeEditorFragment_to_filterDetailFragment
            }
            MenuType.MENU_CROP -> {
                actionId = R.id.action_homeEditorFragment_to_cropEditorFragment
            }
            MenuType.MENU_ADJUST -> {
                actionId = R.id.action_homeEditorFragment_to_adjustEditorFragment
            }
            MenuType.MENU_BEAUTY -> {
                actionId = R.id.action_homeEditorFragment_to_beautyEditorFragment
            }
            MenuType.MENU_BLUR -> {
                actionId = R.id.action_homeEditorFragment_to_blurEditorFragment
            }
            MenuType.MENU_GLITCH -> {
                actionId = R.id.action_homeEditorFragment_to_glitchEditorFragment
            }
            MenuType.MENU_STICKER -> {
                actionId = R.id.action_homeEditorFragment_to_stickerEditorFragment
            }
            MenuType.MENU_TEXT -> {
                actionId = R.id.action_homeEditorFragment_to_textEditorFragment
            }
            MenuType.MENU_FIT -> {
                actionId = R.id.action_homeEditorFragment_to_backgroundEditorFragment
            }
            MenuType.MENU_ADD_PHOTO -> {
                actionId = R.id.action_homeEditorFragment_to_addPhotoEditorFragment
            }
            MenuType.MENU_TEMPLATE -> {
                viewModel.startTime = System.currentTimeMillis()
                actionId =
                    if (viewModel.isFeedVariant) R.id.action_homeEditorFragment_to_templateListEditorFragment
                    else R.id.action_homeEditorFragment_to_inspirationEditorFragment
            }
            MenuType.MENU_TEMPLATE_DETAIL -> {
                viewModel.startTime = System.currentTimeMillis()
                actionId = R.id.homeEditorFragment_to_templateDetailEditorFragment
            }
            MenuType.MENU_CUTOUT -> {
                actionId = R.id.action_homeEditorFragment_to_cutoutEditorFragment
            }
            MenuType.MENU_REMOVE -> {
                actionId = R.id.action_homeEditorFragment_to_paintEditorFragment
            }
            MenuType.MENU_FRAME -> {
                actionId = R.id.action_homeEditorFragment_to_borderEditorFragment
            }
            MenuType.MENU_BRUSH -> {
                actionId = R.id.action_homeEditorFragment_to_brushEditorFragment
            }
            MenuType.MENU_PORTRAIT -> {
                //actionId is initialized set default value
            }
            MenuType.MENU_SPIRAL -> {
            }
        }
        return actionId

    }

    /**
     * Logs the tap, then leaves the history step to the view model. clickOnRedo below works the
     * same way.
     */
    fun clickOnUndo() {
        EffectAnalytics.logEvent("undo_button_click")
        viewModel.undo()
    }

    fun clickOnRedo() {
        EffectAnalytics.logEvent("redo_button_click")
        viewModel.redo()
    }

    /**
     * MATRIX scale type makes the view draw with imageMatrix instead of fitting the bitmap itself.
     * The two gesture callbacks get fresh handler objects that hold this fragment.
     */
    fun setupImageView() {
        binding.showImg.scaleType = ImageView.ScaleType.MATRIX
        binding.showImg.imageMatrix = imageMatrix
        // A long press shows the original for comparison; the release shows the current bitmap again.
        imageHelper.bindGestures(binding.showImg, {
            CompareButtonListener(this).invoke(it)
        }, {
            HomeEditorTouchHandler(this).invoke(it)
        })
    }

    /**
     * Redraws the current bitmap and clears gesture state but, unlike resetImage, keeps the
     * helper's matrix. The !! requires a non-null bitmap.
     */
    fun showBitmap() {
        binding.showImg.setImageBitmap(viewModel.currentBitmap.value!!)
        imageHelper.reset()
    }

    /**
     * Clears gesture state, sets the helper's matrix back to identity and pushes it to the view,
     * which removes any zoom or pan.
     */
    fun resetImage() {
        imageHelper.reset()
        imageHelper.imageMatrix.reset()
        imageHelper.applyMatrix(binding.showImg)
    }

    /**
     * Adds a watermark only when the edit history contains "portrait" or "template", and only to
     * the bitmap being saved. The current and original bitmaps are passed without it. The file
     * type is png when the image has a cutout or transparency, otherwise jpg.
     */
    fun saveImage() {
        val features = viewModel.getEditTypes()
        var saveBitmap = viewModel.getCurrentBitmapInfo().saveBitmap!!
        if (features.contains("portrait") || features.contains("template")) {
            AnalyticsLogger.logEvent("watermark_apply", mapOf("from" to "edit"))
            saveBitmap = BitmapUtils.addWatermark(saveBitmap)
        }
        activity?.let {
            AdLogger.logEvent("edit_save_click")
            SavePhotoActivity.launchWithOrigins(
                it,
                viewModel.currentBitmap.value!!,
                viewModel.getOriginalBitmap(),
                saveBitmap,
                viewModel.flurryFrom,
                imageType = if (viewModel.hasCutoutOrAlpha()) "png" else "jpg"
            )
            // Clearing modified makes a later back press exit without the discard dialog. It runs
            // only when an activity is attached.
            viewModel.setModified(false)
        }
    }

    override fun onShow() {
        // A save within 10 seconds of the last accepted one counts as a fast click
        val isFastClick: Boolean
        // ClickThrottle.lastClickTime moves only when a save is accepted, so within 10000 ms of it
        // every tap counts as fast. Example: accepted at t=0, a tap at t=4000 while locked is
        // dropped, and a tap at t=10000 is accepted again.
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 10000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
            isFastClick = false
        } else {
            isFastClick = true
        }
        // A tap inside the 10 s window still passes while the lock is clear. Example: after
        // onResume clears the lock, a save 3 s after the previous one is accepted and sets the
        // lock again.
        if (isFastClick && saveClickLocked) {
            Log.d(TAG, "onSaveBtnClick: filter fast click")
            return
        }
        saveClickLocked = true
        // Branches are checked in this order: post entry, then achievement entry, then the billing
        // status. Only the billing branches can use the post preview and show an interstitial.
        if (viewModel.isFromPtuPost) {
            activity?.let {
                SaveInspirationActivity.launch(
                    it,
                    viewModel.getOriginalBitmap(),
                    viewModel.currentBitmap.value!!,
                    "post_page",
                    if (viewModel.hasCutoutOrAlpha()) "png" else "jpg"
                )
            }
        } else if (viewModel.isFromAchievement) {
            activity?.let {
                SaveInspirationActivity.launch(
                    it,
                    viewModel.getOriginalBitmap(),
                    viewModel.currentBitmap.value!!,
                    "my_page",
                    if (viewModel.hasCutoutOrAlpha()) "png" else "jpg"
                )
            }
        }
        else if (BillingRepository.getInstance().vipOrSuperProLiveData.value != true)
        {
            // With the community test enabled, saving goes through the post-preview screen instead
            // of saveImage.
            if(CommunityTestConfig.INSTANCE.isCommunityTestEnabled()){
                routeToEditor(R.id.action_homeEditorFragment_to_postEditPreviewFragment)
            }else{
                saveImage()
            }

            AdLogger.logEvent("Interstitial_Photo_Save")
            // The !! throws if the fragment is detached from its activity at this point.
            AdManager.showAdChance(
                activity!!,
                "Interstitial_Photo_Save",
            )
        }
        else{
            if(CommunityTestConfig.INSTANCE.isCommunityTestEnabled()){
                routeToEditor(R.id.action_homeEditorFragment_to_postEditPreviewFragment)
            }else{
                saveImage()
            }
            AdLogger.logEvent("Interstitial_Photo_Save")
            AdManager.showAdChance(
                activity!!,
                "Interstitial_Photo_Save",
            )
        }
        // Runs after every accepted save, whichever branch ran: reports the save, releases the
        // interstitial placement and turns editing off.
        viewModel.reportSave()
        AdManager.destroyAdPlacementByName(AdPlacements.interstitialPlacement.name)
        viewModel.editable = false

        Optimizer.pushAppEvent("editpage_save_clicked")
        val eventParams = buildEventParams()
        // The save event is sent only when analytics is enabled. In debug mode its parameters are
        // also written to the log.
        if (AnalyticsLogger.enabled) {
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: edit_page_save_button_click, parameters: $eventParams")
            }
            AnalyticsLogger.logEvent("edit_page_save_button_click", eventParams)
        }
    }

    /**
     * Editing is turned off first, whichever way the exit then goes. The !! on modified requires
     * that flag to have a value.
     */
    override fun onHide() {
        viewModel.editable = false

        if (viewModel.modified.value!!) {
            if (discardDialog == null) {
                val dialog = BottomSheetDialog(context!!)
                dialog.setContentView(R.layout.view_edit_bottom_dialog)
                // Cancel only hides the dialog and leaves editing turned off. Discard hides it and
                // then exits through exitEditor.
                dialog.findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
                    discardDialog?.dismiss()
                }
                dialog.findViewById<View>(R.id.tv_discard)?.setOnClickListener {
                    discardDialog?.dismiss()
                    exitEditor(false)
                }
                discardDialog = dialog
            }
            discardDialog?.show()
            EffectAnalytics.logEvent("discard_alert_show", mapOf("from" to "edit"))
        } else {
            // With no unsaved changes, the event records the last feature, the step count and the
            // joined feature list before exiting directly.
            EffectAnalytics.logEvent("pic_exit_click",
                mapOf("noalert_last_feature" to viewModel.getLastEditType(), "noalert_feature_use_num" to viewModel.getEditStepCount().toString(), "noalert_feature_use" to viewModel.joinEditTypes()))
            exitEditor(false)
        }
    }

    /**
     * Joins each list with "|" and also wraps it in "|", so ["crop", "filter"] becomes
     * "|crop|filter|" and an empty list becomes "||".
     */
    private fun buildEventParams(): ParamsBuilder {
        val history = viewModel.getEditTypes()
        val undoable = viewModel.getUndoEditTypes()
        val redoable = viewModel.getRedoEditTypes()
        val pipeJoiner = { stringList: List<String> -> stringList.joinToString("|", "|", "|") }
        val params = ParamsBuilder()
        params.put("undoable_features", pipeJoiner(undoable))
        params.put("history_features", pipeJoiner(history))
        params.put("redoable_features", pipeJoiner(redoable))
        return params
    }

    override fun getPageName() = "home_editor"

    override fun getLayoutId() = R.layout.editor_home_view

    /**
     * One slide-from-top transition, aimed at the top bar views, fills all four transition slots,
     * so that bar slides in and out whenever this fragment is entered, left or returned to.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transitionSets = Slide(Gravity.TOP).apply {
            addTarget(R.id.home_save)
            addTarget(R.id.home_exit)
            addTarget(R.id.home_undo)
            addTarget(R.id.home_redo)
            addTarget(R.id.home_top_container)
        }
        exitTransition = transitionSets
        enterTransition = transitionSets
        reenterTransition = transitionSets
        returnTransition = transitionSets
    }

    /**
     * Clears the save lock each time the screen comes back. The interstitial is preloaded only for
     * users not known to be pro, while the editor banner is always preloaded. The cast fails if
     * the host is not an EditActivity.
     */
    override fun onResume() {
        super.onResume()
        saveClickLocked = false
        if(BillingRepository.getInstance().vipOrSuperProLiveData.value != true){
            AdManager.preloadAdPlacementByName(AdPlacements.interstitialPlacement.name)
        }
        (activity as EditActivity).setAdTopMargin()
        AdManager.preloadAdPlacementByName(AdPlacements.editorBannerPlacement.name)

    }

    /**
     * Opens the feature named by autoRoute. Unlike onItemClick, it always sets "from" to
     * "homepage" and passes the view model's template name for every feature, including spiral. It
     * also logs nothing and does not reset the image.
     */
    private fun openFeatureEditor(menuType: MenuType) {
        val menuActionId = getFeatureActionId(menuType)
        val featureParams = FragmentNavigatorExtras(
            binding.menuRecyclerView to getString(R.string.recycler_transition_name)
        )


        val featureTransition = Bundle()
        featureTransition.putString("from", "homepage")

        featureTransition.putString("extra_template_name", viewModel.templateName)


        if(menuType == MenuType.MENU_PORTRAIT){
            featureTransition.putString(
                "extra_is_for_get_pic_path",
                BitmapUtils.saveToCache(viewModel.currentBitmap.value!!)
            )
            featureTransition.putString("key_cutout_type", CutoutType.Portrait.type)
        }else if(menuType == MenuType.MENU_SPIRAL){
            featureTransition.putString(
                "extra_is_for_get_pic_path",
                BitmapUtils.saveToCache(viewModel.currentBitmap.value!!)
            )

            featureTransition.putString("key_cutout_type", CutoutType.Spiral.type)
        }
        routeToEditor(menuActionId, featureTransition, args = featureParams)
    }

    /**
     * TAG labels the Log.d output of this class.
     */
    companion object {
        private const val TAG = "HomeEditorFragment"

        /** The undo, history and redo lists the discard event carries. */
        @JvmStatic
        fun getEventParams(fragment: HomeEditorFragment) = fragment.buildEventParams()
    }
}
