/*
 * Takes payment for the current sale, starting from the amount owed in Repast_MainActivity.Sum, by
 * cash on a keypad or quick-amount buttons, Alipay, WeChat, bank card, member card, or a custom
 * payment type read from sys_code rows. A partial payment (Alipay, member card or custom type)
 * adds a pos_pay record to pays, lowers sum and recomputes the quick buttons; a payment that
 * covers what is left goes through change(), which puts pays and the change amount into a result
 * with code 101 and finishes. Payment and member-lookup results come back as Messages on the four
 * Handler fields, and the flags isalipay, isweixin, isbank_card, isVIPPAY, isThird and isvip
 * decide how SetListPay labels each record. onCreate must build the views before calculation runs,
 * because calculation writes to the quick buttons.
 */
package com.bw.RepastPosActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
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
import android.view.View.OnLongClickListener;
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

import com.bw.cloudpos.MainActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.adapter.custom_pay_list_item_adapter;
import com.bw.cloudpos.common.Alipay_Dialong;
import com.bw.cloudpos.common.Alipay_pay;
import com.bw.cloudpos.common.Bank_card_Dialog;
import com.bw.cloudpos.common.CalculationOfPrice;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.CommonDialog;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.MD5;
import com.bw.cloudpos.common.Save;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.VipData;
import com.bw.cloudpos.common.Weixin_pay;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.common.vippayDialog;
import com.bw.cloudpos.common.weixin_pay_Dialong;
import com.bw.cloudpos.data.SechParam;
import com.bw.cloudpos.data.Vip_Result;
import com.bw.cloudpos.data.Vip_list_infoParam;
import com.bw.cloudpos.data.pos_pay;
import com.bw.cloudpos.entitydata.WeChat_return_value;
import com.bw.cloudpos.entitydata.sys_code;
import com.bw.weiyunpos.repast.R;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * Acting as its own click and item listener lets one onClick switch handle every button, while
 * onItemClick handles taps on the custom payment list.
 */
