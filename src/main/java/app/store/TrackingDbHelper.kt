/*
 * Opens the SQLite database "tp.db" at version 1 and creates four tables. tcc, tm and tui are each
 * keyed by ti, and tc is keyed by the pair (ti, dk). getInstance returns one shared helper using
 * double-checked locking. onUpgrade is empty, so a version change leaves the schema as it is.
 */
package app.store

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class TrackingDbHelper(
	context: Context?,
	name: String?,
	factory: SQLiteDatabase.CursorFactory?,
	version: Int
) : SQLiteOpenHelper(context, name, factory, version) {
	override fun onCreate(db: SQLiteDatabase) {
		db.execSQL("CREATE TABLE tcc (ti TEXT PRIMARY KEY, ci TEXT, id INTEGER);")
		// With the composite key, one ti can have many rows as long as each row has a different
		// dk. A second insert with the same (ti, dk) pair conflicts.
		db.execSQL("CREATE TABLE tc (ti TEXT, dk TEXT, ci TEXT, ct INTEGER, cl TEXT, xm TEXT, id INTEGER, rrs INTEGER, PRIMARY KEY(ti, dk));")
		db.execSQL("CREATE TABLE tm (ti TEXT PRIMARY KEY, ct INTEGER, tn TEXT, tps TEXT, isml INTEGER);")
		db.execSQL("CREATE TABLE tui (ti TEXT PRIMARY KEY, ci TEXT, lfst INTEGER, id INTEGER);")
	}

	override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
	}

	companion object{
		@Volatile
		var instance: TrackingDbHelper? = null;

		fun getInstance(context: Context): TrackingDbHelper{
			var inst = instance
			return inst ?: synchronized(this){
				instance ?: TrackingDbHelper(
					context,
					"tp.db",
					null,
					1
				)
					.also {
						inst = it
						instance = inst
					}
			}
		}
	}
}
