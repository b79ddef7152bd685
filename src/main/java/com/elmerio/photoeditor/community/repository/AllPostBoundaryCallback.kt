/*
 * Bridges Paging boundary events to remote loading: when the local list is empty or its last item
 * is shown, a request goes to helper, which runs loadRemoteUserPosts with a callback. The LiveData
 * read as pagingNetworkState is handed in init to a DownloadReportHandler registered on helper.
 * Loading runs in a new IO coroutine that collects the repository flow and turns each emitted
 * result into a failure or a success on that callback.
 */
package com.elmerio.photoeditor.community.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.network.DownloadReportHandler
import app.network.PagingNetworkState
import app.network.PagingRequestHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AllPostBoundaryCallback(private val userRepository: UserRepository) :
    PagedList.BoundaryCallback<UserPost>() {

    val helper = PagingRequestHelper()
    /**
     * Read-only view of the MutableLiveData created in init; its values come from the
     * DownloadReportHandler listening on helper.
     */
    val pagingNetworkState: LiveData<PagingNetworkState>

    init {
        val liveData = MutableLiveData<PagingNetworkState>()
        helper.listeners.add(DownloadReportHandler(liveData))
        pagingNetworkState = liveData
    }

    private fun loadRemoteUserPosts(callback: PagingRequestHelper.Request.Callback) {
        CoroutineScope(Dispatchers.IO).launch {
            userRepository.loadAllPostByFlow().collect {
                val firstData = it.data
                if (!it.isSuccess || firstData == null) {
                    callback.fail(RuntimeException(it.message))
                } else {
                    // An empty next token is treated as the end of the feed and reported as a
                    // failure with the message no_more.
                    if (firstData.token.isEmpty()) {
                        callback.fail(RuntimeException("no_more"))
                    } else {
                        // A callback may only be completed once
                        if (!callback.called.compareAndSet(false, true)) {
                            throw IllegalStateException("already called recordSuccess or recordFailure")
                        }
                        // Reports the result straight to the reporter, which is allowed only after
                        // the callback has been claimed just above.
                        callback.reporter.recordResult(callback.wrapper, null)
                    }
                }
            }
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: UserPost) {
        Log.d("AllPostBoundaryCallback", "onItemAtEndLoaded: $itemAtEnd")
        helper.runIfNotRunning(PagingRequestHelper.ErrorKind.AFTER, object : PagingRequestHelper.Request {
            override fun run(callback: PagingRequestHelper.Request.Callback) {
                loadRemoteUserPosts(callback)
            }
        })
    }

    /**
     * Only logs, so no request is ever made for items before the front of the list.
     */
    override fun onItemAtFrontLoaded(itemAtFront: UserPost) {
        Log.d("AllPostBoundaryCallback", "onItemAtFrontLoaded: $itemAtFront")
    }

    override fun onZeroItemsLoaded() {
        Log.d("AllPostBoundaryCallback", "onZeroItemsLoaded: ")
        helper.runIfNotRunning(PagingRequestHelper.ErrorKind.INITIAL, object : PagingRequestHelper.Request {
            override fun run(callback: PagingRequestHelper.Request.Callback) {
                loadRemoteUserPosts(callback)
            }
        })
    }
}
