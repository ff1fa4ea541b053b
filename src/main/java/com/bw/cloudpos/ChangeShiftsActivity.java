/*
 * Runs the cashier shift-handover screen: it totals the open shift (deal_no) from the local SQLite
 * tables, shows the totals, and on confirm closes the shift, prints a handover slip and uploads
 * the shift record. onCreate calls getDATA, which fills the static totals from up.db; initDATA
 * then writes them into the views; and, when a network is available, an async recharge lookup ends
 * in shift_Handler, which adds its amounts to pay and cash. The handover button writes end_date
 * and, if printing is enabled, picks a printer path from MainActivity.PRINT; most paths read slip
 * text that getSamplePage builds into static fields, so it must run first. jump() then logs the
 * handover, adds a dealflow row and uploads deal and flow rows as JSON.
 */
package com.bw.cloudpos;

import a1088sdk.PrnDspA1088Activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.cloudpos.Bluetooth.BluetoothConnectHelper;
import com.bw.cloudpos.Bluetooth.PrefTool;
import com.bw.cloudpos.Bluetooth.ViewUtil;
import com.bw.cloudpos.L51BTDM_Bluetooth.PrintUtils;
import com.bw.cloudpos.common.CommonDialog;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Deal_UpData;
import com.bw.cloudpos.common.GetviprechargeData;
import com.bw.cloudpos.common.Parameter;
import com.bw.cloudpos.common.Save;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.ExcuteReader;
import com.bw.cloudpos.data.Pos_log;
import com.bw.cloudpos.data.getviprecharge;
import com.bw.cloudpos.data.pos_master;
import com.bw.cloudpos.data.sale1;
import com.bw.cloudpos.data.updata;
import com.bw.cloudpos.entitydata.bi_cls;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.dishes;
import com.bw.cloudpos.entitydata.dishes_collect;
import com.bw.cloudpos.entitydata.pos_deal;
import com.bw.cloudpos.entitydata.pos_dealflow;
import com.bw.weiyunpos.repast.R;
import com.dralero.mpsdk.bean.PrintDataObject;
import com.dralero.mpsdk.impl.CtFactory;
import com.dralero.mpsdk.inf.IPrintDev;
import com.google.gson.Gson;
import com.posin.device.Printer;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi") public class ChangeShiftsActivity extends PrnDspA1088Activity {

	/**
	 * Values a Bluetooth helper can put in the "type" extra; only BLUETOOTH_OPENED is checked, by
	 * printEnableReceiver.
	 */
	public static final String BLUETOOTH_CONNECTED = "bluetooth_connected";
	public static final String BLUETOOTH_OPENED = "bluetooth_open";
	public static final String BLUETOOTH_UNCONNECTED = "bluetooth_unconnected";
	public static final String FINISH_PRINT = "finish_print";
	/**
	 * Action that printEnableReceiver is registered for in onResume and unregistered from in
	 * onStop.
	 */
	public static final String printEnableReceiver_action = "com.urovo.printEnableReceiver_action";

	//是否打印交班小票
	private static boolean isdayin;
	/**
	 * Machine number taken from the intent; it filters the pos_deal lookup in initDATA and is
	 * printed on the slip.
	 */
	private static String jh;
	/**
	 * Set once in getDATA; the same value is written as pos_deal.end_date and printed as both the
	 * end time and the print time.
	 */
	private static String stoptime; // 当班的结束时间
	private static String print_head;
	private static String print_foot;
	private static String print_head_zhongqi;
	private static String print_foot_zhongqi;
	/**
	 * Slip lines as PrintDataObject for Lakala_print; null until getSamplePage first runs, then
	 * replaced with a new list on every build.
	 */
	private static List<PrintDataObject> List = null;
	/**
	 * Count of sheet_type 11 or 31 sheets in this shift, from getDATA.
	 */
	private static int num = 0; // 开单总数
	/**
	 * At least one integer digit and exactly two decimals, e.g. 3.5 becomes "3.50" and 0 becomes
	 * "0.00".
	 */
	private static DecimalFormat df = new DecimalFormat("#0.00");// 格式化小数

	/**
	 * Formatted pay captured in initDATA, before any recharge is added; jump() stores this value
	 * as both pay_amt and up_amt of the dealflow row.
	 */
	private static String fs; // 交班小票金额
	/**
	 * up.db holds the sale, payment, deal, dealflow and log tables read and written here through
	 * Sql2; both databases are opened when the class loads.
	 */
	public static SQLiteDatabase db1 = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "up.db", null);
	private static sql Sql2 = new sql(db1);
	/**
	 * down.db supplies bi_item and bi_cls names for the dish summary through Sql1.
	 */
	public static SQLiteDatabase db = SQLiteDatabase
					.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);
	private static sql Sql1 = new sql(db);
	/**
	 * Dish summary mode for the slip: 0 none, 1 per item, 2 per class; Repast sets it.
	 */
	private static int FOODPRINT = 0;
	private IPrintDev printDev = null;
	/**
	 * Sum of pay_amt over non-21 sheets, later raised by recharge plus gift amounts in
	 * shift_Handler.
	 */
	private static double pay = 0.00; // 实销金额
	/**
	 * Sum of pay_way 100 payments (cash per the comment in getDATA), later raised by the recharge
	 * amount.
	 */
	private static double cash = 0.00; // 应交金额

	private Switch switchAdd;

	// 会员卡，银行卡，支付宝，微信，拉卡拉
	private static double vip_card;
	private static double bank_card;
	private static double Alipay;
	private static double weixinpay;
	private static double lakalapay;

	private TextView text_alipay;
	private TextView text_weixin;
	private TextView text_vip;
	private TextView text_bank;
	private TextView text_mdje;
	private TextView TextCustompay;
	/**
	 * Sum of payments whose pay_way starts with 8.
	 */
	private static double custompay;
	private Button butdangban_jiaoban;
	private Button butdangban_quxiao;

	/**
	 * Static because the static getSamplePage reads their text to decide whether to print the
	 * recharge lines.
	 */
	private static TextView textdangban_chongzhije;
	private static TextView textdangban_zengsongje;
	private TextView textdangban_dangbanhao;
	private TextView textdangban_shouyingyuan;
	private TextView textdangban_jihao;
	private TextView textdangban_starttime;
	private TextView textdangban_stoptime;
	private TextView textdangban_kaidanzhangshu;
	private TextView textdangban_shixiaojine;
	private TextView textdangban_yingjiaojine;
	private TextView textdangban_dayingtime; // 打印时间

	private String dangbantime; // 当班的开始时间
	private Time time2 = new Time();

	private Gson gson = new Gson();
	private Time time = new Time();
	private String id = WelcomeActivity.SOFTID;
	/**
	 * Sum of payments with pay_type '02', whatever their pay_way.
	 */
	private static double giveje; // 免单金额
	private Save save = new Save();
	private List<pos_master> list = new ArrayList<pos_master>();
	// 挂单的单据号
	private List<String> list1 = new ArrayList<>();
	private static String deal_no;
	/**
	 * Plain text lines of the slip; cleared and refilled by getSamplePage, and read by the
	 * Bluetooth, 2 and 5 printer paths.
	 */
	private static List<String> StrList = new ArrayList<>();

	/**
	 * Open deal row loaded in initDATA; only its start date is used, on screen and on the slip.
	 */
	private static pos_deal deal = new pos_deal();

	private String time3;
	private boolean judge_network = false;

	/**
	 * Order matters: getDATA fills the statics, initUI binds the views, and initDATA needs both.
	 * The recharge lookup is started last so its handler finds the views bound. Repast resets
	 * FOODPRINT, which is static and would otherwise keep the previous screen's choice.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changeshifts);
		getDATA();
		initUI();
		initDATA();
		LoadData();
		Judge_NetWork();
		Repast();
	}

	// 判断是否有网络
	public void Judge_NetWork() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
						Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, so null is tested before
		// isAvailable.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		if (networkInfo == null || !networkInfo.isAvailable()) {
			// 当前网络不可用
			Toast.makeText(ChangeShiftsActivity.this, "当前没有网络，无法获取会员充值金额", Toast.LENGTH_SHORT).show();
		} else {
			// 有网络，去获取充值信息
			CommonDialog.showProgressDialog(this, "正在获取会员充值金额。。。");
			// 获取充值金额
			getviprecharge();

		}
	}

	// 获取会员充值金额的接口回调
	public Handler shift_Handler = new Handler() {
		// Every message hides the progress dialog first. what 1 carries an ExcuteReader JSON
		// string; what 3 carries text shown as a toast.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CommonDialog.hideProgressDialog();
			switch (msg.what) {
				case 1:
					Log.i("TAG", msg.obj.toString());
					ExcuteReader result = gson.fromJson(msg.obj.toString(),
									ExcuteReader.class);
					if (result.isbResult()) {
						// 拿到充值金额和赠送金额
						String vipje = result.getoResult();
						// This local shadows the static giveje, so the free-order total is not
						// touched here.
						String giveje = result.getErrMsg();
						// 格式化
						try {
							vipje = df.format(Double.valueOf(vipje));
						} catch (Exception e) {
							vipje = "0.00";
							e.printStackTrace();
						}
						try {
							giveje = df.format(Double.valueOf(giveje));
						} catch (Exception e) {
							giveje = "0.00";
							e.printStackTrace();
						}
						textdangban_chongzhije.setText(vipje);
						textdangban_zengsongje.setText(giveje);
						// 更新交班小票中充值金额和赠送金额
						pay = pay + Double.valueOf(vipje)
										+ Double.valueOf(giveje);
						cash = cash + Double.valueOf(vipje);

						// Any IsNotPrintDealAmt other than "0" masks both totals with "*", as
						// initDATA and getSamplePage do.
						if ("0".equals(down_parameter.IsNotPrintDealAmt)) {
							textdangban_shixiaojine.setText(df.format(pay));
							textdangban_yingjiaojine.setText(df.format(cash));
						} else {
							textdangban_shixiaojine.setText("*");
							textdangban_yingjiaojine.setText("*");
						}
					} else {
						Toast.makeText(ChangeShiftsActivity.this,
										result.getErrMsg(), Toast.LENGTH_LONG).show();
					}
					break;
				case 3:
					Toast.makeText(ChangeShiftsActivity.this,
									msg.obj.toString(), Toast.LENGTH_LONG).show();
					break;
			}
		}
	};

	/**
	 * Reads the shift keys from the intent and computes every total with one query per sheet per
	 * payment kind. Each total is reset to 0.00 first, because the static fields outlive earlier
	 * instances.
	 */
	public void getDATA() {
		isdayin = true;
		deal_no = getIntent().getStringExtra("deal_no");
		time3 = getIntent().getStringExtra("time3");
		jh = getIntent().getStringExtra("jh");
		dangbantime = getIntent().getStringExtra("dangbantime");
		stoptime = time.GetTime_1();
		// 获取开单个数
		String strsql = String
						.format("select count(1) as total from  pos_v_master where softid='%s' and deal_no='%s' and (sheet_type = '11' or sheet_type = '31')",
										sqlText(WelcomeActivity.SOFTID), sqlText(deal_no));
		// Counts only sheet_type 11 and 31 sheets of this shift.
		num = save.changshifts(strsql);

		// 获取实销金额
		String strsql1 = String
						.format("select * from pos_v_master where softid = '%s'and deal_no = '%s'",
										sqlText(WelcomeActivity.SOFTID), sqlText(deal_no));
		list = save.Getchange_pay_amt(strsql1);
		pay = 0.00;
		for (int i = 0; i < list.size(); i++) {
			pos_master master = list.get(i);
			// Example: sheets of type 11 paying 50 and 20 plus a type 21 sheet paying 30 give pay
			// = 70.00.
			int sheet_type = Integer.valueOf(master.getSheet_type());
			if (sheet_type != 21) {
				pay = pay + Double.valueOf(master.getPay_amt());
			}
		}
		// 获取应交金额（现金）
		List<String> listsheet = save.Get_sheet(strsql1);

		// 一开始现金就为零
		cash = 0.00;
		for (int i = 0; i < listsheet.size(); i++) {
			String strsql_pay = String
							.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
											sqlText(WelcomeActivity.SOFTID), sqlText(listsheet.get(i)),
											100);
			List<String> cash_pays = Sql2.Get_pay_amt(strsql_pay);
			Log.i("TAG", cash_pays.toString());
			double cash_pay = 0.00;
			for (int j = 0; j < cash_pays.size(); j++) {
				cash_pay = cash_pay + Double.valueOf(cash_pays.get(j));
			}
			cash = cash + cash_pay;
		}

		// 获取会员卡金额（不含退货单）
		vip_card = 0.00;
		// Unlike the other payment totals, this skips sheets whose ret_flag is "1".
		for (int i = 0; i < listsheet.size(); i++) {
			String GetMaster = String
							.format("select * from pos_v_master where sheet_no= '%s' and softid='%s'",
											sqlText(listsheet.get(i)), sqlText(WelcomeActivity.SOFTID));
			pos_master master = Sql2.Get_Up_master(GetMaster);
			String ret_flag = master.getRet_flag();
			if (!ret_flag.equals("1")) {
				String strsql_pay = String
								.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
												sqlText(WelcomeActivity.SOFTID), sqlText(listsheet.get(i)),
												200);
				List<String> cash_pays = Sql2.Get_pay_amt(strsql_pay);
				double cash_pay = 0.00;
				for (int j = 0; j < cash_pays.size(); j++) {
					cash_pay = cash_pay + Double.valueOf(cash_pays.get(j));
				}
				vip_card = vip_card + cash_pay;
			}
		}

		// 获取银行卡金额

		bank_card = 0.00;
		for (int i = 0; i < listsheet.size(); i++) {
			String strsql_pay = String
							.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
											sqlText(WelcomeActivity.SOFTID), sqlText(listsheet.get(i)),
											300);
			List<String> cash_pays = Sql2.Get_pay_amt(strsql_pay);
			double cash_pay = 0.00;
			for (int j = 0; j < cash_pays.size(); j++) {
				cash_pay = cash_pay + Double.valueOf(cash_pays.get(j));
			}
			bank_card = bank_card + cash_pay;
		}

		// 支付宝金额

		Alipay = 0.00;
		for (int i = 0; i < listsheet.size(); i++) {
			String strsql_pay = String
							.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
											sqlText(WelcomeActivity.SOFTID), sqlText(listsheet.get(i)),
											400);
			List<String> cash_pays = Sql2.Get_pay_amt(strsql_pay);
			double cash_pay = 0.00;
			for (int j = 0; j < cash_pays.size(); j++) {
				cash_pay = cash_pay + Double.valueOf(cash_pays.get(j));
			}
			Alipay = Alipay + cash_pay;
		}

		// 微信金额

		weixinpay = 0.00;
		for (int i = 0; i < listsheet.size(); i++) {
			String strsql_pay = String
							.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
											sqlText(WelcomeActivity.SOFTID), sqlText(listsheet.get(i)),
											500);
			List<String> cash_pays = Sql2.Get_pay_amt(strsql_pay);
			double cash_pay = 0.00;
			for (int j = 0; j < cash_pays.size(); j++) {
				cash_pay = cash_pay + Double.valueOf(cash_pays.get(j));
			}
			weixinpay = weixinpay + cash_pay;
		}

		// 拉卡拉

		lakalapay = 0.00;
		for (int i = 0; i < listsheet.size(); i++) {
			String strsql_pay = String.format("select pay_amt from pos_v_pay " +
							"where softid='%s' and sheet_no='%s' and pay_way='%s' ",
							sqlText(WelcomeActivity.SOFTID), sqlText(listsheet.get(i)),
							601);
			List<String> cash_pays = Sql2.Get_pay_amt(strsql_pay);
			double cash_pay = 0.00;
			for (int j = 0; j < cash_pays.size(); j++) {
				cash_pay = cash_pay + Double.valueOf(cash_pays.get(j));
			}
			lakalapay = lakalapay + cash_pay;
		}

		// 免单金额

		giveje = 0.00;
		for (int i = 0; i < listsheet.size(); i++) {
			// Selects by pay_type rather than pay_way, so it counts free-order payments of any
			// pay_way.
			String strsql_pay = String
							.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_type='%s'",
											sqlText(WelcomeActivity.SOFTID), sqlText(listsheet.get(i)), "02");
			List<String> cash_pays = Sql2.Get_pay_amt(strsql_pay);
			double cash_pay = 0.00;
			for (int j = 0; j < cash_pays.size(); j++) {
				cash_pay = cash_pay + Double.valueOf(cash_pays.get(j));
			}
			giveje = giveje + cash_pay;
		}

		// 第三方支付金额

		custompay = 0.00;
		for (int i = 0; i < listsheet.size(); i++) {
			// LIKE '8%' matches any pay_way beginning with 8, e.g. 801 or 8.
			String strsql_pay = String
							.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way like '%s'",
											sqlText(WelcomeActivity.SOFTID), sqlText(listsheet.get(i)), "8%");
			List<String> cash_pays = Sql2.Get_pay_amt(strsql_pay);
			double cash_pay = 0.00;
			for (int j = 0; j < cash_pays.size(); j++) {
				cash_pay = cash_pay + Double.valueOf(cash_pays.get(j));
			}
			custompay = custompay + cash_pay;
		}
		Log.i("custompay", custompay + "");

	}

	public void LoadData() {
		// Number of slip copies, default 1; the printer loops repeat this many times.
		SharedPreferences mPreferences = getSharedPreferences("SHEZHI", MODE_PRIVATE);
		Intfenshu = mPreferences.getInt("Intfenshu", 1);
	}

	public BluetoothConnectHelper mConnectService;
	private int Intfenshu;

	private void initDATA() {
		// Loads the operator's open deal for this machine and branch; only its start date is used
		// below.
		String strsql = String
						.format("select  *  from pos_deal where softid ='%s' and jh_no = '%s' and branch_no = '%s' and oper_id='%s' and (end_date='' or end_date = null)",
										sqlText(WelcomeActivity.SOFTID), sqlText(jh),
										WelcomeActivity.BRANCH_NO,
										sqlText(WelcomeActivity.Oper_id));

		deal = save.getpos_deal(strsql);

		// 当班号
		textdangban_dangbanhao.setText(deal_no);
		textdangban_shouyingyuan.setText(WelcomeActivity.Oper_id);
		textdangban_jihao.setText(jh);
		textdangban_starttime.setText(deal.getStart_date());// 起始时间
		textdangban_stoptime.setText(stoptime);
		textdangban_dayingtime.setText(stoptime);// 打印时间
		textdangban_kaidanzhangshu.setText(num + "");
		// fs is fixed here, so later recharge additions appear on screen and on the slip but not
		// in fs.
		fs = df.format(pay);
		// 格式化小数

		if ("0".equals(down_parameter.IsNotPrintDealAmt)) {
			textdangban_shixiaojine.setText(fs);// 实销额
			textdangban_yingjiaojine.setText(df.format(cash));// 应交金额
		} else {
			textdangban_shixiaojine.setText("*");// 实销额
			textdangban_yingjiaojine.setText("*");// 应交金额
		}

		// 给其他支付额赋值

		text_vip.setText(vip_card + "");
		text_bank.setText(bank_card + "");
		text_weixin.setText(weixinpay + "");
		text_alipay.setText(Alipay + "");
		text_mdje.setText(giveje + "");
		TextCustompay.setText(custompay + "");

	}

	@SuppressLint("NewApi") private void initUI() {
		TextCustompay = (TextView) this.findViewById(R.id.TextCustompay);
		textdangban_chongzhije = (TextView) this
						.findViewById(R.id.textdangban_chongzhije);
		textdangban_zengsongje = (TextView) this
						.findViewById(R.id.textdangban_zengsongje);
		text_vip = (TextView) this.findViewById(R.id.text_vip);
		text_bank = (TextView) this.findViewById(R.id.text_bank);
		text_weixin = (TextView) this.findViewById(R.id.text_weixin);
		text_alipay = (TextView) this.findViewById(R.id.text_alipay);
		text_mdje = (TextView) this.findViewById(R.id.text_mdje);
		textdangban_dangbanhao = (TextView) this
						.findViewById(R.id.textdangban_dangbanhao);

		textdangban_shouyingyuan = (TextView) this
						.findViewById(R.id.textdangban_shouyingyuan);
		textdangban_jihao = (TextView) this
						.findViewById(R.id.textdangban_jihao);
		textdangban_starttime = (TextView) this
						.findViewById(R.id.textdangban_starttime);
		// 开始时间
		textdangban_stoptime = (TextView) this
						.findViewById(R.id.textdangban_stoptime);
		// 结束时间
		textdangban_kaidanzhangshu = (TextView) this
						.findViewById(R.id.textdangban_kaidanzhangshu);
		// 开单张数
		textdangban_shixiaojine = (TextView) this
						.findViewById(R.id.textdangban_shixiaojine);
		// 实销金额
		textdangban_yingjiaojine = (TextView) this
						.findViewById(R.id.textdangban_yingjiaojine);
		// 应交金额
		textdangban_dayingtime = (TextView) this
						.findViewById(R.id.textdangban_dayingtime);
		// 打印时间
		butdangban_jiaoban = (Button) this
						.findViewById(R.id.butdangban_jiaoban);

		// Refuses to close the shift when posInFetchNoExit is "1" and held sheets exist. Otherwise
		// it writes end_date and clears both isdangban flags before any printing, so the shift
		// stays closed whatever the printer does.
		butdangban_jiaoban.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// 判断数据库中是否存在挂单
				list1 = save.GetSheet_no();
				if ("1".equals(down_parameter.posInFetchNoExit)
								&& list1.size() > 0) {
					Toast.makeText(ChangeShiftsActivity.this, "当前还有挂单，请先结算或删除", Toast.LENGTH_SHORT).show();
				} else {
					// 改变数据库状态 结束时间
					String strsql = String
									.format("update pos_deal set end_date = '%s' where softid = '%s' and deal_no = '%s'",
													sqlText(stoptime), sqlText(WelcomeActivity.SOFTID),
													sqlText(deal_no));
					save.Setchange_stoptime(strsql);
					MainActivity.isdangban = false;
					Parameter.isdangban = false;

					if (isdayin) {
						// 按打印机类型打印交班小票
						if (MainActivity.PRINT == 1) {
							jump();
						}
						if (MainActivity.PRINT == 4) {

							// printSamplePage builds the page itself, so getSamplePage is not
							// called here.
							printSamplePage();
							jump();
						}
						if (MainActivity.PRINT == 3) {

							getSamplePage();

							// Bluetooth printing is asynchronous: starttooth either prints at once
							// or waits for the printEnableReceiver broadcast.
							starttooth();
						}
						if (MainActivity.PRINT == 2) {
							getSamplePage();
							for (int i = 0; i < Intfenshu; i++) {
								print_zhongqi();
							}
							jump();
						}
						if (MainActivity.PRINT == 5) {
							getSamplePage();
							for (int i = 0; i < Intfenshu; i++) {
								printStart();

							}
							jump();
						}
						if (MainActivity.PRINT == 6) {
							getSamplePage();
							for (int i = 0; i < Intfenshu; i++) {
								Lakala_print();

							}
							jump();
						}
						if (MainActivity.PRINT == 7) {
							// Bluetooth2 rebuilds the page for every copy, so getSamplePage is not
							// called first.
							for (int i = 0; i < Intfenshu; i++) {
								Bluetooth2();
							}
							jump();
						}
					} else {
						jump();
					}

				}
			}
		});
		butdangban_quxiao = (Button) this
						.findViewById(R.id.butdangban_quxiao);
		butdangban_quxiao.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
		switchAdd = (Switch) this.findViewById(R.id.swadd);
		// Starts checked to match isdayin = true set in getDATA.
		switchAdd.setChecked(true);

		switchAdd.setOnCheckedChangeListener(
						new CompoundButton.OnCheckedChangeListener() {
							@Override public void onCheckedChanged(
											CompoundButton buttonView, boolean isChecked) {
								ChangeShiftsActivity.isdayin = isChecked;
							}
						});
	}

	void printSamplePage() {

		// Writes every byte chunk to the Printer output stream once per copy. ready() is checked
		// before and after writing, and the printer is closed in finally even when a Throwable is
		// caught.
		List<byte[]> bytes = getSamplePage();

		// 通过Printer.newInstance()创建打印对象
		Printer prt = null;
		try {
			prt = Printer.newInstance();
			if (prt.ready()) {
				for (int j = 0; j < Intfenshu; j++) {
					// 获取输出流，使用write进行打印
					for (int i = 0; i < bytes.size(); i++) {
						prt.getOutputStream().write(bytes.get(i));
					}
				}
				// 打印后检测是否准备好
				if (prt.ready()) {

					Toast.makeText(this, "打印机完成", Toast.LENGTH_SHORT).show();
				} else {
					showMsg("错误", "打印机未准备就绪!", false);
				}
			} else {
				showMsg("错误", "打印机未准备就绪!", false);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			// 打印完成后，必须关闭，释放资源
			if (prt != null) {
				prt.close();
			}
		}

	}

	/**
	 * Builds the slip in three parallel forms in the same order: raw bytes (returned),
	 * PrintDataObject entries in List, and plain strings in StrList. The heads and feet are set as
	 * side effects. The byte form opens with the init command and ends with the cut command; text
	 * is encoded as gb2312, while dashed lines use the default charset.
	 */
	public static List<byte[]> getSamplePage() {
		print_head = "";
		print_foot = "";
		print_head_zhongqi = "";
		print_foot_zhongqi = "";
		// removeAll of the list itself empties StrList, so repeated builds don't accumulate lines.
		StrList.removeAll(StrList);
		List = new ArrayList<>();
		List<byte[]> list = new ArrayList<byte[]>();
		Date d = new Date();
		String currentDate = d.toLocaleString();

		list.add(new byte[] {0x1b, '@' }); // 初始化打印机

		try {
			list.add("                收银员交班                                       \n".getBytes("gb2312"));

			List.add(new PrintDataObject("收银员交班", "24", "", "center"));

			print_head = "收银员交班\n";
			print_head_zhongqi = "收银员交班\r\n";

			list.add((" 当班号：" + deal_no + "\n").getBytes("gb2312"));
			List.add(new PrintDataObject(" 当班号：" + deal_no));
			StrList.add(" 当班号：" + deal_no);
			list.add((" 收银员 ：" + WelcomeActivity.Oper_id + "            机号:" + jh + "\n").getBytes("gb2312"));
			List.add(new PrintDataObject(" 收银员：" + WelcomeActivity.Oper_id));
			List.add(new PrintDataObject(" 　机号：" + jh));
			StrList.add(" 收银员：" + WelcomeActivity.Oper_id);
			StrList.add(" 　机号：" + jh);
			list.add("------------------------------------------------\n".getBytes());
			StrList.add("---------------------------");
			List.add(new PrintDataObject("---------------------------"));

			list.add(("当班时间从：" + deal.getStart_date() + "\n").getBytes("gb2312"));
			List.add(new PrintDataObject("当班时间从：" + deal.getStart_date()));
			StrList.add("当班时间从：" + deal.getStart_date());

			list.add(("　　　　至：" + stoptime + "\n").getBytes("gb2312"));
			List.add(new PrintDataObject("　　　　至：" + stoptime));
			StrList.add("　　　　至：" + stoptime);

			list.add("------------------------------------------------\n".getBytes());
			List.add(new PrintDataObject("---------------------------"));
			StrList.add("---------------------------");

			list.add(("开单张数：" + num + "\n").getBytes("gb2312"));
			List.add(new PrintDataObject("开单张数：" + num));
			StrList.add("开单张数：" + num);
			// Same masking rule as the screen: amounts are printed only when IsNotPrintDealAmt is
			// "0".
			if ("0".equals(down_parameter.IsNotPrintDealAmt)) {
				list.add(("实销金额：" + df.format(pay) + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("实销金额：" + df.format(pay)));
				StrList.add("实销金额：" + df.format(pay));

				list.add(("应交金额：" + df.format(cash) + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("应交金额：" + df.format(cash)));
				StrList.add("应交金额：" + df.format(cash));
			} else {
				list.add("实销金额：*\n".getBytes("gb2312"));
				List.add(new PrintDataObject("实销金额：*"));
				StrList.add("实销金额：*");

				list.add("应交金额：*\n".getBytes("gb2312"));
				List.add(new PrintDataObject("应交金额：*"));
				StrList.add("应交金额：*");
			}

			// Each optional payment line is printed only when its total is above zero.
			if (giveje > 0) {

				list.add(("免单金额：" + df.format(giveje) + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("免单金额：" + df.format(giveje)));
				StrList.add("免单金额：" + df.format(giveje));

			}

			// 打印其他支付金额
			if (vip_card > 0) {
				list.add(("会员卡金额：" + df.format(vip_card) + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("会员卡金额：" + df.format(vip_card)));
				StrList.add("会员卡金额：" + df.format(vip_card));
			}

			if (bank_card > 0) {
				list.add(("银行卡金额：" + df.format(bank_card) + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("银行卡金额：" + df.format(bank_card)));
				StrList.add("银行卡金额：" + df.format(bank_card));
			}

			if (custompay > 0) {
				list.add(("第三方支付金额：" + df.format(custompay) + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("第三方支付金额：" + df.format(custompay)));
				StrList.add("第三方支付金额：" + df.format(custompay));
			}

			if (Alipay > 0) {
				list.add(("支付宝金额：" + df.format(Alipay) + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("支付宝金额：" + df.format(Alipay)));
				StrList.add("支付宝金额：" + df.format(Alipay));
			}

			if (weixinpay > 0) {
				list.add(("微信金额：" + df.format(weixinpay) + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("微信金额：" + df.format(weixinpay)));
				StrList.add("微信金额：" + df.format(weixinpay));
			}

			if (lakalapay > 0) {
				list.add(("拉卡拉金额：" + df.format(lakalapay) + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("拉卡拉金额：" + df.format(lakalapay)));
				StrList.add("拉卡拉金额：" + df.format(lakalapay));
			}

			// Uses the text shift_Handler placed in the view, so the recharge and gift lines
			// appear only when the displayed recharge is above zero.
			if (Double.valueOf(textdangban_chongzhije.getText().toString()) > 0) {

				list.add(("会员充值金额：" + textdangban_chongzhije.getText().toString()
												+ "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("会员充值金额：" + textdangban_chongzhije
								.getText().toString()));
				StrList.add("会员充值金额：" + textdangban_chongzhije.getText()
								.toString());

				list.add(("赠送金额：" + textdangban_zengsongje.getText().toString()
												+ "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("赠送金额：" + textdangban_zengsongje
								.getText().toString()));
				StrList.add("赠送金额：" + textdangban_zengsongje.getText()
								.toString());
			}

			list.add("------------------------------------------------\n".getBytes());
			StrList.add("---------------------------");
			List.add(new PrintDataObject("---------------------------"));

			list.add("收银员签字：              财务签字：\n".getBytes("gb2312"));
			StrList.add("收银员签字:\n");
			StrList.add("　财务签字:\n");
			List.add(new PrintDataObject("收银员签字:"));
			List.add(new PrintDataObject("　财务签字:"));

			// The local shadows the instance field; the print time printed is stoptime.
			String dangbantime = stoptime;
			list.add(("打印时间：" + dangbantime + "\n").getBytes("gb2312"));
			StrList.add("打印时间：" + dangbantime);
			List.add(new PrintDataObject("打印时间：" + dangbantime));
			list.add("------------------------------------------------\n".getBytes());
			StrList.add("---------------------------");
			List.add(new PrintDataObject("---------------------------"));
			if (FOODPRINT == 1) {

				// The name column is 16 display columns wide via vd; the headings pad to 6
				// characters while data rows pad to 8.
				String str = vd("菜品名称", 16) + flushRight(' ', 6, "数量")
								+ flushRight(' ', 6, "金额");

				list.add((str + "\n").getBytes("gb2312"));
				StrList.add(str);
				List.add(new PrintDataObject(str));

				// Totals sold quantity and real amount per item for this shift's deal_no, then
				// names each row from bi_item in down.db.
				String Strsqlfoodname = String
								.format("select sum(c.real_amt) as pay_amt,item_id,sum(c.sub_qty)as sub_qty " +
												"from pos_v_master a,pos_v_detail c " +
												"where a.softid=c.softid " +
												"and a.sheet_no=c.sheet_no and a.softid='%s' and deal_no='%s' group by c.item_id", sqlText(WelcomeActivity.SOFTID),
												sqlText(deal_no));

				// Each grouped row gets its name from bi_item in down.db, matched by item_id and
				// softid.
				List<dishes> dishess = Sql2.Get_dishes(Strsqlfoodname);
				for (int i = 0; i < dishess.size(); i++) {
					String Strbi_item = String
									.format("select * from bi_item where item_id = '%s' and softid= '%s'",
													sqlText(dishess.get(i).getItem_id()),
													sqlText(WelcomeActivity.SOFTID));
					bi_item item = Sql1.getBi_item1(Strbi_item);
					dishess.get(i).setItem_name(item.getItem_name());

					// Example: name "鱼" (2 columns), quantity "2" and amount "30.00" give "鱼" plus
					// 14 spaces, then "       2" and "   30.00".
					str = vd(dishess.get(i).getItem_name(), 16)
									+ flushRight(' ', 8, dishess.get(i).getSub_qty())
									+ flushRight(' ', 8, dishess.get(i).getPay_amt());
					list.add((str + "\n").getBytes("gb2312"));
					StrList.add(str);
					List.add(new PrintDataObject(str));
				}

			}

			else if (FOODPRINT == 2) {

				String str = vd("菜品类型", 16) + flushRight(' ', 6, "数量")
								+ flushRight(' ', 6, "金额");

				list.add((str + "\n").getBytes("gb2312"));
				StrList.add(str);
				List.add(new PrintDataObject(str));
				String Strsqlfoodtype = String
								.format("select distinct sum(c.real_amt) as pay_amt,cls_no,sum(c.sub_qty)as sub_qty " +
												"from pos_v_master a,pos_v_detail c  where   a.softid=c.softid " +
												"and a.sheet_no=c.sheet_no  and a.softid='%s' and deal_no='%s' group by c.cls_no",
												sqlText(WelcomeActivity.SOFTID), sqlText(deal_no));

				// Same layout as mode 1, grouped by cls_no, with names from bi_cls.
				List<dishes_collect> dishes_collect = Sql2
								.Get_dishes_collect(Strsqlfoodtype);
				for (int i = 0; i < dishes_collect.size(); i++) {
					String Strbi_item = String
									.format("select * from  bi_cls where softid='%s' and cls_no='%s'",
													sqlText(WelcomeActivity.SOFTID),
													sqlText(dishes_collect.get(i).getCls_no()));

					bi_cls cls = Sql1.Get_cls_no_all(Strbi_item);
					dishes_collect.get(i).setCls_name(cls.getCls_name());

					str = vd(dishes_collect.get(i).getCls_name(), 16)
									+ flushRight(' ', 8, dishes_collect.get(i).getSub_qty())
									+ flushRight(' ', 8, dishes_collect.get(i).getPay_amt());
					list.add((str + "\n").getBytes("gb2312"));
					StrList.add(str);
					List.add(new PrintDataObject(str));
				}

			}

			// Feeds paper before the cut in the byte form; print_foot gets the equivalent blank
			// lines for the text printer paths, while print_foot_zhongqi stays empty.
			list.add("\n\n\n\n\n".getBytes());
			print_foot += "\n\n\n";

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 切纸
		byte CMD_CUT[] = new byte[] {0x1D, 0x56, 0 };

		list.add(CMD_CUT);

		return list;
	}

	private void showError(String msg) {

		showMsg("错误", msg, true);
	}

	private boolean mTerminated = false;

	/**
	 * Records closeActivity in mTerminated; the listener built here finishes the activity on click
	 * only when that flag is true.
	 */
	private void showMsg(String title, String msg, boolean closeActivity) {
		mTerminated = closeActivity;
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mTerminated) {
					finish();
				}
			}
		};

	}

	/**
	 * finish() does not return early, so the logging and upload below still run.
	 * MainActivity.deal_no and Parameter.deal_no are cleared, while this class's static deal_no is
	 * still used afterwards.
	 */
	public void jump() {
		Intent mainIntent = new Intent(ChangeShiftsActivity.this,
						WelcomeActivity.class);
		startActivity(mainIntent);
		finish();
		MainActivity.deal_no = "";
		Parameter.deal_no = "";

		Pos_log log = new Pos_log();
		log.setSoftid(WelcomeActivity.SOFTID);
		// IntLog is post-incremented, so each handover log takes the current value and advances
		// the counter.
		log.setFlow_id(WelcomeActivity.IntLog++);
		log.setOper_date(time2.GetTimeoper4());// 加上日期
		log.setJh_no(WelcomeActivity.jh);
		log.setOther_flag("Android");
		log.setOper_id(WelcomeActivity.Oper_id); // 收银员
		log.setPower_id("");
		log.setOper_type("31");
		log.setSheet_no("");
		log.setItem_id("");
		log.setOper_txt("交班成功");
		Sql2.SetPos_Log(log);

		// Inserted before pos_dealflow is read back below, so the upload includes this row.
		pos_dealflow flow = new pos_dealflow();
		flow.setDeal_no(deal_no);
		flow.setDeal_type("02");
		flow.setPay_amt(fs);
		flow.setPay_way("100");
		flow.setSoftid(WelcomeActivity.SOFTID);
		flow.setUp_amt(fs);
		Sql2.SetPos_Dealflow(flow);
		// 退出时跳动后的动画
		overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
		String strsql2 = String
						.format("select * from pos_deal where deal_no = '%s' and softid= '%s'",
										sqlText(deal_no), sqlText(WelcomeActivity.SOFTID));
		// Needs at least one pos_deal row for deal_no in up.db, since get(0) is called on the
		// result.
		List<pos_deal> pos_deal = Sql2.Get_pos_deal(strsql2);
		String strsql3 = String
						.format("select * from pos_dealflow where deal_no = '%s' and softid= '%s'",
										sqlText(deal_no), sqlText(WelcomeActivity.SOFTID));
		List<pos_dealflow> listdeal = Sql2.Get_pos_dealflow(strsql3);
		sale1 sale1 = new sale1();
		pos_deal.get(0).setAppr_date(null);
		pos_deal.get(0).setAppr_flag(null);
		sale1.setDeals(pos_deal);
		sale1.setFlows(listdeal);
		updata updata = new updata();
		// The deal and flow rows are wrapped in sale1, serialized, and nested as a JSON string
		// inside an updata envelope with UpInfo "Deal".
		String data = gson.toJson(sale1);
		updata.setUpdata(data);
		updata.setSoftid(WelcomeActivity.SOFTID);
		updata.setUserID(WelcomeActivity.Oper_id);
		updata.setUpInfo("Deal");
		String data1 = gson.toJson(updata);
		Deal_UpData data1up = new Deal_UpData(this, deal_no
		);
		Log.i("====------======", data1);
		data1up.Updata(data1);
	}

	/**
	 * Continues the Bluetooth path after starttooth has enabled the adapter; other type values
	 * only dismiss the progress dialog.
	 */
	private BroadcastReceiver printEnableReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ViewUtil.dismissProgress();
			if (intent.getStringExtra("type").equals(BLUETOOTH_OPENED)) {
				Toast.makeText(ChangeShiftsActivity.this, "蓝牙已打开！", Toast.LENGTH_SHORT).show();
				print();
			}

		}
	};

	@Override protected void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter(printEnableReceiver_action);
		// Paired with the unregister in onStop, so the receiver is live only while the screen is
		// started.
		registerReceiver(printEnableReceiver, intentFilter);
		ViewUtil.dismissProgress();
	}

	@Override protected void onStop() {
		super.onStop();
		unregisterReceiver(printEnableReceiver);
	}

	/**
	 * 开启蓝牙，打印数据
	 */
	public void starttooth() {
		// A fresh helper is created per attempt, reporting through mHandler.
		mConnectService = new BluetoothConnectHelper(ChangeShiftsActivity.this,
						mHandler);
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		try {
			// getDefaultAdapter returns null on devices without Bluetooth; the resulting exception
			// is caught and shown as the "no Bluetooth module" toast.
			if (!mBluetoothAdapter.isEnabled()) {
				// 如果蓝牙没有开启，则开启
				ViewUtil.showProgress(ChangeShiftsActivity.this, "正在打开蓝牙", "请稍后");
				mBluetoothAdapter.enable();
				Log.i("打印", "1");
			} else {
				// 蓝牙已开启，执行打印
				Log.i("打印", "2");
				print();
			}
		} catch (Exception e) {
			Toast.makeText(ChangeShiftsActivity.this, "无法检测到蓝牙模块", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 连接蓝牙设备
	 */

	private void connectDevice() {
		// With the default "0" no valid address exists; getRemoteDevice then throws
		// IllegalArgumentException, and print() falls back to BlueToothSettingActivity.
		String address = PrefTool.getStringPerferences(this, "address", "0");
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter()
						.getRemoteDevice(address);
		Log.i("打印", "3");
		if (device != null) {
			Log.i("打印", "6");
			mConnectService.connect(device, false);
		}
	}

	/**
	 * 打印,给出打印提示
	 */
	private void print() {
		// Any failure to connect opens the Bluetooth settings screen with request code 0x0a, which
		// onActivityResult picks up.
		try {
			ViewUtil.showProgress(ChangeShiftsActivity.this, "正在打印", "稍后...");
			connectDevice();
		} catch (Exception e) {
			Intent serverIntent = new Intent(ChangeShiftsActivity.this,
							BlueToothSettingActivity.class);
			startActivityForResult(serverIntent, 0x0a);

			Log.i("打印", "4");
		}
	}

	/**
	 * Prints only when the helper state is 3 (connected, per the comment). The lines of StrList
	 * are joined with "\n", printed Intfenshu times, and then jump() ends the handover; otherwise
	 * only a toast is shown and the shift screen stays open.
	 */
	public void printPoint() {
		// 3：已连接
		if (mConnectService.getState() == 3) {
			String content = "";
			for (int i = 0; i < StrList.size(); i++) {
				content = content + StrList.get(i) + "\n";
			}
			print(print_head, content, print_foot);

			ViewUtil.dismissProgress();
			jump();
		} else {
			Toast.makeText(ChangeShiftsActivity.this, "未连接到设备", Toast.LENGTH_SHORT).show();
		}
	}

	// 处理蓝牙相关的消息
	private final Handler mHandler = new Handler() {
		// what 4 triggers printPoint; what 5 shows the "toast" string from the data bundle and
		// opens the Bluetooth settings screen.
		@Override public void handleMessage(Message msg) {
			switch (msg.what) {
				case 4:
					printPoint();
					ViewUtil.dismissProgress();
					break;
				case 5:
					Toast.makeText(getApplicationContext(),
									msg.getData().getString("toast"), Toast.LENGTH_SHORT)
									.show();
					Intent serverIntent = new Intent(ChangeShiftsActivity.this,
									BlueToothSettingActivity.class);
					startActivityForResult(serverIntent, 0x0a);
					ViewUtil.dismissProgress();
					break;
			}
		}
	};

	/**
	 * Each copy sends head, contents and foot as separate calls, tagged 0, 1 and 2; the connection
	 * is stopped after the last copy.
	 */
	public void print(String head, String content, String foot) {
		for (int i = 0; i < Intfenshu; i++) {
			printHead(head);
			printCotents(content);
			printFoot(foot);
		}
		if (mConnectService != null)
			mConnectService.stop();
	}

	public void printHead(String head) {
		mConnectService.print(head, 0);
	}

	public void printCotents(String contents) {
		mConnectService.print(contents, 1);
	}

	public void printFoot(String foot) {
		mConnectService.print(foot, 2);
	}

	@Override protected void onActivityResult(int requestCode, int resultCode,
					Intent data) {
		// Both request and result code must be 0x0a. The settings screen's static connection is
		// used for this print, then replaced by a new helper for later attempts.
		if (requestCode == 0x0a && resultCode == 0x0a) {
			mConnectService = BlueToothSettingActivity.mConnectService;
			printPoint();
			mConnectService = new BluetoothConnectHelper(ChangeShiftsActivity.this,
							mHandler);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Needs getSamplePage to have run, since it sends print_head_zhongqi, StrList joined with
	 * "\r\n", and print_foot_zhongqi, then feeds 3 lines and cuts.
	 */
	public void print_zhongqi() {

		// 中琦打印机
		PRN_PrintText("", 1, 2, 17);
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd   hh:mm:ss\r\n");
		String date = sDateFormat.format(new java.util.Date());
		try {
			Log.i("print_Head_zhongqi", print_head_zhongqi + "-------------");
			byte datBt[] = print_head_zhongqi.getBytes("gb2312");
			PRN_SendData(datBt, datBt.length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PRN_PrintText("", 0, 0, 0);

		String content = "";
		for (int i = 0; i < StrList.size(); i++) {
			content = content + StrList.get(i) + "\r\n";
		}
		try {
			byte datBt1[] = content.getBytes("gb2312");
			PRN_SendData(datBt1, datBt1.length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			byte datBt[] = print_foot_zhongqi.getBytes("gb2312");
			PRN_SendData(datBt, datBt.length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		PRN_LineFeed(3);// 走纸3行
		PRN_CutPaper(); // 切纸
	}

	/**
	 * bt[2] starts at 0, so |= 16 makes it 16 for the enlarged header and &= ~16 returns it to 0
	 * for the body. Text goes to the USB device as GBK, and any exception becomes a toast.
	 */
	private void printStart() {
		try {
			String content = "";
			byte bt[] = new byte[3];
			// 放大字号打印表头
			bt[0] = 27;// ESC
			bt[1] = 33;// !
			bt[2] |= 16;// 0x10
			YMLActivity.usbCtrl.sendByte(bt, YMLActivity.dev);

			YMLActivity.usbCtrl.sendMsg(print_head, "GBK", YMLActivity.dev);

			// 设置普通字号
			bt[2] &= ~16;// 0xEF
			YMLActivity.usbCtrl.sendByte(bt, YMLActivity.dev);

			for (int i = 0; i < StrList.size(); i++) {
				content = content + StrList.get(i) + "\n";
			}
			content = content + print_foot;
			YMLActivity.usbCtrl.sendMsg(content, "GBK", YMLActivity.dev);

		} catch (Exception e) {
			Toast.makeText(this, "usb打印机连接失败", Toast.LENGTH_LONG).show();
		}
	}

	// 拉卡拉新大陆打印机打印

	private void Lakala_print() {
		try {

			// Sends the PrintDataObject list built by getSamplePage, then feeds paper.
			printDev = CtFactory.getPrintDev();

			printDev.print(List);
			printDev.spitPaper(100);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 获取会员充值金额和赠送金额
	public void getviprecharge() {
		// Builds the recharge query from softid, operator and deal_no as JSON and hands it to
		// GetviprechargeData with this activity.
		getviprecharge getviprecharge = new getviprecharge();
		getviprecharge.setSoftId(WelcomeActivity.SOFTID);
		getviprecharge.setOperId(WelcomeActivity.Oper_id);
		getviprecharge.setDealNo(deal_no);
		String data = gson.toJson(getviprecharge);
		GetviprechargeData data1up = new GetviprechargeData(
						ChangeShiftsActivity.this);
		Log.i("返回结果", data);
		data1up.Updata(data);
	}

	public void Bluetooth2() {
		try {
			Resources mResources = this.getResources();
			// Rebuilds the byte page for each call and passes it to PrintUtils.printNotes with the
			// printer held by PreferencesActivity; any exception becomes a toast.
			List<byte[]> list = getSamplePage();
			PrintUtils.printNotes(mResources, PreferencesActivity.mPrinter, true, list, 1);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "打印机未连接", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Shows the dish summary options; the radio group maps none, by name and by type to FOODPRINT
	 * 0, 1 and 2.
	 */
	private void Repast() {
		FOODPRINT = 0;
		RelativeLayout Relayout_food_print = (RelativeLayout) this
						.findViewById(R.id.Relayout_food_print);
		Relayout_food_print.setVisibility(View.VISIBLE);
		final RadioButton radioButton_none = (RadioButton) findViewById(R.id.radioButton_none);
		final RadioButton radioButton_food_name = (RadioButton) findViewById(R.id.radioButton_food_name);
		final RadioButton radioButton_food_type = (RadioButton) findViewById(R.id.radioButton_food_type);

		RadioGroup radioGroup_print = (RadioGroup) findViewById(R.id.radioGroup_print);

		radioGroup_print
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

							// 点击某个选项时
							@Override
							public void onCheckedChanged(RadioGroup group,
											int checkedId) {
								if (checkedId == radioButton_none.getId()) {
									FOODPRINT = 0;
								} else if (checkedId == radioButton_food_name
												.getId()) {

									FOODPRINT = 1;
								} else if (checkedId == radioButton_food_type
												.getId()) {
									FOODPRINT = 2;
								}
							}
						});

	}

	/**
	 * Doubles single quotes so the value fits inside a quoted SQL literal, e.g. O'Hara becomes
	 * O''Hara; null stays null and is formatted as the text "null".
	 */
	private static String sqlText(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Left-pads origStr with fillingChar up to wholeStrLen characters; a longer string comes back
	 * unchanged. Example: (' ', 6, "12.5") gives "  12.5". Length is counted in chars, so "数量"
	 * gets four spaces.
	 */
	public static String flushRight(char fillingChar, long wholeStrLen,
					String origStr) {
		String fillingStr = "";
		if (origStr.length() <= wholeStrLen) {
			for (int i = 0; i < wholeStrLen - origStr.length(); i++) {
				fillingStr = fillingChar + fillingStr;
			}
		}
		return fillingStr + origStr;
	}

	/**
	 * Fits str to strlen display columns: a character that encodes to one byte in the default
	 * charset counts 1 and any other counts 2. The first character that would exceed the width is
	 * dropped with everything after it, and the rest is padded with spaces.
	 */
	public static String vd(String str, int strlen) {
		int k = 0;
		int realLen = 0;
		char[] strArr = str.toCharArray();
		String name = "";
		for (k = 0; k < strArr.length; k++) {int keyLen = 1;
			// Example: "ABC菜" with strlen 4: A, B and C reach 3, 菜 would reach 5, so it is undone
			// and dropped, and one space gives "ABC ".
			byte[] bytes = ("" + strArr[k]).getBytes();
			if (bytes.length == 3) {
				keyLen = 2;

			} else if (bytes.length == 1) {
				keyLen = 1;
			} else {
				keyLen = 2;
			}
			realLen = realLen + keyLen;
			if (strlen >= realLen) {
				name = name + strArr[k];
			} else {
				realLen = realLen - keyLen;
				break;
			}

		}
		if (strlen > realLen) {
			for (int i = 0; i < (strlen - realLen); i++) {
				name = name + " ";
			}
		}

		return name;
	}
}
