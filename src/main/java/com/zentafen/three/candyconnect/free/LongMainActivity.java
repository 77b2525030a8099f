/*
 * Hosts the Cocos2d-x game and passes its lifecycle to SDK: onCreate stores the instance in
 * _activity for the static helpers, configures and starts SDK, requests a bottom banner and
 * constructs LongLongAdSDK so its handler runs on the UI thread. Static helpers turn level numbers
 * into "Level_" names for SDK and Umeng events, and the rank is kept in this activity's
 * preferences.
 */
package com.zentafen.three.candyconnect.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;

import com.m3.sdk.SDK;
import com.m3.sdk.ads.AdBannerType;
import com.m3.sdk.ads.AdNativeType;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LongMainActivity extends Cocos2dxActivity {

	static LongMainActivity _activity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_activity = this;
		SDK.useUmengGame(true);
		SDK.setNativeAdType(AdNativeType.SQUARE);
		SDK.onCreate(this);
		SDK.adRequestBanner(this, AdBannerType.CENTER_BOTTOM);
		new LongLongAdSDK();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDK.onResume(this);
	}

	@Override
	protected void onPause() {
		SDK.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		SDK.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 返回键
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so back does not finish the activity here.
		if (!SDK.onBackPressed()) {
		}
	}

	public static String GetSDPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static Activity GetActivity() {
		return _activity;
	}

	public String GetPackageName() {
		return getPackageName();
	}

	public static void RunGameStart(int nLev) {
		// Pads to three digits: 7 gives Level_007, 42 gives Level_042, 150 gives Level_150; above
		// 1000 the offset is dropped without padding, so 1005 gives Level_5.
		String tmp = "00" + nLev;
		if (nLev > 9)
			tmp = "0" + nLev;
		if (nLev > 99)
			tmp = "" + nLev;
		if (nLev > 1000)
			tmp = "" + (nLev - 1000);
		SDK.startLevel("Level_" + tmp);
	}

	public static int Set_UmengWin(int nLev, int nType) {
		String tmp = "00" + nLev;
		if (nLev > 9)
			tmp = "0" + nLev;
		if (nLev > 99)
			tmp = "" + nLev;
		if (nLev > 1000)
			tmp = "" + (nLev - 1000);

		HashMap<String, String> levmap = new HashMap<String, String>();
		levmap.put("Name", "Candy Link");
		levmap.put("Level", "Level_" + tmp);
		String levstr = "Level_" + tmp;
		// Levels above 1000 only log a tiaozhan event; others report to SDK as failed when nType
		// is 0 and finished otherwise.
		if (nLev > 1000) {
			MobclickAgent.onEvent(_activity, "tiaozhan", levmap);
		} else {
			if (nType == 0) {
				SDK.failLevel(levstr);
				MobclickAgent.onEvent(_activity, "failure", levmap);
			} else {
				SDK.finishLevel(levstr);
				MobclickAgent.onEvent(_activity, "win", levmap);
			}
		}
		return 0;
	}
	
	public native static void MySignInSuccessd();
	
	/**
	 * Shows the player's rank value, kept by Set_RankValue.
	 */
	public void on_Rank() {
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		new AlertDialog.Builder(this)
				.setMessage(prefs.contains("RankValue") ? "Rank: " + prefs.getInt("RankValue", 0) : "No rank yet")
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public void Set_RankValue(int nLev) {
		// apply writes asynchronously; on_Rank reads the same RankValue key.
		getPreferences(MODE_PRIVATE).edit().putInt("RankValue", nLev).apply();
	}
}
