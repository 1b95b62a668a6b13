package com.aldatro.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.aldatro.hongbao.utils.Utils;
import com.aldatro.mqwxhb.R;
import com.baidu.mobads.SplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The splash, the ad splash and the sound switch. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static ShadowSoundPool soundPool() {
		return shadowOf((SoundPool) ReflectionHelpers.getStaticField(Utils.class, "mSoundPool"));
	}

	/** Finishes loading the start sound, as the system would, and tells whether it then played. */
	private static boolean startSoundPlayed() {
		try {
			soundPool().notifyResourceLoaded(R.raw.bg, true);
		} catch (IllegalArgumentException neverLoaded) {
			return false;
		}
		return soundPool().wasResourcePlayed(R.raw.bg);
	}

	@Test
	public void splashShowsVersionCountsDownIntoHomeWithSound() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		assertEquals("版本：v 1.0", splash.splash_version.getText().toString());
		assertTrue(startSoundPlayed());
		pressBack(splash);
		assertFalse(splash.isFinishing());

		Intent next = AppStart.waitForNextScreen(splash);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("0", splash.splash_num.getText().toString());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void soundSwitchFlipsFlagAndSilencesNextSplash() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		TextView sound = (TextView) main.findViewById(R.id.sound_bt);
		assertEquals("声音：关", sound.getText().toString());
		sound.performClick();
		assertEquals("声音：开", sound.getText().toString());
		assertFalse(main.mPreUtils.getBooleanValue("sound_open", true));

		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		splash.mTimer.cancel();
		assertFalse(startSoundPlayed());

		sound.performClick();
		assertEquals("声音：关", sound.getText().toString());
		assertTrue(main.mPreUtils.getBooleanValue("sound_open"));
	}

	@Test
	public void adSplashOpensHomeWhenDismissedWithFocus() {
		RSplashActivity splash = Robolectric.buildActivity(RSplashActivity.class).setup()
				.windowFocusChanged(true).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAd.SHOW_MILLIS));
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void adSplashDismissedWithoutFocusWaitsForRestart() {
		ActivityController<RSplashActivity> controller = Robolectric.buildActivity(RSplashActivity.class)
				.create().start().resume();
		RSplashActivity splash = controller.get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAd.SHOW_MILLIS));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.waitingOnRestart);

		controller.pause().stop().restart();
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
