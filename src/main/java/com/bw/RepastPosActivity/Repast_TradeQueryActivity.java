/*
 * Lets a cashier browse finished sales and refund sheets in the local up.db SQLite database, view
 * a sheet's items (with set-meal children and tastes) and payments, reprint its receipt, or refund
 * it in full. initDATA or initSearch fill the sheet-number list and reset the selected index ID,
 * then InformationProcessing and TradePay load the detail and payment panels for list.get(ID). The
 * fields list, ID, query_details, master, isbool, pays and yingtuijine are shared state:
 * GetArraylist prints whatever query_details currently holds, and ALL_Return relies on tuihou_sql
 * having just set master, isbool and yingtuijine. A confirmed refund writes a negative type-31
 * sheet inside a transaction, flags the original sheet as returned, uploads the sale as JSON when
 * a network is up, advances the receipt flow number and reprints.
 */
package com.bw.RepastPosActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Toast;

import com.bw.Interface.interface_authority;
import com.bw.cloudpos.InquireActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.adapter.Taste_pay_adapter;
import com.bw.cloudpos.adapter.TradeExpandableAdapter;
import com.bw.cloudpos.adapter.repast_trade_query_sheet_adapter;
import com.bw.cloudpos.common.Authority;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Parameter;
import com.bw.cloudpos.common.Repast_BaoYing_Print;
import com.bw.cloudpos.common.Save;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.UpData;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.Repast_Sale;
import com.bw.cloudpos.data.bi_taste;
import com.bw.cloudpos.data.pos_detail;
import com.bw.cloudpos.data.pos_master;
import com.bw.cloudpos.data.pos_pay;
import com.bw.cloudpos.data.updata;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.pos_detailcs;
import com.bw.cloudpos.entitydata.pos_detailtaste;
import com.bw.cloudpos.entitydata.query_detail;
import com.bw.cloudpos.entitydata.query_detailtaste;
import com.bw.weiyunpos.repast.R;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易查询的界面
 */
public class Repast_TradeQueryActivity extends InquireActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, interface_authority {

	/**
	 * Opened during field initialisation, before onCreate runs, and closed in onDestroy; the
	 * refund transaction in ALL_Return is begun and ended on this handle.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/"
			+ "up.db", null);
	/**
	 * Built on the same db handle that ALL_Return opens its transaction on.
	 */
	private sql sql2 = new sql(db);
	private Repast_MainActivity activity = new Repast_MainActivity();

	private Button butback, butAnewPrint, butAllRefund, butSearch;
	private EditText editSearch;// 输入订单号查询
	private ListView listView_sheetnos, listView_pays;
	private ExpandableListView listView_details;
	/**
	 * Sheet numbers in query order; ID indexes into it, and every load, print and refund works on
	 * list.get(ID).
	 */
	private List<String> list = new ArrayList<String>();
	private List<pos_detail> details = new ArrayList<pos_detail>();
	private List<pos_detailcs> detailcss = new ArrayList<pos_detailcs>(); 
	private List<pos_detailtaste> detailtastes = new ArrayList<pos_detailtaste>();
	/**
	 * Flat display rows: each main item is followed directly by its set-meal child rows, and each
	 * row carries its own taste list.
	 */
	private List<query_detail> query_details = new ArrayList<query_detail>();
	private List<pos_pay> pays = new ArrayList<pos_pay>();
	private Save save = new Save();
	private repast_trade_query_sheet_adapter adapter;// 销售单号adapter
	private Taste_pay_adapter pay_adapter; // 支付方式的adapter
	private pos_master master;// 为了获取订单号
	/**
	 * Must stay within list's bounds; it is reset to 0 whenever list is reloaded with results.
	 */
	private int ID;// 获取单号的ID

	private TradeExpandableAdapter tradeadapter;
	/**
	 * True means the current sheet may not be refunded; recomputed by tuihou_sql before each
	 * refund attempt.
	 */
	private boolean isbool = true;

