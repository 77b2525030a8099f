package oo.o0;

import android.app.Activity;

import com.m3.sdk.ads.AdType;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of the mediation adapters.
 */
public abstract class n {

	public String name;
	protected String shortName;
	protected Activity mActivity;
	public final Map<AdType, e> adStatuses = new HashMap<AdType, e>();

	public String getShortName() {
		return shortName;
	}

	/**
	 * How the SDK starts an adapter. setIds needs the entries that initAdapter adds.
	 */
	public void init(Activity activity, String ids) {
		mActivity = activity;
		initAdapter();
		setIds(ids);
		cacheVideo();
	}

	protected abstract void initAdapter();

	public abstract void setIds(String ids);

	public abstract void adVideo();

	protected abstract void cacheVideo();

	public abstract void onResume(Activity activity);

	/**
	 * True when the type has a status that is neither loading, ready nor showing.
	 */
	protected boolean getCanLoadAd(AdType adType) {
		e status = adStatuses.get(adType);
		return status != null && status.state == e.IDLE;
	}
}
