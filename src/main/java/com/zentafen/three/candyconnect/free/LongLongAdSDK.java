/*
 * Routes calls from static entry points to the ad and analytics SDKs on one thread: each poster
 * builds a Message whose what code, plus any Bundle data, selects a case in the handler built by
 * the constructor. LongMainActivity.onCreate constructs this class, so the handler binds to the UI
 * thread and its cases may show ads and use the activity. The constructor must run before any
 * poster, as all send through the static handler. The can_ methods skip the handler and return SDK
 * flags as 1 or 0.
 */
package com.zentafen.three.candyconnect.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.m3.sdk.RewardListener;
import com.m3.sdk.SDK;
import com.m3.sdk.ads.canvas.listener.OnExitListener;
import com.umeng.analytics.MobclickAgent;

public class LongLongAdSDK {
	private static Handler handler;

	public LongLongAdSDK() {
		// On a reward, the native videoOK runs first and then the playvideook event is logged.
		SDK.setRewardListener(new RewardListener() {

			@Override
			public void reward() {
				videoOK();
				MobclickAgent.onEvent(LongMainActivity.getContext(), "playvideook");
			}

		});
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0: {
					// The exit listener calls SDK.exitExtra and then ends this process.
					SDK.exit((Activity)LongMainActivity.getContext(), new OnExitListener() {
						@Override
						public void onExitEvent() {
							SDK.exitExtra();
							android.os.Process.killProcess(android.os.Process.myPid());
						}

					});
					break;
				}
				case 1: {
					SDK.showGameAd((Activity)LongMainActivity.getContext(), 0);
					break;
				}
				case 11: {
					SDK.showGameAd((Activity)LongMainActivity.getContext(), 1);
					break;
				}
				case 12: {
					SDK.devAdClick();
					MobclickAgent.onEvent(LongMainActivity.getContext(), "IconClick");
					break;
				}
				case 4: {
					SDK.showFullScreen((Activity)LongMainActivity.getContext());
					break;
				}
				case 5: {
					SDK.setResumeAdOffNextTime();
					// A market: URI for this app's own package opens its store page.
					Uri uri = Uri.parse("market://details?id=" + LongMainActivity.getContext().getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					LongMainActivity.getContext().startActivity(intent);
					break;
				}
				case 6: {
					MobclickAgent.onEvent(LongMainActivity.getContext(), "playvideo");
					SDK.playVideo(LongMainActivity.getContext());
					break;
				}
				case 7: {
					SDK.setResumeAdOffNextTime();
					LongMainActivity._activity.on_Rank();
					break;
				}
				case 8: {
					Bundle data = msg.getData();
					// Bundle.getInt returns 0 when Level is missing; the activity stores the value
					// as the rank.
					int nLev = data.getInt("Level");
					LongMainActivity._activity.Set_RankValue(nLev);
					break;
				}
				case 9: {
					if (SDK.getNativeLoaded()) {
						float flScreenHeight = getScreenHeight((Activity)LongMainActivity.getContext());
						float flScreenWidth = getScreenWidth((Activity)LongMainActivity.getContext());
						Bundle data = msg.getData();
						float flWidth = data.getFloat("Width") * flScreenWidth;
						float flHeight = data.getFloat("Height") * flScreenHeight;
						float flYpos = data.getFloat("Ypos") * flScreenHeight;
						// The ad keeps a 320:217 shape: it takes the given height, and if that is
						// wider than the screen it takes the given width and moves down by the
						// lost height so its bottom edge stays. Example, 720x1280 screen with 1.0,
						// 0.5, 0.25: height 640 gives width 943.8, too wide, so width 720, height
						// 488.25, y 320 + 151.75, passed as 720, 488, 471.
						float flWidth1 = (flHeight / 217) * 320;
						float flHeight1 = flHeight;
						if(flWidth1 > flScreenWidth) {
							flWidth1 = flWidth;
							flHeight1 = (flWidth / 320) * 217;
							flYpos += (flHeight - flHeight1);
						}
						SDK.nativeAdShow((int) flWidth1, (int) flHeight1, -1,  (int) flYpos);
						// The banner stays only when SDK.getNativeWithBanner() is true; case 10
						// shows it again.
						if (!SDK.getNativeWithBanner()) {
							SDK.hideBanner((Activity)LongMainActivity.getContext());
						}
					}
					break;
				}
				case 10: {
					SDK.nativeAdHide();
					SDK.showBanner((Activity)LongMainActivity.getContext());
					break;
				}
				}
			}
		};
	}

	/**
	 * Implemented in native code and called from the reward listener.
	 */
	public static native void videoOK();
	
	public static void on_ShowGameAd0() {
		Log.e("Touch", "onShowGameAd0");
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}
	
	public static void on_ShowGameAd1() {
		Log.e("Touch", "onShowGameAd1");
		Message msg = new Message();
		msg.what = 11;
		handler.sendMessage(msg);
	}
	
	public static void on_GamePause() {
		Message msg = new Message();
		msg.what = 2;
		handler.sendMessage(msg);
	}

	public static void on_GameAgain() {
		Message msg = new Message();
		msg.what = 3;
		handler.sendMessage(msg);

	}

	public static void on_FullScreen() {
		Message msg = new Message();
		msg.what = 4;
		handler.sendMessage(msg);
	}

	public static void on_Exit() {
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
	}

	public static void on_Rate() {
		Message msg = new Message();
		msg.what = 5;
		handler.sendMessage(msg);
	}

	public static void on_Rank() {
		Message msg = new Message();
		msg.what = 7;
		handler.sendMessage(msg);
	}
	
	public static void on_Icon() {
		Message msg = new Message();
		msg.what = 12;
		handler.sendMessage(msg);
	}

	public static void Set_RankValue(int nLev) {
		Message msg = new Message();
		msg.what = 8;
		Bundle data = new Bundle();
		data.putInt("Level", nLev);
		msg.setData(data);
		handler.sendMessage(msg);
	}
	
	/**
	 * Arguments are fractions of the screen size, scaled in case 9.
	 */
	public static void on_ShowNativeAd(float flWidth, float flHeight, float flYpos) {
		Bundle data = new Bundle();
		data.putFloat("Width", flWidth);
		data.putFloat("Height", flHeight);
		data.putFloat("Ypos", flYpos);
		Message msg = new Message();
		msg.setData(data);
		msg.what = 9;
		handler.sendMessage(msg);
	}
	
	public static void on_HideNativeAd() {
		Message msg = new Message();
		msg.what = 10;
		handler.sendMessage(msg);
	}

	/**
	 * Runs on the calling thread without the handler, returning 1 when a native ad is loaded and 0
	 * otherwise.
	 */
	public static int can_ShowNativeAd() {
		int i = 0;
		if (SDK.getNativeLoaded()) {
			i = 1;
		}
		Log.e("Touch", "CalShowNativeAd:" + i);
		return i;
	}

	public static int can_NativeWithNgs() {
		int i = 0;
		if (SDK.getNativeWithNgs()) {
			i = 1;
		}
		return i;
	}
	
	public static int can_IconTui() {
		int i = 0;
		if (SDK.getDevAdSwitch()) {
			i = 1;
		}
		return i;
	}
	
	public static int can_PlayVideo() {
		int i = 0;
		if (SDK.canPlayVideo()) {
			i = 1;
		}
		return i;
	}

	public static void play_Video() {
		Message msg = new Message();
		msg.what = 6;
		handler.sendMessage(msg);
	}

	/**
	 * Pixel size of the default display, used by case 9 to scale the fractions.
	 */
	private static int getScreenWidth(Activity activity) {
		WindowManager wm = activity.getWindowManager();
		return wm.getDefaultDisplay().getWidth();
	}

	private static int getScreenHeight(Activity activity) {
		WindowManager wm = activity.getWindowManager();
		return wm.getDefaultDisplay().getHeight();
	}
}
