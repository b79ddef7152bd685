/*
 * Keeps the community feature's local state: the user profile and a once-per-day marker in an MMKV
 * store, and community and own-post tables through two DAOs. The profile is stored as Gson JSON
 * under one key, so updateUserInfo reads the whole object, patches it and writes it back. Like and
 * view actions insert post records; the load...Ids queries and report... calls then work on those
 * records. clearUserInfo empties both the store and the tables.
 */
package com.elmerio.photoeditor.community.repository

import android.util.Log
import androidx.paging.DataSource
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.Flow
import java.util.Calendar

class UserLocalServiceImpl(private val allPostDao: AllPostDao, private val userPostDao: UserPostDao) :
	UserLocalService {
	private val gson = Gson()
	private val mmkv = MMKV.mmkvWithID(UserLocalServiceImpl.mmkvID)

	private fun loadCurrentDay(): String {
		val calendar = Calendar.getInstance()
		// Calendar months are zero-based, hence the +1. Fields are not zero-padded, which is fine
		// because the string is only compared for equality in isTodayFirst.
		return (calendar.get(Calendar.YEAR)).toString() + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(
				Calendar.DAY_OF_MONTH)
	}

	override fun clearUserInfo() {
		mmkv.clearAll()
		// Clears the in-memory cache after wiping the stored keys, so no stale profile or day
		// marker stays loaded.
		mmkv.clearMemoryCache()
		allPostDao.clearAllPostAndRecord()
		userPostDao.clearUserPosts()
	}

	override fun deletePreDayUserPosts() {
		Log.d("UserLocalServiceImpl", "deletePreDayUserPosts: ")
		allPostDao.deletePreDayPostAndRecord()
	}

	override fun deleteUserPostById(postId: String) {
		// Removes the post from both the user's own list and the community tables.
		userPostDao.deletePosts(postId)
		allPostDao.deleteUserPost(postId)

	}

	override fun insertCommunityPosts(posts: List<UserPost>) {
		allPostDao.insertPosts(*posts.toTypedArray())
	}

	override fun insertUserPosts(posts: List<Post>) {
		userPostDao.insertPosts(*posts.toTypedArray())
	}

	/**
	 * 是否当天第一次使用应用
	 */
	override fun isTodayFirst(): Boolean {
		// Null on first run or after clearUserInfo, which never equals the current day, so the
		// call returns true.
		val previous = mmkv.decodeString(todayKey)
		val newToday = loadCurrentDay()
		return if (newToday == previous) {
			false
		} else {
			// Stores the new day, so a second call on the same day returns false. Each call can
			// change state, not just read it.
			mmkv.encode(todayKey, newToday)
			true
		}
	}

	override fun loadAllUserPosts(): Flow<List<Post>> {
		return userPostDao.loadAllPosts()
	}

	override fun loadUnReportLikedPostIds(): List<String> {
		return allPostDao.queryAllUnReportLikedPostsIds()
	}

	override fun loadUnReportViewedPostIds(): List<String> {
		return allPostDao.queryAllUnReportViewedPostsIds()
	}

	override fun loadUserInfo(): UserInfo {
		// The default is the JSON of EMPTY_USER_INFO, so fromJson still gets a profile when
		// nothing was saved.
		val userInfoString = mmkv.decodeString(userInfoKey, gson.toJson(UserInfo.EMPTY_USER_INFO))
		return gson.fromJson(userInfoString, UserInfo::class.java)
	}

	override fun markPostLiked(postIds: Array<String>, liked: Int) {

		allPostDao.markPostLike(liked, *postIds)

		val list = postIds.map {
			// Like records use 1 as their last field, while markPostViewed uses 0.
			PostRecord(it, 1, 1)
		}
		allPostDao.insertPostRecord(*list.toTypedArray())
	}

	override fun markPostViewed(vararg postIds: String) {
		val list = postIds.map {
			PostRecord(it, 1, 0)
		}
		allPostDao.insertPostRecord(*list.toTypedArray())
	}

	override fun queryUnViewedCommunityPosts(): DataSource.Factory<Int, UserPost> {
		return allPostDao.getUnViewPost()
	}

	override fun queryUserPosts(): DataSource.Factory<Int, Post> {
		return userPostDao.allPosts()
	}

	override fun reportLiked(vararg postIds: String) {
		allPostDao.markLikeReport(*postIds)
	}

	override fun reportViewed(vararg postIds: String) {
		allPostDao.markViewReport(*postIds)
	}

	override fun saveUserInfo(userInfo: UserInfo) {
		val info = gson.toJson(userInfo)
		mmkv.encode(userInfoKey, info)
	}

	override fun updateUserInfo(name: String?, portraitPath: String?) {
		val userInfo = loadUserInfo()
		// A null or empty argument keeps the stored value, so this method cannot blank a field.
		if (!name.isNullOrEmpty())
			userInfo.name = name
		if (!portraitPath.isNullOrEmpty())
			userInfo.portrait = portraitPath
		saveUserInfo(userInfo)
	}

	companion object {
		const val mmkvID = "user_local_store"
		const val userInfoKey = "user_info"
		const val todayKey = "today_key"
	}
}
