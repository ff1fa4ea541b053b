/*
 * Asks the server for its maximum sheet number, using the same DES, MD5 and form-post steps as the
 * upload path, on a background thread. It then updates the local pos_t_sheetno row for the current
 * branch, terminal number and today's date. The terminal number is read from sys_param for jh_id.
 * The local flow_id is raised to the server's value only when the server's value is larger. When
 * no local value exists, the row is deleted and re-inserted with 0 so the update has a row to
 * change. Nothing is returned, and failures are only printed.
 */
package com.bw.cloudpos.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.data.ExcuteReader;
import com.bw.cloudpos.entitydata.pos_t_sheetno;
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

/**
 * 从服务器获取最大流水号，并同步到本地pos_t_sheetno表
 */
public class sheetNoParamData {
	private Context context;
	private Time time = new Time();
	/**
	 * The database is opened when the object is constructed, and this class never closes it.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "up.db", null);
	private Gson gson = new Gson();
	private ExcuteReader excuteReader = new ExcuteReader();
	public sheetNoParamData(Context context) {
		this.context = context;
	}

	/**
	 * Returns null immediately, and the sync happens later on the new thread.
	 */
	public String Updata(final String json) {

		new Thread(new Runnable() {
			public void run() {
				try {
					// 取key的前8位作为DES密钥
					String key = WelcomeActivity.key_up.substring(0, 8);
					String AS = DES1.EncryptAsDoNet(json, key);

					String md5 = MD5.toMD5(AS);
					String md = WelcomeActivity.key_up;
					speakHello(AS, md5, md);

				} catch (Exception e) {

					e.printStackTrace();
				}

			}
		}).start();
		;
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
					Parameter.http + "Stock.ashx?action=GetMaxSheetNo");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("json", json));
			nameValuePairs.add(new BasicNameValuePair("md5", md));
			nameValuePairs.add(new BasicNameValuePair("key", summzry));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// No timeouts are set on this client, so execute uses the client's defaults.
			httpClient = new DefaultHttpClient();

			HttpResponse response = httpClient.execute(httppost);

			if (response.getStatusLine().getStatusCode() == 200) {
				String data = this.retrieveInputStream(response.getEntity());
				// In the reply, bResult flags success and oResult carries the maximum as a string.
				excuteReader = gson.fromJson(data, ExcuteReader.class);
				sql sql=new sql(db);//声明sql对象
				//给jh_no赋值 
				String sqlyuju=String.format("select sys_value from sys_param where softid = '%s' and sys_id='jh_id'",WelcomeActivity.SOFTID);
				String jh=sql.GET_JH(sqlyuju);
				//给date赋值
				String date = time.GetTimeoper2();	
				//给flowid赋值
				String Get_flow_id=String.format("select flow_id from pos_t_sheetno where branch_no = '%s' and jh_no='%s'and oper_date='%s' and softid = '%s'", WelcomeActivity.BRANCH_NO,jh,date,WelcomeActivity.SOFTID);
				int flow_id=sql.GetFlow_id(Get_flow_id);
				if(excuteReader.isbResult()){
					/**
					 * 最大值
					 */
					String max=excuteReader.getoResult();
					if(max!=null && !"".equals(max)){
						// A non-numeric value throws NumberFormatException, which the outer catch
						// prints, and nothing is written.
						int MAX=Integer.parseInt(max);
						//判断服务器最大值与本地flow_id的大小
						if(MAX>flow_id){
							//这里需要先查询flowid在本地是否有值
							if(flow_id==0){
								//如果本地为0的话，那就是没有值所以试着删除一下
								String detsheetno=String.format("delete  from  pos_t_sheetno where softid = '%s' and branch_no = '%s' and jh_no = '%s' and oper_date = '%s'", WelcomeActivity.SOFTID,WelcomeActivity.BRANCH_NO,jh,date);
								sql.UPDATA(detsheetno);//删除本地当天的流水号记录
								//然后添加
								pos_t_sheetno sheetno=new pos_t_sheetno();
								sheetno.setBranch_no(WelcomeActivity.BRANCH_NO);//门店号
								sheetno.setJh_no(jh);
								sheetno.setOper_date(date);//当前日期
								sheetno.setFlow_id(0);//流水号
								sheetno.setSoftid(WelcomeActivity.SOFTID);
								sql.SetPos_t_sheetno(sheetno);
							}
							// The number is formatted with %s into a quoted string, so it is
							// stored through a text literal.
							String UPDATA_flow_id=String.format("update pos_t_sheetno set flow_id='%s' where branch_no= '%s' and jh_no = '%s' and  oper_date ='%s' and softid = '%s'",MAX,WelcomeActivity.BRANCH_NO,jh,date,WelcomeActivity.SOFTID);
							sql.UPDATA(UPDATA_flow_id);
						}
					}
				}
				
			}
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}

	}

	protected String retrieveInputStream(HttpEntity httpEntity) {
		int length = (int) httpEntity.getContentLength();

		// Only -1 (unknown length) is replaced by 10000, and a zero length is left as it is.
		if (length < 0)
			length = 10000;
		StringBuffer stringBuffer = new StringBuffer(length);
		java.io.InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(httpEntity.getContent(),
					HTTP.UTF_8);
			char[] charBuffer = new char[length];
			int count;
			// Each read fills at most one character less than the buffer length.
			while ((count = inputStreamReader.read(charBuffer, 0,
					charBuffer.length - 1)) > 0) {
				stringBuffer.append(charBuffer, 0, count);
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
