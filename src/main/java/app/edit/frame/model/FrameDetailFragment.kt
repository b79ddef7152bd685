/*
 * Shows frame choices in a two-column grid: a collapsible color section, then one section for each
 * frame type from the shared view model. Native ads are placed at computed positions by wrapping
 * the list adapter in an ad adapter. Frame items report state changes, download progress and
 * clicks through effectListener. applyFrame posts the chosen FrameEffectData to the view model,
 * logs analytics and removes this fragment. The parent fragment must be a ViewModelStoreOwner and
 * a FrameEditorFragment, because both the view model and closing go through it.
 */
package app.edit.frame.model

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.bean.LifecycleEventItemListener
import ad.logging.AdPlacements
import ad.manager.AdController
import app.analytics.AnalyticsLogger
import app.base2.BaseBindingFragment
import app.billing.BillingRepository
import app.databinding.RecyclerFrameBinding
import app.editor.menu.EffectItem
import app.editor.menu.EffectState
import app.editor.menu.FreeEffectOperation
import app.editor.menu.ItemGroup
import app.template.FrameEffectManager
import app.bitmap.ScreenUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import com.elmerio.photoeditor.edit.ui.frame.ColorItemData
import com.elmerio.photoeditor.edit.ui.frame.FrameEditorFragment
import mobi.elmerio.ads.core.controller.NativeAdRecyclerAdapter
import mobi.elmerio.ads.core.java.bean.MoPubNativeAdPositioning
import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter
import photoeditor.collage.maker.photo.editor.R

class FrameDetailFragment : BaseBindingFragment<RecyclerFrameBinding>() {

    /**
     * The view model lives in the parent fragment's store, so it is shared with the parent. The
     * cast throws if the parent is not a ViewModelStoreOwner.
     */
    private val viewModel: FrameViewModel by createViewModelLazy(
        FrameViewModel::class,
        OwnerViewModelStoreProvider { parentFragment as ViewModelStoreOwner }
    )

    val itemAdapter: FlexibleAdapter<IFlexible<*>?> =
        object : FlexibleAdapter<IFlexible<*>?>(emptyList<IFlexible<*>?>(), null) {
            override fun isSelectable(position: Int): Boolean {
                // The recycler shows ad-adapter positions, so the position is first mapped back to
                // this adapter's own index whenever the ad adapter exists.
                val item = getItem(nativeAdAdapter?.getOriginalPosition(position) ?: position)
                return if (item != null) {
                    (item as eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>).isSelectable
                } else {
                    // With no item at that index, the result comes from comparing the position
                    // with the ad adapter's count, which needs nativeAdAdapter to be set by then.
                    position < nativeAdAdapter!!.getItemCount()
                }
            }
        }

    /**
     * Compared with item names when a download finishes, so the frame picked here is applied
     * automatically once it becomes free to use.
     */
    @JvmField var selectedFrameName: String = ""
    private val effectListener =
        object : EffectItem.Listener {
            override fun onStateChanged(item: EffectItem, oldState: EffectState, newState: EffectState) {
                if (item is FrameEffectData) {
                    val effectItem = item as FrameEffectData

                    // Every state change redraws the matching cell, whatever the new state is.
                    val itemPosition = findItemPosition(effectItem)
                    itemAdapter.notifyItemChanged(itemPosition)

                    if (newState is FreeEffectOperation) {
                        // Download success is logged only for items in the first frame-type
                        // section, which gets parent order 1.
                        if (effectItem.parOrder == 1) {
                            AnalyticsLogger.logEvent(
                                "frame_1st_item_download_succeed", mapOf(
                                    Pair("name", item.name),
                                    Pair("type", item.parentType),
                                    Pair("itemOrder", item.itemOrder.toString())
                                )
                            )
                        }

                        if (selectedFrameName == item.name) {
                            applyFrame(this@FrameDetailFragment, effectItem, "auto")
                        }
                    }
                }
            }

            override fun onClick(item: EffectItem) {
                if (item is FrameEffectData) {
                    applyFrame(this@FrameDetailFragment, item as FrameEffectData, "user_click")
                }
            }

            override fun onProgress(item: EffectItem, progress: Int) {
                if (item is FrameEffectData) {
                    val effectItem = findItemPosition(item as FrameEffectData)
                    // The "progress" payload reaches the item's bind as a partial update, so the
                    // cell can redraw just its progress.
                    itemAdapter.notifyItemChanged(effectItem, "progress")
                }
            }

        }

    private fun findItemPosition(effectItem: FrameEffectData): Int {
        // Finds the FrameEffectItem wrapping this data by equality among the adapter's current
        // items; color rows never match.
        return itemAdapter.getGlobalPositionOf(itemAdapter.currentItems.firstOrNull {
            if (it is FrameEffectItem) {
                it.frameEffectData == effectItem
            } else {
                false
            }
        })
    }

