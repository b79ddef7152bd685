/*
 * Converts between screen keys and database rows, and reads placement records from rows. Enum-like
 * values are stored as small integer codes, and the params map is stored as JSON text written and
 * read with OptionsJsonAdapter. For that reason, toContentValues and fromCursor must keep the same
 * column names and codes. Both read methods catch every exception and return null, so a caller
 * cannot tell a missing column from bad JSON.
 */
package app.store;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class EntryMapper {

    public static final EntryMapper instance = new EntryMapper();
    public EntryMapper() {
    }

    public final ContentValues toContentValues(ScreenKey screenKey, String etag) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("ti", screenKey.getSafeKey());
        contentValues.put("ci", screenKey.category);
        Level level = screenKey.detail;
        // Only code3 and code9 get their own numbers. Any other level, including null, is written
        // as 7, and fromCursor reads 7 back as code7.
        contentValues.put("ct", Intrinsics.areEqual(level, Level.Companion.code3()) ? 3 : Intrinsics.areEqual(level, Level.Companion.code9()) ? 9 : 7);
        contentValues.put("cl", screenKey.tag);
        OptionsJsonAdapter adapter = new OptionsJsonAdapter();
        Map params = screenKey.params;
        String json;
        try {
            StringWriter writer = new StringWriter();
            adapter.write(new JsonWriter(writer), params);
            json = writer.toString();
        } catch (IOException e) {
            // If writing fails, an empty string is stored in place of the params JSON and the row
            // is still built.
            json = new String();
        }
        contentValues.put("xm", json);
        // Stored as 1 or 0; fromCursor treats any value other than 1 as disabled.
        contentValues.put("id", screenKey.enabled ? 1 : 0);
        StorePolicy policy = screenKey.policy;
        // Any policy other than code1, code4 or code7, including null, is written as -1, which
        // fromCursor reads back as other.
        contentValues.put("rrs", Intrinsics.areEqual(policy, StorePolicy.companion.code1()) ? 1 : Intrinsics.areEqual(policy, StorePolicy.companion.code4()) ? 4 : Intrinsics.areEqual(policy, StorePolicy.companion.code7()) ? 7 : -1);
        // The etag goes into column dk, which neither read method touches.
        contentValues.put("dk", etag);
        return contentValues;
    }

    public final ScreenKey fromCursor(Cursor cursor) {
        try {
            String key = cursor.getString(cursor.getColumnIndexOrThrow("ti"));
            String category = cursor.getString(cursor.getColumnIndexOrThrow("ci"));
            int levelCode = cursor.getInt(cursor.getColumnIndexOrThrow("ct"));
            // Defaults to code7, so an unknown code maps to code7, just like the 7 written for
            // other levels.
            Level level = Level.Companion.code7();
            if (levelCode == 3) {
                level = Level.Companion.code3();
            } else if (levelCode == 9) {
                level = Level.Companion.code9();
            }
            String tag = cursor.getString(cursor.getColumnIndexOrThrow("cl"));
            JsonAdapter adapter = new OptionsJsonAdapter();
            String json = cursor.getString(cursor.getColumnIndexOrThrow("xm"));
            StringReader reader = new StringReader(json);
            JsonReader jsonReader = new JsonReader(reader);
            Object parsed = null;
            try {
                // keeps the IOException catch below legal
                if (false) {
                    throw (IOException) null;
                }
                // A parse IOException is swallowed and leaves parsed null, so the method returns
                // null below.
                parsed = adapter.read(jsonReader);
            } catch (IOException e) {
            }
            reader.close();
            jsonReader.close();
            Map map = (Map) parsed;
            // A row whose params JSON did not parse yields no key at all.
            if (map == null) {
                return null;
            }
            boolean enabled = true;
            if (cursor.getInt(cursor.getColumnIndexOrThrow("id")) != 1) {
                enabled = false;
            }
            int policyCode = cursor.getInt(cursor.getColumnIndexOrThrow("rrs"));
            StorePolicy policy = StorePolicy.companion.other();
            if (policyCode == 1) {
                policy = StorePolicy.companion.code1();
            } else if (policyCode == 4) {
                policy = StorePolicy.companion.code4();
            } else if (policyCode == 7) {
                policy = StorePolicy.companion.code7();
            }
            return new ScreenKey(key, category, level, tag, map, enabled, policy);
        } catch (Exception unused) {
            return null;
        }
    }

    public final PlacementEntry fromCursorRecord(Cursor cursor) {
        try {
            String key = cursor.getString(cursor.getColumnIndexOrThrow("ti"));
            int typeCode = cursor.getInt(cursor.getColumnIndexOrThrow("ct"));
            Destination destination = null;
            // Codes 1 to 9 map to the matching Destination constant; any other code leaves
            // destination null.
            switch (typeCode) {
                case 1:
                    destination = Destination.CONSTANTS.code1();
                    break;
                case 2:
                    destination = Destination.CONSTANTS.code2();
                    break;
                case 3:
                    destination = Destination.CONSTANTS.code3();
                    break;
                case 4:
                    destination = Destination.CONSTANTS.code4();
                    break;
                case 5:
                    destination = Destination.CONSTANTS.code5();
                    break;
                case 6:
                    destination = Destination.CONSTANTS.code6();
                    break;
                case 7:
                    destination = Destination.CONSTANTS.code7();
                    break;
                case 8:
                    destination = Destination.CONSTANTS.code8();
                    break;
                case 9:
                    destination = Destination.CONSTANTS.code9();
                    break;
                default:
                    destination = null;
                    break;
            }
            // An unknown type code throws a NullPointerException here, which the outer catch turns
            // into a null result.
            if (destination == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String name = cursor.getString(cursor.getColumnIndexOrThrow("tn"));
            String json = cursor.getString(cursor.getColumnIndexOrThrow("tps"));
            PriorityTable priorities;
            // An empty tps column means no priority table. A SQL NULL there throws on length(), so
            // the whole record reads as null.
            if (json.length() == 0) {
                priorities = null;
            } else {
                JsonAdapter<PriorityTable> codec = new ConfigCodec();
                StringReader reader = new StringReader(json);
                JsonReader jsonReader = new JsonReader(reader);
                Object parsed = null;
                try {
                    // keeps the IOException catch below legal
                    if (false) {
                        throw (IOException) null;
                    }
                    parsed = codec.read(jsonReader);
                } catch (IOException e) {
                }
                reader.close();
                jsonReader.close();
                // A parse failure also gives null priorities, but the entry is still returned.
                priorities = (PriorityTable) parsed;
            }
            // isml is true only when the stored integer is exactly 1.
            return new PlacementEntry(key, destination, name, priorities, cursor.getInt(cursor.getColumnIndexOrThrow("isml")) == 1);
        } catch (Exception unused2) {
            return null;
        }
    }
}
