/*
 * Called by SDK.exit only when the player confirms leaving the game.
 */
package com.m3.sdk.ads.canvas.listener;

public interface OnExitListener {

	void onExitEvent();
}
