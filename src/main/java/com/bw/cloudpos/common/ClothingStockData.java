/*
 * Queries stock by colour and size for clothing items on a background thread and reports the
 * outcome through a Handler owned by the calling activity. Updata DES-encrypts the JSON with
 * WelcomeActivity.key_up and hashes the ciphertext. speakHello posts both, with the soft id and
 * key, to Stock.ashx. send picks the Handler by the who code, so the activity passed in must be
 * the class that code names. Updata returns null at once, and the answer comes only through the
 * Handler.
 */
package com.bw.cloudpos.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.bw.ClothingActivity.SizeDialogActivity;
import com.bw.cloudpos.Long_picActivity;
import com.bw.cloudpos.MainActivity;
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
import org.apache.http.protocol.HTTP;

/**
 * 按颜色、尺码查询商品库存（服装版）<br>
 * 返回结果发给调用界面的Handler：what=1 obj为服务器返回的JSON（Vip_Result），what=2 连接服务器失败
 */
public class ClothingStockData {
	private Activity activity;
	/** 调用者：1 SizeDialogActivity，2 MainActivity，3 Long_picActivity */
	private int who;

	public ClothingStockData(Activity activity, int who) {
		this.activity = activity;
		this.who = who;
	}

	/**
	 * @param json ClothingStock 的JSON
	 */
	public String Updata(final String json) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// key_up must be at least eight characters long; otherwise substring throws,
					// and the catch below reports it as what=2.
					String eds = DES1.EncryptAsDoNet(json, WelcomeActivity.key_up.substring(0, 8));
					String md5 = MD5.toMD5(eds);
					speakHello(eds, md5, WelcomeActivity.key_up);
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure on the worker, including one thrown from speakHello, reaches the
					// caller as what=2 carrying the exception text.
					send(2, String.valueOf(e));
				}
			}
		}).start();

		return null;
	}

	public void speakHello(String eds, String md5, String key) throws Exception {
		HttpPost request = new HttpPost(Parameter.http + "Stock.ashx?action=selClothing");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("json", eds));
		nameValuePairs.add(new BasicNameValuePair("softid", WelcomeActivity.SOFTID));
		nameValuePairs.add(new BasicNameValuePair("md5", md5));
		nameValuePairs.add(new BasicNameValuePair("key", key));
		request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = client.execute(request);
			// Only status 200 sends the body; any other status sends the status line as what=2.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				send(1, retrieveInputStream(httpResponse.getEntity()));
			} else {
				send(2, httpResponse.getStatusLine().toString());
			}
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	private void send(int what, String obj) {
		Handler handler;
		// Every who value other than 1 and 2 falls through to Long_picActivity, and an activity of
		// a different class makes the cast throw ClassCastException.
		if (who == 1) {
			handler = ((SizeDialogActivity) activity).handler;
		} else if (who == 2) {
			handler = ((MainActivity) activity).stock;
		} else {
			handler = ((Long_picActivity) activity).stock;
		}
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	/**
	 * Description:httpResponse转换成字符串
	 */
	protected String retrieveInputStream(HttpEntity httpEntity) {
		// The content length sizes the buffer; an unknown length of -1 falls back to 10000
		// characters.
		int length = (int) httpEntity.getContentLength();
		if (length < 0)
			length = 10000;
		StringBuffer stringBuffer = new StringBuffer(length);
		// An IllegalStateException from getContent yields whatever text was read so far, empty if
		// none; an IOException is rethrown as an unchecked exception.
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(httpEntity.getContent(), HTTP.UTF_8);

			char[] charArray = new char[length];
			int count;
			while ((count = inputStreamReader.read(charArray, 0, length)) > 0) {
				stringBuffer.append(charArray, 0, count);
			}
		} catch (IllegalStateException e) {
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return stringBuffer.toString();

	}
}
