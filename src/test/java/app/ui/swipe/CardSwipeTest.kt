package app.ui.swipe

import app.community.detail.CommunityInspirationFragment
import app.community.mode.HomeAbFragment
import app.network.awaitIo
import app.network.waitUntil
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.ClassRule
import server.ServerRule

/** The community card stack, from the home's community tab: Like and Skip swipe the top card away, and a like reaches the server. */
@RunWith(RobolectricTestRunner::class)
class CardSwipeTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private val service get() = PhotoApplication.getSharedComponent().serviceProvider.get()

    private fun ranking(token: String) = awaitIo { service.queryPosts(token, 30, "").first().body()!!.contents }

    @Test
    fun likeSwipesTheTopCardAndSendsTheLikeWhileSkipSendsNone() {
        // Another user's three posts, on the server before the app starts.
        val author = awaitIo { service.loginByAnonymity().first().body()!!.token!! }
        repeat(3) {
            val original = MultipartBody.Part.createFormData("original_pic", "original_pic", "o$it".toByteArray().toRequestBody("image/jpeg".toMediaType()))
            val retouched = MultipartBody.Part.createFormData("retouched_pic", "retouched_pic", "r$it".toByteArray().toRequestBody("image/jpeg".toMediaType()))
            awaitIo { service.postPost(author, part1 = original, part2 = retouched).first() }
        }
        // The home's community tab shows the posts as a stack of cards.
        val main = startApp()
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment
        tap(home.binding.backContainer)
        val community = home.childFragmentManager.findFragmentByTag("INSPIRATION") as CommunityInspirationFragment
        waitUntil { community.postAdapter.itemCount == 3 && community.binding.recyclerView.childCount > 0 }

        val top = community.getPostByPosition(0)!!
        tap(community.binding.likeButton)
        waitUntil { ranking(author).single { it.id == top.id }.likeCount == 1 }
        waitUntil { community.getPostByPosition(0)?.id != top.id }

        // The buttons drop a tap within 800 ms of the last one: the user takes a moment.
        Thread.sleep(800)
        val next = community.getPostByPosition(0)!!
        tap(community.binding.recommendView)
        waitUntil { community.getPostByPosition(0)?.id != next.id }
        assertEquals(0, ranking(author).single { it.id == next.id }.likeCount)
    }
}
