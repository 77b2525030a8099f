package com.m3.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.m3.sdk.ads.AdBannerType;
import com.m3.sdk.ads.AdNativeType;
import com.m3.sdk.ads.AdType;
import com.m3.sdk.ads.canvas.listener.OnExitListener;
import com.m3.sdk.ads.mediation.unity.UnityAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import oo.o0.be;

/**
 * The SDK's calls for the game. The networks that would serve the banner, the native ad and the
 * full-screen ad are not in this project: each shows as a view of one plain colour.
 */
public class SDK {

	public static RewardListener rewardListener;

	private static boolean umengGame;
	private static AdNativeType nativeAdType;
	private static Activity activity;
	private static View banner, nativeAd, fullScreen;
	/** Set by onPause, so that onResume knows the game comes back from the background. */
	private static boolean backFromPause;
	private static boolean resumeAdOff;

	public static void useUmengGame(boolean use) {
		umengGame = use;
	}

	public static void setNativeAdType(AdNativeType type) {
		nativeAdType = type;
	}

	public static void setRewardListener(RewardListener listener) {
		rewardListener = listener;
	}

	public static void onCreate(Activity activity) {
		SDK.activity = activity;
		backFromPause = false;
		resumeAdOff = false;
		if (umengGame) {
			UMGameAgent.init(activity);
		}
		UnityAdapter.instance.init(activity, be.l);
		banner = placeholder(Color.BLUE);
		fullScreen = placeholder(Color.DKGRAY);
		// A tap closes the full-screen ad.
		fullScreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hide(fullScreen);
			}
		});
		nativeAd = nativeAdType == null ? null : placeholder(Color.GREEN);
	}

	public static void onResume(Activity activity) {
		MobclickAgent.onResume(activity);
		UnityAdapter.instance.onResume(activity);
		if (backFromPause && !resumeAdOff) {
			showFullScreen(activity);
		}
		backFromPause = false;
		resumeAdOff = false;
	}

	public static void onPause(Activity activity) {
		MobclickAgent.onPause(activity);
		backFromPause = true;
	}

	public static void onDestroy(Activity activity) {
		SDK.activity = null;
		banner = nativeAd = fullScreen = null;
	}

	/**
	 * Closes the full-screen ad: true when one was showing.
	 */
	public static boolean onBackPressed() {
		return fullScreen != null && hide(fullScreen);
	}

	public static void startLevel(String level) {
		if (umengGame) {
			UMGameAgent.startLevel(level);
		}
	}

	public static void failLevel(String level) {
		if (umengGame) {
			UMGameAgent.failLevel(level);
		}
	}

	public static void finishLevel(String level) {
		if (umengGame) {
			UMGameAgent.finishLevel(level);
		}
	}

	/**
	 * CENTER_BOTTOM, the one type, puts a 320x50 dp banner at the bottom centre.
	 */
	public static void adRequestBanner(Activity activity, AdBannerType type) {
		float density = activity.getResources().getDisplayMetrics().density;
		show(banner, new FrameLayout.LayoutParams((int) (320 * density), (int) (50 * density),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	public static void hideBanner(Activity activity) {
		hide(banner);
	}

	public static void showBanner(Activity activity) {
		show(banner, (FrameLayout.LayoutParams) banner.getLayoutParams());
	}

	public static boolean getNativeLoaded() {
		return nativeAd != null;
	}

	public static boolean getNativeWithBanner() {
		return be.nativeWithBanner;
	}

	public static boolean getNativeWithNgs() {
		return be.nativeWithNgs;
	}

	public static boolean getDevAdSwitch() {
		return be.devAdSwitch;
	}

	/**
	 * Shows the native ad at that size in pixels, y from the top and x from the left, or centred
	 * across when x is -1.
	 */
	public static void nativeAdShow(int width, int height, int x, int y) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height,
				Gravity.TOP | (x == -1 ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT));
		params.leftMargin = Math.max(x, 0);
		params.topMargin = y;
		show(nativeAd, params);
	}

	public static void nativeAdHide() {
		hide(nativeAd);
	}

	public static void showFullScreen(Activity activity) {
		show(fullScreen, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public static void showGameAd(Activity activity, int which) {
		showFullScreen(activity);
	}

	/**
	 * The developer's own ad, behind the game's icon.
	 */
	public static void devAdClick() {
		showFullScreen(activity);
	}

	public static void setResumeAdOffNextTime() {
		resumeAdOff = true;
	}

	public static boolean canPlayVideo() {
		return UnityAdapter.instance.adStatuses.get(AdType.Video).c();
	}

	public static void playVideo(Context context) {
		UnityAdapter.instance.adVideo();
	}

	/**
	 * Asks whether to leave the game; confirming calls the listener.
	 */
	public static void exit(Activity activity, final OnExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Leave the game?")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onExitEvent();
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * Lets Umeng save its data before the process ends.
	 */
	public static void exitExtra() {
		MobclickAgent.onKillProcess(activity);
	}

	private static View placeholder(int color) {
		View view = new View(activity);
		view.setBackgroundColor(color);
		return view;
	}

	/** Puts the view on top of the activity's content, where the params say. */
	private static void show(View view, FrameLayout.LayoutParams params) {
		hide(view);
		activity.addContentView(view, params);
	}

	private static boolean hide(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return parent != null;
	}
}