    @JvmField var nativeAdAdapter: MoPubRecyclerAdapter? = null
    private val adPositions: MutableList<Int> = mutableListOf()
    @JvmField val pendingAdPositions = arrayListOf<Int>()

    override fun getPageName(): String
        = "frame_detail_page"
    override fun getLayoutId(): Int
        = R.layout.frame_detail_fragment

    private val colorItemListener = ColorItemListener(this)

    override fun onBindView(rootView: View, savedInstanceState: Bundle?) {
        // The close button leaves through the parent editor, the same way the back callback does.
        mBinding.imageView.setOnClickListener { closeFrameEditor(this) }

        val transition = TransitionSet()
        transition.addTransition(Slide(Gravity.BOTTOM))
        transition.addTransition(Fade())
        this.enterTransition = transition
        this.exitTransition = transition

        // The grid has two columns; FrameSpanSizeLookup decides how many columns headers, rows and
        // ads take up.
        val lm = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
        val datas = ArrayList<IFlexible<*>?>()
        val frameTypes = viewModel.frameTypes

        val colorGroup = listOf("Color")
        val colorItemGroup = ItemGroup("Color", "Color", colorGroup)
        val colorNames = ExpandFrameItem(colorItemGroup)
        val itemSize: Int = ScreenUtils.dpToPx(72f)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // entry in viewModel.colors must be a valid color string.
        val colorViewItems = viewModel.colors.map {
            val color = Color.parseColor(it)
            ColorViewItem(ColorItemData(color, it), itemSize)
        }
        val colors = ColorRowItem(colorViewItems)
        colors.colorListener = colorItemListener
        colorNames.addSubItem(colors)
        datas.add(colorNames)

        // Each frame type becomes a header with its frames as sub items. The parent order is
        // customIndex + 1, so the first type is 1 and the color section stays 0.
        frameTypes.forEachIndexed { customIndex, item ->
            val frameNames = FrameNameItem(item)
            FrameEffectManager.instance.getFrameInfos(item).forEachIndexed { index, fd ->
                val i = FrameEffectData(fd, index, customIndex + 1)
                i.listener = LifecycleEventItemListener(this, effectListener)
                frameNames.addSubItem(FrameEffectItem(i))
            }
            datas.add(frameNames)
        }

        // Reads frameTypes[0], so at least one frame type must exist or this throws.
        AnalyticsLogger.logEvent(
            "frame_1st_item", mapOf(
                Pair("name", frameTypes.get(0).elementName),
                Pair(
                    "type",
                    frameTypes.get(0).elementName
                ),
                Pair(
                    "itemOrder",
                    "1"
                )
            )
        )

        itemAdapter.updateDataSet(datas)

        // The count is taken after updateDataSet, so it covers the headers and whatever sub items
        // the adapter is showing at that point.
        val totalCount = itemAdapter.itemCount
        val mptPos: MoPubNativeAdPositioning.MoPubClientPositioning = MoPubNativeAdPositioning.MoPubClientPositioning()

        // Rows inside a section that may be followed by a native ad
        var lastPosition = 0
        val items = ArrayList<Int>()
        for (i in 0 until totalCount) {
            val item: IFlexible<*>? = itemAdapter.getItem(i)
            if (item is FrameEffectItem || item is ColorRowItem) {
                // distance counts from the last non-row entry. Odd distances are kept, so after
                // an entry at 0, rows 1..6 give candidates 1, 3 and 5: the first cell of each
                // two-column row.
                val distance: Int = i - lastPosition
                if (distance == 1 || (distance - 1) % 2 == 0) {
                    items.add(i)
                }
            } else {
                // A non-row entry restarts the distance, so the rows of each section count from 1
                // again.
                lastPosition = i
            }
        }
        Log.d("FrameDetailFragment", items.toString())
        // Ads go at the 3rd candidate row, then at every 4th candidate from the 7th on,
        // shifted by the ads already placed before them
        items.forEachIndexed() { index, value ->
            var p: Int = value
            // Indices 0 and 1 add nothing; index 2 gives the first ad. For example, with
            // candidates [1,3,5,8,10,12,14], index 2 places an ad at 5.
            if (index <= 2) {
                if (index == 2) {
                    // When the candidate is the first row under a FrameNameItem header, the ad
                    // moves back one place so it sits before that header. ExpandFrameItem is not
                    // matched, so the color section never moves.
                    if (itemAdapter.getItem(p.minus(1)) is FrameNameItem) {
                        p -= 1
                    }
                    adPositions.add(p)
                    mptPos.addFixedPosition(p)
                }
            } else if (index > 4 && index != 0 && (index - 2) % 4 == 0) {
                if (itemAdapter.getItem(p.minus(1)) is FrameNameItem) {
                    p -= 1
                }
                // (index - 2) / 4 is the number of ads already placed before this one. For index 6
                // with value 14 that is 1, giving an ad at 15.
                val ad = (index - 2) / 4 + p
                adPositions.add(ad)
                mptPos.addFixedPosition(ad)
            }
        }
        Log.d("FrameDetailFragment", adPositions.toString())
        val nativeAdPlacement = AdController.resolvePlacement(AdPlacements.nativePrimaryPlacement)
        nativeAdAdapter = NativeAdRecyclerAdapter(
            nativeAdPlacement.adUnitId,
            activity!!,
            itemAdapter,
            mptPos
        )
        nativeAdAdapter?.setAdLoadedListener(FrameAdListener(this))

        nativeAdAdapter!!.registerAdRenderer(MaxNativeAdViewBinder.Builder(R.layout.layout_native_ads_max_height_270)
            .setTitleTextViewId(R.id.native_ad_title)
            .setBodyTextViewId(R.id.body_text_view)
            .setIconImageViewId(R.id.native_ad_icon_image)
            .setMediaContentViewGroupId(R.id.media_view_container)
            .setOptionsContentViewGroupId(R.id.ad_options_view)
            .setCallToActionButtonId(R.id.native_ad_call_to_action)
            .build(),
            activity!!
        )

        // The recycler gets the ad adapter wrapping itemAdapter, which is why isSelectable and the
        // span lookup have to convert positions.
        mBinding.frameDetailRecyclerView.adapter = nativeAdAdapter

        // Observing with this fragment as lifecycle owner stops updates once the fragment is
        // destroyed.
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this, AdsClearObserver(this))

