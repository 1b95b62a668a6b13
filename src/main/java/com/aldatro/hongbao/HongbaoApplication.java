package com.aldatro.hongbao;

import android.app.Application;

import com.aldatro.hongbao.utils.Utils;

/**
 * Hands the application context to Utils, whose sound and WeChat calls take no Context.
 */
public class HongbaoApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Utils.init(this);
	}
}
