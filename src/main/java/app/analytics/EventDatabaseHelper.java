/*
 * SQLite helper for the file database.db at schema version 1. onCreate builds the single event
 * table, and onUpgrade does nothing beyond a null check.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EventDatabaseHelper extends SQLiteOpenHelper {
    public EventDatabaseHelper(Context context) {
        super(context, "database.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // All four columns are varchar and not null, so every field, including the time and the
        // parameters, is stored as text, and an insert that omits any of them fails.
        db.execSQL("create table event(event_id varchar(32) not null,event_name varchar(10) not null, event_time varchar(20) not null, event_parameter varchar(128) not null)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
    }
}
