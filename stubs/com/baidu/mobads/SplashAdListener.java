/*
 * Stand-in for the Baidu Mobads SDK, whose ad service can't be had here: the splash ad's callbacks.
 */
package com.baidu.mobads;

public interface SplashAdListener {
	void onAdPresent();

	void onAdDismissed();

	void onAdFailed(String reason);

	void onAdClick();
}
