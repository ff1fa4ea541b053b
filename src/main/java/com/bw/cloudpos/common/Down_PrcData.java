/*
 * Fetches a picture from the server and saves it to a local file path. Updata starts a thread that
 * DES-encrypts the JSON with the first eight characters of WelcomeActivity.key_up, takes its MD5
 * and calls speakHello. speakHello posts them with SOFTID to ItemInfo.ashx?action=GetPic and
 * parses the reply into DownDataReult. When the reply reports success and no file exists at
 * prifile yet, the reply's byte array is written there.
 */
package com.bw.cloudpos.common;

import android.os.Message;

import com.bw.cloudpos.Long_picActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.data.DownDataReult;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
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

public class Down_PrcData {
	Long_picActivity activity;
	/**
	 * Target file path; a file already there is kept and not replaced.
	 */
	String prifile;

	public Down_PrcData(Long_picActivity a, String f) {
		this.activity = a;
		this.prifile = f;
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

		// Returns null straight away; the download finishes on the worker thread.
		return null;
	}

	public void speakHello(String eds, String md5, String key) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost(
					Parameter.http + "ItemInfo.ashx?action=GetPic");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("json", eds));
			nameValuePairs
					.add(new BasicNameValuePair("softid", WelcomeActivity.SOFTID));
			nameValuePairs.add(new BasicNameValuePair("md5", md5));
			nameValuePairs.add(new BasicNameValuePair("key", key));
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse httpResponse = httpClient.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String server_data = retrieveInputStream(httpResponse
						.getEntity());

				Gson g = new Gson();
				DownDataReult d = g.fromJson(server_data, DownDataReult.class);
				if (d.isBoolReturn()) {

					// Because of the exists check, a picture already on disk is not replaced, even
					// when the server sends new bytes.
					File f = new File(prifile);
					if (!f.exists()) {
						try {
							FileOutputStream fs = new FileOutputStream(prifile);
							try {
								fs.write(d.getbData(), 0, d.getbData().length);
							} finally {
								fs.close();
							}

						} catch (Exception e) {
							// Removes a file left half-written by a failed write, so the next
							// attempt's exists check does not find it and skip the save.
							f.delete();
							e.printStackTrace();
						}
					}
				}
				Message mt = new Message();
				mt.obj = d.isBoolReturn();

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	protected String retrieveInputStream(HttpEntity httpEntity) {
		// Sizes the buffer from the content length, or 10000 when it is unknown, and reads length
		// - 1 chars at a time. Every error is swallowed, so partial or empty text can come back
		// and reach the JSON parse above.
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
		} catch (Exception e) {

		}
		return stringBuffer.toString();
	}

}
