/*
 * Shows a prize screen with a 3-column grid of nine pieces, the prize image and description, and a
 * redeem button whose background shows whether every piece has been collected. The companion's two
 * start methods launch the activity and fill shared static fields with the prize image, the text
 * and a count for each piece, read from LuckyManager for indices 0 to 8. onCreate later reads
 * those fields, so they must be set before it runs. While the grid is built, puzzleSolved is
 * cleared if any piece count is zero or less, and that flag then drives both the button background
 * and tryRedeem.
 */
package com.elmerio.photoeditor.lucky

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import app.databinding.LuckyCosmeticsBinding
import app.editor.adapter.ItemAdapter
import app.lucky.gift.LuckyManager
import app.lucky.ui.CosmeticsActivityFlexItem
import app.lucky.ui.CosmeticsActivityItem
import app.lucky.ui.CosmeticsData
import app.lucky.ui.GiftCardItem
import app.ui.DividerDecoration

import photoeditor.collage.maker.photo.editor.R

import app.bitmap.ScreenUtils

class LuckyCosmeticsActivity : AppCompatActivity() {

    private lateinit var binding: LuckyCosmeticsBinding
    /**
     * Starts empty; onCreate fills it once from prizeItems and attaches it to the grid.
     */
    private var adapter = ItemAdapter<CosmeticsActivityFlexItem>(ArrayList())
    /**
     * Starts true and is only ever cleared, in onCreate, so with no prizeItems it stays true and
     * the grid stays empty.
     */
    private var puzzleSolved = true

    // Prize state is set here before the activity is created and read in onCreate.
    companion object Launcher {
        var prizeImageRes: Int = 0
        var prizeDescription: String = ""
        /**
         * Null until one of the start methods runs, after which it holds nine entries, one per
         * piece index 0 to 8.
         */
        var prizeItems: ArrayList<app.lucky.ui.CosmeticsActivityItem>? = null

        /**
         * Each count is read by cosmeticsData.name and piece index, so the same name always gives
         * the same nine saved counts.
         */
        fun startPuzzle(context: Context, cosmeticsData: CosmeticsData) {
            context.startActivity(Intent(context, LuckyCosmeticsActivity::class.java))
            prizeImageRes = cosmeticsData.jumpRes
            prizeDescription = cosmeticsData.content
            prizeItems = arrayListOf(
                CosmeticsActivityItem(LuckyManager.getSavedCount(cosmeticsData.name, 0)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(cosmeticsData.name, 1)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(cosmeticsData.name, 2)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(cosmeticsData.name, 3)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(cosmeticsData.name, 4)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(cosmeticsData.name, 5)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(cosmeticsData.name, 6)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(cosmeticsData.name, 7)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(cosmeticsData.name, 8))
            )
        }

        fun startGiftCard(context: Context, item: GiftCardItem) {
            context.startActivity(Intent(context, LuckyCosmeticsActivity::class.java))
            prizeImageRes = item.imageRes
            // The description is built from item.brand; the image and piece counts come from the
            // card in the same way as in startPuzzle.
            prizeDescription = "${item.brand} Amazon Gift Card"
            prizeItems = arrayListOf(
                CosmeticsActivityItem(LuckyManager.getSavedCount(item.name, 0)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(item.name, 1)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(item.name, 2)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(item.name, 3)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(item.name, 4)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(item.name, 5)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(item.name, 6)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(item.name, 7)),
                CosmeticsActivityItem(LuckyManager.getSavedCount(item.name, 8))
            )
        }
    }

    fun close() {
        finish()
    }

    /**
     * Closes the screen only when every piece is collected; otherwise the screen stays open and a
     * short toast is shown.
     */
    fun tryRedeem() {
        if (puzzleSolved) {
            finish()
        } else {
            val toast = Toast.makeText(
                this,
                "Only if you complete the puzzle, you can redeem the prize.",
                Toast.LENGTH_SHORT
            )
            toast.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<LuckyCosmeticsBinding>(this, R.layout.activity_lucky_consmetices)
        binding.lifecycleOwner = this
        // Hands this activity to the layout's binding variable.
        binding.setActivity(this)

        val itemSideMargin = ScreenUtils.dpToPx(1f)
        binding.recyclerView.addItemDecoration(
            DividerDecoration(
                2,
                itemSideMargin,
                android.graphics.Color.WHITE
            )
        )

        // Three columns, so the nine pieces form a 3 by 3 grid.
        val layoutManager = GridLayoutManager(this, 3)
        with(binding.recyclerView) {
            setLayoutManager(layoutManager)
            // Inside with, a bare adapter means the RecyclerView's own property, so the activity's
            // adapter has to be named through this@LuckyCosmeticsActivity.
            adapter = this@LuckyCosmeticsActivity.adapter
        }

        // Any piece that has not been collected keeps the prize locked.
        prizeItems?.let {
            // For example, counts of 2, 1 and 0 followed by six more above zero set puzzleSolved
            // to false because of the third piece. The flag is cleared during this mapping, before
            // the background below is chosen.
            adapter.updateDataSet((it.map {
                if (it.count <= 0) puzzleSolved = false
                CosmeticsActivityFlexItem(it)
            }))
        }

        binding.viewImageB.setImageResource(prizeImageRes)
        binding.tvDescribe.text = prizeDescription

        // Must run after the mapping above, because the flag is only final once every count has
        // been checked.
        if (puzzleSolved) {
            binding.titleText.setBackgroundResource(R.drawable.lucky_action_button)
        } else {
            binding.titleText.setBackgroundResource(R.drawable.lucky_action_button_disable)
        }
    }

}
