/*
 * Shows a three-column grid of prizes under four title headers. The grand prizes and gift cards
 * are fixed, the coupons come from LuckyManager.coupons and the effects come from
 * LuckyManager.handler. onCreate builds each group, then flattens every header followed by its
 * sub-items into one adapter list. A tap on a cosmetic or gift-card item opens
 * LuckyCosmeticsActivity. A tap on a coupon the user has a gift for fills and shows an inline
 * detail panel. While that panel is visible, back hides it instead of finishing the activity.
 */
package com.elmerio.photoeditor.lucky

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.base2.ResourceIds
import app.bitmap.ScreenUtils
import app.databinding.ActivityLuckyPrizesBinding
import app.editor.adapter.ItemAdapter
import app.lucky.CloseActivityClickListener
import app.lucky.CouponDetailCloseListener
import app.lucky.CouponDetailLinkListener
import app.lucky.FirstPrizeFlagComparator
import app.lucky.PrizeSpanSizeLookup
import app.lucky.SecondPrizeFlagComparator
import app.lucky.gift.LuckyManager
import app.lucky.ui.CosmeticsData
import app.lucky.ui.CosmeticsItem
import app.lucky.ui.CouponItem
import app.lucky.ui.EffectItem
import app.lucky.ui.GiftCardItem
import app.lucky.ui.GiftCardItemHolder
import app.lucky.ui.TitleItem
import com.bumptech.glide.Glide
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.items.IFlexible
import photoeditor.collage.maker.photo.editor.R

class LuckyPrizesActivity : AppCompatActivity(), FlexibleAdapter.OnItemClickListener {

    lateinit var binding: ActivityLuckyPrizesBinding

    @JvmField
    val adapter = ItemAdapter<IFlexible<*>>(mutableListOf<IFlexible<*>>(), this)

    override fun onItemClick(view: View?, position: Int): Boolean {
        // Titles, effects and any other item type match no branch, so the tap does nothing but
        // still returns true.
        when (val item = adapter.getItem(position)) {
            is CosmeticsItem -> {
                LuckyCosmeticsActivity.startPuzzle(this, item.item)
            }
            is GiftCardItemHolder -> {
                LuckyCosmeticsActivity.startGiftCard(this, item.item)
            }
            is CouponItem -> {
                // When hasGift is false, the tap on the coupon has no visible effect.
                if (LuckyManager.hasGift(item.data)) {
                    //show detail
                    binding.layoutCouponsDetail.visibility = View.VISIBLE
                    Glide.with(this).load(item.data.icon2Url).into(binding.closeImage)
                    binding.tvDescribe.text = item.data.description
                    // Both listeners are replaced on each coupon tap, so they always refer to the
                    // coupon that was tapped last.
                    binding.subtitleText.setOnClickListener(CouponDetailLinkListener(this, item.data))
                    binding.settingsImage.setOnClickListener(CouponDetailCloseListener(this))
                }
            }
        }
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ScreenUtils.makeStatusBarTransparent(this)
        // Runs once the window exists and pairs with the layout-fullscreen flag set in onCreate,
        // so content draws under the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }


    override fun onBackPressed() {
        // The open coupon panel acts as a layer that back dismisses first. Only a second back
        // press leaves the screen.
        if (binding.layoutCouponsDetail.visibility == View.VISIBLE) {
            binding.layoutCouponsDetail.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lucky_prizes)

        val layoutRoot = findViewById<ConstraintLayout>(ResourceIds.container_view)
        layoutRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        findViewById<ImageView>(ResourceIds.iv_back).setOnClickListener(CloseActivityClickListener(this))

        val spanCount = 3
        val layoutManager = GridLayoutManager(this, spanCount)
        // The grid has three columns, and PrizeSpanSizeLookup decides how many of them each
        // position takes.
        layoutManager.spanSizeLookup = PrizeSpanSizeLookup(this)
        binding.recyclerView.layoutManager = layoutManager
        val decor = FlexibleItemDecoration(this)
        // Only views of this layout type are registered with the decoration for the offset.
        decor.addItemViewType(R.layout.layout_lucky_gift_cards)
        decor.withOffset(15)
        binding.recyclerView.addItemDecoration(decor)
        binding.recyclerView.adapter = adapter

        val group1 = TitleItem("GRAND PRIZES").apply {
            addItem(CosmeticsItem(CosmeticsData("headset", R.drawable.gift_icon_headset, "Bose QuietComfort 35 II Wireless Bluetooth Headphones", "349", R.drawable.gift_puzzle_headset, null, 32)))
            addItem(CosmeticsItem(CosmeticsData("printer", R.drawable.gift_icon_printer, "Fujifilm Instax Mini Link Smartphone Printer", "100", R.drawable.gift_puzzle_printer, null, 32)))
            addItem(CosmeticsItem(CosmeticsData("camera", R.drawable.gift_icon_camera, "Fujifilm Instax Mini 9 Camera", "100", R.drawable.gift_puzzle_camera, null, 32)))
        }

        val group2 = TitleItem("GIFT CARDS").apply {
            addItem(GiftCardItemHolder(GiftCardItem("100egift", R.drawable.gift_icon_amazon_100, "$100", R.drawable.gift_puzzle_amazon_100)))
            addItem(GiftCardItemHolder(GiftCardItem("50egift", R.drawable.gift_icon_amazon_50, "$50", R.drawable.gift_puzzle_amazon_50)))
            addItem(GiftCardItemHolder(GiftCardItem("25egift", R.drawable.gift_icon_amazon_25, "$25", R.drawable.gift_puzzle_amazon_25)))
        }

        val group3 = TitleItem("COUPONS").apply {
            // sortedWith returns a new list, so LuckyManager.coupons keeps its own order.
            for (item in LuckyManager.coupons.sortedWith(FirstPrizeFlagComparator())) {
                addItem(CouponItem(item))
            }
        }

        val group4 = TitleItem("EFFECTS").apply {
            // If the handler or its gifts list is null, the EFFECTS group ends up as a lone
            // header.
            val gifts = LuckyManager.handler?.gifts?.sortedWith(SecondPrizeFlagComparator())
            if (gifts != null) {
                for (item in gifts) {
                    addItem(EffectItem(item))
                }
            }
        }

        // Each group becomes its header followed by its children. With two coupons and no gifts,
        // that gives 4 + 4 + 3 + 1 = 12 entries.
        adapter.updateDataSet(listOf(group1, group2, group3, group4).flatMap { listOf(it) + it.subItems })
    }
}
