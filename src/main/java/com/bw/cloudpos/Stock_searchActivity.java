/*
 * Looks up product stock at a branch chosen from a spinner. onCreate fills the spinner with
 * branches read from a local SQLite database, and choosing one records its name and number. The
 * confirm button packs that number, the typed barcode and the soft id into a JSON parameter and
 * passes it to searchData. The stock handler parses a reply message and, when it holds rows, binds
 * them to the list view.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.bw.cloudpos.adapter.stock_search_adapter;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.CommonDialog;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Stock_searchData;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.Vip_Result;
import com.bw.cloudpos.data.jxc_list_stockResult;
import com.bw.cloudpos.data.jxc_stockParam;
import com.bw.cloudpos.entitydata.bi_branch;
import com.bw.weiyunpos.repast.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.List;

public class Stock_searchActivity extends Activity implements View.OnClickListener {

	private Spinner spinner1;
	private Button but_queding, but_quxiao;
	private EditText editTextBarcode;
	private ListView listView;
	private ArrayAdapter<String> adapter;
	private String[] entrepot = { "仓库1", "仓库2", "仓库3" };
	/**
	 * Both stay null until the spinner reports a selection.
	 */
	private String StockSearch,StockBranch_no;// 用于存储点击的值
	private stock_search_adapter search_adapter;
	private Gson gson = new Gson();
	private Vip_Result result = new Vip_Result();
	private jxc_list_stockResult jxc_stockResult = new jxc_list_stockResult();
	/**
	 * Opened during field initialisation, before onCreate runs; openOrCreateDatabase creates
	 * down.db under DBManager.DB_PATH if it is absent.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "down.db", null);
	private  sql sql = new sql(db);
	private 	List<bi_branch> list=new ArrayList<bi_branch>();
	/**
	 * Built with this activity and the mode string "sel" as the activity object is created.
	 */
	private  Stock_searchData searchData=new Stock_searchData(Stock_searchActivity.this,"sel");
	private   jxc_stockParam jxc_stockParam=new jxc_stockParam();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CloseActivityClass.activityList.add(this);
		setContentView(R.layout.activity_stock_search);
		PgyCrashManager.register(this);
		// Any exception thrown while building the screen opens MainActivity, and this activity is
		// not finished.
		try {
			initUI();	
			initdata();
		} catch (Exception e) {
			Intent intent=new Intent(this, MainActivity.class);
			startActivity(intent);
		}
		
		

	}
	
	private void  initdata(){
		// Keeps only branches whose number is six characters long, whose softid matches and whose
		// number starts with the current BRANCH_NO. For example, prefix "01" matches "010203" but
		// not "0102".
		String strbranch_name = String
				.format("select branch_name,branch_no from bi_branch  where length(branch_no)=6 and softid='%s' and branch_no like'%s'",
						WelcomeActivity.SOFTID,WelcomeActivity.BRANCH_NO+"%");
		list=sql.Get_branch_name(strbranch_name);
		List<String> strlist =new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			strlist.add(list.get(i).getBranch_name());
		}

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, strlist);
		// 设置在点击spinner时显示的列表样式
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 绑定spinner
		spinner1.setAdapter(adapter);

		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				// The adapter holds only names, so the branch number is recovered by scanning the
				// list by name. The loop does not stop at a match, so if two branches share a
				// name, the last one's number wins.
				StockSearch =adapter.getItem(arg2);
				for (int i = 0; i < list.size(); i++) {
					if(StockSearch.equals(list.get(i).getBranch_name())){
						StockBranch_no=list.get(i).getBranch_no();
					}
				}
	 
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});

	 
	}

	private void initUI() {
		editTextBarcode = (EditText) findViewById(R.id.editTextBarcode);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		but_queding = (Button) findViewById(R.id.but_queding);
		but_queding.setOnClickListener(this);
		but_quxiao = (Button) findViewById(R.id.but_quxiao);
		but_quxiao.setOnClickListener(this);
		editTextBarcode = (EditText) findViewById(R.id.editTextBarcode);
		listView = (ListView) findViewById(R.id.listView1);
	}

	/**
	 * 监听点击事件
	 */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_quxiao:
			finish();
			break;
		case R.id.but_queding:
		
			try {
				CommonDialog.showProgressDialog(this, "库存查询中");
				String streditTextBarcode = editTextBarcode.getText().toString();//商品条码
				// If no branch was ever selected, for example because the query returned no rows,
				// a null branch number is sent.
				jxc_stockParam.setBranch_no(StockBranch_no);
				jxc_stockParam.setSechKey(streditTextBarcode);
				jxc_stockParam.setSoftid(WelcomeActivity.SOFTID);
				String json= gson.toJson(jxc_stockParam);
				// The progress dialog stays open after this call; the stock handler closes it when
				// a reply arrives.
				searchData.Updata(json);
			} catch (Exception e) {
				// The dialog is closed here because no reply will come once the request fails.
				CommonDialog.hideProgressDialog();
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			}

			break;

		default:
			break;
		}

	}
	
	/**
	 * 获取数据并且传值
	 */
	
	public  Handler stock = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// The dialog is closed first, so it disappears on every reply, including ones that
			// fail to parse.
			CommonDialog.hideProgressDialog();
			try {
				result = gson.fromJson(msg.obj.toString(),
						Vip_Result.class);
			} catch (JsonSyntaxException e) {
				result = null; // e.g. an error page from a proxy
			}
			// An empty reply (a read cut off) parses as null.
			if (result == null) {
				Toast.makeText(Stock_searchActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
				return;
			}

			if (result.isbResult() == true) {

				// The server reports success with no rows by setting oResult to the literal text
				// "null".
				if ("null".equals(result.getoResult())) {
					Toast.makeText(Stock_searchActivity.this, "没有相关商品",
							Toast.LENGTH_SHORT).show();
				} else {
					Log.i("库存", result.getoResult());
					// oResult is a bare array, so it is wrapped in an object whose key names the
					// jxc_stockResult field. For example, "[{...}]" becomes "{ jxc_stockResult
					// :[{...}]}".
					String s1 = "{ jxc_stockResult :" + result.getoResult()
							+ "}";
					jxc_stockResult = gson.fromJson(s1,
							jxc_list_stockResult.class);
					search_adapter = new stock_search_adapter(
							jxc_stockResult.getJxc_stockResult(),
							Stock_searchActivity.this,StockSearch);
					listView.setAdapter(search_adapter);
				}
			} else {
				// A false result gets the same message as an empty one.
				Toast.makeText(Stock_searchActivity.this, "没有相关商品",
						Toast.LENGTH_SHORT).show();

			}

		};

	};


}
