package com.aldatro.hongbao.service;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.app.PendingIntent;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Grabs WeChat red packets: opens the chat from a red-packet notification, taps the newest packet
 * in the chat, then taps the open button of the packet dialog.
 */
public class RedService extends AccessibilityService {
	// 通知栏红包消息中的文字
	public static final String NOTIFICATION_TEXT = "[微信红包]";
	// 聊天窗口中红包上的文字
	public static final String RECEIVE_TEXT = "领取红包";
	// 红包弹窗中拆红包按钮的文字
	public static final String OPEN_TEXT = "開";

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		switch (event.getEventType()) {
		case AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED:
			openNotification(event);
			break;
		case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED:
		case AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED:
			AccessibilityNodeInfo root = getRootInActiveWindow();
			if (root == null) {
				break;
			}
			// 红包弹窗：拆红包
			List<AccessibilityNodeInfo> open = findByText(root, OPEN_TEXT, new ArrayList<AccessibilityNodeInfo>());
			if (!open.isEmpty()) {
				click(open.get(0));
				break;
			}
			// 聊天窗口：最后找到的是最新的红包
			List<AccessibilityNodeInfo> packets = findByText(root, RECEIVE_TEXT, new ArrayList<AccessibilityNodeInfo>());
			if (!packets.isEmpty()) {
				click(packets.get(packets.size() - 1));
			}
			break;
		}
	}

	/**
	 * Sends the content intent of a notification whose text holds the red-packet marker, which
	 * opens the chat.
	 */
	private void openNotification(AccessibilityEvent event) {
		Parcelable data = event.getParcelableData();
		if (!(data instanceof Notification)) {
			return;
		}
		for (CharSequence text : event.getText()) {
			if (text != null && text.toString().contains(NOTIFICATION_TEXT)) {
				try {
					((Notification) data).contentIntent.send();
				} catch (PendingIntent.CanceledException e) {
					e.printStackTrace();
				}
				return;
			}
		}
	}

	/**
	 * Adds to found, in tree order, every node under node whose text holds the given text.
	 */
	private static List<AccessibilityNodeInfo> findByText(AccessibilityNodeInfo node, String text,
			List<AccessibilityNodeInfo> found) {
		if (node == null) {
			return found;
		}
		CharSequence nodeText = node.getText();
		if (nodeText != null && nodeText.toString().contains(text)) {
			found.add(node);
		}
		for (int i = 0; i < node.getChildCount(); i++) {
			findByText(node.getChild(i), text, found);
		}
		return found;
	}

	/**
	 * Clicks the node, or its nearest clickable parent when the node itself is not clickable.
	 */
	private static void click(AccessibilityNodeInfo node) {
		while (node != null && !node.isClickable()) {
			node = node.getParent();
		}
		if (node != null) {
			node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
		}
	}

	@Override
	public void onInterrupt() {
	}
}
