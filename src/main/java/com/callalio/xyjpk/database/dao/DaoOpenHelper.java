package com.callalio.xyjpk.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens the database at schema version 1 and creates all tables on first use; subclasses decide
 * how an upgrade is done.
 */
public abstract class DaoOpenHelper extends SQLiteOpenHelper {

	public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		// The last argument is the schema version, 1. Raising it makes SQLiteOpenHelper call
		// onUpgrade on existing databases.
		super(context, name, factory, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("greenDAO", "Creating tables for schema version 1");
		// false omits IF NOT EXISTS. This works because onCreate runs only for a database that has
		// no tables yet.
		DaoMaster.createAllTables(db, false);
	}
}
