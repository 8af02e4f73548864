/*
 * Sets up the greenDAO schema at version 1 for the User and HomeRecommendEntity tables. Static
 * helpers create or drop both tables. The constructor registers both DAO classes so that each new
 * DaoSession can find their configs in daoConfigMap.
 */
package com.callalio.xyjpk.database.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs. 
*/  
public class DaoMaster extends AbstractDaoMaster {

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		UserDao.createTable(db, ifNotExists);
		HomeRecommendEntityDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		UserDao.dropTable(db, ifExists);
		HomeRecommendEntityDao.dropTable(db, ifExists);
	}

	/**
	 * Both DAO classes must be registered here, because DaoSession looks each one up in
	 * daoConfigMap and would fail on a missing entry.
	 */
	public DaoMaster(SQLiteDatabase db) {
		super(db, 1);
		registerDaoClass(UserDao.class);
		registerDaoClass(HomeRecommendEntityDao.class);
	}

	@Override
	public DaoSession newSession() {
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

}
