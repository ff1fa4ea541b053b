/*
 * Runs the checkout screen for a sale or a goods return. The cart, payable total and sheet number
 * come from the launching intent. The cashier can tender cash, bank card, member stored value,
 * custom pay codes or QR/authorisation-code payments, and each tender is kept as a pos_pay in
 * list_pos. When the amount collected reaches the total, Prc or Vip_prc works out the change,
 * saves or uploads the sale, and a receipt goes to the printer path chosen by MainActivity.PRINT.
 * getSamplePage builds that receipt as ESC byte lines, a PrintDataObject list and plain-text
 * StrList, and Jump closes the flow by resetting member state, advancing the stored flow id and
 * returning to MainActivity. Many money and receipt fields are static and outlive the previous
 * checkout, so onCreate resets them first.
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.cloudpos.Bluetooth.BluetoothConnectHelper;
import com.bw.cloudpos.Bluetooth.PrefTool;
import com.bw.cloudpos.Bluetooth.ViewUtil;
import com.bw.cloudpos.L51BTDM_Bluetooth.PrintUtils;
import com.bw.cloudpos.adapter.custom_pay_list_item_adapter;
import com.bw.cloudpos.common.Alipay_Dialong;
import com.bw.cloudpos.common.Alipay_pay;
import com.bw.cloudpos.common.Bank_card_Dialog;
import com.bw.cloudpos.common.CalculationOfPrice;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.CommonDialog;
import com.bw.cloudpos.common.CommonDialog1;
import com.bw.cloudpos.common.CustomDialog;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Jurisdiction;
import com.bw.cloudpos.common.MD5;
import com.bw.cloudpos.common.Moneyround;
import com.bw.cloudpos.common.Parameter;
import com.bw.cloudpos.common.Save;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.UpData;
import com.bw.cloudpos.common.VipData;
import com.bw.cloudpos.common.Vip_prc_Data;
import com.bw.cloudpos.common.Weixin_pay;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.common.vippayDialog;
import com.bw.cloudpos.common.weixin_pay_Dialong;
import com.bw.cloudpos.data.ExcuteReader;
import com.bw.cloudpos.data.LogOnLocally_common_data;
import com.bw.cloudpos.data.Pos_log;
import com.bw.cloudpos.data.SechParam;
import com.bw.cloudpos.data.Vip_Result;
import com.bw.cloudpos.data.Vip_list_infoParam;
import com.bw.cloudpos.data.pos_detail;
import com.bw.cloudpos.data.pos_master;
import com.bw.cloudpos.data.pos_pay;
import com.bw.cloudpos.data.sale;
import com.bw.cloudpos.data.updata;
import com.bw.cloudpos.entitydata.WeChat_return_value;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.cloudpos.entitydata.sys_code;
import com.bw.kex.YiMeiLai_kexian;
import com.bw.weiyunpos.repast.R;
import com.dralero.mpsdk.bean.PrintDataObject;
import com.dralero.mpsdk.impl.CtFactory;
import com.dralero.mpsdk.inf.IPrintDev;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pgyersdk.crash.PgyCrashManager;
import com.posin.device.CashDrawer;
import com.posin.device.CustomerDisplay;
import com.posin.device.Printer;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The PRN_ and DSP_ calls in print_zhongqi and zqdisplay1 are not defined here and resolve to this
 * superclass. The class listens to its own numeric keypad through onClick and to the custom pay
 * list through onItemClick.
 */
