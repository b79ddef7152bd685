/*
 * Data access for two tables: all_posts holds post rows, and postrecord holds per-post view and
 * like flags together with their report status. Inserts go through two insertion adapters that
 * bind each entity field to a numbered placeholder. Fixed deletes reuse shared prepared
 * statements, while updates that take id lists build their SQL on each call. Every
 * single-statement write asserts first and runs in its own transaction; the two combined
 * operations instead wrap an interface default body in one transaction. Reads return id lists or a
 * paging factory that maps cursor rows back into UserPost objects, with tags kept as converter
 * text.
 */
package com.elmerio.photoeditor.community.repository;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.prefs.json.StringListConverter;

import java.util.ArrayList;
import java.util.List;

public final class AllPostDao_Impl implements AllPostDao {
  /**
   * Database that every statement and query here runs against; the write methods bracket their
   * work with its beginTransaction and endTransaction.
   */
  public final RoomDatabase __db;

  /**
   * Adapter for all_posts rows. INSERT OR IGNORE keeps an existing row when a new one hits a
   * uniqueness conflict, so a conflicting insert does not overwrite stored columns such as
   * skipOrLike.
   */
  public final EntityInsertionAdapter<UserPost> __insertionAdapterOfUserPost;

  /**
   * Adapter for postrecord rows. INSERT OR REPLACE deletes any conflicting row and writes the new
   * one, so all five columns take the new values.
   */
  public final EntityInsertionAdapter<PostRecord> __insertionAdapterOfPostRecord;

  /**
   * Turns the tags list into a text column on insert and back into a list when paging rows are
   * read; one instance serves both directions.
   */
  public final StringListConverter __stringListConvert = new StringListConverter();

