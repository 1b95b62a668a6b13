package com.aldatro.hongbao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags kept in the SharedPreferences of the given name.
 */
public class PreUtils {
	private SharedPreferences mPreferences;

	public PreUtils(Context context, String name) {
		mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static PreUtils getPreUtils(Context context, String name) {
		return new PreUtils(context, name);
	}

	public boolean getBooleanValue(String key, boolean defValue) {
		return mPreferences.getBoolean(key, defValue);
	}

	public boolean getBooleanValue(String key) {
		return getBooleanValue(key, false);
	}

	public void savePre(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).apply();
	}
}
