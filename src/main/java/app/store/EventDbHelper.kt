/*
 * Opens the SQLite database "et.db" at version 1, and creates three tables the first time it is
 * created: ed, with an autoincrement _id, and aem and tem, each keyed by a text column.
 * getInstance hands out one shared helper. onUpgrade is empty, so raising the version keeps the
 * existing schema.
 */
package app.store

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class EventDbHelper(
	context: Context,
	name: String,
	factory: SQLiteDatabase.CursorFactory?,
	version: Int
) : SQLiteOpenHelper(context, name, factory, version) {


	override fun onCreate(db: SQLiteDatabase) {
		db.execSQL("CREATE TABLE ed  (_id INTEGER PRIMARY KEY AUTOINCREMENT, dk TEXT, ei TEXT, ntf INTEGER, en TEXT, ev TEXT, et INTEGER, ts INTEGER, si TEXT, etd TEXT, ois TEXT, pitv TEXT, pv INTEGER, an TEXT, ot INTEGER);")
		db.execSQL("CREATE TABLE aem (en TEXT PRIMARY KEY, rt TEXT, ioae INTEGER);")
		db.execSQL("CREATE TABLE tem (ti TEXT PRIMARY KEY, tes TEXT);")
	}

	override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
	}


	companion object{
		@Volatile
		var instance: EventDbHelper? = null;

		/**
		 * The volatile instance is read without a lock and checked again inside synchronized, so
		 * concurrent first calls build only one helper.
		 */
		fun getInstance(context: Context): EventDbHelper{
			var inst = instance
			return inst ?: synchronized(this){
				instance ?: EventDbHelper(
					context,
					"et.db",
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
