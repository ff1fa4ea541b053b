/*
 * Settings screen for a point-of-sale app: it restores saved choices into radio groups, check
 * boxes and width counters, and writes each change straight back to SharedPreferences and to
 * static fields on MainActivity. initDATA rebuilds a sample receipt preview from the column widths
 * whenever a width or column toggle changes. The screen also tests printers: a Bluetooth path
 * through BluetoothConnectHelper and mHandler, and a second path through IPrinterOpertion and
 * PrintUtils. A kitchen-print server address is checked through Repast_kitchen_Data, and its
 * result arrives on handler. The SQLite database is opened when the object is built and closed in
 * onDestroy.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.android.print.sdk.PrinterInstance;
import com.bw.cloudpos.Bluetooth.BluetoothConnectHelper;
import com.bw.cloudpos.Bluetooth.PrefTool;
import com.bw.cloudpos.Bluetooth.ViewUtil;
import com.bw.cloudpos.L51BTDM_Bluetooth.BluetoothDeviceList;
import com.bw.cloudpos.L51BTDM_Bluetooth.BluetoothOperation;
import com.bw.cloudpos.L51BTDM_Bluetooth.IPrinterOpertion;
import com.bw.cloudpos.L51BTDM_Bluetooth.PrintUtils;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Parameter;
import com.bw.cloudpos.common.Repast_kitchen_Data;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.entitydata.bi_branch;
import com.bw.weiyunpos.repast.R;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.List;

public class PreferencesActivity extends Activity implements View.OnClickListener {
	/**
	 * Static, so the printer operation object outlives this activity instance; it is built in
	 * Bluetooth2 or Reconnection and cleared by mHandler on message 102.
	 */
	public static IPrinterOpertion myOpertion;
	/**
	 * Values of msg.what that handler checks for after a kitchen-server check.
	 */
	public static final int SUCCEED = 1;
	public static final int UNSUCCESSFUL = 2;
	/**
	 * Static connection flag, set by mHandler messages 101 to 104; Reconnection skips auto-connect
	 * while it is true.
	 */
	public static boolean isConnected = false;
	/**
	 * Printer handle filled from myOpertion on message 101 and nulled on message 102; Bluetooth2
	 * prints through it.
	 */
	public static PrinterInstance mPrinter;
	/**
	 * Compared with the "type" extra in printEnableReceiver; only this value makes it go on to
	 * print().
	 */
	public static final String BLUETOOTH_OPENED = "bluetooth_open";
	public static final String BLUETOOTH_CONNECTED = "bluetooth_connected";
	public static final String BLUETOOTH_UNCONNECTED = "bluetooth_unconnected";
	public static final String FINISH_PRINT = "finish_print";
	private TextView textView_commodity;
	private TextView LinearLayout_1;
	private TextView LinearLayout_2;
	private TextView LinearLayout_3;
	private ArrayAdapter<String> adapter;
	private Switch switchMusic;
	private Switch switchAdd;
	private CheckBox checkBox_shuliang;// 数量
	private CheckBox checkBox_danjia;// 单价
	private CheckBox checkBox_xiaoji;
	private CheckBox checkBox_pinming;// 品名
	private CheckBox checkBox_xuhao;// 序号
	private CheckBox checkbox;// 厨房自动打印
	private ProgressDialog dialog;
	private RadioButton Radio_58;
	private RadioButton Radio_80;
	private RadioGroup Group_papersize;
	private EditText editText_danjiakuan;
	private EditText editText_shuliangkuan;
	private EditText editText_xiaojikuan;
	private EditText editText_pinming;
	private EditText editText_xiaopiaokuan;
	private EditText editText_xiaopiaofenshu;
	private EditText editText1_ip;
	private EditText editText2_ip;
	private EditText editText3_ip;
	private EditText editText4_ip;
	private EditText editText5_ip;
	private Button button1_ip;

	private Button button_xiaopiaofenshu_jia;
	private Button button_xiaopiaofenshu_jian;

	private Button button_xiaopiaokuan_jia;
	private Button button_xiaopiaokuan_jian;

	private Button button_pinming_jia;
	private Button button_pinming_jian;

	private Button button_shuliangkuan_jia;
	private Button button_shuliangkuan_jian;

	private Button button_danjiakuan_jia;
	private Button button_danjiakuan_jian;

	private Button button_xiaojikuan_jia;
	private Button button_xiaojikuan_jian;
	private Button butBAUDRATE;
	private Button butCOM;
	private Button butBluetooth;
	private Button butTEST;
	private Button but_PES1380;

	private Spinner spinner1;

	private LinearLayout butpreferences1;
	private LinearLayout butpreferences2;
	private LinearLayout butpreferences3;
	private LinearLayout butpreferences4;
	private Button butpreferences1_1;
	private Button butpreferences2_1;
	private Button butpreferences3_1;
	private Button butpreferences4_1;
	private Button backtrack;

	private RadioButton radioButton1_1;
	private RadioButton radioButton1_2;
	private RadioButton radioButton1_3;
	private RadioButton radioButton1_4;
	private RadioGroup radioGroup_SHOW;
	private RadioButton radioButton_SHOW_None;
	private RadioButton radioButton_SHOW_baoyin;
	private RadioButton radioButton_SHOW_Chinese;
	private RadioButton radioButton_SHOW_English;
	private RadioGroup radioGroup_1;// 电子秤
	private RadioGroup radioGroup_print;// 打印机
	private RadioButton radioButton_none;
	private RadioButton radioButton_network;
	private RadioButton radioButton_bluetooth;
	private RadioButton radioButton_bluetooth_1;
	private RelativeLayout If_Kitchen_Print;
	/**
	 * Action filter for printEnableReceiver, registered in onResume and unregistered in onStop.
	 */
	public static final String printEnableReceiver_action = "com.urovo.printEnableReceiver_action";
	/**
	 * Helper for the starttooth path; its state and print calls drive printPoint, and
	 * onActivityResult swaps it for the settings screen's helper for one print.
	 */
	public BluetoothConnectHelper mConnectService;
	private RadioButton radioButton_usb;
	private RadioButton radioButton_lakala;
	private RadioButton radioButton_yitidayin;
	private Button but_test;
	private Button but_YML;
	private String bt_mac;
	private String bt_name;
	private RadioGroup radioGroup;
	private RadioButton radioButton_2line;
	private RadioButton radioButton_3line;
	private RadioGroup radioGroup_card;
	private RadioButton radioButton_not;
	private RadioButton radioButton_byic;
	private RadioButton radioButton_hkic;

	/**
	 * The product-name column is padded with full-width spaces and the numeric columns with
	 * half-width ones, so flushRight pads each kind of text with a character of matching width.
	 */
	private char fullWidthPad = '　';// 右对齐补位用的字符(全角空格)
	private char spacePad = ' '; // 右对齐补位用的字符(半角空格)
	/**
	 * Branches from the last query in initUI; the spinner shows their names in the same order, so
	 * a spinner position is also an index into this list.
	 */
	private List<bi_branch> list = new ArrayList<bi_branch>();

	/**
	 * Opened while the activity object is being built, before onCreate, so the sql helper on the
	 * next line can wrap it; onDestroy closes it.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);
	private sql sql = new sql(db);
	private int Intshuliang;
	private int Intdanjia;
	private int Intxiaoji;
	private int Intpinming;
	private int Intxiaopiao;
	private int Intfenshu;
	/**
	 * Preview rows built by initDATA: Ss is the header and s, s1 and s2 are sample lines;
	 * printPoint reuses s, s1 and s2 as test-print content.
	 */
	private String Ss;
	private String s1;
	private String s2;
	private String s;
	private boolean isdanjia;
	private boolean isshuliang;
	private boolean isxiaoji;
	private boolean ispinming;
	private boolean isxuhao;
	private boolean isKitchenPlay;
	/**
	 * The activity itself, used as the Context for toasts in mHandler and for auto-connect in
	 * Reconnection.
	 */
	public Context mContext = this;
	/**
	 * Kitchen server address as "a.b.c.d:port", plus its five parts, loaded by LoadData_ip and
	 * saved by SaveData_ip.
	 */
	private String ip;
	private String ip1;
	private String ip2;
	private String ip3;
	private String ip4;
	private String ip5;

	/**
	 * Order matters: initUI finds every view that initDATA, conceal and LoadData_ip then fill or
	 * hide. Auto-reconnect runs only when the saved print mode is 7.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preferences);
		PgyCrashManager.register(this);
		initUI();
		initDATA();
		conceal();
		LoadData_ip();
		if (MainActivity.PRINT == 7) {
			Reconnection();
		}
	}

	private void initDATA() {
		// Reloads all toggles and widths from the "SHEZHI" preferences, replacing the in-memory
		// values; callers therefore run SaveData first so their change survives this reload.
		LoadData();// 这是要启动就去更新数据
		// 单选初始化
		checkBox_shuliang.setChecked(isshuliang);
		checkBox_danjia.setChecked(isdanjia);
		checkBox_xiaoji.setChecked(isxiaoji);
		checkBox_pinming.setChecked(ispinming);
		checkBox_xuhao.setChecked(isxuhao);
		checkbox.setChecked(isKitchenPlay);
		editText_danjiakuan.setText(Intdanjia + "");
		editText_shuliangkuan.setText(Intshuliang + "");
		editText_xiaojikuan.setText(Intxiaoji + "");
		editText_pinming.setText(Intpinming + "");
		editText_xiaopiaokuan.setText(Intxiaopiao + "");
		editText_xiaopiaofenshu.setText(Intfenshu + "");

		// Each preview cell is right-aligned to its column width. Example: width 5 and "哈密瓜" (3
		// chars) gives two full-width spaces followed by the name; width 8 and "8" gives seven
		// spaces followed by "8".
		String Spingming = flushRight(fullWidthPad, Intpinming, "哈密瓜");
		String Sshuliang = flushRight(spacePad, Intshuliang, "8");
		String Sdanjia = flushRight(spacePad, Intdanjia, "25.0");
		String Sxiaoji = flushRight(spacePad, Intxiaoji, "200.0");
		String SSpingming = flushRight(fullWidthPad, Intpinming, "商品");
		String SSshuliang = flushRight(spacePad, Intshuliang, "数量");
		String SSdanjia = flushRight(spacePad, Intdanjia, "单价");
		String SSxiaoji = flushRight(spacePad, Intxiaoji, "小计");
		String Spingming1 = flushRight(fullWidthPad, Intpinming, "苹果");
		String Sshuliang1 = flushRight(spacePad, Intshuliang, "5");
		String Sdanjia1 = flushRight(spacePad, Intdanjia, "10.0");
		String Sxiaoji1 = flushRight(spacePad, Intxiaoji, "50.0");
		String Spingming2 = flushRight(fullWidthPad, Intpinming, "梨子");
		String Sshuliang2 = flushRight(spacePad, Intshuliang, "10");
		String Sdanjia2 = flushRight(spacePad, Intdanjia, "10.0");
		String Sxiaoji2 = flushRight(spacePad, Intxiaoji, "100.0");
		// A disabled column is blanked in the header and in all three sample rows, so the
		// remaining columns close up with no gap.
		if (isshuliang == false) {
			Sshuliang = "";
			SSshuliang = "";
			Sshuliang1 = "";
			Sshuliang2 = "";
		}
		if (isdanjia == false) {
			Sdanjia = "";
			SSdanjia = "";
			Sdanjia1 = "";
			Sdanjia2 = "";
		}
		if (isxiaoji == false) {
			Sxiaoji = "";
			SSxiaoji = "";
			Sxiaoji1 = "";
			Sxiaoji2 = "";
		}
		if (ispinming == false) {
			Spingming = "";
			SSpingming = "";
			Spingming1 = "";
			Spingming2 = "";
		}
		// Rows are built in a fixed column order: name, quantity, unit price, subtotal.
		s1 = Spingming1 + Sshuliang1 + Sdanjia1 + Sxiaoji1;
		Ss = SSpingming + SSshuliang + SSdanjia + SSxiaoji;
		s = Spingming + Sshuliang + Sdanjia + Sxiaoji;
		s2 = Spingming2 + Sshuliang2 + Sdanjia2 + Sxiaoji2;
		textView_commodity.setText(Ss);
		LinearLayout_2.setText(s1);
		LinearLayout_3.setText(s2);
		LinearLayout_1.setText(s);
	}

	/**
	 * Finds every view, restores each group from MainActivity's static settings and attaches the
	 * listeners. In each group the saved choice is checked before the listener is attached, so
	 * restoring the screen does not write preferences again.
	 */
	private void initUI() {

		// 获取下拉列表框
		spinner1 = (Spinner) this.findViewById(R.id.spinner1);

		// Selects branches whose number is exactly six characters long and starts with the current
		// BRANCH_NO, for the current SOFTID. Both values are put into the SQL text by
		// String.format.
		String strbranch_name = String.format(
				"select branch_name,branch_no from bi_branch  where length(branch_no)=6 and softid='%s' and branch_no like'%s'",
				WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO + "%");
		list = sql.Get_branch_name(strbranch_name);
		List<String> strlist = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			strlist.add(list.get(i).getBranch_name());
		}
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, strlist);
		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(adapter);
		// A name is mapped back to its branch by comparing text. If two branches share a name,
		// each match writes and saves in turn, and the last one wins.
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String StockSearch = adapter.getItem(arg2); // 获取你的下拉列表的字符串
				for (int i = 0; i < list.size(); i++) {
					if (StockSearch.equals(list.get(i).getBranch_name())) {
						String StockBranch_no = list.get(i).getBranch_no();
						MainActivity.stock_branch_no_son = StockBranch_no;
						MainActivity.stock_branch_no = WelcomeActivity.BRANCH_NO;
						// The spinner position is stored, not the branch number, so the restored
						// selection depends on the query returning branches in the same order.
						MainActivity.stock_int = arg2;
						MainActivity.stock_softid = WelcomeActivity.SOFTID;
						stockSaveSeveral();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// The listener is already attached, so the restored selection is reported to it and the
		// stock branch is written back when the screen opens: the saved one (the restaurant
		// screen does not load it).
		MainActivity.stock_int = getSharedPreferences("Stock", Context.MODE_PRIVATE).getInt("stock_int", 0);
		// The saved position is applied after the adapter is set, so it indexes the list built
		// above.
		spinner1.setSelection(MainActivity.stock_int);

		radioGroup_SHOW = (RadioGroup) findViewById(R.id.radioGroup_SHOW);
		radioButton_SHOW_None = (RadioButton) findViewById(R.id.radioButton_SHOW_None);
		radioButton_SHOW_baoyin = (RadioButton) findViewById(R.id.radioButton_SHOW_baoyin);
		radioButton_SHOW_Chinese = (RadioButton) findViewById(R.id.radioButton_SHOW_Chinese);
		radioButton_SHOW_English = (RadioButton) findViewById(R.id.radioButton_SHOW_English);
		// A SHOW value other than 1 to 4 leaves no button checked.
		if (MainActivity.SHOW == 1) {
			radioGroup_SHOW.check(radioButton_SHOW_None.getId());
		}
		if (MainActivity.SHOW == 2) {
			radioGroup_SHOW.check(radioButton_SHOW_baoyin.getId());
		}
		if (MainActivity.SHOW == 3) {
			radioGroup_SHOW.check(radioButton_SHOW_Chinese.getId());
		}
		if (MainActivity.SHOW == 4) {
			radioGroup_SHOW.check(radioButton_SHOW_English.getId());
		}
		// Every branch ends in Saveseveral, so the chosen display code is saved as soon as it is
		// picked.
		radioGroup_SHOW.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup argo, int arg1) {
				if (arg1 == radioButton_SHOW_None.getId()) {
					MainActivity.SHOW = 1;
				}
				if (arg1 == radioButton_SHOW_baoyin.getId()) {
					MainActivity.SHOW = 2;
				}
				if (arg1 == radioButton_SHOW_Chinese.getId()) {
					String MODEL = Build.MODEL;
					String BOARD = Build.BOARD;
					String MANUFACTURER = Build.MANUFACTURER;
					// Code 3 is kept only on this exact MODEL, BOARD and MANUFACTURER combination.
					// On any other device SHOW becomes 1, "none" is checked and a mismatch toast is shown.
					if ("SoftwinerEvb".equals(MODEL) && "wing".equals(BOARD) && "unknown".equals(MANUFACTURER)) {
						MainActivity.SHOW = 3;
					} else {
						MainActivity.SHOW = 1;
						Toast.makeText(PreferencesActivity.this, "机型不匹配", 1).show();
						// Checking "none" from inside this listener runs the listener again, which
						// sets SHOW to 1 and saves; the outer call then saves once more.
						radioGroup_SHOW.check(radioButton_SHOW_None.getId());
					}
				}
				if (arg1 == radioButton_SHOW_English.getId()) {
					MainActivity.SHOW = 4;
				}
				Saveseveral();
			}
		});

		// 纸张宽度
		Group_papersize = (RadioGroup) this.findViewById(R.id.Group_papersize);
		Radio_58 = (RadioButton) findViewById(R.id.Radio_58);
		Radio_80 = (RadioButton) findViewById(R.id.Radio_80);
		// Only 58 and 80 are mapped; any other papersize leaves the group unchecked.
		if (MainActivity.papersize == 58) {
			Group_papersize.check(Radio_58.getId());
		}
		if (MainActivity.papersize == 80) {
			Group_papersize.check(Radio_80.getId());
		}
		// Choosing a paper size replaces all six width values with that size's preset, saves them
		// and redraws the preview, so widths set by hand are lost.
		Group_papersize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				if (arg1 == Radio_58.getId()) {
					MainActivity.papersize = 58;
					PaperSize_58();
					SaveData();
					initDATA();
				}
				if (arg1 == Radio_80.getId()) {
					MainActivity.papersize = 80;
					PaperSize_80();
					SaveData();
					initDATA();
				}
				Saveseveral();
			}
		});
		// PRINT codes 1 to 7 map one-to-one to the seven print-mode buttons below.
		radioGroup_print = (RadioGroup) findViewById(R.id.radioGroup_print);
		radioButton_none = (RadioButton) findViewById(R.id.radioButton_none);
		radioButton_network = (RadioButton) findViewById(R.id.radioButton_network);
		radioButton_bluetooth = (RadioButton) findViewById(R.id.radioButton_bluetooth);
		radioButton_bluetooth_1 = (RadioButton) findViewById(R.id.radioButton_bluetooth_1);
		radioButton_yitidayin = (RadioButton) findViewById(R.id.radioButton_yitidayin1);
		radioButton_usb = (RadioButton) findViewById(R.id.radioButton_usb);
		radioButton_lakala = (RadioButton) findViewById(R.id.radioButton_lakala);
		if (MainActivity.PRINT == 1) {
			radioGroup_print.check(radioButton_none.getId());
		}
		if (MainActivity.PRINT == 2) {
			radioGroup_print.check(radioButton_network.getId());
		}
		if (MainActivity.PRINT == 3) {
			radioGroup_print.check(radioButton_bluetooth.getId());
		}
		if (MainActivity.PRINT == 4) {
			radioGroup_print.check(radioButton_yitidayin.getId());
		}
		if (MainActivity.PRINT == 5) {
			radioGroup_print.check(radioButton_usb.getId());
		}
		if (MainActivity.PRINT == 6) {
			radioGroup_print.check(radioButton_lakala.getId());
		}
		if (MainActivity.PRINT == 7) {
			radioGroup_print.check(radioButton_bluetooth_1.getId());
		}
		// Besides setting the PRINT code, each choice sets which of the three controls is shown:
		// the test button for codes 3 and 7, the YML button for code 5, and the kitchen auto-print
		// checkbox for code 4.
		radioGroup_print.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				if (arg1 == radioButton_none.getId()) {
					but_test.setVisibility(View.GONE);
					but_YML.setVisibility(View.GONE);
					checkbox.setVisibility(View.GONE);
					MainActivity.PRINT = 1;
				}
				if (arg1 == radioButton_network.getId()) {
					but_test.setVisibility(View.GONE);
					but_YML.setVisibility(View.GONE);
					checkbox.setVisibility(View.GONE);
					MainActivity.PRINT = 2;
				}
				if (arg1 == radioButton_bluetooth.getId()) {
					but_test.setVisibility(View.VISIBLE);
					but_YML.setVisibility(View.GONE);
					checkbox.setVisibility(View.GONE);
					MainActivity.PRINT = 3;
				}
				if (arg1 == radioButton_yitidayin.getId()) {
					but_test.setVisibility(View.GONE);
					but_YML.setVisibility(View.GONE);
					checkbox.setVisibility(View.VISIBLE);
					MainActivity.PRINT = 4;
				}
				if (arg1 == radioButton_usb.getId()) {
					but_test.setVisibility(View.GONE);
					but_YML.setVisibility(View.VISIBLE);
					checkbox.setVisibility(View.GONE);
					MainActivity.PRINT = 5;
				}
				if (arg1 == radioButton_lakala.getId()) {
					but_test.setVisibility(View.GONE);
					but_YML.setVisibility(View.GONE);
					checkbox.setVisibility(View.GONE);
					MainActivity.PRINT = 6;
					Toast.makeText(PreferencesActivity.this, "请确定是否为拉卡拉设备，如果不是，运行将会造成程序崩溃", 1).show();
				}
				if (arg1 == radioButton_bluetooth_1.getId()) {
					but_test.setVisibility(View.VISIBLE);
					but_YML.setVisibility(View.GONE);
					checkbox.setVisibility(View.GONE);
					MainActivity.PRINT = 7;
				}
				// Saves the new PRINT code together with every other value in the "LINE"
				// preferences.
				Saveseveral();
			}
		});
		radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
		radioButton_2line = (RadioButton) this.findViewById(R.id.radioButton_2line);
		radioButton_3line = (RadioButton) this.findViewById(R.id.radioButton_3line);
		// The line-count setting accepts only 2 or 3.
		if (MainActivity.several == 2) {
			radioGroup.check(radioButton_2line.getId());
		}
		if (MainActivity.several == 3) {
			radioGroup.check(radioButton_3line.getId());
		}
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				if (arg1 == radioButton_2line.getId()) {
					MainActivity.several = 2;
				}
				if (arg1 == radioButton_3line.getId()) {
					MainActivity.several = 3;
				}
				Saveseveral();
			}
		});
		radioGroup_card = (RadioGroup) this.findViewById(R.id.radioGroup_card);
		radioButton_not = (RadioButton) this.findViewById(R.id.radioButton_not);
		radioButton_byic = (RadioButton) this.findViewById(R.id.radioButton_byic);
		radioButton_hkic = (RadioButton) this.findViewById(R.id.radioButton_hkic);
		// Card type codes are 0, 1 and 2.
		if (MainActivity.card_type == 0) {
			radioGroup_card.check(radioButton_not.getId());
		}
		if (MainActivity.card_type == 1) {
			radioGroup_card.check(radioButton_byic.getId());
		}
		if (MainActivity.card_type == 2) {
			radioGroup_card.check(radioButton_hkic.getId());
		}
		radioGroup_card.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				if (arg1 == radioButton_not.getId()) {
					MainActivity.card_type = 0;
				}
				if (arg1 == radioButton_byic.getId()) {
					MainActivity.card_type = 1;
				}
				if (arg1 == radioButton_hkic.getId()) {
					MainActivity.card_type = 2;
				}
				Saveseveral();
			}
		});
		// 电子秤的4种方式
		radioGroup_1 = (RadioGroup) this.findViewById(R.id.radioGroup_1);
		radioButton1_1 = (RadioButton) this.findViewById(R.id.radioButton1_1);
		radioButton1_2 = (RadioButton) this.findViewById(R.id.radioButton1_2);
		radioButton1_3 = (RadioButton) this.findViewById(R.id.radioButton1_3);
		radioButton1_4 = (RadioButton) this.findViewById(R.id.radioButton1_4);
		// Scale mode codes are 1 to 4, each tied to one button.
		if (MainActivity.electronic == 1) {
			radioGroup_1.check(radioButton1_1.getId());
		}
		if (MainActivity.electronic == 2) {
			radioGroup_1.check(radioButton1_2.getId());
		}
		if (MainActivity.electronic == 3) {
			radioGroup_1.check(radioButton1_3.getId());
		}
		if (MainActivity.electronic == 4) {
			radioGroup_1.check(radioButton1_4.getId());
		}

		radioGroup_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				if (arg1 == radioButton1_1.getId()) {
					MainActivity.electronic = 1;
				}
				if (arg1 == radioButton1_2.getId()) {
					MainActivity.electronic = 2;
				}
				if (arg1 == radioButton1_3.getId()) {
					MainActivity.electronic = 3;
				}
				if (arg1 == radioButton1_4.getId()) {
					MainActivity.electronic = 4;
				}
				Saveseveral();
			}
		});
		// 打印样式输入宽度
		editText_xiaopiaokuan = (EditText) findViewById(R.id.editText_xiaopiaokuan);
		editText_pinming = (EditText) findViewById(R.id.editText_pinming);
		editText_shuliangkuan = (EditText) findViewById(R.id.editText_shuliangkuan);
		editText_danjiakuan = (EditText) findViewById(R.id.editText_danjiakuan);
		editText_xiaojikuan = (EditText) findViewById(R.id.editText_xiaojikuan);
		editText_xiaopiaofenshu = (EditText) findViewById(R.id.editText_xiaopiaofenshu);
		editText1_ip = (EditText) findViewById(R.id.editText1_ip);
		editText2_ip = (EditText) findViewById(R.id.editText2_ip);
		editText3_ip = (EditText) findViewById(R.id.editText3_ip);
		editText4_ip = (EditText) findViewById(R.id.editText4_ip);
		editText5_ip = (EditText) findViewById(R.id.editText5_ip);
		kitchen_setting = (RelativeLayout) findViewById(R.id.kitchen_setting);
		If_Kitchen_Print = (RelativeLayout) findViewById(R.id.If_Kitchen_Print);
		checkBox_Kitchen = (CheckBox) findViewById(R.id.checkBox_Kitchen);
		// Saves the kitchen-print flag under "SHEZHI_IP", next to the server address, and mirrors
		// it into Parameter.If_Kitchen for use in other screens.
		checkBox_Kitchen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				SharedPreferences share = getSharedPreferences("SHEZHI_IP", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = share.edit(); // 开启编辑权限
				edit.putBoolean("If_Kitchen_Print", arg1);
				edit.commit();

				Parameter.If_Kitchen = arg1;
			}
		});
		// Both kitchen panels are made visible here regardless of print mode.
		kitchen_setting.setVisibility(View.VISIBLE);
		If_Kitchen_Print.setVisibility(View.VISIBLE);
		button1_ip = (Button) findViewById(R.id.button1_ip);
		// Checks the kitchen server with the five typed parts. An empty part only shows a toast;
		// nothing is parsed or range-checked.
		button1_ip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String str_ip1 = editText1_ip.getText().toString();
				String str_ip2 = editText2_ip.getText().toString();
				String str_ip3 = editText3_ip.getText().toString();
				String str_ip4 = editText4_ip.getText().toString();
				String str_ip5 = editText5_ip.getText().toString();
				if ("".equals(str_ip1) || "".equals(str_ip2) || "".equals(str_ip3) || "".equals(str_ip4) || "".equals(str_ip5)) {
					Toast.makeText(PreferencesActivity.this, "请完善信息", Toast.LENGTH_LONG).show();
				} else {
					ip = str_ip1 + "." + str_ip2 + "." + str_ip3 + "." + str_ip4 + ":" + str_ip5;
					ip1 = str_ip1;
					ip2 = str_ip2;
					ip3 = str_ip3;
					ip4 = str_ip4;
					ip5 = str_ip5;
					// The address goes into Parameter.print_http before the server call, and that
					// call is given this activity as a Context and again as a second argument. The
					// address is only saved to preferences when handler gets a result.
					Parameter.print_http = ip;
					new Repast_kitchen_Data(0, false, PreferencesActivity.this, PreferencesActivity.this).Updata("");
			        // handler dismisses this dialog on either result code.
			        dialog=new ProgressDialog(PreferencesActivity.this);
					dialog.setTitle("正在访问服务器。。。");
					dialog.show();
					
				}
			}

		});
		// These four buttons pick which settings page is shown (see onClick); conceal hides the
		// first and fourth.
		butpreferences1_1 = (Button) findViewById(R.id.butpreferences1_1);
		butpreferences1_1.setOnClickListener(this);
		butpreferences2_1 = (Button) findViewById(R.id.butpreferences2_1);
		butpreferences2_1.setOnClickListener(this);
		butpreferences3_1 = (Button) findViewById(R.id.butpreferences3_1);
		butpreferences3_1.setOnClickListener(this);
		butpreferences4_1 = (Button) findViewById(R.id.butpreferences4_1);
		butpreferences4_1.setOnClickListener(this);

		// 增加系列
		button_xiaopiaokuan_jia = (Button) findViewById(R.id.button_xiaopiaokuan_jia);
		button_xiaopiaokuan_jia.setOnClickListener(this);
		button_xiaopiaokuan_jian = (Button) findViewById(R.id.button_xiaopiaokuan_jian);
		button_xiaopiaokuan_jian.setOnClickListener(this);

		button_pinming_jia = (Button) findViewById(R.id.button_pinming_jia);
		button_pinming_jia.setOnClickListener(this);
		button_pinming_jian = (Button) findViewById(R.id.button_pinming_jian);
		button_pinming_jian.setOnClickListener(this);

		button_shuliangkuan_jia = (Button) findViewById(R.id.button_shuliangkuan_jia);
		button_shuliangkuan_jia.setOnClickListener(this);
		button_shuliangkuan_jian = (Button) findViewById(R.id.button_shuliangkuan_jian);
		button_shuliangkuan_jian.setOnClickListener(this);

		button_danjiakuan_jia = (Button) findViewById(R.id.button_danjiakuan_jia);
		button_danjiakuan_jia.setOnClickListener(this);
		button_danjiakuan_jian = (Button) findViewById(R.id.button_danjiakuan_jian);
		button_danjiakuan_jian.setOnClickListener(this);

		button_xiaojikuan_jia = (Button) findViewById(R.id.button_xiaojikuan_jia);
		button_xiaojikuan_jia.setOnClickListener(this);
		button_xiaojikuan_jian = (Button) findViewById(R.id.button_xiaojikuan_jian);
		button_xiaojikuan_jian.setOnClickListener(this);

		button_xiaopiaofenshu_jia = (Button) findViewById(R.id.button_xiaopiaofenshu_jia);
		button_xiaopiaofenshu_jia.setOnClickListener(this);
		button_xiaopiaofenshu_jian = (Button) findViewById(R.id.button_xiaopiaofenshu_jian);
		button_xiaopiaofenshu_jian.setOnClickListener(this);

		// 外设按钮
		butCOM = (Button) findViewById(R.id.butCOM);
		butCOM.setOnClickListener(this);
		butBluetooth = (Button) findViewById(R.id.butBluetooth);
		butBluetooth.setOnClickListener(this);
		butTEST = (Button) findViewById(R.id.butTEST);
		butTEST.setOnClickListener(this);
		but_PES1380 = (Button) findViewById(R.id.but_PES1380);
		but_PES1380.setOnClickListener(this);
		// 设置页与返回
		butpreferences1 = (LinearLayout) findViewById(R.id.butpreferences1);
		butpreferences2 = (LinearLayout) findViewById(R.id.butpreferences2);
		butpreferences3 = (LinearLayout) findViewById(R.id.butpreferences3);
		butpreferences4 = (LinearLayout) findViewById(R.id.butpreferences4);
		backtrack = (Button) findViewById(R.id.backtrack);
		backtrack.setOnClickListener(this);

		textView_commodity = (TextView) findViewById(R.id.textView_commodity);
		LinearLayout_1 = (TextView) findViewById(R.id.LinearLayout_1);
		LinearLayout_2 = (TextView) findViewById(R.id.LinearLayout_2);
		LinearLayout_3 = (TextView) findViewById(R.id.LinearLayout_3);

		// Each column toggle stores its flag, saves and redraws the preview. SaveData must come
		// before initDATA, or the reload in initDATA would undo the change.
		checkBox_shuliang = (CheckBox) findViewById(R.id.checkBox_shuliang);
		checkBox_shuliang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				isshuliang = arg1;
				SaveData();
				initDATA();
			}

		});
		checkBox_danjia = (CheckBox) findViewById(R.id.checkBox_danjia);
		checkBox_danjia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				isdanjia = arg1;
				SaveData();
				initDATA();
			}

		});
		checkBox_xiaoji = (CheckBox) findViewById(R.id.checkBox_xiaoji);
		checkBox_xiaoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				isxiaoji = arg1;
				SaveData();
				initDATA();
			}

		});
		checkBox_pinming = (CheckBox) findViewById(R.id.checkBox_pinming);
		checkBox_pinming.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				ispinming = arg1;
				SaveData();
				initDATA();
			}

		});
		checkBox_xuhao = (CheckBox) findViewById(R.id.checkBox_xuhao);
		checkBox_xuhao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				isxuhao = arg1;
				SaveData();
				initDATA();
			}

		});

		// Kitchen auto-print flag, stored in the same "SHEZHI" preferences as the column settings.
		// The checkbox is shown only in print mode 4.
		checkbox = (CheckBox) findViewById(R.id.checkbox);
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				isKitchenPlay = arg1;
				SaveData();
				initDATA();
			}

		});
		// 测试蓝牙打印
		but_test = (Button) findViewById(R.id.but_test);
		// Test print: mode 7 prints through mPrinter, mode 3 through BluetoothConnectHelper; in
		// any other mode the button does nothing.
		but_test.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (MainActivity.PRINT == 7) {
					Bluetooth2();
				}else if (MainActivity.PRINT == 3) {
					starttooth();
				}
			}
		});
		but_YML = (Button) findViewById(R.id.but_YML);
		but_YML.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(PreferencesActivity.this, YMLActivity.class);
				startActivity(intent);
			}
		});
		// Applies the same visibility rules as the print-mode listener, for the mode restored at
		// start. These lines only show controls and never hide them.
		if (MainActivity.PRINT == 5) {
			but_YML.setVisibility(View.VISIBLE);
		}
		if (MainActivity.PRINT == 3 || MainActivity.PRINT == 7) {
			but_test.setVisibility(View.VISIBLE);
		}
		if (MainActivity.PRINT == 4) {
			checkbox.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Handles back, page switching, links to other screens, and the plus and minus buttons for
	 * widths and copy count.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.backtrack: {
			Intent intent = new Intent(PreferencesActivity.this, MainActivity.class);
			// Result code 101 is returned to the caller, with a slide-out animation.
			this.setResult(101, intent);
			finish();
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}
			break;
		// Page buttons show one of the four pages and hide the other three.
		case R.id.butpreferences1_1:
			butpreferences1.setVisibility(View.VISIBLE);
			butpreferences2.setVisibility(View.GONE);
			butpreferences3.setVisibility(View.GONE);
			butpreferences4.setVisibility(View.GONE);
			break;
		case R.id.butpreferences2_1:
			butpreferences1.setVisibility(View.GONE);
			butpreferences2.setVisibility(View.VISIBLE);
			butpreferences3.setVisibility(View.GONE);
			butpreferences4.setVisibility(View.GONE);
			break;
		case R.id.butpreferences3_1:
			butpreferences1.setVisibility(View.GONE);
			butpreferences2.setVisibility(View.GONE);
			butpreferences3.setVisibility(View.VISIBLE);
			butpreferences4.setVisibility(View.GONE);
			break;
		case R.id.butpreferences4_1:
			butpreferences1.setVisibility(View.GONE);
			butpreferences2.setVisibility(View.GONE);
			butpreferences3.setVisibility(View.GONE);
			butpreferences4.setVisibility(View.VISIBLE);
			break;
		// 蓝牙设置
		case R.id.butBluetooth:
			Intent intent_Bluetooth = new Intent(PreferencesActivity.this, Sett_BluetoothActivity.class);
			startActivity(intent_Bluetooth);
			break;
		case R.id.butTEST:
			Intent intent2 = new Intent(PreferencesActivity.this, ScalesActivity.class);
			startActivity(intent2);
			break;
		case R.id.but_PES1380:
			Intent intent3 = new Intent(PreferencesActivity.this, Pes1380Activity.class);
			startActivity(intent3);
			break;
		// 打印份数+
		case R.id.button_xiaopiaofenshu_jia: {
			// Only checks whether the box is empty. Typed text is never parsed, and the in-memory
			// counter drives the change; initDATA then rewrites the box from the saved value.
			String strfenshu = editText_xiaopiaofenshu.getText().toString();
			if ("".equals(strfenshu)) {
				Toast.makeText(PreferencesActivity.this, getResources().getString(R.string.Input_box_cannot_be_empty), Toast.LENGTH_SHORT).show();
			} else {
				Intfenshu++;
				editText_xiaopiaofenshu.setText(Intfenshu + "");
			}
			// Saves and redraws even when the box was empty and nothing changed.
			SaveData();
			initDATA();
		}
			break;
		case R.id.button_xiaopiaofenshu_jian: {
			String strfenshu_jian = editText_xiaopiaofenshu.getText().toString();
			if ("".equals(strfenshu_jian)) {
				Toast.makeText(PreferencesActivity.this, getResources().getString(R.string.Input_box_cannot_be_empty), Toast.LENGTH_SHORT).show();
			} else {
				// Only values above 1 are decremented. Otherwise the field stays the same and the
				// "0" written to the box is replaced at once by initDATA, so this button never
				// takes the value below 1.
				if (Intfenshu > 1) {
					Intfenshu--;
					editText_xiaopiaofenshu.setText(Intfenshu + "");
				} else {
					editText_xiaopiaofenshu.setText("0");
				}
			}
			SaveData();
			initDATA();
		}
			break;

		// 小票框
		case R.id.button_xiaopiaokuan_jia: {
			String str = editText_xiaopiaokuan.getText().toString();
			if ("".equals(str)) {
				Toast.makeText(PreferencesActivity.this, getResources().getString(R.string.Input_box_cannot_be_empty), Toast.LENGTH_SHORT).show();
			} else {
				// Same plus pattern as the copy count: the counter grows by one, with no upper
				// limit.
				Intxiaopiao++;
				editText_xiaopiaokuan.setText(Intxiaopiao + "");
			}
			SaveData();
			initDATA();
		}
			break;
		case R.id.button_xiaopiaokuan_jian: {
			String str1 = editText_xiaopiaokuan.getText().toString();
			if ("".equals(str1)) {
				Toast.makeText(PreferencesActivity.this, getResources().getString(R.string.Input_box_cannot_be_empty), Toast.LENGTH_SHORT).show();
			} else {
				if (Intxiaopiao > 1) {
					Intxiaopiao--;
					editText_xiaopiaokuan.setText(Intxiaopiao + "");
				} else {
					editText_xiaopiaokuan.setText("0");
				}
			}
			SaveData();
			initDATA();
		}
			break;
		// 品名框
		case R.id.button_pinming_jia: {
			String str2 = editText_pinming.getText().toString();
			if ("".equals(str2)) {
				Toast.makeText(PreferencesActivity.this, getResources().getString(R.string.Input_box_cannot_be_empty), Toast.LENGTH_SHORT).show();
			} else {
				// The name-column width sets how many full-width pad characters initDATA puts
				// before each name.
				Intpinming++;
				editText_pinming.setText(Intpinming + "");
			}
			SaveData();
			initDATA();
		}
			break;
		case R.id.button_pinming_jian: {
			String str3 = editText_pinming.getText().toString();
			if ("".equals(str3)) {
				Toast.makeText(PreferencesActivity.this, getResources().getString(R.string.Input_box_cannot_be_empty), Toast.LENGTH_SHORT).show();
			} else {
				// Same floor as the other minus buttons: the width cannot go below 1 through this
				// button.
				if (Intpinming > 1) {
					Intpinming--;
					editText_pinming.setText(Intpinming + "");
				} else {
					editText_pinming.setText("0");
				}
			}
			SaveData();
			initDATA();
		}
			break;
		// 数量框
		case R.id.button_shuliangkuan_jia: {
			String str4 = editText_shuliangkuan.getText().toString();
			if ("".equals(str4)) {
				Toast.makeText(PreferencesActivity.this, getResources().getString(R.string.Input_box_cannot_be_empty), Toast.LENGTH_SHORT).show();
			} else {
				// Quantity, unit-price and subtotal widths all pad with half-width spaces in the
				// preview.
				Intshuliang++;
				editText_shuliangkuan.setText(Intshuliang + "");
			}
			SaveData();
			initDATA();
		}
			break;
		case R.id.button_shuliangkuan_jian: {
			String str5 = editText_shuliangkuan.getText().toString();
			if ("".equals(str5)) {
				Toast.makeText(PreferencesActivity.this, getResources().getString(R.string.Input_box_cannot_be_empty), Toast.LENGTH_SHORT).show();
			} else {
				if (Intshuliang > 1) {
					Intshuliang--;
					editText_shuliangkuan.setText(Intshuliang + "");
				} else {
					editText_shuliangkuan.setText("0");
				}
			}
			SaveData();
			initDATA();
		}
			break;
		// 单价框
		case R.id.button_danjiakuan_jia: {
			String str6 = editText_danjiakuan.getText().toString();
			if ("".equals(str6)) {
				Toast.makeText(PreferencesActivity.this, getResources().getString(R.string.Input_box_cannot_be_empty), Toast.LENGTH_SHORT).show();
			} else {
				Intdanjia++;
				editText_danjiakuan.setText(Intdanjia + "");
			}
			SaveData();
			initDATA();
		}
			break;
		case R.id.button_danjiakuan_jian: {
			String str7 = editText_danjiakuan.getText().toString();
			if ("".equals(str7)) {
				Toast.makeText(PreferencesActivity.this, getResources().getString(R.string.Input_box_cannot_be_empty), Toast.LENGTH_SHORT).show();
			} else {
				if (Intdanjia > 1) {
					Intdanjia--;
					editText_danjiakuan.setText(Intdanjia + "");
				} else {
					editText_danjiakuan.setText("0");
				}
			}
			SaveData();
			initDATA();
		}
			break;
		// 小计框
		case R.id.button_xiaojikuan_jia: {
			String str8 = editText_xiaojikuan.getText().toString();
			if ("".equals(str8)) {
				Toast.makeText(PreferencesActivity.this, getResources().getString(R.string.Input_box_cannot_be_empty), Toast.LENGTH_SHORT).show();
			} else {
				Intxiaoji++;
				editText_xiaojikuan.setText(Intxiaoji + "");
			}
			SaveData();
			initDATA();
		}
			break;
		case R.id.button_xiaojikuan_jian: {
			String str9 = editText_xiaojikuan.getText().toString();
			if ("".equals(str9)) {
				Toast.makeText(PreferencesActivity.this, getResources().getString(R.string.Input_box_cannot_be_empty), Toast.LENGTH_SHORT).show();
			} else {
				if (Intxiaoji > 1) {
					Intxiaoji--;
					editText_xiaojikuan.setText(Intxiaoji + "");
				} else {
					editText_xiaojikuan.setText("0");
				}
			}
			SaveData();
			initDATA();
		}
			break;
		}
	}

	// 右对齐：左侧用字符c补齐到长度l
	public String flushRight(char c, long l, String str) {
		// Adds (l - length) copies of c on the left. Text already longer than l is returned whole,
		// not cut, so a long value pushes the later columns to the right.
		String temp = "";
		if (str.length() <= l) {
			for (int i = 0; i < l - str.length(); i++) {
				temp = c + temp;
			}
		}
		// Example: flushRight(' ', 9, "200.0") gives four spaces followed by "200.0", nine
		// characters in all.
		return temp + str;
	}

	// 截取前num个字符
	public String toBuffString(String str, int num) {
		// Returns the first num characters. substring throws StringIndexOutOfBoundsException if
		// num is negative or longer than str.
		StringBuffer sb = new StringBuffer(str.substring(0, num));
		return sb.toString();
	}

	// 纸张大小：80mm
	public void PaperSize_80() {
		// Preset widths for 80 mm paper: 9 for each number column, 7 for names, with receipt value
		// 3 and one copy.
		Intshuliang = 9;
		Intdanjia = 9;
		Intxiaoji = 9;
		Intpinming = 7;
		Intxiaopiao = 3;
		Intfenshu = 1;
	}

	// 纸张大小：58mm
	public void PaperSize_58() {
		// Preset for 58 mm paper: the same as 80 mm except a name width of 14.
		Intshuliang = 9;
		Intdanjia = 9;
		Intxiaoji = 9;
		Intpinming = 14;
		Intxiaopiao = 3;
		Intfenshu = 1;
	}

	// 本地保存
	public void SaveData() {
		// Stores the six column flags and six counters under "SHEZHI". commit writes at once, so
		// the LoadData call inside initDATA reads the new values back.
		SharedPreferences share = getSharedPreferences("SHEZHI", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit(); // 开启编辑权限
		edit.putBoolean("isshuliang", isshuliang);
		edit.putBoolean("isdanjia", isdanjia);
		edit.putBoolean("isxiaoji", isxiaoji);
		edit.putBoolean("ispinming", ispinming);
		edit.putBoolean("isxuhao", isxuhao);
		edit.putBoolean("isKitchenPlay", isKitchenPlay);
		edit.putInt("Intshuliang", Intshuliang);
		edit.putInt("Intdanjia", Intdanjia);
		edit.putInt("Intxiaoji", Intxiaoji);
		edit.putInt("Intpinming", Intpinming);
		edit.putInt("Intxiaopiao", Intxiaopiao);
		edit.putInt("Intfenshu", Intfenshu);
		edit.commit();
	}
	// 本地读取
		public void LoadData() {
			// Defaults apply until something is saved: every column shown, number widths 8, name
			// width 5, receipt value 3, one copy.
			SharedPreferences share = getSharedPreferences("SHEZHI", Context.MODE_PRIVATE);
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

	// 本地保存：用户自定义
	public void Saveseveral() {
		// Writes every MainActivity setting in one go, so any single radio change also rewrites
		// the others with their current in-memory values, including switchadd and switchmusic,
		// which this screen never changes.
		SharedPreferences share = getSharedPreferences("LINE", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit(); // 开启编辑权限
		edit.putInt("several", MainActivity.several);
		edit.putInt("electronic", MainActivity.electronic);
		edit.putInt("PRINT", MainActivity.PRINT);
		edit.putInt("SHOW", MainActivity.SHOW);
		edit.putInt("PAPERSIZE", MainActivity.papersize);
		edit.putInt("card_type", MainActivity.card_type);
		edit.putBoolean("switchadd", MainActivity.switchadd);
		edit.putBoolean("switchmusic", MainActivity.switchmusic);
		edit.commit();
	}
	// 本地保存：库存门店
	public void stockSaveSeveral() {
		// Stores the chosen stock branch, its parent BRANCH_NO, the SOFTID and the spinner
		// position under "Stock"; initUI reads the position back.
		SharedPreferences share = getSharedPreferences("Stock", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit(); // 开启编辑权限
		edit.putString("stock_branch_no", MainActivity.stock_branch_no);
		edit.putString("stock_branch_no_son", MainActivity.stock_branch_no_son);
		edit.putString("stock_softid", MainActivity.stock_softid);
		edit.putInt("stock_int", MainActivity.stock_int);
		edit.commit();
	}

	/**
	 * The listed keys, back among them, are consumed and do nothing, so this screen is left
	 * through the backtrack button. Every other key is handled by the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_STAR:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_SYM:
			flag = true;
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter(printEnableReceiver_action);
		// The receiver is registered here and removed in onStop, so Bluetooth-enabled broadcasts
		// are handled only between resume and stop.
		registerReceiver(printEnableReceiver, intentFilter);
		// Clears a progress dialog left open by a failed print attempt, for example after
		// returning from BlueToothSettingActivity.
		ViewUtil.dismissProgress();
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(printEnableReceiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	/**
	 * Bluetooth test print, mode 3. A new helper is built every time so its messages go to
	 * mHandler. If the adapter is off, it is turned on and printing waits for the BLUETOOTH_OPENED
	 * broadcast; if it is on, printing starts at once.
	 */
	public void starttooth() {
		mConnectService = new BluetoothConnectHelper(this, mHandler);
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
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
			// getDefaultAdapter returns null on a device with no Bluetooth; the resulting
			// exception lands here and only a toast is shown.
			Toast.makeText(this, "无法检测到蓝牙模块", 1).show();
		}
	}

	private void connectDevice() {
		// The address saved through PrefTool, defaulting to "0". getRemoteDevice throws
		// IllegalArgumentException for a string that is not a valid MAC address, and print()
		// catches that.
		String address = PrefTool.getStringPerferences(this, "address", "0");
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		Log.i("打印", "3");
		if (device != null) {
			Log.i("打印", "6");
			// Connecting is asynchronous; the result comes back to mHandler as message 4 (go on to
			// printPoint) or message 5 (toast, then the settings screen).
			mConnectService.connect(device, false);
		}
	}

	/**
	 * Shows progress and starts connecting. If the stored address is rejected, it opens
	 * BlueToothSettingActivity with request 10 instead, and onActivityResult finishes the print
	 * when that screen returns 10.
	 */
	private void print() {
		try {
			ViewUtil.showProgress(this, "正在打印", "稍后...");
			connectDevice();
		} catch (Exception e) {
			Intent intent = new Intent(this, BlueToothSettingActivity.class);
			startActivityForResult(intent, 10);
			Log.i("打印", "4");
		}
	}

	/**
	 * Prints only when the helper's state is 3; in any other state it shows a toast and sends
	 * nothing.
	 */
	public void printPoint() {
		// 3 表示已连接
		if (mConnectService.getState() != 3) {
			Toast.makeText(this, "未连接到设备", 0).show();
		} else {
			String ntest = "打印测试\n";
			// Test body: sample row s1 five times, then s2, then s. Each line uses the current
			// column widths and toggles from initDATA.
			String nstr = s1 + "\n" + s1 + "\n" + s1 + "\n" + s1 + "\n" + s1 + "\n";
			nstr = nstr + s2 + "\n";
			nstr = nstr + s + "\n";
			String ntest1 = "打印完毕\n\n\n";
			print(ntest, nstr, ntest1);
			ViewUtil.dismissProgress();
		}
	}

	/**
	 * Sends head, body and foot as modes 0, 1 and 2, then stops the helper, so every test print
	 * needs a fresh connection.
	 */
	public void print(String head, String contents, String foot) {
		printHead(head);
		printCotents(contents);
		printFoot(foot);
		if (mConnectService != null) {
			mConnectService.stop();
		}
	}

	/**
	 * Uses mConnectService with no null check, so a helper must exist before these methods run.
	 */
	public void printHead(String head) {
		mConnectService.print(head, 0);
	}

	public void printCotents(String contents) {
		mConnectService.print(contents, 1);
	}

	public void printFoot(String foot) {
		mConnectService.print(foot, 2);
	}

	/**
	 * Reacts to printEnableReceiver_action broadcasts. Any of them dismisses progress, but only
	 * type BLUETOOTH_OPENED goes on to print(). A broadcast without a "type" extra throws on
	 * equals.
	 */
	private BroadcastReceiver printEnableReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ViewUtil.dismissProgress();
			String type = intent.getStringExtra("type");
			if (type.equals(BLUETOOTH_OPENED)) {
				Toast.makeText(PreferencesActivity.this, "蓝牙已打开！", 0).show();
				print();
			}
		}
	};

	/**
	 * Callback target for both Bluetooth paths: messages 4 and 5 come from the
	 * BluetoothConnectHelper started in starttooth, and 101 to 104 update the static connection
	 * state used by Bluetooth2 and Reconnection.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.i("--ok--", "======");
			switch (msg.what) {
			// printPoint dismisses progress only when it prints; this call also clears it when
			// printPoint only shows its not-connected toast.
			case 4:
				printPoint();
				// 关闭进度条
				ViewUtil.dismissProgress();
				break;
			// The toast text is read from the "toast" key of the message data. Request 10 lets
			// onActivityResult print after a device is chosen.
			case 5:
				Toast.makeText(getApplicationContext(), msg.getData().getString("toast"), Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(PreferencesActivity.this, BlueToothSettingActivity.class);
				startActivityForResult(intent, 10);
				ViewUtil.dismissProgress();
				break;
			case 101:
				// 已连接
				isConnected = true;
				// On message 101 the printer handle is copied from myOpertion, so myOpertion must
				// be set before this message arrives.
				mPrinter = myOpertion.getPrinter();
				break;

			case 102:
				// 连接失败
				isConnected = false;
				Toast.makeText(mContext, R.string.conn_failed, Toast.LENGTH_SHORT).show();
				// On message 102 the operation object is closed and both static handles are
				// cleared, so the next Bluetooth2 call fails and asks for a device again.
				myOpertion.close();
				myOpertion = null;
				mPrinter = null;
				break;

			case 103:
				// 连接断开
				isConnected = false;
				Toast.makeText(mContext, R.string.conn_closed, Toast.LENGTH_SHORT).show();
				break;
			case 104:
				isConnected = false;
				Toast.makeText(mContext, R.string.conn_no, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	// 厨房打印服务器连接结果
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Result of a kitchen-server check. Both outcomes save the typed address with
			// SaveData_ip and dismiss the dialog from button1_ip.
			switch (msg.what) {
			case SUCCEED:
				// The text is built and thrown away; on success msg.obj must be non-null, because
				// toString is called outside any try.
				msg.obj.toString();
				Toast.makeText(PreferencesActivity.this, "服务器连接成功！", Toast.LENGTH_LONG).show();
				SaveData_ip();
				dialog.dismiss();
				break;
			case UNSUCCESSFUL:
				try {
					// When obj is null, toString throws, and the catch below shows a generic
					// failure toast instead of the server's text.
					String info = msg.obj.toString();
					Toast.makeText(PreferencesActivity.this, "服务器连接失败,返回信息：" + info, Toast.LENGTH_LONG).show();
					SaveData_ip();
					dialog.dismiss();
				} catch (Exception e) {
					// A failed check still saves the typed address.
					SaveData_ip();
					Toast.makeText(PreferencesActivity.this, "服务器连接失败", Toast.LENGTH_LONG).show();
					dialog.dismiss();
				}
				break;
			}
		}
	};

	/**
	 * Request 1 returns a chosen device, request 2 the result of the enable-Bluetooth prompt, and
	 * request 10 the result of BlueToothSettingActivity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) // 选择设备返回
			{
				// 得到蓝牙设备的mac地址
				bt_mac = data.getExtras().getString(BluetoothDeviceList.EXTRA_DEVICE_ADDRESS);
				bt_name = data.getExtras().getString(BluetoothDeviceList.EXTRA_DEVICE_NAME);

				// open is given the whole result Intent and run on a new thread so it does not
				// block the UI thread; the connection result comes back through mHandler.
				new Thread(new Runnable() {
					@Override
					public void run() {
						myOpertion.open(data);
					}
				}).start();
			}

			break;
		case 2:
			if (resultCode == Activity.RESULT_OK) // 当蓝牙被打开时触发
			{
				// myOpertion must already exist here; it is set by Bluetooth2 or Reconnection.
				myOpertion.chooseDevice();
			} else
				Toast.makeText(this, R.string.bt_not_enabled, Toast.LENGTH_SHORT).show();
			break;
		case 10:
			if (resultCode == 10) {
				// Borrows the settings screen's static helper for a single print. print() stops
				// that helper, and a fresh helper bound to mHandler then takes its place.
				mConnectService = BlueToothSettingActivity.mConnectService;
				printPoint();
				mConnectService = new BluetoothConnectHelper(this, mHandler);
			}
			break;
		}
	}
	// 隐藏不需要的设置页和打印方式
	public void conceal() {
		// Runs after initUI so every view exists: only page 2 and its button are shown, and four
		// print-mode options are hidden. The saved mode is still checked even if its button is
		// hidden.
		butpreferences1_1.setVisibility(View.GONE);
		butpreferences2_1.setVisibility(View.VISIBLE);
		butpreferences4_1.setVisibility(View.GONE);
		butpreferences1.setVisibility(View.GONE);
		butpreferences2.setVisibility(View.VISIBLE);
		butpreferences3.setVisibility(View.GONE);
		butpreferences4.setVisibility(View.GONE);
		radioButton_network.setVisibility(View.GONE);// 网口
		radioButton_usb.setVisibility(View.GONE);// USB
		radioButton_lakala.setVisibility(View.GONE);// 拉卡拉
		radioButton_bluetooth_1.setVisibility(View.GONE);
	}
	// 本地保存ip地址
	public void SaveData_ip() {
		// Saves the fields set by button1_ip; called only from handler, after the server replies.
		SharedPreferences share = getSharedPreferences("SHEZHI_IP", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit(); // 开启编辑权限
		edit.putString("IP", ip);
		edit.putString("IP1", ip1);
		edit.putString("IP2", ip2);
		edit.putString("IP3", ip3);
		edit.putString("IP4", ip4);
		edit.putString("IP5", ip5);
		edit.commit();
	}
	// 本地读取IP地址
	public void LoadData_ip() {
		SharedPreferences share = getSharedPreferences("SHEZHI_IP", Context.MODE_PRIVATE);
		ip = share.getString("IP", "0.0.0.0:0000");
		ip1 = share.getString("IP1", "0");
		ip2 = share.getString("IP2", "0");
		ip3 = share.getString("IP3", "0");
		ip4 = share.getString("IP4", "0");
		ip5 = share.getString("IP5", "0000");
		boolean b = share.getBoolean("If_Kitchen_Print", false);
		editText1_ip.setText(ip1);
		editText2_ip.setText(ip2);
		editText3_ip.setText(ip3);
		editText4_ip.setText(ip4);
		editText5_ip.setText(ip5);
		// Checking the box may fire its listener, which writes the flag back and sets
		// Parameter.If_Kitchen; when the state does not change, Parameter.If_Kitchen is not
		// touched here.
		checkBox_Kitchen.setChecked(b);
	}

	/**
	 * Declared here but assigned in initUI; LoadData_ip depends on checkBox_Kitchen already being
	 * found.
	 */
	private RelativeLayout kitchen_setting;
	private CheckBox checkBox_Kitchen;

	/**
	 * Mode-7 test print through PrintUtils with the static mPrinter.
	 */
	public void Bluetooth2() {
		 try {
			PrintUtils.printNote(mContext.getResources(), mPrinter, true);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(PreferencesActivity.this, "打印机未连接", Toast.LENGTH_LONG).show();
			// Any failure, including no printer handle, creates a new operation bound to mHandler
			// and asks for a device. That request returns through onActivityResult request 1 or 2.
			myOpertion = new BluetoothOperation(PreferencesActivity.this, mHandler);
			myOpertion.chooseDevice();
		}
	}
	/**
	 * Called from onCreate in mode 7.
	 */
	public void Reconnection(){
		//蓝牙打开和重连
		try {
			// Static isConnected keeps its value across instances of this screen, so an already
			// connected printer is not reconnected.
			if (!isConnected) {
				myOpertion = new BluetoothOperation(PreferencesActivity.this, mHandler);
				Context context=mContext;
				// Auto-connect reports through mHandler, which sets mPrinter on message 101. Any
				// exception is only logged.
				myOpertion.btAutoConn(context,mHandler);
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
}
