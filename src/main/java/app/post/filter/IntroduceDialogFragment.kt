package app.post.filter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import app.base2.BaseThemedDialog
import app.databinding.BannerBinding
import app.dialog.unlock.DialogShareUtils
import app.analytics.AnalyticsLogger.logEvent
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import photoeditor.collage.maker.photo.editor.R

class IntroduceDialogFragment : BaseThemedDialog<BannerBinding>() {
    companion object {
        fun showIfEnabled(manager: FragmentManager) {
            // The flag defaults to true when it was never written, so the dialog shows until false
            // is stored.
            if (DialogShareUtils.getPrefs().getBoolean("pref_post_introduce_fragment_show", true)) {
                IntroduceDialogFragment().show(manager, "post-introduce")
            }
        }
    }

    val pictures = arrayListOf(
        R.drawable.pic_business,
        R.drawable.pic_dating,
        R.drawable.pic_social
    )

    override fun getLayoutId(): Int = R.layout.fragment_post_introduce

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        mBinding.lifecycleOwner = this
        mBinding.setBannerModel(this)
        mBinding.banner.setAdapter(BannerAdapter(pictures))
        logEvent("introduction_show")
    }

    // Marked shown as it starts: one whose screen is left before it starts (PicRate's first) never shows.
    override fun onStart() {
        super.onStart()
        DialogShareUtils.getPrefs().putBoolean("pref_post_introduce_fragment_show", false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Only before the dialog has content: once the fragment library has set the view as its
        // content (before this call), setStyle's no-title stands, and a request would throw.
        if (view == null) dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        // A transparent background, zero decor padding and the screen's width let the layout fill
        // the bottom edge, with 80% dimming behind it.
        this.dialog!!.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setDimAmount(0.8f)
            it.setGravity(Gravity.BOTTOM)
            it.decorView.setPadding(0, 0, 0, 0)
            it.setWindowAnimations(R.style.bottomDialog)
        }
    }

    fun onGetStartedClicked() {
        logEvent("introduction_botton_click", mapOf("type" to "get_start"))
        dismissAllowingStateLoss()
    }

    fun onCloseClicked() {
        logEvent("introduction_botton_click", mapOf("type" to "x"))
        dismissAllowingStateLoss()
    }

    /**
     * Banner pages are drawable resource ids. A null id leaves the page image unchanged.
     */
    class BannerAdapter(list: List<Int>) : BannerImageAdapter<Int>(list) {
        override fun onBindView(holder: BannerImageHolder?, data: Int?, position: Int, size: Int) {
            data?.let {
                holder?.imageView?.setImageResource(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.banner.destroy()
    }
}
