/*
 * Splash screen that prepares local files and then moves on to WelcomeActivity. onCreate builds
 * DBManager helpers for down.db and up.db from raw resources and copies a certificate resource
 * into the app data directory. It then sets the background and logo, and starts a thread that
 * waits three seconds before launching WelcomeActivity and finishing itself.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bw.cloudpos.common.DBManager;
import com.bw.weiyunpos.repast.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class InitialActivity extends Activity {
	private RelativeLayout repast_setting;
	private DBManager dbHelper;
	private DBManager dbHelper1;
	private ImageView imageView1;
	public static final String PACKAGE_NAME = "com.bw.weiyunpos";
	/**
	 * Environment.getDataDirectory() is /data, so prefixing "/data" yields
	 * /data/data/com.bw.weiyunpos.
	 */
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;
	private String DB_NAME="apiclient_cert.p12";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.initialactivity);
		repast_setting = (RelativeLayout) findViewById(R.id.repast_setting);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		/** 获取配置文件信息 */

		dbHelper = new DBManager(InitialActivity.this, "down.db", R.raw.down); // 下行配置文件
		// Each helper is opened and closed right away and is not used again here, so only what
		// happens while opening it matters.
		dbHelper.openDatabase();
		dbHelper.closeDatabase();

		dbHelper1 = new DBManager(InitialActivity.this, "up.db", R.raw.up);// 上行配置文件
		dbHelper1.openDatabase();
		dbHelper1.closeDatabase();
		/*复制证书到应用数据目录*/

		try {
			File dir = new File(DB_PATH +"/"+ DB_NAME);
			// The certificate is copied only when absent, so an existing file is never replaced.
			// On a copy error the partial file is removed and the splash continues.
			if (!dir.exists()) {
			InputStream is = this.getResources().openRawResource(  
			        R.raw.apiclient_cert);  
			FileOutputStream fos = null;
			try {
			fos = new FileOutputStream(DB_PATH +"/"+ DB_NAME);  
			byte[] buffer = new byte[1024];  
			int count = 0;  
			// read returns -1 at the end of the resource, which stops the loop. A 2500-byte
			// resource is written as 1024, 1024 and 452 bytes.
			while ((count = is.read(buffer)) > 0) {  
			fos.write(buffer, 0, count);  
			}  
			} finally {
				if (fos != null) {
					fos.close();
				}
				is.close();
			}
			}
        } catch (Exception e) {
			e.printStackTrace();
			new File(DB_PATH +"/"+ DB_NAME).delete();
        }
		Repast();// 初始化相关资源文件
		new Thread() {
			public void run() {// 等待3秒后进入欢迎页面
				try {
					sleep(3 * 1000);
					issWitch();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The launch sits outside the try, so an interrupted sleep still goes on to
				// WelcomeActivity.
				Intent intent = new Intent();
				intent.setClass(InitialActivity.this, WelcomeActivity.class);
				startActivity(intent);
				finish();
			}
		}.start();
	}

	/** 判断是否为平板 */
	public static boolean isTablet(Context context) {
		// Masking screenLayout leaves only the size class; values of 3 and above are the large and
		// extra-large classes.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3;
	}

	/** 判断是pad还是手机 */
	public boolean issWitch() {
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		boolean isfs = true;
		// Both sides must pass their limits: 1280x800 counts as a pad, while 1000x500 is a phone.
		// The result depends on orientation, since a portrait 800x1280 fails the width limit.
		if (width >= 900 && height >= 600) {// pad
			isfs = true;
		} else {// 手机
			isfs = false;
		}
		return isfs;
	}

	/** 获取资源图片，初始化资源图片 */
	public void Repast() {
		// 配置页面背景
		repast_setting.setBackgroundResource(R.drawable.repast_setting);
		// logo
		imageView1.setBackgroundResource(R.drawable.repast_logo);

	}
}
