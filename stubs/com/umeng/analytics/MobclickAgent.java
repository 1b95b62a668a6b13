/*
 * Stand-in for Umeng's analytics SDK, whose service can't be had here: events and sessions go
 * nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onEvent(Context context, String eventId) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
