/*
 * Shows the device's photos in a three-column grid and routes a tapped photo according to the
 * picking source held in the shared PhotoViewModel: it is returned as an activity result, added to
 * a collage selection strip, or opened in the editor. onBindView wires the adapters and a
 * media-store observer, then setupRecyclerView either requests storage permission (showing
 * placeholders meanwhile) or loads photos and the album list; the granted branch of
 * requestStoragePermission repeats that load sequence. Collage selection lives in two places that
 * must agree: photoAdapter's selected positions and the view model's selectedPhotos list, which
 * refreshCollageList mirrors into collageAdapter. Lifecycle callbacks log analytics, request
 * banner and interstitial ad chances for non-subscribers, and gate one-time tips through
 * DialogShareUtils flags.
 */
package com.elmerio.photoeditor.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elmerio.photoeditor.camera.CameraActivity
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.lucky.LuckyActivity
import com.elmerio.photoeditor.ui.web.WebViewActivity
import app.base2.BaseBindingFragment
import app.analytics.AnalyticsLogger
import app.bitmap.EffectAnalytics
import app.billing.BillingRepository
import app.template.CompositeEffectManager
import app.permission.PermissionChecker
import collage.layout.CollageSelectDataItem
import collage.layout.CollageSelectItem
import app.dialog.unlock.DialogHolder
import app.dialog.unlock.DialogShareUtils
import app.photopick.DiscardCancelClickListener
import app.photopick.DiscardClickListener
import app.photopick.PhotoPickHandler
import app.ui.guide.dialog.GuideDialogFragment
import app.photopick.list.EndlessScrollListener
import app.photopick.list.PhotoGridItem
import app.ui.photo.AlbumItem
import app.ui.photo.CameraItem
import app.ui.photo.PhotoViewModel
import app.bitmap.ScreenUtils
import android.widget.Toast
import app.editor.adapter.ItemAdapter
import app.editor.adapter2.FooterItem
import ad.logging.AdLogger
import ad.logging.AdPlacements
import ad.manager.AdController
import ad.manager.DefaultBannerAdListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mobi.elmerio.ads.core.controller.AdManager
import photoeditor.collage.maker.photo.editor.R
import app.databinding.MainFragmentBinding

/**
 * Serves as the item click listener of photoAdapter and as the view click listener handed to the
 * binding, so onItemClick and onClick below receive grid taps and button taps respectively.
 */
