/*
 * Shows a fullscreen splash with the app version and a 3-second countdown, then opens
 * MainActivity. A daemon Timer ticks off the main thread, and each tick posts its label update and
 * the final navigation to the main looper. Views are only touched there. The start sound plays
 * only if the sound flag that MainActivity toggles is on or unset. Back is swallowed, so the
 * countdown cannot be skipped that way.
 */
package com.aldatro.hongbao;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldatro.hongbao.utils.PreUtils;
import com.aldatro.hongbao.utils.Utils;
import com.aldatro.mqwxhb.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
	public Timer mTimer;
	public TextView splash_num, splash_version;
	public RelativeLayout adLayout;
	/**
	 * Decremented only by the timer thread; its value before the first tick matches the "3" set on
	 * splash_num.
	 */
	public int num = 3;

	// 声音变量
	public final String SOUND_SP_NAME = "sound_name";
	// 其中的key
	public final String IS_SOUND_OPEN = "sound_open";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_layout);

		adLayout = (RelativeLayout) findViewById(R.id.splash_adlayout);
		splash_num = (TextView) findViewById(R.id.splash_num);
		splash_num.setText("3");
		splash_version = (TextView) findViewById(R.id.splash_version);
		splash_version.setText("版本：v " + getVersion());

		// A daemon timer, so its thread does not keep the process alive on its own.
		mTimer = new Timer(true);
		// Ticks at 1 s, 2 s and 3 s take num from 3 to 2, 1 and 0. The post at 0 opens
		// MainActivity and cancels the timer; onDestroy cancels it too.
		mTimer.schedule(task, 1 * 1000, 1 * 1000);

		// 判断是否播放声音
		boolean is_sound_open = PreUtils.getPreUtils(SplashActivity.this, SOUND_SP_NAME)
				.getBooleanValue(IS_SOUND_OPEN, true);
		if (is_sound_open) {
			// Only the sound argument 0 is used here.
			Utils.playGameSound(0);
		}
	}
	
	public String getVersion() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public TimerTask task = new TimerTask() {
		@Override
		public void run() {
			// Each tick posts the count it left, so a late post still sees its own value.
			final int left = --num;
			new Handler(getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					splash_num.setText(left + "");

					if (left == 0) {
						Intent mIntent = new Intent(SplashActivity.this,
								MainActivity.class);
						startActivity(mIntent);
						mTimer.cancel();
						finish();
					}
				}
			});
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consuming back stops the user from leaving before the countdown opens MainActivity.
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		mTimer.cancel();
		super.onDestroy();
	}
}
