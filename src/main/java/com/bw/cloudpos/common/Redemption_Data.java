/*
 * Sends an encrypted JSON request to VipInfo.ashx on a background thread and reports the outcome
 * to the credits-exchange screen through its handler. Updata encrypts the JSON and takes its MD5.
 * speakHello posts these with the key and action, and retrieveInputStream reads the reply. The
 * message's what code tells the activity which case occurred: 2 or 4 for a 200 reply depending on
 * inpt, 5 for another status, 3 for any exception.
 */
package com.bw.cloudpos.common;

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
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;

public class Redemption_Data {

	private Credits_exchangeActivity activity;
	private String action;
	private int inpt;

	public Redemption_Data(Credits_exchangeActivity activity, String action,
			int inpt) {
		this.activity = activity;
		this.action = action;
		this.inpt = inpt;
	}

	public String Updata(String json) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The DES key is the first 8 characters of key_up, so key_up must hold at
					// least 8; a shorter or null key throws here, the error is only printed, and
					// no message reaches the activity.
					String eds = DES1.EncryptAsDoNet(json, WelcomeActivity.key_up.substring(0,
							8));
					String md5 = MD5.toMD5(eds);
					speakHello(eds, md5, WelcomeActivity.key_up);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
		return null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void speakHello(String eds, String md5, String key) {
		String url = Parameter.http + "VipInfo.ashx";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		HttpPost request;
		DefaultHttpClient df = null;
		try {
			request = new HttpPost(url);

			nvps = new ArrayList(2);
			nvps.add(new BasicNameValuePair("json", eds));
			nvps.add(new BasicNameValuePair("softid", WelcomeActivity.SOFTID));
			nvps.add(new BasicNameValuePair("action", action));
			nvps.add(new BasicNameValuePair("md5", md5));
			nvps.add(new BasicNameValuePair("key", key));
			request.setEntity(new UrlEncodedFormEntity(nvps));

			df = new DefaultHttpClient();

			// Connect and read waits are each capped at 10 seconds, so a stalled server ends in
			// the exception branch (what = 3) instead of holding the thread.
			df.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
			df.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);

			HttpResponse httpResponse = df.execute(request);
			// 参数中含有密钥，只记录 action
			Log.i("ssss", action + "----");

			Log.i("code", httpResponse.getStatusLine().getStatusCode() + "");
			Log.i("http", request.toString() + "");
			if (httpResponse.getStatusLine().getStatusCode() == 200) {

				String strResult = retrieveInputStream(httpResponse
						.getEntity());
				Message msg = new Message();
				// Any inpt other than 1 or 2 leaves what at Message's default of 0, while obj
				// still carries the reply.
				if (inpt == 1) {
					msg.what = 2;
				}
				if (inpt == 2) {
					msg.what = 4;
				}
				msg.obj = strResult;
				Log.i("==========", strResult);
				activity.handler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.obj = "";
				Log.i("出错了", "");
				msg.what = 5;
				activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// This also catches failures raised by retrieveInputStream while reading the body, so
			// a broken reply gives what = 3 with an empty obj.
			Message msg = new Message();
			msg.obj = "";
			Log.i("出错了", "");
			msg.what = 3;
			activity.handler.sendMessage(msg);
		} finally {
			if (df != null) {
				df.getConnectionManager().shutdown();
			}
		}

	}

	// 把返回数据流 转换成String类型
	protected String retrieveInputStream(HttpEntity entity) {
		int length = (int) entity.getContentLength();
		// 如果长度不大于0，直接赋值为一个较大值。
		if (length <= 0) {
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
			throw e;
		} catch (IOException e) {
			// Wrapping the IOException in an unchecked exception lets it reach speakHello's catch
			// instead of returning partial text.
			throw new IllegalStateException(e);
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
