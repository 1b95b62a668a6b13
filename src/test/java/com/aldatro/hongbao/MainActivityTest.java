package com.aldatro.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.aldatro.hongbao.service.RedService;
import com.aldatro.mqwxhb.R;
import com.baidu.mobads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The home screen: service status, start button, links after a share, navigation, back and banner. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final String OUR_SERVICE = "com.aldatro.mqwxhb/" + RedService.class.getName();

	private final Application app = RuntimeEnvironment.getApplication();
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity main = controller.get();

	private Intent click(int id) {
		return ScreensTest.click(main, id);
	}

	static void enableService(String services) {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, services);
	}

	@Test
	public void statusFollowsSystemSettingAndEachResumeStartsService() {
		TextView label = (TextView) main.findViewById(R.id.section_label);
		assertEquals("开启抢红包", label.getText().toString());
		assertEquals(RedService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		enableService("other.pkg/other.pkg.Reader");
		controller.pause().resume();
		assertEquals("开启抢红包", label.getText().toString());

		enableService("other.pkg/other.pkg.Reader:" + OUR_SERVICE);
		controller.pause().resume();
		assertEquals("正在抢...", label.getText().toString());
		assertEquals(RedService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void startButtonOpensStartScreenOrSettings() {
		assertEquals(StartActivity.class.getName(), click(R.id.section_label).getComponent().getClassName());

		enableService(OUR_SERVICE);
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, click(R.id.section_label).getAction());

		shadowOf(app).checkActivities(true);
		assertNull(click(R.id.section_label));
		assertEquals("跳转失败,请到设置页面中打开辅助功能", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linksOpenOnlyAfterShare() {
		assertNull(click(R.id.jptj_bt));
		assertEquals("请分享给好友或者朋友圈再查看", ShadowToast.getTextOfLatestToast());
		assertNull(click(R.id.spyas_bt));

		Intent chooser = click(R.id.share_bt);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.app_name)));

		Intent link = click(R.id.jptj_bt);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(Uri.parse("http://videos.example/t/1000000000000001"), link.getData());
		assertEquals(Uri.parse("http://media.example/media/100000001"), click(R.id.spyas_bt).getData());
	}

	@Test
	public void navigationOpensWeiXinAndHelp() {
		assertEquals(WeiXinActivity.class.getName(), click(R.id.go_set_weixin).getComponent().getClassName());
		assertEquals(HelpActivity.class.getName(), click(R.id.strategy_bt).getComponent().getClassName());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		LaunchTest.pressBack(main);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		LaunchTest.pressBack(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void serviceSwitchedOnBringsHomeToFrontAndChecksUpdateUntilDestroyed() {
		enableService(OUR_SERVICE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("MainActivity:辅助功能开启开始更新", ShadowLog.getLogsForTag("redbao").get(0).msg);

		controller.pause().stop().destroy();
		app.getContentResolver().notifyChange(Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES), null);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void bannerSitsInAdContainerUntilDestroyed() {
		assertTrue(main.adLayout.getChildAt(0) instanceof AdView);
		controller.pause().stop().destroy();
	}
}
