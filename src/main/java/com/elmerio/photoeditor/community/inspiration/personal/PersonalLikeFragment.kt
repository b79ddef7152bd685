/*
 * Shows one of the user's own posts, taken from the "post" argument, as a before/after picture
 * with its like count, and lets the user delete it. The original and retouched images load through
 * Glide in parallel. Both loads share the same pair of bitmap refs and the same onBothReady
 * callback. Deleting starts with a confirmation dialog. It then asks the activity-scoped
 * UserViewModel to remove the post, sets a flag on CommunityFlurryData and navigates up.
 */
package com.elmerio.photoeditor.community.inspiration.personal

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.analytics.AnalyticsLogger
import com.bumptech.glide.Glide
import com.elmerio.photoeditor.community.repository.Post
import app.base2.BaseBindingFragment
import app.bitmap.BitmapSuccessTarget
import app.bitmap.navigateUp
import app.community.flurry.CommunityFlurryData
import app.community.flurry.UserViewModel
import app.community.personal.LeftBitmapReady
import app.community.personal.RightBitmapReady
import app.databinding.PersonalLikeItemBinding
import app.di.MarkerComponent
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import photoeditor.collage.maker.photo.editor.R

class PersonalLikeFragment : BaseBindingFragment<PersonalLikeItemBinding>(), MarkerComponent {
    override fun getLayoutId(): Int = R.layout.fragment_personal_like

    var post: Post? = null

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        // The binding's delete and back controls call this fragment.
        binding.setFragment(this)
        // With no "post" argument, post stays null, and the view shows only the background color,
        // with no count and no images.
        post = arguments?.getParcelable("post")
        Log.d("PersonalLikeFragment", "initRootView: $post")
        binding.pictureView.setImageBackgroundColor(Color.parseColor("#efeef0"))
        post?.let { p ->
            binding.likesCount.text = "${p.likeCount} ${getString(R.string.text_likes)}"
            // Passed to both load callbacks, and starts the picture view's animation with the two
            // bitmaps in the order given.
            fun onBothReady(fst: Bitmap, snd: Bitmap) {
                binding.pictureView.startAnimation(fst, snd, 0F)
            }

            // Each load callback receives its own ref first and the other one's ref second. Both
            // refs start null until their load succeeds.
            val fstBitmap = Ref.ObjectRef<Bitmap>()
            val sndBitmap = Ref.ObjectRef<Bitmap>()
            fstBitmap.element = null
            sndBitmap.element = null

            // context!! throws if the fragment is not attached when the view is bound.
            Glide.with(context!!)
                .asBitmap()
                .load(p.originalUrl)
                .into(BitmapSuccessTarget(LeftBitmapReady(fstBitmap, sndBitmap, ::onBothReady)))
            Glide.with(context!!)
                .asBitmap()
                .load(p.retouchedUrl)
                .into(BitmapSuccessTarget(
                    RightBitmapReady(
                        sndBitmap,
                        fstBitmap,
                        ::onBothReady
                    )
                ))
        }
    }

    @Inject
    lateinit var flurryData: CommunityFlurryData

    val viewModel by activityViewModels<UserViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun dismiss() {
        navigateUp()
    }

    /**
     * The delete event is logged even when post is null. The view model call and the flag only
     * happen with a post, but navigating up always follows.
     */
    fun deletePost() {
        AnalyticsLogger.logEvent("com_post_delete", mapOf("from" to "my_page"))
        post?.let {
            viewModel.deleteUserPost(it.id)
            // Set only when a post was actually sent for deletion.
            flurryData.isShouldNotifyFirst = true
        }
        navigateUp()
    }

    fun showDeleteDialog() {
        AlertDialog.Builder(context!!).apply {
            setMessage(getString(R.string.community_personal_delete_post))
            // Back presses and outside taps don't close the dialog, so only Yes or Cancel can end
            // it.
            setCancelable(false)
            setPositiveButton(
                getString(R.string.yes_uppercase)
            ) { _, _ -> deletePost() }
            setNegativeButton(getString(R.string.cancel_uppercase), NoOpClickListener)
            create().show()
        }
    }

}