  /**
   * This and the other four shared statements compile their SQL once and are reused through
   * acquire and release. Each method that acquires one must hand it back when it is done.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearAllPosts;

  public final SharedSQLiteStatement __preparedStmtOfDeleteUserPost;

  public final SharedSQLiteStatement __preparedStmtOfClearAllPostRecord;

  public final SharedSQLiteStatement __preparedStmtOfDeletePreDayPost;

  public final SharedSQLiteStatement __preparedStmtOfDeletePreDayPostRecord;

  public AllPostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserPost = new EntityInsertionAdapter<UserPost>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders in column order. bind below fills them 1 to 13 in the same order,
        // so adding a column means changing both lists together.
        return "INSERT OR IGNORE INTO `all_posts` (`id`,`userName`,`userID`,`userPortrait`,`originalUrl`,`retouchedUrl`,`likeCount`,`isPgc`,`isNew`,`likeRate`,`tags`,`skipOrLike`,`userPostSendTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPost value) {
        // Nullable text fields bind SQL NULL rather than passing null to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserID());
        }
        if (value.getUserPortrait() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserPortrait());
        }
        if (value.getOriginalUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOriginalUrl());
        }
        if (value.getRetouchedUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRetouchedUrl());
        }
        stmt.bindLong(7, value.getLikeCount());
        final int _tmp;
        // Booleans are stored as 1 or 0; the reader maps any nonzero value back to true.
        _tmp = value.isPgc() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindDouble(10, value.getLikeRate());
        // Tags are stored as converter text, and a null result is stored as NULL.
        final String _tmp_2 = __stringListConvert.toJson(value.getTags());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        // getUnViewPost filters on skipOrLike and pages only rows where it is 0; markPostLike
        // overwrites it.
        stmt.bindLong(12, value.getSkipOrLike());
        stmt.bindLong(13, value.getUserPostSendTime());
      }
    };
    this.__insertionAdapterOfPostRecord = new EntityInsertionAdapter<PostRecord>(__db) {
      @Override
      public String createQuery() {
        // The five placeholders match postId, viewed, liked, reportView and reportLike in that
        // order, as bound below.
        return "INSERT OR REPLACE INTO `PostRecord` (`postId`,`viewed`,`liked`,`reportView`,`reportLike`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostRecord value) {
        if (value.getPostId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostId());
        }
        stmt.bindLong(2, value.getViewed());
        stmt.bindLong(3, value.getLiked());
        stmt.bindLong(4, value.getReportView());
        stmt.bindLong(5, value.getReportLike());
      }
    };
    this.__preparedStmtOfClearAllPosts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM all_posts";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserPost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from all_posts where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllPostRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM postrecord";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePreDayPost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this statement removes every all_posts row, the same effect
        // as the clearAllPosts statement.
        final String _query = "delete from all_posts";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePreDayPostRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only records whose view and like have both been reported; a record with either
        // flag still 0 stays.
        final String _query = "delete from postrecord where reportView =1 and reportLike=1";
        return _query;
      }
    };
  }

  @Override
  public void insertPosts(final UserPost... posts) {
    // The guard runs before any transaction is opened, so a misuse fails before anything is
    // written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful() is reached only if every row was inserted without throwing.
    // endTransaction() runs in the finally block either way.
    try {
      // All posts in the array go in under one transaction, so a throw partway through leaves none
      // of them committed. Rows skipped by OR IGNORE do not throw.
      __insertionAdapterOfUserPost.insert(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPostRecord(final PostRecord... postRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A batch of records commits or rolls back as one unit.
      __insertionAdapterOfPostRecord.insert(postRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAllPostAndRecord() {
    __db.beginTransaction();
    try {
      // The interface default body runs between beginTransaction() and endTransaction(), and
      // setTransactionSuccessful() runs only after it returns normally. Its steps therefore share
      // one bracket instead of each call pairing on its own.
      AllPostDao.DefaultImpls.clearAllPostAndRecord(AllPostDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAllPosts() {
    __db.assertNotSuspendingTransaction();
    // The acquired statement goes back through release in the finally block, after endTransaction(), even when
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllPosts.acquire();
    __db.beginTransaction();
    // The cast returns the same object as _stmt, which is why release is given _stmt.
    final SupportSQLiteStatement _execStmt = (SupportSQLiteStatement) _stmt;
    try {
      // executeUpdateDelete returns the affected row count, which is discarded here.
      _execStmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllPosts.release(_stmt);
    }
  }

  @Override
  public void clearAllPostRecord() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllPostRecord.acquire();
    __db.beginTransaction();
    final SupportSQLiteStatement _execStmt = (SupportSQLiteStatement) _stmt;
    try {
      _execStmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllPostRecord.release(_stmt);
    }
  }

  @Override
  public void deleteUserPost(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserPost.acquire();
    // A null id binds NULL. Because id = NULL is never true in SQL, the delete then matches no
    // rows.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    final SupportSQLiteStatement _execStmt = (SupportSQLiteStatement) _stmt;
    try {
      _execStmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserPost.release(_stmt);
    }
  }

  @Override
  public void markPostLike(final int i, final String... ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("update all_posts set skipOrLike = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" where id in (");
    // The placeholder count depends on ids.length, so this SQL is built and compiled on each call
    // instead of using a shared statement.
    final int _inputSize = ids.length;
    // For example, three ids give "update all_posts set skipOrLike = ? where id in (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholder 1 holds the new value and the ids take 2 onward. With i = 2 and ids a and b, the
    // bindings are 1 = 2, 2 = a, 3 = b.
    _stmt.bindLong(_argIndex, i);
    _argIndex = 2;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    final SupportSQLiteStatement _execStmt = (SupportSQLiteStatement) _stmt;
    try {
      _execStmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markViewReport(final String... ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("update postrecord set reportView = 1 where postId in (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Unlike markPostLike, the ids start at placeholder 1 because no value comes before the list.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    final SupportSQLiteStatement _execStmt = (SupportSQLiteStatement) _stmt;
    try {
      _execStmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markLikeReport(final String... ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("update postrecord set reportLike = 1  where postId in (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    final SupportSQLiteStatement _execStmt = (SupportSQLiteStatement) _stmt;
    try {
      _execStmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> queryAllUnReportViewedPostsIds() {
    // Returns ids of records that were seen but not yet reported. A row qualifies only with
    // viewed=1 and reportView=0; a row with viewed=0 never does.
    final String _sql = "select postId from postrecord where reportView=0 and viewed=1";
    // The query takes zero bound arguments, and the pooled query object goes back through release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The finally block closes the cursor and calls release() on the statement, even when reading a
      // row throws.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is postId, the only selected column; a NULL postId adds null to the list.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> queryAllUnReportLikedPostsIds() {
    // Mirrors the viewed query for likes and selects rows with liked=1 and reportLike=0.
    final String _sql = "select postId from postrecord where reportLike=0 and liked=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, UserPost> getUnViewPost() {
    // Only posts with skipOrLike = 0 are paged, newest userPostSendTime first.
    final String _sql = "SELECT * FROM all_posts where skipOrLike = 0 order by userPostSendTime DESC";
    // Acquired once here and shared by each data source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, UserPost>() {
      @Override
      public LimitOffsetDataSource<UserPost> create() {
        // all_posts is the observed table, so a write to it invalidates the data source and paging
        // gets a fresh one from create().
        return new LimitOffsetDataSource<UserPost>(__db, _statement, false, new String[]{"all_posts"}) {
          @Override
          public List<UserPost> convertRows(Cursor cursor) {
            // Column positions are looked up by name once for each batch of rows; a missing column
            // throws instead of reading the wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(cursor, "userID");
            final int _cursorIndexOfUserPortrait = CursorUtil.getColumnIndexOrThrow(cursor, "userPortrait");
            final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "originalUrl");
            final int _cursorIndexOfRetouchedUrl = CursorUtil.getColumnIndexOrThrow(cursor, "retouchedUrl");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
            final int _cursorIndexOfIsPgc = CursorUtil.getColumnIndexOrThrow(cursor, "isPgc");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            final int _cursorIndexOfLikeRate = CursorUtil.getColumnIndexOrThrow(cursor, "likeRate");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            final int _cursorIndexOfSkipOrLike = CursorUtil.getColumnIndexOrThrow(cursor, "skipOrLike");
            final int _cursorIndexOfUserPostSendTime = CursorUtil.getColumnIndexOrThrow(cursor, "userPostSendTime");
            final List<UserPost> _result = new ArrayList<UserPost>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserPost _item;
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              final String _tmpUserName;
              _tmpUserName = cursor.getString(_cursorIndexOfUserName);
              final String _tmpUserID;
              _tmpUserID = cursor.getString(_cursorIndexOfUserID);
              final String _tmpUserPortrait;
              _tmpUserPortrait = cursor.getString(_cursorIndexOfUserPortrait);
              final String _tmpOriginalUrl;
              _tmpOriginalUrl = cursor.getString(_cursorIndexOfOriginalUrl);
              final String _tmpRetouchedUrl;
              _tmpRetouchedUrl = cursor.getString(_cursorIndexOfRetouchedUrl);
              final int _tmpLikeCount;
              _tmpLikeCount = cursor.getInt(_cursorIndexOfLikeCount);
              final boolean _tmpIsPgc;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsPgc);
              // Any nonzero stored value reads as true, matching the 1 or 0 written by bind.
              _tmpIsPgc = _tmp != 0;
              final boolean _tmpIsNew;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_1 != 0;
              final float _tmpLikeRate;
              _tmpLikeRate = cursor.getFloat(_cursorIndexOfLikeRate);
              final String _tmpTags;
              _tmpTags = cursor.getString(_cursorIndexOfTags);
              final List<String> _tmpTags_1;
              // Turns the converter text back into a list, reversing toJson at insert time.
              _tmpTags_1 = __stringListConvert.fromJson(_tmpTags);
              final int _tmpSkipOrLike;
              _tmpSkipOrLike = cursor.getInt(_cursorIndexOfSkipOrLike);
              final long _tmpUserPostSendTime;
              _tmpUserPostSendTime = cursor.getLong(_cursorIndexOfUserPostSendTime);
              // Arguments are passed by position in the table's column order.
              _item = new UserPost(_tmpId,_tmpUserName,_tmpUserID,_tmpUserPortrait,_tmpOriginalUrl,_tmpRetouchedUrl,_tmpLikeCount,_tmpIsPgc,_tmpIsNew,_tmpLikeRate,_tmpTags_1,_tmpSkipOrLike,_tmpUserPostSendTime);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public void deletePreDayPost() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePreDayPost.acquire();
    __db.beginTransaction();
    final SupportSQLiteStatement _execStmt = (SupportSQLiteStatement) _stmt;
    try {
      _execStmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePreDayPost.release(_stmt);
    }
  }

  @Override
  public void deletePreDayPostRecord() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePreDayPostRecord.acquire();
    __db.beginTransaction();
    final SupportSQLiteStatement _execStmt = (SupportSQLiteStatement) _stmt;
    try {
      _execStmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePreDayPostRecord.release(_stmt);
    }
  }

  @Override
  public void deletePreDayPostAndRecord() {
    __db.beginTransaction();
    try {
      // Same bracket as clearAllPostAndRecord: the default body sits between beginTransaction()
      // and endTransaction(), with setTransactionSuccessful() only after it returns normally.
      AllPostDao.DefaultImpls.deletePreDayPostAndRecord(AllPostDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
