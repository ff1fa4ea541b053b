/*
 * Sends a stock query to the server on a background thread and hands the raw reply to
 * Stock_searchActivity. Updata DES-encrypts the JSON with the first 8 characters of
 * WelcomeActivity.key_up and takes the MD5 of the ciphertext; speakHello posts them as a form to
 * Stock.ashx together with SOFTID, the action given to the constructor and the key. Only a 200
 * reply produces a message, on activity.stock with the body as obj; other statuses and any
 * exception just print a stack trace, so the activity gets nothing.
 */
package com.bw.cloudpos.common;

import android.os.Message;

import com.bw.cloudpos.Stock_searchActivity;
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

public class Stock_searchData {
	private String action;
	private Gson gson = new Gson();
	private Stock_searchActivity activity;

	// 构造方法
	public Stock_searchData(Stock_searchActivity activity,String action) {
		this.activity = activity;
		this.action = action;
	}
	

	/**
	 * Returns null at once; a key shorter than 8 characters throws in the worker and no request is
	 * made.
	 */
	public String Updata(String json) {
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

	// 创建一个方法的触发点，专门进行Http请求,传递参数
	public void speakHello(String eds, String md5, String key) {

		List params = new ArrayList();
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost(Parameter.http + "Stock.ashx");
			// 生成参数
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("json", eds));
			nameValuePairs.add(new BasicNameValuePair("softid",WelcomeActivity.SOFTID));
			// The action string comes unchanged from the constructor, so one instance always sends
			// the same action.
			nameValuePairs.add(new BasicNameValuePair("action", action));
			nameValuePairs.add(new BasicNameValuePair("md5", md5));
			nameValuePairs.add(new BasicNameValuePair("key", key));
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			
			// 执行请求返回相应
			HttpResponse httpResponse = client.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 响应的结果
				String result = retrieveInputStream(httpResponse.getEntity());
				// what stays at its default of 0 and obj holds the body.
				Message msg = new Message();
				msg.obj = result;
				activity.stock.sendMessage(msg);
			} else {

			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	// 读取服务器返回数据
	protected String retrieveInputStream(HttpEntity httpEntity) {
		// 取得返回内容的长度
		int length = (int) httpEntity.getContentLength();
		// 如果长度为负数
		if (length < 0)
			length = 10000;
		StringBuffer stringBuffer = new StringBuffer(length);
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(
					httpEntity.getContent(), "UTF-8");
			char[] buffer = new char[length];
			// Reads at most length-1 chars per call; IO errors become IllegalStateException, which
			// the catch in speakHello prints.
			int count;
			// 一直读取
			while ((count = inputStreamReader.read(buffer, 0, length - 1)) > 0) {
				stringBuffer.append(buffer, 0, count);
			}
		} catch (IllegalStateException e) {
			throw e;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return stringBuffer.toString();
	}

	
}
