package app.post.repository

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding.PostItemBinding
import com.elmerio.photoeditor.edit.ui.post.PostPersonCenterFragment
import com.elmerio.photoeditor.shownText
import androidx.recyclerview.widget.RecyclerView
import app.network.Result
import app.network.awaitIo
import app.network.awaitValue
import app.network.waitUntil
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.devicePhotos
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.ui.post.PostEditActivity
import com.elmerio.photoeditor.edit.ui.post.PostEditFragment
import com.elmerio.photoeditor.edit.ui.post.PostEvaluationFragment
import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostResult
import com.elmerio.photoeditor.finishTo
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.inspiration.view.InspirationStarView
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.tapNewestPhoto
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule
import java.io.ByteArrayOutputStream

/** PicRate against the replacement server: rating another user's photo from its screen, and the feed and my-tests rules. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PicRateJobsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private val component get() = PhotoApplication.getSharedComponent()
    private val api get() = component.postApiProvider.get()
    private val viewModel by lazy { component.viewModelFactory().create(EditPostViewModel::class.java) }

    @Before
    fun freshInstall() {
        MMKV.mmkvWithID("edit_post_local_store").clearAll()
    }

    private fun picture() = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }

    /** A test of another user, posted straight to the server; returns that user's token and the test id. */
    private fun otherUsersTest(category: String): Pair<String, String> {
        val token = awaitIo { api.loginByAnonymity(mapOf("platform" to "anonymity")).first().body()!!.token!! }
        val photo = ByteArrayOutputStream().also { picture().compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val file = MultipartBody.Part.createFormData("file", "file_name", photo.toRequestBody("image/jpeg".toMediaType()))
        val id = awaitIo { api.postTest(token, false, "Is this photo fit for $category?", category, file).first().body()!!.id!! }
        return token to id
    }

    private fun feed(category: String?, nextToken: String? = null): TestPostResult? {
        var result: TestPostResult? = null
        var done = false
        viewModel.getFlowEditPhotoList(nextToken, category) { result = it; done = true }
        waitUntil { done }
        return result
    }

    private fun myTests(): List<String?> {
        viewModel.testPostLiveData.value = null
        viewModel.getMineTestPostResult()
        val result = viewModel.testPostLiveData.awaitValue { it is Result.Success || it is Result.Error }
        assertTrue(result.toString(), result is Result.Success)
        return result.data!!.list.map { it.test_id }
    }

    /** PicRate as the home list's PicRate item opens it (the list holds no such item: see the report), and its screens. */
    private class PicRate(val activity: PostEditActivity) {
        val screens = (activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).childFragmentManager
        val shown get() = screens.primaryNavigationFragment!!
    }

    private fun openPicRate(): PicRate {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        PostEditActivity.start(home, "picrate")
        return PicRate(follow(home, PostEditActivity::class.java))
    }

    @Test
    fun photoPostedFromPicRateShowsInMyTestsAndCanBeDeleted() {
        devicePhotos(Color.BLUE)
        val picRate = openPicRate()
        tap((picRate.shown as PostEvaluationFragment).binding.actionButton)
        val post = picRate.shown as PostEditFragment
        tap(post.binding.bgTest)
        val picker = follow(picRate.activity, PhotoPickActivity::class.java)
        tapNewestPhoto(picker)
        finishTo(picker, picRate.activity)
        idleUntil { post.binding.ivPhoto.isShown }
        tap(post.binding.tvDating)
        screenshot(post.requireView(), "picrate-post")
        tap(post.binding.coverImage)

        // Once posted, the rating screen opens on the new post, which my tests hold.
        idleUntil { picRate.shown is PostEvaluationFragment }
        assertEquals(1, myTests().size)
        // My tests, from the rating screen's top bar: the post's close mark asks first, then deletes it.
        tap((picRate.shown as PostEvaluationFragment).binding.avatarImage)
        val mine = (picRate.shown as PostPersonCenterFragment).binding.recyclerView
        idleUntil { mine.findViewHolderForAdapterPosition(0) != null }
        tap(DataBindingUtil.getBinding<PostItemBinding>(mine.findViewHolderForAdapterPosition(0)!!.itemView)!!.cover)
        tap(shownText((picRate.shown.childFragmentManager.findFragmentByTag("post-delete") as DialogFragment).requireView(),
            picRate.activity.getString(R.string.community_personal_delete_post)))
        waitUntil { myTests().isEmpty() }
    }

    @Test
    fun ratingCardShowsAnotherUsersPhotoAndATapOnItsStarsRatesIt() {
        val (author, social) = otherUsersTest("social")
        val rating = openPicRate().shown as PostEvaluationFragment
        idleUntil { rating.adapter.itemCount > 0 }
        // Newest first.
        assertEquals(social, rating.adapter.getItem(0)!!.content.test_id)
        val pages = rating.binding.viewPager.getChildAt(0) as RecyclerView
        val card = pages.layoutManager!!.findViewByPosition(0)!!
        idleUntil { card.findViewById<ImageView>(R.id.iv_photo).drawable != null }
        screenshot(card, "picrate")

        // The middle of the five stars is the third.
        tap(card.findViewById<InspirationStarView>(R.id.rating_star))
        idleUntil { awaitIo { api.getMyTests(author).first().body()!!.list.single() }.three_star == 1 }
        screenshot(card, "picrate-rated")
    }

    @Test
    fun ratingFeedFiltersByCategoryAndHidesWhatWasRated() {
        val (_, dating) = otherUsersTest("dating")
        val (_, business) = otherUsersTest("business")
        assertEquals(listOf(dating), feed("dating")!!.list.map { it.test_id })
        assertTrue(feed(null)!!.list.map { it.test_id }.containsAll(listOf(dating, business)))

        viewModel.markEditPhotoViewed(dating)
        viewModel.voteEditPhoto(dating, 5)
        waitUntil { feed("dating")!!.list.isEmpty() }
    }

    @Test
    fun ratingFeedPagesByNextToken() {
        repeat(21) { otherUsersTest("outfit") }
        val first = feed("outfit")!!
        assertEquals(20, first.list.size)
        val rest = feed("outfit", first.next_token)!!
        assertEquals(1, rest.list.size)
        assertEquals(null, rest.next_token)
    }
}
