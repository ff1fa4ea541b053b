/*
 * Uploads the pos_log entries to UpPosSaleInfo.ashx on a background thread and deletes the
 * uploaded rows once the server accepts them. Updata records a rowid limit, encrypts the JSON with
 * DES and MD5 and starts the worker; speakHello posts json, md5 and key as a form and parses a 200
 * reply as ExcuteReader. Only when isbResult() is true are rows of this SOFTID up to the limit
 * deleted; any other outcome keeps them.
 */
package com.bw.cloudpos.common;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.data.ExcuteReader;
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

/**
 * 调用pos_log上传接口,上传成功后删除本地pos_log的数据<br>
 */
public class UpLogData {
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/"+ "up.db", null);
	private Context context;
	private Gson gson = new Gson();
	// The last pos_log row when the upload was asked for; rows written later wait for the next upload.
	private long lastLog;
	private ExcuteReader excuteReader = new ExcuteReader();
	

	// 构造函数
	public UpLogData(Context context) {
		this.context = context;
	}


	/**
	 * 封装需要上传的LOG数据,开启线程进入speakhello()方法调用server接口<br>
	 * 
	 * @param json
	 *            上传LOG需要的数据，经过DES加密,MD5加密
	 *            <p>
	 */
	public String Updata(String json) {
		// Taken on the calling thread before the worker starts, so the limit predates the request;
		// with no rows for this SOFTID it is 0.
		lastLog = DatabaseUtils.longForQuery(db, "select ifnull(max(rowid), 0) from pos_log where softid = ?",
				new String[] { WelcomeActivity.SOFTID });
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					String eds = DES1.EncryptAsDoNet(json,WelcomeActivity.key_up.substring(0, 8));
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
	 * 调用server 上传LOG<br>
	 * 
	 * @param eds
	 *            经过DES加密的json格式数据
	 * @param md5
	 *            DES加密后数据的MD5值
	 * @param key
	 *            请求server用的key
	 *            <p>
	 */
	public void speakHello(String eds, String md5, String key) {

		List params = new ArrayList();
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost(Parameter.http + "UpPosSaleInfo.ashx");
			// 生成参数
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("json", eds));
			nameValuePairs.add(new BasicNameValuePair("md5", md5));
			nameValuePairs.add(new BasicNameValuePair("key", key));
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			
			// 执行请求返回相应
			HttpResponse httpResponse = httpClient.execute(request);
			// Non-200 replies and exceptions leave pos_log untouched.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 响应的结果
				String result = retrieveInputStream(httpResponse.getEntity());
				Log.i("LOG-返回结果", result);
				// 解析返回的JSON数据
				excuteReader = gson.fromJson(result, ExcuteReader.class);
				// Uses bound parameters rather than formatted text; if rows 1 to 5 existed at the
				// call and row 6 was written during the upload, rowid <= 5 removes 1 to 5 and
				// keeps 6.
				String del_pos_log = "Delete from pos_log where softid = ? and rowid <= ?";
				// 判断上传后返回数据如果为true就将数据删除
				if (excuteReader.isbResult()) {
					//删除pos_log的数据
					db.execSQL(del_pos_log, new Object[] { WelcomeActivity.SOFTID, lastLog });
				} else {
	
				}
				;
			} else {

			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	// 读取服务器返回数据
	protected String retrieveInputStream(HttpEntity httpEntity) {
		// 取得返回内容的长度
		int length = (int) httpEntity.getContentLength();
		// 如果长度为负数
		if (length < 0)
			length = 10000;
		// Capacity and chunk size come from the content length, or 10000 when unknown; read errors
		// are swallowed and whatever text arrived is returned for parsing.
		StringBuffer stringBuffer = new StringBuffer(length);
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(
					httpEntity.getContent(), "UTF-8");
			char[] buffer = new char[length];
			int count;
			// 一直读取
			while ((count = inputStreamReader.read(buffer, 0, length - 1)) > 0) {
				stringBuffer.append(buffer, 0, count);
			}
		} catch (IllegalStateException e) {
		} catch (IOException e) {
		} finally {
			if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				} catch (IOException e) {
				}
			}
		}
		return stringBuffer.toString();
	}
}
