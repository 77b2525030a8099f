/*
 * Builds LongMainActivity, prints what the bridge reports about the package, storage path and ad
 * switches, then plays one level: start, native ad shown and hidden, a video, a win, a rank value,
 * and a game ad closed with back.
 */
package com.zentafen.three.candyconnect.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start, not a test: runs the game in Robolectric, its host, and does the native game's part
 * of a play session through the bridge. Run it with mvn -q test -Dtest=GameStart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class GameStart {

	/**
	 * Runs everything posted to the main looper, such as the ad stub's fetch and video callbacks.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void play() {
		Activity activity = Robolectric.buildActivity(LongMainActivity.class).setup().get();
		idle();
		System.out.println("started " + activity + " in " + activity.getApplication());
		System.out.println("GetPackageName: " + LongMainActivity._activity.GetPackageName());
		System.out.println("GetSDPath: " + LongMainActivity.GetSDPath());
		System.out.println("can_ShowNativeAd: " + LongLongAdSDK.can_ShowNativeAd());
		System.out.println("can_NativeWithNgs: " + LongLongAdSDK.can_NativeWithNgs());
		System.out.println("can_IconTui: " + LongLongAdSDK.can_IconTui());
		System.out.println("can_PlayVideo: " + LongLongAdSDK.can_PlayVideo());
		LongMainActivity.RunGameStart(7);
		LongLongAdSDK.on_ShowNativeAd(0.9f, 0.5f, 0.2f);
		LongLongAdSDK.on_HideNativeAd();
		LongLongAdSDK.play_Video();
		// Lets the posted video callbacks run before the level result is sent.
		idle();
		System.out.println("Set_UmengWin: " + LongMainActivity.Set_UmengWin(7, 1));
		LongLongAdSDK.Set_RankValue(7);
		LongLongAdSDK.on_ShowGameAd1();
		idle();
		// Back closes the full-screen game ad instead of leaving.
		activity.onBackPressed();
		System.out.println("can_PlayVideo after the video: " + LongLongAdSDK.can_PlayVideo());
	}
}
