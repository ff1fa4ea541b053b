/*
 * Posts an encrypted image download request and hands the raw reply text to DownloadActivity's
 * handler. Updata starts a thread that DES-encrypts the JSON with the first eight characters of
 * WelcomeActivity.key_up, hashes it with MD5 and calls speakHello. speakHello posts json, md5 and
 * key to DownLoadData.ashx?action=downimage. The handler receives the body on a 200 reply and an
 * empty string on any other status or exception, so an empty obj signals failure.
 */
package com.bw.cloudpos.common;

import android.os.Message;
import android.util.Log;

import com.bw.cloudpos.DownloadActivity;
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

public class DownloadData {
	private DownloadActivity activity;
	private String action;
	private Gson gson = new Gson();
	public DownloadData(DownloadActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}
	
	public String Updata(final String json ) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String eds = DES1.EncryptAsDoNet(json, WelcomeActivity.key_up.substring(0, 8));
					String md5 = MD5.toMD5(eds);
					speakHello(eds,md5, WelcomeActivity.key_up);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		
		// Returns null at once; results arrive only through activity.handler.
		return null;
	}
	
	public void speakHello(String eds,String md5,String key ) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost(
					Parameter.http + "DownLoadData.ashx?action=downimage");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("json", eds));
			nameValuePairs.add(new BasicNameValuePair("md5", md5));
			nameValuePairs.add(new BasicNameValuePair("key", key));
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// 3 * 1000 * 60 = 180000 ms, so connecting and each socket read may wait up to three
			// minutes before the catch below reports failure.
			httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 3*1000*60);
			httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 3*1000*60);
			HttpResponse httpResponse = httpClient.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String server_data = retrieveInputStream(httpResponse
						.getEntity());
				Log.i("===========s=========", server_data);
			    Message m = new Message();
				m.obj = server_data;
				activity.handler.sendMessage(m);
			} else {
				Message m = new Message();
				m.obj = "";
				activity.handler.sendMessage(m);
			}
		} catch (Exception e) {
			// Any exception, such as a timeout, still posts an empty message, so the handler hears
			// back even when the request fails.
			Message m = new Message();
			m.obj = "";
			activity.handler.sendMessage(m);
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	protected String retrieveInputStream(HttpEntity httpEntity) {
		// Sizes the buffer from the content length, or 10000 when it is unknown. Reads take up to
		// length - 1 chars, for example 999 for a 1000-byte body. Read errors are swallowed and
		// what arrived so far is returned.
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
		}
		return stringBuffer.toString();
	}
	
	
}
