package com.elmerio.photoeditor.community.repository

import android.util.Log

import app.network.PagingRequestHelper

import androidx.paging.PagedList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class UserPostBoundaryCallback(private val userRepository: UserRepository) :
    PagedList.BoundaryCallback<Post>() {
    val helper = PagingRequestHelper()

    /**
     * Paging calls this when the local post source is empty. Only the INITIAL kind is routed
     * through PagingRequestHelper, and front or end boundaries trigger no load.
     */
    override fun onZeroItemsLoaded() {
        helper.runIfNotRunning(PagingRequestHelper.ErrorKind.INITIAL, object : PagingRequestHelper.Request {
            override fun run(callback: PagingRequestHelper.Request.Callback) {
                loadPost(callback)
            }
        })
    }

    override fun onItemAtFrontLoaded(itemAtFront: Post) {
        Log.d("UserPostBoundary", "onItemAtFrontLoaded: $itemAtFront")
    }

    override fun onItemAtEndLoaded(itemAtEnd: Post) {
        Log.d("UserPostBoundary", "onItemAtEndLoaded: ")
    }

    /**
     * The empty collect is still needed: a cold Flow does nothing until collected. launch returns
     * at once, so callers never wait for the load.
     */
    private fun loadPost(callback: PagingRequestHelper.Request.Callback) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                userRepository.loadUserPostByFlow().collect {
                    // The flow is only drained; emitted values are not used here
                }
                callback.recordSuccess()
            } catch (e: Throwable) {
                callback.fail(e)
            }
        }
    }
}
