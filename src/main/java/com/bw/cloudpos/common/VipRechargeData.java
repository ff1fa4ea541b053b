/*
 * Posts a member top-up request to VipInfo.ashx with action viprecharge on a background thread and
 * reports the outcome to VipActivity's handler_vip. Updata encrypts the JSON with the first 8
 * characters of WelcomeActivity.key_up, derives a digest with MD5.toMD5 and calls speakHello. On
 * HTTP 200, speakHello sends what = 2 with the reply text; on any other status or exception it
 * sends what = 3 with a retry prompt.
 */
package com.bw.cloudpos.common;

import android.os.Message;

import com.bw.cloudpos.VipActivity;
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
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;

public class VipRechargeData {
	private VipActivity vipActivity;

	private Gson gson = new Gson();

	public VipRechargeData(VipActivity vipActivity) {
		this.vipActivity = vipActivity;
	}

	/**
	 * Returns null at once; the result comes through handler_vip. A failure before speakHello,
	 * such as a key shorter than 8 characters, is only printed and sends no message.
	 */
	public String Updata(final String json) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String eds = DES1.EncryptAsDoNet(json,
							WelcomeActivity.key_up.substring(0, 8));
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
		try {
			String path = "viprecharge";
			// The action travels in the query string rather than as a form field, and no softid is
			// sent.
			HttpPost request = new HttpPost(Parameter.http
					+ "VipInfo.ashx?action=" + path);
			nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("json", eds));

			nameValuePairs.add(new BasicNameValuePair("md5", md5));
			nameValuePairs.add(new BasicNameValuePair("key", key));
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// Connect and socket read timeouts are both 10000 ms, so a stalled server ends in the
			// what = 3 path instead of blocking the thread indefinitely.
			DefaultHttpClient df = new DefaultHttpClient();
			// 设置http连接超时时间
			df.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
					10000);
			// 设置 socket超时时间
			df.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
			httpResponse = df.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// If reading the body fails, retrieveInputStream throws and the catch below
				// reports what = 3.
				String info = retrieveInputStream(httpResponse.getEntity());
				Message msg = new Message();
				msg.obj = info;
				msg.what = 2;
				vipActivity.handler_vip.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.obj = "网络异常，请重试！";
				msg.what = 3;
				vipActivity.handler_vip.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.obj = "网络异常，请重试！";
			msg.what = 3;
			vipActivity.handler_vip.sendMessage(msg);
		}
	}

	/**
	 * Description:httpResponse转换成字符串
	 */
	protected String retrieveInputStream(HttpEntity httpEntity) {
		// Reads in chunks sized by Content-Length, or 10000 characters when the length is unknown;
		// an IOException is rethrown unchecked so speakHello reports it as what = 3.
		int length = (int) httpEntity.getContentLength();
		if (length < 0)
			length = 10000;
		StringBuffer stringBuffer = new StringBuffer(length);
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(
					httpEntity.getContent(), HTTP.UTF_8);

			char[] charArray = new char[length];
			int count;
			while ((count = inputStreamReader.read(charArray, 0, length)) > 0) {
				stringBuffer.append(charArray, 0, count);
			}
		} catch (IllegalStateException e) {
			throw e;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return stringBuffer.toString();

	}
}
