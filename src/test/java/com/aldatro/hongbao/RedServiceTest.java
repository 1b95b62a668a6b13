package com.aldatro.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.aldatro.hongbao.service.RedService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The service opens red-packet notifications, taps the newest packet and its open button. */
@RunWith(RobolectricTestRunner.class)
public class RedServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final RedService service = Robolectric.setupService(RedService.class);

	private static AccessibilityNodeInfo node(String text, boolean clickable, AccessibilityNodeInfo parent) {
		AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
		node.setText(text);
		node.setClickable(clickable);
		if (parent != null) {
			shadowOf(parent).addChild(node);
		}
		return node;
	}

	private void windowChanged(AccessibilityNodeInfo root) {
		shadowOf(service).setRootInActiveWindow(root);
		service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED));
	}

	private void notification(String text) {
		Notification notification = new Notification();
		notification.contentIntent = PendingIntent.getActivity(app, 0, new Intent("open.chat"), PendingIntent.FLAG_IMMUTABLE);
		AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
		event.getText().add(text);
		event.setParcelableData(notification);
		service.onAccessibilityEvent(event);
	}

	@Test
	public void redPacketNotificationOpensChat() {
		notification("张三: 你好");
		assertNull(shadowOf(app).getNextStartedActivity());
		notification("张三: [微信红包]恭喜发财");
		assertEquals("open.chat", shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void chatTapsNewestPacketThroughClickableParent() {
		AccessibilityNodeInfo chat = node(null, false, null);
		AccessibilityNodeInfo older = node(null, true, chat);
		node("领取红包", false, older);
		AccessibilityNodeInfo newer = node(null, true, chat);
		node("领取红包", false, newer);
		windowChanged(chat);
		assertTrue(shadowOf(older).getPerformedActions().isEmpty());
		assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(newer).getPerformedActions());
	}

	@Test
	public void packetDialogTapsOpen() {
		AccessibilityNodeInfo dialog = node(null, false, null);
		node("恭喜发财，大吉大利", false, dialog);
		AccessibilityNodeInfo open = node("開", true, dialog);
		windowChanged(dialog);
		assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(open).getPerformedActions());
	}
}
