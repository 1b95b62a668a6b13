/*
 * Runs the app's main screen, shown after the splash screens. onCreate makes it fullscreen and
 * loads the preferences stored under "sound_name". It then wires every button to the single
 * mClickListener, adds a Baidu banner, and registers an observer on the system's enabled
 * accessibility services. On each resume the central label is refreshed from whether RedService is
 * enabled as an accessibility service, and RedService is started. A share flag stored in
 * preferences gates two browser links. A sound flag is toggled here and read by SplashActivity.
 * onDestroy relies on both the banner and the observer having been created in onCreate.
 */
package com.aldatro.hongbao;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.BaiduManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.aldatro.hongbao.service.RedService;
import com.aldatro.hongbao.utils.PreUtils;
import com.aldatro.hongbao.utils.Tools;
import com.aldatro.hongbao.utils.Utils;
import com.aldatro.mqwxhb.R;

public class MainActivity extends Activity {
	public TextView mTextView, sound_bt, share_bt, strategy_bt, spyas_bt,
			jptj_bt;
	AdView adView;
	public RelativeLayout adLayout;
	public LinearLayout go_set_weixin;

	String pk_name = "no";

	// 声音变量
	public final String SOUND_SP_NAME = "sound_name";
	// 其中的key
	public final String IS_SHARE = "is_share";
	/**
	 * SplashActivity reads this same key under the same preference name to decide whether to play
	 * its start sound, and both screens treat a missing value as open.
	 */
	public final String IS_SOUND_OPEN = "sound_open";
	/**
	 * Assigned in onCreate before initView runs, because initView reads the sound flag through it.
	 */
	public PreUtils mPreUtils;
	/**
	 * Created in registerObserver and unregistered in onDestroy, so it lives exactly as long as
	 * this activity.
	 */
	ContentObserver observer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.fragment_main);

		// 获取偏好设置对象
		mPreUtils = PreUtils.getPreUtils(this, SOUND_SP_NAME);
		// Must come after mPreUtils is set and after setContentView, since it looks up views and
		// reads the sound preference.
		initView();

		toBanner();

		// Registered last; onDestroy unregisters it and destroys the banner, so both must exist by
		// the end of onCreate.
		registerObserver();
	}

	private void toBanner() {
		// 设备联播明码设置
		String pass[] = {"baidu","中 国 "};
		AdSettings.setKey(pass);

		BaiduManager.init(this);
		// 主控对象设置app id
		AdView.setAppSid(this, "YOUR_BAIDU_APP_SID");

		// 2、创建Banner广告View
		String adPlaceId = "YOUR_BANNER_AD_PLACE_ID"; // 重要：请填上您的广告位ID，代码位错误会导致无法请求到广告
		adView = new AdView(this, adPlaceId);
		// 3. 把广告添加到广告容器中
		RelativeLayout adsParent = (RelativeLayout) findViewById(R.id.ad_layout);
		// The view is kept in adView so onDestroy can destroy it.
		adsParent.addView(adView);

	}

	public void initView() {
		// 查找控件
		mTextView = (TextView) findViewById(R.id.section_label);
		sound_bt = (TextView) findViewById(R.id.sound_bt);
		share_bt = (TextView) findViewById(R.id.share_bt);
		strategy_bt = (TextView) findViewById(R.id.strategy_bt);
		adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		go_set_weixin = (LinearLayout) findViewById(R.id.go_set_weixin);
		go_set_weixin.setOnClickListener(mClickListener);
		mTextView.setOnClickListener(mClickListener);
		sound_bt.setOnClickListener(mClickListener);
		share_bt.setOnClickListener(mClickListener);
		strategy_bt.setOnClickListener(mClickListener);

		spyas_bt = (TextView) findViewById(R.id.spyas_bt);
		jptj_bt = (TextView) findViewById(R.id.jptj_bt);
		spyas_bt.setOnClickListener(mClickListener);
		jptj_bt.setOnClickListener(mClickListener);

		// 刷新声音button字样
		boolean is_sound_open = mPreUtils.getBooleanValue(IS_SOUND_OPEN, true);
		// The label names the state a tap switches to: while sound is on it offers "off", and the
		// reverse.
		if (is_sound_open) {
			sound_bt.setText("声音：关");
		} else {
			sound_bt.setText("声音：开");
		}
	}

	/**
	 * Watches the system list of enabled accessibility services. Once RedService shows up as
	 * enabled, it brings this screen back to the front and starts an update check. It fires on any
	 * change to that setting, so toggling another service also runs the check. It is unregistered
	 * when this screen is destroyed.
	 */
	private void registerObserver() {
		// The Handler is created on the thread calling registerObserver, which is the main thread
		// from onCreate, so onChange is delivered there.
		observer = new ContentObserver(new Handler()) {
			@Override
			public void onChange(boolean selfChange) {
				if (Utils
						.isAccessibilityServiceEnabled(MainActivity.this, RedService.class)) {

					startActivity(new Intent(MainActivity.this, MainActivity.class));

					new Handler(getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							Tools.logcat("redbao","MainActivity:辅助功能开启开始更新");
							UmengUpdateAgent.setUpdateOnlyWifi(false);
							UmengUpdateAgent.update(MainActivity.this);
						}
					});
				}
			}
		};

		final Uri accessUri = Settings.Secure
				.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
		// With notifyForDescendants false, only changes to this exact setting URI trigger
		// onChange.
		getContentResolver().registerContentObserver(accessUri, false, observer);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Refreshed on every resume, so the label is current when the user comes back from the
		// system settings.
		if (!Utils
				.isAccessibilityServiceEnabled(getApplicationContext(), RedService.class)) {
			mTextView.setText("开启抢红包");
		} else {
			mTextView.setText("正在抢...");
		}

		Intent mIntent = new Intent(getApplicationContext(), RedService.class);
		// Runs on every resume; if RedService is already running, Android just delivers another
		// start request to it.
		startService(mIntent);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void showAppAll() {
	}

	/**
	 * Picks the target from the current accessibility state: when RedService is enabled it opens
	 * the system accessibility settings, falling back to a toast if no screen handles that intent;
	 * otherwise it opens the StartActivity guide.
	 */
	private void startBtLogic() {
		if (Utils
				.isAccessibilityServiceEnabled(getApplicationContext(), RedService.class)) {
			try {
				startActivity(new Intent(
						android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS));
			} catch (Exception e) {
				Toast.makeText(MainActivity.this,
						"跳转失败,请到设置页面中打开辅助功能", Toast.LENGTH_LONG).show();
			}
		} else {
			startActivity(new Intent(this, StartActivity.class));

			if (Utils
					.isAccessibilityServiceEnabled(getApplicationContext(), RedService.class)) {
				mTextView.setText("停止");
			}
		}
	}

	public View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.jptj_bt:
				// Both links are gated on IS_SHARE, which only share_bt sets.
				if (mPreUtils.getBooleanValue(IS_SHARE)) {
					Utils.openBrowser(MainActivity.this,
							"http://videos.example/t/1000000000000001");
				} else {
					Toast.makeText(MainActivity.this, "请分享给好友或者朋友圈再查看", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.spyas_bt:
				if (mPreUtils.getBooleanValue(IS_SHARE)) {
					Utils.openBrowser(MainActivity.this,
							"http://media.example/media/100000001");
				} else {
					Toast.makeText(MainActivity.this, "请分享给好友或者朋友圈再查看", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.section_label:
				startBtLogic();
				break;
			case R.id.go_set_weixin:
				Intent mIntent = new Intent(MainActivity.this,
						WeiXinActivity.class);
				startActivity(mIntent);
				break;
			// Flips the stored flag, which counts as on when missing, and updates the label in the
			// same way initView does.
			case R.id.sound_bt:
				// 用户此时是想更改声音标识,获取当前的标识值
				boolean is_sound_open = mPreUtils.getBooleanValue(
						IS_SOUND_OPEN, true);
				// 更新声音显示
				if (is_sound_open) {
					// 声音原来是开的，所以现在要关闭
					mPreUtils.savePre(IS_SOUND_OPEN, false);
					sound_bt.setText("声音：开");
				} else {
					mPreUtils.savePre(IS_SOUND_OPEN, true);
					sound_bt.setText("声音：关");
				}
				break;
			case R.id.share_bt:
				MobclickAgent.onEvent(MainActivity.this, "share1");
				Tools.shareApp(MainActivity.this);
				// 更新为已经分享过的状态
				mPreUtils.savePre(IS_SHARE, true);
				break;
			case R.id.strategy_bt:
				startActivity(new Intent(MainActivity.this,
						HelpActivity.class));
				break;
			}
		}
	};

	/**
	 * 实现再按一次退出应用程序效果
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never closes the screen directly; ExitApp decides. Other keys return false, so they
		// are reported as not handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ExitApp();
			return true;
		}
		return false;
	}

	/**
	 * 退出应用
	 */
	public void ExitApp() {
		// The first press always shows the toast, since exitTime starts at 0. Example: a press at
		// time t stores t; a second press at t+1500 ms finishes; one at t+2500 ms shows the toast
		// again and restarts the window.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The banner is released and the observer unregistered before the activity is torn down.
		adView.destroy();
		getContentResolver().unregisterContentObserver(observer);
		super.onDestroy();
	}
}
