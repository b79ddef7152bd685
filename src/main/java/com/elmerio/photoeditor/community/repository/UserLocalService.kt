/*
 * Declares the local store for the community feature. It offers paged sources for the user's own
 * posts and for unviewed community posts, a Flow of all user posts, and inserts and deletions.
 * Like and view marks are declared apart from the report calls and the queries for unreported post
 * IDs. It also loads, saves, updates and clears UserInfo.
 */
package com.elmerio.photoeditor.community.repository

import androidx.paging.DataSource

import kotlinx.coroutines.flow.Flow

interface UserLocalService {
    fun queryUserPosts(): DataSource.Factory<Int, Post>
    fun queryUnViewedCommunityPosts(): DataSource.Factory<Int, UserPost>

    fun deleteUserPostById(postId: String)

    fun insertUserPosts(posts: List<Post>)

    fun deletePreDayUserPosts()

    fun insertCommunityPosts(posts: List<UserPost>)

    fun markPostLiked(postIds: Array<String>, liked: Int)

    fun markPostViewed(vararg postIds: String)

    fun loadUserInfo(): UserInfo

    fun clearUserInfo()

    fun loadAllUserPosts(): Flow<List<Post>>

    fun saveUserInfo(userInfo: UserInfo)

    fun updateUserInfo(name: String?, portraitPath: String?)

    fun reportViewed(vararg postIds: String)

    fun reportLiked(vararg postIds: String)

    fun loadUnReportViewedPostIds(): List<String>

    fun loadUnReportLikedPostIds(): List<String>

    fun isTodayFirst(): Boolean

}
