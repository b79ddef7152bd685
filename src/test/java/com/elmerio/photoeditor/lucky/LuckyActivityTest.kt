package com.elmerio.photoeditor.lucky

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.community.mode.HomeAbFragment
import app.databinding.EditSheetBinding
import app.lucky.gift.CouponGift
import app.lucky.gift.EffectGift
import app.lucky.gift.EmptyGift
import app.lucky.gift.Gift
import app.lucky.gift.GiftParser
import app.lucky.gift.GrabGift
import app.lucky.gift.LuckyManager
import app.lucky.gift.PuzzleGift
import app.lucky.gift.PuzzleGiftProvider
import app.lucky.ui.CosmeticsItem
import app.network.waitUntil
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.lucky.gamescene.GameSceneView
import com.elmerio.photoeditor.lucky.view.GoButton
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.main.PhotoPickFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import photoeditor.collage.maker.photo.editor.R
import server.PhotoServer
import server.ServerRule
import java.time.Duration
import sparkle.config.ConfigLoader

/**
 * The lucky draw, opened from the picker on the served config: grabs spend chances, the server's rolls give every kind
 * of prize (the reward-video effect among them), a held puzzle is redeemed on its page, and with no chance left the
 * video offer asks the ad service.
 */
@RunWith(RobolectricTestRunner::class)
class LuckyActivityTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    private var game: ActivityController<LuckyActivity>? = null

    /** The game scene redraws on every frame, for good: frames come only when a test moves the clock on. */
    @Before
    fun framesOnlyWhenTheClockMoves() {
        ShadowChoreographer.setPaused(true)
    }

    /** Ends the game, so that its banner timer stops. */
    @After
    fun close() {
        game?.pause()?.stop()?.destroy()
    }

    /** From the app's start: home's plus sheet, its Edit card, then the picker's lucky box. */
    private fun openGame(): LuckyActivity {
        val home = startApp()
        waitUntil { ConfigLoader.config.getString("fingerprint") != "bundled" }
        val plus = ((home.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment).binding as EditSheetBinding).backgroundLayout
        press(plus)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        press(shownText(plus, home.getString(R.string.layout_home_edit)))
        val picker = follow(home, PhotoPickActivity::class.java)
        press((picker.navHostFragment.childFragmentManager.primaryNavigationFragment as PhotoPickFragment).binding.layoutLucky)
        game = Robolectric.buildActivity(LuckyActivity::class.java, shadowOf(picker).nextStartedActivity).setup()
        // One frame lays the game's screen out; a first visit shows the guide, which its play button closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        game!!.get().findViewById<View>(R.id.btn_guide_play)?.let { press(it) }
        return game!!.get()
    }

    /** A tap: layouts and the click wait for the next frame, which comes only when the clock moves on. */
    private fun press(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        tap(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** One more grab's prize, asked for as the go button asks for it. */
    private fun roll(activity: LuckyActivity): Gift? {
        var prize: Gift? = null
        LuckyManager.requestGift(activity.chanceManager.chances) { prize = it }
        idleUntil { prize != null }
        return prize
    }

    @Test
    fun grabsSpendChancesAndTheServersRollsGiveEveryKindOfPrize() {
        val activity = openGame()
        val chances = activity.chanceManager.chances
        press(activity.findViewById<GoButton>(R.id.iv_go_button))
        assertEquals(chances - 1, activity.chanceManager.chances)

        val prizes = mutableListOf<Gift>()
        while (prizes.size < 300 && listOf(EffectGift::class.java, PuzzleGift::class.java, CouponGift::class.java,
                GrabGift::class.java, EmptyGift::class.java).any { kind -> prizes.none { kind.isInstance(it) } }) {
            prizes += roll(activity)!!
        }
        // The reward-video effects (the served neon1 and Tpl01) are each won once at most and kept; later "effects" rolls
        // find nothing left to win.
        val effects = prizes.filterIsInstance<EffectGift>()
        assertTrue(effects.map { it.giftName }.let { it.isNotEmpty() && it.distinct() == it && (it - listOf("neon1", "Tpl01")).isEmpty() })
        assertTrue(effects.all(LuckyManager::hasGift))
        assertTrue(LuckyManager.hasGift(prizes.filterIsInstance<PuzzleGift>().first()))
        assertTrue(LuckyManager.hasGift(prizes.filterIsInstance<CouponGift>().first()))
    }

    @Test
    fun whileTheGameRunsItsSceneIsRedrawnEveryFrame() {
        val scene = openGame().findViewById<GameSceneView>(R.id.game_scene)
        // A first visit plays the guide, whose belt runs with no grab under way.
        assertFalse(scene.gameState.paused)
        assertNull(scene.gameState.activeAnimator)
        shadowOf(scene).clearWasInvalidated()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue(shadowOf(scene).wasInvalidated())
    }

    @Test
    fun aCompletePuzzleIsRedeemedOnItsPageAndAnIncompleteOneIsNot() {
        // The printer's nine pieces held, each stored as the game stores a won piece; the headset has none.
        for (piece in 0..8) {
            LuckyManager.pendingItem = PuzzleGiftProvider(PuzzleGift("printer", piece))
            LuckyManager.requestGift(1) {}
        }
        val lucky = openGame()
        press(lucky.findViewById(R.id.iv_collection_button))
        val prizes = follow(lucky, LuckyPrizesActivity::class.java)
        val openPrize = { name: String ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val row = prizes.adapter.currentItems.indexOfFirst { it is CosmeticsItem && it.item.name == name }
            press(prizes.binding.recyclerView.layoutManager!!.findViewByPosition(row)!!)
            follow(prizes, LuckyCosmeticsActivity::class.java)
        }

        val printer = openPrize("printer")
        // The prize's picture heads the page, and the back button keeps its arrow.
        val picture = printer.findViewById<ViewGroup>(R.id.lucky_cosmetics_header).getChildAt(0) as ImageView
        assertSame(printer.getDrawable(R.drawable.gift_puzzle_printer)!!.constantState, picture.drawable.constantState)
        val back = printer.findViewById<ImageView>(R.id.iv_back)
        assertSame(printer.getDrawable(R.drawable.ic_camera_back_white)!!.constantState, back.drawable.constantState)
        press(printer.findViewById(R.id.tv_title))
        assertTrue(printer.isFinishing)

        val headset = openPrize("headset")
        press(headset.findViewById(R.id.tv_title))
        assertFalse(headset.isFinishing)
        assertEquals("Only if you complete the puzzle, you can redeem the prize.", ShadowToast.getTextOfLatestToast())
        press(headset.findViewById(R.id.iv_back))
        assertTrue(headset.isFinishing)
    }

    @Test
    fun withNoChanceLeftTheVideoOfferAsksTheAdServiceWhichHasNoFill() {
        val activity = openGame()
        activity.chanceManager.addChances(-activity.chanceManager.chances)
        press(activity.findViewById<GoButton>(R.id.iv_go_button))
        val offer = activity.findViewById<ConstraintLayout>(R.id.out_of_grabs_dialog)
        assertTrue(offer.isShown)
        // Its chance, RV_In_Lucky, is mapped to the reward-video slot; the ad service has no fill, which closes the offer.
        press(activity.findViewById(R.id.btn_out_of_grabs_ok))
        idleUntil { !offer.isShown }
        assertFalse(offer.isShown)
        assertEquals(0, activity.chanceManager.chances)
    }

    @Test
    fun aRollTheServerDoesNotAnswerGivesNothing() {
        LuckyManager.pendingItem = null
        server.server.stop()
        try {
            var prize: Gift? = null
            LuckyManager.requestGift(5) { prize = it }
            Thread.sleep(1500)
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(prize)
        } finally {
            server.server = PhotoServer.start()
        }
    }

    @Test
    fun rollAnswersAreReadAsPrizes() {
        val piece = GiftParser.parse(JSONObject("""{"item": "camera", "frag_index": 4}""")) as PuzzleGift
        assertEquals("lucky_camera_4", LuckyManager.keyFor(piece))
        assertEquals("lucky_coupon03", LuckyManager.keyFor(GiftParser.parse(JSONObject("""{"item": "coupon", "frag": "coupon03"}""")) as CouponGift))
        assertSame(GrabGift.INSTANCE, GiftParser.parse(JSONObject("""{"item": "grab"}""")))
        assertSame(EmptyGift.INSTANCE, GiftParser.parse(JSONObject("""{"item": "none"}""")))
        LuckyManager.handler = null
        assertSame(EmptyGift.INSTANCE, GiftParser.parse(JSONObject("""{"item": "effects"}""")))
        assertFalse(LuckyManager.hasGift(piece))
    }
}