	private Repast_BaoYing_Print baoYing_Print;
	private List<bi_item> arraylist;

	/**
	 * Always two decimals with at least one integer digit, e.g. 12.5 gives "12.50" and 0.3 gives
	 * "0.30".
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");
	private Time time = new Time();
	private Repast_Sale upsell = new Repast_Sale();
	private UpData data;
	private updata updata = new updata();
	private Gson gson = new Gson();
	private Authority authority = new Authority(Repast_TradeQueryActivity.this);
	/**
	 * Refundable amount as a two-decimal string, set by tuihou_sql, shown in the confirm dialog
	 * and used as the refund payment amount.
	 */
	private String yingtuijine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CloseActivityClass.activityList.add(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.repast_trade_query_activity);
		PgyCrashManager.register(this);
		// initUI must run first because initDATA sets adapters on the views it looks up.
		initUI();
		initDATA();
	}

	/**
	 * 初始化数据
	 */
	private void initDATA() {
		// 初始化ID
		ID = 0;
		// Both sale (11) and refund (31) sheets are listed; the branch filter is BRANCH_NO with
		// "01" appended, so a BRANCH_NO of "0005" matches "000501".
		String GetSheets = String.format(
				"select sheet_no from pos_v_master where (sheet_type = 11 or sheet_type = 31) and softid='%s' and branch_no = '%s'", WelcomeActivity.SOFTID,
				WelcomeActivity.BRANCH_NO + "01");
		list = sql2.Get_sheet_no(GetSheets);
		// With no sheets, nothing is selected and the detail and payment panels keep whatever
		// adapters they had.
		if (list.size() != 0) {
			adapter = new repast_trade_query_sheet_adapter(list,
					Repast_TradeQueryActivity.this, ID);
			listView_sheetnos.setAdapter(adapter);
			// Selects the first sheet, ID 0, and fills both panels for it.
			InformationProcessing(list.get(ID));
			TradePay(list.get(ID));
		}
	}

	/**
	 * Same query as initDATA narrowed to an exact sheet number; list is replaced even when nothing
	 * matches.
	 */
	private void initSearch(String sheet_no) {
		// 转义单引号，防止输入内容破坏SQL语句
		String GetSheets = String.format(
				"select sheet_no from pos_v_master where (sheet_type = 11 or sheet_type = 31) and softid='%s' and branch_no = '%s' and sheet_no = '%s'", WelcomeActivity.SOFTID,
				WelcomeActivity.BRANCH_NO + "01", sheet_no.replace("'", "''"));
		Log.i("GetSheets", GetSheets);
		list = sql2.Get_sheet_no(GetSheets);
		Log.i("list", list.toString());
		if (list.size() != 0) {
			// 初始化ID
			ID = 0;
			adapter = new repast_trade_query_sheet_adapter(list,
					Repast_TradeQueryActivity.this, ID);
			listView_sheetnos.setAdapter(adapter);
			InformationProcessing(list.get(ID));
			TradePay(list.get(ID));
		} else {
			Toast.makeText(Repast_TradeQueryActivity.this,
					"没有订单号：" + sheet_no, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 初始化布局
	 */
	private void initUI() {
		butback = (Button) super.findViewById(R.id.butback);
		butback.setOnClickListener(this);
		butAllRefund = (Button) super.findViewById(R.id.butAllRefund);
		butAllRefund.setOnClickListener(this);
		butAnewPrint = (Button) super.findViewById(R.id.butAnewPrint);
		butAnewPrint.setOnClickListener(this);
		butSearch = (Button) super.findViewById(R.id.butSearch);
		butSearch.setOnClickListener(this);
		editSearch = (EditText) super.findViewById(R.id.editSearch);
		// Clearing the box reloads every sheet; typing does nothing until the Search button is
		// pressed.
		editSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 当文本被清空的时候获取全部订单号
				if (editSearch.getText().toString().equals("")) {
					initDATA();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		listView_sheetnos = (ListView) super.findViewById(R.id.listView_sheetnos);
		listView_sheetnos.setOnItemClickListener(this);
		listView_details = (ExpandableListView) super
				.findViewById(R.id.listView_details);
		// 去掉系统自带的父布局箭头
		listView_details.setGroupIndicator(null);
		listView_pays = (ListView) super.findViewById(R.id.listView_pays);
		// Clicks here reach onItemClick too, but only listView_sheetnos clicks are acted on there.
		listView_pays.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butback:// 返回主界面
			finish();
			break;
		case R.id.butSearch:// 搜索订单号
			// Any exception from the search is swallowed without a message.
			try {
				initSearch(editSearch.getText().toString());
			} catch (Exception e) {
			}
			break;
		case R.id.butAnewPrint:// 重新打印
			try {
				// Reprint needs permission code "A2" and full refund needs "AD"; authority_way
				// runs the same two actions when those codes come back through the interface
				// callback.
				if (authority.GetAuthority("A2")) {
					GetArraylist();
				}
			} catch (Exception e) {
			}
			break;
		case R.id.butAllRefund:
			// 全部退货
			if (authority.GetAuthority("AD")) {
				ALL_Return();
			}
			break;
		}
	}

	/**
	 * Loads the master row of sheet_no into the master field, decides isbool and sums the
	 * refundable amount; ALL_Return depends on all three being set here.
	 */
	public void tuihou_sql(String sheet_no) {
		// 判断订单能否退货，并计算应退金额
		String sql = String
				.format("select * from pos_v_master where (sheet_type = 11 or sheet_type = 31) and softid='%s' and branch_no = '%s' and sheet_no = '%s'", WelcomeActivity.SOFTID,
						WelcomeActivity.BRANCH_NO + "01", sheet_no);
		master = save.Getmaster(sql);
		// Refund is refused if the sheet is already flagged ret_flag "1" or is itself of type 31
		// or 21.
		if ("1".equals(master.getRet_flag())
				|| "31".equals(master.getSheet_type())
				|| "21".equals(master.getSheet_type())) {
			isbool = true;
		} else {
			isbool = false;
		}
		double refund = 0;
		String StrPos = String.format(
				"select * from pos_v_pay where sheet_no = '%s' and softid ='%s'", sheet_no,
				WelcomeActivity.SOFTID);
		pays = save.Get_pos_poy(StrPos);
		// Rows with pay_way "200" are skipped; pay_type "01" and "00" rows are summed, so a "01"
		// row of 100 and a "00" row of -20 give 80.
		for (int i = 0; i < pays.size(); i++) {
			if (!"200".equals(pays.get(i).getPay_way())) {
				if (pays.get(i).getPay_type().equals("01") || pays.get(i).getPay_type().equals("00")) {
					refund += (Double.valueOf(pays.get(i).getPay_amt()));
				}
			}
		}
		// The double goes through a string and back so df can format it, turning 80.0 into
		// "80.00".
		yingtuijine = refund + "";
		yingtuijine = df.format(Double.valueOf(yingtuijine));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 销售单号的item的点击事件
		if (parent == listView_sheetnos) {
			ID = position;
			// 重新设置adapter以标记选中的Item
			adapter = new repast_trade_query_sheet_adapter(list,
					Repast_TradeQueryActivity.this, ID);
			listView_sheetnos.setAdapter(adapter);
			// Details and payments are reloaded for the newly selected sheet.
			InformationProcessing(list.get(ID));
			TradePay(list.get(ID));
		}
	}

	/*
	 * 加载订单的商品明细（含套餐子项和口味）
	 */
	public void InformationProcessing(String sheet_no) {
		// Clears the rows in place, so the list object GetArraylist reads stays the same one.
		query_details.removeAll(query_details);
		String str_Get_Pos_v_detail = String.format(
				"select * from pos_v_detail where  softid='%s' and sheet_no = '%s'",
				WelcomeActivity.SOFTID, sheet_no);
		details = sql2.Get_Up_detail(str_Get_Pos_v_detail);
		// For each main item, its tastes are matched on sheet_sort and item_id, then set-meal
		// children with the same sheet_sort are appended right after it, each with tastes matched
		// on its child_id.
		for (int i = 0; i < details.size(); i++) {
			query_detail query_detail = new query_detail();
			query_detail.setSheet_sort(details.get(i).getSheet_sort());
			query_detail.setItem_name(details.get(i).getItem_name());
			query_detail.setItem_qty(details.get(i).getSub_qty());
			query_detail.setItem_sub(details.get(i).getReal_amt());
			query_detail.setItem_prc(details.get(i).getReal_prc());

			String str_Get_pos_v_detailtaste = String.format(
					"select * from pos_v_detailtaste where  softid='%s' and sheet_no = '%s' and sheet_sort = '%s' and item_id = '%s'",
					WelcomeActivity.SOFTID, sheet_no, details.get(i).getSheet_sort(),
					details.get(i).getItem_id());
			detailtastes = sql2.Get_pos_detailtaste(str_Get_pos_v_detailtaste);
			if (detailtastes.size() != 0) {
				for (int t = 0; t < detailtastes.size(); t++) {
					query_detailtaste detailtaste = new query_detailtaste();
					detailtaste.setTaste_name(detailtastes.get(t).getTaste_name());
					// A taste row's quantity is copied from the item it belongs to, not from the
					// taste record.
					detailtaste.setTaste_qty(details.get(i).getSub_qty());
					detailtaste.setTaste_sub(detailtastes.get(t).getAdd_range());
					detailtaste.setTaste_type(detailtastes.get(t).getTaste_type());
					query_detail.getDetailtastes().add(detailtaste);
				}
			}
			query_details.add(query_detail);
			
			String str_Get_pos_v_detailcs = String.format(
					"select * from pos_v_detailcs where  softid='%s' and sheet_no = '%s' and sheet_sort = '%s'",
					WelcomeActivity.SOFTID, sheet_no, details.get(i).getSheet_sort());
			detailcss = sql2.Get_pos_detailcs(str_Get_pos_v_detailcs);
			if (detailcss.size() != 0) {
				for (int j = 0; j < detailcss.size(); j++) {
					query_detail query_detail1 = new query_detail();
					// A blank sheet_sort marks a set-meal child row; GetArraylist copies it into
					// the print item's coding.
					query_detail1.setSheet_sort("");
					query_detail1.setItem_name(detailcss.get(j).getItem_name());
					query_detail1.setItem_qty(detailcss.get(j).getCs_qty());
					// Child rows take their subtotal from add_range and their price from cost_prc.
					query_detail1.setItem_sub(detailcss.get(j).getAdd_range());
					query_detail1.setItem_prc(detailcss.get(j).getCost_prc());
					
					String str_Get_pos_v_detailtaste1 = String.format(
							"select * from pos_v_detailtaste where  softid='%s' and sheet_no = '%s' and sheet_sort = '%s' and item_id = '%s'",
							WelcomeActivity.SOFTID, sheet_no, details.get(i).getSheet_sort(),
							detailcss.get(j).getChild_id());
					detailtastes = sql2.Get_pos_detailtaste(str_Get_pos_v_detailtaste1);
					if (detailtastes.size() != 0) {
						for (int t = 0; t < detailtastes.size(); t++) {
							query_detailtaste detailtaste = new query_detailtaste();
							detailtaste.setTaste_name(detailtastes.get(t).getTaste_name());
							detailtaste.setTaste_qty(detailcss.get(j).getCs_qty());
							detailtaste.setTaste_sub(detailtastes.get(t).getAdd_range());
							detailtaste.setTaste_type(detailtastes.get(t).getTaste_type());
							query_detail1.getDetailtastes().add(detailtaste);
						}
					}
					query_details.add(query_detail1);
				}
			}
		}
		Log.i("query_details", query_details.toString());
		tradeadapter = new TradeExpandableAdapter(query_details,
				this);
		listView_details.setAdapter(tradeadapter);
	}

	/*
	 * 支付方式
	 */
	public void TradePay(String sheet_no) {
		// Fills the shared pays field, which tuihou_sql and ALL_Return also overwrite.
		String str_Get_pos_v_pay = String.format(
				"select * from pos_v_pay where sheet_no = '%s' and softid ='%s'",
				sheet_no, WelcomeActivity.SOFTID);
		pays = sql2.Get_Up_pos(str_Get_pos_v_pay);
		pay_adapter = new Taste_pay_adapter(pays, this);
		listView_pays.setAdapter(pay_adapter);
	}

	/**
	 * 把下单的信息获取到然后进行打印
	 */
	public void GetArraylist() {
		arraylist = new ArrayList<bi_item>();
		for (int i = 0; i < query_details.size(); i++) {
			bi_item bi_item = new bi_item();
			bi_item.setIntegral_rate("0");
			bi_item.setSale_prc(Double.valueOf(query_details.get(i).getItem_prc()));
			bi_item.setNumber(Double.valueOf(query_details.get(i).getItem_qty()));
			bi_item.setItem_name(query_details.get(i).getItem_name());
			bi_item.setRadix(1);
			bi_item.setCoding(query_details.get(i).getSheet_sort());
			List<bi_taste> listtastes = new ArrayList<bi_taste>();
			if (query_details.get(i).getDetailtastes().size()!=0) {
				for (int j = 0; j < query_details.get(i)
						.getDetailtastes().size(); j++) {
					bi_taste taste = new bi_taste();
					taste.setTaste_name(((query_detailtaste) query_details.get(i)
							.getDetailtastes().get(j)).getTaste_name());
					taste.setTaste_type(((query_detailtaste) query_details.get(i)
							.getDetailtastes().get(j)).getTaste_type());
					taste.setAdd_range(((query_detailtaste) query_details.get(i)
							.getDetailtastes().get(j)).getTaste_sub());
					listtastes.add(taste);
				}
			}
			bi_item.setListtastes(listtastes);
			arraylist.add(bi_item);
		}

		// Payments are read again into a local list that shadows the pays field.
		String getpos_pay = String.format(
				"select * from pos_v_pay where sheet_no = '%s' and softid ='%s'", list.get(ID),
				WelcomeActivity.SOFTID);
		List<pos_pay> pays = sql2.Get_Up_pos(getpos_pay);
		Double sum = (double) 0;// 订单总金额
		Double yishou = (double) 0;// 已收
		Double strzhaoling = (double) 0;// 找零
		// sum adds every payment, yishou adds "01" rows and the change is the negated "00" total:
		// "01" 100 and "00" -20 give sum 80, yishou 100 and change 20.
		for (int t = 0; t < pays.size(); t++) {
			sum += Double.valueOf(pays.get(t).getPay_amt());
			if (pays.get(t).getPay_type().equals("01")) {
				yishou += Double.valueOf(pays.get(t).getPay_amt());
			} else if (pays.get(t).getPay_type().equals("00")) {
				strzhaoling -= Double.valueOf(pays.get(t).getPay_amt());
			}
		}
		// Print type 3 while a refund is in progress, otherwise 2.
		int type=2;
		if (Parameter.isRefund) {
			type=3;
		}
		baoYing_Print = new Repast_BaoYing_Print(Repast_TradeQueryActivity.this,
				arraylist, sum,yishou+"","" + strzhaoling,type);
		// The sheet number is set after construction and before print is called.
		baoYing_Print.sheet_no = list.get(ID);
		baoYing_Print.print();

	}
	/**
	 * 全部退货
	 */
	public void ALL_Return() {
		try {
			// Must run first: it sets master, isbool and yingtuijine used below.
			tuihou_sql(list.get(ID));
			if (isbool) {
				Toast.makeText(this,
						getResources().getString(R.string.Unable_to_return_a_single), Toast.LENGTH_LONG)
						.show();
			} else {

				// The times are captured when the dialog is built, not when the cashier confirms;
				// startTime is passed to Savemaster2 as its second argument.
				final String stoptime = time.GetTime();
				final String datetime = time.Getdatetime();
				final String startTime = time.GetTimeoper2();
				new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.Whether_to_return))
						.setMessage(getResources().getString(R.string.Refundable_amount) + yingtuijine)
						.setCancelable(false)
						.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {

								List<Repast_Sale> salelist = new ArrayList<Repast_Sale>();
								db.beginTransaction();
								try {
									// Kept true through the reprint at the end so it prints as
									// type 3; reset on failure and after printing.
									Parameter.isRefund = true;
									// New type-31 master under the current sale number, with the
									// original pay amount negated by a "-" prefix and the original
									// sheet_no and vip_no carried over.
									pos_master master = save.Savemaster2(Repast_MainActivity.XiaoshouDAN,
											startTime, 31, stoptime, datetime, "-"
													+ Repast_TradeQueryActivity.this.master.getPay_amt(),
											Parameter.deal_no, Repast_TradeQueryActivity.this.master.getSheet_no(),
											Repast_TradeQueryActivity.this.master.getVip_no());
									sql2.SetPos_master(master);
									upsell.setMaster(master);// 往上传信息中添加master
									String str_Get_Pos_v_detail = String
											.format("select * from pos_v_detail where  softid='%s' and sheet_no = '%s'", WelcomeActivity.SOFTID,
													list.get(ID));
									details = sql2.Get_Up_detail(str_Get_Pos_v_detail);
									
									// Each detail's set-meal children are re-saved under the new
									// sheet number, then the detail itself with its quantity
									// prefixed by "-", so "2" becomes "-2".
									for (int i = 0; i < details.size(); i++) {
										String str_Get_pos_v_detailcs = String
												.format("select * from pos_v_detailcs where  softid='%s' and sheet_no = '%s' and sheet_sort = '%s'", WelcomeActivity.SOFTID,
														list.get(ID), details.get(i).getSheet_sort());
										detailcss = sql2.Get_pos_detailcs(str_Get_pos_v_detailcs);
										for (int t = 0; t < detailcss.size(); t++) {
											detailcss.get(t).setSheet_no(Repast_MainActivity.XiaoshouDAN);
											sql2.SetPos_detailcs(detailcss.get(t));
										}
										
										details.get(i).setSub_qty("-" + details.get(i).getSub_qty());
										details.get(i).setDetailcss(detailcss);
										details.get(i).setSheet_no(Repast_MainActivity.XiaoshouDAN);
										sql2.SetPos_detail(details.get(i));
									}
									upsell.setDetail(details);// 往上传信息中添加detail
									// Tastes for the whole original sheet are fetched in one
									// query, unlike the per-item display lookups.
									String str_Get_pos_v_detailtaste1 = String
											.format("select * from pos_v_detailtaste where  softid='%s' and sheet_no = '%s'", WelcomeActivity.SOFTID,
													list.get(ID));
									detailtastes = sql2
											.Get_pos_detailtaste(str_Get_pos_v_detailtaste1);
									for (int i = 0; i < detailtastes.size(); i++) {
										detailtastes.get(i).setSheet_no(Repast_MainActivity.XiaoshouDAN);
										sql2.SetPos_detailtaste(detailtastes.get(i));
									}
									upsell.setTastes(detailtastes);// 往上传信息中添加taste
									// Emptied so the upload carries only the single refund payment
									// built below.
									pays.removeAll(pays);
									// Refund payment of yingtuijine, reformatted to two decimals,
									// marked pay_type "00" and negated, so "80.00" is stored as
									// "-80.00".
									pos_pay pos_pay = save.Savepay(
											Repast_MainActivity.XiaoshouDAN, 1,
											time.GetTime(), yingtuijine);
									pos_pay.setPay_amt(df.format(Double.valueOf(pos_pay
											.getPay_amt())));
									pos_pay.setPay_type("00");
									pos_pay.setPay_amt("-" + pos_pay.getPay_amt());
									sql2.SetPos_pay(pos_pay);
									pays.add(pos_pay);
									upsell.setPay(pays);// 往上传信息中添加pos_pay
									// Only reached when every write succeeded; endTransaction in
									// finally then commits, otherwise it rolls back.
									db.setTransactionSuccessful();
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(Repast_TradeQueryActivity.this,
											getResources().getString(R.string.Written_to_the_database_failed), Toast.LENGTH_SHORT)
											.show();
									Parameter.isRefund = false;
									// Leaves before the original sheet is flagged, the upload and
									// the flow-number update.
									return;
								} finally {
									db.endTransaction();
								}
								// 把原单标记为已退货
								String xiugai = String.format(
										"update pos_master set ret_flag = 1 where sheet_no =  '%s'",
										master.getSheet_no());
								save.xiugai_master_ret_flag(xiugai);
								String xiugai1 = String.format(
										"update pos_master_bak set ret_flag = 1 where sheet_no =  '%s'",
										master.getSheet_no());
								save.xiugai_master_ret_flag(xiugai1);
								Log.i("商品退货",upsell.toString());
								// The upload is a one-element list of Repast_Sale wrapped in
								// updata with upInfo "sale".
								salelist.add(upsell);
								String json1 = gson.toJson(salelist);
								Log.i("json1", json1);
								updata.setUpdata(json1);
								updata.setSoftid(WelcomeActivity.SOFTID);
								updata.setUserID(WelcomeActivity.BRANCH_NO);
								updata.setUpInfo("sale");
								String json = gson.toJson(updata);
								ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
								NetworkInfo activeNetworkInfo = connectivityManager
										.getActiveNetworkInfo();
								// Without an active network only a toast is shown; the refund
								// stays in the local database.
								if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
									data = new UpData(Repast_MainActivity.XiaoshouDAN,
											Repast_TradeQueryActivity.this);
									data.Updata(json);
								} else {
									Toast.makeText(Repast_TradeQueryActivity.this,
											getResources().getString(R.string.No_network_the_upload_fails),
											Toast.LENGTH_SHORT).show();
								}
								// 把收银小票单号更新到数据库使其自增
								int i = Integer.parseInt(Repast_MainActivity.flow_id) + 1;
								// The next receipt number is flow_id plus one, so "17" is stored
								// as 18 for this branch, terminal and today's oper_date.
								String sql4 = String
										.format("update pos_t_sheetno set flow_id='%s' where branch_no= '%s' and jh_no = '%s' and  oper_date ='%s' and softid = '%s'",
												i, WelcomeActivity.BRANCH_NO,
												WelcomeActivity.jh, time.GetTimeoper2(), WelcomeActivity.SOFTID);
								save.gaibian_flow_id(sql4);
								// Reloads the list so the refund sheet appears; this also resets
								// ID to 0.
								initDATA();
								int refundIndex = list.indexOf(Repast_MainActivity.XiaoshouDAN);
								// -1 means the refund sheet is not listed, and 0 is already
								// selected by initDATA, so only a higher index needs selecting.
								if (refundIndex > 0) {
									onItemClick(listView_sheetnos, null, refundIndex, refundIndex);
								}
								// Reprints the selected sheet as type 3 because isRefund is still
								// true.
								GetArraylist();
								Parameter.isRefund = false;
								activity.Get_Xiaoshuodan();
							}
						}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				}).show();

			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the handle opened at field initialisation.
		db.close();
	}

	@Override
	public void authority_way(String AUT)
	{
		if (AUT.equals("A2")) {
			GetArraylist();
		}else if (AUT.equals("AD")) {
			ALL_Return();
		}
	}
}
