/*
 * Stand-in for the Baidu Mobads SDK, whose ad service can't be had here: initialising it does
 * nothing.
 */
package com.baidu.mobads;

import android.content.Context;

public class BaiduManager {
	public static void init(Context context) {
	}
}
