package com.elmerio.photoeditor.community.repository

import android.graphics.Bitmap
import android.graphics.Color
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.community.flurry.UserViewModel
import app.network.Result
import app.network.awaitIo
import app.network.awaitValue
import app.network.waitUntil
import androidx.appcompat.app.AlertDialog
import com.elmerio.photoeditor.community.inspiration.personal.PersonalLikeFragment
import org.robolectric.shadows.ShadowDialog
import app.community.detail.CommunityInspirationFragment
import app.community.mode.HomeAbFragment
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import photoeditor.collage.maker.photo.editor.R
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.edit.bean.EditFeatureInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.Trackers
import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.junit.ClassRule
import server.ServerRule
import android.graphics.BitmapFactory
import androidx.navigation.fragment.NavHostFragment
import app.bitmap.AppPrefs
import app.community.personal.ChangeNameDialogFragment
import app.databinding.CropBinding
import app.databinding.FragmentPersonalChangeNameBindingImpl
import com.elmerio.photoeditor.community.inspiration.personal.PersonalImageCropFragment
import com.elmerio.photoeditor.community.openPersonalCentre
import com.elmerio.photoeditor.community.postAs
import com.elmerio.photoeditor.community.openSignIn
import com.elmerio.photoeditor.community.signInWithGoogle
import com.elmerio.photoeditor.devicePhotos
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.finishTo
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.tapNewestPhoto
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import java.net.URL
import java.time.Duration

