/*
 * Builds paged lists of posts from local DAO queries, with boundary callbacks that fetch more
 * through the user repository when local data runs out. Both lists share one config: an initial
 * load hint of 30, pages of 20, prefetch 10 items from the edge, placeholders on, and no size cap.
 */
package com.elmerio.photoeditor.community.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import app.network.PageListing

class UserPostRemoteDataSource(private val localService: UserLocalService,
							   private val userRepository: UserRepository
	) {

	val config = PagedList.Config.Builder()
		.setInitialLoadSizeHint(30)
		.setPrefetchDistance(10)
		.setPageSize(20)
		.setEnablePlaceholders(true)
		.setMaxSize(Int.MAX_VALUE)
		.build()

	fun loadAllUnViewedPosts(): PageListing<UserPost> {
		val allPostBoundaryCallback = AllPostBoundaryCallback(userRepository)
		val livePagedList = LivePagedListBuilder(localService.queryUnViewedCommunityPosts(), config)
			.setBoundaryCallback(allPostBoundaryCallback).build()
		// Retry goes to the callback's paging helper. The lambda returns Unit explicitly.
		return PageListing(livePagedList, allPostBoundaryCallback.pagingNetworkState) {
			allPostBoundaryCallback.helper.retry()
			Unit
		}
	}

	fun loadUserPosts(): LiveData<PagedList<Post>> {
		val boundaryCallback = UserPostBoundaryCallback(userRepository)
		// Runs before the list is built, so every call starts a fetch, even when local rows
		// already exist.
		boundaryCallback.onZeroItemsLoaded()
		val livePagedList = LivePagedListBuilder(localService.queryUserPosts(), config)
			.setBoundaryCallback(boundaryCallback).build()
		return livePagedList
	}
}
