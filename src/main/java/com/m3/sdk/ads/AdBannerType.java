/*
 * Banner placement; SDK.adRequestBanner ignores it and always uses bottom centre.
 */
package com.m3.sdk.ads;

public enum AdBannerType {
	CENTER_BOTTOM
}