class PhotoPickFragment : BaseBindingFragment<MainFragmentBinding>(), FlexibleAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Scoped to the hosting activity, so source flags, the selected album and the collage
     * selection outlive this fragment's view and are shared with other fragments of the same
     * activity, such as the collage screen reached through navigateToCollage.
     */
    val viewModel: PhotoViewModel by activityViewModels()

    /**
     * Holds mixed items: an optional CameraItem at index 0, PhotoGridItem cells (with a null photo
     * when they are placeholders), and FooterItem rows that span the whole grid width.
     */
    val photoAdapter = ItemAdapter<AbstractFlexibleItem<*>>(ArrayList())
    val collageAdapter = ItemAdapter<CollageSelectItem>(ArrayList())
    val albumAdapter = ItemAdapter<AlbumItem>(ArrayList())
    /**
     * Receives the delayed message 1 posted by mediaObserver; onDestroy removes any pending copy
     * of it.
     */
    val messageHandler = PhotoPickHandler(this)

    /**
     * Runs its callbacks on the main looper; it is registered in onBindView and unregistered in
     * onDestroy, so each created view registers it once.
     */
    private val mediaObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun deliverSelfNotifications() = true

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            Log.d("PhotoPickFragment", "onChange: $uri")
            // 延迟1s刷新
            messageHandler.removeMessages(1)
            messageHandler.sendEmptyMessageDelayed(1, 1000)
        }
    }
    /**
     * Built lazily on the first back press that needs it and reused on later ones.
     */
    @JvmField var discardDialog: BottomSheetDialog? = null
    /**
     * albumChanged and albumClickCount count album switches made before the next photo tap;
     * onItemClick logs the count and resets both.
     */
    var albumChanged = false
    var albumClickCount = 0

    override fun getPageName(): String = "photo_pick_page"

    override fun getLayoutId(): Int = R.layout.main_fragment
    /**
     * Used as the banner ad placement name in onResume; the template check wins over the collage
     * check when both flags are set.
     */
    val albumPageName: String
        get() = if (viewModel.isTemplateSource) "Template_Album"
        else if (viewModel.isCollageSource) "Collage_Album"
        else "Edit_Album"

    /**
     * The binding gets this fragment, the view model and the click listener before any data loads,
     * and the observer is registered before photos are requested, so changes during the first load
     * still post a refresh message.
     */
    override fun onBindView(contentView: View, savedInstanceState: Bundle?) {
        binding.fragment = this
        val photoRecyclerView = binding.recyclerView
        photoRecyclerView.adapter = photoAdapter
        binding.viewModel = viewModel
        photoAdapter.addListener(this)
        binding.clickListener = this

        // Setup media observer
        context?.contentResolver?.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            mediaObserver
        )

        // Setup collage mode if needed
        if (viewModel.isCollageSource) {
            photoAdapter.setMode(2)
            val selectView = binding.collageLayout.selectRecyclerview
            selectView.adapter = collageAdapter
            // Taps on the delete icon in the selection strip undo a collage pick on both sides:
            // the grid selection at the stored position, the view model entry, and finally the
            // strip row itself.
            collageAdapter.addListener(object : FlexibleAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int): Boolean {
                    when (view?.id) {
                        R.id.iv_delete -> {
                            val selectItem = collageAdapter.getItem(position)
                            // deselect in album list
                            selectItem?.item?.let { photoItem ->
                                photoItem.position.let { index ->
                                    // clear selection
                                    photoAdapter.removeSelection(index)
                                    // refresh image list item
                                    photoAdapter.notifyItemChanged(index, index)
                                }
                            }
                            // remove from collage list
                            selectItem?.item?.let { collageItem ->
                                viewModel.removePhoto(collageItem)
                            }
                            AnalyticsLogger.logEvent("collage_cancel_preview_click")
                            collageAdapter.removeItem(position)
                            collageAdapter.notifyDataSetChanged()
                        }
                    }
                    // Every tap in the strip is reported as handled, whether or not it hit the
                    // delete icon.
                    return true
                }
            })
        }

        // Setup enhance source tip
        if (viewModel.isEnhanceSource) {
            binding.enhanceLayout.visibility = View.VISIBLE
        }

        // Setup album list dropdown
        binding.footerInclude.albumRecyclerView.also {
            // Gives the album dropdown its top, between and bottom spacing through
            // AlbumItemDecoration.
            it.addItemDecoration(AlbumItemDecoration())
            it.adapter = albumAdapter
            albumAdapter.addListener(object : FlexibleAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int): Boolean {
                    // Clearing showProgress closes the dropdown; the observer in setupRecyclerView
                    // switches the arrow back to the down icon.
                    viewModel.showProgress.value = false
                    val albumItem = albumAdapter.getItem(position) as AlbumItem
                    val entry = albumItem.albumEntry
                    viewModel.addDisposable(entry)
                    // The title shows the chosen bucket name at once, before the grid reloads.
                    binding.tvTitle.text = entry.bucketName
                    AnalyticsLogger.logEvent("album_chose_click", mapOf(
                        "album_name" to entry.bucketName,
                        "from" to viewModel.getSourceKey()
                    ))
                    albumChanged = true
                    albumClickCount = albumClickCount + 1
                    return true
                }
            })
        }

        // Configure recycler view layout and scrolling
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(activity, 3)
        // Footer rows take all 3 spans, every other item takes 1: with a camera cell, 5 photos and
        // a footer, rows are [camera, p1, p2], [p3, p4, p5], [footer].
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = photoAdapter.getItem(position)
                return if (item is FooterItem) 3 else 1
            }
        }

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(PhotoScrollListener(this, recyclerView.layoutManager!!))

        // Request permissions if needed, otherwise start loading photos
        if (!PermissionChecker(this).isGranted(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        ) {
            requestStoragePermission()
            showPlaceholders()
        } else {
            // Same steps, in the same order, as the granted branch in requestStoragePermission;
            // keep the two in step when changing either.
            observePhotoData()
            viewModel.setLoading(false)
            AnalyticsLogger.logEvent("Lucky_Home_Entry_Show")
            updateAlbumList()
            showPhotoGuide()
        }

        // Observe changes
        viewModel.selectedAlbum.observe(this) {
            observePhotoData()
        }

        // showProgress doubles as the open state of the album dropdown, and this observer keeps
        // the arrow icon in step with it.
        viewModel.showProgress.observe(this){
            if (it){
                binding.ivDropDown.setImageResource(R.drawable.ic_more_album_up)
            }else{
                binding.ivDropDown.setImageResource(R.drawable.ic_more_album_down)
            }
        }
    }

    /**
     * Loads page 0 of the current album; the success callback replaces the whole grid, and the
     * failure callback falls back to placeholders with the hint hidden.
     */
    fun observePhotoData() {
        viewModel.loadPhotoList(0, { photos, _ ->
            // Update photo list
            viewModel.showHint.value = photos.isNotEmpty()
            photoAdapter.clear()

            val items = photos.map { PhotoGridItem(it) }
            photoAdapter.updateDataSet(items)

            // Add camera item if needed
            if (viewModel.isDefaultStateOn) {
                // The camera cell at index 0 shifts every photo's adapter position by one, which
                // the selection restore below accounts for.
                photoAdapter.addItem(0, CameraItem(null))
            }

            // Restore collage selection after taking a photo
            if (viewModel.fromTemplate) {
                // Example: photos selected at positions 0 and 4 before the reload become 1 and 5
                // when the camera cell is present; the stored items are changed in place, so the
                // strip's delete handler later sees the shifted indexes.
                val size = if (viewModel.isDefaultStateOn) 1 else 0
                for (item in viewModel.selectedPhotos.value!!) {
                    item.position += size
                    photoAdapter.addSelection(item.position)
                }
                handlePhotoSelection(size)
                // Cleared so only the first load after a camera result restores the selection.
                viewModel.fromTemplate = false
            }
        }, { _, _ ->
            showPlaceholders()
            viewModel.showHint.value = false
        })
    }

    /**
     * Opens a fixed survey page in WebViewActivity, passed through the intent_extra_url extra.
     */
    fun openFeedback() {
        AnalyticsLogger.logEvent("feedback_button_click")
        startActivity(Intent(activity, WebViewActivity::class.java).putExtra(
            "intent_extra_url",
            "https://zh.surveymonkey.com/r/7DYRFGN"
        ))
    }

    /**
     * Request code 103 is what onActivityResult matches; returning true lets onItemClick report
     * the tap as handled.
     */
    fun openCamera():Boolean {
        CameraActivity.launchForResult(this, 103, viewModel.sourceTag, false)
        AnalyticsLogger.logEvent("album_camera_click", mapOf("from" to viewModel.getSourceKey()))
        return true
    }

    // Photo adapter click event
    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = photoAdapter.getItem(position)
        if (item is CameraItem){
            return openCamera()
        }
        if (albumChanged) {
            // 记录选择图片前的相册点击次数
            AnalyticsLogger.logEvent(
                "album_click_before_click_photo", mapOf(
                    "from" to viewModel.getSourceKey(),
                    "album_number" to albumClickCount.toString()
                )
            )
            albumChanged = false
            albumClickCount = 0
        }
        // Row and column count from 1 and include the camera cell: position 7 gives row 3, column
        // 2.
        val row = position / 3 + 1
        val column = position % 3 + 1
        val album = viewModel.selectedAlbum.value
        AnalyticsLogger.logEvent("album_pic_click", mapOf(
            "row" to row.toString(),
            "colum" to column.toString(),
            "album_name" to (if (album != null && album.bucketId != "Pic.AllPhotoAlbum") album.bucketName else "Camera"),
            "from" to viewModel.sourceTag
        ))

        when {
            // A picker opened for a result (a template slot, the portrait page, a community page)
            // returns the photo the way the add-photo source does.
            viewModel.isAddPhotoSource || viewModel.isDefaultCollage -> {
                val photoItem = photoAdapter.getItem(position)
                if (viewModel.hasShownCamera) {
                    AnalyticsLogger.logEvent(
                        "addphoto_pic_click",
                        mapOf("album" to binding.tvTitle.text.toString())
                    )
                }
                if (photoItem is PhotoGridItem) {
                    activity?.let {
                        val data = Intent().apply {
                            putExtra("key_file_get_pic_uri", photoItem.photo?.photoUri)
                        }
                        // The result code is 103 rather than RESULT_OK, so the caller must compare
                        // against 103; the activity finishes right after.
                        it.setResult(103, data)
                        destroyAdAndFinish()
                    }
                }
                // For the enhance source the interstitial is requested after destroyAdAndFinish
                // has already asked the activity to finish.
                if (viewModel.isEnhanceSource) {
                    showInterstitialAd("Interstitial_Select_Photos_Enhance")
                }
                return true
            }
            viewModel.isCollageSource -> {
                // Collage taps toggle selection and return what handlePhotoSelection returns.
                return handlePhotoSelection(position)
            }

            else -> {
                (item as? PhotoGridItem)?.let { gridItem ->
                    gridItem.photo?.let { photo ->
                        val uri = photo.photoUri
                        Log.d("PhotoPickFragment", "routeToEditActivity: $uri")
                        EditActivity.startWithUri(
                            requireActivity(),
                            uri,
                            "home_photo",
                            viewModel.sourceTag,
                            viewModel.editorSource,
                            viewModel.sourceName
                        )
                        destroyAdAndFinish()
                        // Whether an interstitial follows the editor launch depends on the session
                        // and placement counter checked in shouldShowInterstitial.
                        if (shouldShowInterstitial()) {
                            showInterstitialAd("Interstitial_Select_Photo")
                        }
                        viewModel.showProgress.value = false
                        AdManager.destroyAdPlacementByName(AdPlacements.bannerSmallPlacement.name)
                    }
                }
                return true
            }
        }
    }

    /**
     * A null subscription value counts as not subscribed, since only an explicit true skips the
     * ad; the ad chance is logged after it is requested.
     */
    private fun showInterstitialAd(placement: String) {
        if (BillingRepository.getInstance().vipOrSuperProLiveData.value != true) {
            AdManager.showAdChance(
                this,
                placement,
            )
            AdLogger.logAdChance(placement)
        }
    }

    /**
     * Returns false only for a PhotoGridItem whose photo is null; other item types and real photos
     * return true. When the selection is full, a tap on an unselected photo only shows a toast and
     * logs the alert, changing nothing.
     */
    private fun handlePhotoSelection(position: Int): Boolean {
        val item = photoAdapter.getItem(position)
        if (item is PhotoGridItem) {
            return item.photo?.let { photo ->
                when {
                    // select
                    !photoAdapter.selectedPositionsAsSet.contains(position) -> {
                        if (viewModel.isSelectionFull) {
                            getString(R.string.collage_toast_more_than_nine).apply {
                                Toast.makeText(requireContext(), this, Toast.LENGTH_SHORT).show()
                            }
                            AnalyticsLogger.logEvent("collage_alert_show")
                        } else {
                            // The view model list and the adapter selection are updated together,
                            // and the position is passed as the change payload so only that cell
                            // rebinds.
                            viewModel.addPhoto(CollageSelectDataItem(position, photo))
                            photoAdapter.addSelection(position)
                            photoAdapter.notifyItemChanged(position, position)
                            refreshCollageList()
                        }
                    }
                    // cancel select
                    photoAdapter.selectedPositionsAsSet.contains(position) -> {
                        AnalyticsLogger.logEvent("collage_cancel_album_click")
                        photoAdapter.selectedPositionsAsSet.remove(position)
                        // A new CollageSelectDataItem is built for removal, so finding the entry
                        // depends on how the view model compares items, not on identity.
                        viewModel.removePhoto(CollageSelectDataItem(position, photo))
                        photoAdapter.notifyItemChanged(position, position)
                        refreshCollageList()
                    }
                }
                true
            } ?: false
        }
        return true
    }

    /**
     * Rebuilds the strip from the view model list and scrolls so the last selected photo sits at
     * the left edge: with 4 selections it scrolls to index 3.
     */
    private fun refreshCollageList() {
        val sourceList = viewModel.selectedPhotos.value?.map { CollageSelectItem(it) }
        val lm = binding.collageLayout.selectRecyclerview.layoutManager as LinearLayoutManager
        collageAdapter.updateDataSet(sourceList)
        lm.scrollToPositionWithOffset(viewModel.selectedPhotos.value!!.size - 1, 0)
    }

    /**
     * 0..20 is inclusive, giving 21 empty cells, enough to fill the grid while permission or
     * loading is pending.
     */
    private fun showPlaceholders() {
        val data = arrayListOf<AbstractFlexibleItem<*>>()
        for (i in 0..20) {
            data.add(PhotoGridItem(null))
        }
        photoAdapter.clear()
        photoAdapter.addItems(0, data)
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Handles only request code 103 from openCamera; a cancelled capture is just logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 103 is the request code passed to CameraActivity.launchForResult in openCamera.
        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                val imageUri: Uri? = data?.getParcelableExtra("key_bitmap_take_photo")
                Log.d("PhotoPickFragment", "processActivityResult: $imageUri")
                when {
                    // The add-photo source returns the new photo as a 103 result and finishes, but
                    // only when a URI came back.
                    viewModel.isAddPhotoSource -> {
                        imageUri?.let { uri ->
                            activity?.let {
                                val data = Intent().apply {
                                    putExtra("key_file_get_pic_uri", uri)
                                }
                                it.setResult(103, data)
                            }
                            activity?.finish()
                        }
                    }
                    viewModel.isCollageSource -> {
                        // Marks the next successful load in observePhotoData to re-apply the
                        // stored collage selection with shifted positions.
                        viewModel.fromTemplate = true
                    }
                    else -> {
                        imageUri?.let { uri ->
                            activity?.let {
                                // The editor is opened without finishing this activity, unlike a
                                // grid tap on the default path.
                                EditActivity.startWithUri(it, uri, "home_photo", viewModel.sourceTag, viewModel.editorSource)
                            }
                        }
                    }
                }

                imageUri?.let {
                    // Asks the media scanner to index the new file, which in turn can fire
                    // mediaObserver and schedule a refresh.
                    requireActivity().sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", it))
                }
                AnalyticsLogger.logEvent("camera_photo_save_click", mapOf("from" to viewModel.getSourceKey()))
            } else {
                AnalyticsLogger.logEvent("camera_photo_cancel_click", mapOf("from" to viewModel.getSourceKey()))
            }
        }
    }

    /**
     * Views are matched by identity against the bound buttons; other views are ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.collageLayout.nextButton -> navigateToCollage()
            binding.footerInclude.toggleButton -> {
                // Assumes showProgress already holds a value.
                viewModel.showProgress.value = !viewModel.showProgress.value!!
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.contentResolver?.unregisterContentObserver(mediaObserver)
        // Drops any pending refresh so the handler does not act after the fragment is gone.
        messageHandler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.hasShownCamera) {
            if (viewModel.isCollageSource) {
                AnalyticsLogger.logEvent("collage_choose_photo_show", mapOf("from" to viewModel.sourceTag))
            } else {
                AnalyticsLogger.logEvent("album_page_show", mapOf("from" to viewModel.sourceTag))
            }
            // When the view model reports that the user cannot proceed, any leftover grid
            // selection is cleared and all cells rebind.
            if (viewModel.canProceed.value == false) {
                photoAdapter.clearSelection()
                photoAdapter.notifyDataSetChanged()
            }
            AnalyticsLogger.logEvent("album_camera_show", mapOf("from" to viewModel.getSourceKey()))
        }
        if (BillingRepository.getInstance().vipOrSuperProLiveData.value != true) {
            // The condition reduces to shouldShowInterstitial() || collage || enhance: a collage
            // or enhance source always preloads, other sources only when an interstitial may be
            // shown.
            if (!viewModel.isCollageSource && shouldShowInterstitial() || viewModel.isCollageSource || viewModel.isEnhanceSource) {
                AdManager.preloadAdPlacementByName(AdPlacements.interstitialPlacement.name)
            }
            val bannerAdPlacement = AdPlacements.bannerSmallPlacement
            // The ad chance is logged only when a banner is ready, but showAdChance is requested
            // either way, into adContainer under the page-specific name.
            if(AdManager.isReadyByName(bannerAdPlacement.name)) {
                AdLogger.logAdChance(albumPageName)
            }
            AdManager.showAdChance(this, albumPageName, binding.adContainer, DefaultBannerAdListener())
        }
        // 延迟显示提示
        if (DialogShareUtils.getBoolean("perf_key_main_lucky_tip_show_in_second_time", false) && binding.layoutLucky.visibility == View.VISIBLE) {
            binding.layoutLucky.postDelayed({
                tryShowLuckyTip(
                    context ?: return@postDelayed,
                    binding.layoutLucky
                )
            }, 1000L)
        }
    }

    /**
     * Returns false only in the first session while placementMode is exactly 1; for example, a
     * first session with placementMode 2 returns true.
     */
    fun shouldShowInterstitial(): Boolean {
        return !DialogShareUtils.isFirstSessionCached() || AdController.placementMode != 1
    }

    override fun onStart() {
        super.onStart()
        if (!viewModel.isCollageSource) {
            // Counted on every start of a non-collage picker, including returns from the camera or
            // editor, which changes later shouldShowInterstitial results.
            AdController.placementMode++
        }
    }

    override fun onStop() {
        super.onStop()
        // Set once on the first stop; later visits then qualify for the delayed lucky tip in
        // onResume.
        if (!DialogShareUtils.getBoolean("perf_key_main_lucky_tip_show_in_second_time", false)) {
            // 标记用户已离开过该页面，下次进入时可展示提示
            DialogShareUtils.putBoolean("perf_key_main_lucky_tip_show_in_second_time", true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to this fragment's lifecycle; unlike onBackClicked, a system back
        // press logs nothing for non-collage sources.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (viewModel.isCollageSource) {
                AnalyticsLogger.logEvent("collage_back_click")
            }
            handleBackPress()
        }
    }

    private fun handleBackPress() {
        // The discard prompt needs all three conditions: collage source, canProceed true and
        // hasChanged; otherwise back finishes the activity at once.
        if (viewModel.isCollageSource && viewModel.canProceed.value == true && viewModel.hasChanged) {
            // If no context is available the dialog stays null and show is skipped, yet the alert
            // event is still logged.
            discardDialog = discardDialog ?: context?.let { ctx ->
                BottomSheetDialog(ctx).apply {
                    setContentView(R.layout.view_edit_bottom_dialog)
                    findViewById<View>(R.id.tv_cancel)?.setOnClickListener(DiscardCancelClickListener(this@PhotoPickFragment))
                    findViewById<View>(R.id.tv_discard)?.setOnClickListener(DiscardClickListener(this@PhotoPickFragment))
                }
            }
            discardDialog?.show()
            EffectAnalytics.logEvent("discard_alert_show", mapOf("from" to "collage_album"))
        } else {
            destroyAdAndFinish()
        }
    }

    fun openLucky() {
        activity?.let {
            // Launches the lucky screen with the shared composite effect manager and logs two
            // entry events.
            LuckyActivity.start(it, "Lucky_Home", CompositeEffectManager.instance, null)
            AnalyticsLogger.logEvent("Lucky_Home_Entry_Click")
            AnalyticsLogger.logEvent("Lucky_Internal_Entry_Click")
        }
    }

    /**
     * 隐藏增强提示
     */
    fun hideEnhanceTip() {
        EffectAnalytics.logEvent("album_tips_alert_close")
        binding.enhanceLayout.visibility = View.GONE
    }

    /**
     * 展示引导弹窗
     */
    fun showPhotoGuide() {
        // Shown at most once, only for the portrait template source after the camera has been
        // shown; the flag is written right after showing.
        if (viewModel.hasShownCamera &&
            viewModel.isPortraitTemplateSource &&
            !DialogShareUtils.getBoolean("pref_key_photo_guide_has_show_from_portrait", false)) {
            val fragment = GuideDialogFragment()
            fragment.show(childFragmentManager, "photo_guide")
            DialogShareUtils.putBoolean("pref_key_photo_guide_has_show_from_portrait", true)
        }
    }

    fun navigateToCollage() {
        AnalyticsLogger.logEvent(
            "collage_next_click",
            mapOf("count" to viewModel.selectionCount.toString())
        )
        // Navigation happens first; hasChanged is then cleared, one of the three conditions
        // handleBackPress needs before showing the discard dialog.
        binding.root.findNavController()
            .navigate(R.id.action_photoPickFragment_to_collageDealFragment, null, null, null)
        viewModel.hasChanged = false
        if (BillingRepository.getInstance().vipOrSuperProLiveData.value != true) {
            AdManager.destroyAdPlacementByName(AdPlacements.bannerSmallPlacement.name)
            AdLogger.logAdChance("Interstitial_Select_Photos_Collage")
            AdManager.showAdChance(this, "Interstitial_Select_Photos_Collage")
        }
    }

    /**
     * 更新相册列表的数据
     */
    private fun updateAlbumList() {
        // Albums load on the Default dispatcher and the result is applied on Main; the coroutine
        // belongs to lifecycleScope, so it ends with the fragment.
        lifecycleScope.launch(Dispatchers.Main) {
            // 获取相册列表
            // 如果没有照片的相册列表， 需要禁用相册下拉功能
            val albumList = withContext(Dispatchers.Default) {
                viewModel.getAlbums()
            }
            // With no albums the dropdown arrow hides and the title is disabled, so the empty
            // dropdown cannot be opened.
            if (albumList.isEmpty()) {
                binding.ivDropDown.visibility = View.GONE
                binding.tvTitle.isEnabled = false
            } else {
                binding.ivDropDown.visibility = View.VISIBLE
                binding.tvTitle.isEnabled = true
                albumAdapter.updateDataSet(albumList.map { album ->
                    AlbumItem(album)
                })
            }
        }
    }


    /**
     * 展示引导提示框
     */
    private fun tryShowLuckyTip(context: Context, view: View) {
        val width = view.width
        val height = view.height
        // A view not yet laid out returns before the shown flag is written, so a later resume can
        // try again; once shown, the tip never appears again.
        if (width <= 0 || height <= 0 || DialogShareUtils.getBoolean("perf_key_main_lucky_tip_show", false)) {
            return
        }
        DialogShareUtils.putBoolean("perf_key_main_lucky_tip_show", true)
        val lw = width / 2
        // Anchors the tip at the view's horizontal centre, 8 dp above its top: a view at x=100,
        // y=500 with width 200 gives x=200 and y=500 minus 8 dp in pixels.
        val point = IntArray(2).apply {
            view.getLocationOnScreen(this)
            set(0, get(0) + lw)
            set(1, get(1) - ScreenUtils.dpToPx(8f))
        }
        val tipsView: View = LayoutInflater.from(context).inflate(R.layout.layout_main_lucky_tip, null)
        val tvDescribe = tipsView.findViewById<TextView>(R.id.tv_describe)
        tvDescribe.text = getString(R.string.tips_unlock_materials)
        val popupTipsHolder = DialogHolder(context).apply {
            contentView = tipsView
            setFocusable(true)
            setOutsideTouchable(false)
            setOverlayColor(context.resources.getColor(R.color.bg_color_tips))
            location = point
            val horizontal = ScreenUtils.dpToPx(24f)
            val vertical = ScreenUtils.dpToPx(24f)
            val layoutParams = contentParentView.layoutParams as RelativeLayout.LayoutParams
            // setMargins takes left, top, right, bottom, so both 24 dp values land on the left and
            // right sides.
            layoutParams.setMargins(horizontal, 0, vertical, 0)
            contentParentView.layoutParams = layoutParams
            val backgroundColor = context.resources.getColor(android.R.color.transparent)
            containerView.setBackgroundColor(backgroundColor)
            setAutoDismiss(true)
            contentParentView.setBackgroundResource(R.drawable.bg_main_lucky_tip)
            show()
        }
        // Closes the tip after 3 seconds if it is still showing.
        view.postDelayed({
            val dialog = popupTipsHolder.dialog
            if (dialog != null && dialog.isShowing) {
                popupTipsHolder.dismiss()
            }
        }, 3000L)
    }

    /**
     * The banner placement is destroyed before finishing so it is not kept after the page closes.
     */
    fun destroyAdAndFinish() {
        AdManager.destroyAdPlacementByName(AdPlacements.bannerSmallPlacement.name)
        requireActivity().finish()
    }

    /**
     * Returns this fragment for chaining; the granted branch runs the same load sequence as
     * setupRecyclerView, while denial calls setLoading(true), the opposite of the granted
     * setLoading(false).
     */
    fun requestStoragePermission(): PhotoPickFragment {
        AnalyticsLogger.logEvent("permission_alert_show", mapOf("from" to viewModel.getSourceKey()))
        PermissionChecker(this).request(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        ).subscribe {
            if (it) {
                observePhotoData()
                viewModel.setLoading(false)
                AnalyticsLogger.logEvent("permission_allow_click", mapOf("from" to viewModel.getSourceKey()))
                AnalyticsLogger.logEvent("Lucky_Home_Entry_Show")
                updateAlbumList()
                showPhotoGuide()
            } else {
                viewModel.setLoading(true)
                AnalyticsLogger.logEvent("permission_request_page_show", mapOf("from" to viewModel.getSourceKey()))
                AnalyticsLogger.logEvent("permission_deny_click", mapOf("from" to viewModel.getSourceKey()))
            }
        }
        return this
    }

    /**
     * Logs the retry tap, then runs the same request path as the first attempt.
     */
    fun retryPermissionRequest() {
        AnalyticsLogger.logEvent("permission_request_click", mapOf("from" to viewModel.getSourceKey()))
        requestStoragePermission()
    }

    /**
     * Logs a source-specific back event, then applies the same discard-or-finish rule as a system
     * back press.
     */
    fun onBackClicked() {
        if (viewModel.isCollageSource) {
            AnalyticsLogger.logEvent("collage_back_click")
        } else {
            AnalyticsLogger.logEvent("album_page_back")
        }
        handleBackPress()
    }

    fun toggleAlbumList() {
        // Flips the dropdown state and logs how many albums the dropdown holds.
        viewModel.showProgress.value = !viewModel.showProgress.value!!
        AnalyticsLogger.logEvent(
            "recent_album_click", mapOf(
                "album_number" to albumAdapter.itemCount.toString(),
                "from" to viewModel.getSourceKey()
            )
        )
    }

    // Item decoration for photo album list with spacing.
    /** Loads the next page of photos when the grid is scrolled near its end. */
    class PhotoScrollListener(@JvmField val fragment: PhotoPickFragment, layoutManager: RecyclerView.LayoutManager) :
        EndlessScrollListener(layoutManager)

    /**
     * Spacing for the album dropdown: 9 dp above the first item, 16 dp above and below the last
     * item, and 16 dp above every item in between.
     */
    class AlbumItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // A view without an adapter position gets -1, which falls into the middle-item
            // spacing.
            val position = parent.getChildAdapterPosition(view)

            // Very first item in Album RecyclerView
            if (position == 0) {
                outRect.top = ScreenUtils.dpToPx(9f)

            }
            // Last Album RecyclerView item
            else if (position == parent.adapter?.itemCount?.minus(1)) {
                outRect.top = ScreenUtils.dpToPx(16f)
                outRect.bottom = ScreenUtils.dpToPx(16f)
            }
            // For spacing
            else {
                outRect.top = ScreenUtils.dpToPx(16f)
            }
        }
    }
}
