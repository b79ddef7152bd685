/*
 * Shows a dialog with four ways to gain energy: a reward video, rating pictures and two paid
 * purchases. Each click on a row is routed to the matching action. The rows are PostEnergyItem
 * objects built once, with counts read from CoinManager config. Each item remembers its last bound
 * view holder, so later callbacks can switch the row's button between loading and idle. Video
 * clicks hand control to WatchVideoAdListener and, when no ad shows at once, to a
 * WatchVideoTimeoutTask; both call back into resetItemButton, onWatchVideoFailed and
 * animateEnergyCount and share the adShowing flag and disposables. Purchases go through
 * BillingRepository and animate the gained count on success.
 */
package app.post.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseThemedDialog
import app.bitmap.ScreenUtils
import app.bitmap.ToastHelper
import app.bitmap.getStringRes
import app.billing.BillingRepository
import app.coin.CoinManager
import app.coin.CoinViewModel
import app.collage.ClickThrottle
import app.databinding.DialogPostEnergyBinding
import app.databinding.ItemPostEnergyBinding
import app.download.DownloadTracker
import app.editor.adapter.BindingViewHolder
import app.editor.adapter.ItemAdapter
import app.editor.adapter2.DataBindingItem
import com.elmerio.photoeditor.PhotoApplication
import ad.logging.AdLogger
import ad.logging.AdPlacements
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.analytics.AnalyticsLogger.logEvent
import mobi.elmerio.ads.core.controller.AdManager
import photoeditor.collage.maker.photo.editor.R

class PostEnergyDialog : BaseThemedDialog<DialogPostEnergyBinding>(), FlexibleAdapter.OnItemClickListener {
    /**
     * Public so WatchVideoAdListener can credit coins through setCoins after a video completes.
     */
    val viewModel: CoinViewModel by viewModels()

    /**
     * True while the count animation runs; animateEnergyCount drops any new request until the
     * animator ends or is cancelled, so only one float-up plays at a time.
     */
    private var animating = false

