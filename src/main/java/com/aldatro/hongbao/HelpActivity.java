package com.aldatro.hongbao;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.BaiduManager;
import com.umeng.analytics.MobclickAgent;
import com.aldatro.hongbao.service.RedService;
import com.aldatro.hongbao.utils.PreUtils;
import com.aldatro.hongbao.utils.Tools;
import com.aldatro.hongbao.utils.Utils;
import com.aldatro.mqwxhb.R;

/**
 * Help screen: collapsible help sections, accessibility service status, and share/rate buttons
 * that together reveal help_qqqun.
 */
public class HelpActivity extends Activity {
	AdView adView;
	public RelativeLayout adLayout;
	public TextView help_return_bt, help_version, help_share_bt, help_gosd_bt,
			help_go_set_bt, help_qqqun;
	public LinearLayout help_layout2, help_layout3, help_layout4,
			help_layout5, help_layout6, help_layout7;
	public ScrollView help_scrollView;
	public LinearLayout help_desc1, help_desc2, help_desc3, help_desc4,
			help_desc5;
	public TextView help_go_set_text;
	/**
	 * Each flag mirrors whether the matching help_desc view is shown; all start collapsed and are
	 * flipped together with the visibility.
	 */
	public boolean is_help_desc1 = false, is_help_desc2 = false,
			is_help_desc3 = false, is_help_desc4 = false,
			is_help_desc5 = false;
	/**
	 * Preference keys for the stored click flags; renaming one drops the value already saved under
	 * the old key.
	 */
	public final String ClickShare = "isClickShare";
	public final String ClickSd = "isClickSd";
	public boolean isClickShare = false;
	public boolean isClickSd = false;
	public PreUtils helpConfig;

	/**
	 * Must run after setContentView, or findViewById returns null for help_ad_layout. The SDK is
	 * configured before the AdView is built.
	 */
	private void toBanner() {
		AdSettings.setKey(new String[] { "baidu", "中 国 " });
		BaiduManager.init(this);
		AdView.setAppSid(this, "YOUR_BAIDU_APP_SID");
		// 创建AdView
		adView = new AdView(this, "YOUR_BAIDU_AD_PLACE_ID");
		RelativeLayout adsParent = (RelativeLayout) findViewById(R.id.help_ad_layout);
		adsParent.addView(adView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.help_layout);

		// Stored flags are loaded before initView, because initView uses both to decide whether
		// help_qqqun starts visible.
		helpConfig = new PreUtils(this, "helpConfig");
		isClickShare = helpConfig.getBooleanValue(ClickShare, false);
		isClickSd = helpConfig.getBooleanValue(ClickSd, false);
		initView();
		toBanner();

		View jptj_bt = findViewById(R.id.help_jptj_bt);
		jptj_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so the label updates after the user returns from the
		// accessibility settings screen.
		if (Utils
				.isAccessibilityServiceEnabled(this, RedService.class)) {
			help_go_set_text.setText("是否开启辅助功能：已开启");
		} else {
			help_go_set_text.setText("是否开启辅助功能：未开启");
		}

	}

	

	public void initView() {
		help_return_bt = (TextView) findViewById(R.id.help_return_bt);
		help_return_bt.setOnClickListener(mClickListener);
		help_layout2 = (LinearLayout) findViewById(R.id.help_layout2);
		help_layout3 = (LinearLayout) findViewById(R.id.help_layout3);
		help_layout4 = (LinearLayout) findViewById(R.id.help_layout4);
		help_layout5 = (LinearLayout) findViewById(R.id.help_layout5);
		help_layout6 = (LinearLayout) findViewById(R.id.help_layout6);
		help_layout7 = (LinearLayout) findViewById(R.id.help_layout7);
		help_layout7.setOnClickListener(mClickListener);
		help_desc1 = (LinearLayout) findViewById(R.id.help_desc1);
		help_desc2 = (LinearLayout) findViewById(R.id.help_desc2);
		help_desc3 = (LinearLayout) findViewById(R.id.help_desc3);
		help_desc4 = (LinearLayout) findViewById(R.id.help_desc4);
		help_desc5 = (LinearLayout) findViewById(R.id.help_desc5);
		help_go_set_text = (TextView) findViewById(R.id.help_go_set_text);
		help_go_set_bt = (TextView) findViewById(R.id.help_go_set_bt);
		help_scrollView = (ScrollView) findViewById(R.id.help_scrollView);
		help_version = (TextView) findViewById(R.id.help_version);
		help_share_bt = (TextView) findViewById(R.id.help_share_bt);
		help_gosd_bt = (TextView) findViewById(R.id.help_gosd_bt);
		help_qqqun = (TextView) findViewById(R.id.help_qqqun);
		if (isClickShare && isClickSd) {
			help_qqqun.setVisibility(View.VISIBLE);
		} else {
			help_qqqun.setVisibility(View.GONE);
		}
		adLayout = (RelativeLayout) findViewById(R.id.help_ad_layout);
		help_version.setText("版本：v " + getVersion());
		help_layout2.setOnClickListener(mClickListener);
		help_layout3.setOnClickListener(mClickListener);
		help_layout4.setOnClickListener(mClickListener);
		help_layout5.setOnClickListener(mClickListener);
		help_layout6.setOnClickListener(mClickListener);
		help_share_bt.setOnClickListener(mClickListener);
		help_gosd_bt.setOnClickListener(mClickListener);
		help_go_set_bt.setOnClickListener(mClickListener);
	}

