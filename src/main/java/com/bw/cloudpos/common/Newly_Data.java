/*
 * Posts a request to the GetPubInfo action of ItemInfo.ashx on a background thread, on behalf of
 * the newly_increased_goods object given to the constructor. Updata runs the JSON through
 * DES1.EncryptAsDoNet, keyed by the first eight characters of WelcomeActivity.key_up, and then
 * MD5.toMD5. speakHello posts both values with the full key. Each run of speakHello ends in
 * exactly one message on aa.handler1: the reply body on HTTP 200, or the text "error" on any other
 * status or any exception.
 */
package com.bw.cloudpos.common;

import android.content.Context;
import android.os.Message;

import com.bw.cloudpos.WelcomeActivity;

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

public class Newly_Data {

	private newly_increased_goods aa;
	private Context context;

	public Newly_Data(newly_increased_goods aa, Context context) {
		this.aa = aa;
		this.context = context;
	}

	/**
	 * Returns null at once. Failures before speakHello, such as a key_up shorter than eight
	 * characters, are only printed and send nothing to aa.handler1.
	 */
	public String Updata(final String json) {

		new Thread(new Runnable() {
			@Override
			public void run() {

				try {

					String eds = DES1.EncryptAsDoNet(json, WelcomeActivity.key_up
							.substring(0, 8));
					String md5 = MD5.toMD5(eds);
					speakHello(eds, md5, WelcomeActivity.key_up);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

		return null;

	}
	/**
	 * 
	 * 商品 信息下载
	 */
	public void speakHello(String eds, String md5, String key) {

		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		DefaultHttpClient df = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost(
					Parameter.http + "ItemInfo.ashx?action=GetPubInfo");
			List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
			pairs.add(new BasicNameValuePair("json", eds));
			pairs.add(new BasicNameValuePair("md5", md5));
			pairs.add(new BasicNameValuePair("key", key));
			request.setEntity(new UrlEncodedFormEntity(pairs));

			df.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
					10000); // 设置连接超时时间
			// With 10000 ms connect and read limits, a dead server ends in the catch and produces
			// "error".
			df.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000); // 设置socket
																			// 超时时间
			HttpResponse httpResponse = df.execute(request);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {

				String json1 = retrieveInputStream(httpResponse.getEntity());
				Message msg = new Message();
				msg.obj = json1;
				aa.handler1.sendMessage(msg);

			} else {
				Message msg = new Message();
				msg.obj = "error";
				aa.handler1.sendMessage(msg);
			}
		} catch (Exception e) {
			Message msg = new Message();
			msg.obj = "error";
			aa.handler1.sendMessage(msg);
		} finally {
			// Each call owns its client, so shutting it down here frees only that call's
			// connections.
			df.getConnectionManager().shutdown();
		}
	}

	protected String retrieveInputStream(HttpEntity httpEntity) {
		// A negative Content-Length falls back to 10000. Read failures are swallowed, so a partial
		// or empty body still reaches aa.handler1 as a 200 reply, not as "error".
		int length = (int) httpEntity.getContentLength();
		if (length < 0)
			length = 10000;
		StringBuffer stringBuffer = new StringBuffer(length);
		try {
			InputStreamReader reader = new InputStreamReader(
					httpEntity.getContent(), HTTP.UTF_8);
			char[] buffer = new char[length];
			// 读取数据
			int count;
			while ((count = reader.read(buffer, 0, length - 1)) > 0) {

				stringBuffer.append(buffer, 0, count);
			}
		} catch (IllegalStateException e) {

		} catch (IOException e) {

		}
		return stringBuffer.toString();
	}

}