public class Repast_OtherActivity extends Activity implements OnClickListener,
		OnItemClickListener {
	// 列表框
	private ListView listView1;

	/**
	 * Shows the amount being entered, already formatted by df; the confirm key, NumDet and
	 * onItemClick read this text rather than str.
	 */
	private EditText edit_number;// 收银金额
	private Button but_back, but_alipay, but_wechat, but_bank, but_vip,
			but_close; // 返回 --- 支付宝--- 微信
	private Button buttonNumDet, buttonNumdian;// 删除、小数点
	private Button buttonNum1, buttonNum2, buttonNum3, buttonNum4, buttonNum5,
			buttonNum6, buttonNum7, buttonNum8, buttonNum9;
	private Button buttonNum10, buttonNum20, buttonNum50, buttonNum100;// 金额选择
	private Button buttonNum0; // 0
	/**
	 * Every amount shown here is formatted to two decimals, e.g. 12.5 becomes "12.50" and 15
	 * becomes "15.00".
	 */
	private static DecimalFormat df = new DecimalFormat("#0.00");
	private TextView TextSum, TextCanceled, TextWait; // 显示金额

	/**
	 * Opened when the field is initialised, before onCreate runs, and closed in onDestroy; sql2
	 * wraps it for the sys_code query in CustomPayList.
	 */
	public SQLiteDatabase db1 = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "down.db", null);
	public sql sql2 = new sql(db1);

	/* ********************************************/
	private Alipay_Dialong alipay_Dialong; // 支付宝输入二维码对话框
	private String alipay_card_no = null;// 支付宝输入返回信息
	private String alipay_pay_je = null;// 支付宝实付金额
	/**
	 * Static and shared by both the Alipay and the WeChat flows; each start of a payment rebuilds
	 * it from the sale number plus a time string, and the cancel buttons cancel whatever order
	 * number was built last.
	 */
	private static String Alipay_Order_number = "0000001";
	/**
	 * Filled from msg.obj in handler_query and stored as the card number of an Alipay record in
	 * SetListPay.
	 */
	private static String StrAlipay = null;

	private ImageView image_code;// 支付宝图片
	/**
	 * Amount still owed, as text. It starts as Repast_MainActivity.Sum, shrinks after each partial
	 * payment, and every comparison parses it with Double.valueOf.
	 */
	private String sum = "";
	private Time time = new Time();
	/**
	 * Each dialog action sets either isweixin or isalipay and clears the other, so the handlers
	 * know which dialog's views to update; the failure handler clears both.
	 */
	private boolean isweixin = false;// 微信标志位
	private boolean isalipay = false;// 支付宝标志位
	private int QR_WIDTH = 350, QR_HEIGHT = 350;
	private EditText editalipay, editpay_no;// 微信支付宝二维码输入框
	private ImageView image_code_weixin; // 微信二维码
	private WeChat_return_value value; // 微信查询返回值
	private String weixin_card_no = null; // 微信二维码输入

	private weixin_pay_Dialong dialog_weixin;// 微信输入扫描对话框
	// 银联
	private String bank_card_no = null; // 银联卡号
	/**
	 * Raw keypad buffer; UpdateTheInputField parses it and writes the formatted value to
	 * edit_number. isDot is true while the entry has no decimal point.
	 */
	private StringBuffer str = new StringBuffer();
	private boolean isfirst = false;
	private boolean isDot = true;
	// 标识
	private boolean isbank_card = false; // 银联支付
	private boolean isVIPPAY = false;// 会员卡支付
	private boolean isThird = false;// 第三方支付

	// 快捷金额按钮的值
	private List<Integer> list_but = new ArrayList<Integer>();
	// 第三方支付方式
	private sys_code code;
	/**
	 * Loaded in CustomPayList; onItemClick picks the entry by its list position.
	 */
	private List<sys_code> codes;

	/* ******会员支付处理**********/
	private Gson gson = new Gson();
	// 会员输入框赋值
	private String VIP_PAYJE = null;// 会员支付金额框
	/**
	 * Copied from the member dialog before the asynchronous lookup, because hd reads them only
	 * when the reply arrives, after the dialog is gone.
	 */
	private String VIP_NO_PAY = null;// 会员支付会员卡号
	private String VIP_PW_PAY = null;// 会员支付密码

	private SechParam sechParam = new SechParam();
	/**
	 * Updata takes the JSON form of sechParam; hd parses the member lookup reply into result and
	 * list_infoParam.
	 */
	private VipData vipData_chaxun = new VipData(Repast_OtherActivity.this,
			"sel");
	private Vip_list_infoParam list_infoParam = new Vip_list_infoParam();
	private Vip_Result result = new Vip_Result();

	/**
	 * Holds every record made on this screen, across partial payments; SetListPay appends to it
	 * and returns this same list, which change() puts in the result bundle.
	 */
	private List<pos_pay> pays = new ArrayList<pos_pay>();
	// 保存支付记录
	private Save save = new Save();
	// 判断会员
	private boolean isvip = false;
	// 用于打开钱箱
	private Repast_MainActivity activity = new Repast_MainActivity();

	/**
	 * setFlags and requestWindowFeature have to come before setContentView; initUI has to come
	 * before calculation and initDATA, which write to its views. A non-numeric Sum makes
	 * Double.valueOf throw here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无标题和全屏显示
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题

		CloseActivityClass.activityList.add(this);
		setContentView(R.layout.repast_other_pay);
		PgyCrashManager.register(this); // 蒲公英异常闪退统计
		sum = Repast_MainActivity.Sum; // 值传递
		initUI();
		calculation(Double.valueOf(sum));
		initDATA();
		CustomPayList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the database opened when the field was initialised.
		db1.close();
	}

	/**
	 * 第三方支付信息
	 */
	private void CustomPayList() {
		// Selects the custom payment types for this softid that have code_type 2 and is_system 2;
		// the values are put straight into the quoted SQL text.
		String StrGetSysCode = String.format(
				"select * from sys_code where softid = '%s' "
						+ "and code_type = '%s' and is_system = '%s'",
				WelcomeActivity.SOFTID, 2, 2);
		codes = sql2.Get_Sys_Code(StrGetSysCode);
		// With no custom types the list is hidden, but the adapter is still set, so an empty list
		// needs no special case.
		if (codes.size() > 0) {
			listView1.setVisibility(View.VISIBLE);

		} else {
			listView1.setVisibility(View.GONE);
		}
		custom_pay_list_item_adapter adapter = new custom_pay_list_item_adapter(
				codes, this);
		listView1.setAdapter(adapter);
	}

	/**
	 * At first the total and the amount still owed are both sum, and nothing has been collected.
	 */
	private void initDATA() {
		TextSum.setText(sum);
		TextCanceled.setText("");
		TextWait.setText(sum);
	}

	private void initUI() {
		// 列表框
		listView1 = (ListView) findViewById(R.id.listView1);
		listView1.setOnItemClickListener(this);

		edit_number = (EditText) findViewById(R.id.edit_number);

		but_back = (Button) findViewById(R.id.but_back);
		but_back.setOnClickListener(this);

		but_alipay = (Button) findViewById(R.id.but_alipay);
		but_alipay.setOnClickListener(this);

		but_wechat = (Button) findViewById(R.id.but_wechat);
		but_wechat.setOnClickListener(this);

		but_bank = (Button) findViewById(R.id.but_bank);
		but_bank.setOnClickListener(this);

		but_vip = (Button) findViewById(R.id.but_vip);
		but_vip.setOnClickListener(this);

		// 删除--数字
		buttonNumDet = (Button) findViewById(R.id.buttonNumDet);
		// The delete key is relabelled as confirm, and its onClick case validates the amount;
		// deleting is done by but_close instead.
		buttonNumDet.setOnClickListener(this);
		// 修改删除为确定
		buttonNumDet.setText("确定");

		// 1
		buttonNum1 = (Button) findViewById(R.id.buttonNum1);
		buttonNum1.setOnClickListener(this);
		// 2
		buttonNum2 = (Button) findViewById(R.id.buttonNum2);
		buttonNum2.setOnClickListener(this);
		// 3
		buttonNum3 = (Button) findViewById(R.id.buttonNum3);
		buttonNum3.setOnClickListener(this);
		// 4
		buttonNum4 = (Button) findViewById(R.id.buttonNum4);
		buttonNum4.setOnClickListener(this);
		// 5
		buttonNum5 = (Button) findViewById(R.id.buttonNum5);
		buttonNum5.setOnClickListener(this);
		// 6
		buttonNum6 = (Button) findViewById(R.id.buttonNum6);
		buttonNum6.setOnClickListener(this);
		// 7
		buttonNum7 = (Button) findViewById(R.id.buttonNum7);
		buttonNum7.setOnClickListener(this);
		// 8
		buttonNum8 = (Button) findViewById(R.id.buttonNum8);
		buttonNum8.setOnClickListener(this);
		// 9
		buttonNum9 = (Button) findViewById(R.id.buttonNum9);
		buttonNum9.setOnClickListener(this);
		// 10
		buttonNum10 = (Button) findViewById(R.id.buttonNum10);
		buttonNum10.setOnClickListener(this);
		// 20
		buttonNum20 = (Button) findViewById(R.id.buttonNum20);
		buttonNum20.setOnClickListener(this);
		// 50
		buttonNum50 = (Button) findViewById(R.id.buttonNum50);
		buttonNum50.setOnClickListener(this);
		// 100
		buttonNum100 = (Button) findViewById(R.id.buttonNum100);
		buttonNum100.setOnClickListener(this);
		// 0
		buttonNum0 = (Button) findViewById(R.id.buttonNum0);
		buttonNum0.setOnClickListener(this);
		// 小数点
		buttonNumdian = (Button) findViewById(R.id.buttonNumdian);
		buttonNumdian.setOnClickListener(this);

		// 显示金额
		TextSum = (TextView) findViewById(R.id.textView2);
		TextCanceled = (TextView) findViewById(R.id.textView5);
		TextWait = (TextView) findViewById(R.id.textView7);

		but_close = (Button) findViewById(R.id.but_close);
		but_close.setOnClickListener(this);
		// Long-press clears the whole entry and resets isDot. Returning false leaves the long
		// click unconsumed, so the normal click may also run NumDet, which does nothing on the
		// now-empty field.
		but_close.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				str.delete(0, str.length());
				edit_number.setText(str);
				isDot = true;
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each digit key appends to the raw buffer and then reformats the field.
		case R.id.buttonNum7:
			str.append("7");
			UpdateTheInputField();
			break;

		case R.id.buttonNum8:
			str.append("8");
			UpdateTheInputField();
			break;

		case R.id.buttonNum9:
			str.append("9");
			UpdateTheInputField();
			break;

		case R.id.buttonNum4:
			str.append("4");
			UpdateTheInputField();
			break;

		case R.id.buttonNum5:
			str.append("5");
			UpdateTheInputField();
			break;

		case R.id.buttonNum6:
			str.append("6");
			UpdateTheInputField();
			break;

		case R.id.buttonNum1:
			str.append("1");
			UpdateTheInputField();
			break;

		case R.id.buttonNum2:
			str.append("2");
			UpdateTheInputField();
			break;

		case R.id.buttonNum3:
			str.append("3");
			UpdateTheInputField();
			break;

		case R.id.buttonNum0:
			str.append("0");
			UpdateTheInputField();
			break;

		// A decimal point is appended only once; isDot blocks a second one until the entry is
		// cleared or NumDet deletes the dot.
		case R.id.buttonNumdian:
			isfirst = false;
			if (isDot) {
				str.append(".");
				isDot = false;
			}
			UpdateTheInputField();// 调用方法，更新文本框，显示输入的数字；
			break;

		// Compares the typed amount with sum: a shortfall only shows a warning, change from 0 to
		// 100 inclusive goes to change(), and more than 100 is refused. E.g. with sum 35.00 and
		// 50.00 typed, the difference is 15, so change() shows change of 15.00. Any non-empty
		// entry is cleared afterwards.
		case R.id.buttonNumDet:
			String str_num = edit_number.getText().toString();
			if ("".equals(str_num)) {
				Toast.makeText(this, "请输入金额！", Toast.LENGTH_LONG).show();
				break;
			}
			if ((Double.valueOf(str_num) - Double.valueOf(sum)) < 0) {
				Toast.makeText(this, "收款金额小于应收金额！", Toast.LENGTH_LONG).show();
			}
			if ((Double.valueOf(str_num) - Double.valueOf(sum)) >= 0
					&& (Double.valueOf(str_num) - Double.valueOf(sum)) <= 100) {
				change(str_num);
			}
			if ((Double.valueOf(str_num) - Double.valueOf(sum)) > 100) {
				Toast.makeText(this, "找零金额大于一百！", Toast.LENGTH_LONG).show();
			}
			str.delete(0, str.length());
			edit_number.setText(str);
			break;

		// Quick buttons send their whole amount straight to change(), without the 100 change limit
		// applied by the confirm key; a -1 slot does nothing.
		case R.id.buttonNum10:
			if (list_but.get(0) != -1) {
				edit_number.setText(list_but.get(0).toString());
				change(list_but.get(0).toString());
				str.delete(0, str.length());
			}
			break;

		case R.id.buttonNum20:
			if (list_but.get(1) != -1) {
				edit_number.setText(list_but.get(1).toString());
				change(list_but.get(1).toString());
				str.delete(0, str.length());
			}
			break;

		case R.id.buttonNum50:
			if (list_but.get(2) != -1) {
				edit_number.setText(list_but.get(2).toString());
				change(list_but.get(2).toString());
				str.delete(0, str.length());
			}
			break;

		case R.id.buttonNum100:
			if (list_but.get(3) != -1) {
				edit_number.setText(list_but.get(3).toString());
				change(list_but.get(3).toString());
				str.delete(0, str.length());
			}
			break;

		// The Alipay dialog fills both amount fields with sum; the Alipay amount can be edited to
		// less than sum, and handler_query then treats the payment as partial.
		case R.id.but_alipay:
			alipay_Dialong = new Alipay_Dialong(Repast_OtherActivity.this);
			final EditText editsumje = (EditText) alipay_Dialong
					.getEditText1();
			final EditText editalipayje = (EditText) alipay_Dialong
					.getEditText2();
			editalipay = (EditText) alipay_Dialong.getEditText3();
			image_code = (ImageView) alipay_Dialong.getImageView();
			alipay_Dialong.setCancelable(false);
			editsumje.setText(new StringBuilder().append(sum).toString());// 应收金额
			editalipayje.setText(new StringBuilder().append(sum).toString());// 支付宝金额
			// A payment code is required. The order number is rebuilt, and the flags and
			// alipay_pay_je are set before the request, because the handlers and SetListPay read
			// them when the reply arrives.
			alipay_Dialong.setOnPositiveListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String  strpay_no = editalipay.getText().toString();
					if ("".equals(strpay_no)) {
						Toast.makeText(
								Repast_OtherActivity.this,
								getResources().getString(
										R.string.Please_enter_a_payment_code),
								Toast.LENGTH_SHORT).show();
					} else {
						CommonDialog.showProgressDialog(
								Repast_OtherActivity.this, getResources()
										.getString(R.string.Pay_for));
						alipay_card_no = editalipay.getText().toString();
						Alipay_Order_number = String
								.valueOf(Repast_MainActivity.XiaoshouDAN)
								+ time.GetTimeoper_dangban();
						Alipay_pay pay = new Alipay_pay(
								Repast_OtherActivity.this, alipay_card_no,
								Repast_OtherActivity.this, Alipay_Order_number,
								editalipayje.getText().toString());
						isweixin = false;
						isalipay = true;
						alipay_pay_je = editalipayje.getText().toString();
						pay.Getalipay_information();
					}
				}
			});
			// The order is cancelled only if an Alipay request was started in this dialog; the
			// flags are left as they are.
			alipay_Dialong.setOnNegativeListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					alipay_Dialong.dismiss();
					if (isalipay && !isweixin) {
						CommonDialog.showProgressDialog(
								Repast_OtherActivity.this, "正在取消订单。。。");
						Alipay_pay pay = new Alipay_pay(Alipay_Order_number);
						pay.Shutdown();
					}
				}
			});
			// Unlike the positive button, this path needs no payment code. handler_saoyisao
			// renders the text it receives into image_code while isalipay is set.
			alipay_Dialong.setsaoyidaoListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					CommonDialog.showProgressDialog(
							Repast_OtherActivity.this, "正在生成二维码。。。");
					alipay_card_no = editalipay.getText().toString();
					Alipay_Order_number = String
							.valueOf(Repast_MainActivity.XiaoshouDAN)
							+ time.GetTimeoper_dangban();
					Alipay_pay pay = new Alipay_pay(Repast_OtherActivity.this,
							alipay_card_no, Repast_OtherActivity.this,
							Alipay_Order_number, editalipayje.getText()
									.toString());
					isweixin = false;
					isalipay = true;
					alipay_pay_je = editalipayje.getText().toString();
					pay.GetSaoyiSao();
				}
			});
			alipay_Dialong.show();
			break;

		// WeChat reuses Alipay_Order_number and always charges the full sum, because editweixinje
		// is not read back. The last constructor argument is true for the payment-code path and
		// false for the QR path, and Get_ip supplies the device address.
		case R.id.but_wechat:
			dialog_weixin = new weixin_pay_Dialong(Repast_OtherActivity.this);
			final EditText editsumjes = (EditText) dialog_weixin
					.getEditText1();
			final EditText editweixinje = (EditText) dialog_weixin
					.getEditText2();
			editpay_no = (EditText) dialog_weixin.getEditText3();
			image_code_weixin = (ImageView) dialog_weixin.getImageView();
			dialog_weixin.setCancelable(false);
			editsumjes.setText(new StringBuilder().append(sum).toString());// 应收金额
			editweixinje.setText(sum);// 微信金额
			dialog_weixin.setOnPositiveListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String  strpay_no = editpay_no.getText().toString();
					if ("".equals(strpay_no)) {
						Toast.makeText(
								Repast_OtherActivity.this,
								getResources().getString(
										R.string.Please_enter_a_payment_code),
								Toast.LENGTH_SHORT).show();
					} else {
						CommonDialog.showProgressDialog(
								Repast_OtherActivity.this, getResources()
										.getString(R.string.Pay_for));
						weixin_card_no = editpay_no.getText().toString();
						Alipay_Order_number = String.valueOf(Repast_MainActivity.XiaoshouDAN)+time.GetTimeoper_dangban();
						Weixin_pay pay = new Weixin_pay(
								Repast_OtherActivity.this, Alipay_Order_number,
								strpay_no, Get_ip(),
								Repast_OtherActivity.this, Double
										.valueOf(Double.valueOf(sum)), true);
						isweixin = true;
						isalipay = false;
						pay.GetWeixin_information();
					}
				}
			});
			dialog_weixin.setOnNegativeListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog_weixin.dismiss();
					// A WeChat cancel is sent only if a WeChat request was started from this
					// dialog.
					if (isweixin && !isalipay) {
						CommonDialog.showProgressDialog(
								Repast_OtherActivity.this, "正在取消订单。。。");
						Weixin_pay pay = new Weixin_pay(Alipay_Order_number);
						Log.i("======================", Alipay_Order_number);
						pay.Shutdown();
					}
				}
			});
			dialog_weixin.setsaoyidaoListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					CommonDialog.showProgressDialog(
							Repast_OtherActivity.this, "正在生成二维码。。。");
					weixin_card_no = editpay_no.getText().toString();
					Alipay_Order_number = String
							.valueOf(Repast_MainActivity.XiaoshouDAN)
							+ time.GetTimeoper_dangban();
					Weixin_pay pay = new Weixin_pay(Repast_OtherActivity.this,
							Alipay_Order_number, weixin_card_no, Get_ip(),
							Repast_OtherActivity.this, Double.valueOf(Double
									.valueOf(sum)), false);
					isweixin = true;
					isalipay = false;
					Log.i("======================", Alipay_Order_number);
					pay.GetWeixin_information();
				}
			});
			dialog_weixin.show();
			break;

		// No external call is made. A non-empty card number sets isbank_card and pays the full
		// remaining sum through change(sum), so the change is zero.
		case R.id.but_bank:// 银联卡输入对话框
			final Bank_card_Dialog dialog = new Bank_card_Dialog(
					Repast_OtherActivity.this, Double.valueOf(sum));// 创建对话框
			final EditText editText = (EditText) dialog.getEditText();// 银联卡号
			final EditText textyinfu = (EditText) dialog.getTextView();// 应付金额

			textyinfu.setText(sum);

			dialog.setCancelable(false);
			dialog.setOnPositiveListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					bank_card_no = editText.getText().toString();
					if ("".equals(bank_card_no)) {
						Toast.makeText(
								Repast_OtherActivity.this,
								getResources().getString(
										R.string.Please_input_the_bank_card_number),
								Toast.LENGTH_SHORT).show();
					} else {
						isbank_card = true;
						change(sum);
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

			break;

		// The member dialog is prefilled with sum and MainActivity.vip_id. The lookup runs only
		// when a network is available and a card number is entered, and the dialog closes before
		// hd receives the reply.
		case R.id.but_vip:// 会员支付
			final vippayDialog dialog1 = new vippayDialog(Repast_OtherActivity.this);
			final EditText editsumje1 = (EditText) dialog1.geteditsumje();// 应收金额
			final EditText editvipje = (EditText) dialog1.geteditvipje();// 会员支付金额
			final EditText editvip_no = (EditText) dialog1.geteditvip_no();// 会员卡号
			final EditText editvip_pw = (EditText) dialog1.geteditvip_pw();// 会员密码
			dialog1.setCancelable(false);
			editsumje1.setText(new StringBuilder().append(sum).toString());// 应收金额
			editvipje.setText(sum);// 会员支付金额
			editvip_no.setText(new StringBuilder().append(MainActivity.vip_id)
					.toString());// 会员卡号
			dialog1.setOnPositiveListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo = connectivityManager
							.getActiveNetworkInfo();
					if (networkInfo != null && networkInfo.isAvailable()) {
						VIP_PAYJE = editvipje.getText().toString();
						VIP_NO_PAY = editvip_no.getText().toString();
						Log.i("-----", VIP_NO_PAY);
						VIP_PW_PAY = editvip_pw.getText().toString();
						if ("".equals(VIP_NO_PAY)) {
							Toast.makeText(
									Repast_OtherActivity.this,
									getResources()
											.getString(
													R.string.Please_enter_the_member_number),
									Toast.LENGTH_SHORT).show();
						} else {
							CommonDialog
									.showProgressDialog(
											Repast_OtherActivity.this,
											getResources()
													.getString(
															R.string.Are_validation_member_information));
							// 查询会员信息
							sechParam.setSoftid(WelcomeActivity.SOFTID);
							sechParam.setQuerValue(VIP_NO_PAY);
							sechParam.setQuerType("vip_no");
							String StrVipPass = gson.toJson(sechParam);
							vipData_chaxun.Updata(StrVipPass);
							dialog1.dismiss();
						}
					} else {
						Toast.makeText(
								Repast_OtherActivity.this,
								getResources().getString(
										R.string.Unable_to_members_pay),
								Toast.LENGTH_SHORT).show();
					}
				}
			});

			dialog1.setOnNegativeListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog1.dismiss();
				}
			});
			dialog1.show();
			break;

		case R.id.but_back:
			finish();
			break;
		case R.id.but_close:
			NumDet();
			break;
		}
	}

	// 生成二维码图片
	private void createImage(String text) {
		try {
			// 生成二维码图片
			QRCodeWriter writer = new QRCodeWriter();
			if (text == null || "".equals(text) || text.length() < 1) {
				return;
			}
			// 把输入的文本转为二维码
			BitMatrix martix = writer.encode(text, BarcodeFormat.QR_CODE,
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
			// 显示到一个ImageView上面
			try {
				// The bitmap goes to whichever dialog's flag is set; errors from dialog views that
				// are not available are swallowed.
				if (isalipay) {
					image_code.setImageBitmap(bitmap);
				}
				if (isweixin) {
					image_code_weixin.setImageBitmap(bitmap);
				}
			} catch (Exception e) {
				// 对话框控件不可用时忽略
			}

		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	// 支付成功后返回数据
	public Handler handler_query = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			value = (WeChat_return_value) msg.getData().getSerializable(
					"value");
			Toast.makeText(Repast_OtherActivity.this, "支付成功",
					Toast.LENGTH_LONG).show();
			StrAlipay = msg.obj.toString();// 支付宝卡号
			if (isalipay && Double.valueOf(alipay_pay_je) < Double.valueOf(sum)) {
				// Recorded while isalipay is still true, so SetListPay labels it pay_way 400; the
				// flag is cleared only after the dialog closes.
				SetListPay(alipay_pay_je);
				calculation(Double.valueOf(sum) - Double.valueOf(alipay_pay_je));
				TextWait.setText(String.valueOf(Math.round((Double.valueOf(sum) - Double.valueOf(alipay_pay_je)) * 100) / 100.0));
				sum = TextWait.getText().toString();
				TextCanceled.setText(df.format(Double
						.valueOf(Repast_MainActivity.Sum)
						- Double.valueOf(sum)));
				alipay_Dialong.dismiss();
				isalipay = false;
			} else {
				change(sum);
			}
			if (isweixin) {
				dialog_weixin.dismiss();
			}
			if (isalipay) {
				alipay_Dialong.dismiss();
			}
			CommonDialog.hideProgressDialog();
		}
	};
	// 扫一扫返回二维码内容，生成图片
	public Handler handler_saoyisao = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String str = msg.obj.toString();
			if (isalipay) {
				try {
					image_code.setVisibility(android.view.View.VISIBLE);
					editalipay.setFilterTouchesWhenObscured(false);
					editalipay.setFocusable(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (isweixin) {
				try {
					image_code_weixin.setVisibility(android.view.View.VISIBLE);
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

		}
	};
	// 支付失败提示，恢复输入框
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Toast.makeText(Repast_OtherActivity.this, msg.obj.toString(),
					Toast.LENGTH_LONG).show();
			isweixin = false;
			isalipay = false;
			try {
				image_code.setVisibility(android.view.View.GONE);
				editalipay.setFocusable(true);
				editalipay.setFilterTouchesWhenObscured(true);
				editalipay.clearFocus();
				editalipay.requestFocus();
				editalipay.requestFocusFromTouch();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editalipay, 0);
				editalipay.setText("");
			} catch (Exception e) {
				// 支付宝对话框未打开时忽略
			}

			try {
				image_code_weixin.setVisibility(android.view.View.GONE);
				editpay_no.setFocusable(true);
				editpay_no.setFilterTouchesWhenObscured(true);
				editpay_no.clearFocus();
				editpay_no.requestFocus();
				editpay_no.requestFocusFromTouch();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editpay_no, 0);
				editpay_no.setText("");
			} catch (Exception e) {
				// 微信对话框未打开时忽略
			}

			CommonDialog.hideProgressDialog();
		}
	};

	// 微信转发送IP地址

	public String Get_ip() {
		// 获取wifi服务
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// 判断wifi是否开启
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		String ip = intToIp(ipAddress);
		return ip;
	}

	// 左侧补空格到最小长度
	public String formatLeftS(String str, int min_length) {
		// Width is clamped to at least 1 so the format string is always "%Ns" with N positive;
		// ("5", 3) gives "  5".
		if (min_length < 1)
			min_length = 1;
		String format = "%" + min_length + "s";
		return String.format(format, str);
	}

	// 返回IP
	private String intToIp(int i) {

		// The lowest byte is the first octet, so 0x0100A8C0 gives 192.168.0.1.
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	/** 更新输入框 */
	private void UpdateTheInputField() {
		// A buffer that does not parse, such as "" or a lone ".", is cleared and isDot is reset,
		// so an entry cannot start with a dot. Typing 1, 2, ., 5 shows "12.50", and "12." shows
		// "12.00".
		try {
			// 读取当前输入的金额，并加以更新；format()保留小数点后两位；
			double d = Double.valueOf(str.toString());
			String fs = df.format(d);
			edit_number.setText(fs);
		} catch (NumberFormatException e) {
			str = str.delete(0, str.length());
			isDot = true;
		}
	}

	/* 找零 */
	public void change(final String str) {
		// Does nothing unless str is at least sum. The change amount is added to the bundle
		// unformatted, so 50 against 35 gives "15.0".
		if ((Double.valueOf(str) - Double.valueOf(sum)) >= 0) {
			// 提示
			if (isvip) {
				// Member path: the result is returned at once with pays, which includes this final
				// payment.
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("pays", (Serializable) SetListPay(str));

				bundle.putString("type", "vip");
				bundle.putString("zhaoling",
						new StringBuilder()
								.append(Double.valueOf(str)
										- Double.valueOf(sum)).toString());
				intent.putExtras(bundle); // 保存数据
				setResult(101, intent);

				finish();
			} else {
				// 打开钱箱
				activity.RegistrationOpenTheBox();
				activity.Open_PayBox();
				Double DSTR = Double.valueOf(str) - Double.valueOf(sum);
				String STR = df.format(DSTR);
				new AlertDialog.Builder(Repast_OtherActivity.this)
						.setTitle(
								getResources().getString(
										R.string.Direct_Business))
						.setMessage("收您：" + str + "  找零：" + STR)
						.setCancelable(false)
						.setPositiveButton(
								getResources()
										.getString(R.string.confirm),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent();
										Bundle bundle = new Bundle();
										bundle.putSerializable("pays",
												(Serializable) SetListPay(str));

										bundle.putString("type", "notvip");
										bundle.putString(
												"zhaoling",
												new StringBuilder()
														.append(Double
																.valueOf(str)
																- Double.valueOf(sum))
														.toString());
										intent.putExtras(bundle); // 保存数据
										setResult(101, intent);

										finish();

									}
								})
						.setNegativeButton(
								getResources()
										.getString(R.string.cancel),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			}
		}
	}

	/* 计算快捷金额按钮的值 */
	public void calculation(Double SUM) {
		// Fills the quick buttons from the amount owed; after a partial payment, it is called with
		// the new remaining amount.
		CalculationOfPrice price = new CalculationOfPrice();
		list_but = price.str(SUM);
		if (list_but.get(3) == -1) {
			buttonNum100.setText("");
		} else {
			buttonNum100.setText(new StringBuilder().append(
					list_but.get(3).toString()).toString());
		}
		if (list_but.get(2) == -1) {
			buttonNum50.setText("");
		} else {
			buttonNum50.setText(new StringBuilder().append(
					list_but.get(2).toString()).toString());
		}
		if (list_but.get(1) == -1) {
			buttonNum20.setText("");
		} else {
			buttonNum20.setText(new StringBuilder().append(
					list_but.get(1).toString()).toString());
		}
		if (list_but.get(0) == -1) {
			buttonNum10.setText("");
		} else {
			buttonNum10.setText(new StringBuilder().append(
					list_but.get(0).toString()).toString());
		}
	}

	// 删除功能
	private void NumDet() {
		String s;
		// Rebuilds the buffer from the displayed, formatted text and drops its last character,
		// e.g. "12.50" becomes "12.5". isDot is reset only when the removed character is the dot.
		str = new StringBuffer(edit_number.getText().toString());
		if (str.length() == 0) {

		} else {
			// 判断删除字符是否为.
			if (".".equals(String.valueOf(str.charAt(str.length() - 1)))) {
				isDot = true;
			}
			s = str.substring(0, str.length() - 1);
			StringBuffer ss = new StringBuffer(s);
			str = ss;
			edit_number.setText(str);
		}
	}

	// ---------会员处理------------

	/**
	 * 支付记录保存到List里
	 * */
	public List<pos_pay> SetListPay(String str) {
		// 获取当前时间
		String stoptime = time.GetTime();
		pos_pay pos_pay1 = save.Savepay(Repast_MainActivity.XiaoshouDAN, 1,
				stoptime, str);
		if (isalipay) {
			pos_pay1.setCard_no(StrAlipay);
			pos_pay1.setTrade_no(Alipay_Order_number);
			pos_pay1.setPay_way("400");
		} else if (isweixin) {
			pos_pay1.setTrade_no(value.getOut_trade_no());
			pos_pay1.setCard_no(value.getTransaction_id());
			pos_pay1.setPay_way("500");
		} else if (isbank_card) {
			pos_pay1.setCard_no(bank_card_no);
			pos_pay1.setPay_way("300");
		} else if (isVIPPAY) {
			pos_pay1.setPay_way("200");
			pos_pay1.setTrade_no(MainActivity.vip_id);
			pos_pay1.setCard_no(MainActivity.vip_id);
		} else if (isThird) {
			pos_pay1.setPay_memo(code.getCode_value());
			pos_pay1.setPay_way(code.getCode_no());
		}

		else {
			// Cash only: a type-2 change row for str minus sum, with pay_type "00" and a minus
			// sign in front of its amount, is added before the payment row.
			pos_pay pos_pay2 = new pos_pay();
			pos_pay2 = save.Savepay(Repast_MainActivity.XiaoshouDAN, 2,
					stoptime,
					new StringBuilder().append(
							Double.valueOf(str) - Double.valueOf(sum))
							.toString());
			pos_pay2.setPay_type("00");
			pos_pay2.setPay_amt("-" + pos_pay2.getPay_amt());
			pays.add(pos_pay2);
		}
		pays.add(pos_pay1);
		Log.i("pays", pays.toString());
		return pays;
	}

	// ---------判断会员是否在有效期内---------
	@SuppressLint("SimpleDateFormat")
	public boolean judge_time(String start_time, String end_time,
			String valid_flag) {
		SimpleDateFormat sf = null;
		Date date = null;
		String time = null;
		Date date0 = null;
		Date date1 = null;
		Date date2 = null;
		boolean s1 = false;
		boolean s2 = false;
		boolean s3 = false;
		boolean s4 = false;
		try {
			// A valid_flag of "0" means no date limit. A null flag, or a start or end date that
			// does not parse, ends in the catch and returns false.
			if (valid_flag.equals("0")) {
				return true;
			}
			// Today is formatted and parsed again to drop the time of day, so both ends of the
			// range count as valid: a card whose end date is today still passes.
			sf = new SimpleDateFormat("yyyy-MM-dd");
			// 获取当前时间
			date = new Date();
			time = sf.format(date);// 获取当前日期
			date0 = sf.parse(time);
			date1 = sf.parse(start_time);// 获取开始时间
			date2 = sf.parse(end_time);// 获取结束时间

			s1 = !date2.before(date0);// 比较截至日期
			s2 = !date0.before(date1);// 比较起始日期

			s3 = s1;
			s4 = s2;
			if (s3 && s4) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	// 会员信息查询返回值

	public Handler hd = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// The progress dialog is hidden first, so every outcome below, including the catch,
			// leaves it closed.
			CommonDialog.hideProgressDialog();
			try {
				result = gson
						.fromJson(msg.obj.toString(), Vip_Result.class);
				if (result.isbResult()) {
					if (result.getoResult() == null) {
						Toast.makeText(
								Repast_OtherActivity.this,
								getResources().getString(
										R.string.No_membership_information),
								Toast.LENGTH_LONG).show();
					} else {
						// 获取数据
						String s1 = "{ list_infoParam :"
								+ result.getoResult() + "}";
						Log.i("会员信息", s1);
						list_infoParam = gson.fromJson(s1,
								Vip_list_infoParam.class);
						if (!judge_time(list_infoParam.getList_infoParam()
								.get(0).getStart_date(), list_infoParam
								.getList_infoParam().get(0).getEnd_date(),
								list_infoParam.getList_infoParam().get(0)
										.getValid_flag())) {
							Toast.makeText(Repast_OtherActivity.this, "过期会员！",
									Toast.LENGTH_LONG).show();
						} else {
							// The member's balance and points are stored in MainActivity's static
							// fields before the balance check, so they change even when the
							// payment is then refused.
							MainActivity.VIP_Totamt = list_infoParam
									.getList_infoParam().get(0).getSpare_amt();
							MainActivity.VIP_Integral = list_infoParam
									.getList_infoParam().get(0)
									.getVip_integral();
							// 判断余额是否足够
							if ((Double.valueOf(list_infoParam
									.getList_infoParam().get(0).getSpare_amt())) < (Double
									.valueOf(VIP_PAYJE))) {
								Toast.makeText(
										Repast_OtherActivity.this,
										"余额不足！当前余额为  "
												+ df.format(Double
														.valueOf(list_infoParam
																.getList_infoParam()
																.get(0)
																.getSpare_amt())),
										Toast.LENGTH_LONG).show();
							} else {
								// 计算输入密码
								String StrVIP_PW = MD5.toMD5("BW"
										+ VIP_PW_PAY + "8848");
								String vip_pass = list_infoParam
										.getList_infoParam().get(0)
										.getVip_pass();
								// 判断密码是否一样
								if (StrVIP_PW.equals(vip_pass)
										|| ("".equals(vip_pass) && "".equals(VIP_PW_PAY))) {
									// The member amount may not exceed what is owed. Once
									// accepted, isvip stays true for the rest of the screen, so
									// the final change() returns straight away.
									if (Double.valueOf(VIP_PAYJE)
											- Double.valueOf(sum) > 0) {
										Toast.makeText(
												Repast_OtherActivity.this,
												"会员支付金额不能大于待收金额",
												Toast.LENGTH_LONG).show();
									} else {
										MainActivity.vip_id = list_infoParam
												.getList_infoParam().get(0).getVip_no();
										isVIPPAY = true;
										isvip = true;
										// VIP支付余额刚好等于应收
										if (Double.valueOf(VIP_PAYJE)
												- Double.valueOf(sum) == 0) {
											change(sum);
										}
										// VIP支付余额不够应收
										else {
											// Partial member payment: with sum 80 and 30 paid, a
											// pay_way 200 record is added and sum becomes 50.0.
											// isVIPPAY is then cleared so that later records are
											// not labelled as member payments.
											SetListPay(VIP_PAYJE);
											calculation(Double.valueOf(sum)
													- Double.valueOf(VIP_PAYJE));
											TextWait.setText(String.valueOf(Math.round((Double
															.valueOf(sum)
															- Double.valueOf(VIP_PAYJE)) * 100) / 100.0));// 待收金额
											sum = TextWait.getText().toString();// 赋值
											TextCanceled.setText(df.format(Double
													.valueOf(Repast_MainActivity.Sum)
													- Double.valueOf(sum)));// 已收金额
											isVIPPAY = false;
										}
									}
								} else {
									Toast.makeText(
											Repast_OtherActivity.this,
											getResources()
													.getString(
															R.string.Account_or_password_error),
											Toast.LENGTH_LONG).show();
								}
							}
						}

					}
				} else {
					Toast.makeText(
							Repast_OtherActivity.this,
							getResources().getString(
									R.string.Failed_to_get_the_member_information),
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(
						Repast_OtherActivity.this,
						getResources().getString(
								R.string.Failed_to_get_the_member_information),
						Toast.LENGTH_LONG).show();
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 判断是否输入信息
		String Str = edit_number.getText().toString();
		// An empty field, or an entry equal to sum, pays the full remaining sum with the tapped
		// type through change(). Double.valueOf reads the formatted field text.
		if (Str.equals("")
				|| (Double.valueOf(sum) - Double.valueOf(Str)) == 0) {
			isThird = true;
			code = codes.get(position);
			change(sum);
		} else {
			if (Double.valueOf(sum) < Double.valueOf(Str)) {
				Toast.makeText(this, "第三方支付不能超过应收金额", Toast.LENGTH_LONG).show();
			} else if (Double.valueOf(sum) > Double.valueOf(Str)) {
				isThird = true;
				code = codes.get(position);
				SetListPay(Str);
				calculation(Double.valueOf(sum) - Double.valueOf(Str));
				TextWait.setText(df.format((Double.valueOf(sum) - Double
						.valueOf(Str))));
				sum = TextWait.getText().toString();
				isThird = false;
				edit_number.setText("");
				str.delete(0, str.length());
				TextCanceled.setText(df.format(Double
						.valueOf(Repast_MainActivity.Sum)
						- Double.valueOf(sum)));
			}
		}

	}

}
