/*
 * Shows a full-screen Baidu splash ad and then opens MainActivity. If the ad fails, it moves on at
 * once. When the ad is dismissed, it moves on only if this window has focus. Otherwise it sets
 * waitingOnRestart and makes the move on the next onRestart, so MainActivity does not open while
 * the user is away, for example after tapping the ad.
 */
package com.aldatro.hongbao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.BaiduManager;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.aldatro.mqwxhb.R;

public class RSplashActivity extends Activity {
	/**
	 * Set by jumpWhenCanClick when the ad closes while the window has no focus; once set, the next
	 * jumpWhenCanClick call goes through regardless of focus.
	 */
	public boolean waitingOnRestart = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toSplash();
	}

	private void toSplash() {
		setContentView(R.layout.splash_layout);
		RelativeLayout ad_layout = (RelativeLayout) findViewById(R.id.splash_adlayout);
		// 重要：初始化 Mobads SDK
		BaiduManager.init(this);

		// 主控对象设置app id
		AdView.setAppSid(this, "YOUR_BAIDU_APP_SID");

		SplashAdListener listener = new SplashAdListener() {

			@Override
			public void onAdPresent() {
				Log.i("RSplashActivity", "--------------Splash onAdPresent--------------");
			}

			@Override
			public void onAdFailed(String reason) {
				Log.i("RSplashActivity", "--------------Splash onAdFailed--------------");
				jump();
			}

			@Override
			public void onAdDismissed() {
				Log.i("RSplashActivity", "--------------Splash onAdDismissed--------------");
				jumpWhenCanClick();
			}

			@Override
			public void onAdClick() {
				Log.i("RSplashActivity", "--------------Splash onAdClick--------------");
			}
		};

		// 展示开屏广告
		new SplashAd(this, ad_layout, listener, "YOUR_SPLASH_AD_PLACE_ID", true);
	}

	private void jumpWhenCanClick() {
		Log.d("test", "this.hasWindowFocus():" + this.hasWindowFocus());
		// The waitingOnRestart check is what allows the onRestart call to proceed even if focus
		// has not yet returned.
		if (this.hasWindowFocus() || waitingOnRestart) {
			startActivity(new Intent(this, MainActivity.class));
			this.finish();
		} else {
			waitingOnRestart = true;
		}
	}

	private void jump() {
		startActivity(new Intent(this, MainActivity.class));
		this.finish();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only acts if a dismissal was deferred, so a plain return to this screen while the ad is
		// still showing changes nothing.
		if (waitingOnRestart) {
			jumpWhenCanClick();
		}
	}
}
