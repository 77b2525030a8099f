package com.zentafen.three.candyconnect.free;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
