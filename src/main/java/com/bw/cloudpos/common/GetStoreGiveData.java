/*
 * Calls the getstoregive action on VipInfo.ashx and reports the outcome to
 * VipActivity.handler_vip. Updata logs the plain JSON, then on a new thread DES-encrypts it with
 * the first eight characters of WelcomeActivity.key_up, hashes it with MD5 and calls speakHello. A
 * 200 reply is sent as what = 1 with the body. Any other status or exception is sent as what = 3
 * with a fixed error text.
 */
package com.bw.cloudpos.common;

import android.os.Message;
import android.util.Log;

import com.bw.cloudpos.VipActivity;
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
import org.apache.http.params.HttpConnectionParams;

public class GetStoreGiveData {
	private VipActivity activity;

	private Gson gson = new Gson();

	public GetStoreGiveData(VipActivity activity) {
		this.activity = activity;
	}

	public String Updata(final String json) {
		// Logged before encryption, so the unencrypted request appears in the log.
		Log.i("json", json);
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

	public void speakHello(String eds, String md5, String key) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost(
					Parameter.http + "VipInfo.ashx?action=getstoregive");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("json", eds));
			nameValuePairs.add(new BasicNameValuePair("md5", md5));
			nameValuePairs.add(new BasicNameValuePair("key", key));
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// 1000 * 10 = 10000 ms, so connecting and socket reads each give up after ten seconds,
			// which ends in the what = 3 branch.
			httpClient.getParams().setParameter(
					HttpConnectionParams.CONNECTION_TIMEOUT, 1000 * 10);
			httpClient.getParams().setParameter(
					HttpConnectionParams.SO_TIMEOUT, 1000 * 10);
			HttpResponse httpResponse = httpClient.execute(request);
			Log.i("返回结果码", httpResponse.getStatusLine().getStatusCode()+"");
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String server_data = retrieveInputStream(httpResponse
						.getEntity());
				Log.i("返回结果", server_data);
				Message m = new Message();
				m.obj = server_data;
				// what = 1 marks success; the handler must tell it apart from 3, the code used by
				// both failure paths.
				m.what = 1;
				activity.handler_vip.sendMessage(m);
			} else {
				Message m = new Message();
				m.obj = "网络异常，请重试！";
				m.what = 3;
				activity.handler_vip.sendMessage(m);
			}
		} catch (Exception e) {
			Message m = new Message();
			m.obj = "网络异常，请重试！";
			m.what = 3;
			activity.handler_vip.sendMessage(m);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	protected String retrieveInputStream(HttpEntity httpEntity) {
		// Sizes the buffer from the content length, or 10000 when it is unknown, and reads length
		// - 1 chars at a time. An IOException is rethrown as a RuntimeException, so speakHello
		// reports what = 3. An IllegalStateException is dropped, and the text read so far is
		// returned.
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
		} catch (IllegalStateException e) {
		} catch (IOException e1) {
			throw new RuntimeException(e1);
		}
		return stringBuffer.toString();
	}

}