public class SettlementActivity extends PrnDspA1088Activity implements OnClickListener, OnItemClickListener {
	/**
	 * These print flags and the widths below are static and filled by LoadData from the SHEZHI
	 * preferences. getSamplePage is static and reads them, so it uses whatever the last LoadData
	 * stored.
	 */
	private static boolean isshuliang;//数量具否打印
	private static boolean isdanjia;//单价具否打印
	private static boolean isxiaoji;//小计具否打印
	private static boolean ispinming;//品名具否打印
	private static boolean isxuhao;//顺序号具否打印
	private static boolean isKitchenPlay;//厨打是否打印
	/**
	 * Column widths in characters, passed to flushRight for the quantity, price and subtotal
	 * columns. The name width Intpinming is doubled before it reaches vd, because vd counts
	 * display columns.
	 */
	private static int Intshuliang;//数量位数
	private static int Intdanjia;//单价位数
	private static int Intxiaoji;//小计位数
	private static int Intpinming;//品名位数
	/**
	 * Number of blank lines appended after the receipt footer (default 3). Intfenshu is the copy
	 * count that every printer path loops over.
	 */
	private static int Intxiaopiao;//小票最低预留
	private static int Intfenshu;//小票打印份数
	/**
	 * PrintDataObject form of the receipt, replaced on each getSamplePage call and handed whole to
	 * printDev.print in Lakala_print.
	 */
	private static List<PrintDataObject> List = null;
	public final static String printEnableReceiver_action = "com.urovo.printEnableReceiver_action";
	/**
	 * Filled by handler_query from the reply object and stored as card_no on a pay_way 400 row in
	 * Prc.
	 */
	private static String StrAlipay = null;//流水号
	/**
	 * Rebuilt as Xiaoshoudan + GetTime() before every QR or code-payment request, for both the
	 * Alipay and the WeChat dialog. The cancel buttons send this same value, so a cancel targets
	 * the most recent request.
	 */
	private static String Alipay_Order_number = "0000001";//订单号
	/**
	 * All sale, detail, pay and log writes in this class go through this static handle on up.db,
	 * wrapped by the static sql helper below. The transactions in Prc, hd1 and the return path run
	 * on it.
	 */
	public static SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "up.db", null);
	/**
	 * Plain-text receipt body lines without header or footer. printPoint, print_zhongqi and
	 * printStart join these with their own line endings and add print_Head/print_Foot around them.
	 */
	private static List<String> StrList = new ArrayList<String>();
	/**
	 * Payable amount after any whole-sheet discount. yishou is the running amount tendered, and
	 * strzhaoling is the change already formatted to two decimals, which the receipt prints.
	 */
	private static Double sum; // 应收总金额
	private static Double yishou = 0.0; // 已收总金额
	private static String strzhaoling = "0.0"; // 找零金额
	private static List<bi_item_1> arraylist = new ArrayList<bi_item_1>();
	private static int mark = 0;
	/**
	 * Two-decimal money format, for example 12.5 -> "12.50". rateFormat keeps three decimals and
	 * rounds discounted unit prices.
	 */
	private static DecimalFormat moneyFormat = new DecimalFormat("#0.00");
	private static DecimalFormat rateFormat = new DecimalFormat("#0.000");
	/**
	 * Receipt header and footer: the plain versions end lines with "\n", the _zhongqi versions
	 * with "\r\n" for print_zhongqi. getSamplePage resets them to "" on each call.
	 */
	private static String print_Head = null;
	private static String print_Foot = null;
	private static String print_Head_zhongqi = null;
	private static String print_Foot_zhongqi = null;
	/**
	 * Sheet number with dashes removed in onCreate. It keys every saved row, the Alipay/WeChat
	 * order numbers and the pos_v_pay queries used for printing.
	 */
	private static String Xiaoshoudan;
	private static sql sql = new sql(db);
	private static Time time4 = new Time();

	/**
	 * Second database, down.db, which is read for operators, role grants and custom pay codes.
	 * Unlike the static up.db handle, it is closed in onDestroy.
	 */
	public SQLiteDatabase db1 = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "down.db", null);
	public sql sql2 = new sql(db1);

	/**
	 * Resets the static money fields before reading the extras, because they still hold the
	 * previous checkout. The extras deal_no, SUM, time, time3, jh, Xiaoshoudan and list must be
	 * present: Xiaoshoudan.replace and arraylist.size are called on them directly.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aasettlement);
		CloseActivityClass.activityList.add(this);
		PgyCrashManager.register(this);

		yishou = 0.0;
		strzhaoling = "0.0";
		sum = 0.0;
		Bundle bunde = this.getIntent().getExtras();
		//后台流水号
		deal_no = bunde.getString("deal_no");
		sum = bunde.getDouble("SUM");
		// sum_s keeps the undiscounted total. The discount logic treats sum == sum_s as "no
		// discount applied yet".
		sum_s = sum;
		// When IsMoneyRudPriceAmt is "3", the total goes through Moneyround.Moneyhandle and both
		// sum and sum_s take the result. The rounded value therefore does not show up as a
		// discount.
		if("3".equals(down_parameter.IsMoneyRudPriceAmt)){//参数为3时对金额做处理

			sum = Double.valueOf(moneyround.Moneyhandle((sum_s+"")));
			sum_s = sum;
		}
		Time = bunde.getString("time");
		time3 = bunde.getString("time3");
		jh = bunde.getString("jh");
		Xiaoshoudan = bunde.getString("Xiaoshoudan");
		// Dashes are stripped once, so "A-01-5" becomes "A015" for every later use.
		Xiaoshoudan = Xiaoshoudan.replace("-", "");
		data = new UpData(Xiaoshoudan, this);
		arraylist = (List<bi_item_1>) bunde.getSerializable("list");
		Log.i("TAG_arraylist", arraylist.toString());

		// Copies each item's current sale price into originalprc. Removing a whole-sheet discount
		// restores prices from this copy.
		for (int i=0;i<arraylist.size();i++) {
			arraylist.get(i).setOriginalprc(arraylist.get(i).getSale_prc());
		}
		//定义钱柜
		try {
			// If the cash drawer cannot be created, mCashDrawer stays null and the error goes
			// through showError. Open_PayBox catches any Throwable from the null drawer.
			mCashDrawer = CashDrawer.newInstance();
		} catch (Throwable e) {
			e.printStackTrace();
			showError(e.getMessage());
		}
		// initUI must run first: initHandle and calculation write into views that it binds.
		// calculation(sum) fills the four quick-amount buttons from the starting total.
		initUI();
		initHandle();
		LoadData();
		calculation(sum);
		CustomPayList();
		// 判断是否已经存在会员号
		if (!MainActivity.vip_id.equals("")) {
			VipDialog();
		}
	}

	/**
	 * Loads the custom payment codes for this SOFTID from down.db into codes and hides the list
	 * when there are none. onItemClick indexes codes by the clicked position, so the adapter must
	 * be built from this same list.
	 */
	private void CustomPayList() {
		String StrGetSysCode = String.format("select * from sys_code where softid = '%s' and code_type = '%s' and is_system = '%s'",
				WelcomeActivity.SOFTID, 2, 2);
		codes = sql2.Get_Sys_Code(StrGetSysCode);
		if (codes.size() > 0) {
			custom_pay_list.setVisibility(View.VISIBLE);
		} else {
			custom_pay_list.setVisibility(View.GONE);
		}
		custom_pay_list_item_adapter adapter = new custom_pay_list_item_adapter(codes, SettlementActivity.this);
		custom_pay_list.setAdapter(adapter);
	}

	private void initHandle() {
		// Shows the payable total as Double.toString, for example 35.0, not as a money-formatted
		// string.
		txyingshou.setText(sum.toString());
	}

	/**
	 * Binds every view and wires every button. Several handlers read the static sum and yishou
	 * when they are clicked, not when they are wired, so they always see the current amounts.
	 */
	private void initUI() {
		// 自定义支付方式
		custom_pay_list = (ListView) findViewById(R.id.custom_pay_list);
		custom_pay_list.setOnItemClickListener(this);
		// 拉卡拉支付
		but_lakalapay = (Button) findViewById(R.id.but_lakala);
		but_lakalapay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// In return mode (isshangpingtuihou) only cash refunds are allowed, so this and
				// every other non-cash tender button just shows a toast.
				if(!MainActivity.isshangpingtuihou){
					Intent intent = new Intent(SettlementActivity.this,LaKaLaPayActivity.class);
					Bundle bundle = new Bundle();
					// Sends the full total and the still-outstanding part (sum - yishou) as
					// strings. The activity answers under request code 5 in onActivityResult,
					// where 102 settles the sheet.
					bundle.putString("amount_payable", moneyFormat.format(sum));
					bundle.putString("lakala_pay", moneyFormat.format(sum - yishou));
					bundle.putString("sheet_no", Xiaoshoudan);
					intent.putExtras(bundle);
					SettlementActivity.this.startActivityForResult(intent, 5);
				}else{
					Toast.makeText(SettlementActivity.this, "请用现金退款！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// 支付宝支付
		but_Alipay = (Button) findViewById(R.id.but_Alipay);
		but_Alipay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(!MainActivity.isshangpingtuihou){
					alipay_Dialong = new Alipay_Dialong(SettlementActivity.this);
					EditText editsumje = (EditText) alipay_Dialong.getEditText1();
					EditText editweixinje = (EditText) alipay_Dialong
							.getEditText2();
					editalipay = (EditText) alipay_Dialong.getEditText3();
					image_code = (ImageView) alipay_Dialong.getImageView();
					alipay_Dialong.setCancelable(false);
					// The dialog shows the full total and the outstanding amount. The outstanding
					// field is what gets sent as the payment amount.
					editsumje.setText("" + sum);
					editweixinje.setText(moneyFormat.format(sum - yishou));
					alipay_Dialong.setOnPositiveListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							String strpay_no = editalipay.getText().toString();

							// An empty payment code is refused before any network request starts.
							if ("".equals(strpay_no)) {
								Toast.makeText(
										SettlementActivity.this,
										getResources().getString(
												R.string.Please_enter_a_payment_code),
										Toast.LENGTH_SHORT).show();
							} else {
								CommonDialog.showProgressDialog(
										SettlementActivity.this,
										getResources().getString(
												R.string.Pay_for));
								alipay_card_no = editalipay.getText()
										.toString();
								// Each attempt gets a fresh order number from the sheet number
								// plus the current time, so a retry does not reuse an order that
								// may already exist remotely.
								Alipay_Order_number = Xiaoshoudan + GetTime();
								// 参数为界面、授权码、回调界面、订单号、支付金额
								Alipay_pay ali_pay = new Alipay_pay(
										SettlementActivity.this,
										alipay_card_no, SettlementActivity.this,
										Alipay_Order_number, editweixinje
												.getText().toString());
								// These flags must be set before the request starts.
								// handler_saoyisao, handler_query, handler, createImage and Prc
								// read them to pick the dialog widgets and the pay_way (400 here).
								isweixin = false;
								isalipay = true;
								ali_pay.Getalipay_information();
							}
						}
					});
					// Cancel only sends a shutdown when the last request started from this dialog
					// was an Alipay one. It rebuilds Alipay_pay from the saved order number alone.
					alipay_Dialong.setOnNegativeListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							alipay_Dialong.dismiss();
							if (isalipay) {
								if (!isweixin) {
									CommonDialog
											.showProgressDialog(
													SettlementActivity.this,
													"正在取消订单。。。");
									Alipay_pay alipay_pay = new Alipay_pay(
											Alipay_Order_number);
									alipay_pay.Shutdown();
								}
							}
						}
					});
					// Asks for a QR payment instead of reading the customer's code. The returned
					// text reaches handler_saoyisao, which draws it with createImage.
					alipay_Dialong.setsaoyidaoListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							CommonDialog.showProgressDialog(
									SettlementActivity.this, "正在生成二维码。。。");
							alipay_card_no = editalipay.getText().toString();
							Alipay_Order_number = Xiaoshoudan + GetTime();
							// 参数为界面、授权码、回调界面、订单号、支付金额
							Alipay_pay ali_pay = new Alipay_pay(
									SettlementActivity.this, alipay_card_no,
									SettlementActivity.this,
									Alipay_Order_number, editweixinje.getText()
											.toString());
							isweixin = false;
							isalipay = true;
							ali_pay.GetSaoyiSao();
						}
					});
					alipay_Dialong.show();
				}else{
					Toast.makeText(SettlementActivity.this, "请用现金退款！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// 微信支付
		but_jh_weixin = (Button) findViewById(R.id.but_jh_weixin);
		but_jh_weixin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(!MainActivity.isshangpingtuihou){
					dialog_weixin = new weixin_pay_Dialong(SettlementActivity.this);
					EditText editsumje = (EditText) dialog_weixin.getEditText1();
					EditText editweixinje = (EditText) dialog_weixin.getEditText2();
					editpay_no = (EditText) dialog_weixin.getEditText3();
					image_code_weixin = (ImageView) dialog_weixin.getImageView();
					dialog_weixin.setCancelable(false);
					editsumje.setText("" + sum);
					editweixinje.setText(moneyFormat.format(sum - yishou));
					// Works like the Alipay confirm, but the outstanding amount goes as a double
					// after two-decimal rounding (for example 12.345 -> "12.35" -> 12.35), along
					// with the device Wi-Fi IP from Get_ip.
					dialog_weixin.setOnPositiveListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							String strpay_no = editpay_no.getText().toString();
							if ("".equals(strpay_no)) {
								Toast.makeText(
										SettlementActivity.this,
										getResources().getString(
												R.string.Please_enter_a_payment_code),
										Toast.LENGTH_SHORT).show();
							} else {
								CommonDialog.showProgressDialog(
										SettlementActivity.this,
										getResources().getString(
												R.string.Pay_for));
								weixin_card_no = editpay_no.getText().toString();
								Alipay_Order_number = Xiaoshoudan + GetTime();

								// This code-entry path passes true as the last constructor
								// argument; the QR path below passes false.
								Weixin_pay wx_pay = new Weixin_pay(
										SettlementActivity.this,
										Alipay_Order_number, strpay_no, Get_ip(),
										SettlementActivity.this, Double
												.valueOf(Double.valueOf(moneyFormat.format(sum - yishou))),
										true);
								isalipay = false;
								isweixin = true;
								wx_pay.GetWeixin_information();
							}
						}
					});
					// Sends a WeChat shutdown only if the last request was a WeChat one, reusing
					// the shared order number.
					dialog_weixin.setOnNegativeListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog_weixin.dismiss();
							if (isweixin) {
								if (!isalipay) {
									CommonDialog.showProgressDialog(
											SettlementActivity.this,
											"正在取消订单。。。");
									Weixin_pay wx_pay = new Weixin_pay(
											Alipay_Order_number);
									Log.i("======================",Alipay_Order_number);
									wx_pay.Shutdown();
								}
							}
						}
					});
					dialog_weixin.setsaoyidaoListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							CommonDialog.showProgressDialog(
									SettlementActivity.this,
									"正在生成二维码。。。");
							weixin_card_no = editpay_no.getText().toString();
							Alipay_Order_number = Xiaoshoudan + GetTime();

							// The QR path uses whatever is in the code field, which may be empty,
							// and passes false as the last argument.
							Weixin_pay wx_pay = new Weixin_pay(
									SettlementActivity.this,
									Alipay_Order_number, weixin_card_no, Get_ip(),
									SettlementActivity.this, Double
									.valueOf(Double.valueOf(moneyFormat.format(sum - yishou))),
									false);
							isalipay = false;
							isweixin = true;
							Log.i("======================",Alipay_Order_number);
							wx_pay.GetWeixin_information();
						}
					});
					dialog_weixin.show();
				}else{
					Toast.makeText(SettlementActivity.this, "请用现金退款！", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 会员支付
		but_vip_pay = (TextView) findViewById(R.id.but_vip_pay);
		but_vip_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				VipDialog();
			}
		});

		// 银行卡按钮
		bank_card = (Button) findViewById(R.id.but_jh_xuanze);
		bank_card.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(!MainActivity.isshangpingtuihou){
					// On confirm with a non-empty card number, the outstanding amount goes to Prc
					// with isbank_card set. Prc then sets yishou to sum, so a card payment always
					// settles the sheet exactly with zero change.
					Bank_card_Dialog dialog = new Bank_card_Dialog(
							SettlementActivity.this, sum);
					final EditText editText = (EditText) dialog.getEditText();
					EditText textyinfu = (EditText) dialog.getTextView();
					textyinfu.setText(moneyFormat.format(sum - yishou));
					dialog.setCancelable(false);
					dialog.setOnPositiveListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							bank_card_no = editText.getText().toString();
							if ("".equals(bank_card_no)) {
								Toast.makeText(
										SettlementActivity.this,
										getResources().getString(
												R.string.Please_input_the_bank_card_number),
										Toast.LENGTH_SHORT).show();
							} else {
								isbank_card = true;
								Prc(moneyFormat.format(sum - yishou));
								dialog.dismiss();
							}
						}
					});
					dialog.setOnNegativeListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}else{
					Toast.makeText(SettlementActivity.this, "请用现金退款！", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 全单打折
		alldiscount = (Button) findViewById(R.id.alldiscount);
		alldiscount.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(!MainActivity.isshangpingtuihou){
				// Checks whether the signed-in operator's grant string contains right "A7".
				// Without it, another operator must sign in through CustomDialog before the
				// discount screen opens.
				boolean isjurisdiction = jurisdiction.getjurisdiction(
						WelcomeActivity.jurisdiction, "A7");// 判断是否有整单打折权限
				if (!isjurisdiction) {
					final CustomDialog dialog = new CustomDialog(SettlementActivity.this);

					final EditText editText = (EditText) dialog.getEditText();
					final EditText editText1 = (EditText) dialog.getEditText1();

					dialog.setOnPositiveListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// 本地登录验证账户和密码
							LogOnLocally_common_data onLocally_common_data = new LogOnLocally_common_data();
							String StrID = editText.getText().toString();
							String StrPW = editText1.getText().toString();
							StrPW = MD5.toMD5("BW" + StrPW + "8848");
							// The operator ID has its single quotes doubled so it stays inside the
							// SQL literal. The password is compared only after being wrapped in a
							// fixed prefix and suffix and MD5-hashed.
							String common = String
									.format("select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b where a.role_id=b.role_id AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",
											WelcomeActivity.SOFTID,
											WelcomeActivity.SOFTID, StrID.replace("'", "''"), StrPW);// 验证用户名与密码的sql语句

							onLocally_common_data = sql2
									.LogOnLocally_common(common);
							// A non-null menu_grant means an active operator row matched both the
							// ID and the hashed password.
							if (onLocally_common_data.getMenu_grant() != null) {
								boolean isauthorization;
								// Operator "1001" is checked against the role row with softid '0'
								// and role_id '0', not against its own role grants.
								if ("1001".equals(StrID)) {
									// 读取后台权限
									String Get_pos_grant = String
											.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'",
													"0", "0");// 获取后台权限的sql语句
									String Grant = sql2
											.GetPos_Grant(Get_pos_grant);
									isauthorization = jurisdiction
											.getjurisdiction(Grant, "A7");
								} else {
									isauthorization = jurisdiction
											.getjurisdiction(
													onLocally_common_data
															.getMenu_grant(),
													"A7");// 判断是否有整单打折权限
								}
								if (!isauthorization) {
									Toast.makeText(
											SettlementActivity.this,
											getResources()
													.getString(R.string.No_authorization_privileges), Toast.LENGTH_SHORT).show();
								} else {
									// Nothing to discount when the cart is empty or the total is
									// zero.
									if (arraylist.size() == 0	|| sum == 0) {
										Toast.makeText(
												SettlementActivity.this,
												getResources().getString(
														R.string.No_goods_cant_settle_accounts),
												Toast.LENGTH_SHORT).show();
									} else {
										// A discount may be applied only while the total is
										// undiscounted and nothing has been collected yet. If a
										// discount already exists, the user is first offered its
										// removal.
										if (sum == sum_s) {
											if (yishou != 0) {
												AlertDialog.Builder alert = new AlertDialog.Builder(SettlementActivity.this);
												alert.setTitle(
																getResources().getString(R.string.hint))
														.setMessage(getResources().getString(R.string.Cant_the_whole_singles_fold))
														.setCancelable(false)
														.setPositiveButton(getResources().getString(R.string.confirm),
																new DialogInterface.OnClickListener() {
																	@Override
																	public void onClick(DialogInterface arg0,int arg1) {
																	}
																}).show();
											} else {
												ZheActivity.iszhe = false;
												// 向日志表中存入处理信息
												Pos_log pos_log = new Pos_log();
												pos_log.setSoftid(WelcomeActivity.SOFTID);
												// Each log row takes the next value of the shared
												// IntLog counter as its flow_id.
												pos_log.setFlow_id(WelcomeActivity.IntLog++);
												pos_log.setOper_date(time2.GetTimeoper4());
												pos_log.setJh_no(MainActivity.jh);
												pos_log.setOther_flag("Android");
												pos_log.setOper_id(WelcomeActivity.Oper_id);
												pos_log.setPower_id(editText.getText().toString());
												pos_log.setOper_type("2");// 11  登录  
																			// 2  整个订单折扣
																			// 15 订单操作
																			// 3  会员操作
																			// 4  设置
												pos_log.setSheet_no(Xiaoshoudan);
												pos_log.setItem_id("");
												pos_log.setOper_txt(getResources().getString(R.string.The_whole_singles_to_fold));
												sql.SetPos_Log(pos_log);
												// Opens the discount screen with the current total
												// as a string. Its reply comes back under request
												// code 2, as resultCode 103 (new total) or 104
												// (percentage).
												Intent intent = new Intent(SettlementActivity.this,ZheActivity.class);
												intent.putExtra("sale_prc", "" + String.valueOf(sum));
												SettlementActivity.this.startActivityForResult(intent, 2);
												// Remembers which operator authorised the discount.
												MainActivity.power_id = editText.getText().toString();
											}
										} else {
											new AlertDialog.Builder(SettlementActivity.this)
													.setTitle(getResources().getString(R.string.hint))
													.setMessage(getResources().getString(R.string.Remove_the_front_of_the_discount))
													.setCancelable(false)
													.setPositiveButton(getResources().getString(R.string.confirm),new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface arg0,int arg1) {

															// Removing the discount restores sum from sum_s, so
															// zhekou becomes 0. Every item price goes back to
															// its originalprc, the discount labels are hidden,
															// and the input and quick buttons are recomputed for
															// the full total.
															sum = sum_s;
															zhekou = sum_s - sum;
															txyingshou.setText(sum.toString());
															for (int i = 0; i < arraylist.size(); i++) {
																arraylist.get(i).setSale_prc(
																	arraylist.get(i).getOriginalprc());
															}
															text_zhe.setVisibility(View.GONE);
															text_zhe_sum.setVisibility(View.GONE);
															SettlementActivity.this.editText.setText(sum.toString());
														    calculation(sum);
														}
													}).setNegativeButton(getResources().

																	getString(R.string.cancel),
															new DialogInterface.OnClickListener() {

																@Override
																public void onClick(DialogInterface arg0,	int arg1) {
																}
															}).show();
										}
									}
									// The login dialog closes only after a successful, authorised
									// sign-in. A wrong password or missing right leaves it open.
									dialog.dismiss();
								}
							} else {
								Toast.makeText(
										SettlementActivity.this,
										getResources()
												.getString(R.string.Account_or_password_error),
										Toast.LENGTH_SHORT).show();
							}

						}
					});
					dialog.setOnNegativeListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}

				// The signed-in operator already holds "A7", so the same checks run without a
				// second login and the log's power_id stays empty.
				if (isjurisdiction) {
					if (sum == sum_s) {
						if (yishou != 0) {
							AlertDialog.Builder alert = new AlertDialog.Builder(
									SettlementActivity.this);
							alert.setTitle(
									getResources().getString(R.string.hint))
									.setMessage(
											getResources()
													.getString(
															R.string.Cant_the_whole_singles_fold))
									.setCancelable(false)
									.setPositiveButton(
											getResources().getString(
													R.string.confirm),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface arg0,
														int arg1) {

												}
											}).show();
						} else {
							ZheActivity.iszhe = false;
							// 向日志表中存入处理信息
							Pos_log pos_log = new Pos_log();
							pos_log.setSoftid(WelcomeActivity.SOFTID);
							pos_log.setFlow_id(WelcomeActivity.IntLog++);
							pos_log.setOper_date(time2.GetTimeoper4());
							pos_log.setJh_no(MainActivity.jh);
							pos_log.setOther_flag("Android");
							pos_log.setOper_id(WelcomeActivity.Oper_id);
							pos_log.setPower_id("");
							pos_log.setOper_type("2");// 11 登录 2 整个订单折扣 15 订单操作
														// 3 会员操作 4 设置
							pos_log.setSheet_no(Xiaoshoudan);
							pos_log.setItem_id("");
							pos_log.setOper_txt(getResources().getString(R.string.The_whole_singles_to_fold));
							sql.SetPos_Log(pos_log);
							Intent intent = new Intent(SettlementActivity.this,
									ZheActivity.class);
							intent.putExtra("sale_prc", "" + String.valueOf(sum));
							SettlementActivity.this.startActivityForResult(
									intent, 2);
						}
					} else {
						new AlertDialog.Builder(SettlementActivity.this)
								.setTitle(
										getResources().getString(R.string.hint))
								.setMessage(
										getResources()
												.getString(R.string.Remove_the_front_of_the_discount))
								.setCancelable(false)
								.setPositiveButton(
										getResources().getString(R.string.confirm),
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface arg0,
													int arg1) {

												sum = sum_s;
												zhekou = sum_s - sum;
												for (int i = 0; i < arraylist.size(); i++) {
													arraylist.get(i).setSale_prc(
														arraylist.get(i).getOriginalprc());
												}
												txyingshou.setText(sum.toString());
												text_zhe.setVisibility(View.GONE);
												text_zhe_sum.setVisibility(View.GONE);
												editText.setText(sum.toString());
												calculation(sum);
											}
										})
								.setNegativeButton(
										getResources().getString(R.string.cancel),
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface arg0,
													int arg1) {

											}
										}).show();
					}

				}
				}else{
					Toast.makeText(SettlementActivity.this, "退货金额无法打折！", Toast.LENGTH_SHORT).show();
				}
			}
		});

		text_zhe = (TextView) findViewById(R.id.text_zhe);
		text_zhe_sum = (TextView) findViewById(R.id.text_zhe_sum);

		txyingshou = (TextView) findViewById(R.id.textView2);
		txyishou = (TextView) findViewById(R.id.textView4);
		txdaishou = (TextView) findViewById(R.id.textView6);// 数字
		txzhaoling = (TextView) findViewById(R.id.textView8);// 数字

		text_jinortui = (TextView) findViewById(R.id.text_jinortui);
		textshouortui = (TextView) findViewById(R.id.textshouortui_1);
		textdaitui = (TextView) findViewById(R.id.textdaitui);
		text_zhaoling = (TextView) findViewById(R.id.text_zhaoling);
		// Return mode changes the labels to refund wording and hides the change row, because
		// refunds never give change.
		if (MainActivity.isshangpingtuihou) {//商品退货
			text_jinortui.setText(getResources().getString(R.string.reimburse));
			text_jinortui.setTextColor(Color.RED);
			textshouortui.setText(getResources().getString(R.string.Have_a_refund));
			textshouortui.setTextColor(Color.RED);
			textdaitui.setText(getResources().getString(R.string.Stay_back));
			text_zhaoling.setVisibility(View.GONE);
			txzhaoling.setVisibility(View.GONE);
		}

		but_10rmb = (Button) findViewById(R.id.but_10rmb);
		but_10rmb.setOnClickListener(new OnClickListener() {// 10元按钮监听

					@Override
					public void onClick(View arg0) {
						// The quick-amount values come from calculation, where -1 means no
						// suggestion. A tap copies the value into the input field for
						// buttonqueding to read.
						if(list.get(0)!=-1){
							editText.setText(list.get(0).toString());
						}
					}
				});

		but_20rmb = (Button) findViewById(R.id.but_20rmb);
		but_20rmb.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if(list.get(1)!=-1){
							editText.setText(list.get(1).toString());
						}
					}
				});
		but_50rmb = (Button) findViewById(R.id.but_50rmb);
		but_50rmb.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if(list.get(2)!=-1){
							editText.setText(list.get(2).toString());
						}
					}
				});
		but_100rmb = (Button) findViewById(R.id.but_100rmb);
		but_100rmb.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if(list.get(3)!=-1){
							editText.setText(list.get(3).toString());
						}
					}
				});
		// All digit buttons and the dot share this activity's onClick, which edits the str buffer.
		button0 = (Button) findViewById(R.id.buttonNum0);
		button0.setOnClickListener(this);

		button1 = (Button) findViewById(R.id.buttonNum1);
		button1.setOnClickListener(this);

		button2 = (Button) findViewById(R.id.buttonNum2);
		button2.setOnClickListener(this);

		button3 = (Button) findViewById(R.id.buttonNum3);
		button3.setOnClickListener(this);

		button4 = (Button) findViewById(R.id.buttonNum4);
		button4.setOnClickListener(this);

		button5 = (Button) findViewById(R.id.buttonNum5);
		button5.setOnClickListener(this);

		button6 = (Button) findViewById(R.id.buttonNum6);
		button6.setOnClickListener(this);

		button7 = (Button) findViewById(R.id.buttonNum7);
		button7.setOnClickListener(this);

		button8 = (Button) findViewById(R.id.buttonNum8);
		button8.setOnClickListener(this);

		button9 = (Button) findViewById(R.id.buttonNum9);
		button9.setOnClickListener(this);

		buttondian = (Button) findViewById(R.id.buttonDot);
		buttondian.setOnClickListener(this);
		// 返回按钮
		butreturn = (Button) findViewById(R.id.butreturn);
		butreturn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Leaves checkout without saving anything; the tenders in list_pos are dropped
				// with the activity.
				finish();
			}
		});

		// 确定按钮
		buttonqueding = (Button) findViewById(R.id.buttonSure);
		buttonqueding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Adds the entered amount, rounded to two decimals, to yishou, then settles,
				// records a partial payment or undoes it depending on the parameters. For example,
				// with sum 35.00 and 50 entered, yishou becomes 50 and change 15 is under 100, so
				// the sheet settles through Prc("50.00"), or through Vip_prc if a member payment
				// is already part of the sheet.
				String sstr = editText.getText().toString();
				if (!sstr.equals("")) {
					double d = Double.valueOf(sstr);
					String fs = moneyFormat.format(d);
					d = Double.valueOf(fs);
					double D = d;
					yishou += d;
					if(!MainActivity.isshangpingtuihou){
						if ((yishou - sum) < 100 && yishou >= sum) {
						if (isVIPPAY) {
								Vip_prc(fs, false);
							} else {
								Prc(fs);
							}
							return;
						}
					}
					// Partial cash payment. With posReceiptTimes "0" the running total is reset to
					// 0, including earlier tenders. With "1" or "2" a cash pos_pay is recorded and
					// the outstanding amount is shown; for example sum 35 and yishou 20 show
					// 15.00. With "2" a warning toast is shown as well.
					if (sum > yishou) {
						if ("0".equals(down_parameter.posReceiptTimes)) {//不允许订单超次
							yishou = 0.0;
							Toast.makeText(SettlementActivity.this, getResources().getString(R.string.Pay_the_amount_not_less_than_the_amount_payable), Toast.LENGTH_SHORT).show();
						}
						if ("1".equals(down_parameter.posReceiptTimes)) {//允许单据支付一次

							daishou = sum - yishou;
							String stoptime = time2.GetTime();
							pos_pay = save.Savepay(Xiaoshoudan, 1, stoptime, fs);
							list_pos.add(pos_pay);
							String s = moneyFormat.format(daishou);// 保留2位小数
							txdaishou.setText(s);
							txyishou.setText(yishou.toString());
						}
						if ("2".equals(down_parameter.posReceiptTimes)) {//允许单据支付多次
							Toast.makeText(SettlementActivity.this, getResources().getString(R.string.Pay_the_amount_not_less_than_the_amount_payable), Toast.LENGTH_SHORT).show();
							daishou = sum - yishou;
							String stoptime = time2.GetTime();
							pos_pay = save.Savepay(Xiaoshoudan, 1, stoptime, fs);
							list_pos.add(pos_pay);
							String s = moneyFormat.format(daishou);// 保留2位小数
							txdaishou.setText(s);
							txyishou.setText(yishou.toString());
						}
					}
					if(!MainActivity.isshangpingtuihou){
						// Change of 100 or more: refundMoeny "0" takes this tender back out of
						// yishou, "1" settles anyway, and "2" asks first, where cancel takes the
						// tender back out. For example sum 35 and 200 entered give change 165.
						if ((yishou - sum) >= 100) {//找零金额大于100元
							if ("0".equals(down_parameter.refundMoeny)) {//不允许找零金额大于100元
								yishou = yishou - D;
								Toast.makeText(SettlementActivity.this, getResources().getString(R.string.The_change_of_more_than_one_hundred), Toast.LENGTH_SHORT).show();
							}
							if ("1".equals(down_parameter.refundMoeny)) {//允许找零金额大于100元
								if (isVIPPAY) {
									Vip_prc(fs, false);
								} else {
									Prc(fs);
								}
								return;
							} else if ("2".equals(down_parameter.refundMoeny)) {//询问找零金额大于100元
								AlertDialog.Builder alert = new AlertDialog.Builder(SettlementActivity.this);
								alert.setTitle(getResources().getString(R.string.hint)).setMessage(getResources().getString(R.string.The_change_is_more_than_100)).setCancelable(false).setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0, int arg1) {

										if (isVIPPAY) {
											Vip_prc(fs, false);
										} else {
											Prc(fs);
										}
									}
								}).setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,int arg1) {
										yishou = yishou - D;
									}
								}).show();
							}
						}
					}
					// 商品退货
					if (MainActivity.isshangpingtuihou) {
						if(Double.valueOf(moneyFormat.format(yishou))>Double.valueOf(moneyFormat.format(sum))){
							Toast.makeText(SettlementActivity.this, getResources().getString(R.string.Refund_amount_cannot_be_greater_than_the_refundable_amount), Toast.LENGTH_LONG).show();
							yishou = yishou - d;
						}
						if(moneyFormat.format(sum).equals(moneyFormat.format(yishou))){
							String stoptime = time2.GetTime();
							pos_pay = save.Savepay(Xiaoshoudan, 1, stoptime, fs);
							list_pos.add(pos_pay);
							txyishou.setText(yishou.toString());
							daishou = 0.0;
							Open_PayBox();
							new AlertDialog.Builder(SettlementActivity.this).setTitle(
											getResources().getString(R.string.Return_of_the_state))
									.setMessage(getResources().getString(R.string.Return_of_the_successful))
									.setCancelable(false)
									.setPositiveButton(getResources().getString(R.string.confirm),new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface arg0,int arg1) {
											Timeoper = time2.GetTime();
											String datetime = time2.Getdatetime();
											List<sale> salelist = new ArrayList<sale>();
											// A return is saved with sheet type 31 instead of the
											// 11 used for sales, and both totals carry a leading
											// minus sign.
											pos_master master = save.Savemaster1(
													Xiaoshoudan, Time, 31, Timeoper,
													datetime, "-" + sum.toString(),
													"-" + sum_s, deal_no);
											Pos_log pos_log = null;
											// Master, details and pays are written in one
											// transaction on up.db. If any write throws,
											// setTransactionSuccessful is skipped and
											// endTransaction rolls everything back. A type-28 log
											// is then written outside the transaction, and the
											// method returns without uploading or printing.
											db.beginTransaction();
											try {
												sql.SetPos_master(master);
												upsell.setMaster(master);
												for (int i = 0; i < arraylist.size(); i++) {
													bi_item = arraylist.get(i);
													pos_detail detail = save.Savedata1(
															bi_item, Xiaoshoudan, i + 1,
															Timeoper);
													listdetails.add(detail);
													sql.SetPos_detail(detail);
												}
												upsell.setDetail(listdetails);

												for (int i = 0;	i < list_pos.size(); i++) {
													pos_pay = list_pos.get(i);
													pos_pay.setSheet_sort(i + 1);
													// In return mode every pay row becomes cash (100)
													// with pay_type "00", and its amount is negated by
													// prefixing a minus sign, so "20.00" becomes
													// "-20.00".
													pos_pay.setPay_way("100");// 现金支付

													if (MainActivity.isshangpingtuihou) {
														pos_pay.setPay_type("00");
														pos_pay.setPay_amt("-"+ pos_pay.getPay_amt());
													}

													sql.SetPos_pay(pos_pay);
													listpays.add(pos_pay);
												}
												upsell.setPay(listpays);
												db.setTransactionSuccessful();
											} catch (Exception e) {
												pos_log = new Pos_log();
												pos_log.setSoftid(WelcomeActivity.SOFTID);
												pos_log.setFlow_id(WelcomeActivity.IntLog++);
												pos_log.setOper_date(time2.GetTimeoper4());
												pos_log.setJh_no(MainActivity.jh);
												pos_log.setOther_flag("Android");
												pos_log.setOper_id(WelcomeActivity.Oper_id);
												pos_log.setPower_id("");
												pos_log.setOper_type("28");// 11 登录 2 整个订单折扣 15 订单操作
																			// 3 会员操作 4 设置 28
																			// 异常检查
												pos_log.setSheet_no(Xiaoshoudan);
												pos_log.setItem_id("");
												pos_log.setOper_txt(getResources().getString(R.string.Data_save_failed));
												Toast.makeText(SettlementActivity.this,	getResources().getString(R.string.Written_to_the_database_failed),Toast.LENGTH_SHORT).show();
											} finally {
												db.endTransaction();
											}
											if (pos_log != null) {
												sql.SetPos_Log(pos_log);
												return;
											}
											// The sale list is serialised to JSON, placed inside
											// an updata envelope tagged "sale", and serialised
											// again. It is uploaded only when an active network
											// exists; otherwise only the local rows remain.
											salelist.add(upsell);
											String json1 = gson.toJson(salelist);
											updata.setUpdata(json1);
											updata.setSoftid(WelcomeActivity.SOFTID);
											updata.setUserID(WelcomeActivity.Oper_id);
											updata.setUpInfo("sale");
											String json = gson.toJson(updata);
											ConnectivityManager	connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
											NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
											if (networkInfo != null	&& networkInfo.isAvailable()) {
												data.Updata(json);
											} else {
												Toast.makeText(SettlementActivity.this,
														getResources().getString(R.string.No_network_the_upload_fails),Toast.LENGTH_SHORT).show();
											}
											// 打印设置
											if (MainActivity.PRINT == 1) {
												Jump();
											}
											if (MainActivity.PRINT == 2) {
												getSamplePage();
												for (int i = 0; i < Intfenshu; i++) {
														print_zhongqi();// 中崎打印
												}
												Jump();
											}
											if (MainActivity.PRINT == 4) {
												KitchenPlay();
											}
											if (MainActivity.PRINT == 3) {// 蓝牙打印
												getSamplePage();
												starttooth();
											}
											if (MainActivity.PRINT == 5) {// 一体机
												getSamplePage();
												for (int i = 0; i < Intfenshu;  i++) {
													printStart();
												}
												Jump();
											}
											if (MainActivity.PRINT == 6) {// 拉卡拉
												getSamplePage();
												for (int i = 0; i < Intfenshu; i++) {
													Lakala_print();
												}
												Jump();
											}
											if (MainActivity.PRINT == 7) {
												for (int i = 0; i < Intfenshu; i++) {
													Bluetooth2();
												}
												Jump();
											}
										}
									}).show();
						}
					}
					// Clears the keypad buffer after every tender attempt, so the next amount
					// starts from empty.
					str = str.delete(0, str.length());
					editText.setText("");
					isDot = true;
				}
				// Refreshes the customer display after every confirm press, even when the input
				// was empty.
				common();
			}

		});
		editText = (EditText) findViewById(R.id.edsetlem);
		// Unless receiptMoenySet is "0", the input starts prefilled with the full total, so one
		// confirm press pays it exactly.
		if (!"0".equals(down_parameter.receiptMoenySet)) {
			editText.setText(sum_s+"");
		}
		// 删除按钮
		butdelete = (Button) findViewById(R.id.butdelete);
		butdelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Rebuilds the buffer from the displayed text, which onClick formatted to two
				// decimals, and drops its last character. For example "12.50" becomes "12.5".
				// Deleting a dot allows a new dot.
				str = new StringBuffer(editText.getText().toString());
				if (str.length() != 0) {
					if (".".equals(String.valueOf(str.charAt(str.length() - 1))))
						isDot = true;
					String s = str.substring(0, str.length() - 1);
					StringBuffer ss = new StringBuffer(s);
					str = ss;
					editText.setText(str);
				}
			}
		});
		// A long press clears the whole amount and allows a dot again. Returning false lets the
		// normal click also fire.
		butdelete.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				str.delete(0, str.length());
				editText.setText(str);
				isDot = true;
				return false;
			}
		});
	}

	/**
	 * Opens the member-payment dialog, prefilled with the total, the outstanding amount and any
	 * attached member number. Confirm sends a lookup by vip_no through vipData_chaxun, and the
	 * reply is handled in hd, which performs the actual payment.
	 */
	public void VipDialog() {
		if (!MainActivity.isshangpingtuihou) {
			vippayDialog dialog = new vippayDialog(this);
			EditText editsumje = (EditText) dialog.geteditsumje();
			EditText editvipje = (EditText) dialog.geteditvipje();
			EditText editvip_no = (EditText) dialog.geteditvip_no();
			EditText editvip_pw = (EditText) dialog.geteditvip_pw();
			dialog.setCancelable(false);
			editsumje.setText("" + sum);
			editvipje.setText(moneyFormat.format(sum - yishou));
			editvip_no.setText(MainActivity.vip_id + "");
			dialog.setOnPositiveListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 判断是否有网络
					ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo = connectivityManager
							.getActiveNetworkInfo();
					if (networkInfo != null && networkInfo.isAvailable()) {
						VIP_PAYJE = editvipje.getText().toString();
						VIP_NO_PAY = editvip_no.getText().toString();
						Log.i("-----", VIP_NO_PAY);
						VIP_PW_PAY = editvip_pw.getText().toString();
						if ("".equals(VIP_NO_PAY)) {
							Toast.makeText(SettlementActivity.this,getResources().getString(R.string.Please_enter_the_member_number),Toast.LENGTH_SHORT).show();
						} else if (VIP_PAYJE.equals(".") || VIP_PAYJE.equals("") || Double.valueOf(VIP_PAYJE)==0) {
							Toast.makeText(SettlementActivity.this,"支付金额输入不合法！",Toast.LENGTH_SHORT).show();
						} else {
							CommonDialog.showProgressDialog(SettlementActivity.this,getResources().getString(R.string.Are_validation_member_information));
							// 提交验证会员是否成功
							sechParam.setSoftid(WelcomeActivity.SOFTID);
							sechParam.setQuerValue(VIP_NO_PAY);// 会员号
							sechParam.setQuerType("vip_no");// 查询方式
							String json1 = gson.toJson(sechParam);
							vipData_chaxun.Updata(json1);
							dialog.dismiss();
						}
					} else {
						Toast.makeText(SettlementActivity.this,getResources().getString(R.string.Unable_to_members_pay),Toast.LENGTH_SHORT).show();
					}
				}
			});
			dialog.setOnNegativeListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}else{
			Toast.makeText(SettlementActivity.this, "请用现金退款！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Appends the pressed digit (or one dot while isDot allows it), reparses the whole buffer and
	 * shows it with two decimals. For example, keys 1, 2, ., 5 give buffer "12.5" and display
	 * "12.50". A dot pressed first leaves "." in the buffer, which fails to parse and clears it.
	 */
	@Override
	public void onClick(View v) {
		isfirst = true;
		switch (v.getId()) {
		case R.id.buttonNum7:
			str.append("7");
			break;
		case R.id.buttonNum8:
			str.append("8");
			break;
		case R.id.buttonNum9:
			str.append("9");
			break;
		case R.id.buttonNum4:
			str.append("4");
			break;
		case R.id.buttonNum5:
			str.append("5");
			break;
		case R.id.buttonNum6:
			str.append("6");
			break;
		case R.id.buttonNum1:
			str.append("1");
			break;
		case R.id.buttonNum2:
			str.append("2");
			break;
		case R.id.buttonNum3:
			str.append("3");
			break;
		case R.id.buttonNum0:
			str.append("0");
			break;
		case R.id.buttonDot:
			isfirst = false;
			if (isDot) {
				str.append(".");
				isDot = false;
			}
			break;

		}
		try {
			double d = Double.valueOf(str.toString());
			String fs = moneyFormat.format(d);
			editText.setText(fs);
		} catch (NumberFormatException	e) {
			str = str.delete(0, str.length());
			isDot = true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Back from BlueToothSettingActivity with result 10: borrow its connection helper, print,
		// then put back a fresh helper bound to mHandler for the next connection.
		if (requestCode == 10 && resultCode == 10) {
			mConnectService = BlueToothSettingActivity.mConnectService;
			printPoint();
			mConnectService = new BluetoothConnectHelper(SettlementActivity.this, mHandler);
		}
		// 获取折扣参数
		if (requestCode == 2) {
			// 103 returns a new total directly. Item prices are scaled by sum / sum_s and kept to
			// three decimals: with sum_s 100 and new total 80, a 12.5 price becomes 10.000.
			if (resultCode == 103) {//修改处理的折扣

				String strpay = data.getStringExtra(getResources().getString(R.string.gaibianstr));
				sum = Double.valueOf(strpay);
				editText.setText(moneyFormat.format(sum));//保留两位小数		
				zhekou = sum_s - sum;
				txyingshou.setText(moneyFormat.format(sum));//保留两位小数
				text_zhe.setVisibility(View.VISIBLE);
				text_zhe_sum.setVisibility(View.VISIBLE);
				text_zhe_sum.setText(moneyFormat.format(zhekou));//保留两位小数	
				double zhelv = Double.valueOf(sum)/Double.valueOf(sum_s);
				for (int i = 0; i < arraylist.size(); i++) {
					arraylist.get(i).setSale_prc( Double.valueOf( rateFormat.format((arraylist.get(i).getSale_prc() * (zhelv)))));
				}
			}
			// 104 returns a percentage. The total and every item price are multiplied by it/100:
			// 100 at "85" becomes 85.00. This applies to the current sum, which equals sum_s
			// because a discount can only start undiscounted.
			if (resultCode == 104) {
				String strpay = data.getStringExtra(getResources().getString(R.string.gaibianstr));
				sum = sum * (Double.valueOf(strpay) / 100);//按折扣返回
				editText.setText(moneyFormat.format(sum));//保留两位小数
				zhekou = sum_s - sum;
				String strsum = moneyFormat.format(sum);
				txyingshou.setText(strsum);
				String strzhekou = moneyFormat.format(zhekou);
				text_zhe.setVisibility(View.VISIBLE);
				text_zhe_sum.setVisibility(View.VISIBLE);
				text_zhe_sum.setText(strzhekou);
				for (int i = 0; i < arraylist.size(); i++) {
					arraylist.get(i).setSale_prc(
							arraylist.get(i).getSale_prc()
									* (Double.valueOf(strpay) / 100));
				}
			}
				// The quick-amount buttons are recomputed for every request-2 result, including a
				// cancelled discount screen.
				calculation(sum);
		}

		// 拉卡拉
		if (requestCode == 5) {
			// 101 clears the flag. 102 settles the outstanding amount through Prc, which forces
			// yishou to sum because islakala is set.
			if (resultCode == 101) {
				islakala = false;
			}
			if (resultCode == 102) {
				islakala = true;
				Prc(sum - yishou + "");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Registered in onResume and unregistered in onStop. A broadcast whose "type" extra is
	 * BLUETOOTH_OPENED continues the pending receipt through print().
	 */
	private BroadcastReceiver printEnableReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ViewUtil.dismissProgress();
			String type = intent.getStringExtra("type");
			if (type.equals(BLUETOOTH_OPENED)) {
				// 蓝牙开启
				Toast.makeText(SettlementActivity.this,	getResources().getString(R.string.Bluetooth_has_been_opened),Toast.LENGTH_SHORT).show();
				print();
			}
		}
	};

	/**
	 * Stays null if CashDrawer.newInstance failed in onCreate.
	 */
	private CashDrawer mCashDrawer = null;

	public static final String BLUETOOTH_OPENED = "bluetooth_open";
	public static final String BLUETOOTH_UNCONNECTED = "bluetooth_unconnected";
	public static final String BLUETOOTH_CONNECTED = "bluetooth_connected";
	public static final String FINISH_PRINT = "finish_print";
	public BluetoothConnectHelper mConnectService;

	/**
	 * Routes a device error to showMsg with closeActivity set, so mTerminated asks that the
	 * activity close.
	 */
	private void showError(String msg) {
		showMsg("错误", msg, true);

	}

	private boolean mTerminated = false;

	/**
	 * Records whether the activity should close, and builds a listener that calls finish when that
	 * flag is set.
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
	 * Writes the totals to the customer display, each value right-aligned in six characters (35.0
	 * becomes "  35.0"). Sales show four lines including change; returns show three refund lines.
	 * The display is opened and closed on each call, and any failure goes to showError.
	 */
	private void common() {
		if(!MainActivity.isshangpingtuihou){
			String result_sum = String.format("%1$6s", sum + "");
			String result_shishuo = String.format("%1$6s", yishou + "");
			String result_daishuo = String.format("%1$6s", daishou + "");
			String result_zhaoling = String.format("%1$6s", strzhaoling + "");

			final String[] lines = new String[] {getResources().getString(R.string.expendamount) + result_sum,
					getResources().getString(R.string.TAAM) + result_shishuo,
					getResources().getString(R.string.Amount_to_be_collected) + result_daishuo,
					getResources().getString(R.string.Retrieve_the_amount) + result_zhaoling };

			CustomerDisplay dsp = null;
			try {
				dsp = CustomerDisplay.newInstance();
				dsp.clear();
				for (int i = 0; i < lines.length; i++) {
					dsp.setCursorPos(i, 0);
					dsp.write(lines[i]);
				}

			} catch (Throwable e) {
				e.printStackTrace();
				showError(e.getMessage());
			} finally {
				if (dsp != null) {
					dsp.close();
				}
			}

		}else{
			String result_sum2 = String.format("%1$6s", sum + "");
			String result_shishuo2 = String.format("%1$6s", yishou + "");
			String result_daishuo2 = String.format("%1$6s", daishou + "");

			final String[] lines = new String[] {
					getResources().getString(R.string.Refundable_amount1)
							+ result_sum2,
					getResources().getString(R.string.Real_refund_amount)
							+ result_shishuo2,
					getResources().getString(R.string.To_refund_the_amount)
							+ result_daishuo2 };

			CustomerDisplay dsp = null;
			try {
				dsp = CustomerDisplay.newInstance();
				dsp.clear();
				for (int i = 0; i < lines.length; i++) {
					dsp.setCursorPos(i, 0);
					dsp.write(lines[i]);
				}

			} catch (Throwable e) {
				e.printStackTrace();
				showError(e.getMessage());
			} finally {
				if (dsp != null) {
					dsp.close();
				}
			}
		}
	}

	/**
	 * Sends every byte array to the built-in printer Intfenshu times, checking readiness before
	 * and after. Errors after opening are only printed, and the printer is always closed in
	 * finally.
	 */
	public void printSamplePage(List<byte[]> bytes) {
		Printer prt = null;
		try {
			prt = Printer.newInstance();
			if (!prt.ready()) {
				showMsg("错误", "打印机未准备就绪!", false);
				return;
			}
			for(int j =0;j < Intfenshu ;j++){
				for (int i = 0; i < bytes.size(); i++) {
					prt.getOutputStream().write(bytes.get(i));
				}
			}

			if (!prt.ready()) {
				showMsg("错误", "打印机未准备就绪!", false);
			} else {
				Toast.makeText(this, "打印机完成", Toast.LENGTH_SHORT).show();
			}

		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (prt != null) {
				prt.close();
			}
		}
	}

	/**
	 * Rebuilds all three receipt forms from the static cart, totals and the pay rows stored for
	 * this sheet. The byte list starts with ESC initialisation and ends with a cut command.
	 * StrList holds only the body, so text printers add print_Head and print_Foot around it.
	 */
	public static List<byte[]> getSamplePage() {
		// Clears the text lines and header/footer strings, so calling this once per printed copy
		// does not duplicate content.
		StrList.removeAll(StrList);
		print_Head = "";
		print_Head_zhongqi = "";
		print_Foot = "";
		print_Foot_zhongqi = "";
		double jifen = 0.0;
		List<byte[]> list = new ArrayList<byte[]>();
		List = new ArrayList<PrintDataObject>();

		Date d = new Date();
		d.toLocaleString();
		String dayintime = time4.GetTime_1();

		// ESC初始化命令
		list.add(new byte[] { 0x1B, 0x40 });
		double total_quantity = 0.00;
		// The name header is padded with full-width spaces to line up with Chinese item names.
		// Other columns use half-width spaces.
		char c = (char) 12288;// 全角空格
		char o = (char) 32;// 半角空格

		String SSshuliang;
		// For PRINT 2 the name header is padded with half-width spaces, and the quantity header
		// gets width Intshuliang - 1 instead of -2. With width 8 that is 7, giving five spaces
		// plus "数量".
		if (MainActivity.PRINT == 2) {//中崎
			c = (char) 32;
			SSshuliang = flushRight(o, Intshuliang -1, "数量");
		}else{
			SSshuliang = flushRight(o, Intshuliang -2, "数量");
		}
		String SSpingming = flushRight1(c, Intpinming, "商品名称");
		String SSdanjia = flushRight(o, Intdanjia -2, "单价");
		String SSxiaoji = flushRight(o, Intxiaoji-2, "小计");
		String kongge = "";

		// 小票头部
		try {
			// Header lines are skipped when empty, null or the text "null". For PRINT 4 the title
			// is centred with (24 - length) / 2 full-width spaces, so a 10-character title gets 7.
			if (!"".equals(down_parameter.Str1001)&& down_parameter.Str1001 != null&& !"null".equals(down_parameter.Str1001)) {
				for (int t = 0; t < (24 -down_parameter.Str1001.length())/2; t++) {
					kongge += "　";
				}
				if (MainActivity.PRINT == 4) {
					list.add((kongge+ down_parameter.Str1001 + "\n").getBytes("gb2312"));
				} else {
					list.add(((down_parameter.Str1001 + "\n")	.getBytes("gb2312")));
				}
				List.add(new PrintDataObject(down_parameter.Str1001,	"24", "", "center"));
				print_Head = down_parameter.Str1001 + "\n";
				print_Head_zhongqi = down_parameter.Str1001 + "\r\n";
			}

			if (!"".equals(down_parameter.Str1006) && down_parameter.Str1006 != null&& !"null".equals(down_parameter.Str1006)) {
				if (MainActivity.PRINT == 4) {
					list.add((kongge + down_parameter.Str1006 + "                "+ "\n").getBytes("gb2312"));
				} else {
					list.add((down_parameter.Str1006 + "\n").	getBytes("gb2312"));
				}
				List.add(new PrintDataObject(down_parameter.Str1006,"","","center"));
				print_Head += down_parameter.Str1006 + "\n";
				print_Head_zhongqi += down_parameter.Str1006 + "\r\n";
				Log.i("print_Head_zhongqi", "ssssss" + print_Head_zhongqi);
			}
			// On 58 mm paper the operator and the sheet number go on separate lines; on other
			// widths they share one.
			if (MainActivity.papersize == 58) {
				list.add(("    工号  : " + WelcomeActivity.Oper_id + "\n")
						.getBytes("gb2312"));
				list.add(("    单号  : " + Xiaoshoudan + "\n").getBytes("gb2312")); // 单号
			} else {
				list.add(("    工号  : " + WelcomeActivity.Oper_id + ",   单号: " + Xiaoshoudan + "\n")
						.getBytes("gb2312")); // 收银员、单号
			}

			List.add(new PrintDataObject("    工号  : "
					+ WelcomeActivity.Oper_id));// 收银员
			List.add(new PrintDataObject("    单号 : " + Xiaoshoudan));// 单号
			StrList.add("    工号 : " + WelcomeActivity.Oper_id);
			StrList.add("    单号 : " + Xiaoshoudan);

			// 根据打印要求设置空数据
			if (!isshuliang) {
				SSshuliang = "";
			}
			if (!isdanjia) {
				SSdanjia = "";
			}
			if (!isxiaoji) {
				SSxiaoji = "";
			}
			if (!ispinming) {
				SSpingming = "";
			}
			// The four-space header placeholder matches the four-character sequence numbers that
			// flushRight1 produces for each item.
			String SSxuhao = isxuhao ? "    " : "";
			list.add((SSxuhao + SSpingming + SSshuliang + SSdanjia + SSxiaoji+ "\n").getBytes("gb2312"));// 品名,数量,单价,小计
			List.add(new PrintDataObject(SSxuhao + SSpingming + SSshuliang + SSdanjia + SSxiaoji));
			StrList.add(SSxuhao + SSpingming + SSshuliang + SSdanjia	+ SSxiaoji);
			// The separator line is chosen by paper size. Sizes other than 58 and 80 print none.
			// These lines are encoded with the platform default charset, not gb2312.
			if (MainActivity.papersize == 58) {
				list.add((Parameter.Str58 + "\n").getBytes());
				List.add(new PrintDataObject(Parameter.Str58));
				StrList.add(Parameter.Str58);
			} else if (MainActivity.papersize == 80) {
				list.add((Parameter.Str80 + "\n").getBytes());
				List.add(new PrintDataObject(Parameter.Str80));
				StrList.add(Parameter.Str80);
			}
			for (int i = 0; i < arraylist.size(); i++) {
				// Points for the line. A rate of 0 multiplies by 0 and adds nothing; otherwise the
				// amount is divided by the rate, so price 10 × quantity 3 / rate 2 adds 15.
				if(Double.valueOf(arraylist.get(i).getIntegral_rate())==0){
					jifen += arraylist.get(i).getSale_prc()	* arraylist.get(i).getNumber()* Double.valueOf(arraylist.get(i).getIntegral_rate()); 
					}else{
					jifen += arraylist.get(i).getSale_prc()	* arraylist.get(i).getNumber()/ Double.valueOf(arraylist.get(i).getIntegral_rate());
					}
				// Item names are clipped or padded to Intpinming * 2 display columns, which is 10
				// by default.
				String Spingming6 = vd(arraylist.get(i).getItem_name(), Intpinming * 2);
				String Sshuliang6 = flushRight(o, Intshuliang, arraylist.get(i).getNumber() + "");
				String Sdanjia6 = flushRight(o, Intdanjia, moneyFormat.format(arraylist.get(i).getSale_prc()));
				// Subtotal is the discounted unit price times quantity, right-aligned: 3.5 × 2 in
				// width 8 is "    7.00".
				String Sxiaoji6 = flushRight(o, Intxiaoji,moneyFormat.format(arraylist.get(i).getSale_prc()	* arraylist.get(i).getNumber()));
				// 根据打印要求设置空数据
				if (!isshuliang) {
					Sshuliang6 = "";
				}
				if (!isdanjia) {
					Sdanjia6 = "";
				}
				if (!isxiaoji) {
					Sxiaoji6 = "";
				}
				if (!ispinming) {
					Spingming6 = "";
				}
				// Counts item lines, not summed quantities, and prints as a double such as "3.0".
				total_quantity =total_quantity + 1;
				String Sxuhao6 = isxuhao ? flushRight1(o, 4, (i + 1) + "") : "";
				list.add((	Sxuhao6 + Spingming6+ Sshuliang6 + Sdanjia6 + Sxiaoji6+ "\n").getBytes("gb2312"));
				List.add(new PrintDataObject(Sxuhao6 + Spingming6 + Sshuliang6 + Sdanjia6 + Sxiaoji6));
				StrList.add((Sxuhao6 + Spingming6 + Sshuliang6 + Sdanjia6 + Sxiaoji6));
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
			list.add(("总件数：" + total_quantity + "   总计金额："
					+ moneyFormat.format((Double.valueOf(sum)))+ "\n")
					.getBytes("gb2312"));
			List.add(new PrintDataObject("总件数：" + total_quantity+ "   总计金额："+ moneyFormat.format((Double.valueOf(sum)))));
			StrList.add("总件数：" + total_quantity + "   总计金额："+ moneyFormat.format((Double.valueOf(sum))));
			String fukuanjine = moneyFormat.format(Double.valueOf(yishou));// 支付金额
			// 找零金额
			String zhaolingjine = moneyFormat.format(Double.valueOf(strzhaoling));
			list.add(("付款金额：" + fukuanjine + "   找零金额：" + zhaolingjine
					+ "\n").getBytes("gb2312"));
			List.add(new PrintDataObject("付款金额：" + fukuanjine+ "   找零金额：" + zhaolingjine));
			StrList.add("付款金额：" + fukuanjine + "   找零金额："+ zhaolingjine);
			// Each payment method's total is read back from pos_v_pay for this sheet and printed
			// only when it is non-zero: 100 cash, 200 member, 300 bank card, 601, codes beginning
			// with 8, 500 WeChat, 400 Alipay.
			String strsql_pay = String.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
					WelcomeActivity.SOFTID, Xiaoshoudan, 100);// 现金
			List<String> cash_pays = sql.Get_pay_amt(strsql_pay);
			double pay_amt = 0.0;
			for (int i = 0; i < cash_pays.size(); i++) {
				pay_amt += Double.valueOf(cash_pays.get(i));
			}
			if (pay_amt != 0) {
				list.add(("现金支付付款："+ moneyFormat.format((Double.valueOf(pay_amt)))+ "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("现金支付付款："+ moneyFormat.format((Double.valueOf(pay_amt)))));
				StrList.add("现金支付付款："	+ moneyFormat.format((Double.valueOf(pay_amt))));
			}
			// 会员支付
			String strsql_pay_vip = String
					.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
							WelcomeActivity.SOFTID, Xiaoshoudan, 200);
			List<String> cash_pay_vip = sql.Get_pay_amt(strsql_pay_vip);
			double vipprc = 0.0;
			pay_amt = 0.0;

			// Only member payments made with the attached card are subtracted from that card's
			// printed balance. The member total printed above covers every 200 row.
			String VIP_PAYS = String.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' and card_no='%s'",
					WelcomeActivity.SOFTID, Xiaoshoudan, 200,MainActivity.vip_id);
			List<String> cash_pay_vips = sql.Get_pay_amt(VIP_PAYS);
			for (int i = 0; i < cash_pay_vips.size(); i++) {
				vipprc += Double.valueOf(cash_pay_vips.get(i));
			}

			for (int i = 0; i < cash_pay_vip.size(); i++) {// Vip支付的总金额
				pay_amt += Double.valueOf(cash_pay_vip.get(i));
			}
			Log.i("====vipprc====", vipprc + "");
			if (pay_amt != 0) {
				list.add(("会员支付付款："+ moneyFormat.format((Double.valueOf(pay_amt)))+ "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("会员支付付款："+ moneyFormat.format((Double.valueOf(pay_amt)))));
				StrList.add("会员支付付款："	+ moneyFormat.format((Double.valueOf(pay_amt))));
			}

			// 银行卡
			String strsql_pay_bank = String
					.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
							WelcomeActivity.SOFTID, Xiaoshoudan, 300);
			List<String> cash_pay_bank = sql.Get_pay_amt(strsql_pay_bank);
			pay_amt = 0.0;
			for (int i = 0; i < cash_pay_bank.size(); i++) {
				pay_amt += Double.valueOf(cash_pay_bank.get(i));
			}
			if (pay_amt != 0) {
				list.add(("银行卡支付付款："	+ moneyFormat.format((Double.valueOf(pay_amt))) + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("银行卡支付付款："+ moneyFormat.format((Double.valueOf(pay_amt)))));
				StrList.add("银行卡支付付款："	+ moneyFormat.format((Double.valueOf(pay_amt))));
			}
			// 拉卡拉
			String strsql_pay_lakala = String
					.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
							WelcomeActivity.SOFTID, Xiaoshoudan, 601);// 601拉卡拉
			List<String> cash_pay_lakala = sql.Get_pay_amt(strsql_pay_lakala);
			pay_amt = 0.0;
			for (int i = 0; i < cash_pay_lakala.size(); i++) {
				pay_amt += Double.valueOf(cash_pay_lakala.get(i));
			}
			if (pay_amt != 0) {
				list.add(("拉卡拉支付付款："+ moneyFormat.format((Double.valueOf(pay_amt)))+ "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("拉卡拉支付付款："+ moneyFormat.format((Double.valueOf(pay_amt)))));
				StrList.add("拉卡拉支付付款："+ moneyFormat.format((Double.valueOf(pay_amt))));
			}
			// 自定义支付
			String strsql_pay_custompay = String.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way like '%s'",
					WelcomeActivity.SOFTID, Xiaoshoudan, "8%");
			List<String> cash_pay_custompay = sql.Get_pay_amt(strsql_pay_custompay);
			pay_amt = 0.0;
			for (int i = 0; i < cash_pay_custompay.size(); i++) {
				pay_amt += Double.valueOf(cash_pay_custompay.get(i));
			}
			if (pay_amt != 0) {
				list.add(("第三方支付付款："+ moneyFormat.format((Double.valueOf(pay_amt)))+ "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("第三方支付付款："+ moneyFormat.format((Double.valueOf(pay_amt)))));
				StrList.add("第三方支付付款："+ moneyFormat.format((Double.valueOf(pay_amt))));
			}
			// 微信
			String strsql_pay_weixin = String
					.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
							WelcomeActivity.SOFTID, Xiaoshoudan, 500); // 微信
			List<String> cash_pay_weixin = sql.Get_pay_amt(strsql_pay_weixin);
			pay_amt = 0.0;
			for (int i = 0; i < cash_pay_weixin.size(); i++) {
				pay_amt += Double.valueOf(cash_pay_weixin.get(i));
			}
			if (pay_amt != 0) {
				list.add(("微信支付付款："+ moneyFormat.format((Double.valueOf(pay_amt)))+ "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("微信支付付款："+ moneyFormat.format((Double.valueOf(pay_amt)))));
				StrList.add("微信支付付款："+ moneyFormat.format((Double.valueOf(pay_amt))));
			}
			// 支付宝
			String strsql_pay_alipay = String
					.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
							WelcomeActivity.SOFTID, Xiaoshoudan, 400);
			List<String> cash_pay_alipay = sql.Get_pay_amt(strsql_pay_alipay);
			pay_amt = 0.0;
			for (int i = 0; i < cash_pay_alipay.size(); i++) {
				pay_amt += Double.valueOf(cash_pay_alipay.get(i));
			}
			if (pay_amt != 0) {
				list.add(("支付宝支付付款："	+ moneyFormat.format((Double.valueOf(pay_amt))) + "\n")
						.getBytes("gb2312"));
				List.add(new PrintDataObject("支付宝支付付款："+ moneyFormat.format((Double.valueOf(pay_amt)))));
				StrList.add("支付宝支付付款："+ moneyFormat.format((Double.valueOf(pay_amt))));
			}

			// Member block. "null", "", "0E-8" and null balances all count as 0.0 before parsing.
			// A return subtracts the points instead of adding them. For example, balance points
			// 100 plus 15 earned print 115.00, and stored value 200 minus 50 paid prints 150.00.
			if (!"".equals(MainActivity.vip_id)) {
				list.add(("会员号："+ MainActivity.vip_id + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("会员号："+ MainActivity.vip_id));
				StrList.add("会员号："+ MainActivity.vip_id+"\n");
				if ("null".equals(MainActivity.VIP_Integral)|| "".equals(MainActivity.VIP_Integral)|| "0E-8".equals(MainActivity.VIP_Integral)|| MainActivity.VIP_Integral == null) {
					MainActivity.VIP_Integral = "0.0";
				}
				if ("null".equals(MainActivity.VIP_Totamt)|| "".equals(MainActivity.VIP_Totamt) || "0E-8".equals(MainActivity.VIP_Totamt)|| MainActivity.VIP_Totamt == null) {
					MainActivity.VIP_Totamt = "0.0";
				}
				if(MainActivity.isshangpingtuihou){
					jifen = jifen* (-1);
				}
				Double VIP_Integral_d = Double.valueOf(MainActivity.VIP_Integral)+ jifen;
				Double VIP_Totamt_d = Double.valueOf(MainActivity.VIP_Totamt)- vipprc;
				list.add(("会员积分余额："+ moneyFormat.format((VIP_Integral_d)) + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("会员积分余额："+ moneyFormat.format((VIP_Integral_d))));
				StrList.add("会员积分余额："+ moneyFormat.format((VIP_Integral_d))+ "\n");
				list.add(("会员储值余额："+ moneyFormat.format((VIP_Totamt_d)) + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("会员储值余额："+moneyFormat.format((VIP_Totamt_d))));
				StrList.add("会员储值余额："+ moneyFormat.format((VIP_Totamt_d))+ "\n");
			}
			// 小票尾部
			if (!"".equals(down_parameter.Str1002) && down_parameter.Str1002 != null	&& !"null".equals(down_parameter.Str1002)) {
				list.add((down_parameter.Str1002 + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject(down_parameter.Str1002));
				print_Foot_zhongqi = down_parameter.Str1002 + "\r\n";
				print_Foot = down_parameter.Str1002 + "\n";
			}
			if (!"".equals(down_parameter.Str1003) && down_parameter.Str1003 != null	&& !"null".equals(down_parameter.Str1003)) {
				list.add((down_parameter.Str1003 + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject(down_parameter.Str1003));
				print_Foot += down_parameter.Str1003 + "\n";
				print_Foot_zhongqi += down_parameter.Str1003 + "\r\n";
			}
			if (!"".equals(down_parameter.Str1004) && down_parameter.Str1004 != null	&& !"null".equals(down_parameter.Str1004)) {
				list.add((down_parameter.Str1004 + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject(down_parameter.Str1004));
				print_Foot += down_parameter.Str1004 + "\n";
				print_Foot_zhongqi += down_parameter.Str1004 + "\r\n";
			}

			if (!"".equals(down_parameter.Str1005) && down_parameter.Str1005 != null	&& !"null".equals(down_parameter.Str1005)) {
				list.add((down_parameter.Str1005 + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject(down_parameter.Str1005));
				print_Foot += down_parameter.Str1005 + "\n";
				print_Foot_zhongqi += down_parameter.Str1005 + "\r\n";
			}
			// 小票预留空行
			String LF = "";
			Log.i("===========Intxiaopiao============", ""+Intxiaopiao +"");
			// Blank lines reserved at the foot, Intxiaopiao of them (3 by default). They are
			// appended to both footer strings and, at the end, to the byte list.
			for (int j = 0; j < Intxiaopiao; j++) {
				LF += "\n";
			}

			print_Foot_zhongqi += LF;
			print_Foot += LF;
			Log.i("print_Foot_zhongqi", "ttttttt" + print_Foot_zhongqi);
			list.add((dayintime + "\n").getBytes("gb2312"));
			List.add(new PrintDataObject(dayintime));
			StrList.add(dayintime);

			if (MainActivity.isshangpingtuihou) {// 退货
				list.add(("商品退货"+ "\n").getBytes("gb2312"));
				List.add(new PrintDataObject("商品退货"));
				StrList.add("商品退货\n");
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

			list.add(LF.getBytes());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// GS V 切纸命令
		byte[] CMD_CUT = new byte[] { 0x1D, 0x56, 0x00 };
		list.add(CMD_CUT);
		return list;
	}

	/**
	 * 字符串右对齐，不足长度时在左侧补字符。
	 */
	public static String flushRight(char c, long length, String string) {
		String temp = "";
		if (string.length() <= length) {
			for (int j = 0; j < (length - string.length()); j++) {
				temp = c + temp;
			}
		}
		return temp + string;
	}

	/**
	 * 字符串左对齐，不足长度时在右侧补字符。
	 */
	public static String flushRight1(char c, long length, String string) {
		String temp = "";
		if (string.length() <= length) {
			for (int j = 0; j < (length - string.length()); j++) {
				temp = c + temp;
			}
		}
		return string + temp;
	}

	/**
	 * 按显示宽度截取字符串，不足宽度时补空格。
	 */
	public static String vd(String str, int num) { // Str是要输出的字符串
																	// num是显示的长度
		String s0 = "";
		int stt = 0;
		char[] ch = str.toCharArray(); // 把字符串转化为字符数组
		for (int i = 0; i < ch.length; i++) {
			String str1 = ch[i] + "";
			byte b[] = str1.getBytes(); // 使用字节存放中文
			int width;

			if (b.length == 3) { // 当字节数等于3，即是中文
				width = 2;
			} else if (b.length == 1) { // 若只有一个字节 ，即是英文
				width = 1;
			} else { // 当是其它的特殊字符
				width = 2;
			}
			stt = stt + width;
			if (num >= stt) { // 当其输出的宽度不超过希望的宽度，输出该字符
				s0 = s0 + ch[i];
			} else { // 当其输出的宽度大于希望的宽度，跳出
				stt = stt - width;
				break;
			}
		}
		if (num > stt) { // 不足宽度时补空格
			for (int k = 0; k < num - stt; k++) {
				s0 = s0 + " ";
			}
		}

		return s0;
	}

	// 计算中文字符和全角空格的个数
	public static int Stringnumber(String str) {
		int count = 0;
		// 正则表达式
		String regEx = "[\\u4e00-\\u9fa5]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		while (m.find()) {
			for (int i = 0; i <= m.groupCount(); i++) {
				count = count + 1;
			}
		}
		System.out.println("共有 " + count + "个 ");

		// 判断是否是全角空格
		int j = 0;
		String[] str1 = str.split("");
		for (int i = 0; i < str.length(); i++) {
			if (str1[i].equals("　")) {
				j = j + 1;
			}
		}
		String str2 = str.substring(str.length() - 1, str.length());
		if ("　".equals(str2)) {
			j++;
		}
		System.out.println("共有空格 " + j + "个 ");
		return j + count;
	}

	/**
	 * Reads the receipt layout from the SHEZHI preferences; all columns are on by default, with
	 * widths 8/8/8/5, 3 blank lines and 1 copy.
	 */
	public void LoadData() {
		SharedPreferences share = getSharedPreferences("SHEZHI", 0);
		isshuliang = share.getBoolean("isshuliang", true);
		isdanjia = share.getBoolean("isdanjia", true);
		isxiaoji = share.getBoolean("isxiaoji", true);
		ispinming = share.getBoolean("ispinming", true);
		isxuhao = share.getBoolean("isxuhao", true);
		isKitchenPlay = share.getBoolean("isKitchenPlay", true);

		Intshuliang = share.getInt("Intshuliang", 8);
		Intdanjia = share.getInt("Intdanjia", 8);
		Intxiaoji = share.getInt("Intxiaoji", 8);
		Intpinming = share.getInt("Intpinming", 5);
		Intxiaopiao = share.getInt("Intxiaopiao", 3);
		Intfenshu = share.getInt("Intfenshu", 1);
	}

	/**
	 * Total before any whole-sheet discount; zhekou is the difference shown when a discount
	 * applies.
	 */
	private double sum_s;
	private String Timeoper;
	private List<sys_code> codes;
	private String jh;
	private double zhekou;
	private String Time;
	private String time3;
	private String deal_no;
	private ImageView image_code_weixin;
	private ListView custom_pay_list;

	/**
	 * Settles the sheet with a final tender of fs. Bank card, WeChat, Alipay and the 601 path set
	 * yishou to sum, so they never give change. Custom codes and cash keep the accumulated yishou.
	 * The pay row is recorded, the change is computed, and the drawer opens. The confirm dialog
	 * then saves, uploads and prints.
	 */
	public void Prc(String fs) {
		if (isbank_card || isweixin || isalipay || islakala) {
			yishou = sum;
		}
		String stoptime = time2.GetTime();
		pos_pay = save.Savepay(Xiaoshoudan, 1, stoptime, fs);
		// A custom code overrides the memo and pay_way. The electronic flags below are checked
		// afterwards, so if more than one is set the last matching block decides the pay_way.
		if (ifsys_code) {
			pos_pay.setPay_memo(code.getCode_value());
			pos_pay.setPay_way(code.getCode_no());
		}
		if (isbank_card) {
			pos_pay.setCard_no(bank_card_no);
			pos_pay.setPay_way("300");// 300 银行卡
		}
		if (isweixin) {
			pos_pay.setPay_way("500");// 500 微信
			// The WeChat transaction fields come from value, which handler_query stores before
			// calling Prc.
			pos_pay.setTrade_no(value.getOut_trade_no());
			pos_pay.setCard_no(value.getTransaction_id());
		}

		if (isalipay) {
			pos_pay.setCard_no(StrAlipay);
			pos_pay.setTrade_no(Alipay_Order_number);
			pos_pay.setPay_way("400");// 400 支付宝
		}
		if (islakala) {
			pos_pay.setPay_memo("拉卡拉支付");
			pos_pay.setCard_no("lakala");
			pos_pay.setPay_way("601");// 601 拉卡拉
		}
		list_pos.add(pos_pay);
		// With sum 35 and yishou 50, change is 15.00, and a second row of "-15.00" with pay_type
		// "00" records the cash handed back. No row is added when change is 0.
		zhaoling = yishou - sum;// 得到找零金额
		strzhaoling = moneyFormat.format(zhaoling);// 保留两位小数
		if (zhaoling.doubleValue() != 0.0) {// 找零
			stoptime = time2.GetTime();
			pos_pay = save.Savepay(Xiaoshoudan, 1, stoptime, "-" + strzhaoling);
			pos_pay.setPay_type("00");
			list_pos.add(pos_pay);
		}
		// Cash writes "cash received" and "cash paid out" log rows. Other methods write one row
		// naming the method and one for the change. Both paths give two type-15 rows.
		if (!isbank_card && !isweixin && !isalipay && !islakala	&& !ifsys_code) {
			txzhaoling.setText(strzhaoling);
			txyishou.setText(yishou.toString());
			Pos_log pos_log = new Pos_log();
			pos_log.setSoftid(WelcomeActivity.SOFTID);
			pos_log.setFlow_id(WelcomeActivity.IntLog++);
			pos_log.setOper_date(time4.GetTimeoper4());
			pos_log.setJh_no(MainActivity.jh);
			pos_log.setOther_flag("Android");
			pos_log.setOper_id(WelcomeActivity.Oper_id);
			pos_log.setPower_id("");
			pos_log.setOper_type("15");// 11 登录 2 整个订单折扣 15 订单操作 3 会员操作 4 设置
			pos_log.setSheet_no(MainActivity.XiaoshouDAN);
			pos_log.setItem_id("");
			pos_log.setOper_txt("收入现金" + yishou);
			sql.SetPos_Log(pos_log);
			Pos_log pos_log1 = new Pos_log();
			pos_log1.setSoftid(WelcomeActivity.SOFTID);
			pos_log1.setFlow_id(WelcomeActivity.IntLog++);
			pos_log1.setOper_date(time4.GetTimeoper4());
			pos_log1.setJh_no(MainActivity.jh);
			pos_log1.setOther_flag("Android");
			pos_log1.setOper_id(WelcomeActivity.Oper_id);
			pos_log1.setPower_id("");
			pos_log1.setOper_type("15");// 11 登录 2 整个订单折扣 15 订单操作 3 会员操作 4 设置
			pos_log1.setSheet_no(MainActivity.XiaoshouDAN);
			pos_log1.setItem_id("");
			pos_log1.setOper_txt("支出现金" + strzhaoling);
			sql.SetPos_Log(pos_log1);
		} else {
			txzhaoling.setText(strzhaoling);// 找零
			txyishou.setText(yishou.toString());// 已收
			// Log操作日志
			Pos_log pos_log = new Pos_log();
			pos_log.setSoftid(WelcomeActivity.SOFTID);
			pos_log.setFlow_id(WelcomeActivity.IntLog++);
			pos_log.setOper_date(time4.GetTimeoper4());
			pos_log.setJh_no(MainActivity.jh);
			pos_log.setOther_flag("Android");
			pos_log.setOper_id(WelcomeActivity.Oper_id);
			pos_log.setPower_id("");
			pos_log.setOper_type("15");// 11 登录 2 整个订单折扣 15 订单操作
										// 3 会员操作 4 设置
			pos_log.setSheet_no(MainActivity.XiaoshouDAN);
			pos_log.setItem_id("");
			if (isbank_card) {
				pos_log.setOper_txt("银行卡支付" + yishou);
			}
			if (isweixin) {
				pos_log.setOper_txt("微信支付" + yishou);
			}
			if (isalipay) {
				pos_log.setOper_txt("支付宝支付" + yishou);
			}
			if (islakala) {
				pos_log.setOper_txt("拉卡拉支付" + yishou);
			}
			if (ifsys_code) {
				pos_log.setOper_txt(code.getCode_value() + yishou);
			}
			sql.SetPos_Log(pos_log);
			Pos_log pos_log1 = new Pos_log();
			pos_log1.setSoftid(WelcomeActivity.SOFTID);
			pos_log1.setFlow_id(WelcomeActivity.IntLog++);
			pos_log1.setOper_date(time4.GetTimeoper4());
			pos_log1.setJh_no(MainActivity.jh);
			pos_log1.setOther_flag("Android");
			pos_log1.setOper_id(WelcomeActivity.Oper_id);
			pos_log1.setPower_id("");
			pos_log1.setOper_type("15");// 11 登录 2 整个订单折扣 15 订单操作
										// 3 会员操作 4 设置
			pos_log1.setSheet_no(MainActivity.XiaoshouDAN);
			pos_log1.setItem_id("");
			pos_log1.setOper_txt("支出现金" + strzhaoling);
			sql.SetPos_Log(pos_log1);
		}
		daishou = 0.0;
		txdaishou.setText("0");
		// With SHOW 3 the change also goes to the kexian customer display, and its errors are
		// ignored.
		if (MainActivity.SHOW == 3) {
			try {
				kexian.Getzhaoling(strzhaoling);
			} catch (Exception e) {

			}
		}
		Open_PayBox();
		new AlertDialog.Builder(SettlementActivity.this)
				.setTitle(getResources().getString(R.string.Direct_Business))
				.setMessage(
						getResources().getString(R.string.change)
								+ strzhaoling)
				.setCancelable(false)
				.setPositiveButton(
						getResources().getString(R.string.confirm),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								List<sale> salelist = new ArrayList<sale>();
								Timeoper = time2.GetTime();
								String datetime = time2.Getdatetime();
								// A sale is saved with sheet type 11 and both the discounted and
								// the original totals.
								pos_master master = save.Savemaster1(
										Xiaoshoudan, Time, 11, Timeoper,
										datetime, sum.toString(), sum_s + "",
										deal_no);
								Pos_log pos_log = null;
								// All rows are written in one transaction. On any failure the
								// transaction rolls back, a type-28 log row is written, and the
								// method returns before upload and printing.
								db.beginTransaction();
								try {
									sql.SetPos_master(master);
									upsell.setMaster(master);
									for (int i = 0; i < arraylist.size(); i++) {
										bi_item = arraylist.get(i);
										pos_detail detail = save.Savedata1(
												bi_item, Xiaoshoudan, i + 1,
												Timeoper);
										listdetails.add(detail);
										sql.SetPos_detail(detail);
									}
									upsell.setDetail(listdetails);
									// Pay rows are numbered 1..n in tender order, and each amount
									// is normalised to two decimals, so "15" is saved as "15.00".
									for (int i = 0; i < list_pos.size(); i++) {
										pos_pay = list_pos.get(i);
										pos_pay.setSheet_sort(i + 1);
										if (MainActivity.isshangpingtuihou) {
											pos_pay.setPay_type("00");
											pos_pay.setPay_amt("-"
													+ pos_pay.getPay_amt());
										}
										pos_pay.setPay_amt(moneyFormat.format((Double.valueOf(pos_pay.getPay_amt())))+"" );
										sql.SetPos_pay(pos_pay);
										listpays.add(pos_pay);
									}
									upsell.setPay(listpays);
									db.setTransactionSuccessful();
								} catch (Exception e) {
									pos_log = new Pos_log();
									pos_log.setSoftid(WelcomeActivity.SOFTID);
									pos_log.setFlow_id(WelcomeActivity.IntLog++);
									pos_log.setOper_date(time2.GetTimeoper4());
									pos_log.setJh_no(MainActivity.jh);
									pos_log.setOther_flag("Android");
									pos_log.setOper_id(WelcomeActivity.Oper_id);
									pos_log.setPower_id("");
									pos_log.setOper_type("28");// 11 登录 2 整个订单折扣
																// 15 订单操作 3 会员操作
																// 4 设置 28 异常检查
									pos_log.setSheet_no(Xiaoshoudan);
									pos_log.setItem_id("");
									pos_log.setOper_txt(getResources()
											.getString(R.string.Data_save_failed));
									Toast.makeText(
											SettlementActivity.this,
											getResources()
													.getString(
															R.string.Written_to_the_database_failed),
											Toast.LENGTH_SHORT).show();
								} finally {
									db.endTransaction();
								}
								if (pos_log != null) {
									sql.SetPos_Log(pos_log);
									return;
								}
								// Upload and print dispatch as for returns. Which printer path
								// runs, and when Jump ends the screen, depends on
								// MainActivity.PRINT.
								salelist.add(upsell);
								String json1 = gson.toJson(salelist);
								updata.setUpdata(json1);
								updata.setSoftid(WelcomeActivity.SOFTID);
								updata.setUserID(WelcomeActivity.Oper_id);
								updata.setUpInfo("sale");
								String json = gson.toJson(updata);
								Log.i("-----------==========--------", json);
								ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
								NetworkInfo networkInfo = connectivityManager
										.getActiveNetworkInfo();
								if (networkInfo != null
										&& networkInfo.isAvailable()) {
									data.Updata(json);
								} else {
									Toast.makeText(
											SettlementActivity.this,
											getResources()
													.getString(
															R.string.No_network_the_upload_fails),
											Toast.LENGTH_SHORT).show();
								}
								// 打印设置
								if (MainActivity.PRINT == 1) {
									Jump();
								}
								if (MainActivity.PRINT == 2) {
									getSamplePage();
									for (int i = 0; i < Intfenshu; i++) {
											print_zhongqi();// 中崎打印
									}
									Jump();
								}
								if (MainActivity.PRINT == 4) {
									KitchenPlay();
								}
								if (MainActivity.PRINT == 3) {// 蓝牙打印
									getSamplePage();
									starttooth();
								}
								if (MainActivity.PRINT == 5) {// 一体机
									getSamplePage();
									for (int i = 0; i < Intfenshu; i++) {
										printStart();
									}
									Jump();
								}
								if (MainActivity.PRINT == 6) {// 拉卡拉
									getSamplePage();
									for (int i = 0; i < Intfenshu; i++) {
										Lakala_print();
									}
									Jump();
								}
								if (MainActivity.PRINT == 7) {
									for (int i = 0; i < Intfenshu; i++) {
										Bluetooth2();
									}
									Jump();
								}
							}
						}).show();
	}

	// 会员支付
	public void Vip_prc(String pay, boolean isVIPPAY) {
		// 判断一次性是否可以支付完
		if (isVIPPAY) {
			yishou += Double.valueOf(pay);
		}
		String stoptime = time2.GetTime();
		// Partial member payment. The amount merges into an existing 200 row for the same card, or
		// a new row is made. For example, with sum 100 and 40 paid by card, 60.00 is shown as
		// outstanding, prefilled in the input, and used for the quick buttons.
		if (sum > yishou && isVIPPAY) {
			Log.i("会员支付", "=====1");
			daishou = sum - yishou;

			// 判断会员支付是否已存有记录
			boolean is = true;
			for (int i = 0; i < list_pos.size(); i++) {
				if (list_pos.get(i).getPay_way().equals("200")	&& VIP_NO_PAY.equals(list_pos.get(i).getCard_no())) {
					list_pos.get(i).setPay_amt(Double.valueOf(list_pos.get(i).getPay_amt())+ Double.valueOf(pay) + "");
					is = false;
					break;
				}
			}
			if (is) {
				pos_pay = save.Savepay(Xiaoshoudan, 1, stoptime, VIP_PAYJE);
				pos_pay.setPay_way("200");
				pos_pay.setTrade_no(VIP_NO_PAY);
				pos_pay.setCard_no(VIP_NO_PAY);
				list_pos.add(pos_pay);
			}
			String s = moneyFormat.format(daishou);// 保留2位小数
			txdaishou.setText(s);
			txyishou.setText(yishou.toString());
			editText.setText(s);
			calculation(Double.valueOf(s));
		}
		// Final tender. A progress dialog stays up until hd1 hides it. The pay and change rows are
		// added and the sale is assembled here, but nothing goes into the local database until hd1
		// handles the upload reply.
		if (yishou >= sum) {
			CommonDialog1
					.showProgressDialog(	SettlementActivity.this,getResources().getString(R.string.Trade_data_on_the_cross));
			if (isVIPPAY) {
				boolean is = true;
				for (int i = 0; i < list_pos.size(); i++) {
					// 如果存在记录,就修改完成后在提交
					if (list_pos.get(i).getPay_way().equals("200")	&& VIP_NO_PAY.equals(list_pos.get(i).getCard_no())) {
						list_pos.get(i).setPay_amt(Double.valueOf(list_pos	.get(i).getPay_amt())	+ Double.valueOf(pay) + "");
						is = false;
						break;
					}
				}
				if (is) {
					pos_pay = save.Savepay(Xiaoshoudan, 1, stoptime, pay);
					// With no member attached, the paying card becomes the sheet's member, so the
					// receipt shows its block.
					if ("".equals(MainActivity.vip_id)) {// 如果会员号为空
															// 在赋值，否则默认登录存储值会员号
						MainActivity.vip_id = VIP_NO_PAY;
					}
					pos_pay.setPay_way("200");// 200 会员支付

					pos_pay.setTrade_no(VIP_NO_PAY);
					pos_pay.setCard_no(VIP_NO_PAY);
					list_pos.add(pos_pay);
				}
			} else {
				// A non-member final tender after an earlier member payment: a plain pay row, with
				// memo and pay_way taken from the custom code if one was chosen.
				Log.i("会员支付", "=====4");
				pos_pay = save.Savepay(Xiaoshoudan, 1, stoptime, pay);
				if (ifsys_code) {
					pos_pay.setPay_memo(code.getCode_value());
					pos_pay.setPay_way(code.getCode_no());
				}
				list_pos.add(pos_pay);
			}
			Log.i("yishou", yishou + "");
			Log.i("sum",sum+"");
			zhaoling = yishou - sum;// 得到找零金额
			Log.i("zhaoling",zhaoling+"");
			strzhaoling = moneyFormat.format(zhaoling);// 保留两位小数
			
			if (zhaoling.doubleValue() != 0.0) {// 找零
				pos_pay = save.Savepay(Xiaoshoudan, 1, stoptime, "-"	+ strzhaoling);
				pos_pay.setPay_type("00");// 退款
				list_pos.add(pos_pay);
				Log.i("会员支付", "=====5");
			}
			txzhaoling.setText(strzhaoling);// 找零
			txyishou.setText(yishou.toString());
			Pos_log pos_log = new Pos_log();
			pos_log.setSoftid(WelcomeActivity.SOFTID);
			pos_log.setFlow_id(WelcomeActivity.IntLog++);
			pos_log.setOper_date(time4.GetTimeoper4());
			pos_log.setJh_no(MainActivity.jh);
			pos_log.setOther_flag("Android");
			pos_log.setOper_id(WelcomeActivity.Oper_id);
			pos_log.setPower_id("");
			pos_log.setOper_type("15");// 11 登录 2 整个订单折扣 15 订单操作
										// 3 会员操作 4 设置
			pos_log.setSheet_no(MainActivity.XiaoshouDAN);
			pos_log.setItem_id("");
			pos_log.setOper_txt("收入现金" + yishou);
			sql.SetPos_Log(pos_log);
			Pos_log pos_log1 = new Pos_log();
			pos_log1.setSoftid(WelcomeActivity.SOFTID);
			pos_log1.setFlow_id(WelcomeActivity.IntLog++);
			pos_log1.setOper_date(time4.GetTimeoper4());
			pos_log1.setJh_no(MainActivity.jh);
			pos_log1.setOther_flag("Android");
			pos_log1.setOper_id(WelcomeActivity.Oper_id);
			pos_log1.setPower_id("");
			pos_log1.setOper_type("15");// 11 登录 2 整个订单折扣 15 订单操作
										// 3 会员操作 4 设置
			pos_log1.setSheet_no(MainActivity.XiaoshouDAN);
			pos_log1.setItem_id("");
			pos_log1.setOper_txt("支出现金" + strzhaoling);
			sql.SetPos_Log(pos_log1);
			daishou = 0.0;
			txdaishou.setText("0");
			List<sale> salelist = new ArrayList<sale>();
			Timeoper = time2.GetTime();
			String datetime = time2.Getdatetime();
			pos_master master = save.Savemaster1(Xiaoshoudan, Time, 11,Timeoper, datetime, sum.toString(), sum_s	+ "",deal_no);
			upsell.setMaster(master);
			for (int i = 0; i < arraylist.size(); i++) {
				bi_item = arraylist.get(i);
				pos_detail detail = save.Savedata1(bi_item, Xiaoshoudan,i + 1, Timeoper);
				listdetails.add(detail);
			}
			upsell.setDetail(listdetails);

			for (int i = 0; i < list_pos.size(); i++) {
				pos_pay = list_pos.get(i);
				pos_pay.setSheet_sort(i + 1);
				listpays.add(pos_pay);
			}
			upsell.setPay(listpays);
			salelist.add(upsell);
			String json1 = gson.toJson(salelist);
			Log.i("json1", json1);
			updata.setUpdata(json1);
			updata.setSoftid(WelcomeActivity.SOFTID);
			updata.setUserID(WelcomeActivity.Oper_id);
			updata.setUpInfo("sale");

			String json = gson.toJson(updata);
			Log.i("json", json);
			// 判断是否有网络
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// The member payment is committed only through this upload; without a network the sale
			// stays unsaved and on screen.
			if (networkInfo != null && networkInfo.isAvailable()) {
				Log.i("会员支付", "=====6");
				vip_prc_Data.Updata(json);
			} else {
				Toast.makeText(SettlementActivity.this,	getResources().getString(R.string.No_network_unable_to_pay),Toast.LENGTH_SHORT).show();
			}
		}
	}

	/******** 会员卡 ******************/
	private SechParam sechParam = new SechParam();
	private VipData vipData_chaxun = new VipData(this, "sel", true);// 查询会员号
	private Vip_Result result = new Vip_Result();
	private Jurisdiction jurisdiction = new Jurisdiction();
	/**
	 * Handles the member lookup reply. The member must exist, pass judge_time and match the
	 * password. The amount plus what was already collected must not exceed the total, and the card
	 * balance must cover this amount plus earlier payments from the same card. Only then does
	 * Vip_prc run.
	 */
	public Handler hd = new Handler() {// 查询会员号结果
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			result = gson.fromJson(msg.obj.toString(), Vip_Result.class);
			if (result.isbResult()) {// true 成功
				if (result.getoResult() == null) {
					CommonDialog.hideProgressDialog();
					Toast.makeText(
							SettlementActivity.this,
							getResources().getString(
									R.string.No_membership_information),
							Toast.LENGTH_LONG).show();
				} else {
					// 判断是否存在这个会员号

					String s1 = "{ list_infoParam :" + result.getoResult() + "}";
					list_infoParam = gson.fromJson(s1,Vip_list_infoParam.class);
					Log.i("list_infoParam", list_infoParam.toString());
					// 验证有效期
					boolean vip_valid = true;
					// If a date cannot be parsed, the exception is swallowed and vip_valid stays
					// true.
					try {
						vip_valid = judge_time(list_infoParam.getList_infoParam().get(0).getStart_date(),
								list_infoParam.getList_infoParam().get(0).getEnd_date(),
								list_infoParam.getList_infoParam().get(0).getValid_flag());
					} catch (Exception e) {

					}

					if (vip_valid) {
						// 验证密码是否正确
						String strVIP_PW = MD5.toMD5("BW" + VIP_PW_PAY + "8848");
						String vip_pass = list_infoParam.getList_infoParam().get(0).getVip_pass();
						// The entered password is hashed the same way as operator passwords and
						// compared to the stored hash. A member with no stored password passes
						// only with an empty entry.
						if (strVIP_PW.equals(vip_pass) ||("".equals(vip_pass) && "".equals(VIP_PW_PAY))) {
									CommonDialog.hideProgressDialog();
									// For example, with sum 100 and 30 already collected, a member
									// amount of 80 gives 110, which is over 100 and refused.
									if (!(Double.valueOf(VIP_PAYJE) + yishou > sum)) {
											// 存一下会员的相关信息
											if ("".equals(MainActivity.vip_id)) {//
												MainActivity.vip_id = VIP_NO_PAY;
												MainActivity.VIP_Totamt = list_infoParam.getList_infoParam().get(0).getSpare_amt();
												MainActivity.VIP_Integral = list_infoParam.getList_infoParam().get(0).getVip_integral();
											}
											// 验证支付金额是否合理
											Double dou = Double.valueOf(VIP_PAYJE);
											// Adds this card's earlier payments on the sheet, so a
											// spare amount of 50 with 30 already used refuses a
											// further 25.
											for (int i = 0; i < list_pos.size(); i++) {
												if (list_pos.get(i).getPay_way().equals("200")&& VIP_NO_PAY.equals(list_pos.get(i).getCard_no())) {
													dou = dou+ Double.valueOf(list_pos.get(i).getPay_amt());
												}
											}
											if (list_infoParam.getList_infoParam().get(0).getSpare_amt() == null||list_infoParam.getList_infoParam().get(0).getSpare_amt().equals("")) {
												list_infoParam.getList_infoParam().get(0).setSpare_amt("0.0");
											}
											Log.i("dou", dou + "");
											Log.i("s-s",list_infoParam.getList_infoParam().get(0).getSpare_amt());
											if (Double.valueOf(list_infoParam
													.getList_infoParam().get(0)
													.getSpare_amt()) < dou) {
												Toast.makeText(
														SettlementActivity.this,
														"余额不足！！当前会员卡余额为"
																+ moneyFormat
																		.format(Double.valueOf(list_infoParam
																				.getList_infoParam()
																				.get(0)
																				.getSpare_amt())),
														Toast.LENGTH_LONG)
														.show();
											    return;
											}
											isVIPPAY = true;
											Vip_prc(VIP_PAYJE, true);
									} else {
										Toast.makeText(SettlementActivity.this,"会员支付金额不能大于待收金额",Toast.LENGTH_LONG).show();
									}
						} else {
							CommonDialog.hideProgressDialog();
							Toast.makeText(SettlementActivity.this,
									getResources().getString(R.string.Account_or_password_error), Toast.LENGTH_LONG).show();

						}
					} else {
						CommonDialog.hideProgressDialog();
						Toast.makeText(SettlementActivity.this, "过期会员！", Toast.LENGTH_LONG).show();
					}
				}

			} else {
				CommonDialog.hideProgressDialog();
				Toast.makeText(SettlementActivity.this,getResources().getString(R.string.Failed_to_get_the_member_information),Toast.LENGTH_LONG).show();
			}
		};
	};

	// 自定义支付方式
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (MainActivity.isshangpingtuihou) {
			Toast.makeText(SettlementActivity.this, "请用现金退款！", Toast.LENGTH_SHORT).show();
		} else {
			code = codes.get(position);
			String sstr = editText.getText().toString();
			if (!sstr.equals("")) {
				double d = Double.valueOf(sstr);
				String fs = moneyFormat.format(d);
				d = Double.valueOf(fs);
				yishou += d;
				if (!MainActivity.isshangpingtuihou && (yishou - sum) < 100 && yishou >= sum) {
					// ifsys_code makes Prc or Vip_prc take memo and pay_way from code. It stays
					// set for the rest of this checkout.
					ifsys_code = true;
					if (isVIPPAY) {
						Vip_prc(fs, false);
					} else {
						Prc(fs);
					}
					return;
				}
				if (sum > yishou) {
					if ("0".equals(down_parameter.posReceiptTimes)) {//不允许订单超次
						yishou = 0.0;
						Toast.makeText(SettlementActivity.this, getResources().getString(R.string.Pay_the_amount_not_less_than_the_amount_payable), Toast.LENGTH_SHORT).show();
					}
					if ("1".equals(down_parameter.posReceiptTimes)) {//允许单据支付一次
						daishou = sum - yishou;
						String stoptime = time2.GetTime();
						pos_pay = save.Savepay(Xiaoshoudan, 1, stoptime, fs);
						pos_pay.setPay_memo(code.getCode_value());
						pos_pay.setPay_way(code.getCode_no());
						list_pos.add(pos_pay);
						String s = moneyFormat.format(daishou);// 保留2位小数
						txdaishou.setText(s);
						txyishou.setText(yishou.toString());
					}
					if ("2".equals(down_parameter.posReceiptTimes)) {//允许单据支付多次
						Toast.makeText(SettlementActivity.this, getResources().getString(R.string.Pay_the_amount_not_less_than_the_amount_payable), Toast.LENGTH_SHORT).show();
						daishou = sum - yishou;
						String stoptime = time2.GetTime();
						pos_pay = save.Savepay(Xiaoshoudan, 1, stoptime, fs);
						pos_pay.setPay_memo(code.getCode_value());
						pos_pay.setPay_way(code.getCode_no());
						list_pos.add(pos_pay);
						String s = moneyFormat.format(daishou);// 保留2位小数
						txdaishou.setText(s);
						txyishou.setText(yishou.toString());
					}
				} else if ((yishou - sum) >= 100) {
					Toast.makeText(SettlementActivity.this, "找零金额不能大于100", Toast.LENGTH_LONG).show();
					yishou -= d;
				}
			}
			str = str.delete(0, str.length());
			editText.setText("");
			isDot = true;
		}
	}

	/**
	 * Quick amounts from calculation; indexes 0 to 3 feed the 10, 20, 50 and 100 buttons, and -1
	 * means none.
	 */
	private List<Integer> list = new ArrayList<Integer>();
	/**
	 * Side length in pixels of the generated payment QR bitmap.
	 */
	private int QR_WIDTH = 350;
	private int QR_HEIGHT = 350;
	private Button but_lakalapay;// 拉卡拉
	private Button but_saoyisao;
	// 会员部分数据变量
	private String VIP_NO_PAY = null;
	private sys_code code;
	private String VIP_PW_PAY = null;
	private boolean isbank_card = false;
	private boolean isweixin = false;
	private boolean isalipay = false;
	private boolean islakala = false;
	private String bank_card_no = null;
	private String weixin_card_no = null;
	private String alipay_card_no = null;
	private String VIP_PAYJE = null;
	private boolean ifsys_code = false;
	private EditText editalipay;
	/**
	 * Keypad entry buffer. onClick appends to it, the delete buttons trim it, and it is cleared
	 * after each tender.
	 */
	private StringBuffer str = new StringBuffer();
	private boolean isfirst = false;
	private Button button0;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;
	private Button button6;
	private Button button7;
	private Button button8;
	private Button button9;
	private Button buttondian;
	private Button butdelete;
	private Button butreturn;
	private Button bank_card;// 银行卡
	private Button but_jh_weixin;// 微信
	private Button but_Alipay;// 支付宝
	private TextView but_vip_pay;// 会员支付
	private Button buttonqueding;
	private EditText editText;
	private boolean isDot = true;// 判断是否可以继续输入小数点
	private Button alldiscount;// 点击全单打折
	private Button but_10rmb;
	private Button but_20rmb;
	private Button but_50rmb;
	private Button but_100rmb;
	private TextView textshouortui; // 收金额. /退金额.
	private TextView textdaitui;
	private TextView text_zhaoling;
	private TextView text_jinortui;
	/**
	 * Set in hd once a member payment is accepted, so later cash or custom tenders finish through
	 * Vip_prc. Cleared when hd1 reports a failed upload.
	 */
	private boolean isVIPPAY = false;
	private TextView text_zhe;
	private TextView text_zhe_sum;
	/**
	 * Stays null until the first partial payment or settlement assigns it.
	 */
	private Double daishou; // 定义待收金额
	private TextView txyingshou;
	private TextView txyishou;
	private TextView txdaishou;
	private TextView txzhaoling;
	private Double zhaoling = 0.0; // 找零金额
	private bi_item_1 bi_item = new bi_item_1();
	private Moneyround moneyround = new Moneyround();
	private Time time2 = new Time();//
	private Save save = new Save();//
	/**
	 * Every tender and change row in order. It is renumbered into sheet_sort when saved, and
	 * cleared only when a member upload fails.
	 */
	private List<pos_pay> list_pos = new ArrayList<pos_pay>();// 定义list存入单据下所有操作

	private pos_pay pos_pay = new pos_pay();// 定义直接支付
	/**
	 * These accumulate rows for upsell. Like list_pos they are cleared only on hd1 failure.
	 */
	private List<pos_detail> listdetails = new ArrayList<pos_detail>();
	private List<pos_pay> listpays = new ArrayList<pos_pay>();

	private sale upsell = new sale();
	private Gson gson = new Gson();
	private updata updata = new updata();
	private UpData data;

	private Vip_prc_Data vip_prc_Data = new Vip_prc_Data(this);
	private Vip_list_infoParam list_infoParam = new Vip_list_infoParam();
	private ExcuteReader excuteReader = new ExcuteReader();

	@Override
	protected void onResume() {
		super.onResume();
		// Registration here pairs with unregisterReceiver in onStop.
		IntentFilter intentFilter = new IntentFilter(printEnableReceiver_action);
		registerReceiver(printEnableReceiver, intentFilter);
		ViewUtil.dismissProgress();
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(printEnableReceiver);
	}

	@Override
	public void onDestroy() {
		// Only the down.db handle is closed; the static up.db handle stays open for the next
		// checkout.
		super.onDestroy();
		db1.close();
	}

	// 蓝牙打印
	public void starttooth() {
		mConnectService = new BluetoothConnectHelper(this, mHandler);
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		try {
			if (!mBluetoothAdapter.isEnabled()) {
				// 如果蓝牙服务不可用则提示
				ViewUtil.showProgress(this, getResources().getString(R.string.About_to_open_the_bluetooth),getResources().getString(R.string.Please_Later));
				// 打开蓝牙
				mBluetoothAdapter.enable();
				Log.i("打印", "1");
			} else {
				Log.i("打印", "2");
				print();// 表示蓝牙已经打开
			}
		} catch (Exception e) {
			Toast.makeText(SettlementActivity.this, getResources().getString(R.string.Unable_to_detect_the_bluetooth_module), Toast.LENGTH_LONG).show();
		}
	}

	private void connectDevice() {
		// Uses the saved printer address, default "0". getRemoteDevice rejects an address that is
		// not a valid Bluetooth address, and print() then opens the settings screen.
		String address = PrefTool.getStringPerferences(this, "address", "0");
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		Log.i("打印", "3");
		if (device != null) {
			Log.i("打印", "6");
			mConnectService.connect(device, false);
		}
	}

	private void print() {
		try {
			ViewUtil.showProgress(this, getResources().getString(R.string.Druck_noch), getResources().getString(R.string.later_on));
			connectDevice();
		} catch (Exception e) {

			// Opened under request code 10; onActivityResult prints once it returns result 10.
			Intent intent = new Intent(this, BlueToothSettingActivity.class);
			startActivityForResult(intent, 10);
			Log.i("打印", "4");
		}
	}

	/**
	 * Connection events from BluetoothConnectHelper: 4 prints the receipt; 5 shows the message
	 * from the "toast" extra and sends the user to printer settings.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
				printPoint();
				ViewUtil.dismissProgress();
				break;
			case 5:
				Toast.makeText(getApplicationContext(),
						msg.getData().getString("toast"), Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(SettlementActivity.this,
						BlueToothSettingActivity.class);
				startActivityForResult(intent, 10);
				ViewUtil.dismissProgress();
				break;
			}
		}
	};

	/**
	 * Prints only when the helper state is 3. The body is StrList joined with "\n", framed by
	 * print_Head and print_Foot. Jump runs afterwards, so the screen closes only after a connected
	 * print.
	 */
	public void printPoint() {
		if (mConnectService.getState() != 3) {// 3: 已连接
			Toast.makeText(this, getResources().getString(R.string.Not_connected_to_the_device),Toast.LENGTH_SHORT).show();
			return;
		} else {
			String str = "";
			for (int i = 0; i < StrList.size(); i++) {
				str += StrList.get(i) + "\n";
			}
			print(print_Head, str, print_Foot);
			ViewUtil.dismissProgress();
			Jump();
		}
	}

	/**
	 * Sends header, body and footer as sections 0, 1 and 2, Intfenshu times, then stops the
	 * connection.
	 */
	public void print(String head, String contents, String foot) {
		for (int j = 0; j < Intfenshu; j++) {
			printHead(head);
			printCotents(contents);
			printFoot(foot);
		}
		if (mConnectService != null)
			mConnectService.stop();
	}

	public void printHead(String head) {
		mConnectService.print(head, 0);
		// 打印头部
	}

	public void printCotents(String contents) {
		mConnectService.print(contents, 1);
		// 打印内容
	}

	public void printFoot(String foot) {
		mConnectService.print(foot, 2);
		// 打印尾部
	}

	/**
	 * 跳转主页
	 */
	public void Jump() {
		try {
			initReset();
		} catch (Exception e) {
		}
		Intent intent = new Intent(SettlementActivity.this, MainActivity.class);
		startActivity(intent);// 跳转主页
		if (MainActivity.isshangpingtuihou) {
			MainActivity.isshangpingtuihou = false;
		}
		int i = Integer.parseInt(MainActivity.flow_id) + 1;

		String sql5 = String
				.format("update pos_t_sheetno set flow_id='%s' where branch_no= '%s' and jh_no = '%s' and  oper_date ='%s' and softid = '%s'",
						i, WelcomeActivity.BRANCH_NO, jh, time3,
						WelcomeActivity.SOFTID);
		save.gaibian_flow_id(sql5);// 流水号+1
		finish();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	/******** 中崎打印 *****************/
	public void print_zhongqi() {
		PRN_PrintText("", 1, 2, 0x11);

		try {
			Log.i("print_Head_zhongqi", print_Head_zhongqi + "-------------");
			byte[] dataBt1 = print_Head_zhongqi.getBytes("gb2312");
			PRN_SendData(dataBt1, dataBt1.length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		PRN_PrintText("", 0, 0, 0);
		new Date(System.currentTimeMillis());
		new SimpleDateFormat(
				"yyyy-MM-dd   hh:mm:ss\r\n");

		String data = "";
		for (int i = 0; i < StrList.size(); i++) {
			data += StrList.get(i) + "\r\n";
		}
		try {
			byte[] dataBt = data.getBytes("gb2312");
			PRN_SendData(dataBt, dataBt.length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			Log.i("print_Head_zhongqi", print_Head_zhongqi + "-------------");
			byte[] dataBt2 = print_Foot_zhongqi.getBytes("gb2312");
			PRN_SendData(dataBt2, dataBt2.length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		PRN_LineFeed(3);
		PRN_CutPaper();
	}

	/**
	 * 重置Vip参数
	 */
	public void initReset() {
		MainActivity.vip_type = null;
		MainActivity.vipintegral = "";
		MainActivity.vip_id = "";
		MainActivity.VIP_Integral = "";
		MainActivity.VIP_Totamt = "";
		if (MainActivity.SHOW == 3) {
			kexian.Getzongji("0.0");
		}
	}

	/**
	 * Handles the reply to the member sale upload from Vip_prc. On success it opens the drawer
	 * and, after confirmation, saves the sheet into the _bak tables in one transaction. A save
	 * failure is logged but printing still goes ahead. On failure it discards every tender and
	 * sends the cashier back to collect again.
	 */
	public Handler hd1 = new Handler() {// 会员支付上传结果
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			excuteReader = gson.fromJson(msg.obj.toString(),ExcuteReader.class);

			CommonDialog1.hideProgressDialog();
			if (excuteReader.isbResult()) {
				Open_PayBox();
				new AlertDialog.Builder(SettlementActivity.this)
						.setTitle(
								getResources().getString(
										R.string.Direct_Business))
						.setMessage(
								getResources().getString(R.string.change)+ strzhaoling)
						.setCancelable(false)
						.setPositiveButton(
								getResources().getString(R.string.confirm),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,int arg1) {
										Timeoper = time2.GetTime();
										String datetime = time2.Getdatetime();
										pos_master master = save.Savemaster1(
												Xiaoshoudan, Time, 11, Timeoper,
												datetime, sum.toString(), sum_s + "",
												deal_no);
										Pos_log pos_log = null;
										db.beginTransaction();
										try {
											sql.SetPos_master_bak(master);

											for (int i = 0; i < arraylist.size(); i++) {
												bi_item = arraylist.get(i);
												pos_detail detail = save.Savedata1(bi_item, Xiaoshoudan, i + 1,	Timeoper);
												sql.SetPos_detail_bak(detail);
											}

											for (int i = 0; i < list_pos.size(); i++) {
												pos_pay = list_pos.get(i);
												pos_pay.setSheet_sort(i + 1);
												Log.i("LOG----LOG", pos_pay.toString());
												sql.SetPos_pay_bak(pos_pay);
											}

											db.setTransactionSuccessful();
										} catch (Exception e) {
											pos_log = new Pos_log();
											pos_log.setSoftid(WelcomeActivity.SOFTID);
											pos_log.setFlow_id(WelcomeActivity.IntLog++);
											pos_log.setOper_date(time2.GetTimeoper4());
											pos_log.setJh_no(MainActivity.jh);
											pos_log.setOther_flag("Android");
											pos_log.setOper_id(WelcomeActivity.Oper_id);
											pos_log.setPower_id("");
											pos_log.setOper_type("28");// 11 登录 2 整个订单折扣 15 订单操作 3 会员操作 4 设置 28 异常检查
											pos_log.setSheet_no(Xiaoshoudan);
											pos_log.setItem_id("");
											pos_log.setOper_txt(getResources().getString(R.string.Data_save_failed));
											Toast.makeText(
															SettlementActivity.this,
															getResources().getString(R.string.Written_to_the_database_failed),Toast.LENGTH_SHORT).show();
										} finally {
											db.endTransaction();
										}
										if (pos_log != null) {
											sql.SetPos_Log(pos_log);
										}

										// 打印设置
										if (MainActivity.PRINT == 1) {
											Jump();
										}
										if (MainActivity.PRINT == 2) {
											getSamplePage();
											for (int i = 0; i < Intfenshu; i++) {
												print_zhongqi();// 中崎打印
											}
											Jump();
										}
										if (MainActivity.PRINT == 4) {
											KitchenPlay();
										}
										if (MainActivity.PRINT == 3) {// 蓝牙打印
											getSamplePage();
											starttooth();
										}
										if (MainActivity.PRINT == 5) {// 一体机
											getSamplePage();
											for (int i = 0; i < Intfenshu; i++) {
												printStart();
											}
											Jump();
										}
										if (MainActivity.PRINT == 6) {// 拉卡拉
											getSamplePage();
											for (int i = 0; i < Intfenshu; i++) {
												Lakala_print();
											}
											Jump();
										}
										if (MainActivity.PRINT == 7) {
											for (int i = 0; i < Intfenshu; i++) {
												Bluetooth2();
											}
											Jump();
										}
									}
								}).show();
			} else {// 支付失败，回到收款页面等待继续收款
				// Resets collected amounts and tender lists, so the whole sheet must be paid
				// again, member part included.
				calculation(sum);
				isVIPPAY = false;// 会员支付为false
				yishou = 0.0;
				zhaoling = 0.0;
				txzhaoling.setText("0.0");
				txyishou.setText("0.0");
				txdaishou.setText(""+sum+"");
				list_pos.removeAll(list_pos); // 重置单据信息
				listpays.removeAll(listpays);
				listdetails.removeAll(listdetails);
				Toast.makeText(SettlementActivity.this,	getResources().getString(R.string.please_check_whether_the_balance_is_enough),Toast.LENGTH_LONG).show();
			}
		};
	};

	private YiMeiLai_kexian kexian = new YiMeiLai_kexian(this);

	/**
	 * Opens /dev/ttyS2 at 2400 through the inherited DSP_ calls, clears the display, writes sts
	 * and closes. A negative return code is shown through DisplayError.
	 */
	public void zqdisplay1(String sts) {
		int nRet;
		nRet = DSP_Open("/dev/ttyS2", 2400, 0);
		if (nRet < 0) {
			// open failed
			DisplayError(nRet);
		} else {
			nRet = DSP_Clear();
			if (nRet < 0) {
				DisplayError(nRet);
			}
			DSP_DisplayString(sts);
			DSP_Close();
		}
	}

	// 此函数用来显示错误信息
	private void DisplayError(int nError) {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle("Information");
		String strMsg = "Unknown";

		switch (nError) {
		case 1:
			strMsg = "Cover is open";
			break;
		case -1:
			strMsg = "USB Error or printer is busy?";
			break;
		case 16:
			strMsg = "no paper";
			break;
		case 17:
			strMsg = "printer is error";
			break;
		case -2:
		case -3:
		case -4:
			strMsg = "the port is not existed";
			break;
		case -5:

			strMsg = "Send Data error";
			break;
		case -6:
			strMsg = "Invalidate param";
			break;
		case -7:
			strMsg = "Invalidate Permission";
			break;
		case -8:
			strMsg = "Can not open the file";
			break;
		case -9:
			strMsg = "Data format is wrong";
			break;
		case -10:
			strMsg = "Read data failed";
			break;
		case -11:
			strMsg = "Contex is null";
			break;
		case -12:
			strMsg = "The port is closed";
			break;
		}

		b.setPositiveButton("Enter", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		b.setMessage(strMsg);
		b.show();
	}

	/***************************** 微信支付 ***************************/
	private WeChat_return_value value;
	private weixin_pay_Dialong dialog_weixin;
	private EditText editpay_no;
	private ImageView image_code;

	/**
	 * Receives QR text. The active dialog's image is shown, its code field stops taking focus, and
	 * the text is drawn through createImage. The progress dialog and the keyboard are then hidden.
	 */
	public Handler handler_saoyisao = new Handler() {// 扫一扫

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			String str = msg.obj.toString();
			if (isalipay) {
				try {
					image_code.setVisibility(View.VISIBLE);
					editalipay.setFilterTouchesWhenObscured(false);
					editalipay.setFocusable(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (isweixin) {
				try {
					image_code_weixin.setVisibility(View.VISIBLE);
					editpay_no.setFilterTouchesWhenObscured(false);
					editpay_no.setFocusable(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			createImage(str);
			CommonDialog.hideProgressDialog();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (isalipay) {
				imm.hideSoftInputFromWindow(editalipay.getWindowToken(), 0);
			}
			if (isweixin) {
				imm.hideSoftInputFromWindow(editpay_no.getWindowToken(), 0);
			}
		};
	};

	/**
	 * Payment confirmed. The WeChat result from the "value" extra and the obj text are stored
	 * first, because Prc reads them. The outstanding amount then settles through Prc, and the
	 * active dialog closes.
	 */
	public Handler handler_query = new Handler() {// 支付成功

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			value = (WeChat_return_value) msg.getData().getSerializable("value");
			Toast.makeText(SettlementActivity.this, "支付成功", Toast.LENGTH_LONG).show();
			StrAlipay = msg.obj.toString();
			Prc(sum - yishou + "");
			if (isweixin) {
				dialog_weixin.dismiss();
			}
			if (isalipay) {
				alipay_Dialong.dismiss();
			}
			CommonDialog.hideProgressDialog();
		};
	};

	/**
	 * Payment failed. Shows the message, clears both wallet flags and resets both dialogs' QR
	 * image and code field. Each reset sits in its own try, because the dialog that was never
	 * opened has null widgets.
	 */
	public Handler handler = new Handler() {// 支付失败，重置支付码输入
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Toast.makeText(SettlementActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
			isweixin = false;
			isalipay = false;
			try {
				image_code.setVisibility(View.GONE);
				editalipay.setFocusable(true);
				editalipay.setFilterTouchesWhenObscured(true);
				editalipay.clearFocus();
				editalipay.requestFocus();
				editalipay.requestFocusFromTouch();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editalipay, 0);
				editalipay.setText("");

			} catch (Exception e) {
			}

			try {
				image_code_weixin.setVisibility(View.GONE);
				editpay_no.setFocusable(true);
				editpay_no.setFilterTouchesWhenObscured(true);
				editpay_no.clearFocus();
				editpay_no.requestFocus();
				editpay_no.requestFocusFromTouch();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editpay_no, 0);
				editpay_no.setText("");
			} catch (Exception e) {
			}

			CommonDialog.hideProgressDialog();
		};
	};

	// 支付宝支付
	private Alipay_Dialong alipay_Dialong;

	/**
	 * 返回本地IP地址
	 * 
	 * @return
	 */
	public String Get_ip() {
		WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		String ip = intToIp(ipAddress);

		return ip;
	}

	/**
	 * Right-aligns str in at least min_length characters, for example "ab" with 5 gives "   ab".
	 * Widths below 1 become 1.
	 */
	public String formatLeftS(String str, int min_length) {
		String format = "%" + (min_length < 1 ? 1 : min_length) + "s";
		return String.format(format, str);
	}

	/**
	 * 把整数形式的IP地址转为点分格式
	 * 
	 * @return
	 */
	private String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	/**
	 * Dates are compared at day precision. valid_flag "0" means always valid; otherwise today must
	 * lie between the start and end dates, both included. Unparseable dates throw ParseException
	 * to the caller.
	 */
	public boolean judge_time(String start_time, String end_time,
			String valid_flag) throws ParseException {// 会员到期时间判断

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		String time = sf.format(date);
		Date date0 = sf.parse(time);
		Date date1 = sf.parse(start_time);
		Date date2 = sf.parse(end_time);
		Boolean s1 = !date2.before(date0); // 当系统时间不大于结束时间
		Boolean s2 = !date0.before(date1); // 判断系统时间不小于开始时间
		if (valid_flag.equals("0")) {
			return true;
		} else {
			if (s1 && s2 ) {
				return true;
			} else {
				return false;
			}
		}
	}
	// 拉卡拉打印
	private IPrintDev printDev = null;

	/**
	 * Fetches the print device on each call and prints the static PrintDataObject list, then
	 * spitPaper(100). If the device cannot be obtained, the print call fails and both errors are
	 * only printed.
	 */
	private void Lakala_print() {
		// 获取打印接口
		try {
			printDev = CtFactory.getPrintDev();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 打印
		try {
			printDev.print(List);
			printDev.spitPaper(100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the receipt to the USB printer held by YMLActivity in GBK. The header is framed by two
	 * command sends, the first with bit 0x10 set in the third byte and the second with it cleared.
	 * StrList lines and print_Foot follow.
	 */
	private void printStart() {
		try {
			String msg = "";
			byte[] cmd = new byte[3];
			cmd[0] = 27;
			cmd[1] = 33;
			cmd[2] |= 0x10;
			YMLActivity.usbCtrl.sendByte(cmd, YMLActivity.dev);
			YMLActivity.usbCtrl.sendMsg(print_Head, "GBK", YMLActivity.dev);
			cmd[2] &= 0xef;
			YMLActivity.usbCtrl.sendByte(cmd, YMLActivity.dev);
			for (int i = 0; i < StrList.size(); i++) {
				msg += StrList.get(i) + "\n";
			}
			msg += print_Foot;
			YMLActivity.usbCtrl.sendMsg(msg, "GBK", YMLActivity.dev);
		} catch (Exception e) {
			Toast.makeText(this, getResources().getString(R.string.Usb_printer_connection), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Pulses the cash drawer; any failure, including a null drawer, is reported through showMsg
	 * without closing the activity.
	 */
	private void Open_PayBox() {
		try {
			mCashDrawer.kickOutPin2(100);
		} catch (Throwable e) {
			e.printStackTrace();
			showMsg("Exception", e.getMessage(), false);
		}
	}

	/**
	 * 返回系统时间
	 * 
	 * @return
	 */
	public String GetTime() {
		Time time = new Time();
		return time.GetTimeoper_dangban();
	}

	/**
	 * 生成二维码
	 */
	private void createImage(String text) {
		try {
			QRCodeWriter qrCodeWriter = new QRCodeWriter();
			if (text == null || "".equals(text) || text.length() < 1) {
				return;
			}

			// 把输入的文本转为二维码
			BitMatrix martix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE,
					QR_WIDTH, QR_HEIGHT);

			System.out.println("w:" + martix.getWidth() + "h:"
					+ martix.getHeight());

			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix bitMatrix = new QRCodeWriter().encode(text,
					BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);

			int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
			for (int y = 0; y < QR_HEIGHT; y++) {
				for (int x = 0; x < QR_WIDTH; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * QR_WIDTH + x] = 0xff000000;
					} else {
						pixels[y * QR_WIDTH + x] = 0xffffffff;
					}

				}
			}

			Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

			try {
				if (isalipay) {
					image_code.setImageBitmap(bitmap);
				}
				if (isweixin) {
					image_code_weixin.setImageBitmap(bitmap);
				}
			} catch (Exception e) {
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	// 获取快捷付款金额
	public void calculation(Double SUM) {
		CalculationOfPrice calculationOfPrice = new CalculationOfPrice();
		list = calculationOfPrice.str(SUM);

		if (list.get(3) == -1) {
			but_100rmb.setText("");
		} else {
			but_100rmb.setText(list.get(3).toString() + "");
		}
		if (list.get(2) == -1) {
			but_50rmb.setText("");
		} else {
			but_50rmb.setText(list.get(2).toString() + "");
		}
		if (list.get(1) == -1) {
			but_20rmb.setText("");
		} else {
			but_20rmb.setText(list.get(1).toString() + "");
		}
		if (list.get(0) == -1) {
			but_10rmb.setText("");
		} else {
			but_10rmb.setText(list.get(0).toString() + "");
		}
	}
	public DBManager dbHelper;

	/**
	 * Builds a fresh receipt with getSamplePage and passes its bytes to PrintUtils with the
	 * printer held by PreferencesActivity. Callers repeat this Intfenshu times.
	 */
	public void Bluetooth2(){
		try {
			PrintUtils.printNotes(getResources(),PreferencesActivity.mPrinter,
					true,getSamplePage(), 1);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "打印机未连接", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * printSamplePage already loops Intfenshu times, so a single call prints every copy before
	 * Jump closes the screen.
	 */
	public void KitchenPlay() {
		printSamplePage(getSamplePage());
		Jump();
	}
}
