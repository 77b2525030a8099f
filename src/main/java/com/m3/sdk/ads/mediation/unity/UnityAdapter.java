/*
 * Connects Unity Ads rewarded video to the Video entry of adStatuses through the single instance:
 * cacheVideo registers it as the listener in UnityAds.init, adVideo shows the zone, and each
 * callback calls one method on that entry. initAdapter must run first, since the other methods
 * call methods on adStatuses.get(AdType.Video), which only initAdapter puts.
 */
package com.m3.sdk.ads.mediation.unity;

import android.app.Activity;

import com.m3.sdk.ads.AdType;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import oo.o0.b;
import oo.o0.be;
import oo.o0.e;
import oo.o0.n;

public class UnityAdapter extends n implements IUnityAdsListener {

	public static UnityAdapter instance = new UnityAdapter();

	private UnityAdapter() {
		name = "unity";
		shortName = "U3";
	}

	@Override
	public void setIds(String ids) {
		// The ids argument is not read; a_3 takes be.l, and cacheVideo passes it to UnityAds.init.
		adStatuses.get(AdType.Video).a_3 = be.l;
	}

	@Override
	protected void initAdapter() {
		adStatuses.put(AdType.Video, new e(AdType.Video, getShortName()));
	}

	@Override
	public void adVideo() {
		if (UnityAds.canShowAds()) {
			adStatuses.get(AdType.Video).d();
			UnityAds.setZone("rewardedVideoZone");
			UnityAds.show();
		}
	}

	@Override
	protected void cacheVideo() {
		AdType adType = AdType.Video;
		if (getCanLoadAd(adType)) {
			UnityAds.init(mActivity, adStatuses.get(adType).a_3, this);
			UnityAds.changeActivity(mActivity);
			adStatuses.get(adType).a();
		}
	}

	@Override
	public void onVideoStarted() {
	}

	@Override
	public void onVideoCompleted(String rewardItemKey, boolean skipped) {
		adStatuses.get(AdType.Video).f();
	}

	@Override
	public void onFetchCompleted() {
		adStatuses.get(AdType.Video).b();
	}

	@Override
	public void onFetchFailed() {
		adStatuses.get(AdType.Video).a(new b("", 0));
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onHide() {
		adStatuses.get(AdType.Video).e();
	}

	@Override
	public void onResume(Activity activity) {
		UnityAds.changeActivity(activity);
	}

}