	/**
	 * One listener serves every clickable view and dispatches on the view id.
	 */
	public View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.help_return_bt:
				HelpActivity.this.finish();
				break;

			case R.id.help_layout2:
				if (!is_help_desc1) {
					help_desc1.setVisibility(View.VISIBLE);
					is_help_desc1 = true;
				} else {
					help_desc1.setVisibility(View.GONE);
					is_help_desc1 = false;
				}

				// Posted so the scroll runs after the visibility change has been laid out; it then
				// moves 30 px further down from the current position.
				help_scrollView.post(new Runnable() {
					@Override
					public void run() {

						help_scrollView.smoothScrollTo(0, help_scrollView
								.getScrollY() + 30);
					}
				});

				break;
			case R.id.help_go_set_bt:
				try {
					// If no activity handles this settings action, startActivity throws, and the
					// toast tells the user to open the setting by hand.
					startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
				} catch (Exception e) {
					Toast.makeText(HelpActivity.this,
							"跳转失败,请到设置页面中打开辅助功能",
							Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.help_layout3:
				if (!is_help_desc2) {
					help_desc2.setVisibility(View.VISIBLE);
					is_help_desc2 = true;
				} else {
					help_desc2.setVisibility(View.GONE);
					is_help_desc2 = false;
				}
				help_scrollView.post(new Runnable() {
					@Override
					public void run() {
						help_scrollView.smoothScrollTo(0, help_scrollView
								.getScrollY() + 30);
					}
				});
				break;
			case R.id.help_layout4:
				if (!is_help_desc3) {
					help_desc3.setVisibility(View.VISIBLE);
					is_help_desc3 = true;
				} else {
					help_desc3.setVisibility(View.GONE);
					is_help_desc3 = false;
				}
				help_scrollView.post(new Runnable() {
					@Override
					public void run() {
						// 滚到底
						help_scrollView.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});
				break;
			case R.id.help_layout5:
				if (!is_help_desc4) {
					help_desc4.setVisibility(View.VISIBLE);
					is_help_desc4 = true;
				} else {
					help_desc4.setVisibility(View.GONE);
					is_help_desc4 = false;
				}
				help_scrollView.post(new Runnable() {
					@Override
					public void run() {
						// Offset is 200 px here, compared with 30 px for the first two sections.
						help_scrollView.smoothScrollTo(0, help_scrollView
								.getScrollY() + 200);
					}
				});
				break;

			case R.id.help_layout7:
				Intent mIntent = new Intent(HelpActivity.this,WeiXinActivity.class);
				startActivity(mIntent);
				break;
			case R.id.help_layout6:
				if (!is_help_desc5) {
					help_desc5.setVisibility(View.VISIBLE);
					is_help_desc5 = true;
				} else {
					help_desc5.setVisibility(View.GONE);
					is_help_desc5 = false;
				}
				help_scrollView.post(new Runnable() {
					@Override
					public void run() {
						help_scrollView.smoothScrollTo(0, help_scrollView
								.getScrollY() + 200);
					}
				});
				break;

			case R.id.help_share_bt:

				Tools.shareApp(HelpActivity.this);
				MobclickAgent.onEvent(HelpActivity.this,
						"share2");
				// The flag is saved so it survives restarts. help_qqqun appears only once both
				// share and rate have been clicked, after a 20 * 1000 = 20,000 ms delay. Until
				// then it stays hidden.
				isClickShare = true;
				helpConfig.savePre(ClickShare, true);
				if (isClickShare && isClickSd) {
					// A Handler created here on the UI thread posts back to that thread, so
					// touching the view is allowed.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							help_qqqun.setVisibility(View.VISIBLE);
						}
					}, 20 * 1000);
				} else {
					help_qqqun.setVisibility(View.GONE);
				}
				break;
			case R.id.help_gosd_bt:
				MobclickAgent
						.onEvent(HelpActivity.this, "good");
				Tools.goComment(HelpActivity.this);

				// This is the same rule as for share, only with the roles reversed.
				helpConfig.savePre(ClickSd, true);
				isClickSd = true;
				if (isClickShare && isClickSd) {
					new Handler().postDelayed(new Runnable() {
						public void run() {
							help_qqqun.setVisibility(View.VISIBLE);
						}
					}, 20 * 1000);
				} else {
					help_qqqun.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	/**
	 * Falls back to an empty name if the lookup throws, so the version label still gets set.
	 */
	public String getVersion() {
		PackageManager manager;
		PackageInfo info;
		String versionName = "";
		try {
			manager = this.getPackageManager();
			info = manager.getPackageInfo(this.getPackageName(), 0);
			versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionName;

	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

}
