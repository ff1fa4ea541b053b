/*
 * Requests member information from the server's VipInfo.ashx endpoint on a background thread and
 * passes the raw reply text to whichever screen created the object. Each constructor records one
 * screen and the action name. Updata encrypts the JSON with the first 8 characters of
 * WelcomeActivity.key_up, derives a digest with MD5.toMD5 and calls speakHello. speakHello posts
 * the form and picks the receiving handler by testing the screen fields in a fixed order, and
 * retrieveInputStream reads the body as UTF-8.
 */
package com.bw.cloudpos.common;

import android.os.Message;

import com.bw.RepastPosActivity.Repast_OtherActivity;
import com.bw.RepastPosActivity.Repast_SettingActivity;
import com.bw.cloudpos.SettlementActivity;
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
import org.apache.http.protocol.HTTP;

public class VipData {
	private Repast_OtherActivity RO;
	private boolean isback = false;
	/**
	 * Set only by the Repast_OtherActivity constructor; speakHello tests it first, so that screen
	 * receives the reply while the other screen fields stay null.
	 */
	private boolean booleans = false;

	private Gson gson = new Gson();

	public VipData(Repast_OtherActivity RO, String action) {
		this.RO = RO;
		this.action = action;
		this.booleans = true;
	}

	private Repast_SettingActivity settingActivity;
	private String action;
	/**
	 * Copied into msg.what on the Repast_SettingActivity and VipActivity routes so the receiving
	 * handler can tell requests apart; it stays 0 when the VipActivity constructor is used.
	 */
	private int sum;

	private SettlementActivity settlementActivity;
	private VipActivity vipActivity;

	public VipData(Repast_SettingActivity settingActivity, String action,
			int sum) {
		this.settingActivity = settingActivity;
		this.action = action;
		this.sum = sum;
	}

	public VipData(SettlementActivity settlementActivity, String action,
			boolean isback) {
		this.settlementActivity = settlementActivity;
		this.action = action;
		this.isback = isback;
	}

	public VipData(VipActivity vipActivity, String action) {
		this.vipActivity = vipActivity;
		this.action = action;
	}

	/**
	 * Returns null at once; the reply arrives later as a Message on the chosen screen's handler.
	 * Any exception here, including substring(0, 8) failing on a key shorter than 8 characters, is
	 * only printed and no message is sent.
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
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			// Five form fields are sent: the encrypted json, softid, the action given at
			// construction, md5 and the full key; the 2 passed to the list is only its initial
			// capacity.
			HttpPost request = new HttpPost(Parameter.http + "VipInfo.ashx");
			nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("json", eds));
			nameValuePairs.add(new BasicNameValuePair("softid",
					WelcomeActivity.SOFTID));
			nameValuePairs.add(new BasicNameValuePair("action", action));

			nameValuePairs.add(new BasicNameValuePair("md5", md5));
			nameValuePairs.add(new BasicNameValuePair("key", key));
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			httpResponse = client.execute(request);
			// Replies other than HTTP 200 are dropped, so the screen receives no message for them.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String info = retrieveInputStream(httpResponse.getEntity());
				Message msg = new Message();
				msg.obj = info;
				
				
				// Order matters: booleans, then settlementActivity, then settingActivity, else
				// vipActivity; only the last two routes set msg.what, so the first two deliver
				// what = 0.
				if (booleans) {
					RO.hd.sendMessage(msg);
				} else if (settlementActivity != null) {
					settlementActivity.hd.sendMessage(msg);
				} else if (settingActivity != null) {
					msg.what = sum;
					settingActivity.hd.sendMessage(msg);
				} else {
					msg.what = sum;
					vipActivity.hd.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on both success and exception, releasing the client's connections each time.
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Description:httpResponse转换成字符串
	 */
	protected String retrieveInputStream(HttpEntity httpEntity) {
		// The declared Content-Length sets both the buffer size and the read chunk, falling back
		// to 10000 when unknown (-1). E.g. a length of 250 bytes that decodes to 240 characters is
		// read in one chunk, and the next read returns -1 to end the loop. A declared 0 asks for 0
		// characters, so read returns 0 and the result is an empty string.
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
			// The unchecked wrapper reaches speakHello's catch, so an unreadable body yields no
			// message.
			throw new RuntimeException(e);
		}
		return stringBuffer.toString();

	}
}
