package app.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of table "tc" in tp.db. The ScreenKey stores share it and are told apart by "dk", their
 * store key; a row is keyed by ("ti", "dk").
 */
public final class TopicConfigTable {
    private TopicConfigTable() {
    }

    private static SQLiteDatabase db(Context context, boolean write) {
        TrackingDbHelper helper = TrackingDbHelper.Companion.getInstance(context);
        return write ? helper.getWritableDatabase() : helper.getReadableDatabase();
    }

    private static String inKeys(int count) {
        return "ti IN (" + String.join(", ", Collections.nCopies(count, "?")) + ") AND dk = ?";
    }

    private static String[] args(List<String> keys, String dataKey) {
        String[] args = new String[keys.size() + 1];
        for (int i = 0; i < keys.size(); i++) {
            args[i] = keys.get(i);
        }
        args[keys.size()] = dataKey;
        return args;
    }

    private static List<ScreenKey> read(Cursor cursor) {
        List<ScreenKey> items = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                ScreenKey item = EntryMapper.instance.fromCursor(cursor);
                if (item != null) {
                    items.add(item);
                }
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    public static ScreenKey find(EntryProvider store, Context context, String key) {
        try {
            List<ScreenKey> items = read(db(context, false).query("tc", null, "ti = ? AND dk = ?",
                    new String[]{key, store.getStoreKey()}, null, null, null));
            return items.isEmpty() ? null : items.get(0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Inserts each item, replacing a stored row with the same key.
     */
    public static void save(EntryProvider store, Context context, List<ScreenKey> items) {
        SQLiteDatabase db = db(context, true);
        for (ScreenKey item : items) {
            db.insertWithOnConflict("tc", null, EntryMapper.instance.toContentValues(item, store.getStoreKey()),
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static void update(EntryProvider store, Context context, List<ScreenKey> items) {
        SQLiteDatabase db = db(context, true);
        for (ScreenKey item : items) {
            ContentValues values = EntryMapper.instance.toContentValues(item, store.getStoreKey());
            db.update("tc", values, "ti = ? AND dk = ?", new String[]{item.getSafeKey(), store.getStoreKey()});
        }
    }

    public static boolean delete(EntryProvider store, Context context, List<String> keys) {
        if (keys.isEmpty()) {
            return false;
        }
        return db(context, true).delete("tc", inKeys(keys.size()), args(keys, store.getStoreKey())) > 0;
    }

    public static boolean clear(EntryProvider store, Context context) {
        return db(context, true).delete("tc", "dk = ?", new String[]{store.getStoreKey()}) > 0;
    }

    public static List<ScreenKey> getAll(EntryProvider store, Context context) {
        try {
            return read(db(context, false).query("tc", null, "dk = ?", new String[]{store.getStoreKey()},
                    null, null, null));
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    public static List<ScreenKey> getAllByKeys(EntryProvider store, Context context, List<String> keys) {
        if (keys.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            return read(db(context, false).query("tc", null, inKeys(keys.size()), args(keys, store.getStoreKey()),
                    null, null, null));
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