/**
 * The community jobs against the replacement server: the personal centre's (name, avatar, my posts) and the feed card's
 * (like, skip, report) from the app's start, the others through the view model and repository the app's component builds.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityJobsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private val app get() = PhotoApplication.getInstance()
    private val component get() = PhotoApplication.getSharedComponent()
    private val service get() = component.serviceProvider.get()
    private val local get() = component.userLocalServiceProvider.get()
    private val repository by lazy {
        component.userRepositoryProvider.get().also {
            // The repository's start (token, then the day's first page of the feed) ends before the job begins.
            waitUntil { !it.isFirstLoadAllPost }
        }
    }
    private val viewModel by lazy {
        repository
        component.viewModelFactory().create(UserViewModel::class.java)
    }

    @Before
    fun freshInstall() {
        // The stores outlive one test's Application; a fresh install starts without them.
        MMKV.mmkvWithID(UserLocalServiceImpl.mmkvID).clearAll()
        // What Android's start gives and Robolectric's doesn't: the app's process name (WorkManager runs work in
        // process only in the default one).
        app.applicationInfo.processName = app.packageName
    }

    /** A connected network, the workers' constraint, told to WorkManager's tracker. */
    private fun connected() = Trackers.getInstance(app, (WorkManager.getInstance(app) as WorkManagerImpl).workTaskExecutor)
        .networkStateTracker.setState(NetworkState(true, true, false, true))

    private fun works(tag: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(tag).get()

    private fun profile() = awaitIo { service.loadProfile(token()).first().body()!! }

    private fun token() = awaitIo { repository.loadCurrentUserToken() }

    private fun picture() = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

    private fun publish(): Post {
        viewModel.postResult.value = null
        viewModel.sendPost(picture(), picture(), mutableListOf(EditFeatureInfo("filter")))
        val result = viewModel.postResult.awaitValue { it != null }
        assertTrue(result.toString(), result is Result.Success)
        return result.data!!
    }

    private fun ranking(token: String = token()) =
        awaitIo { service.queryPosts(token, 30, "").first().body()!!.contents }

    private fun myPosts() = awaitIo { service.queryUserPosts(token()).first().body()!!.contents }

    @Test
    fun anonymousTokenIsFetchedOnceAndKept() {
        val token = token()
        assertTrue(token.isNotEmpty())
        assertEquals(token, local.loadUserInfo().token)
        assertFalse(local.loadUserInfo().isLogin)
        assertEquals(token, token())
        assertEquals(200, awaitIo { service.loadProfile(token).first().code() })
    }

    @Test
    fun publishedPostReachesServerAndLocalFeed() {
        val post = publish()
        assertTrue(post.originalUrl.startsWith("http") && post.retouchedUrl.startsWith("http"))
        assertEquals(listOf(post.id), myPosts().map { it.id })
        assertEquals(listOf("filter"), ranking().single { it.id == post.id }.tags)
        assertEquals(listOf("filter"), awaitIo { service.queryPost(local.loadUserInfo().token!!, post.id) }.body()!!.tags)
    }

    @Test
    fun feedPagesThroughTheRanking() {
        // Another user's 32 posts: the first page holds 30, the rest come when the list reaches its end.
        val author = awaitIo { service.loginByAnonymity().first().body()!!.token!! }
        repeat(32) { postAs(author, it) }
        val total = awaitIo { service.queryPosts(author, 100, "").first().body()!!.contents.size }
        // The app starts now: its first page is stored, the feed shows it and asks for the next page at its end.
        val first = viewModel.userPostListing.awaitValue { it.size > 0 }
        first.loadAround(first.size - 1)
        viewModel.userPostListing.awaitValue { it.size == total }
    }

    @Test
    fun likeIsSentAndSkipStaysLocal() {
        publish()
        publish()
        // The home's community tab: the top card is liked by its star, the next one skipped by its word.
        val home = startApp().navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment
        tap(home.binding.backContainer)
        val cards = home.childFragmentManager.findFragmentByTag("INSPIRATION") as CommunityInspirationFragment
        idleUntil { cards.getPostByPosition(1) != null }
        val liked = cards.getPostByPosition(0)!!
        tap(cards.binding.likeButton)
        idleUntil { cards.getPostByPosition(0)?.id != liked.id }
        val skipped = cards.getPostByPosition(0)!!
        // A second reaction within 0.8 s is dropped; the user takes a moment.
        Thread.sleep(800)
        tap(shownText(cards.requireView(), app.getString(R.string.layout_inspiration_skip)))
        waitUntil { ranking().single { it.id == liked.id }.likeCount == 1 }
        assertEquals(0, ranking().single { it.id == skipped.id }.likeCount)
        waitUntil { liked.id !in awaitIo { local.loadUnReportLikedPostIds() } }
        // Both reacted posts leave the local feed.
        val feed = viewModel.userPostListing.awaitValue { true }
        assertFalse(feed.any { it?.id == liked.id || it?.id == skipped.id })
    }

    @Test
    fun viewedPostIsReported() {
        val post = publish()
        viewModel.markPostAsViewed(post.id)
        waitUntil { awaitIo { local.loadUnReportViewedPostIds() }.isEmpty() && ranking().isNotEmpty() }
        assertEquals(0f, ranking().single { it.id == post.id }.likeRate)
    }

    @Test
    fun anotherUsersPostReportedFromItsCardLeavesTheRanking() {
        val author = awaitIo { service.loginByAnonymity().first().body()!!.token!! }
        postAs(author, 0)
        val post = ranking(author).single()
        // The community tab's top card is the other user's post: its report icon opens the tip, which asks to report.
        val home = startApp().navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment
        tap(home.binding.backContainer)
        val cards = home.childFragmentManager.findFragmentByTag("INSPIRATION") as CommunityInspirationFragment
        idleUntil { cards.getPostByPosition(0)?.id == post.id }
        tap(cards.binding.ivReport)
        val tip = ShadowDialog.getLatestDialog()
        tap(shownText(tip.window!!.decorView, app.getString(R.string.layout_community_tips)))
        assertFalse(tip.isShowing)
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        shownText(question.window!!.decorView, app.getString(R.string.community_home_report_dialog))
        tap(question.getButton(AlertDialog.BUTTON_POSITIVE))
        waitUntil { ranking().none { it.id == post.id } }
        assertEquals(listOf(post.id), ranking(author).map { it.id })
    }

    @Test
    fun deletedPostLeavesMyPostsAndTheLocalTables() {
        // The personal centre's post opens its page, whose delete icon asks first.
        val (centreActivity, centre) = openPersonalCentre()
        val post = publish()
        val posts = centre.binding.recyclerView
        idleUntil { posts.adapter === centre.postAdapter && posts.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
        tap(posts.findViewHolderForAdapterPosition(0)!!.itemView)
        val page = centre.parentFragmentManager.primaryNavigationFragment as PersonalLikeFragment
        idleUntil { page.binding.pictureView.mBinding.inspirationPicture.drawable != null }
        tap(shownText(page.requireView(), app.getString(R.string.community_personal_delete_post)))
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        waitUntil { myPosts().none { it.id == post.id } }
        val feed = viewModel.userPostListing.awaitValue { true }
        assertFalse(feed.any { it?.id == post.id })
    }

    @Test
    fun personalCentreShowsMyPublishedPost() {
        // A publish keeps the post in user_posts, which the personal centre pages. (Once the feed shows the user's
        // own post first, its personal-centre button gives way to the tips, so the centre is open before.)
        val (_, centre) = openPersonalCentre()
        val post = publish()
        waitUntil { centre.postAdapter.currentList?.any { it?.id == post.id } == true }
        val count = centre.profileViewModel.postCountText.value!!
        assertTrue(count, count.startsWith("1 "))
    }

    @Test
    fun changedNameReachesServerAndAnEmptyOneKeepsIt() {
        val (activity, centre) = openPersonalCentre()
        signInWithGoogle(activity, openSignIn(centre), "google-name")
        waitUntil { local.loadUserInfo().isLogin }
        fun submit(name: String) {
            tap(centre.binding.userLayout)
            val dialog = centre.childFragmentManager.findFragmentByTag("changeName") as ChangeNameDialogFragment
            // The user takes a moment to type, in which the dialog focuses its field.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            dialog.binding.tvInput.setText(name)
            tap((dialog.binding as FragmentPersonalChangeNameBindingImpl).confirmButton)
            waitUntil { centre.childFragmentManager.findFragmentByTag("changeName") == null }
        }
        submit("Bob")
        waitUntil { profile().name == "Bob" && local.loadUserInfo().name == "Bob" }
        idleUntil { centre.binding.itemTv.text.toString() == "Bob" }
        assertEquals("Bob", centre.binding.itemTv.text.toString())

        // An empty name is sent too, and the name the app stores and shows stays (a new Glide signature marks the
        // answer).
        val answered = AppPrefs.getString("glide_signature")
        submit("")
        waitUntil { AppPrefs.getString("glide_signature") != answered }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Bob", local.loadUserInfo().name)
        assertEquals("Bob", centre.binding.itemTv.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun avatarCroppedWhileTheServerIsDownIsUploadedByTheWorker() {
        devicePhotos(Color.RED, width = 60, height = 60)
        val (activity, centre) = openPersonalCentre()
        signInWithGoogle(activity, openSignIn(centre), "google-avatar")
        waitUntil { local.loadUserInfo().isLogin }
        // The avatar opens the picker on the device's photos, opened for a result: the tapped photo goes back.
        tap(centre.binding.headerTitleTv)
        val picker = follow(activity, PhotoPickActivity::class.java)
        tapNewestPhoto(picker)
        finishTo(picker, activity)

        // The crop screen opens on it; its OK uploads while the server is down.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        idleUntil { host.childFragmentManager.primaryNavigationFragment is PersonalImageCropFragment }
        val crop = host.childFragmentManager.primaryNavigationFragment as PersonalImageCropFragment
        screenshot(crop.requireView(), "community-avatar-crop")
        server.server.stop()
        tap((crop.binding as CropBinding).bottomBinding.imgRight)
        waitUntil { works(repository.portraitWorkerTag).isNotEmpty() }
        assertFalse(local.loadUserInfo().portrait!!.startsWith("http"))
        idleUntil { host.childFragmentManager.primaryNavigationFragment is PersonalCenterFragment }

        // Back up, the worker sends the local portrait; the server then serves the cropped red photo.
        server.server.restart()
        waitUntil { connected(); local.loadUserInfo().portrait!!.startsWith("http") }
        assertEquals(local.loadUserInfo().portrait, profile().portrait)
        val uploaded = URL(profile().portrait).openStream().use { BitmapFactory.decodeStream(it) }
        val middle = uploaded.getPixel(uploaded.width / 2, uploaded.height / 2)
        // JPEG is lossy: the red comes back within a few steps.
        assertTrue(Color.red(middle) > 240 && Color.green(middle) < 16 && Color.blue(middle) < 16)
    }

    @Test
    fun failedLikeIsQueuedAndTheWorkerReportsItLater() {
        val post = publish()
        val user = local.loadUserInfo()
        // A token the server doesn't know makes the like fail.
        awaitIo { repository.saveUserInfoToLocal(user.copy(token = "unknown")) }
        viewModel.likePost(post.id)
        waitUntil { awaitIo { local.loadUnReportLikedPostIds() } == listOf(post.id) }
        val works = { works(repository.likeWorkerTag) }
        waitUntil { works().isNotEmpty() }

        // Back with the valid token, the app's next start queues the report again and the worker sends it.
        awaitIo { repository.saveUserInfoToLocal(user) }
        UserRepository(service, local, app)
        waitUntil { connected(); awaitIo { local.loadUnReportLikedPostIds() }.isEmpty() }
        waitUntil { connected(); works().any { it.state == WorkInfo.State.SUCCEEDED } }
        assertEquals(1, ranking().single { it.id == post.id }.likeCount)
    }
}
