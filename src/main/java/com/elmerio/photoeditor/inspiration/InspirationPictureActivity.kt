/*
 * Shows inspiration pictures one at a time and lets the user like or skip each. A like or skip
 * calls advance, which takes the next picture from InspirationManager into
 * viewModel.currentPicture, preloads its images with Glide and slides the background and content
 * views upward using the shared animatorSet. When that set ends or is cancelled, the picture is
 * published to viewModel.pictureInfo, whose observer renders it and loads its avatar and images. A
 * picture passed to start travels through the companion's pendingInfo and is consumed once, in
 * onCreate or onNewIntent. When no network is detected, a non-cancelable dialog offers retry,
 * which re-enters advance, or a return to MainActivity.
 */
package com.elmerio.photoeditor.inspiration

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.elmerio.photoeditor.MainActivity
import com.elmerio.photoeditor.inspiration.model.InspirationPictureInfo
import com.elmerio.photoeditor.inspiration.view.InspirationPictureView
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import app.bitmap.BitmapResultTarget
import app.bitmap.BitmapSuccessTarget
import app.bitmap.BoolResultTarget
import app.databinding.InspirationDetailBinding
import app.download.DownloadTracker
import app.inspiration.InspirationDetailViewModel
import app.inspiration.InspirationFlagCallback
import app.inspiration.InvokeActionRunnable
import app.inspiration.PreviewBitmapSetter
import app.inspiration.ResetBackgroundRunnable
import app.inspiration.SecondPreviewBitmapSetter
import app.inspiration.ShowAnalyticsLogger
import androidx.core.view.animation.PathInterpolatorCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.template.InspirationManager
import app.analytics.AnalyticsLogger
import photoeditor.collage.maker.photo.editor.R

class InspirationPictureActivity : AppCompatActivity() {

    /**
     * Added to 0.6f for the first showPictureInfo call and then zeroed, so the first picture is
     * shown with 1.1f and every later one with 0.6f.
     */
    private var previewOffset = 0.5f
    /**
     * Keeps onCreate from showing the no-network dialog more than once per activity instance.
     */
    private var alertPending = true
    /**
     * Set on an advance and cleared by ResetBackgroundRunnable once the slide is over, so repeated
     * like or skip taps cannot start a second load or a second slide animation.
     */
    @JvmField
    var animating = false

    lateinit var dataBinding: InspirationDetailBinding
    val viewModel: InspirationDetailViewModel by viewModels()

    /**
     * A single set reused by every doAnimation call. End and cancel are handled the same way:
     * publish currentPicture if advance set one, otherwise ask InspirationManager for the next
     * picture, then post ResetBackgroundRunnable 50 ms later.
     */
    private val animatorSet = AnimatorSet().apply {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) { }

            override fun onAnimationEnd(animation: Animator?) {
                if (viewModel.currentPicture != null) {
                    viewModel.pictureInfo.value = (viewModel.currentPicture)
                } else {
                    viewModel.pictureInfo.value = (InspirationManager.nextPicture())
                }
                dataBinding.contentLayout.postDelayed(ResetBackgroundRunnable(this@InspirationPictureActivity), 50)
            }

            override fun onAnimationCancel(animation: Animator?) {
                if (viewModel.currentPicture != null) {
                    viewModel.pictureInfo.value = (viewModel.currentPicture)
                } else {
                    viewModel.pictureInfo.value = (InspirationManager.nextPicture())
                }
                dataBinding.contentLayout.postDelayed(ResetBackgroundRunnable(this@InspirationPictureActivity), 50)
            }

