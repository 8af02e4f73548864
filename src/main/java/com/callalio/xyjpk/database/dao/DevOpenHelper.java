/*
 * Handles a schema upgrade by dropping the User and HomeRecommendEntity tables, skipping any that
 * are absent, and then calling onCreate, so every stored row is lost on upgrade.
 */
package com.callalio.xyjpk.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * 开发版-开发版数据库更新方式
 *
 */
public class DevOpenHelper extends DaoOpenHelper {
	  public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
	        super(context, name, factory);
	    }
	 
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
	        DaoMaster.dropAllTables(db, true);
	        onCreate(db);
	    }
}
