/*
 * Asks Stock.ashx for stock numbers (action selNum) on a background thread and delivers the reply
 * text to the stock handler of the screen that built the object, Repast_MainActivity or
 * MainActivity. Updata waits one second, encrypts the JSON with the first 8 characters of
 * WelcomeActivity.key_up, derives a digest with MD5.toMD5 and calls speakHello. speakHello posts
 * json, softid, md5 and key, and sends a message only for an HTTP 200 reply whose body was read.
 */
package com.bw.cloudpos.common;

import android.os.Message;

import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.MainActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class commodity_stocks_Data {
	private MainActivity mainActivity;

	private Gson gson = new Gson();
	private Repast_MainActivity activity;

	private String action;

	public commodity_stocks_Data(Repast_MainActivity activity) {
		this.activity = activity;
	}

	public commodity_stocks_Data(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	/**
	 * Returns null at once. The one-second sleep delays every request; an interrupt during it, or
	 * a key shorter than 8 characters, lands in the catch and no request is made.
	 */
	public String Updata(final String json) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					String eds = DES1.EncryptAsDoNet(json, WelcomeActivity.key_up.substring(0, 8));
					String md5 = MD5.toMD5(eds);

					speakHello(eds, md5, WelcomeActivity.key_up);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

		return null;
	}

	public void speakHello(String eds, String md5, String key) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		HttpResponse httpResponse;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// The action is fixed in the query string, so each request asks for selNum.
			HttpPost request = new HttpPost(Parameter.http + "Stock.ashx?action=selNum");
			nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("json", eds));
			nameValuePairs.add(new BasicNameValuePair("softid", WelcomeActivity.SOFTID));
			nameValuePairs.add(new BasicNameValuePair("md5", md5));
			nameValuePairs.add(new BasicNameValuePair("key", key));

			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			httpResponse = httpClient.execute(request);
			// Non-200 replies and unreadable bodies produce no message, so the screen hears
			// nothing in those cases.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String info = retrieveInputStream(httpResponse.getEntity());
				// When activity is null the reply goes to mainActivity, so one of the two
				// constructors must have supplied a screen.
				if (info != null) {
					Message msg = new Message();
					msg.obj = info;
					// The retail screen's handler takes the reply as message 1; the restaurant's reads any.
					msg.what = 1;
					(activity != null ? activity.stock : mainActivity.stock).sendMessage(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path through the try, releasing the client's connections.
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Description:httpResponse转换成字符串
	 */
	protected String retrieveInputStream(HttpEntity httpEntity) {
		// Reads in chunks of the declared length, or 10000 characters when the server sends none;
		// on IllegalStateException or IOException it returns null, which speakHello treats as no
		// reply.
		int length = (int) httpEntity.getContentLength();
		if (length < 0)
			length = 10000;
		StringBuffer stringBuffer = new StringBuffer(length);
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(httpEntity.getContent(), HTTP.UTF_8);

			char[] charArray = new char[length];
			int count;
			while ((count = inputStreamReader.read(charArray, 0, length)) > 0) {
				stringBuffer.append(charArray, 0, count);
			}
		} catch (IllegalStateException e) {
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			// Closed in finally so the entity stream is released on success and failure alike; an
			// exception from close is ignored.
			if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				} catch (IOException e) {
				}
			}
		}
		return stringBuffer.toString();

	}
}
