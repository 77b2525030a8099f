/*
 * Drives LongLongAdSDK and LongMainActivity as native game code would, and checks the results on
 * the activity's content frame, where ads are added as views, and in the umeng list, which the
 * shadows fill in place of MobclickAgent and UMGameAgent. Each test starts from a freshly set-up
 * activity with the list cleared. The Unity Ads stub answers on the main looper, so the tests call
 * idle after each ad step.
 */
package com.zentafen.three.candyconnect.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.m3.sdk.GameApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import oo.o0.be;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The bridge as native game code uses it. Umeng's calls are recorded in place of being sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi", instrumentedPackages = "com.umeng.analytics",
		shadows = { LongLongAdSDKTest.Agent.class, LongLongAdSDKTest.GameAgent.class })
public class LongLongAdSDKTest {

	// Static, so the shadows can reach it; cleared before every test.
	static final List<String> umeng = new ArrayList<String>();

	@Implements(MobclickAgent.class)
	public static class Agent {
		@Implementation
		protected static void onEvent(Context context, String id) {
			umeng.add(id);
		}

		@Implementation
		protected static void onEvent(Context context, String id, Map<String, String> map) {
			// Events with attributes are recorded as the id and the Level value.
			umeng.add(id + " " + map.get("Level"));
		}
	}

	@Implements(UMGameAgent.class)
	public static class GameAgent {
		@Implementation
		protected static void startLevel(String level) {
			umeng.add("start " + level);
		}

		@Implementation
		protected static void failLevel(String level) {
			umeng.add("fail " + level);
		}

		@Implementation
		protected static void finishLevel(String level) {
			umeng.add("finish " + level);
		}
	}

	ActivityController<LongMainActivity> controller;
	FrameLayout content;

	@Before
	public void start() {
		umeng.clear();
		// setup runs the activity through create, start and resume.
		controller = Robolectric.buildActivity(LongMainActivity.class).setup();
		content = controller.get().findViewById(android.R.id.content);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The last child added, which is the view drawn on top.
	FrameLayout.LayoutParams top() {
		return (FrameLayout.LayoutParams) content.getChildAt(content.getChildCount() - 1).getLayoutParams();
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void startsWithTheBannerAtTheBottomCentreAndNoResumeAd() {
		LongMainActivity activity = controller.get();
		assertTrue(activity.getApplication() instanceof GameApplication);
		assertEquals("com.zentafen.three.candyconnect.free", activity.GetPackageName());
		assertSame(activity, LongMainActivity.GetActivity());
		assertFalse(LongMainActivity.GetSDPath().isEmpty());
		assertEquals(1, content.getChildCount());
		// The only child is the banner, at the bottom centre.
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, top().gravity);
		assertEquals(1, LongLongAdSDK.can_ShowNativeAd());
		assertEquals(1, LongLongAdSDK.can_NativeWithNgs());
		assertEquals(1, LongLongAdSDK.can_IconTui());
	}

	@Test
	public void videoRewardsEveryPlay() {
		assertEquals(1, LongLongAdSDK.can_PlayVideo());
		LongLongAdSDK.play_Video();
		idle();
		LongLongAdSDK.play_Video();
		idle();
		assertEquals(Arrays.asList("playvideo", "playvideook", "playvideo", "playvideook"), umeng);
		// The stub fetches a new video after each show, so one stays ready.
		assertEquals(1, LongLongAdSDK.can_PlayVideo());
	}

	@Test
	public void videoWithNoGameIdNeitherPlaysNorRewards() {
		String id = be.l;
		// With an empty id the stub's fetch fails, so the video status never becomes ready.
		be.l = "";
		try {
			// A new activity starts the Unity adapter again with the empty id.
			Robolectric.buildActivity(LongMainActivity.class).setup();
			idle();
			assertEquals(0, LongLongAdSDK.can_PlayVideo());
			LongLongAdSDK.play_Video();
			idle();
			assertEquals(Arrays.asList("playvideo"), umeng);
		} finally {
			// be.l is static, so it must be restored for later tests.
			be.l = id;
		}
	}

	@Test
	public void fullScreenAdsCloseWithBackOrATap() {
		LongLongAdSDK.on_FullScreen();
		idle();
		assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, top().height);
		controller.get().onBackPressed();
		// Back removed the full-screen ad, leaving only the banner.
		assertEquals(1, content.getChildCount());
		LongLongAdSDK.on_ShowGameAd0();
		idle();
		content.getChildAt(1).performClick();
		assertEquals(1, content.getChildCount());
		controller.get().onBackPressed();
		// With nothing left to close, back must not finish the activity.
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void nativeAdKeeps320To217AndTakesTheBannersPlace() {
		LongLongAdSDK.on_ShowNativeAd(0.9f, 0.5f, 0.2f);
		idle();
		// Still one child: the native ad took the banner's place.
		assertEquals(1, content.getChildCount());
		FrameLayout.LayoutParams params = top();
		// At 720x1280 px, 648 = 0.9 × 720 and 439 is 648 × 217 / 320 rounded down.
		assertEquals(Arrays.asList(648, 439, 456, Gravity.TOP | Gravity.CENTER_HORIZONTAL),
				Arrays.asList(params.width, params.height, params.topMargin, params.gravity));
		LongLongAdSDK.on_ShowNativeAd(0.9f, 0.2f, 0.1f);
		idle();
		// Here the height wins: 256 = 0.2 × 1280, 377 is 256 × 320 / 217 rounded down, and 128 =
		// 0.1 × 1280.
		assertEquals(Arrays.asList(377, 256, 128), Arrays.asList(top().width, top().height, top().topMargin));
		LongLongAdSDK.on_HideNativeAd();
		idle();
		// Hiding the native ad brings the banner back on top.
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, top().gravity);
	}

