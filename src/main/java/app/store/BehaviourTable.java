package app.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of table "ed" in et.db. The behaviour stores share it and are told apart by "dk", their
 * source name; a row is keyed by its "_id".
 */
public final class BehaviourTable {
    private BehaviourTable() {
    }

    private static SQLiteDatabase db(Context context, boolean write) {
        EventDbHelper helper = EventDbHelper.Companion.getInstance(context);
        return write ? helper.getWritableDatabase() : helper.getReadableDatabase();
    }

    private static String inIds(int count) {
        return "_id IN (" + String.join(", ", Collections.nCopies(count, "?")) + ") AND dk = ?";
    }

    private static String[] args(List<Integer> ids, String dataKey) {
        String[] args = new String[ids.size() + 1];
        for (int i = 0; i < ids.size(); i++) {
            args[i] = String.valueOf(ids.get(i));
        }
        args[ids.size()] = dataKey;
        return args;
    }

    private static List<AdRecord> read(Cursor cursor) {
        List<AdRecord> items = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                AdRecord item = EventMapper.INSTANCE.fromCursor(cursor);
                if (item != null) {
                    items.add(item);
                }
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    public static AdRecord find(BehaviourSource store, Context context, Integer id) {
        try {
            List<AdRecord> items = read(db(context, false).query("ed", null, "_id = ? AND dk = ?",
                    new String[]{String.valueOf(id), store.getSourceName()}, null, null, null));
            return items.isEmpty() ? null : items.get(0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * New records get their id from the table; each row is kept in the order it was saved.
     */
    public static void save(BehaviourSource store, Context context, List<AdRecord> records) {
        SQLiteDatabase db = db(context, true);
        for (AdRecord record : records) {
            db.insert("ed", null, EventMapper.INSTANCE.toContentValues(record, store.getSourceName(), true));
        }
    }

    public static void update(BehaviourSource store, Context context, List<AdRecord> records) {
        SQLiteDatabase db = db(context, true);
        for (AdRecord record : records) {
            if (record.value != null) {
                db.update("ed", EventMapper.INSTANCE.toContentValues(record, store.getSourceName(), false),
                        "_id = ? AND dk = ?", new String[]{String.valueOf(record.value), store.getSourceName()});
            }
        }
    }

    public static boolean delete(BehaviourSource store, Context context, List<Integer> ids) {
        if (ids.isEmpty()) {
            return false;
        }
        return db(context, true).delete("ed", inIds(ids.size()), args(ids, store.getSourceName())) > 0;
    }

    public static boolean clear(BehaviourSource store, Context context) {
        return db(context, true).delete("ed", "dk = ?", new String[]{store.getSourceName()}) > 0;
    }

    public static List<AdRecord> getAll(BehaviourSource store, Context context) {
        try {
            return read(db(context, false).query("ed", null, "dk = ?", new String[]{store.getSourceName()},
                    null, null, "_id"));
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    public static List<AdRecord> getAllByKeys(BehaviourSource store, Context context, List<Integer> ids) {
        if (ids.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            return read(db(context, false).query("ed", null, inIds(ids.size()), args(ids, store.getSourceName()),
                    null, null, "_id"));
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
