/*
 * Runs the lucky-box grab game screen. Launch extras choose a pending prize provider, and each GO
 * tap with chances left spends one chance on a hit against the GameSceneView's state. A BOMB hit
 * plays the bomb animation; any other box opens a result dialog showing the gift LuckyManager
 * delivered. That gift passes through a Ref holder, which StoreResultCallback fills and the hit
 * callback reads. The help and out-of-chances dialogs sit in ViewStubs that are inflated on first
 * use and only shown again afterwards. A rewarded video can add 20 chances, and a Timer blinks the
 * top banner until onDestroy cancels it.
 */
package com.elmerio.photoeditor.lucky

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.elmerio.photoeditor.lucky.gamescene.GameSceneView
import com.elmerio.photoeditor.lucky.view.GoButton
import com.elmerio.photoeditor.lucky.view.RotatingImageView
import app.analytics.AnalyticsLogger
import app.lucky.BoxImageTarget
import app.lucky.GiftImageTarget
import app.lucky.BombAnimationEndListener
import app.lucky.BoxOpenAnimationEndListener
import app.lucky.ChanceDecreaseAction
import app.lucky.PrizeResultAction
import app.lucky.LuckyBoxClickListener
import app.lucky.GiftCaughtAnimationListener
import app.lucky.GuideDialogCloseListener
import app.lucky.HelpDialogCloseListener
import app.lucky.GuideHandUpdateListener
import app.lucky.LuckyChanceManager
import app.lucky.LuckyGuidePreferences
import app.lucky.LuckyApi
import app.lucky.engine.LuckyItem
import app.lucky.gift.CouponGift
import app.lucky.gift.EffectGift
import app.lucky.gift.EffectsGiftProvider
import app.lucky.gift.EmptyGift
import app.lucky.gift.Gift
import app.lucky.gift.GiftCollection
import app.lucky.gift.GrabGift
import app.lucky.gift.LuckyManager
import app.lucky.gift.PuzzleGift
import app.lucky.gift.PuzzleGiftProvider
import app.databinding.LuckyGameBinding
import app.prefs.MmkvPreferences
import ad.logging.AdLogger
import ad.logging.AdPlacements
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import java.lang.ref.SoftReference
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import mobi.elmerio.ads.core.bean.AdErrorCode
import mobi.elmerio.ads.core.bean.AdPlacement
import mobi.elmerio.ads.core.bean.RewardVideoAdListener
import mobi.elmerio.ads.core.controller.AdManager
import photoeditor.collage.maker.photo.editor.R

class LuckyActivity : AppCompatActivity() {

    /**
     * Tracks the remaining chances; the change callback given in onCreate pushes every new count
     * into the binding's message text.
     */
    lateinit var chanceManager: LuckyChanceManager
    private lateinit var databinding: LuckyGameBinding
    /**
     * Holds the ad-readiness poll started in onAdLoaded; it is cleared once the ad is shown and
     * disposed in onDestroy.
     */
    private var disposables = CompositeDisposable()
    /**
     * Flips the banner background's enabled state on a non-daemon timer thread, so it has to be
     * cancelled in onDestroy or that thread keeps running.
     */
    private lateinit var bannarLightsShiningTimer: Timer
    /**
     * Non-null only while the guide hand is bouncing; stopGuideAnimation cancels it and resets it
     * to null.
     */
    private var guideAnimator: ValueAnimator? = null
    /**
     * Launch source taken from the "from" extra; "Lucky_Unlock" selects the effects-unlock path in
     * onCreate.
     */
    private lateinit var from: String
    /**
     * Decoded drawables keyed by resource id; soft references let the collector reclaim them under
     * memory pressure, after which loadBitmap decodes them again.
     */
    private val bitmapCache = mutableMapOf<Int, SoftReference<Bitmap>>()