        // Receives both adapters so spans can be worked out for ad cells as well as list items.
        lm.spanSizeLookup = FrameSpanSizeLookup(itemAdapter, nativeAdAdapter)
        mBinding.frameDetailRecyclerView.layoutManager = lm
        itemAdapter.addListener(FrameItemClickListener(this))
    }

    private fun loadAdPlacement() {
        // Stamps the chance name onto the "Native_Frames_Feed" placement; nothing happens when no
        // such placement is found. Reached through reloadAds.
        AdController.findPlacementByChance("Native_Frames_Feed")?.let {
            it.chanceName = "Native_Frames_Feed"
            if (nativeAdAdapter != null) {
                it.adUnitId
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared placement's chance name before the ad adapter is destroyed, so the
        // shared placement does not keep this page's name.
        AdPlacements.nativePrimaryPlacement.chanceName = ""
        nativeAdAdapter?.destroy()
    }

    /**
     * Enabled while this fragment is visible so back closes the editor; onHiddenChanged switches
     * it off when the fragment is hidden, letting back go elsewhere.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeFrameEditor(this@FrameDetailFragment)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            backPressedCallback.isEnabled = false
        } else {
            Log.d(javaClass.simpleName, "onHiddenChanged: ")
            backPressedCallback.isEnabled = true
        }
        (activity as EditActivity).setAdTopMargin(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the dispatcher removes it when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Carries the owning fragment so ColorRowItem can call applyFrame without holding the fragment
     * directly.
     */
    internal class ColorItemListener(val owner: FrameDetailFragment) : FrameItemMarker

    companion object {
        @JvmStatic
        fun reloadAds(owner: FrameDetailFragment) {
            owner.loadAdPlacement()
        }

        @JvmStatic
        fun applyFrame(owner: FrameDetailFragment, effectItem: FrameEffectData, apply_way: String) {
            // The value is posted before the analytics and before the fragment is removed.
            // setValue must run on the main thread.
            owner.viewModel.frameEffects.setValue(effectItem)

            if (effectItem.parOrder == 1) {
                AnalyticsLogger.logEvent(
                    "frame_1st_item_apply",
                    mapOf(
                        Pair("name", effectItem.name),
                        Pair("type", effectItem.parentType),
                        Pair("itemOrder", effectItem.itemOrder.toString())
                    )
                )
            }
            AnalyticsLogger.logEvent(
                "effects_apply",
                mapOf(Pair(
                    "effects_type",
                    "Frame"
                ), Pair(
                    "apply_way",
                    apply_way
                ))
            )
            AnalyticsLogger.logEvent("frame_apply", mapOf(
                Pair("item_name", effectItem.name),
                Pair(
                    "type",
                    effectItem.parentType
                ),
                Pair(
                    "apply_way",
                    apply_way
                )
            ))
            // Only this detail fragment is removed; the parent editor stays open to show the
            // applied frame.
            owner.closeFragment()
        }

        /**
         * Throws unless the parent fragment is a FrameEditorFragment.
         */
        fun closeFrameEditor(owner: FrameDetailFragment) {
            (owner.parentFragment as FrameEditorFragment).onExitPage()
        }
    }

    fun closeFragment() {
        val fm = fragmentManager
        // A fragment not attached to a manager has none, and then nothing happens; otherwise the
        // removal is committed to run asynchronously.
        if (fm != null) {
            val transaction = fm.beginTransaction()
            transaction.remove(this)
            transaction.commit()
        }
    }
}
