package com.aldatro.hongbao;

/**
 * Ad platform identifiers, kept as compile-time constants so every ad call reads them from one
 * place.
 */
public class Constants {
	
	/*--- 广告 开始 ---*/
	// 广告平台的 AppId
	public static final String APPId = "YOUR_APP_ID";
	// 安卓手机开屏广告
	public static final String KpId = "YOUR_SPLASH_POS_ID";
	// 安卓手机banner广告
	public static final String BannerId = "YOUR_BANNER_POS_ID";
	// 安卓手机插页广告
	public static final String InterstitialPosId = "YOUR_INTERSTITIAL_POS_ID";
	// 安卓手机---APP推荐条
	public static final String APPALLID = "YOUR_APP_WALL_ID";
	/*--- 广告 end ---*/
	
	public Constants() {
		
		
	}
}
