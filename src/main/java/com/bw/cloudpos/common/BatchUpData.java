/*
 * Uploads several closed sales sheets in one request and, once the server reports success, moves
 * each sheet's rows from the five pos_* tables into their _bak counterparts. Only speakHello is
 * overridden, so the encrypted payload, its MD5 and the key are posted to UpPosSaleInfo.ashx. The
 * sheets moved are those passed to the constructor, and the moves use the db handle inherited from
 * UpData. A non-200 status, an unparsable or unsuccessful reply, or any exception leaves the local
 * tables untouched.
 */
package com.bw.cloudpos.common;

import android.content.Context;
import android.util.Log;

import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.data.ExcuteReader;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * 批量上传已结账的销售单：{@link UpData}（单张）扩展为多张<br>
 * 一次上传全部单据，服务器返回成功后把每张单据从 pos_* 表移到 pos_*_bak 表
 */
public class BatchUpData extends UpData {
	/** 要移动的表及字段（与UpData相同） */
	private static final String[][] TABLES = {
			{ "pos_master", "softid,sheet_no,sheet_type,branch_no,oper_date,oper_txt,deal_no,oper_id,jh_no,vip_no,org_amt,real_amt,pay_amt,ml_amt,ret_flag,appr_flag,pos_memo" },
			{ "pos_detail", "softid,sheet_no,sheet_sort,oper_date,item_id,input_bar,sell_way,unit_type,unit_no,unit_pack,sub_qty,org_prc,real_prc,"
					+ "org_amt,real_amt,spec_type,spec_sheet,vip_integral,sale_man,ml_amt,power_id,cost_prc,cost_amt,sale_memo,item_subno,item_name,is_itemcs,is_print,cls_no,color_id,cm_id" },
			{ "pos_pay", "softid,sheet_no,sheet_sort,oper_date,pay_type,pay_way,card_no,pay_amt,pay_memo,trade_no" },
			{ "pos_detailcs", "softid,sheet_no,sheet_sort,child_id,cs_qty,cost_prc,add_range,item_name" },
			{ "pos_detailtaste", "softid,sheet_no,sheet_sort,taste_no,add_range,item_id,taste_name,taste_type" } };

	private List<String> sheetNos;

	// 构造函数
	public BatchUpData(Context context, List<String> sheetNos) {
		// The first UpData argument is passed as null; this class works from sheetNos instead.
		super(null, context);
		this.sheetNos = sheetNos;
	}

	/**
	 * 由 {@link UpData#Updata(String)} 加密后在线程中调用：上传，成功后移动全部单据
	 */
	@Override
	public void speakHello(String eds, String md5, String key) {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost(Parameter.http + "UpPosSaleInfo.ashx");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("json", eds));
			nameValuePairs.add(new BasicNameValuePair("md5", md5));
			nameValuePairs.add(new BasicNameValuePair("key", key));
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse httpResponse = client.execute(request);
			// Any status other than 200 returns before parsing, so every sheet stays in the pos_*
			// tables.
			if (httpResponse.getStatusLine().getStatusCode() != 200) {
				return;
			}
			String result = retrieveInputStream(httpResponse.getEntity());
			Log.i("批量上传返回数据", result);
			ExcuteReader excuteReader = new Gson().fromJson(result, ExcuteReader.class);
			// Gson returns null for an empty body, so the null check keeps a blank reply from
			// counting as success.
			if (excuteReader != null && excuteReader.isbResult()) {
				moveToBak();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Shutting down the connection manager in finally releases the connection on every
			// path, including the early return above.
			client.getConnectionManager().shutdown();
		}
	}

	/** 在一个事务中把各单据复制到 _bak 表并从原表删除 */
	private void moveToBak() {
		// All sheets move in one transaction: if any insert or delete throws, endTransaction runs
		// without setTransactionSuccessful, so every table is rolled back and no sheet ends up
		// split between pos_* and _bak.
		db.beginTransaction();
		try {
			for (String sheetNo : sheetNos) {
				// The same two values fill the sheet_no and softid placeholders of both the insert
				// and the delete.
				Object[] args = new Object[] { sheetNo, WelcomeActivity.SOFTID };
				for (String[] table : TABLES) {
					// Copying comes before deleting for each table, because deleting first would
					// leave nothing to copy. Naming the columns on both sides keeps the copy
					// independent of column order in the _bak table.
					db.execSQL("insert into " + table[0] + "_bak(" + table[1] + ") select " + table[1] + " from "
							+ table[0] + " where sheet_no=? and softid=?", args);
					db.execSQL("delete from " + table[0] + " where sheet_no=? and softid=?", args);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
