/*
 * Native ad kind; SDK.onCreate makes a native ad only when one is set.
 */
package com.m3.sdk.ads;

public enum AdNativeType {
	SQUARE
}
