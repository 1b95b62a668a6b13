package com.aldatro.hongbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app in Robolectric as Android's launcher does: finds the activity of the manifest's
 * MAIN/LAUNCHER filter, launches it with that intent, follows every screen it opens, and prints
 * each one with its visible texts. Run with `mvn test -Dtest=AppStart`; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		while (intent != null) {
			ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
			intent.setClassName(info.packageName, info.name);
			Activity activity = Robolectric
					.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
					.setup().get();
			StringBuilder texts = new StringBuilder();
			collectTexts(activity.getWindow().getDecorView(), texts);
			System.out.println("== " + info.name + " ==" + texts);
			intent = waitForNextScreen(activity);
		}
	}

	/** Runs the main looper in real time until the activity opens another screen, for 5 s at most. */
	static Intent waitForNextScreen(Activity activity) throws InterruptedException {
		for (int waited = 0; waited < 5000; waited += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				return next;
			}
		}
		return null;
	}

	private static void collectTexts(View view, StringBuilder texts) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
