/*
 * Shows a dialog that plays a guide video from the app's raw resources on a loop and logs
 * analytics for it. onBindView records the start time, points the video view at the resource and
 * logs the show event. onCloseClicked logs how long the dialog was open and then dismisses it, and
 * onDestroyView stops playback.
 */
package app.ui.guide.dialog

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.base2.BaseThemedDialog
import app.bitmap.StatsHelper
import app.databinding.VideoCardBinding
import app.analytics.AnalyticsLogger
import photoeditor.collage.maker.photo.editor.R

class GuideDialogFragment : BaseThemedDialog<VideoCardBinding>() {

    private var startTimeMillis = 0L

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.effectHandler = this@GuideDialogFragment
        startTimeMillis = System.currentTimeMillis();
        val shadowVideoPath = Uri.parse("android.resource://" + requireContext().packageName + "/" + R.raw.guide_photo_pick).toString()
        binding.video.setVideoPath(shadowVideoPath)

        // Puts the video's surface above the dialog window so the window does not hide it.
        binding.video.setZOrderOnTop(true)
        binding.video.setOnPreparedListener(LoopingPreparedListener)

        AnalyticsLogger.logEvent("template_editpage_guide_video_show")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dialog_photo_guide
    }

    fun onCloseClicked() {
        // The elapsed milliseconds since onBindView are formatted by StatsHelper before logging.
        val reportDuration = StatsHelper.INSTANCE.formatSecondsBucket(System.currentTimeMillis() - startTimeMillis)
        AnalyticsLogger.logEvent("template_editpage_guide_video_button_click", mapOf("time" to reportDuration))
        // Dismisses even after the fragment's state is saved, where dismiss would throw.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // startTimeMillis is set only in onBindView, so a non-zero value means the video was set
        // up before playback is stopped.
        if (startTimeMillis != 0L) {
            binding.video.stopPlayback()
        }
    }

    /**
     * Has no state, so this one shared instance serves every dialog.
     */
    private object LoopingPreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mediaPlayer: MediaPlayer) {
            mediaPlayer.start()
            mediaPlayer.isLooping = true
        }
    }

}
