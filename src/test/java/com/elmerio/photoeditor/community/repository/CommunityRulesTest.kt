package com.elmerio.photoeditor.community.repository

import android.graphics.Bitmap
import androidx.room.paging.LimitOffsetDataSource
import app.community.flurry.UserViewModel
import app.network.Result
import app.network.awaitIo
import app.network.awaitValue
import server.useFreePort
import app.network.waitUntil
import com.elmerio.photoeditor.PhotoApplication
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.PhotoServer

/** The rules the community jobs rest on: errors as Results, the feed's next_token, the Room queries. */
@RunWith(RobolectricTestRunner::class)
class CommunityRulesTest {

    private val component get() = PhotoApplication.getSharedComponent()
    private val local get() = component.userLocalServiceProvider.get()

    @Before
    fun freshInstall() {
        useFreePort()
        MMKV.mmkvWithID(UserLocalServiceImpl.mmkvID).clearAll()
    }

    private fun post(id: String, time: Long) =
        UserPost(id, "u", "1", "", "http://o", "http://r", 0, likeRate = 0f, tags = emptyList(), userPostSendTime = time)

    @Test
    fun serverErrorsAndUnreachableServerBecomeResults() {
        // No server: sign-out still ends signed out.
        val repository = component.userRepositoryProvider.get()
        val out = awaitIo { repository.logOut().first() }
        assertTrue(out is Result.Success && out.data!!.isEmpty)

        val server = PhotoServer.start()
        try {
            // An answer that isn't 2xx is an Error with the HTTP message.
            val reported = awaitIo { repository.reportPost("missing").first() }
            assertTrue(reported is Result.Error)
            assertEquals("Not Found", reported.message)
            // A token the server doesn't know: the profile falls back to the stored one, a post without data is "empty".
            awaitIo { repository.saveUserInfoToLocal(UserInfo("u", "Kept", "", "unknown", null)) }
            assertEquals("Kept", awaitIo { repository.loadUserInfo().first() }.data!!.name)
            val viewModel = component.viewModelFactory().create(UserViewModel::class.java)
            val picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
            viewModel.sendPost(picture, picture, mutableListOf())
            assertEquals("empty", viewModel.postResult.awaitValue { it != null }.message)
        } finally {
            server.stop()
        }
    }

    @Test
    fun firstStartWithNoServerAndNoStoredUserEndsWithAnEmptyToken() {
        val repository = component.userRepositoryProvider.get()
        // The start (token, then the day's first page of the feed) runs to its end.
        waitUntil { !repository.isFirstLoadAllPost }
        assertEquals("", awaitIo { repository.loadCurrentUserToken() })
    }

    @Test
    fun feedStopsWithNoMoreAfterAnEmptyNextToken() {
        val server = PhotoServer.start()
        try {
            val repository = component.userRepositoryProvider.get()
            waitUntil { !repository.isFirstLoadAllPost }
            // The day's first page came back with next_token "": the next request is not sent.
            val next = awaitIo { repository.loadAllPostByFlow().toList() }
            assertEquals("no_more", next.single().message)
            val viewModel = component.viewModelFactory().create(UserViewModel::class.java)
            viewModel.userPostListing.observeForever { }
            assertEquals("no_more", viewModel.networkState.awaitValue { it.msg != null }.msg)
        } finally {
            server.stop()
        }
    }

    @Test
    fun roomQueriesKeepUnjudgedPostsAndUnreportedActions() {
        val dao = component.allPostDaoProvider.get()
        awaitIo {
            dao.insertPosts(post("a", 1), post("b", 3), post("c", 2))
            local.markPostLiked(arrayOf("a"), 2)
            local.markPostViewed("c")
        }
        @Suppress("UNCHECKED_CAST")
        val feed = awaitIo { (dao.getUnViewPost().create() as LimitOffsetDataSource<UserPost>).loadRange(0, 10) }
        assertEquals(listOf("b", "c"), feed.map { it.id })
        assertEquals(listOf("a"), awaitIo { local.loadUnReportLikedPostIds() })
        assertEquals(listOf("a", "c"), awaitIo { local.loadUnReportViewedPostIds() }.sorted())
        awaitIo { local.reportLiked("a") }
        assertEquals(emptyList<String>(), awaitIo { local.loadUnReportLikedPostIds() })
    }

    @Test
    fun aPostStoredWithoutTagsReadsBackWithNone() {
        val dao = component.allPostDaoProvider.get()
        // A feed entry with no tags field: Gson leaves tags null, stored as the JSON "null".
        awaitIo { dao.insertPosts(Gson().fromJson("{\"post_id\":\"d\",\"original_pic\":\"o\",\"retouched_pic\":\"r\"}", UserPost::class.java)) }
        @Suppress("UNCHECKED_CAST")
        val feed = awaitIo { (dao.getUnViewPost().create() as LimitOffsetDataSource<UserPost>).loadRange(0, 10) }
        assertEquals(emptyList<String>(), feed.single { it.id == "d" }.tags)
    }
}
