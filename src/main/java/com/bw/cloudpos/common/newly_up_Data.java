/*
 * Encrypts a JSON string with DES, using the first 8 characters of WelcomeActivity.key_up as the
 * key, takes the MD5 of the ciphertext and posts ciphertext, digest and full key as form fields to
 * the new-item endpoint on a background thread. The server's reply text is sent to ng.handler1 as
 * a Message obj. Any non-200 status, timeout or other failure sends the string "error" instead.
 * Updata does not wait for the post, so callers read the outcome only from that handler.
 */
package com.bw.cloudpos.common;

import android.content.Context;
import android.os.Message;
import android.util.Log;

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

/**
 * 上传新建商品数据到服务器，结果通过handler1回传
 */
public class newly_up_Data {
	private newly_increased_goods ng;
	private Context context;
	public newly_up_Data(newly_increased_goods ng,Context context){
		this.ng=ng;
		this.context=context;
	}
	/**
	 * Returns null at once, before the post starts. If key_up is shorter than 8 characters,
	 * substring throws inside the thread, the error is only printed and no message reaches
	 * handler1.
	 */
	public String Updata(final String json) {
		
		new Thread(new Runnable() {
			public void run() {
				try {
					// 取key的前8位作为DES密钥
					String key = WelcomeActivity.key_up.substring(0, 8);
					String AS = DES1.EncryptAsDoNet(json, key);

					// The digest is taken over the encrypted text, not the plain JSON.
					String md5 = MD5.toMD5(AS);
					String md = WelcomeActivity.key_up;
					// Argument order matters: the MD5 goes to the md5 field and the full key_up
					// goes to the key field.
					speakHello(AS, md5, md);

				} catch (Exception e) {

					e.printStackTrace();
				}
			
			}
		}).start();;
		return null;
	}

	/**
	 * 将数据发送到服务器
	 * 
	 * @param json
	 * @param md
	 * @param summzry
	 */
	public void speakHello(String json, String md, String summzry) {

		List<NameValuePair> list = new ArrayList<NameValuePair>();
		DefaultHttpClient httpClient = null;

		try {

			HttpPost httppost = new HttpPost(
					Parameter.http + "ItemInfo.ashx?action=NewItemInfo");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("json", json));
			nameValuePairs.add(new BasicNameValuePair("md5", md));
			nameValuePairs.add(new BasicNameValuePair("key", summzry));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			httpClient = new DefaultHttpClient();
			// Both the connect and read timeouts are 10,000 ms. A timeout throws into the catch
			// below, which posts "error".
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);

			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 10000);
			HttpResponse response = httpClient.execute(httppost);
			Log.i("--新建商品---", "3");
			if (response.getStatusLine().getStatusCode() == 200) {
				Log.i("--新建商品---", "4");
				String data = this.retrieveInputStream(response.getEntity());
				Message message=new Message();
				message.obj=data;
				// The message is posted from this worker thread, and handler1 handles it on its
				// own looper.
				ng.handler1.sendMessage(message);
			} else {
				Message message=new Message();
				message.obj="error";
				ng.handler1.sendMessage(message);
			}
		} catch (Exception e) {

			Message message=new Message();
			message.obj="error";
			ng.handler1.sendMessage(message);
		} finally {
			if (httpClient != null) {
				// Runs after success and failure alike, so the client's connections are released
				// either way.
				httpClient.getConnectionManager().shutdown();
			}
		}

	}
	protected String retrieveInputStream(HttpEntity httpEntity) {
		// getContentLength gives -1 when the length is unknown. Any value of 0 or below becomes
		// 10000, which only sizes the buffers. The loop still reads the whole body.
		int length = (int) httpEntity.getContentLength();

		if (length <= 0)
			length = 10000;
		StringBuffer stringBuffer = new StringBuffer(length);
		java.io.InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(httpEntity.getContent(),
					HTTP.UTF_8);
			char[] charBuffer = new char[length];
			int count;
			while ((count = inputStreamReader.read(charBuffer, 0,
					charBuffer.length)) > 0) {
				stringBuffer.append(charBuffer, 0, count);
			}

		} catch (IllegalStateException e) {
			throw e;
		} catch (IOException e) {
			// Wrapping the IOException lets speakHello's generic catch turn a read failure into
			// "error".
			throw new IllegalStateException(e);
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
