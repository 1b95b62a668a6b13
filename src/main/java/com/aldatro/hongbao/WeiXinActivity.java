/*
 * Screen showing an image and two buttons: one closes the screen and the other calls
 * Utils.startWeiXin. A long press on the image captures its drawing cache as a bitmap and hands it
 * to Utils.saveImageToGallery. Drawing cache is enabled in initView before the listener is
 * attached, because the long-press handler reads that cache.
 */
package com.aldatro.hongbao;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldatro.hongbao.utils.Utils;
import com.aldatro.mqwxhb.R;

public class WeiXinActivity extends Activity implements View.OnClickListener {
	public TextView weixin_return_bt, weixin_go_weixin;
	public ImageView weixin_img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.weixin_layout);

		initView();
		
		findViewById(R.id.weixin_jptj_bt).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
			
		});
		
	}
	
	public void initView() {
		weixin_return_bt = (TextView) findViewById(R.id.weixin_return_bt);
		weixin_go_weixin = (TextView) findViewById(R.id.weixin_go_weixin);
		weixin_img = (ImageView) findViewById(R.id.weixin_img);

		weixin_return_bt.setOnClickListener(this);
		weixin_go_weixin.setOnClickListener(this);
		
		//开启ImageView（iv）的缓存
        weixin_img.setDrawingCacheEnabled(true);
        //为image添加一个OnLongClickListener监听器
        weixin_img.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				 // Builds a new Bitmap from the cache, so what is saved does not share the view's
				 // cache object.
				 Bitmap bitmap = Bitmap.createBitmap(weixin_img.getDrawingCache()); 
	             Utils.saveImageToGallery(WeiXinActivity.this, bitmap);
	            
	             // Returning false reports the long press as not consumed, so the view's default
	             // long-press handling still runs.
	             return false;
			}
		});
	}

	/**
	 * Handles the two text buttons registered with this activity as their listener in initView.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weixin_return_bt:
			finish();
			break;
		case R.id.weixin_go_weixin:
			Utils.startWeiXin();
			break;
		}
		
	}

}
