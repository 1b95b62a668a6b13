package com.aldatro.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.aldatro.mqwxhb.R;
import com.baidu.mobads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The start, help and WeChat screens, with the start and help banners. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startScreenOpensSettingsAndFinishesOnPause() {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		StartActivity start = controller.get();
		assertTrue(start.adLayout.getChildAt(0) instanceof AdView);
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, click(start, R.id.go_set_bt).getAction());

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(click(start, R.id.go_set_bt));
		assertEquals("请到设置页面中打开辅助功能", ShadowToast.getTextOfLatestToast());

		controller.pause();
		assertTrue(start.isFinishing());
	}

	@Test
	public void helpSectionsStatusAndLinks() {
		MainActivityTest.enableService(MainActivityTest.OUR_SERVICE);
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		assertEquals("是否开启辅助功能：已开启", help.help_go_set_text.getText().toString());
		assertEquals("版本：v 1.0", help.help_version.getText().toString());
		assertTrue(help.adLayout.getChildAt(0) instanceof AdView);

		int[] rows = { R.id.help_layout2, R.id.help_layout3, R.id.help_layout4, R.id.help_layout5, R.id.help_layout6 };
		View[] descs = { help.help_desc1, help.help_desc2, help.help_desc3, help.help_desc4, help.help_desc5 };
		for (int i = 0; i < rows.length; i++) {
			assertEquals(View.GONE, descs[i].getVisibility());
			help.findViewById(rows[i]).performClick();
			assertEquals(View.VISIBLE, descs[i].getVisibility());
			help.findViewById(rows[i]).performClick();
			assertEquals(View.GONE, descs[i].getVisibility());
		}

		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, click(help, R.id.help_go_set_bt).getAction());
		assertEquals(WeiXinActivity.class.getName(), click(help, R.id.help_layout7).getComponent().getClassName());
		click(help, R.id.help_return_bt);
		assertTrue(help.isFinishing());
	}

	@Test
	public void shareAndRateRevealGroupAfterTwentySecondsAndLater() {
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		assertEquals("是否开启辅助功能：未开启", help.help_go_set_text.getText().toString());
		assertEquals(Intent.ACTION_CHOOSER, click(help, R.id.help_share_bt).getAction());
		assertEquals(View.GONE, help.help_qqqun.getVisibility());

		Intent rate = click(help, R.id.help_gosd_bt);
		assertEquals(Uri.parse("market://details?id=com.aldatro.mqwxhb"), rate.getData());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
		assertEquals(View.GONE, help.help_qqqun.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, help.help_qqqun.getVisibility());

		assertEquals(View.VISIBLE, Robolectric.setupActivity(HelpActivity.class).help_qqqun.getVisibility());
	}

	@Test
	public void rateWithoutStoreShowsToast() {
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(click(help, R.id.help_gosd_bt));
		assertEquals("跳转失败,请到应用市场中评价", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weiXinScreenOpensWeChatAndSavesPicture() {
		WeiXinActivity weixin = Robolectric.setupActivity(WeiXinActivity.class);
		assertNull(click(weixin, R.id.weixin_go_weixin));
		assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());

		ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.Main");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(wechat);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(wechat, launcher);
		weixin.findViewById(R.id.weixin_go_weixin).performClick();
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(wechat, open.getComponent());
		assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		weixin.weixin_img.performLongClick();
		String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
		assertTrue(new File(saved).length() > 0);
		assertTrue(saved.contains("Pictures"));
		assertEquals("图片已保存到：" + saved, ShadowToast.getTextOfLatestToast());

		click(weixin, R.id.weixin_return_bt);
		assertTrue(weixin.isFinishing());
	}
}
