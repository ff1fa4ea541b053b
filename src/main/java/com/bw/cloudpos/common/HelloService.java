/*
 * Calls the server for the WelcomeActivity held in aa. speak, sayHello and say each request a
 * fixed localhost endpoint, and speakHello posts the json, md5 and key fields to Parameter.http
 * plus Login.ashx. Every method blocks the calling thread. On HTTP 200 each method sends the body
 * read by retrieveInputStream through aa.hd, with what left at 0. Only speakHello reports failure,
 * by sending a fixed text through aa.handler. The other methods print exceptions, and no method
 * sends anything on a non-200 status.
 */
package com.bw.cloudpos.common;

import android.os.Message;

import com.bw.cloudpos.WelcomeActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;

public class HelloService {

	WelcomeActivity aa;

	public HelloService(WelcomeActivity aa) {

		this.aa = aa;
	}

	/**
	 * Sends a POST with no body and leaves the client's timeouts at their defaults.
	 */
	public void speak() {
		try {

			HttpPost request = new HttpPost(
					"http://localhost:8088/SerHost.svc/Login");
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(request);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {

				String json = retrieveInputStream(httpResponse.getEntity());
				Message msg = new Message();
				msg.obj = json;

				aa.hd.sendMessage(msg);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only an exception reaches aa.handler. A non-200 status sends nothing to either handler.
	 */
	public void speakHello(String eds, String md5, String key) {

		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		DefaultHttpClient df = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost(
					Parameter.http + "Login.ashx");
			List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
			pairs.add(new BasicNameValuePair("json", eds));
			pairs.add(new BasicNameValuePair("md5", md5));
			pairs.add(new BasicNameValuePair("key", key));
			request.setEntity(new UrlEncodedFormEntity(pairs));

			df.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
					10000); // 设置连接超时时间
			// With 10000 ms connect and read limits, a dead server ends in the catch and produces
			// the error text.
			df.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000); // 设置socket
																			// 超时时间
			HttpResponse httpResponse = df.execute(request);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {

				String json = retrieveInputStream(httpResponse.getEntity());
				Message msg = new Message();
				msg.obj = json;

				aa.hd.sendMessage(msg);

			}
		} catch (Exception e) {

			Message msg = new Message();
			msg.obj = "访问服务器失败！请检查网络是否连接正常";

			aa.handler.sendMessage(msg);
		} finally {
			df.getConnectionManager().shutdown();
		}
	}

	public void sayHello() {

		try {

			// Asks for JSON through the Accept header, with the path segments a and b fixed in the
			// URL.
			HttpGet request = new HttpGet(
					"http://localhost:8088/SerHost.svc/SayHello/a/b");
			request.setHeader("Accept", "application/json");
			request.setHeader("Content-type", "application/json");
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(request);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {

				String json = retrieveInputStream(httpResponse.getEntity());
				Message msg = new Message();
				msg.obj = json;

				aa.hd.sendMessage(msg);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void say() {

		try {

			HttpGet request = new HttpGet(
					"http://localhost:8088/SerHost.svc/Say");

			request.setHeader("Accept", "application/json");
			request.setHeader("Content-type", "application/json");
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(request);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {

				String json = retrieveInputStream(httpResponse.getEntity());
				Message msg = new Message();
				msg.obj = json;

				aa.hd.sendMessage(msg);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected String retrieveInputStream(HttpEntity httpEntity) {
		int length = (int) httpEntity.getContentLength();
		// Lengths below 2 fall back to 10000. This includes -1 for an unknown length, and it keeps
		// the per-read limit length - 1 at 1 or more. For example, Content-Length 1 would
		// otherwise allow reads of 0 chars.
		if (length < 2)
			length = 10000;
		StringBuffer stringBuffer = new StringBuffer(length);
		try {
			InputStreamReader reader = new InputStreamReader(
					httpEntity.getContent(), HTTP.UTF_8);
			char[] buffer = new char[length];
			// 读取数据
			int count;
			while ((count = reader.read(buffer, 0, length - 1)) > 0) {

				stringBuffer.append(buffer, 0, count);
			}
		} catch (IllegalStateException e) {

		} catch (IOException e) {

		}
		// Read errors above are swallowed and any partial text is kept. An empty result throws
		// instead: speakHello turns that into the error text on aa.handler, and the other methods
		// print it.
		if (stringBuffer.length() == 0)
			throw new IllegalStateException("empty reply");
		return stringBuffer.toString();
	}
}
