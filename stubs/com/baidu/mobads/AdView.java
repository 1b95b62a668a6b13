/*
 * Stand-in for the Baidu Mobads SDK, whose ad service can't be had here: a banner view that stays
 * empty.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, String adPlaceId) {
		super(context);
	}

	public static void setAppSid(Context context, String sid) {
	}

	public void destroy() {
	}
}