    companion object PostEnergyDialogFactory {
        /**
         * "from" is only sent with the show event, and "title" becomes the header text.
         * onBindView supplies defaults when either is missing.
         */
        fun newInstance(from: String, title: String): PostEnergyDialog {
            val fragment = PostEnergyDialog()
            val args = bundleOf("from" to from, "title" to title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_post_energy
    }

    /**
     * Tells what a row does; onItemClick switches on it, and buyEnergy maps the two buy types to
     * product IDs.
     */
    sealed class ActionType {
        object VideoActionType : ActionType()
        object VoteActionType : ActionType()
        object Buy99ActionType : ActionType()
        object Buy199ActionType : ActionType()
    }

    /**
     * Display data for one row; count is shown as "+count", and for the video and purchase rows it
     * is also the amount credited or animated after success.
     */
    data class PostEnergyDataItem(
        val title: String,
        val count: Int,
        val btnText: String,
        val type: ActionType
    )

    /**
     * holder stays null until the row is first bound, which is why every caller reaches the views
     * through safe calls.
     */
    class PostEnergyItem(val dataItem: PostEnergyDataItem) : DataBindingItem<ItemPostEnergyBinding>() {
        var holder: BindingViewHolder<ItemPostEnergyBinding>? = null

        override fun getLayoutRes(): Int {
            return R.layout.item_post_energy
        }

        override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>?,
            viewHolder: BindingViewHolder<ItemPostEnergyBinding>,
            position: Int,
            payloads: MutableList<Any>?
        ) {
            val holder = viewHolder
            // Kept so onItemClick and resetItemButton can change this row's button and spinner
            // outside binding.
            this.holder = holder

            holder.binding.tvTitle.text = dataItem.title
            // A count of 20 shows as "+20".
            holder.binding.tvCount.text = "+${dataItem.count}"
            holder.binding.btnBuy.text = dataItem.btnText

            // Only the vote row toggles visibility: when isVoteToastShown is true the GO button
            // shows, otherwise layoutFinish takes its place.
            if (dataItem.type == ActionType.VoteActionType) {
                if (CoinManager.INSTANCE.isVoteToastShown()) {
                    holder.binding.btnBuy.visibility = View.VISIBLE
                    holder.binding.layoutFinish.visibility = View.GONE
                } else {
                    holder.binding.btnBuy.visibility = View.GONE
                    holder.binding.layoutFinish.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Built once per dialog instance, so counts reflect config values at construction. The vote
     * reward is the per-picture value times 10, so with the fallback of 2 it is 20. Each buy row
     * uses the same cost value for its title and its count.
     */
    private val adapter = ItemAdapter<PostEnergyItem>(
        listOf(
            PostEnergyItem(
                PostEnergyDataItem(
                    "Watch a video ad",
                    CoinManager.INSTANCE.getConfigValue("Coins_Reward_Video", 5),
                    "GO",
                    ActionType.VideoActionType
                )
            ), PostEnergyItem(
                PostEnergyDataItem(
                    "Rate 10 pictures",
                    CoinManager.INSTANCE.getConfigValue("Coins_Vote_Picture", 2) * 10,
                    "GO",
                    ActionType.VoteActionType
                )
            ), PostEnergyItem(
                PostEnergyDataItem(
                    "Buy ${CoinManager.INSTANCE.getBuyTwoEnergyCost()} energies",
                    CoinManager.INSTANCE.getBuyTwoEnergyCost(),
                    "$0.99",
                    ActionType.Buy99ActionType
                )
            ), PostEnergyItem(
                PostEnergyDataItem(
                    "Buy ${CoinManager.INSTANCE.getBuyFourEnergyCost()} energies",
                    CoinManager.INSTANCE.getBuyFourEnergyCost(),
                    "$1.99",
                    ActionType.Buy199ActionType
                )
            )
        )
    )

    /**
     * Holds the ad-ready polling started by WatchVideoAdListener; clearing it, when the ad is
     * shown or the dialog is dismissed, stops that polling.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Invoked only by the vote row, just before the dialog dismisses itself.
     */
    var listener: ActionListener? = null

    /**
     * Set from showAdChance's result and by WatchVideoAdListener when an ad loads;
     * WatchVideoTimeoutTask reads it to decide whether the video attempt failed.
     */
    var adShowing = false

    /**
     * Preloading the reward video placement here lets it be ready sooner when the video row is
     * clicked.
     */
    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        mBinding.lifecycleOwner = this
        mBinding.recyclerView.adapter = adapter
        adapter.addListener(this)

        // The default in getString only covers a missing key; the elvis also covers arguments
        // being null.
        val from = arguments?.getString("from", "post_page") ?: "post_page"
        val title = arguments?.getString("title", "Energy") ?: "Energy"

        binding.tvEnergy.text = title

        logEvent(
            "etu_coins_show",
            mapOf(
                "from" to from
            )
        )

        // Enables ads for VIP or super-pro users while the dialog is open, so the reward video can
        // play.
        if (BillingRepository.getInstance().vipOrSuperProLiveData.value == true) {
            AdManager.setEnable(true)
        }

        val placement = AdPlacements.rewardVideoPlacement
        AdManager.preloadAdPlacementByName(placement.name)
    }

    /**
     * Returns true in every branch, including when the position has no item or the vote row is
     * ignored.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = adapter.getItem(position) ?: return true
        when (item.dataItem.type) {
            ActionType.VideoActionType -> {
                logEvent(
                    "etu_coins_click", mapOf(
                        "type" to "video"
                    )
                )
                // Empty text plus the spinner marks the row as loading until resetItemButton
                // restores it.
                item.holder?.binding?.btnBuy?.text = ""
                item.holder?.binding?.loadingBar?.visibility = View.VISIBLE
                AdLogger.logAdChance("RV_Social_Coin_Task")
                // When showAdChance returns false, a timeout is posted 10 s out; if onAdLoaded has
                // not set adShowing by then, the timeout reports failure.
                adShowing = AdManager.showAdChance(this, "RV_Social_Coin_Task", adListener = WatchVideoAdListener(this , item))
                if (!adShowing) {
                    binding.tvEnergy.postDelayed(WatchVideoTimeoutTask(this , item), 10_000)
                }
            }
            ActionType.VoteActionType -> {
                // Matches the bind step, which hides the GO button while isVoteToastShown is
                // false.
                if (!CoinManager.INSTANCE.isVoteToastShown()) {
                    return true
                }
                logEvent(
                    "etu_coins_click", mapOf(
                        "type" to "vote"
                    )
                )
                listener?.onAction()
                dismiss()
            }
            ActionType.Buy99ActionType -> {
                // The click is logged even when buyEnergy returns early on its throttle or network
                // check.
                buyEnergy(item.dataItem.count , ActionType.Buy99ActionType)
                logEvent(
                    "etu_coins_click", mapOf(
                        "type" to "$0.99"
                    )
                )
            }
            ActionType.Buy199ActionType -> {
                buyEnergy(item.dataItem.count, ActionType.Buy199ActionType)
                logEvent(
                    "etu_coins_click", mapOf(
                        "type" to "$1.99"
                    )
                )
            }
        }
        return true
    }

    /**
     * Passes a double-tap check and a network check, then launches billing for the product
     * matching type; only a SUCCESS result triggers the count animation.
     */
    private fun buyEnergy(count: Int , type: ActionType) {
        // Ignore clicks that come within 500 ms of the previous one
        val current = System.currentTimeMillis()
        // ClickThrottle.lastClickTime is shared, so a tap elsewhere also counts. With taps at 1000
        // and 1300 ms the gap is 300, so the second returns.
        if (current - ClickThrottle.lastClickTime < 500) {
            return
        }
        ClickThrottle.lastClickTime = current

        if (!DownloadTracker.getInstance().isNetworkAvailable(-1)) {
            val string: String = getStringRes(R.string.unlock_toast_text_failed_no_net)
            // Cancelling first replaces any toast still on screen instead of queueing another
            // behind it.
            ToastHelper.toast?.cancel()
            ToastHelper.toast = Toast.makeText(PhotoApplication.getInstance(), string, Toast.LENGTH_SHORT)
            ToastHelper.toast?.show()
            return
        }

        // Any type other than Buy99ActionType maps to the once199 product.
        val skuId =
            when (type) {
                ActionType.Buy99ActionType -> {
                    "photoeditora.buyenergy.once99"
                }
                else -> {
                    "photoeditora.buyenergy.once199"
                }
            }

        // Requires the dialog to be attached, since activity!! throws otherwise; count is also
        // handed to the billing flow.
        BillingRepository.getInstance().launchBillingFlow2(activity!!, skuId , this , count) {
            when (it) {
                BillingRepository.PurchaseResult.SUCCESS -> {
                    Log.d("PostEnergyDialog", "buyEnergy: ")
                    animateEnergyCount(count)
                }
                else -> {}
            }
        }
    }

    /**
     * Undoes the loading state from onItemClick; it does nothing if the row was never bound.
     */
    fun resetItemButton(item: PostEnergyItem) {
        item.holder?.binding?.btnBuy?.text = "GO"
        item.holder?.binding?.loadingBar?.visibility = View.GONE
    }

    /**
     * Shows the no-network toast when the network is down, and the generic failure toast
     * otherwise.
     */
    fun onWatchVideoFailed(item: PostEnergyItem) {
        resetItemButton(item)
        if (!DownloadTracker.getInstance()
                .isNetworkAvailable(-1)
        ) {
            val string: String = getStringRes(R.string.unlock_toast_text_failed_no_net)
            ToastHelper.toast?.cancel()
            ToastHelper.toast = Toast.makeText(PhotoApplication.getInstance(), string, Toast.LENGTH_SHORT)
            ToastHelper.toast?.show()
        } else {
            val string: String = getStringRes(R.string.unlock_toast_text_failed_other)
            ToastHelper.toast?.cancel()
            ToastHelper.toast = Toast.makeText(PhotoApplication.getInstance(), string, Toast.LENGTH_SHORT)
            ToastHelper.toast?.show()
        }
    }

    /**
     * Moves tvCount up 62 dp over one second while fading it. The five alpha keyframes sit at
     * quarters of the eased progress, so opacity rises in the first quarter, holds through the
     * middle and falls to 0 in the last.
     */
    fun animateEnergyCount(count: Int) {
        if (animating) return
        binding.tvCount.text = count.toString()
        val set = AnimatorSet()
        set.duration = 1000
        // Cubic bezier with control points (0.22, 0.61) and (0.35, 1), which gives a fast start
        // and a slow finish.
        set.interpolator = PathInterpolatorCompat.create(0.22f, 0.61f, 0.35f, 1f)
        set.playTogether(
            ObjectAnimator.ofFloat(
                binding.tvCount, "translationY", 0f, -ScreenUtils.dpToPx(62f)
                    .toFloat()
            ), ObjectAnimator.ofFloat(binding.tvCount, "alpha", 0f, 1f, 1f, 1f, 0f)
        )
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animator?) {
                animating = false
            }

            override fun onAnimationCancel(animation: Animator?) {
                animating = false
            }

            override fun onAnimationRepeat(animation: Animator?) {}

        })
        set.start()
    }

    override fun dismiss() {
        // Clearing first stops any ad-ready polling, so it cannot show an ad after the dialog is
        // gone.
        disposables.clear()
        super.dismiss()
        // Undoes the enable in onBindView for VIP users.
        if (BillingRepository.getInstance().vipOrSuperProLiveData.value == true) {
            AdManager.setEnable(false)
        }
    }

    /**
     * Implemented by the host to react when the vote row is chosen.
     */
    interface ActionListener {
        fun onAction()
    }

}
