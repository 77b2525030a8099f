package oo.o0;

import com.m3.sdk.SDK;
import com.m3.sdk.ads.AdType;

/**
 * The status of one ad type on one adapter.
 */
public class e {

	static final int IDLE = 0, LOADING = 1, READY = 2, SHOWING = 3;

	public final AdType type;
	public final String shortName;
	/** The id that the adapter fetches with. */
	public String a_3;
	int state = IDLE;

	public e(AdType type, String shortName) {
		this.type = type;
		this.shortName = shortName;
	}

	/** A load has started. */
	public void a() {
		state = LOADING;
	}

	/** An ad is loaded and ready. */
	public void b() {
		state = READY;
	}

	public void a(b error) {
		state = IDLE;
	}

	/** Whether an ad is ready to show. */
	public boolean c() {
		return state == READY;
	}

	/** The ad is shown. */
	public void d() {
		state = SHOWING;
	}

	/** The ad was closed. */
	public void e() {
		state = IDLE;
	}

	/** The ad completed: the player earns the reward. */
	public void f() {
		if (SDK.rewardListener != null) {
			SDK.rewardListener.reward();
		}
	}
}
