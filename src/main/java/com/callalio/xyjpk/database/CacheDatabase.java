package com.callalio.xyjpk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.callalio.xyjpk.database.dao.DaoMaster;
import com.callalio.xyjpk.database.dao.DaoSession;
import com.callalio.xyjpk.database.dao.DevOpenHelper;
import com.callalio.xyjpk.database.dao.HomeRecommendEntityDao;
import com.callalio.xyjpk.database.dao.UserDao;
import com.callalio.xyjpk.entity.HomeRecommendEntity;
import com.callalio.xyjpk.entity.User;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：看过/收藏的视频（一个视频一行，用 studyrecord 与 collect 两个标记区分）以及登录用户
 */
public class CacheDatabase {

	/**
	 * File name of the SQLite database. Changing it makes the app open a new, empty database under
	 * the new name.
	 */
	private static final String DB_NAME = "xyjpk-db";

	private static CacheDatabase instance;

	private final Context appContext;

	private final HomeRecommendEntityDao videoDao;

	private final UserDao userDao;

	private CacheDatabase(Context context) {
		appContext = context.getApplicationContext();
		SQLiteDatabase db = new DevOpenHelper(appContext, DB_NAME, null).getWritableDatabase();
		// No identity scope: every read returns fresh rows, so callers never share one entity object.
		DaoSession session = new DaoMaster(db).newSession(IdentityScopeType.None);
		videoDao = session.getHomeRecommendEntityDao();
		userDao = session.getUserDao();
	}

	/**
	 * One instance per application; a new application (a restart) opens the database again.
	 */
	public static synchronized CacheDatabase getInstance(Context context) {
		// Compares by identity. Repeated calls from one running app get the same instance, since
		// the application context does not change.
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new CacheDatabase(context);
		}
		return instance;
	}

	/**
	 * 保存学习记录：marks the video as visited and stores it, keeping its stored collect flag.
	 * A null video is ignored.
	 */
	public void saveVideo(HomeRecommendEntity video) {
		if (video == null) {
			return;
		}
		// insertOrReplace rewrites every column of the row. Without copying the stored collect
		// flag first, visiting a video would overwrite its collect state with whatever the
		// incoming object holds, possibly null.
		HomeRecommendEntity stored = videoDao.load(video.getVId());
		if (stored != null) {
			video.setCollect(stored.getCollect());
		}
		video.setStudyrecord(true);
		videoDao.insertOrReplace(video);
	}

	/**
	 * Whether the stored row of this video is collected; false for a null or unknown video.
	 */
	public boolean isCollected(HomeRecommendEntity video) {
		if (video == null) {
			return false;
		}
		HomeRecommendEntity stored = videoDao.load(video.getVId());
		// A NULL column reads back as a null Boolean, which counts as not collected here.
		return stored != null && Boolean.TRUE.equals(stored.getCollect());
	}

	/**
	 * Stores the video's collect flag, keeping its stored study-record flag.
	 */
	public void updateCollect(HomeRecommendEntity video) {
		// The video must be non-null. Same reason as in saveVideo: the replace rewrites the whole
		// row, so the stored study-record flag is copied in first.
		HomeRecommendEntity stored = videoDao.load(video.getVId());
		if (stored != null) {
			video.setStudyrecord(stored.getStudyrecord());
		}
		videoDao.insertOrReplace(video);
	}

	/**
	 * 学习记录
	 */
	public List<HomeRecommendEntity> getRecords() {
		return videoDao.queryBuilder()
				.where(HomeRecommendEntityDao.Properties.Studyrecord.eq(true)).list();
	}

	/**
	 * Unmarks every study record; the videos stay stored (collections among them stay collected).
	 */
	public void clearStudyRecords() {
		// updateInTx writes all changed rows in one transaction. With no records there is nothing
		// to write.
		List<HomeRecommendEntity> records = getRecords();
		for (HomeRecommendEntity record : records) {
			record.setStudyrecord(false);
		}
		videoDao.updateInTx(records);
	}

	/**
	 * 收藏
	 */
	public List<HomeRecommendEntity> getCollections() {
		return videoDao.queryBuilder()
				.where(HomeRecommendEntityDao.Properties.Collect.eq(true)).list();
	}

	/**
	 * Every stored video, visited or collected.
	 */
	public ArrayList<HomeRecommendEntity> getRecommendEntities() {
		// Copied into an ArrayList so the caller gets that exact type.
		return new ArrayList<HomeRecommendEntity>(videoDao.loadAll());
	}

	/**
	 * The logged-in user, or null when nobody is logged in.
	 */
	public User getUser() {
		List<User> users = userDao.loadAll();
		if (users.isEmpty()) {
			return null;
		}
		// setUser deletes before inserting, so at most one row exists and the first row is the
		// user.
		return users.get(0);
	}

	/**
	 * Replaces the stored user; null leaves nobody logged in.
	 */
	public void setUser(User user) {
		// Deleting first keeps a single row even when the new user has a different id from the old
		// one.
		userDao.deleteAll();
		if (user != null) {
			userDao.insertOrReplace(user);
		}
	}

	/**
	 * Empties both tables: videos and the logged-in user.
	 */
	public void clear() {
		videoDao.deleteAll();
		userDao.deleteAll();
	}
}
