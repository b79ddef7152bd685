/*
 * Sets up the Room database with three tables, all_posts, user_posts and PostRecord, and hands out
 * one DAO of each kind. createOpenHelper wraps a RoomOpenHelper delegate in the SQLite helper made
 * by the configured factory. The delegate creates, drops and checks the tables. When a connection
 * opens, the delegate stores it and starts the invalidation tracker, whose table list comes from
 * createInvalidationTracker and must name the same three tables. The DAO getters build their
 * objects lazily, at most once per database instance.
 */
package com.elmerio.photoeditor.repository.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elmerio.photoeditor.community.repository.AllPostDao;
import com.elmerio.photoeditor.community.repository.AllPostDao_Impl;
import com.elmerio.photoeditor.community.repository.UserPostDao;
import com.elmerio.photoeditor.community.repository.UserPostDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Set lazily by allPostDao(). It is volatile so that a thread reading a non-null value outside
   * the lock sees a fully built object.
   */
  public volatile AllPostDao _allPostDao;

  /**
   * Same lazy, once-only holder as _allPostDao, filled by userPostDao().
   */
  public volatile UserPostDao _userPostDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version. The first trailing string must equal the
    // identity_hash row written in createAllTables, because RoomOpenHelper compares the two when
    // it opens an existing file and refuses it if they differ.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already holds some of the tables. Rows are
        // keyed by id, so inserting a second row with the same id conflicts with the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `all_posts` (`id` TEXT NOT NULL, `userName` TEXT, `userID` TEXT, `userPortrait` TEXT, `originalUrl` TEXT NOT NULL, `retouchedUrl` TEXT NOT NULL, `likeCount` INTEGER NOT NULL, `isPgc` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `likeRate` REAL NOT NULL, `tags` TEXT NOT NULL, `skipOrLike` INTEGER NOT NULL, `userPostSendTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_posts` (`id` TEXT NOT NULL, `originalUrl` TEXT NOT NULL, `retouchedUrl` TEXT NOT NULL, `likeCount` INTEGER NOT NULL, `isPgc` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `likeRate` REAL NOT NULL, PRIMARY KEY(`id`))");
        // PostRecord is keyed by postId. Its four INTEGER flags are NOT NULL, so every row must
        // carry a value for each.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PostRecord` (`postId` TEXT NOT NULL, `viewed` INTEGER NOT NULL, `liked` INTEGER NOT NULL, `reportView` INTEGER NOT NULL, `reportLike` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that later opens read back. INSERT OR REPLACE keeps a
        // single row even if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3cbc23c1b9f96baa819581aa943f1c91')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three data tables and leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `all_posts`");
        _db.execSQL("DROP TABLE IF EXISTS `user_posts`");
        _db.execSQL("DROP TABLE IF EXISTS `PostRecord`");
        // The null check skips notification when no callback list is set. Otherwise each callback
        // receives onDestructiveMigration in list order, with the same handle.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs once the tables exist on a new file, notifying each callback in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first, so the tracker setup and the callbacks after it all work on
        // this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Clears any FTS sync triggers left on the connection once migrations have run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // on disk. The first mismatch returns a failed result carrying the Expected and Found
        // text, and the tables after it are not checked. In each Column, true means NOT NULL and
        // the 1 or 0 is the primary-key position, so id is the only key column.
        final HashMap<String, TableInfo.Column> _columnsAllPosts = new HashMap<String, TableInfo.Column>(13);
        _columnsAllPosts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAllPosts.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsAllPosts.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, 1));
        _columnsAllPosts.put("userPortrait", new TableInfo.Column("userPortrait", "TEXT", false, 0, null, 1));
        _columnsAllPosts.put("originalUrl", new TableInfo.Column("originalUrl", "TEXT", true, 0, null, 1));
        _columnsAllPosts.put("retouchedUrl", new TableInfo.Column("retouchedUrl", "TEXT", true, 0, null, 1));
        _columnsAllPosts.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, 1));
        _columnsAllPosts.put("isPgc", new TableInfo.Column("isPgc", "INTEGER", true, 0, null, 1));
        _columnsAllPosts.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, 1));
        _columnsAllPosts.put("likeRate", new TableInfo.Column("likeRate", "REAL", true, 0, null, 1));
        _columnsAllPosts.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsAllPosts.put("skipOrLike", new TableInfo.Column("skipOrLike", "INTEGER", true, 0, null, 1));
        _columnsAllPosts.put("userPostSendTime", new TableInfo.Column("userPostSendTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllPosts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllPosts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllPosts = new TableInfo("all_posts", _columnsAllPosts, _foreignKeysAllPosts, _indicesAllPosts);
        final TableInfo _existingAllPosts = TableInfo.read(_db, "all_posts");
        if (! _infoAllPosts.equals(_existingAllPosts)) {
          return new RoomOpenHelper.ValidationResult(false, "all_posts(com.elmerio.photoeditor.community.repository.UserPost).\n"
                  + " Expected:\n" + _infoAllPosts + "\n"
                  + " Found:\n" + _existingAllPosts);
        }
        // user_posts keeps the image and like fields of all_posts but has no user, tag or timing
        // columns. Its seven entries must match its CREATE statement column for column, or
        // validation fails.
        final HashMap<String, TableInfo.Column> _columnsUserPosts = new HashMap<String, TableInfo.Column>(7);
        _columnsUserPosts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUserPosts.put("originalUrl", new TableInfo.Column("originalUrl", "TEXT", true, 0, null, 1));
        _columnsUserPosts.put("retouchedUrl", new TableInfo.Column("retouchedUrl", "TEXT", true, 0, null, 1));
        _columnsUserPosts.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, 1));
        _columnsUserPosts.put("isPgc", new TableInfo.Column("isPgc", "INTEGER", true, 0, null, 1));
        _columnsUserPosts.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, 1));
        _columnsUserPosts.put("likeRate", new TableInfo.Column("likeRate", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPosts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPosts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPosts = new TableInfo("user_posts", _columnsUserPosts, _foreignKeysUserPosts, _indicesUserPosts);
        final TableInfo _existingUserPosts = TableInfo.read(_db, "user_posts");
        if (! _infoUserPosts.equals(_existingUserPosts)) {
          return new RoomOpenHelper.ValidationResult(false, "user_posts(com.elmerio.photoeditor.community.repository.Post).\n"
                  + " Expected:\n" + _infoUserPosts + "\n"
                  + " Found:\n" + _existingUserPosts);
        }
        // Expects the five NOT NULL PostRecord columns, with postId as the single key column.
        final HashMap<String, TableInfo.Column> _columnsPostRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsPostRecord.put("postId", new TableInfo.Column("postId", "TEXT", true, 1, null, 1));
        _columnsPostRecord.put("viewed", new TableInfo.Column("viewed", "INTEGER", true, 0, null, 1));
        _columnsPostRecord.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0, null, 1));
        _columnsPostRecord.put("reportView", new TableInfo.Column("reportView", "INTEGER", true, 0, null, 1));
        _columnsPostRecord.put("reportLike", new TableInfo.Column("reportLike", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostRecord = new TableInfo("PostRecord", _columnsPostRecord, _foreignKeysPostRecord, _indicesPostRecord);
        final TableInfo _existingPostRecord = TableInfo.read(_db, "PostRecord");
        if (! _infoPostRecord.equals(_existingPostRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "PostRecord(com.elmerio.photoeditor.community.repository.PostRecord).\n"
                  + " Expected:\n" + _infoPostRecord + "\n"
                  + " Found:\n" + _existingPostRecord);
        }
        // Reached only when all three tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3cbc23c1b9f96baa819581aa943f1c91", "af928b8bdd71162f675489f59e7eac4f");
    // Only the context is checked here. The name is passed on to the helper as given.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The open callback is the RoomOpenHelper built above, so create, open and migration events
    // reach the delegate. The factory in the configuration decides which concrete helper is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty. The three names listed must
    // match the created tables for change notifications to cover them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "all_posts","user_posts","PostRecord");
  }

  @Override
  public AllPostDao allPostDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two racing threads from each building one.
    if (_allPostDao != null) {
      return _allPostDao;
    } else {
      synchronized(this) {
        if(_allPostDao == null) {
          _allPostDao = new AllPostDao_Impl(this);
        }
        return _allPostDao;
      }
    }
  }

  @Override
  public UserPostDao userPostDao() {
    // Same pattern as allPostDao(), also locking on this database instance.
    if (_userPostDao != null) {
      return _userPostDao;
    } else {
      synchronized(this) {
        if(_userPostDao == null) {
          _userPostDao = new UserPostDao_Impl(this);
        }
        return _userPostDao;
      }
    }
  }
}
