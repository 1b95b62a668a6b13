/*
 * Stand-in for the Baidu Mobads SDK, whose ad service can't be had here: setting the key does
 * nothing.
 */
package com.baidu.mobads;

public class AdSettings {
	public static void setKey(String[] keys) {
	}
}
