package com.elmerio.photoeditor.lucky

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.lucky.gift.CouponGift
import app.lucky.gift.EmptyGift
import app.lucky.gift.Gift
import app.lucky.gift.GiftParser
import app.lucky.gift.GrabGift
import app.lucky.gift.LuckyManager
import app.lucky.gift.PuzzleGift
import com.elmerio.photoeditor.lucky.view.GoButton
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import photoeditor.collage.maker.photo.editor.R
import server.PhotoServer
import server.useFreePort

/** The lucky draw: each grab costs a chance, prizes come from the server and are kept, no chance left offers a video. */
@RunWith(RobolectricTestRunner::class)
class LuckyActivityTest {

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

    private fun launch(): LuckyActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LuckyActivity.start(host, "Lucky_Home", null, null)
        game = Robolectric.buildActivity(LuckyActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return game!!.get()
    }

    /** Waits for the server's answer to come back to the main thread. */
    private fun <T> await(result: () -> T?): T? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun grabSpendsOneChance() {
        val activity = launch()
        val before = activity.chanceManager.chances
        activity.findViewById<GoButton>(R.id.iv_go_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before - 1, activity.chanceManager.chances)
    }

    @Test
    fun noChanceLeftOffersTheRewardedVideo() {
        val activity = launch()
        activity.chanceManager.addChances(-activity.chanceManager.chances - 5)
        assertEquals(0, activity.chanceManager.chances)
        activity.findViewById<GoButton>(R.id.iv_go_button).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<ConstraintLayout>(R.id.out_of_grabs_dialog).visibility)
        assertEquals(0, activity.chanceManager.chances)
    }

    @Test
    fun serverPrizeIsStoredAndAFailedRollGivesNothing() {
        LuckyManager.pendingItem = null
        LuckyManager.handler = null
        useFreePort()
        val server = PhotoServer.start()
        var prize: Gift? = null
        try {
            LuckyManager.requestGift(5) { prize = it }
            assertTrue(LuckyManager.hasGift(await { prize }!!))
        } finally {
            server.stop()
        }
        var noPrize: Gift? = null
        LuckyManager.requestGift(5) { noPrize = it }
        assertNull(await { noPrize })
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
    }
}
