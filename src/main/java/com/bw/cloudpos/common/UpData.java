/*
 * Uploads one settled sale sheet to UpPosSaleInfo.ashx on a background thread and, when the server
 * accepts it, moves that sheet's local rows into the _bak tables. Updata DES-encrypts the JSON
 * with the first 8 characters of WelcomeActivity.key_up and MD5s the ciphertext; speakHello posts
 * json, md5 and key as a form. A 200 reply is parsed as ExcuteReader, and only when isbResult() is
 * true do five copies and five deletes run in one transaction, all keyed by ordernumber and
 * SOFTID. A non-200 status, a false result or any exception leaves the local tables as they were.
 * The database is closed when speakHello ends, so an instance serves one upload.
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
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * 向服务器上传或请求数据的封装类<br>
 * <p>
 * 该数据是已结账,需要从pos_detail,pos_master,pos_pay,pos_detailcs,pos_detailtaste的表移动到
 * pos_master_bak,pos_detail_bak,pos_pay_bak,pos_detailcs_bak,pos_detailtaste_bak并删除各表对应的数据<br>
 * <p>
 * 服务器上传成功后会返回一个excuteReader类
 */
public class UpData {
	/**
	 * Opened when the instance is built and closed in speakHello's finally, after which it cannot
	 * be used again.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/"+ "up.db", null);
	private Context context;
	private Gson gson = new Gson();
	private ExcuteReader excuteReader = new ExcuteReader();
	/**
	 * Sheet number matched together with WelcomeActivity.SOFTID in every copy and delete.
	 */
	private String ordernumber;
	

	// 构造函数
	public UpData(String ordernumber , Context context) {
		this.ordernumber = ordernumber;
		this.context = context;
	}



