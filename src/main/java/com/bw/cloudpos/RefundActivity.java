/*
 * Shows past sale sheets one at a time and writes a full refund of the sheet on screen, then
 * uploads it and prints a refund receipt. Browsing with the previous/next buttons or a
 * sheet-number search loads the sheet's master, detail and pay rows into master, list2 and list3,
 * and computes the refundable total. Confirming writes reversed copies of those rows under the
 * refund number XiaoshouDAN in one database transaction. It then flags the original sheet as
 * returned, sends the sale as JSON when a network is present, advances the flow id, and lets
 * MainActivity.PRINT choose how to print. getSamplePage must run before any printing method,
 * because it fills the static header, footer, line list and print-object list those methods read.
 * The Bluetooth path continues later through printEnableReceiver, mHandler and onActivityResult.
 */
package com.bw.cloudpos;

import a1088sdk.PrnDspA1088Activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.cloudpos.Bluetooth.BluetoothConnectHelper;
import com.bw.cloudpos.Bluetooth.PrefTool;
import com.bw.cloudpos.Bluetooth.ViewUtil;
import com.bw.cloudpos.adapter.Refund_adapter;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Parameter;
import com.bw.cloudpos.common.Save;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.UpData;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.pos_detail;
import com.bw.cloudpos.data.pos_master;
import com.bw.cloudpos.data.pos_pay;
import com.bw.cloudpos.data.sale;
import com.bw.cloudpos.data.updata;
import com.bw.weiyunpos.repast.R;
import com.dralero.mpsdk.bean.PrintDataObject;
import com.dralero.mpsdk.impl.CtFactory;
import com.dralero.mpsdk.inf.IPrintDev;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.posin.device.CashDrawer;
import com.posin.device.Printer;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//类说明:退货页面
public class RefundActivity extends PrnDspA1088Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	//蓝牙连接
	public BluetoothConnectHelper mConnectService;
	// 连接时掉的广播
	private BroadcastReceiver printEnableReceiver = new BroadcastReceiver() {
		// Reads the "type" extra, and only BLUETOOTH_OPENED calls print(), which continues the
		// Bluetooth printing that starttooth began by switching the adapter on. An intent without
		// the extra gives a null action, and the equals call then throws.
		@Override
		public void onReceive(Context paramAnonymousContext,
				Intent paramAnonymousIntent) {
			ViewUtil.dismissProgress();
			String action = paramAnonymousIntent.getStringExtra("type");
			if (action.equals(BLUETOOTH_OPENED)) {
				Toast.makeText(RefundActivity.this, "蓝牙已打开！", Toast.LENGTH_SHORT)
						.show();
				// 蓝牙打开
				print();
			}
		}
	};
	/**
	 * Receives messages from the BluetoothConnectHelper instances built with this handler. what 5
	 * shows the helper's toast text and opens BlueToothSettingActivity with request code 10, whose
	 * result comes back through onActivityResult. what 4 prints the prepared receipt through
	 * printPoint. Other codes are ignored.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:
				// 蓝牙连接异常时的提示，并跳转到蓝牙设置界面
				Toast.makeText(getApplicationContext(),
						msg.getData().getString("toast"), Toast.LENGTH_SHORT)
						.show();
				Intent serverIntent = new Intent(RefundActivity.this,
						BlueToothSettingActivity.class);
				startActivityForResult(serverIntent, 10);
				ViewUtil.dismissProgress();
				break;
			case 4:
				printPoint();
				ViewUtil.dismissProgress();
				break;
			}
		}
	};
	// 蓝牙打开
	public static final String BLUETOOTH_OPENED = "bluetooth_open";
	public static final String BLUETOOTH_CONNECTED = "bluetooth_connected";
	public static final String BLUETOOTH_UNCONNECTED = "bluetooth_unconnected";
	public static final String FINISH_PRINT = "finish_print";
	/**
	 * Action that printEnableReceiver listens for; onResume registers the same text as a literal.
	 */
	public static final String printEnableReceiver_action = "com.urovo.printEnableReceiver_action";
	/**
	 * Opened once, when the class loads, from DBManager.DB_PATH. It is shared by every instance
	 * and carries the refund transaction and the SQL helper below.
	 */
	public static SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "up.db", null);
	/**
	 * Query helper over db, used to write the refund rows and to read pay amounts in
	 * getSamplePage.
	 */
	private static sql SQL = new sql(db);
	private Button butsousuo; // 搜索
	private Button butshangyidan; // 上一单
	private Button butxiayidan; // 下一单
	private Button butquerantuihuo; // 确认退货
	private Button butquxiao; // 取消
	private ListView listView; // 数据
	private EditText editText; // 单号
	private String time;
	private String time3;
	private String jh;
	private Refund_adapter adapter;
	private Time time2 = new Time();
	private String stoptime;
	private String deal_no;
	private String datetime;
	private sale upsell = new sale(); // 上传的sale
	private List<pos_detail> listdetails = new ArrayList<pos_detail>();
	private List<pos_pay> listpays = new ArrayList<pos_pay>();
	// 判断商品价格，单价，小计，是否要打印
	private static boolean isdanjia;
	private static boolean isshuliang;
	private static boolean ispinming;
	private static boolean isxiaoji;
	private static boolean isxuhao;
	/**
	 * Column widths in characters, the count of trailing receipt lines (Intxiaopiao) and the copy
	 * count (Intfenshu), all set by LoadData.
	 */
	private static int Intshuliang;
	private static int Intdanjia;
	private static int Intxiaoji;
	private static int Intpinming;
	private static int Intxiaopiao;
	private static int Intfenshu;
	/**
	 * Refund sheet number taken from the launching intent with dashes removed. The new master,
	 * detail and pay rows are saved under it, and it is printed as the receipt's 单号.
	 */
	private static String XiaoshouDAN;
	private static DecimalFormat df = new DecimalFormat("#0.00");
	private static Save save = new Save();
	/**
	 * Detail rows of the sheet on screen. The field is static so the static getSamplePage can
	 * print them, and each browse or search replaces it.
	 */
	private static List<pos_detail> list2 = new ArrayList<pos_detail>();
	/**
	 * Receipt body lines built by getSamplePage and read by the Bluetooth, PRN_ and USB printing
	 * paths.
	 */
	private static List<String> StrList = new ArrayList<String>();
	/**
	 * Head and foot use \n line ends; the _zhongqi pair holds the same text with \r\n, for
	 * print_zhongqi.
	 */
	private static String print_Head = null; // 打印小票头
	private static String print_Foot = null; // 打印小票尾部
	private static String print_Head_zhongqi = null; // 打印小票头
	private static String print_Foot_zhongqi = null;
	/**
	 * PrintDataObject rows for Lakala_print, rebuilt on every getSamplePage call.
	 */
	private static List<PrintDataObject> List = null;
	private static Time time4 = new Time();
	/**
	 * Offset into the newest-first sheet list, where 0 is the newest. onCreate raises it from -1
	 * to 0, 上一单 adds one and 下一单 subtracts one.
	 */
	private int number = -1; // 记录数字
	/**
	 * Master row of the sheet on screen. Its sheet_no, pay_amt and vip_no feed the refund master.
	 */
	private pos_master master = new pos_master(); // 单头
	/**
	 * Pay rows of the sheet on screen. The confirm handler rewrites these same objects in place
	 * and saves them.
	 */
	private List<pos_pay> list3 = new ArrayList<pos_pay>(); // 支付
	private pos_pay pos_pay = new pos_pay();
	private List<pos_pay> list_pos = new ArrayList<pos_pay>();
	/**
	 * True blocks the refund. It is set when the shown sheet has ret_flag 1 or sheet_type 31 or
	 * 21, and again after a refund is written.
	 */
	private boolean isbool = true; // 是否可以退货
	private List<String> list = new ArrayList<String>(); // 单号
	private boolean isstr = false; // 判断退货是否为有的单号
	/**
	 * Sum of the pay amounts other than way 200, formatted to two decimals. It is shown on screen
	 * and in the confirm dialog.
	 */
	private String yingtuijine; // 应退金额
	private Gson gson = new Gson();
	private updata updata = new updata();
	private UpData data;
	private TextView textxiaoshoudan; // 销售单号
	private TextView texttuikuan; // 退款

	/**
	 * @描述：活动创建相关
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund);
		CloseActivityClass.activityList.add(this);
		PgyCrashManager.register(this);
		// 获取销售单号
		Intent intent = getIntent();
		XiaoshouDAN = intent.getStringExtra("XiaoshouDAN");
		// The intent must carry XiaoshouDAN, or replace throws on null. Example: "A-01-7" becomes
		// "A017".
		XiaoshouDAN = XiaoshouDAN.replace("-", "");
		time = intent.getStringExtra("time");
		time3 = intent.getStringExtra("time3");
		jh = intent.getStringExtra("jh");
		deal_no = intent.getStringExtra("deal_no");
		// initUI must run before tuihou_sql, which writes to the list view, edit text and text
		// views.
		initUI();
		// 退货赋值
		number++;
		tuihou_sql();
		data = new UpData(XiaoshouDAN, this);
		// 打开钱箱
		try {
			// On failure mCashDrawer stays null, and Open_PayBox catches the error that follows.
			mCashDrawer = CashDrawer.newInstance();
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
		// Print settings are read here but used only when a receipt is built or sent.
		LoadData();
	}

	// 寻找相应的界面空间
	private void initUI() {
		editText = (EditText) findViewById(R.id.editTextBarcode);
		butsousuo = (Button) findViewById(R.id.btnSearchBarcode);
		butsousuo.setOnClickListener(this);
		butshangyidan = (Button) findViewById(R.id.butshangyidan);
		butshangyidan.setOnClickListener(this);
		butxiayidan = (Button) findViewById(R.id.butxiayidan);
		butxiayidan.setOnClickListener(this);
		butquerantuihuo = (Button) findViewById(R.id.butquerantuihuo);
		butquerantuihuo.setOnClickListener(this);
		butquxiao = (Button) findViewById(R.id.butquxiao);
		butquxiao.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.list_tuikuab);
		listView.setOnItemClickListener(this);
		textxiaoshoudan = (TextView) findViewById(R.id.textxiaoshoudan);
		texttuikuan = (TextView) findViewById(R.id.texttuikuan);
	}

	/**
	 * @描述：button按钮监听事件
	 * */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butshangyidan: // 上一单
			// Moves to an older sheet by raising the offset; if no sheet exists there, tuihou_sql
			// steps back by one.
			number++;
			tuihou_sql();
			break;
		case R.id.butxiayidan: // 下一单
			// At offset 0 the newest sheet is already shown, so there is nothing newer to load.
			if (number <= 0) {
				Toast.makeText(this, getResources().getString(R.string.The_last_order), Toast.LENGTH_LONG)
						.show();
				return;
			}
			number--;
			tuihou_sql();
			break;
		case R.id.butquxiao: // 取消
			finish();
			break;
		case R.id.btnSearchBarcode: // 搜索
			String str = editText.getText().toString();
			if ("".equals(str)) {
				Toast.makeText(this, getResources().getString(R.string.Input_box_cannot_be_empty),
						Toast.LENGTH_LONG).show();
				return;
			}
			// A search proceeds only when the text equals one of the sheet numbers from
			// Refund_getsheet_no. isstr is cleared after use, so the next search starts false.
			list = save.Refund_getsheet_no();
			for (int i = 0; i < list.size(); i++) {
				if (str.equals(list.get(i))) {
					isstr = true;
				}
			}
			if (isstr) {
				tuihou_sql_sousuo(str);
				isstr = false;
			} else {
				Toast.makeText(this, getResources().getString(R.string.There_is_no_order_number) + str,
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.butquerantuihuo: // 确认退货
			// isbool is true when the shown sheet is already returned or is itself a refund; see
			// tuihou_sql.
			if (isbool) {
				Toast.makeText(this, getResources().getString(R.string.Unable_to_return_a_single), Toast.LENGTH_LONG)
						.show();
				return;
			}
			// Both timestamps are taken before the dialog opens, so every saved row carries the
			// moment of the button press rather than of confirmation.
			stoptime = time2.GetTime();
			datetime = time2.Getdatetime();
			// The drawer opens as soon as the dialog appears, whether or not the operator then
			// confirms.
			Open_PayBox(); // 打开钱箱
			new AlertDialog.Builder(this)
			// 实现对话框效果
					.setTitle(getResources().getString(R.string.Whether_to_return))
					.setMessage(getResources().getString(R.string.Refundable_amount)+yingtuijine)
					.setCancelable(false)
					.setPositiveButton(getResources().getString(R.string.confirm),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface arg0,
										int arg1) {
									List<sale> salelist = new ArrayList<sale>();
									// Master, details and pays are written in one transaction. If
									// any step throws, endTransaction in finally runs without
									// setTransactionSuccessful, so the writes roll back. The
									// return then skips flagging, upload, the flow id update and
									// printing.
									db.beginTransaction();
									try {
										// Cleared because the same upload lists are reused across
										// confirmations within this activity.
										listdetails.clear();
										listpays.clear();
										// Type 31 marks the new master as a refund, which
										// tuihou_sql later treats as not refundable. Its amount is
										// the original pay_amt with a leading minus, so "58.00"
										// becomes "-58.00". The original sheet_no and vip_no are
										// carried over.
										pos_master master1 = save.Savemaster2(
												XiaoshouDAN, time, 31,
												stoptime, datetime,
												"-"+master.getPay_amt(), deal_no,
												master.getSheet_no(), master.getVip_no());
										SQL.SetPos_master(master1);
										upsell.setMaster(master1); // 上传sale里面的Pos_Master
										// Each original detail row is copied under the refund
										// number, with sort values 1, 2, 3 … in list order.
										for (int i = 0; i < list2.size(); i++) {
											pos_detail detail = list2.get(i);
											pos_detail detail1 = save.Save_pos_detail(detail,
													XiaoshouDAN, i + 1, stoptime);
											SQL.SetPos_detail(detail1);
											listdetails.add(detail1); // 上传sale里面的Pos_detail
										}
										upsell.setDetail(listdetails);
										for (int i = 0; i < list3.size(); i++) {
											// These are the objects held in list3, so the changes
											// below also alter the pay rows of the sheet on
											// screen.
											pos_pay = list3.get(i);
											// Every pay way other than 200 is stored as 100; rows
											// with way 200 keep it.
											if(!pos_pay.getPay_way().equals("200")){
												pos_pay.setPay_way("100");
											}
											pos_pay.setSheet_no(XiaoshouDAN);
											pos_pay.setSheet_sort(i + 1);
											pos_pay.setOper_date(stoptime);
											// Flips the sign. "-20" becomes "20.0", the text form
											// of the Double, while "100" becomes "-100" by adding
											// a prefix.
											if (Double.valueOf(pos_pay.getPay_amt()) < 0) {
												pos_pay.setPay_amt((-Double.valueOf(pos_pay.getPay_amt()))+ "");
											} else{
												pos_pay.setPay_amt("-"+pos_pay.getPay_amt());
											}
											pos_pay.setPay_type("00");
											SQL.SetPos_pay(pos_pay);
											listpays.add(pos_pay); // 上传sale里面的pay
										}
										upsell.setPay(listpays);
										db.setTransactionSuccessful();
									} catch (Exception e) {
										Toast.makeText(RefundActivity.this, getResources().getString(R.string.Written_to_the_database_failed),
												Toast.LENGTH_SHORT).show();
										return;
									} finally {
										db.endTransaction();
									}
									// 既然按钮退货了，就要按钮设为退货单了
									String xiugai = String
											.format("update pos_master set ret_flag = 1 where sheet_no =  '%s'",
													master.getSheet_no());
									// Marks the original sheet as returned in pos_master, and
									// below in pos_master_bak, so tuihou_sql sets isbool for it
									// from then on. These updates run outside the transaction.
									save.xiugai_master_ret_flag(xiugai);

									// 备份表
									String xiugai2 = String
											.format("update pos_master_bak set ret_flag = 1 where sheet_no =  '%s'",
													master.getSheet_no());
									save.xiugai_master_ret_flag(xiugai2);
									// Blocks a second confirm on the same screen.
									isbool = true;
									Log.i("商品退货", upsell.toString());
									// The payload is a one-element list of sale serialized to
									// JSON. It is then wrapped in updata with softid, user id and
									// the kind "sale", and serialized again.
									salelist.add(upsell);
									String json1 = gson.toJson(salelist);
									Log.i("tag_json1", json1);
									updata.setUpdata(json1);
									updata.setSoftid(WelcomeActivity.SOFTID);
									updata.setUserID(WelcomeActivity.BRANCH_NO);
									updata.setUpInfo("sale");
									String json = gson.toJson(updata);
									ConnectivityManager connectivityManager = (ConnectivityManager) RefundActivity.this
											.getSystemService(CONNECTIVITY_SERVICE);
									NetworkInfo activeNetInfo = connectivityManager
											.getActiveNetworkInfo();
									// Upload runs only when an active network is reported.
									// Otherwise only a toast is shown, and the refund stays saved
									// locally.
									if (activeNetInfo != null
											&& activeNetInfo.isAvailable()) {
										data.Updata(json);
									} else {
										//若没网的话直接提示
										Toast.makeText(RefundActivity.this, getResources().getString(R.string.No_network_the_upload_fails),
												Toast.LENGTH_SHORT).show();
									}
									// 修改流水号
									String sql4 = String
											.format("update pos_t_sheetno set flow_id='%s' where branch_no= '%s' and jh_no = '%s' and  oper_date ='%s' and softid = '%s'",
													Integer.parseInt(MainActivity.flow_id) + 1,
													WelcomeActivity.BRANCH_NO, jh, time3,
													WelcomeActivity.SOFTID);
									// The statement above stores MainActivity.flow_id + 1 for this
									// branch, register, date and softid. flow_id must be a decimal
									// integer string, or parseInt throws after the refund is
									// already saved.
									save.gaibian_flow_id(sql4);
									// 判断是否需要打印
									// 贷打印机
									if (MainActivity.PRINT == 4) {
										printSamplePage(master.getSheet_no());
										Jump();
									}
									// 蓝牙
									if (MainActivity.PRINT == 3) {
										// Fills StrList and the head and foot strings that
										// printPoint reads after the connection completes.
										getSamplePage(master.getSheet_no());// 获得打印小票的内容
										starttooth();
									}
									if (MainActivity.PRINT == 1) {
										Toast.makeText(
												RefundActivity.this,
												"请在参数设置里面设置打印机",
												Toast.LENGTH_LONG).show();
										Jump();
									}
									// 中旗
									if (MainActivity.PRINT == 2) {
										getSamplePage(master.getSheet_no());
										// Copies are repeated here because print_zhongqi sends
										// only one copy per call.
										for (int i = 0; i < Intfenshu; i++) {
											print_zhongqi();
										}
										Jump();
									}
									// 佳博小票打印
									if (MainActivity.PRINT == 5) {
										getSamplePage(master.getSheet_no());
										for (int i = 0; i < Intfenshu; i++) {
											printStart();
										}
										Jump();
									}
									// 拉卡拉小票打印
									if (MainActivity.PRINT == 6) {
										getSamplePage(master.getSheet_no());
										for (int i = 0; i < Intfenshu; i++) {
											Lakala_print();
										}
									    Jump();
									}
								}
							}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									// 不操作
								}
							}).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	/**
	 * @描述：拿退货用的sql根据上一单下一单的数值从数据库里面拿到数据
	 * 参数 ： number 表示拿到的有多少张小票了
	 * */
	public void tuihou_sql() {
		// Selects one sale or refund master (type 11 or 31) for this softid, newest first. limit
		// number,1 skips number rows, so number 2 returns the third newest.
		String sql = String.format(
				"select  *  from pos_v_master where softid =  '%s'  and (sheet_type = 11 or sheet_type = 31)  order by oper_date desc limit %s,1",
				WelcomeActivity.SOFTID, number);
		master = save.Getmaster(sql); // 单头
		// A sheet already flagged as returned, or of type 31 or 21, cannot be refunded.
		if ("1".equals(master.getRet_flag())
				|| "31".equals(master.getSheet_type())
				|| "21".equals(master.getSheet_type())) {
			isbool = true;
		} else {
			isbool = false;
		}
		String sheet_no = master.getSheet_no(); // 获取单号值
		String StrPos = String.format(
				"select * from pos_v_pay where sheet_no = '%s' and softid ='%s'",
				sheet_no, WelcomeActivity.SOFTID);
		list3 = save.Get_pos_poy(StrPos); // 要退货的单
		// The refund is the sum of every pay row except way 200. Example: rows of 100, -20
		// (change) and 30 with way 200 give 80, shown as 80.00.
		double refund = 0;
		for (int i = 0; i < list3.size(); i++) {
			if (!"200".equals(list3.get(i).getPay_way())) {
				refund += Double.valueOf(list3.get(i).getPay_amt());				
			}
		}
		yingtuijine = refund+"";
		yingtuijine = df.format(Double.valueOf(yingtuijine));
		String detail = String
				.format("select * from pos_v_detail where sheet_no = '%s' and softid ='%s'",
						sheet_no, WelcomeActivity.SOFTID);
		list2 = save.Getdetail(detail); // 详情数据
		Log.i("TAG", list2.toString());
		// An empty detail list means no sheet at this offset, so the offset steps back by one and
		// reloads. This recurses at most down to offset 0. If number drops to -1, as when there
		// are no sheets, nothing reloads and the view keeps its previous contents.
		if (list2.size() != 0) {
			adapter = new Refund_adapter(list2, RefundActivity.this);
			listView.setAdapter(adapter); // 赋值数据
			editText.setText(sheet_no);
			textxiaoshoudan.setText(sheet_no);
			texttuikuan.setText(yingtuijine);
		} else {
			number--;
			Toast.makeText(RefundActivity.this, "没有上一单了", Toast.LENGTH_SHORT)
					.show();
			if (number >= 0) {
				tuihou_sql();
			}
		}
	}

	/**
	 * @描述：拿退货用的sql根据搜索的单号在数据库里面拿到数据并展示
	 *        参数 ： sheet_no 搜索的单号
	 * */
	public void tuihou_sql_sousuo(String sheet_no) {
		// Looks up the master with bound arguments and applies the same refund rule as tuihou_sql.
		master = save.Getmaster("select * from pos_v_master where sheet_no = ? and softid = ?", sheet_no, WelcomeActivity.SOFTID);
		isbool = "1".equals(master.getRet_flag()) || "31".equals(master.getSheet_type()) || "21".equals(master.getSheet_type());
		// Details come from the pos_detail table rather than from the pos_v_detail view used when
		// browsing.
		String detail = String.format(
				"select * from pos_detail where sheet_no = '%s' and softid= '%s'",
				sheet_no, WelcomeActivity.SOFTID);
		list2 = save.Getdetail(detail);
		String StrPos = String.format(
				"select * from pos_v_pay where sheet_no = '%s' and softid ='%s'",
				sheet_no, WelcomeActivity.SOFTID);
		list3 = save.Get_pos_poy(StrPos);// 之前的支付

		// Same refund sum as in tuihou_sql. The view is filled even with no detail rows, since the
		// sheet number was already found in the search list.
		double refund = 0;
		for (int i = 0; i < list3.size(); i++) {
			if (!"200".equals(list3.get(i).getPay_way())) {
				refund += Double.valueOf(list3.get(i).getPay_amt());			
			}
		}
		yingtuijine = refund+"";// 总共 退款应该是减去会员付款的那些
		yingtuijine = df.format(Double.valueOf(yingtuijine));		
		adapter = new Refund_adapter(list2, RefundActivity.this);
		listView.setAdapter(adapter); // 赋值数据
		editText.setText(sheet_no);
		textxiaoshoudan.setText(sheet_no);
		texttuikuan.setText(yingtuijine);
	}

	// 退货打开钱箱
	private CashDrawer mCashDrawer = null;
	private boolean mTerminated = false;

	/**
	 * Asks the drawer to open through kickOutPin2 with 100. Any Throwable, including one from a
	 * null drawer left by onCreate, is printed and ignored.
	 */
	private void Open_PayBox() {
		try {
			mCashDrawer.kickOutPin2(100);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	// 构造打印数据
	public static List<byte[]> getSamplePage(String Xiaoshoudan) {
		// Builds the refund receipt in three forms at once: the returned byte list for Printer,
		// PrintDataObject rows in List for IPrintDev, and StrList plus the head and foot strings
		// for the Bluetooth, PRN_ and USB paths. Xiaoshoudan is the original sheet whose pays are
		// queried, and items come from list2. All static outputs are reset first, so only the last
		// call's receipt survives.
		List<byte[]> list;
		StrList.removeAll(StrList);
		print_Head = "";
		print_Foot = "";
		print_Head_zhongqi = "";
		print_Foot_zhongqi = "";
		list = new ArrayList<byte[]>();
		List = new ArrayList<PrintDataObject>();
		Date d = new Date();
		d.toLocaleString();
		String dayintime = time4.GetTime_1();
		list.add(new byte[] { 0x1B, 0x40 }); // 初始化指令"\033@"
		int total_quantity = 0;
		char Str = (char) 12288; // 全角空格字符
		char Str_ = (char) 32; // 半角空格字符
		String StrX = "";
		double zhongjine = 0;// 付款
		double zhaoling = 0;// 找零
		String Sshuliang;
		// The PRN_ path pads the name heading with half-width spaces and uses one more quantity
		// space; the others use full-width spaces. With the default width 8, the quantity heading
		// is four spaces then 数量 (6 characters in all), or five spaces on the PRN_ path.
		if (MainActivity.PRINT == 2) {// 中旗
			Sshuliang = flushRight(Str_, Intshuliang - 1, "数量"); // 数量+对齐空格
			StrX = flushRight1(Str_, Intpinming, "商品名称");
		} else {
			Sshuliang = flushRight(Str_, Intshuliang - 2, "数量"); // 数量+对齐空格
			StrX = flushRight1(Str, Intpinming, "商品名称");
		}
		String Sdanjia = flushRight(Str_, Intdanjia - 2, "单价"); // 单价+对齐空格
		String Sxiaoji = flushRight(Str_, Intxiaoji - 2, "小计");// 小计+对齐空格
		// 一张小票付的钱
		String pay = String.format("select * from pos_v_pay where sheet_no = '%s' and softid= '%s'",Xiaoshoudan, WelcomeActivity.SOFTID);
		List<pos_pay> list_pos_pays = save.Get_pos_poy(pay);
		// zhongjine sums every pay row, change included, and zhaoling keeps the last negative row.
		// Example: 100 and -20 give a total of 80 and change of -20, and below a paid amount of
		// 100.00.
		for (int t = 0;t < list_pos_pays.size(); t++) {
			zhongjine += new Double(list_pos_pays.get(t).getPay_amt());
			if (new Double(list_pos_pays.get(t).getPay_amt()) < 0) {// 找零
				zhaoling = new Double(list_pos_pays.get(t).getPay_amt());
			}
		}
		try {
			{
				// Centres the store title with full-width spaces, (26 - length) / 2 of them. A
				// 6-character title gets 10 spaces; a title of 25 or more characters gets none.
				if (!"".equals(down_parameter.Str1001)
						&& down_parameter.Str1001 != null 
						&& !"null".equals(down_parameter.Str1001)) {
					String kongge = "";// 创建的空格
					for (int i = 0; i < (26 - down_parameter.Str1001.length()) / 2; i++) {
						kongge = kongge + "　";
					}
					list.add((kongge + down_parameter.Str1001+ "\n").getBytes("gb2312"));
					List.add(new PrintDataObject(down_parameter.Str1001, "24","", "center"));// 字体放大
					print_Head = down_parameter.Str1001 + "\n";
					print_Head_zhongqi = down_parameter.Str1001 + "\r\n";
				}
				if (!"".equals(down_parameter.Str1006)
						&& down_parameter.Str1006 != null 
						&& !"null".equals(down_parameter.Str1006)) {
					list.add(("                " + down_parameter.Str1006 + "                \n").getBytes("gb2312"));
					List.add(new PrintDataObject(down_parameter.Str1006, "", "", "center"));// 居中
					print_Head += down_parameter.Str1006 + "\n";
					print_Head_zhongqi += down_parameter.Str1006 + "\r\n";
				}
				// The printed number is the refund sheet XiaoshouDAN, not the Xiaoshoudan
				// argument.
				list.add(("    工号  : " + WelcomeActivity.Oper_id // 工号
						+ ",   单号: " + XiaoshouDAN + "\n").getBytes("gb2312"));
				StrList.add("    工号 : " + WelcomeActivity.Oper_id);
				StrList.add("    单号 : " + XiaoshouDAN);
				List.add(new PrintDataObject("    工号 : " + WelcomeActivity.Oper_id));
				List.add(new PrintDataObject("    单号 : " + XiaoshouDAN));
				// 判断是否需要画出标题
				if (!isshuliang)
					Sshuliang = "";
				if (!isdanjia)
					Sdanjia = "";
				if (!isxiaoji)
					Sxiaoji = "";
				if (!ispinming)
					StrX = "";
				// The four-space heading slot matches the four-character row numbers below.
				String Sxuhao = isxuhao ? "    " : "";
				list.add((Sxuhao + StrX + Sshuliang + Sdanjia + Sxiaoji + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject((Sxuhao + StrX + Sshuliang + Sdanjia + Sxiaoji)));
				StrList.add(Sxuhao + StrX + Sshuliang + Sdanjia + Sxiaoji);
				// Separator lines exist only for 58 and 80 paper, so any other size prints none.
				// They are encoded with the platform default charset, not gb2312.
				if (MainActivity.papersize == 58) {
					list.add((Parameter.Str58 + "\n").getBytes());
					List.add(new PrintDataObject(Parameter.Str58));
					StrList.add(Parameter.Str58);
				} else if (MainActivity.papersize == 80) {
					list.add((Parameter.Str80 + "\n").getBytes());
					List.add(new PrintDataObject(Parameter.Str80));
					StrList.add(Parameter.Str80);
				}
				// 商品详情在这
				for (int i = 0; i < list2.size(); i++) {
					// vd cuts or pads the name to Intpinming * 2 display units. Quantity, price
					// and subtotal are right-aligned to their widths; price and subtotal get two
					// decimals, so 2 units at 3.5 give a subtotal of 7.00.
					String Spingming6 = vd(list2.get(i).getItem_name(),Intpinming * 2);
					String Sshuliang6 = flushRight(Str_, Intshuliang,list2.get(i).getSub_qty() + ""); // 数量+对齐空格
					String Sdanjia6 = "";
					if (0 <= Double.valueOf(list2.get(i).getReal_prc()) && Double.valueOf(list2.get(i).getReal_prc()) < 1) {
						Sdanjia6 = flushRight(Str_,Intdanjia,df.format(Double.valueOf(list2.get(i).getReal_prc())));
					} else {
						Sdanjia6 = flushRight(Str_,Intdanjia,df.format(Double.valueOf(list2.get(i).getReal_prc())));
					}
					String Sxiaoji6 = "";
					if (0 <= new Double(list2.get(i).getSub_qty()) * new Double(list2.get(i).getReal_prc())&& new Double(list2.get(i).getSub_qty())* new Double(list2.get(i).getReal_prc()) < 1) {
						Sxiaoji6 = flushRight(Str_,Intxiaoji,df.format(new Double(list2.get(i).getSub_qty()).doubleValue()* new Double(list2.get(i).getReal_prc()).doubleValue()));
					} else {
						Sxiaoji6 = flushRight(Str_,Intxiaoji,df.format(new Double(list2.get(i).getSub_qty()).doubleValue()* new Double(list2.get(i).getReal_prc()).doubleValue()));
					}
					if (!isshuliang)
						Sshuliang6 = "";
					if (!isdanjia)
						Sdanjia6 = "";
					if (!isxiaoji)
						Sxiaoji6 = "";
					if (!ispinming)
						Spingming6 = "";
					// Counts detail lines, not summed quantities: two lines of 3 units each print
					// 总件数 2.
					total_quantity++;
					// Row numbers 1, 2, … are left-aligned and padded to four characters.
					String Sxuhao6 = isxuhao ? flushRight1(Str_, 4, (i + 1) + "") : "";
					list.add((Sxuhao6 + Spingming6
							+ Sshuliang6 + Sdanjia6 + Sxiaoji6 + "\n")
							.getBytes("gb2312"));
					List.add(new PrintDataObject(Sxuhao6+ Spingming6+ Sshuliang6+ Sdanjia6+ Sxiaoji6));
					StrList.add(Sxuhao6+ Spingming6+ Sshuliang6+ Sdanjia6+ Sxiaoji6);
				}
				if (MainActivity.papersize == 58) {
					list.add((Parameter.Str58 + "\n").getBytes());
					List.add(new PrintDataObject(Parameter.Str58));
					StrList.add(Parameter.Str58);
				} else if (MainActivity.papersize == 80) {
					list.add((Parameter.Str80 + "\n").getBytes());
					List.add(new PrintDataObject(Parameter.Str80));
					StrList.add(Parameter.Str80);
				}
				list.add(("总件数：" + total_quantity + "   总计金额："+ df.format(zhongjine) + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject(("总件数：" + total_quantity+ "   总计金额：" + df.format(zhongjine))));
				StrList.add("总件数：" + total_quantity + "   总计金额："+ df.format(zhongjine));
				// The paid amount takes the negative change back out of the total.
				String fukuanjine = df.format(Double.valueOf(zhongjine - zhaoling));
				String zhaolingjine = df.format(zhaoling);
				list.add(("付款金额：" + fukuanjine + "   找零金额：" + zhaolingjine + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("付款金额：" + fukuanjine+ "   找零金额：" + zhaolingjine));
				StrList.add("付款金额：" + fukuanjine+ "   找零金额：" + zhaolingjine);
				// Pays other than way 200 print with a fixed minus sign, and way-200 pays below
				// print as stored. Each line is left out when its sum is 0.
				String strsql_pay = String.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way !='200'",WelcomeActivity.SOFTID,Xiaoshoudan);
				List<String> cash_pays = SQL.Get_pay_amt(strsql_pay);
				double pay_amt = 0;//现金付款
				for (int i = 0; i < cash_pays.size(); i++) {
					pay_amt += Double.valueOf(cash_pays.get(i));
				}
				if(pay_amt!=0){
					list.add(("现金支付付款：-" + df.format(pay_amt) + "\n").getBytes("gb2312"));
					List.add(new PrintDataObject("现金支付付款：-" +  df.format(pay_amt)));
					StrList.add("现金支付付款：-" +  df.format(pay_amt));
				}
				String strsql_pay_vip = String.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",WelcomeActivity.SOFTID,Xiaoshoudan,200);
				List<String> cash_pay_vip = SQL.Get_pay_amt(strsql_pay_vip);
				pay_amt = 0;//会员付款
				for (int i = 0; i < cash_pay_vip.size(); i++) {
					pay_amt += Double.valueOf(cash_pay_vip.get(i));
				}
				if(pay_amt!=0){
					list.add(("会员支付付款：" + df.format(pay_amt) + "\n").getBytes("gb2312"));
					List.add(new PrintDataObject("会员支付付款：" +  df.format(pay_amt)));
					StrList.add("会员支付付款：" +  df.format(pay_amt));
				}
				// Footer texts 1002 to 1005 are each added only when set and not the text "null",
				// and printed in that order.
				if (!"".equals(down_parameter.Str1002)
						&& down_parameter.Str1002 != null 
						&& !"null".equals(down_parameter.Str1002)) {
					list.add((down_parameter.Str1002 + "\n").getBytes("gb2312"));
					List.add(new PrintDataObject(down_parameter.Str1002));
					print_Foot = down_parameter.Str1002 + "\n";
					print_Foot_zhongqi = down_parameter.Str1002 + "\r\n";
				}
				if (!"".equals(down_parameter.Str1003)
						&& down_parameter.Str1003 != null
						&& !"null".equals(down_parameter.Str1003)) {
					list.add((down_parameter.Str1003 + "\n").getBytes("gb2312"));
					List.add(new PrintDataObject(down_parameter.Str1003));
					print_Foot += down_parameter.Str1003 + "\n";
					print_Foot_zhongqi += down_parameter.Str1003 + "\r\n";
				}
				if (!"".equals(down_parameter.Str1004)
						&& down_parameter.Str1004 != null
						&& !"null".equals(down_parameter.Str1004)) {
					list.add((down_parameter.Str1004 + "\n").getBytes("gb2312"));
					List.add(new PrintDataObject(down_parameter.Str1004));
					print_Foot += down_parameter.Str1004 + "\n";
					print_Foot_zhongqi += down_parameter.Str1004 + "\r\n";
				}
				if (!"".equals(down_parameter.Str1005)
						&& down_parameter.Str1005 != null 
						&& !"null".equals(down_parameter.Str1005)) {
					list.add((down_parameter.Str1005 + "\n").getBytes("gb2312"));
					List.add(new PrintDataObject(down_parameter.Str1005));
					print_Foot += down_parameter.Str1005 + "\n";
					print_Foot_zhongqi += down_parameter.Str1005 + "\r\n";
				}
				String LF = "";
				Log.i("===========Intxiaopiao============", "" + Intxiaopiao);
				// Intxiaopiao newlines (default 3) go onto both foot strings and onto the end of
				// the byte stream, before the cut command.
				for (int t = 0; t < Intxiaopiao; t++) {
					LF = LF + "\n";
				}
				// 打印机换行
				print_Foot_zhongqi += LF;
				print_Foot += LF;
				list.add(("(按单退货)\n").getBytes("gb2312"));
				List.add(new PrintDataObject(("(按单退货)")));
				StrList.add("(按单退货)");
				list.add((dayintime + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject(dayintime));
				StrList.add(dayintime);
				if (MainActivity.papersize == 58) {
					list.add((Parameter.Str58 + "\n").getBytes());
					List.add(new PrintDataObject(Parameter.Str58));
					StrList.add(Parameter.Str58);
				} else if (MainActivity.papersize == 80) {
					list.add((Parameter.Str80 + "\n").getBytes());
					List.add(new PrintDataObject(Parameter.Str80));
					StrList.add(Parameter.Str80);
				}
				list.add(LF.getBytes());
			}

		} catch (UnsupportedEncodingException e) {
			// If gb2312 is unavailable, the remaining lines are skipped, but the cut command is
			// still added.
			e.printStackTrace();
		}
		byte[] CMD_CUT = new byte[] { 0x1D, 0x56, 0x00 };
		list.add(CMD_CUT);
		return list;
	}

	/**
	 * Left-pads s with ch to len characters, so (' ', 6, "12.50") gives " 12.50". A string longer
	 * than len is returned whole, which pushes later columns to the right.
	 */
	public static String flushRight(char ch, long len, String s) {
		String temp = "";
		if (s.length() <= len) {
			for (int i = 0; i < len - s.length(); i++) {
				temp = ch + temp;
			}
		}
		return temp + s;
	}

	/**
	 * Works like flushRight but pads after s, so s ends up left-aligned.
	 */
	public static String flushRight1(char ch, long len, String s) {
		String temp = "";
		if (s.length() <= len) {
			for (int i = 0; i < len - s.length(); i++) {
				temp = ch + temp;
			}
		}
		return s + temp;
	}

	// 按显示宽度截断，不足时用空格补齐
	public static String vd(String s, int width) {
		// A character counts as width 1 when it encodes to one byte in the default charset, and 2
		// otherwise. Example: vd("可乐Cola", 10) counts 2+2+1+1+1+1 = 8 and adds 2 spaces. With
		// width 5, "可乐水" stops before 水 (6 > 5) and pads one space. A character is never split.
		String srr = "";
		int wordlen = 0;
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			byte[] leng = (cs[i] + "").getBytes();
			int l = 0;
			if (leng.length == 3)
				l = 2;
			else if (leng.length == 1)
				l = 1;
			else
				l = 2;
			wordlen += l;
			if (width < wordlen) {
				wordlen = wordlen - l;
				break;
			}
			srr += cs[i];
		}
		if (width > wordlen) {
			for (int i = 0; i < width - wordlen; i++) {
				srr += " ";
			}
			return srr;
		} else {
			return srr;
		}
	}

	/** 打印字符串 */
	void printSamplePage(String XiaoShouDan) {
		// Writes the whole byte page Intfenshu times to the Printer's output stream, checking
		// readiness before and after. The printer is closed in finally on every path, including
		// the early return, and errors are only printed to the log.
		List<byte[]> data = getSamplePage(XiaoShouDan);
		Printer prt = null;
		try {
			prt = Printer.newInstance();
			if (prt.ready()) {
				for (int j = 0; j < Intfenshu; j++) {
					for (int i = 0; i < data.size(); i++) {
						prt.getOutputStream().write(data.get(i));
					}
				}
				if (!prt.ready()) {
					showMsg("错误", "打印机未准备就绪!", false);
				} else {
					Toast.makeText(this, "打印机完成", Toast.LENGTH_SHORT).show();
				}
				return;
			} else {
				showMsg("错误", "打印机未准备就绪!", false);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (prt != null) {
				prt.close();
			}
		}
	}

	private void showMsg(String title, String msgStr, boolean isTerminate) {
		// Stores isTerminate in mTerminated. The listener built here finishes the activity only if
		// that flag is still set when it is clicked.
		mTerminated = isTerminate;
		DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface paramAnonymousDialogInterface,
					int paramAnonymousInt) {
				if (RefundActivity.this.mTerminated) {
					RefundActivity.this.finish();
				}
			}
		};
	}

	// 取出存储在SharedPreferences中的打印机设置
	public void LoadData() {
		// Reads the private settings file SHEZHI. The defaults turn every column on, set widths of
		// 8 for quantity, price and subtotal and 5 for the name, 3 trailing lines and 1 copy.
		SharedPreferences share = getSharedPreferences("SHEZHI", 0);
		isshuliang = share.getBoolean("isshuliang", true);
		isdanjia = share.getBoolean("isdanjia", true);
		isxiaoji = share.getBoolean("isxiaoji", true);
		ispinming = share.getBoolean("ispinming", true);
		isxuhao = share.getBoolean("isxuhao", true);
		Intshuliang = share.getInt("Intshuliang", 8);
		Intdanjia = share.getInt("Intdanjia", 8);
		Intxiaoji = share.getInt("Intxiaoji", 8);
		Intpinming = share.getInt("Intpinming", 5);
		Intxiaopiao = share.getInt("Intxiaopiao", 3);
		Intfenshu = share.getInt("Intfenshu", 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 10 from BlueToothSettingActivity hands over its connected helper, which
		// printPoint uses at once. A fresh helper bound to mHandler then replaces it.
		if (requestCode == 10 && resultCode == 10) {
			mConnectService = BlueToothSettingActivity.mConnectService;
			printPoint();
			mConnectService = new BluetoothConnectHelper(this, mHandler);

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume and removed on stop, so a broadcast reaches this screen only
		// between onResume and onStop.
		IntentFilter localIntentFilter = new IntentFilter(
				"com.urovo.printEnableReceiver_action");
		registerReceiver(printEnableReceiver, localIntentFilter);
		ViewUtil.dismissProgress();
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(printEnableReceiver);
	}

	/**
	 * @描述：蓝牙打印机
	 */
	public void starttooth() {
		// If the adapter is off, enable() is requested, and printing resumes when
		// printEnableReceiver gets BLUETOOTH_OPENED. If it is on, the connection starts now.
		// getDefaultAdapter returns null on devices without Bluetooth, and the exception that
		// follows shows the no-module toast.
		mConnectService = new BluetoothConnectHelper(this, mHandler);
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		try {
			if (!mBluetoothAdapter.isEnabled()) {
				ViewUtil.showProgress(this, "正在打开蓝牙", "请稍后");
				mBluetoothAdapter.enable();
				Log.i("打印", "1");
			} else {
				Log.i("打印", "2");
				print();
			}
		} catch (Exception e) {
			Toast.makeText(this, "无法检测到蓝牙模块", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * @描述：设置蓝牙地址连接打印机
	 */
	private void connectDevice() {
		// Address saved earlier under "address". The default "0" is not a valid Bluetooth address,
		// so getRemoteDevice throws and print() falls back to the settings screen.
		String address = PrefTool.getStringPerferences(this, "address", "0");
		// Get the BLuetoothDevice object
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		Log.i("打印", "3");
		// Attempt to connect to the device
		if (device != null) {
			Log.i("打印", "6");
			// The helper reports the outcome through mHandler.
			mConnectService.connect(device, false);
		}
	}

	/**
	 * @描述：连接打印机，失败时跳转到蓝牙设置界面
	 */
	private void print() {
		// Any exception while connecting sends the operator to BlueToothSettingActivity with
		// request code 10.
		try {
			ViewUtil.showProgress(this, "正在打印", "稍后...");
			connectDevice();
		} catch (Exception e) {
			Intent serverIntent = new Intent(this, BlueToothSettingActivity.class);
			startActivityForResult(serverIntent, 10);
			Log.i("打印", "4");
		}
	}

	/**
	 * @描述：判断打印机是否已连接，已连接则打印
	 */
	public void printPoint() {
		// 检查连接状态
		if (mConnectService.getState() == 3) {
			// Proceeds only when the helper's state is 3, and the body is StrList joined with \n.
			// After printing it returns to MainActivity; otherwise it shows a toast and stays on
			// this screen.
			String str = "";
			for (int i = 0; i < StrList.size(); i++) {
				str += StrList.get(i) + "\n";
			}
			print(print_Head, str, print_Foot);
			ViewUtil.dismissProgress();
			Jump();
		} else {
			Toast.makeText(this, "未连接到设备", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * @描述：跳转到主界面
	 */
	private void Jump() {
		// Opens MainActivity and closes this screen; every printing path that completes ends here.
		Intent intent = new Intent(RefundActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * @描述：三个参数分别代表打印小票的头部，打印小票的内容，打印小票的尾部，
	 */
	public void print(String head, String contents, String foot) {
		// Each copy sends head, body and foot as separate calls tagged 0, 1 and 2. The connection
		// is stopped once, after all Intfenshu copies.
		for (int i = 0; i < Intfenshu; i++) {
			printHead(head);
			printCotents(contents);
			printFoot(foot);
		}
		if (mConnectService != null) {
			mConnectService.stop();
		}
	}

	/**
	 * 打印头部内容
	 */
	public void printHead(String head) {
		mConnectService.print(head, 0);
	}

	/**
	 * 打印内容
	 */
	public void printCotents(String contents) {
		mConnectService.print(contents, 1);
	}

	/**
	 * 打印尾部
	 */
	public void printFoot(String foot) {
		mConnectService.print(foot, 2);
	}

	public void print_zhongqi() {
		// Sends one copy: the gb2312 header after a PRN_PrintText call with non-zero arguments,
		// then a call with zeros before the \r\n-joined body and the foot, then three line feeds
		// and a cut.
		PRN_PrintText("", 1, 2, 0x11);
		try {
			Log.i("print_Head_zhongqi", print_Head_zhongqi + "-------------");
			byte[] data = print_Head_zhongqi.getBytes("gb2312");
			PRN_SendData(data, data.length);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		PRN_PrintText("", 0, 0, 0x0);
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd   hh:mm:ss\r\n");
		String str = "";
		for (int i2 = 0; i2 < StrList.size(); i2++) {
			str += StrList.get(i2) + "\r\n";
		}

		try {
			byte[] data = str.getBytes("gb2312");
			PRN_SendData(data, data.length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			Log.i("print_Head_zhongqi", print_Head_zhongqi + "-------------");
			byte[] data = print_Foot_zhongqi.getBytes("gb2312");
			PRN_SendData(data, data.length);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		PRN_LineFeed(3);
		PRN_CutPaper();
	}

	// usb打印
	private void printStart() {
		try {
			String Str = "";
			// 以下是热敏打印机的示例
			byte[] cmd = new byte[3]; // 设置样式
			// cmd starts as 0, 0, 0. The OR sets 0x10 for the header, and the later AND with 0xEF
			// clears that bit, returning cmd[2] to 0 before the body.
			cmd[0] = 0x1B;
			cmd[1] = 0x21;
			cmd[2] |= 0x10; // 0x10 高两倍
			// Relies on YMLActivity.usbCtrl and YMLActivity.dev being ready. Any exception, such
			// as one from a null controller, ends in the failure toast.
			YMLActivity.usbCtrl.sendByte(cmd, YMLActivity.dev);
			// 打印小票头
			YMLActivity.usbCtrl.sendMsg(print_Head, "GBK", YMLActivity.dev);
			// 设置为正常模式
			cmd[2] &= 0xEF;
			YMLActivity.usbCtrl.sendByte(cmd, YMLActivity.dev);
			for (int i = 0; i < StrList.size(); i++) {
				Str = Str + StrList.get(i) + "\n";
			}
			// The body is StrList joined with \n and followed by the foot, sent as one message
			// after the header.
			Str += print_Foot;
			// 设置完成后正常发送打印
			YMLActivity.usbCtrl.sendMsg(Str, "GBK", YMLActivity.dev);
		} catch (Exception e) {
			Toast.makeText(this, "usb打印机连接失败", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Fetched again from CtFactory on every print call.
	 */
	private IPrintDev printDev = null;

	private void Lakala_print() {
		try {
			// Prints the static List built by getSamplePage, then feeds paper; failures are only
			// logged.
			printDev = CtFactory.getPrintDev();
			printDev.print(List); // 打印
			printDev.spitPaper(100); // 走纸
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