    /**
     * Back is ignored while the bomb animation or the box-open dialog is visible; otherwise it
     * closes the first open dialog in the order help, guide, out-of-chances, and only finishes the
     * activity when none is open.
     */
    override fun onBackPressed() {
        if (findViewById<LottieAnimationView>(R.id.bomb_animation_dialog).isVisible) {
            return
        }
        if (findViewById<ConstraintLayout>(R.id.box_open_dialog).isVisible) {
            return
        }
        // These ids resolve only after their ViewStub has been inflated, so findViewById can
        // return null here and the safe call treats that as closed.
        if (findViewById<ConstraintLayout>(R.id.help_dialog)?.isVisible == true) {
            findViewById<ConstraintLayout>(R.id.help_dialog).isVisible = false
        } else if (findViewById<ConstraintLayout>(R.id.guide_dialog)?.isVisible == true) {
            findViewById<ConstraintLayout>(R.id.guide_dialog).isVisible = false
        } else if (findViewById<ConstraintLayout>(R.id.out_of_grabs_dialog)?.isVisible == true) {
            findViewById<ConstraintLayout>(R.id.out_of_grabs_dialog).isVisible = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher must pass "from" (see start); the !! throws if it is missing.
        from = intent.getStringExtra("from")!!

        databinding = DataBindingUtil.setContentView(this, R.layout.activity_lucky)
        // Each change reported by the chance manager is written to the binding, so the displayed
        // count stays in step with the real one.
        chanceManager = LuckyChanceManager(this) {
            databinding.message = it.toString()
        }
        // Shows the starting count before any change callback has fired.
        databinding.message = chanceManager.chances.toString()
        LuckyManager.resetRequestCounter()
        LuckyManager.preloadCoupons()

        if (from == "Lucky_Unlock") {
            val effects = intent.getParcelableExtra<Parcelable>("effects_item")
            // The first-visit flag is read and then cleared at once, so the first unlock launch
            // builds the provider with 1 and every later one with 5.
            val isFirstTimeFromUnlock = prefs.getBoolean("first_from_unlock", true)
            prefs.edit().putBoolean("first_from_unlock", false).apply()
            // The extra is read as a plain Parcelable, so a value that is not an EffectGift leaves
            // no pending item.
            if (effects != null && effects is EffectGift) {
                LuckyManager.pendingItem = (
                    EffectsGiftProvider(
                        effects,
                        if (isFirstTimeFromUnlock) 1 else 5
                    )
                )
            }
        } else {
            // In guide mode the first prize is fixed to piece 0 of the "headset" puzzle, alongside
            // the fixed board that onResume builds.
            if (settings.guideMode) {
                LuckyManager.pendingItem = PuzzleGiftProvider(PuzzleGift("headset", 0))
            }
        }

        // The fetched roll data is thrown away through EmptyResultCallback.
        LuckyApi.fetchRollData(chanceManager.chances, EmptyResultCallback)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.iv_help).setOnClickListener {
            showHelpDialog()
        }

        // The button's selected state mirrors the mute flag; it is set here and again after every
        // toggle.
        findViewById<ImageView>(R.id.iv_mute_button).isSelected = musicPlayer.isMuted()
        findViewById<ImageView>(R.id.iv_mute_button).setOnClickListener {
            musicPlayer.toggleMute()
            findViewById<ImageView>(R.id.iv_mute_button).isSelected = musicPlayer.isMuted()
        }

        findViewById<ImageView>(R.id.iv_collection_button).setOnClickListener {
            AnalyticsLogger.logEvent("Lucky_Prize_Package_Click")
            startActivity(Intent(this, LuckyPrizesActivity::class.java))
        }

        findViewById<GoButton>(R.id.iv_go_button).setOnClickListener {
            // Taps are ignored while the scene has an active animator, so a new hit cannot start
            // on top of one still running.
            if (findViewById<GameSceneView>(R.id.game_scene).gameState.activeAnimator != null) {
                return@setOnClickListener
            }

            // Any GO tap ends the guide hand animation, even when no chances are left.
            stopGuideAnimation()
            if (chanceManager.chances > 0) {
                AnalyticsLogger.logEvent("Lucky_Go_Click")
                // Starts as EmptyGift, so if nothing has been stored by the time the hit callback
                // runs, the box opens as empty.
                val giftHolder = Ref.ObjectRef<Gift>()
                giftHolder.element = EmptyGift.INSTANCE
                // The callback reads giftHolder.element when it runs, not when it is built, so a
                // gift stored by StoreResultCallback before then is the one shown. A null item
                // pauses the scene, a BOMB plays the bomb animation with ChanceDecreaseAction, and
                // any other box opens the result dialog.
                val item = findViewById<GameSceneView>(R.id.game_scene).gameState.tryHit { state, item ->
                    if (item == null) {
                        state.setPaused(true)
                    } else {
                        val gift = giftHolder.element
                        when (item.type) {
                            LuckyItem.LuckyBoxType.BOMB -> showBombAnimation(
                                ChanceDecreaseAction(
                                    this,
                                    state
                                )
                            )
                            else -> showBoxOpenResult(
                                item,
                                gift,
                                PrizeResultAction(
                                    this,
                                    state,
                                    gift
                                )
                            )
                        }
                    }
                }
                // A gift is requested only for non-bomb hits, using the count from before this
                // tap's deduction; with 3 chances the request passes 3 and the count then drops to
                // 2.
                if (item != null && item.type != LuckyItem.LuckyBoxType.BOMB) {
                    LuckyManager.requestGift(
                        chanceManager.chances,
                        StoreResultCallback(giftHolder)
                    )
                }
                // One chance is spent on every GO tap that reaches this branch, whether or not
                // tryHit returned an item.
                chanceManager.addChances(-1)
                musicPlayer.playEffect()
            } else {
                // With no chances left, the out-of-chances dialog offers a rewarded ad instead.
                AnalyticsLogger.logEvent("Lucky_No_Chance_Show")
                showOutOfGrabsDialog()
            }
        }

        // Period between banner toggles: 20 * 23 = 460 ms.
        val tickCount = (20L * 23).toInt()
        bannarLightsShiningTimer = Timer(false)
        bannarLightsShiningTimer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's thread, so the view change is posted to the UI
                // thread.
                runOnUiThread {
                    findViewById<ImageView>(R.id.lucky_game_top_banner_bg).isEnabled =
                        !findViewById<ImageView>(R.id.lucky_game_top_banner_bg).isEnabled
                }
            }
        }, 0, tickCount.toLong())

        if (settings.guideMode) {
            // Making the stub visible inflates it, and an inflated ViewStub leaves the hierarchy,
            // so this id resolves to null afterwards.
            if (findViewById<ViewStub>(R.id.stub_guide) != null) {
                findViewById<ViewStub>(R.id.stub_guide).isVisible = true
                findViewById<AppCompatButton>(R.id.btn_guide_play).setOnClickListener(GuideDialogCloseListener(this))

                //start guide hand animator
                findViewById<ImageView>(R.id.iv_guide_hand).isVisible = true
                // Runs from -1 to 1 and back without end, 20 * 21 = 420 ms each way;
                // GuideHandUpdateListener receives every value together with the bottom margin
                // read before the first update.
                val anim = ValueAnimator.ofFloat(-1f, 1f)
                anim.repeatMode = ValueAnimator.REVERSE
                anim.repeatCount = ValueAnimator.INFINITE
                anim.duration = 20L * 21
                //初始的距离底部的距离
                val bottomMargin =
                    (findViewById<ImageView>(R.id.iv_guide_hand).layoutParams as ConstraintLayout.LayoutParams).bottomMargin
                anim.addUpdateListener(GuideHandUpdateListener(this, bottomMargin))
                anim.start()
                guideAnimator = anim
            }
        }
    }

    override fun onDestroy() {
        // Disposing first stops any ad poll still pending before the rest of teardown.
        disposables.dispose()
        super.onDestroy()
        bannarLightsShiningTimer.cancel()
        bitmapCache.clear()
        stopGuideAnimation()
    }

    override fun onPause() {
        super.onPause()
        findViewById<GameSceneView>(R.id.game_scene).gameState.setPaused(false)
    }

    override fun onResume() {
        super.onResume()
        // Guide mode rebuilds the same board on every resume: a fixed elapsed time and five boxes,
        // one of them a BOMB, replacing whatever the scene held before.
        if (settings.guideMode) {
            findViewById<GameSceneView>(R.id.game_scene).gameState.apply {
                setPaused(false)
                elapsedMillis = 4520L
                boxes.clear()
                boxes += LuckyItem(0, 0, LuckyItem.LuckyBoxType.RED_BOX)
                boxes += LuckyItem(0, 1, LuckyItem.LuckyBoxType.BLUE_BOX)
                boxes += LuckyItem(0, 3, LuckyItem.LuckyBoxType.PURPLE_BOX)
                boxes += LuckyItem(1, 0, LuckyItem.LuckyBoxType.PURPLE_BOX)
                boxes += LuckyItem(1, 3, LuckyItem.LuckyBoxType.BOMB)
            }
        } else {
            findViewById<GameSceneView>(R.id.game_scene).gameState.setPaused(true)
        }
    }

    /**
     * Created on first use and tied to this activity's lifecycle.
     */
    private val musicPlayer: LuckyMusicPlayer by lazy { LuckyMusicPlayer(this, lifecycle) }
    /**
     * SharedPrefsProvider is the initializer, so the preferences are created on first access.
     */
    private val prefs: MmkvPreferences by lazy(SharedPrefsProvider)
    private val settings: LuckyGuidePreferences by lazy { LuckyGuidePreferences(this) }

    /**
     * True once an ad show is under way; while it is set, onAdLoaded does not start its readiness
     * poll.
     */
    private var rewardPending = false
    private var counter: Int = 0

    private fun showOutOfGrabsDialog() {
        // The reward placement is preloaded every time the dialog is requested, before the user
        // taps OK.
        val placement = AdPlacements.rewardVideoPlacement
        AdManager.preloadAdPlacementByName(placement.name)

        // The first call inflates the stub and wires its buttons; later calls only make the
        // inflated dialog visible again.
        if (findViewById<ViewStub>(R.id.stub_out_of_grabs) != null) {
            findViewById<ViewStub>(R.id.stub_out_of_grabs).isVisible = true
            findViewById<ImageView>(R.id.iv_out_of_grabs_close).setOnClickListener {
                findViewById<ConstraintLayout>(R.id.out_of_grabs_dialog).isVisible = false
            }
            findViewById<AppCompatButton>(R.id.btn_out_of_grabs_ok).setOnClickListener {
                // Disables OK and shows the spinner until a listener callback ends this attempt.
                setOutOfGrabsLoading(true)

                AnalyticsLogger.logEvent("Lucky_No_Chance_RewardVideo_Click")
                AdLogger.logAdChance("RV_In_Lucky")
                // A new flag for each tap records whether this attempt reported a completed reward
                // video.
                val rewarded = Ref.BooleanRef()
                rewarded.element = false
                // showAdChance's return value becomes rewardPending, which decides whether
                // onAdLoaded starts polling.
                rewardPending = AdManager.showAdChance(
                    this,
                    "RV_In_Lucky",
                    adListener = object : RewardVideoAdListener {
                        override fun onAdLoaded(adPlacement: AdPlacement?) {
                            // Skipped when a show is already pending or no placement is given.
                            if (!rewardPending && adPlacement != null) {
                                // Polls every 50 ms on the main thread until the placement reports
                                // ready, then shows it.
                                disposables.add(Observable.interval(0, 50, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        if (AdManager.isReadyByName(adPlacement.name)) {
                                            rewardPending = true
                                            AdManager.showAdPlacement(this@LuckyActivity, adPlacement)
                                            // clear() disposes every subscription in the
                                            // composite, including this interval, so polling stops
                                            // right after the show call.
                                            disposables.clear()
                                        }
                                    })
                            }
                        }

                        override fun onAdShown(adPlacement: AdPlacement?) {
                        }

                        override fun onAdDisplayFailed(
                            adPlacement: AdPlacement?,
                            adErrorCode: AdErrorCode
                        ) {
                            // A display failure closes the dialog and restores the OK button
                            // without granting chances.
                            findViewById<ConstraintLayout>(R.id.out_of_grabs_dialog).isVisible = false
                            setOutOfGrabsLoading(false)
                        }

                        override fun onAdClicked(adPlacement: AdPlacement?) {
                        }

                        override fun onAdLoadFailed(
                            adPlacement: AdPlacement?,
                            adErrorCode: AdErrorCode
                        ) {
                            // A load failure is handled the same way as a display failure.
                            findViewById<ConstraintLayout>(R.id.out_of_grabs_dialog).isVisible = false
                            setOutOfGrabsLoading(false)
                        }

                        override fun onAdDismissed(adPlacement: AdPlacement?) {
                            setOutOfGrabsLoading(false)

                            // rewarded is set only in onRewardVideoCompleted, so the toast appears
                            // only if completion was reported before dismissal.
                            if (rewarded.element) {
                                showGrabToast(resources.getString(R.string.lucky_game_chance_increase, 20))
                            }
                        }

                        override fun onRewardVideoCompleted(adPlacement: AdPlacement) {
                            findViewById<ConstraintLayout>(R.id.out_of_grabs_dialog).isVisible = false

                            // Grants 20 chances; the chance manager's callback then updates the
                            // displayed count.
                            chanceManager.addChances(20)
                            rewarded.element = true
                            setOutOfGrabsLoading(false)
                        }

                        override fun onRewardVideoPlayError(
                            adPlacement: AdPlacement,
                            adErrorCode: AdErrorCode
                        ) {
                        }

                    }
                )
            }
        } else {
            findViewById<ConstraintLayout>(R.id.out_of_grabs_dialog).isVisible = true
        }
    }

    private fun showHelpDialog() {
        // The first call inflates the help stub with a scrollable text and a close button;
        // afterwards it only shows the inflated dialog.
        if (findViewById<ViewStub>(R.id.stub_help) != null) {
            findViewById<ViewStub>(R.id.stub_help).isVisible = true
            findViewById<AppCompatTextView>(R.id.tv_help_text).movementMethod = ScrollingMovementMethod()
            findViewById<ImageView>(R.id.iv_help_close).setOnClickListener(HelpDialogCloseListener(this))
        } else {
            findViewById<ConstraintLayout>(R.id.help_dialog).isVisible = true
        }
    }

    /**
     * Can run more than once, because the animator is reset to null after it is cancelled.
     */
    private fun stopGuideAnimation() {
        findViewById<ImageView>(R.id.iv_guide_hand).visibility = View.GONE
        guideAnimator?.cancel()
        guideAnimator = null
    }

    companion object {
        /**
         * Stores giftHandler in LuckyManager before launching, so it is already set when onCreate
         * runs, and passes "from" and the optional effects gift as extras.
         */
        fun start(
            context: Context,
            from: String,
            giftHandler: GiftCollection?,
            effectsGift: EffectGift?
        ) {
            LuckyManager.handler = giftHandler
            val intent = Intent(context, LuckyActivity::class.java)
            intent.putExtra("from", from)
            if (effectsGift != null) {
                // The gift travels as an intent extra, so it must be Parcelable; anything else
                // throws before the activity starts.
                if (effectsGift !is Parcelable) {
                    throw RuntimeException("EffectsGift must implement Parcelable")
                } else {
                    intent.putExtra("effects_item", effectsGift as Parcelable)
                }
            }
            context.startActivity(intent)
        }

        /**
         * Returns the cached bitmap while its soft reference still holds one; otherwise it decodes
         * the resource and caches the result.
         */
        private fun LuckyActivity.loadBitmap(@DrawableRes resId: Int): Bitmap {
            val bitmap = bitmapCache[resId]?.get()
            if (bitmap != null) {
                return bitmap
            }
            val decodedBitmap = BitmapFactory.decodeResource(resources, resId)
            bitmapCache[resId] = SoftReference(decodedBitmap)
            return decodedBitmap
        }

        /**
         * Draws gift_effects as a full-size background on a new bitmap, then draws the preview as
         * a rounded rectangle with corner radius 70, scaled into the square from (252,252) to
         * (588,588), that is 252 + 336 on each axis.
         */
        @JvmStatic
        fun LuckyActivity.makeRoundedGiftPreview(preview: Bitmap): Bitmap {
            val effectsBg = loadBitmap(R.drawable.gift_effects)
            val result = Bitmap.createBitmap(effectsBg.width, effectsBg.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            paint.style = Paint.Style.FILL
            canvas.drawBitmap(effectsBg, Rect(0, 0, effectsBg.width, effectsBg.height), Rect(0, 0, effectsBg.width, effectsBg.height), paint)
            val inset = 252f.toInt()
            RoundedBitmapDrawableFactory.create(resources, preview).apply {
                cornerRadius = 70f
                setBounds(inset, inset, inset + 336, inset + 336)
                draw(canvas)
            }
            return result
        }

        /**
         * Fills the box-open Lottie scene, then plays it. image_0 gets the gift picture, chosen by
         * gift type, and image_1 to image_4 get the box art, chosen by box.type. The OK button
         * hands action and the preview holder to LuckyBoxClickListener.
         */
        private fun LuckyActivity.showBoxOpenResult(
            box: LuckyItem,
            gift: Gift,
            action: (Bitmap?) -> Unit
        ) {
            findViewById<LottieAnimationView>(R.id.box_open_animation_view).addAnimatorListener(BoxOpenAnimationEndListener(this))
            // The content panel starts hidden while the dialog and the rotating light are shown.
            findViewById<ConstraintLayout>(R.id.box_open_content).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.box_open_dialog).visibility = View.VISIBLE
            findViewById<RotatingImageView>(R.id.iv_boxopen_rotating_light).visibility = View.VISIBLE

            // Passed by reference to the Glide targets and the OK listener, so all of them work on
            // the same holder.
            val giftPreview = Ref.ObjectRef<Bitmap>()
            when (gift) {
                is GrabGift -> {
                    findViewById<AppCompatTextView>(R.id.tv_box_open_title).setText(R.string.lucky_congratulations)
                    findViewById<AppCompatTextView>(R.id.tv_box_open_subtitle).setText(R.string.lucky_5_more_chances)
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_0", loadBitmap(R.drawable.lucky_5_grabs))
                }
                is CouponGift -> {
                    findViewById<AppCompatTextView>(R.id.tv_box_open_title).setText(R.string.lucky_congratulations)
                    findViewById<AppCompatTextView>(R.id.tv_box_open_subtitle).setText(R.string.lucky_coupon)
                    // Coupon art is loaded by Glide into BoxImageTarget, and image_0 is cleared in
                    // the meantime.
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_0", null)
                    Glide.with(this)
                        .asBitmap()
                        .load(gift.boxOpenUrl)
                        .into(BoxImageTarget(this, giftPreview))
                }
                is EffectGift -> {
                    findViewById<AppCompatTextView>(R.id.tv_box_open_title).setText(R.string.lucky_congratulations)
                    findViewById<AppCompatTextView>(R.id.tv_box_open_subtitle).setText(R.string.lucky_effect)
                    // The plain effects background is shown at once while Glide fetches the gift's
                    // preview into GiftImageTarget.
                    giftPreview.element = loadBitmap(R.drawable.gift_effects)
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_0", giftPreview.element)
                    Glide.with(this)
                        .asBitmap()
                        .load(gift.previewUrl)
                        .into(GiftImageTarget(this, giftPreview))
                }
                is PuzzleGift -> {
                    findViewById<AppCompatTextView>(R.id.tv_box_open_title).setText(R.string.lucky_congratulations)
                    findViewById<AppCompatTextView>(R.id.tv_box_open_subtitle).setText(R.string.lucky_piece)

                    // Builds a preview the size of the gift's background and draws the won piece
                    // onto it at its grid slot.
                    val paint = Paint(Paint.FILTER_BITMAP_FLAG)
                    paint.style = Paint.Style.FILL

                    val pieceBitmap: Bitmap
                    val bg: Bitmap
                    // Each named gift has nine pieces, indices 0 to 8, and any other index throws;
                    // a name not listed falls through to the last set.
                    when (gift.giftName) {
                        "25egift" -> {
                            bg = loadBitmap(R.drawable.gift_amazon25)
                            // A new bitmap for every open, so drawing the piece never touches the
                            // cached background.
                            giftPreview.element = Bitmap.createBitmap(bg.width, bg.height, Bitmap.Config.ARGB_8888)
                            pieceBitmap = loadBitmap(when(gift.pieceIndex) {
                                0 -> R.drawable.gift_amazon25_1
                                1 -> R.drawable.gift_amazon25_2
                                2 -> R.drawable.gift_amazon25_3
                                3 -> R.drawable.gift_amazon25_4
                                4 -> R.drawable.gift_amazon25_5
                                5 -> R.drawable.gift_amazon25_6
                                6 -> R.drawable.gift_amazon25_7
                                7 -> R.drawable.gift_amazon25_8
                                8 -> R.drawable.gift_amazon25_9
                                else -> throw RuntimeException()
                            })
                        }
                        "50egift" -> {
                            bg = loadBitmap(R.drawable.gift_amazon50)
                            giftPreview.element = Bitmap.createBitmap(bg.width, bg.height, Bitmap.Config.ARGB_8888)
                            pieceBitmap = loadBitmap(when(gift.pieceIndex) {
                                0 -> R.drawable.gift_amazon50_1
                                1 -> R.drawable.gift_amazon50_2
                                2 -> R.drawable.gift_amazon50_3
                                3 -> R.drawable.gift_amazon50_4
                                4 -> R.drawable.gift_amazon50_5
                                5 -> R.drawable.gift_amazon50_6
                                6 -> R.drawable.gift_amazon50_7
                                7 -> R.drawable.gift_amazon50_8
                                8 -> R.drawable.gift_amazon50_9
                                else -> throw RuntimeException()
                            })
                        }
                        "headset" -> {
                            bg = loadBitmap(R.drawable.gift_headset)
                            giftPreview.element = Bitmap.createBitmap(bg.width, bg.height, Bitmap.Config.ARGB_8888)
                            pieceBitmap = loadBitmap(when(gift.pieceIndex) {
                                0 -> R.drawable.gift_headset_1
                                1 -> R.drawable.gift_headset_2
                                2 -> R.drawable.gift_headset_3
                                3 -> R.drawable.gift_headset_4
                                4 -> R.drawable.gift_headset_5
                                5 -> R.drawable.gift_headset_6
                                6 -> R.drawable.gift_headset_7
                                7 -> R.drawable.gift_headset_8
                                8 -> R.drawable.gift_headset_9
                                else -> throw RuntimeException()
                            })
                        }
                        "printer" -> {
                            bg = loadBitmap(R.drawable.gift_printer)
                            giftPreview.element = Bitmap.createBitmap(bg.width, bg.height, Bitmap.Config.ARGB_8888)
                            pieceBitmap = loadBitmap(when(gift.pieceIndex) {
                                0 -> R.drawable.gift_printer_1
                                1 -> R.drawable.gift_printer_2
                                2 -> R.drawable.gift_printer_3
                                3 -> R.drawable.gift_printer_4
                                4 -> R.drawable.gift_printer_5
                                5 -> R.drawable.gift_printer_6
                                6 -> R.drawable.gift_printer_7
                                7 -> R.drawable.gift_printer_8
                                8 -> R.drawable.gift_printer_9
                                else -> throw RuntimeException()
                            })
                        }
                        "camera" -> {
                            bg = loadBitmap(R.drawable.gift_camera)
                            giftPreview.element = Bitmap.createBitmap(bg.width, bg.height, Bitmap.Config.ARGB_8888)
                            pieceBitmap = loadBitmap(when(gift.pieceIndex) {
                                0 -> R.drawable.gift_camera_1
                                1 -> R.drawable.gift_camera_2
                                2 -> R.drawable.gift_camera_3
                                3 -> R.drawable.gift_camera_4
                                4 -> R.drawable.gift_camera_5
                                5 -> R.drawable.gift_camera_6
                                6 -> R.drawable.gift_camera_7
                                7 -> R.drawable.gift_camera_8
                                8 -> R.drawable.gift_camera_9
                                else -> throw RuntimeException()
                            })
                        }
                        else -> {
                            bg = loadBitmap(R.drawable.gift_amazon100)
                            giftPreview.element = Bitmap.createBitmap(bg.width, bg.height, Bitmap.Config.ARGB_8888)
                            pieceBitmap = loadBitmap(when(gift.pieceIndex) {
                                0 -> R.drawable.gift_amazon100_1
                                1 -> R.drawable.gift_amazon100_2
                                2 -> R.drawable.gift_amazon100_3
                                3 -> R.drawable.gift_amazon100_4
                                4 -> R.drawable.gift_amazon100_5
                                5 -> R.drawable.gift_amazon100_6
                                6 -> R.drawable.gift_amazon100_7
                                7 -> R.drawable.gift_amazon100_8
                                8 -> R.drawable.gift_amazon100_9
                                else -> throw RuntimeException()
                            })
                        }
                    }
                    val canvas = Canvas(giftPreview.element)
                    canvas.drawBitmap(bg, Rect(0, 0, bg.width, bg.height), Rect(0, 0, bg.width, bg.height), paint)

                    // pieceIndex maps row by row onto a 3x3 grid, with x as the row and y as the
                    // column. Each step moves 146 px along the grid and 26 px across it, so the
                    // grid comes out slanted. For index 5, x=1 and y=2, which puts the centre at
                    // (299+292-26, 246+146+52) = (565, 444).
                    val x = gift.pieceIndex / 3
                    val y = gift.pieceIndex % 3
                    val centerX = 299 + y * 146 - x * 26
                    val centerY = 246 + x * 146 + y * 26

                    // The piece is drawn at its own size, centred on (centerX, centerY).
                    canvas.drawBitmap(pieceBitmap, Rect(0, 0, pieceBitmap.width, pieceBitmap.height), Rect(centerX - pieceBitmap.width/2, centerY - pieceBitmap.height/2, centerX + pieceBitmap.width/2, centerY + pieceBitmap.height/2), paint)

                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_0", giftPreview.element)
                }
                else -> {
                    // Any other gift, including EmptyGift, shows the empty-box state with the
                    // rotating light hidden.
                    findViewById<AppCompatTextView>(R.id.tv_box_open_title).setText(R.string.lucky_empty_box)
                    findViewById<AppCompatTextView>(R.id.tv_box_open_subtitle).setText("")
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_0", loadBitmap(R.drawable.lucky_crying_face))
                    findViewById<RotatingImageView>(R.id.iv_boxopen_rotating_light).visibility = View.INVISIBLE
                }
            }


            // Box art by colour; the GO handler sends BOMB hits to showBombAnimation, so only box
            // types are expected here and anything else throws.
            when (box.type) {
                LuckyItem.LuckyBoxType.RED_BOX -> {
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_1", loadBitmap( R.drawable.lucky_boxopen_red_lib))
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_2", loadBitmap( R.drawable.lucky_boxopen_red_front))
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_3", loadBitmap( R.drawable.lucky_boxopen_red_light))
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_4", loadBitmap( R.drawable.lucky_boxopen_red))
                }
                LuckyItem.LuckyBoxType.PURPLE_BOX -> {
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_1", loadBitmap( R.drawable.lucky_boxopen_purple_lib))
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_2", loadBitmap( R.drawable.lucky_boxopen_purple_front))
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_3", loadBitmap( R.drawable.lucky_boxopen_purple_light))
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_4", loadBitmap( R.drawable.lucky_boxopen_purple))
                }
                LuckyItem.LuckyBoxType.BLUE_BOX -> {
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_1", loadBitmap( R.drawable.lucky_boxopen_blue_lib))
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_2", loadBitmap( R.drawable.lucky_boxopen_blue_front))
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_3", loadBitmap( R.drawable.lucky_boxopen_blue_light))
                    findViewById<LottieAnimationView>(R.id.box_open_animation_view).updateBitmap("image_4", loadBitmap( R.drawable.lucky_boxopen_blue))
                }
                else -> throw RuntimeException("impossible case")
            }

            // setOnClickListener replaces the previous listener, so OK always carries this box's
            // action and preview holder.
            findViewById<AppCompatButton>(R.id.btn_box_open_ok).setOnClickListener(LuckyBoxClickListener(this, action, giftPreview))
            findViewById<LottieAnimationView>(R.id.box_open_animation_view).playAnimation()
        }

        /**
         * While an ad attempt runs, the button group gives way to a spinner and OK is disabled to
         * block repeated taps; false restores both.
         */
        private fun LuckyActivity.setOutOfGrabsLoading(isLoading: Boolean) {
            if (isLoading) {
                findViewById<Group>(R.id.group_more_grabs).visibility = View.GONE
                findViewById<ProgressBar>(R.id.progressbar).visibility = View.VISIBLE
                findViewById<AppCompatButton>(R.id.btn_out_of_grabs_ok).isEnabled = false
            } else {
                findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
                findViewById<Group>(R.id.group_more_grabs).visibility = View.VISIBLE
                findViewById<AppCompatButton>(R.id.btn_out_of_grabs_ok).isEnabled = true
            }
        }

        /**
         * Fades the toast in over 200 ms, holds it at full alpha for 1000 ms, then fades it out
         * over 200 ms, 1.4 s in total.
         */
        @JvmStatic
        fun LuckyActivity.showGrabToast(toastMsg: String) {
            findViewById<AppCompatTextView>(R.id.tv_grab_toast).text = toastMsg
            val fadeInAnim = ObjectAnimator.ofFloat(findViewById<AppCompatTextView>(R.id.tv_grab_toast), "alpha", 0f, 1f)
            fadeInAnim.duration = 200L
            val delayAnim = ObjectAnimator.ofFloat(findViewById<AppCompatTextView>(R.id.tv_grab_toast), "alpha", 1f, 1f)
            delayAnim.duration = 1000L
            val fadeOutAnim = ObjectAnimator.ofFloat(findViewById<AppCompatTextView>(R.id.tv_grab_toast), "alpha", 1f, 0f)
            fadeOutAnim.duration = 200L
            AnimatorSet().apply {
                playSequentially(fadeInAnim, delayAnim, fadeOutAnim)
                start()
            }
        }

        /**
         * Shows and plays the bomb animation, with runOnComplete handed to
         * BombAnimationEndListener; back presses are ignored while it is visible.
         */
        private fun LuckyActivity.showBombAnimation(runOnComplete: () -> Unit) {
            findViewById<LottieAnimationView>(R.id.bomb_animation_dialog).addAnimatorListener(BombAnimationEndListener(this,  runOnComplete))
            findViewById<LottieAnimationView>(R.id.bomb_animation_dialog).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.bomb_animation_dialog).playAnimation()
        }

        /**
         * Flies the caught gift image toward the centre of the collection button while shrinking
         * it about its own centre and fading it out, all over 500 ms; GiftCaughtAnimationListener
         * receives the set's events.
         */
        @JvmStatic
        fun LuckyActivity.animateGiftCaught(giftBmp: Bitmap) {
            findViewById<AppCompatImageView>(R.id.iv_gift_caught).setImageBitmap(giftBmp)
            findViewById<AppCompatImageView>(R.id.iv_gift_caught).visibility = View.VISIBLE

            // startX and startY are the offsets from the image's centre to the button's centre,
            // where the translation ends. A button centre at x=900 and an image at x=400 with
            // width 200 give 900 - 400 - 100 = 400.
            val startX = findViewById<ImageView>(R.id.iv_collection_button).let { it.x + it.width / 2f } - findViewById<AppCompatImageView>(R.id.iv_gift_caught).x - findViewById<AppCompatImageView>(R.id.iv_gift_caught).width / 2f
            val startY = findViewById<ImageView>(R.id.iv_collection_button).let { it.y + it.height / 2f } - findViewById<AppCompatImageView>(R.id.iv_gift_caught).y - +findViewById<AppCompatImageView>(R.id.iv_gift_caught).height / 2f

            val transAnim = TranslateAnimation(0f, startX, 0f, startY).apply {
                duration = 500L
            }
            val alphaAnim = AlphaAnimation(1f, 0f).apply {
                duration = 500L
            }
            val scaleAnim = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f).apply {
                duration = 500L
            }
            // With shareInterpolator false, each child keeps its own interpolator; fillAfter false
            // drops the transform once the set ends.
            val animSet = AnimationSet(false).apply {
                fillAfter = false
                addAnimation(scaleAnim)
                addAnimation(transAnim)
                addAnimation(alphaAnim)
                setAnimationListener(GiftCaughtAnimationListener(this@animateGiftCaught))
            }
            findViewById<AppCompatImageView>(R.id.iv_gift_caught).startAnimation(animSet)
        }
    }
}
