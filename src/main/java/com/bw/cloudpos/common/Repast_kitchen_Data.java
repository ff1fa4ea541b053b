/*
 * Sends a kitchen print job, or asks the print server for its state, on a background thread and
 * reports back through Android handler messages. Updata DES-encrypts the JSON with the first 8
 * characters of WelcomeActivity.key_up, takes the MD5 of the ciphertext and passes both to
 * speakHello, which posts to Parameter.print_http. The constructor used decides where replies go:
 * the offline-activity constructor sets isOffLine, and the PreferencesActivity constructor
 * supplies the handler for state queries. Replies use what = 1 with the body for success and what
 * = 2 for failure, except that a failed send outside offline mode becomes a pos_print row in
 * up.db.
 */
package com.bw.cloudpos.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.util.Log;

import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.RepastPosActivity.Repast_Off_Line_DataActivity;
import com.bw.cloudpos.PreferencesActivity;
import com.bw.cloudpos.WelcomeActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class Repast_kitchen_Data {
	private Context context;
	private PreferencesActivity activity;
	private Repast_MainActivity mainActivity;
	private Repast_Off_Line_DataActivity offLineActivity;
	/**
	 * True posts the encrypted job to the Printer endpoint; false only queries GetState and needs
	 * the PreferencesActivity constructor, because that branch sends to activity.handler.
	 */
	private Boolean sendData;
	private String XiaoShuoDan;
	private int number;
	private Boolean isOffLine = false;
	public SQLiteDatabase db1 = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/"+ "up.db", null);
	private sql sqlHelper = new sql(db1);
	
	/**
	 * Repast_MainActivity
	 * @param number
	 * @param sendData
	 * @param context
	 * @param mainActivity
	 * @param XiaoShuoDan
	 */
	public Repast_kitchen_Data(int number ,Boolean sendData, Context context,Repast_MainActivity mainActivity,String XiaoShuoDan) {
		this.number = number;
		this.sendData = sendData;
		this.context = context;
		this.mainActivity = mainActivity;
		this.XiaoShuoDan = XiaoShuoDan;
	}
	
	public Repast_kitchen_Data(int number,Boolean sendData, Context context,Repast_Off_Line_DataActivity offLineActivity,String XiaoShuoDan) {
		this.number = number;
		this.sendData = sendData;
		this.context = context;
		this.offLineActivity = offLineActivity;
		this.XiaoShuoDan = XiaoShuoDan;
		// Only this constructor sets the flag, so only its callers get a reply message from a
		// print job.
		isOffLine = true;
	}
	
	public Repast_kitchen_Data(int number,Boolean sendData, Context context,PreferencesActivity activity) {
		this.number = number;
		this.sendData = sendData;
		this.context = context;
		this.activity = activity;
	}

	/**
	 * Returns null at once; the outcome arrives later from the worker thread as a handler message
	 * or a pos_print row.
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
					// no key to send with (offline login): the same as a failed send
					e.printStackTrace();
					failed();
				}
			}
		}).start();
		return null;
	}

	// 创建一个方法的触发点，专门进行Http请求,传递参数
	public void speakHello(String des, String md5, String key) {

		new ArrayList<>();
		DefaultHttpClient df = new DefaultHttpClient();
		try {
			HttpPost request = null;
			if(sendData){
			    // The path carries the ciphertext length, its MD5 and the full key joined by '&',
			    // e.g. a 24-character ciphertext gives .../PrintSrv/Printer/24&<md5>&<key>; the
			    // ciphertext itself goes in the UTF-8 body.
			    request = new HttpPost("http://" + Parameter.print_http+ "/PrintSrv/Printer/"+des.length()+"&"+md5+"&" + key);
				Log.i("http", "http://" + Parameter.print_http+ "/PrintSrv/Printer/"+des.length()+"&"+md5+"&" + key);
	    		StringEntity entity = new StringEntity(des, "UTF-8");
	    		request.setEntity(entity);
			}else{
				request = new HttpPost("http://" + Parameter.print_http+ "/PrintSrv/GetState");
			}
			
			// Both timeouts are 20000 ms; a timeout throws, and the catch below turns it into
			// failed().
			df.getParams().setParameter("http.connection.timeout",20000);
			df.getParams().setParameter("http.socket.timeout",20000);
			HttpResponse httpResponse =df.execute(request);
			// Only status 200 counts as success; in send mode that reply reaches just the offline
			// activity, and other callers get no message.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 响应的结果
				String result = retrieveInputStream(httpResponse.getEntity());
				Log.i("LOG_TAG", result);
				Message reply = new Message();
				reply.what = 1;
				reply.obj = result;
				if(sendData){
					if(isOffLine){
						offLineActivity.handler.sendMessage(reply);
					}
				}else{
					activity.handler.sendMessage(reply);
				}
				
			} else {
				if(sendData){
					if(isOffLine){
						Message reply = new Message();
						reply.what = 2;
						offLineActivity.handler.sendMessage(reply);
					}else{
						// 发送失败时记录到pos_print
						String sqlSet_Kitchen = String.format(
		    		 			"insert into pos_print(softid,sheet_no) values('%s','%s')",
		    		 			WelcomeActivity.SOFTID,XiaoShuoDan);
						// SOFTID and the sheet number are put into the SQL by String.format,
						// inside quoted literals.
						sqlHelper.updata_table(sqlSet_Kitchen);
					}
				}else{
					Message msg = new Message();
					msg.what = 2;
					activity.handler.sendMessage(msg);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			failed();
		} finally {
			df.getConnectionManager().shutdown();
		}
	}

	// 给handler发送消息 出现异常时:
	private void failed() {
		// Routes exactly like the non-200 branch of speakHello, so an exception and a bad status
		// look alike to callers; msg is only sent in state-query mode.
		Message msg = new Message();
		msg.what = 2;
		if(sendData){
			if(isOffLine){
				Message reply = new Message();
				reply.what = 2;
				offLineActivity.handler.sendMessage(reply);
			}else{
				String sqlSet_Kitchen = String.format(
		 				"insert into pos_print(softid,sheet_no) values('%s','%s')",
		 				WelcomeActivity.SOFTID,XiaoShuoDan);
				sqlHelper.updata_table(sqlSet_Kitchen);
			}
		}else{
			Log.i("------------------------====TAG", "错误");
			activity.handler.sendMessage(msg);
		}
	}

	// 读取服务器返回数据
	protected String retrieveInputStream(HttpEntity httpEntity) {
		// 取得返回内容的长度
		int length = (int) httpEntity.getContentLength();
		// 如果长度为负数
		if (length < 0)
			length = 10000;
		// Capacity and chunk size are the declared content length, or 10000 when the server gives
		// none (-1); a length of 0 gives a 0-char buffer, the first read returns 0 and the result
		// is empty.
		StringBuffer stringBuffer = new StringBuffer(length);
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(
					httpEntity.getContent(), "UTF-8");
			char[] buffer = new char[length];
			int count;
			// 一直读取
			while ((count = inputStreamReader.read(buffer, 0, length)) > 0) {
				stringBuffer.append(buffer, 0, count);
			}
		} catch (IllegalStateException e) {
		} catch (IOException e) {
		} finally {
			// Read errors are swallowed above, so the text read so far is returned; the reader is
			// closed either way.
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