	/**
	 * 对上传的json数据进行DES,MD5加密,开启一个线程执行server请求<br>
	 * 
	 * @param json
	 *            需要请求或上传的json数据<br>
	 *            <p>
	 */
	public String Updata(String json) {
		// The caller gets null back right away and no word of the result; a key shorter than 8
		// characters throws in the worker and nothing is sent.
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
	 * 执行server请求或上传数据<br>
	 * <br>
	 * 
	 * @param eds
	 *            {@link Updata}传过来的json经过DES加密的字符串,用于请求server的参数<br>
	 * @param md5
	 *            DES加密后字符串的MD5值,用于请求server的参数<br>
	 * @param key
	 *            用于请求server的KEY<br>
	 *            <p>
	 */
	public void speakHello(String eds, String md5, String key) {

		List params = new ArrayList();
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost(Parameter.http + "UpPosSaleInfo.ashx");
			// 生成参数
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("json", eds));
			nameValuePairs.add(new BasicNameValuePair("md5", md5));
			nameValuePairs.add(new BasicNameValuePair("key", key));
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			
			// 执行请求返回相应
			HttpResponse httpResponse = client.execute(request);
			// Any other status skips all local work, so the sheet stays in pos_master and the
			// other source tables.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 响应的结果
				String result = retrieveInputStream(httpResponse.getEntity());
				Log.i("上传返回数据", result);
				// 解析返回的JSON数据
				excuteReader = gson.fromJson(result, ExcuteReader.class);
				sql sqlHelper = new sql(db);
				// All ten statements are built even when the result is false; values are put in
				// with String.format inside quoted literals.
				String strup_pos_master_bak = String.format(
					"Insert Into pos_master_bak"+ 
					"(softid,sheet_no,sheet_type,branch_no,oper_date,oper_txt,deal_no,oper_id,jh_no,vip_no,org_amt,real_amt,pay_amt,ml_amt,ret_flag,appr_flag,pos_memo)"+
					"select softid,sheet_no,sheet_type,branch_no,oper_date,oper_txt,deal_no,oper_id,jh_no,vip_no,org_amt,real_amt,pay_amt,ml_amt,ret_flag,appr_flag,pos_memo "+
					"from pos_master where sheet_no='%s' and softid ='%s'",ordernumber , WelcomeActivity.SOFTID);
				String setup_pos_detail_bak = String.format("insert into pos_detail_bak( softid,sheet_no,sheet_sort,oper_date,item_id,input_bar,sell_way,unit_type,unit_no,unit_pack,sub_qty,org_prc,real_prc,"
						+ "org_amt,real_amt,spec_type,spec_sheet,vip_integral,sale_man,ml_amt,power_id,cost_prc,cost_amt,sale_memo,item_subno,item_name,is_itemcs,is_print,cls_no,color_id,cm_id)"
						+ "select softid,sheet_no,sheet_sort,oper_date,item_id,input_bar,sell_way,unit_type,unit_no,unit_pack,sub_qty,org_prc,real_prc,org_amt,real_amt,spec_type,spec_sheet,vip_integral,sale_man,ml_amt,power_id,"
						+ "cost_prc,cost_amt,sale_memo,item_subno,item_name,is_itemcs,is_print,cls_no,color_id,cm_id " 
						+ "from pos_detail where sheet_no='%s' and softid ='%s'",ordernumber , WelcomeActivity.SOFTID);
				String setup_pos_pay_Bak = String.format("insert into pos_pay_bak(softid,sheet_no,sheet_sort,oper_date,pay_type,pay_way,card_no,pay_amt,pay_memo,trade_no)"
						+ "select softid,sheet_no,sheet_sort,oper_date,pay_type,pay_way,card_no,pay_amt,pay_memo,trade_no from pos_pay where sheet_no='%s' and softid ='%s' ",ordernumber , WelcomeActivity.SOFTID);
				String setup_pos_detailcs_Bak = String.format("insert into pos_detailcs_bak(softid,sheet_no,sheet_sort,child_id,cs_qty,cost_prc,add_range,item_name)"
			+ "select softid,sheet_no,sheet_sort,child_id,cs_qty,cost_prc,add_range,item_name from pos_detailcs where sheet_no='%s' and softid ='%s' ",ordernumber , WelcomeActivity.SOFTID);
				String setup_pos_detailtaste_Bak = String.format("insert into pos_detailtaste_bak(softid,sheet_no,sheet_sort,taste_no,add_range,item_id,taste_name,taste_type)"
		+ "select softid,sheet_no,sheet_sort,taste_no,add_range,item_id ,taste_name,taste_type from pos_detailtaste where sheet_no='%s' and softid ='%s' ",ordernumber , WelcomeActivity.SOFTID);
				String delpos_detailcs = String.format("Delete from pos_detailcs where sheet_no='%s' and softid ='%s'", ordernumber , WelcomeActivity.SOFTID);
				String delpos_detailtaste = String.format("Delete from pos_detailtaste where sheet_no='%s' and softid ='%s'", ordernumber , WelcomeActivity.SOFTID);
				String delpos_master = String.format("Delete from pos_master where sheet_no='%s' and softid ='%s'", ordernumber , WelcomeActivity.SOFTID);
				String delpos_detail = String.format("Delete from pos_detail where sheet_no='%s' and softid ='%s'", ordernumber , WelcomeActivity.SOFTID);
				String delpos_pay = String.format("Delete from pos_pay where sheet_no='%s' and softid ='%s'", ordernumber , WelcomeActivity.SOFTID);
				// 判断上传后返回数据如果为true就将数据删除
				if (excuteReader.isbResult()) {
					// Copies run before deletes, so every row is in a _bak table before its source
					// row goes; the transaction makes the ten steps land together or not at all.
					db.beginTransaction();//开启事务
					try{

					//往pos_master_bak中插入有效数据
					sqlHelper.up_pos_master_bak(strup_pos_master_bak);
					//往pos_detail_bak中插入有效数据
					sqlHelper.up_pos_detail_bak(setup_pos_detail_bak);
					//往pos_pay_bak
					sqlHelper.up_pos_pay_Bak(setup_pos_pay_Bak);
					//往pos_detailcs_bak插入数据
					sqlHelper.updata_table(setup_pos_detailcs_Bak);
				    //往pos_detailtaste_bak添加数据
					sqlHelper.updata_table(setup_pos_detailtaste_Bak);
					//删除pos_detailcs数据
					sqlHelper.updata_table(delpos_detailcs);
					//删除pos_detailtaste数据
					sqlHelper.updata_table(delpos_detailtaste);
					//删除pos_detail中的数据
					sqlHelper.delup_pos_detail_bak(delpos_detail);	
					//删除pos_master中的数据
					sqlHelper.delup_pos_master_bak(delpos_master);
					//删除pos_pay的数据
					sqlHelper.delup_pos_pay_Bak(delpos_pay);
					// Without this mark, endTransaction in the finally rolls back every copy and
					// delete.
					db.setTransactionSuccessful();
					}catch(Exception e){
						// The exception is dropped without a trace; the finally blocks still roll
						// back, shut the client down and close db.
						return;
					}finally{
						db.endTransaction();
					}
				} else {
	
				}
				;
			} else {

			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			client.getConnectionManager().shutdown();
			// Closed on every path, including the early return above.
			db.close();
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
			// Chunks are length-1 chars; IO errors turn into IllegalStateException, which
			// speakHello's catch prints, so no rows move.
			char[] buffer = new char[length];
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
