/*
 * Sends an encrypted VIP request with a chosen action to VipInfo.ashx and passes the reply text to
 * MainActivity.hd. Updata runs the encryption and speakHello on a new thread, and speakHello sends
 * json, SOFTID, action, md5 and key as form fields. Only a 200 reply with a non-empty body reaches
 * the handler. Other statuses, read errors and empty replies just print a stack trace, and the
 * activity gets no message.
 */
package com.bw.cloudpos.common;

import android.os.Message;

import com.bw.cloudpos.MainActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class GetVipData {

	private MainActivity activity;
	private String action;
	private Gson gson = new Gson();
private boolean isback  = false;
	public GetVipData(MainActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}
	
	
	public String Updata(final String json) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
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
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			HttpPost request = new HttpPost(
					Parameter.http + "VipInfo.ashx");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("json", eds));
			nameValuePairs
					.add(new BasicNameValuePair("softid", WelcomeActivity.SOFTID));
			// The action goes in the form body rather than the URL, so each instance uses the
			// action it was built with.
			nameValuePairs.add(new BasicNameValuePair("action", action));
			nameValuePairs.add(new BasicNameValuePair("md5", md5));
			nameValuePairs.add(new BasicNameValuePair("key", key));
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// Created after the request is built, so a failure while building leaves no client to
			// shut down. The inner finally closes the client whether execute succeeds or throws.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
			HttpResponse httpResponse = httpClient.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String server_data = retrieveInputStream(httpResponse
						.getEntity());
				
				Message m = new Message();
				m.obj = server_data;
				activity.hd.sendMessage(m);
			}
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected String retrieveInputStream(HttpEntity httpEntity) {
		// A zero or unknown length falls back to 10000. Each read asks for the whole buffer, so a
		// 200-byte body fits in one read of up to 200 chars.
		int length = (int) httpEntity.getContentLength();
		if (length <= 0)
			length = 10000;
		StringBuffer stringBuffer = new StringBuffer(length);
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(
					httpEntity.getContent(), "UTF-8");
			char[] charBuffer = new char[length];
			int count;
			while ((count = inputStreamReader.read(charBuffer, 0, length)) > 0) {
				stringBuffer.append(charBuffer, 0, count);
			}
		} catch (IllegalStateException e) {
			throw e;
		} catch (IOException e1) {
			throw new RuntimeException(e1);
		}
		// Turns an empty reply into an exception, so speakHello sends no message rather than an
		// empty string.
		if (stringBuffer.length() == 0)
			throw new IllegalStateException("empty reply");
		return stringBuffer.toString();
	}
	
}
