/*
 * Converts AdRecord objects to and from database rows through Android ContentValues and Cursor.
 * toContentValues flattens each field into a column, storing optional strings and the price as
 * text with null as the empty string, enums as integer codes, and lists or maps as JSON.
 * fromCursor reverses each encoding and rebuilds the record. Both methods must agree on column
 * names and codes, so a change on one side needs the matching change on the other. Write failures
 * are rethrown, while any failure while reading turns the whole row into null.
 */
package app.store;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class EventMapper {
    public static final EventMapper INSTANCE = new EventMapper();

    /**
     * When skipId is true, or the id is null, _id is left out of the values.
     */
    public final ContentValues toContentValues(AdRecord adRecord, String sourceName, boolean skipId) {
        try {
            int networkCode;
            ContentValues contentValues = new ContentValues();
            if (!skipId && adRecord.value != null) {
                contentValues.put("_id", adRecord.value);
            }
            contentValues.put("ei", adRecord.key);
            contentValues.put("ntf", Integer.valueOf(adRecord.tracking ? 1 : 0));
            contentValues.put("en", adRecord.adUnit);
            Double price = adRecord.price;
            // A null price is stored as the empty string and any other price as its decimal text,
            // e.g. 1.5 becomes "1.5"; fromCursor parses it back and maps the empty string to null.
            contentValues.put("ev", price == null ? "" : String.valueOf(price.doubleValue()));
            // Format code: the primary phase writes 3, the secondary 6, and every other value 2.
            // fromCursor reads 3 and 6 back but turns 2 or any unknown code into the default
            // phase, so a format outside the two named ones comes back as the default.
            contentValues.put("et", Integer.valueOf(Intrinsics.areEqual(adRecord.format, Phase.Companion.getPrimary()) ? 3 : Intrinsics.areEqual(adRecord.format, Phase.Companion.getSecondary()) ? 6 : 2));
            contentValues.put("ts", Long.valueOf(adRecord.expiresAt));
            String creative = adRecord.creative;
            if (creative == null) {
                creative = "";
            }
            contentValues.put("si", creative);
            // Bids are written as one JSON array, one element per TargetingEntry, by TierAdapter;
            // fromCursor reads with the same adapter, so both sides must keep the same element
            // shape.
            TierAdapter tierAdapter = new TierAdapter();
            List<TargetingEntry> list = adRecord.bids;
            String bidsJson;
            JsonWriter writer = null;
            try {
                StringWriter stringWriter = new StringWriter();
                writer = new JsonWriter(stringWriter);
                writer.beginArray();
                for (TargetingEntry bid : list) {
                    tierAdapter.write(writer, bid);
                }
                writer.endArray();
                bidsJson = stringWriter.toString();
            } catch (IOException e) {
                bidsJson = "";
            } finally {
                // Closing can itself throw IOException; it escapes this inner try and the outer
                // catch rethrows it unchanged.
                if (writer != null) {
                    writer.close();
                }
            }
            contentValues.put("etd", bidsJson);
            contentValues.put("ois", JsonUtil.instance.toJson(adRecord.keywords));
            contentValues.put("pitv", MapSerializer.INSTANCE.toJson(adRecord.extras));
            contentValues.put("pv", Integer.valueOf(adRecord.priority));
            String meta = adRecord.meta;
            if (meta == null) {
                meta = "";
            }
            contentValues.put("an", meta);
            AdNetwork network = adRecord.network;
            // Network code: secondary writes 9, primary 6, anything else -1; fromCursor maps 6 and
            // 9 back and turns any other code into a null network.
            if (Intrinsics.areEqual(network, AdNetwork.Companion.getSecondary())) {
                networkCode = 9;
            } else if (Intrinsics.areEqual(network, AdNetwork.Companion.getPrimary())) {
                networkCode = 6;
            } else {
                networkCode = -1;
            }
            contentValues.put("ot", Integer.valueOf(networkCode));
            contentValues.put("dk", sourceName);
            return contentValues;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final AdRecord fromCursor(Cursor cursor) {
        try {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            String key = cursor.getString(cursor.getColumnIndexOrThrow("ei"));
            boolean tracking = cursor.getInt(cursor.getColumnIndexOrThrow("ntf")) == 1;
            String adUnit = cursor.getString(cursor.getColumnIndexOrThrow("en"));
            String priceText = cursor.getString(cursor.getColumnIndexOrThrow("ev"));
            Double price = priceText.length() > 0 ? Double.valueOf(Double.parseDouble(priceText)) : null;
            int formatCode = cursor.getInt(cursor.getColumnIndexOrThrow("et"));
            Phase format = formatCode != 3 ? formatCode != 6 ? Phase.Companion.getDefault() : Phase.Companion.getSecondary() : Phase.Companion.getPrimary();
            long expiresAt = cursor.getLong(cursor.getColumnIndexOrThrow("ts"));
            String creativeText = cursor.getString(cursor.getColumnIndexOrThrow("si"));
            // Empty creative and meta strings are turned back into null, undoing the write path's
            // null-to-empty mapping.
            String creative = creativeText.length() == 0 ? null : creativeText;
            TierAdapter tierAdapter = new TierAdapter();
            String bidsJson = cursor.getString(cursor.getColumnIndexOrThrow("etd"));
            StringReader stringReader = new StringReader(bidsJson);
            JsonReader reader = new JsonReader(stringReader);
            List bids = new ArrayList<>();
            try {
                reader.beginArray();
                while (reader.hasNext()) {
                    bids.add(tierAdapter.read(reader));
                }
                reader.endArray();
            } catch (IOException e) {
                // Malformed bid data keeps the entries read so far.
            }
            stringReader.close();
            reader.close();
            List<String> keywords = JsonUtil.instance.fromJsonList(cursor.getString(cursor.getColumnIndexOrThrow("ois")));
            String extrasJson = cursor.getString(cursor.getColumnIndexOrThrow("pitv"));
            // Extras are written by MapSerializer but parsed here with a new Gson and the type
            // from IntStringMapType, so the two formats must stay compatible.
            Map extras = (Map) new Gson().fromJson(extrasJson, new IntStringMapType().getType());
            int priority = cursor.getInt(cursor.getColumnIndexOrThrow("pv"));
            String metaText = cursor.getString(cursor.getColumnIndexOrThrow("an"));
            String meta = metaText.length() == 0 ? null : metaText;
            int networkCode = cursor.getInt(cursor.getColumnIndexOrThrow("ot"));
            AdNetwork network = networkCode != 6 ? networkCode != 9 ? null : AdNetwork.Companion.getSecondary() : AdNetwork.Companion.getPrimary();
            return new AdRecord(id, key, tracking, adUnit, price, format, expiresAt, creative, bids, keywords, extras, priority, meta, network);
        } catch (Exception e) {
            return null;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
