/*
 * Stand-in for com.loopj.android.image.SmartImageView of the android-smart-image-view library:
 * an ImageView that shows an image loaded from a URL. It shows the loading resource, fetches the
 * URL's bytes with HttpURLConnection on a background thread, decodes them with BitmapFactory and
 * shows the result on the UI thread, or the fallback resource when that fails. No cache. Only the
 * members the app calls.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartImageView extends ImageView {
	private static final ExecutorService LOADER = Executors.newFixedThreadPool(4);
	private static final Handler UI = new Handler(Looper.getMainLooper());

	/** The URL last asked for; a late result for an earlier one (a recycled view) is dropped. */
	private String url;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url, Integer fallbackResource) {
		setImageUrl(url, fallbackResource, null);
	}

	public void setImageUrl(final String url, final Integer fallbackResource, Integer loadingResource) {
		this.url = url;
		if (loadingResource != null) {
			setImageResource(loadingResource);
		}
		LOADER.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(url);
				UI.post(new Runnable() {
					public void run() {
						if (!url.equals(SmartImageView.this.url)) {
							return;
						}
						if (bitmap != null) {
							setImageBitmap(bitmap);
						} else if (fallbackResource != null) {
							setImageResource(fallbackResource);
						}
					}
				});
			}
		});
	}

	private static Bitmap load(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
