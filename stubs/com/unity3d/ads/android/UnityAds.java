package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Unity Ads, which serves no video here. A fetch succeeds unless the game id is
 * empty; showing plays the fetched video at once and fetches the next. Callbacks are posted to the
 * main thread.
 */
public class UnityAds {

	private static String gameId;
	private static IUnityAdsListener listener;
	private static String zone;
	private static boolean fetched;

	public static void init(Activity activity, String id, IUnityAdsListener adsListener) {
		gameId = id;
		listener = adsListener;
		fetched = false;
		fetch();
	}

	/** The stand-in draws nothing, so it needs no activity. */
	public static void changeActivity(Activity activity) {
	}

	public static boolean canShowAds() {
		return fetched;
	}

	public static void setZone(String zoneId) {
		zone = zoneId;
	}

	public static void show() {
		fetched = false;
		post(new Runnable() {
			@Override
			public void run() {
				listener.onShow();
				listener.onVideoStarted();
				listener.onVideoCompleted(zone, false);
				listener.onHide();
				fetch();
			}
		});
	}

	private static void fetch() {
		post(new Runnable() {
			@Override
			public void run() {
				fetched = !gameId.isEmpty();
				if (fetched) {
					listener.onFetchCompleted();
				} else {
					listener.onFetchFailed();
				}
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