	@Test
	public void exitEndsTheProcessOnlyWhenConfirmed() {
		LongLongAdSDK.on_Exit();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// Cancel leaves the process running; only the positive button ends it.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		LongLongAdSDK.on_Exit();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void rateOpensTheStoreAndSkipsOnlyTheNextResumeAd() {
		LongLongAdSDK.on_Rate();
		idle();
		assertEquals(Uri.parse("market://details?id=com.zentafen.three.candyconnect.free"),
				shadowOf(controller.get()).getNextStartedActivity().getData());
		controller.pause().resume();
		// The first return after rating shows no full-screen ad.
		assertEquals(1, content.getChildCount());
		controller.pause().resume();
		// The next pause and resume shows it again, as a second child.
		assertEquals(2, content.getChildCount());
	}

	@Test
	public void rankValueIsKeptAndShown() {
		LongLongAdSDK.on_Rank();
		idle();
		assertEquals("No rank yet", message());
		LongLongAdSDK.Set_RankValue(12);
		idle();
		// The rank outlives the activity: a destroyed and rebuilt one still shows 12.
		controller.pause().stop().destroy();
		Robolectric.buildActivity(LongMainActivity.class).setup();
		LongLongAdSDK.on_Rank();
		idle();
		assertEquals("Rank: 12", message());
	}

	@Test
	public void iconShowsTheDevelopersAd() {
		LongLongAdSDK.on_Icon();
		idle();
		// The icon adds a full-screen ad over the banner.
		assertEquals(2, content.getChildCount());
		assertEquals(Arrays.asList("IconClick"), umeng);
	}

	@Test
	public void levelsGoToUmengWithThreeDigits() {
		LongMainActivity.RunGameStart(7);
		LongMainActivity.RunGameStart(42);
		LongMainActivity.RunGameStart(123);
		LongMainActivity.RunGameStart(1005);
		LongMainActivity.Set_UmengWin(7, 0);
		LongMainActivity.Set_UmengWin(7, 1);
		LongMainActivity.Set_UmengWin(1005, 1);
		// Levels under 1000 are padded to three digits, and 1005 becomes Level_5; a loss gives
		// fail plus a failure event, a win gives finish plus win, and 1005's win gives only a
		// tiaozhan event.
		assertEquals(Arrays.asList("start Level_007", "start Level_042", "start Level_123", "start Level_5",
				"fail Level_007", "failure Level_007", "finish Level_007", "win Level_007", "tiaozhan Level_5"), umeng);
	}
}
