/*
 * Posts an encrypted VIP request for Credits_exchangeActivity and reports the result to its
 * handler. Updata starts a thread that DES-encrypts the JSON with the first eight characters of
 * WelcomeActivity.key_up, takes the MD5 of the cipher text and calls speakHello. speakHello sends
 * json, SOFTID, action, md5 and key to VipInfo.ashx. The handler gets what = 1 with the body on a
 * 200 reply, and what = 3 with an empty string on any other status or exception.
 */
package com.bw.cloudpos.common;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.bw.cloudpos.Credits_exchangeActivity;
import com.bw.cloudpos.WelcomeActivity;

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

public class GetVip_Info {
	private Credits_exchangeActivity activity;
	private String action;
	private Context context;

	public GetVip_Info(Credits_exchangeActivity activity, Context context,
			String action) {
		this.activity = activity;
		this.context = context;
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

		// Returns null at once; callers read the outcome from activity.handler.
		return null;
	}

	public void speakHello(String eds, String md5, String key) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost(
					Parameter.http + "VipInfo.ashx");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("json", eds));
			nameValuePairs
					.add(new BasicNameValuePair("softid", WelcomeActivity.SOFTID));
			// The action picks the server operation on the shared VipInfo.ashx endpoint and is
			// fixed per instance by the constructor.
			nameValuePairs.add(new BasicNameValuePair("action", action));
			nameValuePairs.add(new BasicNameValuePair("md5", md5));
			nameValuePairs.add(new BasicNameValuePair("key", key));
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse httpResponse = httpClient.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String server_data = retrieveInputStream(httpResponse
						.getEntity());
				Message m = new Message();
				m.obj = server_data;
				m.what = 1;
				activity.handler.sendMessage(m);
			} else {
				Message m = new Message();
				m.obj = "";
				Log.i("出错了", "");
				m.what = 3;
				activity.handler.sendMessage(m);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message m = new Message();
			m.what = 3;
			m.obj = "";
			activity.handler.sendMessage(m);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	protected String retrieveInputStream(HttpEntity httpEntity) {
		// Sizes the buffer from the content length, or 10000 when it is unknown, and reads length
		// - 1 chars at a time. The reader is closed after a full read. Errors are swallowed and
		// return the text read so far.
		int length = (int) httpEntity.getContentLength();
		if (length < 0)
			length = 10000;
		StringBuffer stringBuffer = new StringBuffer(length);
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(
					httpEntity.getContent(), "UTF-8");
			char[] charBuffer = new char[length];
			int count;
			while ((count = inputStreamReader.read(charBuffer, 0, length - 1)) > 0) {
				stringBuffer.append(charBuffer, 0, count);
			}
			inputStreamReader.close();
		} catch (IllegalStateException e) {
		} catch (IOException e1) {
		}
		return stringBuffer.toString();
	}

}
