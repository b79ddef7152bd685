package com.elmerio.photoeditor.community

import android.app.Activity
import android.content.Intent
import app.community.detail.CommunityInspirationFragment
import app.community.mode.HomeAbFragment
import app.ui.login.LoginDialogFragment
import app.network.awaitIo
import com.elmerio.photoeditor.MainActivity
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterActivity
import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterFragment
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** Steps of a user in the community: the personal centre reached from the app's start, and signing in there. */

/** From the app's start: the home's community tab, then the feed's personal-centre button. */
fun openPersonalCentre(main: MainActivity = startApp()): Pair<PersonalCenterActivity, PersonalCenterFragment> {
    val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment
    tap(home.binding.backContainer)
    val feed = home.childFragmentManager.findFragmentByTag("INSPIRATION") as CommunityInspirationFragment
    tap(feed.binding.createPostView)
    val activity = follow(main, PersonalCenterActivity::class.java)
    return activity to activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<PersonalCenterFragment>().single()
}

/** The sign-in dialog, which the avatar opens while the user is signed out. */
fun openSignIn(centre: PersonalCenterFragment): LoginDialogFragment {
    tap(centre.binding.headerTitleTv)
    return centre.childFragmentManager.findFragmentByTag("login") as LoginDialogFragment
}

/** Taps Google in the sign-in dialog; the Google stand-in's account screen answers with [idToken], or with none. */
fun signInWithGoogle(activity: Activity, dialog: LoginDialogFragment, idToken: String?) {
    tap(dialog.binding.button2)
    val request = shadowOf(activity).nextStartedActivityForResult
    assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.intent.action)
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
        Intent().apply { idToken?.let { putExtra(GoogleSignIn.EXTRA_ID_TOKEN, it) } })
}

/** Another user's post, as their app sends it to the server with [author]'s token; [n] tells its pictures apart. */
fun postAs(author: String, n: Int) {
    val original = MultipartBody.Part.createFormData("original_pic", "original_pic", "o$n".toByteArray().toRequestBody("image/jpeg".toMediaType()))
    val retouched = MultipartBody.Part.createFormData("retouched_pic", "retouched_pic", "r$n".toByteArray().toRequestBody("image/jpeg".toMediaType()))
    awaitIo { PhotoApplication.getSharedComponent().serviceProvider.get().postPost(author, part1 = original, part2 = retouched).first() }
}
