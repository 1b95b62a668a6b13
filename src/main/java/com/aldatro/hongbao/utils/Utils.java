package com.aldatro.hongbao.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.aldatro.mqwxhb.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Service status, browser, sound, gallery and WeChat helpers. The calls that take no Context use
 * the application context that the Application hands over in init.
 */
public class Utils {
	public static final String WEIXIN_PACKAGE = "com.tencent.mm";
	// 声音编号对应的资源，0 为开始声音
	private static final int[] SOUNDS = { R.raw.bg };

	private static Context mContext;
	private static SoundPool mSoundPool;
	// 声音编号 -> SoundPool 中已加载的 id
	private static SparseIntArray mSoundIds;

	/**
	 * Called once by the Application: keeps its context and makes the sound pool, which plays
	 * each sound as soon as it has loaded.
	 */
	public static void init(Context context) {
		mContext = context.getApplicationContext();
		mSoundIds = new SparseIntArray();
		mSoundPool = new SoundPool.Builder().build();
		mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				if (status == 0) {
					soundPool.play(sampleId, 1, 1, 0, 0, 1);
				}
			}
		});
	}

	/**
	 * True when the system's list of enabled accessibility services holds the given service.
	 */
	public static boolean isAccessibilityServiceEnabled(Context context, Class<?> service) {
		String enabled = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
		if (enabled == null) {
			return false;
		}
		ComponentName expected = new ComponentName(context, service);
		TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
		splitter.setString(enabled);
		for (String name : splitter) {
			if (expected.equals(ComponentName.unflattenFromString(name))) {
				return true;
			}
		}
		return false;
	}

	public static void openBrowser(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Plays sound number i; the first call for a sound loads it, and it plays once loaded.
	 */
	public static void playGameSound(int i) {
		int soundId = mSoundIds.get(i);
		if (soundId == 0) {
			mSoundIds.put(i, mSoundPool.load(mContext, SOUNDS[i], 1));
		} else {
			mSoundPool.play(soundId, 1, 1, 0, 0, 1);
		}
	}

	/**
	 * Writes the bitmap into the public Pictures folder and has the media scanner add it to the
	 * gallery.
	 */
	public static void saveImageToGallery(Context context, Bitmap bmp) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File file = new File(dir, "hongbao_" + System.currentTimeMillis() + ".jpg");
		try {
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			Toast.makeText(context, "保存失败", Toast.LENGTH_LONG).show();
			return;
		}
		MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
		Toast.makeText(context, "图片已保存到：" + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
	}

	public static void startWeiXin() {
		Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(WEIXIN_PACKAGE);
		if (intent == null) {
			Toast.makeText(mContext, "没有安装微信", Toast.LENGTH_LONG).show();
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
