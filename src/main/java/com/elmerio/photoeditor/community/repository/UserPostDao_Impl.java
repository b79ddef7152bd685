/*
 * Stores and reads community posts in the user_posts SQLite table through Room. The constructor
 * builds one insert adapter and two reusable delete statements, all bound to the shared database.
 * Each write method runs in its own transaction and refuses to run inside a suspending one. Reads
 * come two ways: loadAllPosts wraps a full-table query in a Flow that re-runs when user_posts
 * changes, and allPosts returns a paging factory that loads the same rows by limit and offset.
 * Both read paths map each row to a Post with the same column-to-field conversion.
 */
package com.elmerio.photoeditor.community.repository;

import android.database.Cursor;


import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserPostDao_Impl implements UserPostDao {
  // Shared database that every adapter, statement and query here is bound to; all transactions
  // begin and end on it.
  public final RoomDatabase __db;

  // Binds a Post to the seven placeholders of the insert; because of OR REPLACE, a row that
  // conflicts with an existing row's key replaces it instead of failing the insert.
  public final EntityInsertionAdapter<Post> __insertionAdapterOfPost;

  // Reusable statement for deleting one post by id; each use must be bracketed by acquire and
  // release.
  public final SharedSQLiteStatement __preparedStmtOfDeletePosts;

  public final SharedSQLiteStatement __preparedStmtOfClearUserPosts;

  public UserPostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPost = new EntityInsertionAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_posts` (`id`,`originalUrl`,`retouchedUrl`,`likeCount`,`isPgc`,`isNew`,`likeRate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        // bindString does not accept null, so a null string field is written as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOriginalUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginalUrl());
        }
        if (value.getRetouchedUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRetouchedUrl());
        }
        // Booleans are stored as the integers 1 or 0; when read back, any non-zero value counts as
        // true.
        stmt.bindLong(4, value.getLikeCount());
        final int _tmp;
        _tmp = value.isPgc() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindDouble(7, value.getLikeRate());
      }
    };
    this.__preparedStmtOfDeletePosts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from user_posts where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearUserPosts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_posts";
        return _query;
      }
    };
  }

  @Override
  public void insertPosts(Post... posts) {
    // Refuses to run inside a suspending Room transaction, because this method opens its own
    // blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All posts in the varargs go in one transaction: if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch; an
      // empty array commits nothing.
      __insertionAdapterOfPost.insert(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePosts(String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in finally, so the next caller
    // can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePosts.acquire();
    // A null id binds NULL, and since "= NULL" never matches in SQL, such a call deletes no rows.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in finally, so the statement is handed back even when
      // the delete throws.
      __preparedStmtOfDeletePosts.release(_stmt);
    }
  }

  @Override
  public void clearUserPosts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserPosts.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row; Room then marks user_posts as changed, so observers such as the Flow
      // from loadAllPosts run their query again.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUserPosts.release(_stmt);
    }
  }

  @Override
  public Flow<List<Post>> loadAllPosts() {
    final String _sql = "select * from user_posts";
    // The query has no arguments, so zero bind slots are acquired; the same statement serves every
    // re-run of the Flow and is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction; listing user_posts makes any write to that table
    // re-run call() and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user_posts"}, new Callable<List<Post>>() {
      @Override
      public List<Post> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run and throw if a column is missing, so
          // select * keeps working whatever the column order.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
          final int _cursorIndexOfRetouchedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "retouchedUrl");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfIsPgc = CursorUtil.getColumnIndexOrThrow(_cursor, "isPgc");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfLikeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "likeRate");
          // The list is sized to the row count; an empty table yields an empty list, not null.
          final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Post _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
              _tmpOriginalUrl = null;
            } else {
              _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
            }
            final String _tmpRetouchedUrl;
            if (_cursor.isNull(_cursorIndexOfRetouchedUrl)) {
              _tmpRetouchedUrl = null;
            } else {
              _tmpRetouchedUrl = _cursor.getString(_cursorIndexOfRetouchedUrl);
            }
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final boolean _tmpIsPgc;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPgc);
            _tmpIsPgc = _tmp != 0;
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            final float _tmpLikeRate;
            _tmpLikeRate = _cursor.getFloat(_cursorIndexOfLikeRate);
            _item = new Post(_tmpId,_tmpOriginalUrl,_tmpRetouchedUrl,_tmpLikeCount,_tmpIsPgc,_tmpIsNew,_tmpLikeRate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned only when this callable is finalized, because the Flow may
        // call it many times before then.
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Post> allPosts() {
    final String _sql = "select * from user_posts";
    // Acquired once and shared by every DataSource this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Post>() {
      @Override
      public LimitOffsetDataSource<Post> create() {
        // LimitOffsetDataSource adds LIMIT and OFFSET to the query for each page and invalidates
        // itself when user_posts changes, after which the paging library calls create() again for
        // a fresh source.
        return new LimitOffsetDataSource<Post>(__db, _statement, false, "user_posts") {
          @Override
          public List<Post> convertRows(Cursor cursor) {
            // Maps one page of rows the same way as loadAllPosts; unlike that method, this one
            // does not close the cursor.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "originalUrl");
            final int _cursorIndexOfRetouchedUrl = CursorUtil.getColumnIndexOrThrow(cursor, "retouchedUrl");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
            final int _cursorIndexOfIsPgc = CursorUtil.getColumnIndexOrThrow(cursor, "isPgc");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            final int _cursorIndexOfLikeRate = CursorUtil.getColumnIndexOrThrow(cursor, "likeRate");
            final List<Post> _result = new ArrayList<Post>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Post _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final String _tmpOriginalUrl;
              if (cursor.isNull(_cursorIndexOfOriginalUrl)) {
                _tmpOriginalUrl = null;
              } else {
                _tmpOriginalUrl = cursor.getString(_cursorIndexOfOriginalUrl);
              }
              final String _tmpRetouchedUrl;
              if (cursor.isNull(_cursorIndexOfRetouchedUrl)) {
                _tmpRetouchedUrl = null;
              } else {
                _tmpRetouchedUrl = cursor.getString(_cursorIndexOfRetouchedUrl);
              }
              final int _tmpLikeCount;
              _tmpLikeCount = cursor.getInt(_cursorIndexOfLikeCount);
              final boolean _tmpIsPgc;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsPgc);
              _tmpIsPgc = _tmp != 0;
              final boolean _tmpIsNew;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_1 != 0;
              final float _tmpLikeRate;
              _tmpLikeRate = cursor.getFloat(_cursorIndexOfLikeRate);
              _item = new Post(_tmpId,_tmpOriginalUrl,_tmpRetouchedUrl,_tmpLikeCount,_tmpIsPgc,_tmpIsNew,_tmpLikeRate);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
