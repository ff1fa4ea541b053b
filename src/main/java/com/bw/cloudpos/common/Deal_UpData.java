/*
 * Uploads one sale record and, once the server confirms it, deletes that deal's local rows. Updata
 * runs the work on a new thread: the JSON is DES-encrypted with the first eight characters of
 * WelcomeActivity.key_up, hashed with MD5 and posted by speakHello. speakHello deletes the
 * pos_deal and pos_dealflow rows for deal_no and SOFTID only on a 200 reply whose parsed
 * ExcuteReader reports success. The thread closes db after speakHello returns, so an instance
 * serves one upload.
 */
package com.bw.cloudpos.common;

import android.content.Context;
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
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Deal_UpData {
	private Context context;
	/**
	 * Opened at construction under DBManager.DB_PATH, and closed by the upload thread once
	 * speakHello is done with it.
	 */
	public SQLiteDatabase db =SQLiteDatabase.openOrCreateDatabase( DBManager.DB_PATH + "/"
    	        + "up.db", null);
	private String deal_no;
	private Gson gson = new Gson();

	private ExcuteReader excuteReader = new ExcuteReader();
	
	public Deal_UpData(Context context, String deal_no) {
		this.context = context;
		this.deal_no = deal_no;
	}

	/**
	 * Returns null at once; the result shows only in the local tables and the log.
	 */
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
				} finally {
					db.close();
				}
			}
		}).start();

		return null;
	}

	public void speakHello(String eds, String md5, String key) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost(Parameter.http + "UpPosSaleInfo.ashx");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("json", eds));
			nameValuePairs.add(new BasicNameValuePair("md5", md5));
			nameValuePairs.add(new BasicNameValuePair("key", key));
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse httpResponse = httpClient.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				
				String server_data = retrieveInputStream(httpResponse.getEntity());
				Log.i("=============", server_data);
				// An empty body makes Gson return null. The isbResult call then throws into the
				// outer catch, leaving the rows in place.
				excuteReader = gson.fromJson(server_data, ExcuteReader.class);
        		sql sql1 = new sql(db);
        		if (excuteReader.isbResult()) {
        			
        			 
        			 String strdel_deal_no = String
        			 .format("Delete from pos_deal where deal_no='%s' and softid ='%s'",
        					 deal_no, WelcomeActivity.SOFTID);
        			 
        			 String strdel_deal_dealfiow = String
        			 .format("Delete from pos_dealflow where deal_no='%s' and softid ='%s'",
        					 deal_no, WelcomeActivity.SOFTID);
        			 
        			 
        			 // Both deletes share one transaction. setTransactionSuccessful is reached
        			 // only if both calls succeed; otherwise endTransaction rolls back, so a deal
        			 // never loses its flow rows alone.
        			 db.beginTransaction();

        			 try {
        				 
        			 sql1.del_pos_deal(strdel_deal_no);
        			 sql1.del_pos_dealflow(strdel_deal_dealfiow);
        			 db.setTransactionSuccessful();

        			 } catch (Exception e) {
        				 Log.e("Deal_UpData", "delete uploaded deal failed: " + deal_no, e);
        			 } finally {
        			 db.endTransaction();
        			 }
        		
        		 }
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	protected String retrieveInputStream(HttpEntity httpEntity) {
		// Sizes the buffer from the content length, or 10000 when it is unknown. Each read asks
		// for length - 1 chars, so a 500-byte body is read 499 chars at a time. Read errors are
		// swallowed and the text received so far is returned.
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
