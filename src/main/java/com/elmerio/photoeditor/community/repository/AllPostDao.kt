/*
 * Room access for the all_posts and AllPostRequest tables: a paged source of posts, deletes by
 * age, and id queries paired with deletes. The queryAllUnReport id lists use the same hasLiked or
 * hasViewed and hasReport filters as markLikeReport and markViewReport, so ids read from one can
 * be passed to the other.
 */
package com.elmerio.photoeditor.community.repository

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface AllPostDao {
    /**
     * Insert a list of posts in the database. If a post already exists, replace it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPosts(vararg posts: UserPost?)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun insertPostRecord(vararg postRecord: PostRecord?)

    @Query(value = "delete from AllPostRequest")
    fun clearAllPostRecord()

    @Query(value = "delete from all_posts")
    fun clearAllPosts()

    /**
     * Runs both deletes in one transaction so posts and request records are cleared together.
     */
    @Transaction
    fun clearAllPostAndRecord() {
        clearAllPosts()
        clearAllPostRecord()
    }

    /**
     * createTime is compared in seconds with the current Unix time; for example a post with
     * createTime 1000 is deleted once now passes 87400.
     */
    @Query(value = "delete from all_posts where createTime + 24 * 3600 < strftime('%s', 'now');")
    fun deletePreDayPost()

    @Query(value = "delete from AllPostRequest where expiredTime < strftime('%s', 'now');")
    fun deletePreDayPostRecord()

    @Transaction
    fun deletePreDayPostAndRecord() {
        deletePreDayPost()
        deletePreDayPostRecord()
    }

    @Query(value = "delete from all_posts where postId = :postID")
    fun deleteUserPost(postID: String)

    @Query(value = "delete from all_posts where hasLiked = 1 and hasReport = 0 and postId in (:postIds)")
    fun markLikeReport(vararg postIds: String)

    @Query(value = "delete from all_posts where hasViewed = 1 and hasReport = 0 and postId in (:postIds)")
    fun markViewReport(vararg postIds: String)

    @Query(
            value = "update all_posts set hasLiked = :liked where hasLiked = :liked xor 1 and postId in (:postIds)"
    )
    fun markPostLike(liked: Int, vararg postIds: String)

    /**
     * Query all the [UserPost]s in the table.
     */
    @Query("SELECT * FROM all_posts")
    fun getUnViewPost(): DataSource.Factory<Int, UserPost>

    @Query("SELECT postId FROM all_posts where hasLiked = 1 and hasReport = 0")
    fun queryAllUnReportLikedPostsIds(): List<String>

    @Query("SELECT postId FROM all_posts where hasViewed = 1 and hasReport = 0")
    fun queryAllUnReportViewedPostsIds(): List<String>
}
