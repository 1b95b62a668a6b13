/*
 * Stand-in for the Baidu Mobads SDK, whose ad service can't be had here: it shows nothing, reports
 * the ad as presented, then as dismissed a few seconds later, both on the main thread.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
	public static final long SHOW_MILLIS = 3000;

	public SplashAd(Context context, ViewGroup container, final SplashAdListener listener,
			String adPlaceId, boolean canClick) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onAdPresent();
			}
		});
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onAdDismissed();
			}
		}, SHOW_MILLIS);
	}
}
