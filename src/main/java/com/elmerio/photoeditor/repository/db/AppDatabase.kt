package com.elmerio.photoeditor.repository.db

import androidx.room.RoomDatabase
import com.elmerio.photoeditor.community.repository.AllPostDao
import com.elmerio.photoeditor.community.repository.UserPostDao

/**
 * Community database "picplus_user.db"; its schema (all_posts, user_posts, PostRecord) and DAOs
 * are built by AppDatabase_Impl.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun allPostDao(): AllPostDao

    abstract fun userPostDao(): UserPostDao

    override fun clearAllTables() {
        val database = openHelper.writableDatabase
        try {
            beginTransaction()
            database.execSQL("DELETE FROM `all_posts`")
            database.execSQL("DELETE FROM `user_posts`")
            database.execSQL("DELETE FROM `PostRecord`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }
}