            override fun onAnimationStart(animation: Animator?) { }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_inspiration_picture)
        dataBinding.lifecycleOwner = this

        dataBinding.viewModel = viewModel
        intent?.getStringExtra("inspiration_from")?.let {
            viewModel.from = it
        }
        dataBinding.panelMessage.text = resources.getText(R.string.inspiration_picture_message)
        dataBinding.panelSkip.visibility = View.VISIBLE
        dataBinding.contentSkip.visibility = View.VISIBLE
        dataBinding.panelLike.visibility = View.VISIBLE
        dataBinding.contentLike.visibility = View.VISIBLE
        dataBinding.pictureView.listener = (object : InspirationPictureView.TouchReleaseListener {

            override fun onTouchReleased() {
                AnalyticsLogger.logEvent("ptu_compare_click")
            }

        })
        // Assigned before the observer is registered, and cleared so the same picture is not
        // pushed again on a later onNewIntent.
        if (pendingInfo != null) {
            viewModel.pictureInfo.value = (pendingInfo)
            pendingInfo = null
        }
        // Runs for every picture published, whether it came from pendingInfo or from the animator
        // listener. It clears the cover image before the new avatar and images load.
        viewModel.pictureInfo.observe(this, object : Observer<InspirationPictureInfo> {

            override fun onChanged(value: InspirationPictureInfo) {
                val info = value
                dataBinding.pictureView.showPictureInfo(info, previewOffset + 0.6f)
                previewOffset = 0f
                dataBinding.coverImage.setImageBitmap(null)
                Glide.with(this@InspirationPictureActivity).asBitmap().load(info.userAvatarUri).into(BitmapSuccessTarget(SecondPreviewBitmapSetter(this@InspirationPictureActivity)))
                loadBeforePicture(info, ShowAnalyticsLogger(info))
            }

        })
        // The -1 argument is passed unchanged to DownloadTracker.
        if (!DownloadTracker.getInstance().isNetworkAvailable(-1) && alertPending) {
            alertPending = false
            showNoNetworkDialog()
        }
    }

    fun showNoNetworkDialog() {
        AnalyticsLogger.logEvent("disconnected_alert_show")
        AlertDialog.Builder(this)
                .setMessage("No network available")
                .setCancelable(false)
                .setPositiveButton("RETRY",
                        DialogInterface.OnClickListener { _, _ -> onContinue() })
                .setNegativeButton("CANCEL",
                        DialogInterface.OnClickListener { _, _ -> returnToMain() })
                .create().show()
    }

    /**
     * Chains two Glide loads that bypass the memory cache. The after picture is requested only
     * when the before picture loaded. If the before load fails, onLoaded receives false at once.
     * Otherwise the after load's result goes to onLoaded through InspirationFlagCallback.
     */
    fun loadBeforePicture(info: InspirationPictureInfo, onLoaded: (Boolean) -> Unit) {
        val uri = info.beforePictureUri
        Glide.with(this@InspirationPictureActivity).asBitmap().load(uri).apply(RequestOptions().skipMemoryCache(true)).into(BoolResultTarget(object: (Boolean) -> Unit {
            override fun invoke(loaded: Boolean) {
                if (loaded) {
                    val afterUri = info.afterPictureUri
                    Glide.with(this@InspirationPictureActivity).asBitmap().load(afterUri).apply(RequestOptions().skipMemoryCache(true)).into(BoolResultTarget(InspirationFlagCallback(onLoaded)))
                } else {
                    onLoaded(false)
                }
            }

        }))
    }

    fun advance(likeMyself: Boolean, starRate: Int) {
        // Runs on every call, including taps that arrive while an advance is already in progress.
        InspirationManager.preloadPictures(3)
        if (!animating) {
            animating = true
            // Picked now but shown only after the slide finishes, when the animator listener
            // copies it into pictureInfo.
            viewModel.currentPicture = InspirationManager.nextPicture()
            val info = viewModel.currentPicture!!
            loadBeforePicture(info, object: (Boolean) -> Unit {
                override fun invoke(loaded: Boolean) {
                    if (loaded) {
                        val info = viewModel.currentPicture!!
                        val uri = info.beforePictureUri
                        // Only after both images load is the before picture fetched a third time
                        // and handed to PreviewBitmapSetter.
                        Glide.with(this@InspirationPictureActivity).asBitmap().load(uri).apply(RequestOptions().skipMemoryCache(true)).into(BitmapResultTarget(PreviewBitmapSetter(this@InspirationPictureActivity)))
                    }
                }

            })
            if (likeMyself) {
                // Throws if likeCount has no value yet.
                viewModel.likeCount.value = viewModel.likeCount.value!! + 1
                // Likes wait 200 ms before sliding, while skips slide at once.
                dataBinding.contentLayout.postDelayed(InvokeActionRunnable(::doAnimation), 200L)
                // This is still the picture on screen, not the new currentPicture, because
                // pictureInfo changes only after the animation.
                val info = viewModel.pictureInfo.value!!
                // Pictures marked fromOther are counted in likeCount but are never saved as the
                // user's own.
                if (!info.fromOther) {
                    info.likeSelf = true
                    info.startRate = starRate.toDouble()
                    InspirationManager.saveSelfPicture(info)
                }
            } else {
                doAnimation()
            }
        }
    }

    fun doAnimation() {
        // Matches bgPic2's height to bgPic before sliding. The animation is posted so that it
        // reads view tops after this layout change has been applied.
        val layoutParams = dataBinding.bgPic2.layoutParams
        layoutParams.height = dataBinding.bgPic.height
        dataBinding.bgPic2.layoutParams = layoutParams
        dataBinding.contentLayout.post(object : Runnable {

            override fun run() {
                // All three views move by the same distance, bgPic.top minus bgPic2.top. For
                // example, with bgPic at top 0 and bgPic2 at top 1200, each slides from 0 to -1200
                // pixels, bringing bgPic2 to where bgPic was.
                val bgPicSlide = ObjectAnimator.ofFloat(dataBinding.bgPic, "translationY", 0f, dataBinding.bgPic.top.toFloat() - dataBinding.bgPic2.top)
                val contentSlide = ObjectAnimator.ofFloat(dataBinding.contentLayout, "translationY", 0f, dataBinding.bgPic.top.toFloat() - dataBinding.bgPic2.top)
                val bgPic2Slide = ObjectAnimator.ofFloat(dataBinding.bgPic2, "translationY", 0f, dataBinding.bgPic.top.toFloat() - dataBinding.bgPic2.top)
                animatorSet.playTogether(bgPicSlide, contentSlide, bgPic2Slide)
                animatorSet.setDuration(300L)
                animatorSet.setInterpolator(PathInterpolatorCompat.create(0.64f, 0.04f, 0.35f, 1.0f))
                animatorSet.start()
            }

        })
    }

    /**
     * The retry button of the no-network dialog. It checks again and reopens the dialog while
     * still offline, so the user cannot advance without a network.
     */
    fun onContinue() {
        if (!DownloadTracker.getInstance().isNetworkAvailable(-1)) {
            showNoNetworkDialog()
        } else {
            advance(false, 0)
        }
    }

    fun returnToMain() {
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the task
        // instead of stacking a new copy on top of them.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
        System.gc()
    }

    fun onBackClick(view: View) {
        AnalyticsLogger.logEvent("ptu_post_back_click")
        returnToMain()
    }

    fun onInspirationPostClick(view: View) {
        AnalyticsLogger.logEvent("ptu_create_click")
        AnalyticsLogger.logEvent("ptu_post_create_click")
        PhotoPickActivity.launch(this, "ptu", "ptu photo")
        overridePendingTransition(R.anim.translate_bottom_in, R.anim.translate_hold)
    }

    /**
     * Throws if no picture has been published yet. A like from this button always records a star
     * rate of 0.
     */
    fun onLikeClick(view: View) {
        val type = viewModel.pictureInfo.value!!.from
        AnalyticsLogger.logEvent("ptu_like_click", mapOf("type" to type))
        advance(true, 0)
    }

    /**
     * The activity can be reused by a later start call. The source is replaced only when the new
     * intent carries one, and any pending picture is published to the observer already registered
     * in onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val from = intent?.getStringExtra("inspiration_from")
        if (from != null) {
            viewModel.from = from
        }
        if (pendingInfo != null) {
            viewModel.pictureInfo.value = (pendingInfo)
            pendingInfo = null
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logEvent("ptu_post_page_show", mapOf("from" to viewModel.from))
    }

    fun onSkipClick(view: View) {
        val type = viewModel.pictureInfo.value!!.from
        AnalyticsLogger.logEvent("ptu_skip_click", mapOf("type" to type))
        advance(false, 0)
    }

    fun onUserClick(view: View) {
        AnalyticsLogger.logEvent("ptu_my_click")
        startActivity(Intent(this, AchievementActivity::class.java))
    }

    /**
     * Back navigation always goes to MainActivity, the same as the back button on screen.
     */
    override fun onBackPressed() {
        AnalyticsLogger.logEvent("ptu_post_back_click")
        returnToMain()
    }

    companion object {

        /**
         * Passes the picture to the activity in memory rather than through intent extras. It holds
         * a value only between start and the next onCreate or onNewIntent.
         */
        var pendingInfo: InspirationPictureInfo? = null

        /**
         * A null pictureItem leaves pictureInfo unset, so nothing is shown until the first advance
         * finishes its animation.
         */
        fun start(activity: Activity, pictureItem: InspirationPictureInfo?, from: String) {
            pendingInfo = pictureItem
            val intent = Intent(activity, InspirationPictureActivity::class.java)
                    .putExtra("inspiration_from", from)
            activity.startActivity(intent)
        }

    }

}
