package com.m3.sdk;

import android.app.Application;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameApplication extends Application {

	/** The folder where AsyncImageView keeps its downloads. */
	public static String BITMAPCACHE;
	/** The downloads under way. */
	public static final Map<String, Boolean> queueMap = new ConcurrentHashMap<String, Boolean>();

	@Override
	public void onCreate() {
		super.onCreate();
		File dir = new File(getCacheDir(), "bitmap");
		dir.mkdirs();
		BITMAPCACHE = dir.getPath();
	}
}
