/*
 * Guide screen that StartActivity shows when RedService is not yet enabled. It holds a Baidu
 * banner and one button that opens the system accessibility settings. It finishes itself on every
 * pause, so once it opens settings or is otherwise covered, it is gone rather than left on the
 * back stack.
 */
package com.aldatro.hongbao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.BaiduManager;
import com.aldatro.mqwxhb.R;

public class StartActivity extends Activity {
	AdView adView;
	public RelativeLayout adLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_layout);
		
		// Only go_set_bt is routed to mClickListener, matching its single case.
		findViewById(R.id.go_set_bt).setOnClickListener(mClickListener);
		adLayout = (RelativeLayout) findViewById(R.id.start_ad_layout);
		toBanner();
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
		RelativeLayout adsParent = (RelativeLayout) findViewById(R.id.start_ad_layout);
		// Kept in adView so onDestroy can release it.
		adsParent.addView(adView);
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Finishing on pause means that returning from settings lands on the screen underneath,
		// not on this guide.
		finish();
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
	
	public View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.go_set_bt:
				try {
					startActivity(new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS));
				} catch (Exception e) {
					// Shown when no activity handles the accessibility settings intent, so the
					// user is asked to find it manually.
					Toast.makeText(StartActivity.this, "请到设置页面中打开辅助功能", Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
	};
}
