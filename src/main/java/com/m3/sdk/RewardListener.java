/*
 * Reward callback; ad statuses call it through SDK.rewardListener when set.
 */
package com.m3.sdk;

public interface RewardListener {

	void reward();
}
