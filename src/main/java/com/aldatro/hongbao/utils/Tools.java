package com.aldatro.hongbao.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.aldatro.mqwxhb.R;

/**
 * Sharing, rating and logging helpers for the screens.
 */
public class Tools {

	public static void shareApp(Activity activity) {
		String appName = activity.getString(R.string.app_name);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, appName);
		intent.putExtra(Intent.EXTRA_TEXT, "推荐一个自动抢微信红包的应用：" + appName);
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}

	/**
	 * Opens the app's page in the store so the user can rate it.
	 */
	public static void goComment(Activity activity) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (Exception e) {
			Toast.makeText(activity, "跳转失败,请到应用市场中评价", Toast.LENGTH_LONG).show();
		}
	}

	public static void logcat(String tag, String msg) {
		Log.i(tag, msg);
	}
}
