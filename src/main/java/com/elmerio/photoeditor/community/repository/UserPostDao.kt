/*
 * Runs Room queries on the post table. allPosts feeds a paged list, and loadAllPosts re-emits the
 * whole table as a Flow on each change. insertPosts replaces rows with an existing key, and the
 * deletes clear all rows or one by post_id.
 */
package com.elmerio.photoeditor.community.repository

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface UserPostDao {

    @Query("SELECT * FROM post")
    fun allPosts(): DataSource.Factory<Int, Post>

    @Query("SELECT * FROM post")
    fun loadAllPosts(): Flow<List<Post>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPosts(vararg post: Post)

    @Query("DELETE FROM post")
    fun clearUserPosts()

    @Query("DELETE FROM post WHERE post_id=:postID")
    fun deletePosts(postID: String)

}
