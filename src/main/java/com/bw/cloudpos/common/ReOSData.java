/*
 * Asks the server, on a background thread, to handle an action posted to Upgrade.ashx, and hands
 * the reply text to the welcome screen. Updata starts the thread and returns at once, and
 * speakHello does the blocking POST. retrieveInputStream turns the reply body into a string, which
 * goes as a Message to the activity's hd_ReOS handler, so the activity reads it on that handler's
 * thread.
 */
package com.bw.cloudpos.common;

import android.os.Message;
import android.util.Log;

import com.bw.cloudpos.WelcomeActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class ReOSData {

	private WelcomeActivity activity;
	private String action;

	public ReOSData(WelcomeActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	public String Updata() {

		// The request blocks, so it runs off the caller's thread, and the caller is never told
		// about a failure.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					speakHello(null, null, null);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
		// Always null: the real result arrives later through the handler, or never if the request
		// fails or the status is not 200.
		return null;
	}

	@SuppressWarnings({ "unused" })
	public void speakHello(String eds, String md5, String key) {
		String url = Parameter.http + "Upgrade.ashx";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		HttpPost request;
		HttpClient httpClient = new DefaultHttpClient();
		try {
			request = new HttpPost(url);

			nvps = new ArrayList<NameValuePair>(2);
			nvps.add(new BasicNameValuePair("action", action));
			request.setEntity(new UrlEncodedFormEntity(nvps));

			HttpResponse httpResponse = httpClient.execute(request);
			// Only a 200 reply with a readable body produces a message; any other status is
			// dropped without notice.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = retrieveInputStream(httpResponse
						.getEntity());
				if (strResult != null) {
					Log.i("====", strResult);
					Message msg = new Message();
					msg.obj = strResult;
					activity.hd_ReOS.sendMessage(msg);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

	}

	// 把返回数据流 转换成String类型
	protected String retrieveInputStream(HttpEntity entity) {
		int length = (int) entity.getContentLength();
		// 如果长度不大于0，直接赋值为一个较大值。
		if (length <= 0) {
			// getContentLength gives a negative value when the length is unknown, so a 10000-char
			// buffer is used; the loop still reads bodies longer than that.
			length = 10000;
		}
		StringBuffer stringBuffer = new StringBuffer(length);
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(
					entity.getContent(), HTTP.UTF_8);
			char[] buffer = new char[length];
			int count;
			while ((count = reader.read(buffer, 0, length)) > 0) {
				stringBuffer.append(buffer, 0, count);
			}
		} catch (IllegalStateException e) {
			// A null return makes speakHello skip sending any message.
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return stringBuffer.toString();
	}
}
