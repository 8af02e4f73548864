package com.callalio.xyjpk;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.callalio.xyjpk.database.CacheDatabase;
import com.callalio.xyjpk.entity.User;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Application: keeps a Context for static helpers, sets up the image loader, and reaches the
 * logged-in user, which lives in the USER table (so clearing the database logs out).
 */
public class MyApplication extends Application {

	/**
	 * Set in onCreate; getContext, getLoginUser and setUser find it null before then.
	 */
	private static Context context;

	/**
	 * Images shown in lists are kept in memory and on disk.
	 */
	public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context, not an activity, so keeping it in a static field holds no
		// screen alive.
		context = getApplicationContext();
		// Runs before any screen can call ViewHolder.setImage, which needs the loader set up
		// first.
		initImageLoader();
	}

	/**
	 * The disk cache is external storage /<package>/imageloader/cache, the folder the setting tab
	 * measures and clears.
	 */
	private void initImageLoader() {
		File cacheDir = new File(Environment.getExternalStorageDirectory(),
				getPackageName() + "/imageloader/cache");
		// Made before the disk cache is built on it; a folder that already exists is left as is.
		cacheDir.mkdirs();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.defaultDisplayImageOptions(imageOptions)
				.build();
		ImageLoader.getInstance().init(config);
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * Named getLoginUser because the framework's ContextWrapper already has an instance getUser()
	 * (hidden API, present in the android-all jar the app compiles against).
	 */
	public static User getLoginUser() {
		return CacheDatabase.getInstance(context).getUser();
	}

	public static void setUser(User user) {
		CacheDatabase.getInstance(context).setUser(user);
	}
}
