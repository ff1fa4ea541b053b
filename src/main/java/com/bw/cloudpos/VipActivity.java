/*
 * Drives a point-of-sale member screen: looking a member up by number, creating or editing a
 * member, handing the member back to the caller for a sale, topping up or reducing stored value,
 * and printing a recharge receipt. Lookups and saves go out through VipData objects, and the key
 * field tells the shared handler hd which request a reply belongs to. A successful lookup fills
 * the static list_infoParam and the flags if_chaxun_vip and if_xiaofei_vip, and every later action
 * reads those. A recharge goes out through VipRechargeData and is answered in handler_vip, which
 * sends a fresh lookup with key 4 so hd prints a receipt with the new balance. Card numbers come
 * from a polling thread or a manual read button, and both put the number into the lookup path
 * through the handler named handler.
 */
package com.bw.cloudpos;

import a1088sdk.PrnDspA1088Activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.SOLVERA.HC_YH_RF;
import com.bw.cloudpos.Bluetooth.BluetoothConnectHelper;
import com.bw.cloudpos.Bluetooth.PrefTool;
import com.bw.cloudpos.Bluetooth.ViewUtil;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.CommonDialog;
import com.bw.cloudpos.common.CustomDialog;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.GetStoreGiveData;
import com.bw.cloudpos.common.Jurisdiction;
import com.bw.cloudpos.common.MD5;
import com.bw.cloudpos.common.Parameter;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.Utils;
import com.bw.cloudpos.common.VipData;
import com.bw.cloudpos.common.VipRechargeData;
import com.bw.cloudpos.common.Vip_Recharge_Dialog;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.LogOnLocally_common_data;
import com.bw.cloudpos.data.Pos_log;
import com.bw.cloudpos.data.SechParam;
import com.bw.cloudpos.data.Vip_Result;
import com.bw.cloudpos.data.Vip_infoParam;
import com.bw.cloudpos.data.Vip_list_infoParam;
import com.bw.cloudpos.data.getstoregive;
import com.bw.cloudpos.data.viprecharge;
import com.bw.cloudpos.entitydata.sys_code;
import com.bw.cloudpos.entitydata.vip_typeinfo;
import com.bw.weiyunpos.repast.R;
import com.dralero.mpsdk.bean.PrintDataObject;
import com.dralero.mpsdk.impl.CtFactory;
import com.dralero.mpsdk.inf.IPrintDev;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.posin.device.Mifare;
import com.posin.device.Printer;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen controller whose state is kept in many mutable fields shared by the UI callbacks, the
 * three handlers and the card thread; most flows read the first member in list_infoParam.
 */
public class VipActivity extends PrnDspA1088Activity implements OnClickListener {
	/**
	 * Fields without the _1 suffix show a looked-up member in LinearLayout_vip1; the _1 fields and
	 * the two password fields make up the new and edit form in LinearLayout_vip2.
	 */
	private EditText editText_vipno, editText_vip_id, editText_vip_name,
			editText_vip_type, editText_vip_birthday, editText_vip_mobile,editText_vip_id_1,
			editText_vip_name_1,editText_vip_type_1,editText_vip_birthday_1,editText_vip_mobile_1
			,editText_vip_Password_1,editText_vip_que_Password;
	/**
	 * Static and replaced each time the recharge dialog opens; handler_vip writes the fetched gift
	 * amount into edit_getstoregive, and the confirm button reads both.
	 */
	private static EditText deit_viprecharge, edit_getstoregive;
	private Button but_vip_chaxun,but_vip_xinzeng,but_vip_binji,but_vip_consume,but_vip_cancel,but_recharge,but_vip_baocun,but_vipquxiao;
	private RadioGroup radioGroup_sex,relativeLayout2;
    private RadioButton radioButton_man,radioButton_woman,radioButton_woman_1,radioButton_man_1;
    private TextView textView11,text_integral;
    private LinearLayout LinearLayout_vip1,LinearLayout_vip2;
    /**
     * sex is "0" for woman and "1" for man, set only by the relativeLayout2 listener, so it stays
     * null until a radio button there is checked; strvip_no is the type number chosen in spinner2.
     */
    private String sex,strvip_no;
    /**
     * Filled once by Getbranch_name during onCreate and printed as the operating branch on the
     * receipt.
     */
    private static String strbranch_name;
    private Spinner spinner1,spinner2;
    public static final String BLUETOOTH_OPENED = "bluetooth_open";
	public static final String BLUETOOTH_CONNECTED = "bluetooth_connected";
	public static final String BLUETOOTH_UNCONNECTED = "bluetooth_unconnected";
	public static final String FINISH_PRINT = "finish_print";
	public static final String printEnableReceiver_action = "com.urovo.printEnableReceiver_action";
	private ArrayAdapter<String> adapter,Arradapter;
	/**
	 * Shared by the static receipt builder, which is why it is static.
	 */
	private static Time time =new Time();
	/**
	 * Always two decimals with at least one integer digit, e.g. 5 becomes "5.00" and 3.456 becomes
	 * "3.46".
	 */
	private static DecimalFormat df = new DecimalFormat("#0.00");
	private CheckBox checkBoxValue,checkintegral;
	private Button butFabrication;
	/**
	 * StringList holds the payment method names shown in the recharge dialog and is emptied each
	 * time that dialog is opened.
	 */
	private List<String> list_vip_name,StringList = new ArrayList<String>();
	/**
	 * Text lines of the last receipt, rebuilt by getSamplePage and joined by printPoint,
	 * print_zhongqi and printStart.
	 */
	private static List<String> StrList = new ArrayList<String>();
	private List<vip_typeinfo> list_strvip_no;
	private List<sys_code> codes;
    /**
     * pay_way and pay_way_name come from the payment spinner in the recharge dialog and are sent
     * with the recharge.
     */
    private String Strvip_type,pay_way,pay_way_name;
    /**
     * Receipt header texts; getSamplePage resets them and sets them to the title, with \n or \r\n
     * endings depending on the printer path.
     */
    private static String print_Head;
	private static String print_Head_zhongqi;
    /**
     * Loaded by LoadData; Intfenshu is how many copies each print path produces.
     */
    private int Intxiaopiao, Intfenshu;
    /**
     * Given_the_amount_of is the gift amount written at recharge confirm and printed on the
     * receipt; getSamplePage sets both foot strings to empty.
     */
    private static String print_Foot, Given_the_amount_of,print_Foot_zhongqi;
    /**
     * Recharge dialog; handler_vip dismisses it only when the recharge reply succeeds.
     */
    private Vip_Recharge_Dialog dialog;
    /**
     * 1 means the form was opened for a new member and 2 for editing; the save button sends to a
     * different VipData object for each.
     */
    private int binji_or_xinzeng;
    public BluetoothConnectHelper mConnectService;

    /**
     * Keeps the card polling loop running while true and stops the handler named handler from
     * querying; a card read, Cancel, Save or onDestroy sets it false.
     */
    private boolean IsOption = true;
    /**
     * Card number text produced by a card read and copied into the lookup field by the handler
     * named handler.
     */
    private String StrOption = "";
    /**
     * Card reader device; null means closed, and open() switches between the two states.
     */
    private Mifare mDev = null;
    private int mCurrentBlock = 0, mCurrentSector = 1;
    private Button read_card;
    private Thread th_card;
    private boolean IsSucceed = false;
    /**
     * true for adding stored value and false for reducing it, chosen by the radio buttons in the
     * recharge dialog.
     */
    private boolean ifstored = true;
    /**
     * Static, so it outlives a single dialog; holds the amount the gift was last fetched for, or
     * the signed amount last submitted, and the confirm button compares it with the entered
     * amount.
     */
    private static String Recharge_amount = "";
    private String[] strtype = { "钻石会员", "金卡会员", "银卡会员", "普通会员" };
    /**
     * Receipt lines in the form the Lakala print path sends; rebuilt by getSamplePage.
     */
    private static List<PrintDataObject> List = null;
    private Jurisdiction jurisdiction = new Jurisdiction();
    private String vip_pass = null;
    /**
     * "1" or "0"; sent as is_integral on save and kept in step with checkintegral.
     */
    private String is_integral = "0";
    /**
     * "1" or "0"; despite its name it is sent as is_spare on save and follows checkBoxValue.
     */
    private String  Is_Datevalid = "0";
    /**
     * Opened while the field initialisers run, before onCreate, so DBManager.DB_PATH must already
     * point to the database folder; down.db supplies lookup tables read through db_sql1.
     */
    public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "down.db", null);
	private sql db_sql1 = new sql(db);
	/**
	 * up.db receives the POS operation log written through db_sql.
	 */
	public SQLiteDatabase db1 = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "up.db", null);
	private sql db_sql = new sql(db1);
	/**
	 * key is set right after each request is sent, and hd reads it to decide how the reply is
	 * handled.
	 */
	private int key=1; //请求线程标识key 1为 会员查询线程 2为获取新的会员编号线程 3为保存线程 4为充值后重新查询线程 5为按vipin_id查询线程
	private IPrintDev printDev = null;
	private Gson gson = new Gson();
	/**
	 * Static and replaced on every successful lookup; the recharge, edit, consume and receipt code
	 * all read element 0, so it must hold at least one record before they run.
	 */
	private static Vip_list_infoParam list_infoParam = new Vip_list_infoParam();
	private Vip_infoParam infoParam = new Vip_infoParam();
	private Vip_Result result = new Vip_Result();
	private SechParam sechParam = new SechParam();
	/**
	 * The four VipData objects differ only in the operation string passed in, which selects
	 * lookup, new-number, insert or update.
	 */
	private VipData vipData_chaxun = new VipData(this,"sel");
	private VipData vipData_chaxun_new = new VipData(this,"getvipno");
	private VipData vipData_chaxun_new_1 = new VipData(this,"new");
	private VipData vipData_xiugai_update = new VipData(this,"update");
	/**
	 * if_chaxun_vip becomes true after a member is found; if_xiaofei_vip holds the judge_time
	 * result for that member and gates consume and recharge.
	 */
	private boolean if_chaxun_vip = false,if_xiaofei_vip = false;
	/**
	 * Used only by the manual read_card button.
	 */
	private HC_YH_RF CARD = new HC_YH_RF(this);
	private boolean bool_card = false;

	/**
	 * 会员查询、获取新会员编号、保存会员的返回结果
	 */
	public Handler hd = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			result = gson.fromJson(msg.obj.toString(), Vip_Result.class);
			if (key == 1 || key == 4 || key == 5) {
				if (result.isbResult()) {
					// A successful reply with a null payload means no member matched.
					if (result.getoResult() == null) {
						if (key == 1) {
							// 按会员号查不到时改按vipin_id查询
							String vipno = editText_vipno.getText().toString();
							// The fallback searches the same text as a vipin_id; setting key to 5
							// afterward means a second miss shows the not-found toast instead of
							// searching again.
							sechParam.setSoftid(WelcomeActivity.SOFTID);
							sechParam.setQuerValue(vipno);
							sechParam.setQuerType("vipin_id");
							String json1 = gson.toJson(sechParam);
							vipData_chaxun.Updata(json1);
							key = 5;
						} else {
							Toast.makeText(VipActivity.this,
									getResources().getString(R.string.No_membership_information),
									Toast.LENGTH_LONG).show();
						}
					} else {
						// Wraps the payload, a JSON array text, in an object so Gson can map it
						// onto Vip_list_infoParam; for example [ {...} ] becomes { list_infoParam
						// :[ {...} ]}.
						String s1 = "{ list_infoParam :" + result.getoResult() + "}";
						list_infoParam = gson.fromJson(s1, Vip_list_infoParam.class);
						Log.i("s1", s1);
						Log.i("list_infoParam", list_infoParam.toString());
						// Only the first matching record is shown and used by the rest of the
						// screen.
						assignment(list_infoParam.getList_infoParam().get(0));
						// Any failure while parsing the validity dates counts as valid, so a
						// member with bad or missing dates can still consume and recharge.
						try {
							if_xiaofei_vip = judge_time(list_infoParam.getList_infoParam().get(0).getStart_date(),
									list_infoParam.getList_infoParam().get(0).getEnd_date(),
									list_infoParam.getList_infoParam().get(0).getValid_flag());
						} catch (Exception e) {
							if_xiaofei_vip = true;
						}
						if_chaxun_vip = true;
						// Clears the input so the next scan or typed number starts fresh.
						editText_vipno.setText("");
					}
					// key 4 means this lookup followed a recharge, so the receipt is printed with
					// the refreshed balance.
					if (key == 4) {
						Getprint();
					}
				} else {
					Toast.makeText(VipActivity.this,
							getResources().getString(R.string.Failed_to_get_the_member_information),
							Toast.LENGTH_LONG).show();
				}
			} else if (key == 2) {
				if (result.isbResult()) {
					// The server-issued member number fills the new-member form.
					editText_vip_id_1.setText(result.getoResult());
				}
			} else if (key == 3) {
				// A successful save closes the screen; the error text "1011" is reported as a
				// duplicate member number.
				if (result.isbResult()) {
					Toast.makeText(VipActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
					finish();
				} else if ("1011".equals(result.getErrMsg())) {
					Toast.makeText(VipActivity.this, "会员号已存在", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(VipActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * 获取赠送金额、充值的返回结果
	 */
	public Handler handler_vip = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what 1 is a gift amount reply, what 2 a recharge reply and what 3 a network error;
			// every case hides the progress dialog first.
			super.handleMessage(msg);
			switch (msg.what) {
			case 1: {
				CommonDialog.hideProgressDialog();
				Vip_Result result = new Vip_Result();
				String s = msg.obj.toString();
				result = gson.fromJson(s, Vip_Result.class);
				if (result.isbResult()) {
					String storegive = df.format(Double.valueOf(result.getoResult()));
					if (Double.valueOf(result.getoResult()) < 1) {
						edit_getstoregive.setText("0" + storegive);
					} else {
						edit_getstoregive.setText(storegive);
					}
					// Records which amount this gift was computed for, so the confirm button can
					// refuse if the amount is edited afterward.
					Recharge_amount = deit_viprecharge.getText().toString();
				} else {
					Toast.makeText(VipActivity.this, result.getErrMsg(), Toast.LENGTH_LONG).show();
				}
				break;
			}
			case 2: {
				CommonDialog.hideProgressDialog();
				Vip_Result results = new Vip_Result();
				String s2 = msg.obj.toString();
				results = gson.fromJson(s2, Vip_Result.class);
				if (results.isbResult()) {
					// After a successful recharge the member is looked up again by vip_no with key
					// 4, so hd refreshes the display and prints the receipt.
					dialog.dismiss();
					// 充值成功后重新查询会员并打印
					sechParam.setSoftid(WelcomeActivity.SOFTID);
					sechParam.setQuerValue(list_infoParam.getList_infoParam().get(0).getVip_no());
					sechParam.setQuerType("vip_no");
					String json1 = gson.toJson(sechParam);
					vipData_chaxun.Updata(json1);
					key = 4;
				} else {
					Toast.makeText(VipActivity.this, results.getErrMsg(), Toast.LENGTH_LONG).show();
				}
				Log.i("s2=======", s2);
				break;
			}
			case 3:
				CommonDialog.hideProgressDialog();
				Toast.makeText(VipActivity.this, "网络异常，请重试！", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window flags and requestWindowFeature run before setContentView, which Android
		// requires for the no-title feature.
		super.onCreate(savedInstanceState);
		// 设置全屏显示效果
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Registers the screen in a shared list, presumably so other code can close all open
		// activities.
		CloseActivityClass.activityList.add(this);
		setContentView(R.layout.activity_vip);
		PgyCrashManager.register(this);
		setTitle("会员查询");
		// initUI must run before initData because initData uses the lookup field found there.
		initUI();
		initData();
		LoadData();
		// card_type 1 starts the background polling reader; card_type 2 uses the manual read
		// button instead.
		if(MainActivity.card_type==1)
		{
			Card();
		}else if (MainActivity.card_type==2)
		{
			read_card.setVisibility(View.VISIBLE);
		}
		Getbranch_name();
	}
	
	private void Getbranch_name()
	{
		// The same variable first holds the SQL text and then the branch name the query returns.
		strbranch_name = String
				.format("select branch_name from bi_branch where softid ='%s' and branch_no='%s'",
						WelcomeActivity.SOFTID,WelcomeActivity.BRANCH_NO);
	 strbranch_name = db_sql1.GET_Branch_Name(strbranch_name);
		
	}

	
	/**
	 * 初始化数据
	 */
	private void initData()
	{
		// Focus goes to the lookup field so a scanner or keyboard can enter a member number
		// immediately.
		editText_vipno.setFocusable(true);
		editText_vipno.setFocusableInTouchMode(true);
		editText_vipno.requestFocus();
		editText_vipno.requestFocusFromTouch();
		editText_vipno
				.setOnEditorActionListener(new OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {

						// 5 is the value of EditorInfo.IME_ACTION_NEXT, so pressing Next on the
						// soft keyboard starts a lookup; returning true consumes every editor
						// action.
						if (actionId == 5) {

							InputMethodManager imm = (InputMethodManager) v
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							if (imm.isActive()) {
								imm.hideSoftInputFromWindow(
										v.getApplicationWindowToken(), 0);
							}

							String vipno = editText_vipno.getText()
									.toString();

							// An empty number is refused before any request is sent.
							if (vipno.equals("")) {
								Toast.makeText(
										VipActivity.this,
										getResources().getString(
												R.string.Member_number_cant_be_empty), Toast.LENGTH_LONG)
										.show();
							} else {
								
								sechParam.setSoftid(WelcomeActivity.SOFTID);
								sechParam.setQuerValue(vipno);
								sechParam.setQuerType("vip_no");
								String json1 = gson.toJson(sechParam);
								vipData_chaxun.Updata(json1);
								key=1;
							}
						}
						return true;
					}
				});

		
	}
	
	/**
	 * 初始化UI控件
	 */
	private void initUI() 
	{
		butFabrication = (Button) findViewById(R.id.butFabrication);
		butFabrication.setOnClickListener(this);
		checkBoxValue = (CheckBox) findViewById(R.id.checkBoxValue);
		// Ticking checkBoxValue sets the flag that is saved as is_spare, which the recharge button
		// later requires to be "1".
		checkBoxValue.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) 
				{
					Is_Datevalid = "1";		
				}else 
				{
					Is_Datevalid = "0";
				}

			}
		});
		
		checkintegral = (CheckBox) findViewById(R.id.checkintegral);
		checkintegral.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) 
				{
					is_integral = "1";		
				}else 
				{
					is_integral = "0";
				}

			}
		});
		
		text_integral = (TextView) findViewById(R.id.text_integral);
		// 获取会员类别
		String sqlstr_vip_name = String
				.format("select viptype_name from vip_typeinfo where  softid='%s'",
						WelcomeActivity.SOFTID);
		// Both queries read vip_typeinfo with the same filter, and the spinner listener relies on
		// index i of the names list matching index i of the records list.
		list_vip_name = db_sql1.Get_vip_name(sqlstr_vip_name);
	
		
		String sqlstr_vip_no = String
				.format("select * from vip_typeinfo where  softid='%s'",
						WelcomeActivity.SOFTID);
		list_strvip_no = db_sql1.Get_vip_no(sqlstr_vip_no);
		textView11 = (TextView) findViewById(R.id.textView11);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner2 = (Spinner) findViewById(R.id.spinner21);
		// One adapter feeds both spinners: spinner2 in the edit form and spinner1 in the read-only
		// display.
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list_vip_name);
		// 将adapter 添加到spinner中
		spinner2.setAdapter(adapter);
		spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Maps the chosen name back to its type record; with duplicate names the last
				// match wins, and the type's integral and stored-value defaults are copied into
				// the checkboxes and flags.
				Strvip_type = adapter.getItem(position);

				for (int i = 0; i < list_vip_name.size(); i++) {
					if (Strvip_type.equals(list_vip_name.get(i))) {
						strvip_no = list_strvip_no.get(i).getViptype_no();
						if(list_strvip_no.get(i).getIs_integral().equals("1"))
						{
							checkintegral.setChecked(true);
							is_integral = "1";
						}else
						{
							checkintegral.setChecked(false);
							is_integral = "0";
						}
						
						if(list_strvip_no.get(i).getIs_spare().equals("1"))
						{
							checkBoxValue.setChecked(true);
							Is_Datevalid = "1";
						}else
						{
							checkBoxValue.setChecked(false);
							Is_Datevalid = "0";
						}
						
					}
				}

			}

			public void onNothingSelected(AdapterView<?> parent) {
			}

			
		});
		// 将adapter 添加到spinner中
		spinner1.setAdapter(adapter);
		// spinner1 only displays the looked-up member's type and cannot be changed.
		spinner1.setEnabled(false);

		LinearLayout_vip1 = (LinearLayout) findViewById(R.id.LinearLayout_vip1);
		LinearLayout_vip2 = (LinearLayout) findViewById(R.id.LinearLayout_vip2);
		editText_vipno = (EditText) findViewById(R.id.editText_vipno);
		editText_vip_id = (EditText) findViewById(R.id.editText_vip_id);
		editText_vip_name = (EditText) findViewById(R.id.editText_vip_name);
		editText_vip_type = (EditText) findViewById(R.id.editText_vip_type);
		editText_vip_birthday = (EditText) findViewById(R.id.editText_vip_birthday);
		editText_vip_mobile = (EditText) findViewById(R.id.editText_vip_mobile);

		// 会员查询 编辑会员 消费 取消
		but_vip_chaxun = (Button) findViewById(R.id.but_vip_chaxun);
		but_vip_chaxun.setOnClickListener(this);
		
		but_vip_xinzeng = (Button) findViewById(R.id.but_vip_xinzeng);
		but_vip_xinzeng.setOnClickListener(this);
		but_vip_binji = (Button) findViewById(R.id.but_vip_binji);
		but_vip_binji.setOnClickListener(this);
		but_vip_consume = (Button) findViewById(R.id.but_vip_consume);
		but_vip_consume.setOnClickListener(this);
		but_vip_cancel = (Button) findViewById(R.id.but_vip_Cance);
		but_vip_cancel.setOnClickListener(this);
		but_recharge = (Button) findViewById(R.id.but_recharge);
		but_recharge.setOnClickListener(this);
		//会员 性别 类别 当前金额及编辑
		radioGroup_sex = (RadioGroup) findViewById(R.id.radioGroup_sex);
		// The display radio buttons are disabled; assignment sets them from the looked-up record.
		radioGroup_sex.setEnabled(false);
		radioButton_man = (RadioButton) findViewById(R.id.radioButton_man);
		radioButton_man.setEnabled(false);
		radioButton_woman = (RadioButton) findViewById(R.id.radioButton_woman);
		radioButton_woman.setEnabled(false);
		
		relativeLayout2 = (RadioGroup) findViewById(R.id.relativeLayout2);
		 radioButton_woman_1 = (RadioButton) findViewById(R.id.radioButton_woman_1);
		 radioButton_man_1 = (RadioButton) findViewById(R.id.radioButton_man_1);
		 // Only relativeLayout2, the form group, changes the sex field sent on save.
		 relativeLayout2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if (checkedId == radioButton_woman_1.getId()) {
						sex = "0";
					}
					if (checkedId == radioButton_man_1.getId()) {
						sex = "1";
					}
					
				}
			});	
		
		editText_vip_id_1 = (EditText) findViewById(R.id.editText_vip_id_1);
		editText_vip_name_1 = (EditText) findViewById(R.id.editText_vip_name_1);
		editText_vip_type_1 = (EditText) findViewById(R.id.editText_vip_type_1);
		editText_vip_birthday_1 = (EditText) findViewById(R.id.editText_vip_birthday_1);
		editText_vip_mobile_1 = (EditText) findViewById(R.id.editText_vip_mobile_1);
		editText_vip_Password_1 = (EditText) findViewById(R.id.editText_vip_Password_1);
		editText_vip_que_Password = (EditText) findViewById(R.id.editText_vip_que_Password);
		but_vip_baocun = (Button) findViewById(R.id.but_vip_baocun);
		but_vip_baocun.setOnClickListener(this);
		but_vipquxiao = (Button) findViewById(R.id.but_vipquxiao);
		but_vipquxiao.setOnClickListener(this);
		//读卡
		read_card = (Button) findViewById(R.id.read_card);
		read_card.setOnClickListener(this);
		
		
	}

	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 会员查询
		case R.id.but_vip_chaxun:

			// Same lookup as pressing Next in the number field.
			String vipno = editText_vipno.getText().toString();

			if (vipno.equals("")) {
				Toast.makeText(this,getResources().getString(R.string.Member_number_cant_be_empty),
						Toast.LENGTH_LONG).show();
			} else {
				sechParam.setSoftid(WelcomeActivity.SOFTID);
				sechParam.setQuerValue(vipno);
				sechParam.setQuerType("vip_no");
				String json1 = gson.toJson(sechParam);
				vipData_chaxun.Updata(json1);
				key=1;
			}
			break;
			
		// Switches to the form for a new member, clears the fields, then requests a new member
		// number with key 2 so hd fills the number field.
		case R.id.but_vip_xinzeng:
			setTitle("新增会员");
			butFabrication.setVisibility(View.VISIBLE);
			LinearLayout_vip1.setVisibility(View.GONE);
			LinearLayout_vip2.setVisibility(View.VISIBLE);
			editText_vip_name_1.setText("");
			editText_vip_birthday_1.setText("");
			editText_vip_mobile_1.setText("");
			editText_vip_Password_1.setText("");
			editText_vip_que_Password.setText("");
	
	
			editText_vip_id_1.setFocusable(true);
			editText_vip_id_1.setFocusableInTouchMode(true);
			 
			// Selecting the first type fires the spinner listener, which resets the checkbox flags
			// to that type's defaults.
			spinner2.setSelection(0);
			
			binji_or_xinzeng = 1;
			key=2;
			String json_new = "Vip_info";
			vipData_chaxun_new.Updata(json_new);
			Pos_log pos_log =new Pos_log();
		    pos_log.setSoftid(WelcomeActivity.SOFTID);
		    // Post-increment: this log entry uses the current counter value and the shared counter
		    // then moves on by one.
		    pos_log.setFlow_id(WelcomeActivity.IntLog++);
		    pos_log.setOper_date(time.GetTimeoper4());
		    pos_log.setJh_no(WelcomeActivity.jh);
		    pos_log.setOther_flag("Android");
		    pos_log.setOper_id(WelcomeActivity.Oper_id);
		    pos_log.setPower_id("");
		    pos_log.setOper_type("5");
		    pos_log.setSheet_no("");
		    pos_log.setItem_id("");
		    pos_log.setOper_txt("输入客户信息");
			// Writes a log row of type "5" to up.db noting that customer details are being
			// entered.
			db_sql.SetPos_Log(pos_log);
			break;
		case R.id.but_vip_binji:
	
			// Editing needs a member from a successful lookup; type and the two flags are locked,
			// and the member number field is made unfocusable so it keeps the looked-up number.
			if(if_chaxun_vip){
			
				butFabrication.setVisibility(View.GONE);
			setTitle("编辑会员");
			spinner2.setEnabled(false);
			checkintegral.setEnabled(false);
			checkBoxValue.setEnabled(false);
			binji_or_xinzeng = 2;
			LinearLayout_vip1.setVisibility(View.GONE);
			LinearLayout_vip2.setVisibility(View.VISIBLE);
			editText_vip_id_1.setFocusable(false);
			editText_vip_id_1.setFocusableInTouchMode(false);
            Vip_infoParam infoParam = list_infoParam.getList_infoParam().get(0);
			editText_vip_id_1.setText(infoParam.getVip_no());
			editText_vip_name_1.setText(infoParam.getVip_name());
			if (infoParam.getVip_sex().equals("1")) {
				relativeLayout2.check(radioButton_man_1.getId());
			} else {
				relativeLayout2.check(radioButton_woman_1.getId());
			}
			for (int i = 0; i < list_strvip_no.size(); i++) {
				if (infoParam.getViptype_no().equals(list_strvip_no.get(i).getViptype_no())) {
					spinner2.setSelection(i);
				}
			}
			editText_vip_birthday_1.setText(infoParam.getBirth_date());
			editText_vip_mobile_1.setText(infoParam.getVip_mobile());
			
			// Setting the checkboxes fires their listeners, so is_integral and Is_Datevalid take
			// the member's own values.
			if("1".equals(infoParam.getIs_integral()))
			{
				checkintegral.setChecked(true);
			}else
			{
				checkintegral.setChecked(false);
			}
			if("1".equals(infoParam.getIs_spare()))
			{
				checkBoxValue.setChecked(true);
			}else
			{
				checkBoxValue.setChecked(false);
			}
			
	
			}else
			{
				Toast.makeText(this, getResources().getString(R.string.no_vip), Toast.LENGTH_SHORT).show();
			
			}
			break;
			
			
		case R.id.but_vip_Cance:
			// Clearing IsOption also ends the card polling loop.
			IsOption = false;
			finish();
			break;
		case R.id.but_vip_consume:
			// The member must be both found and within validity; an operator with grant "A6"
			// returns the member at once, and anyone else needs a supervisor's credentials in a
			// CustomDialog.
			if(if_xiaofei_vip)
			{if(if_chaxun_vip)
			{
				boolean isjurisdiction5 = jurisdiction
			.getjurisdiction(WelcomeActivity.jurisdiction,
								"A6");
			if(isjurisdiction5)
			{
				// Result code 101 with these extras hands the member to the calling screen;
				// vip_integral and residue_integral both carry the current points, and vip_totamt
				// and stored-value both carry the balance.
				Intent intent = new Intent();
				intent.putExtra("integral",list_infoParam.getList_infoParam().get(0).getIs_integral());
				intent.putExtra("vip_name",list_infoParam.getList_infoParam().get(0).getVip_name());
				intent.putExtra("vip_type", list_infoParam.getList_infoParam().get(0).getViptype_no());
				intent.putExtra("vip_id",list_infoParam.getList_infoParam().get(0).getVip_no());
				intent.putExtra("vip_integral", list_infoParam.getList_infoParam().get(0).getVip_integral());
				intent.putExtra("vip_totamt", list_infoParam.getList_infoParam().get(0).getSpare_amt());
				//////会员当前积分
				intent.putExtra("residue_integral", list_infoParam.getList_infoParam().get(0).getVip_integral());
				intent.putExtra("stored-value", list_infoParam.getList_infoParam().get(0).getSpare_amt());
				//会员当前余额
				setResult(101, intent);
				finish();
			}else
			{
				
				final CustomDialog dialog = new CustomDialog(
						VipActivity.this);
				 final EditText editText = (EditText) dialog.getEditText();
				final EditText editText1 = (EditText) dialog
						.getEditText1();
				
				dialog.setOnPositiveListener(new OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						LogOnLocally_common_data onLocally_common_data = new LogOnLocally_common_data();
						String StrID = editText.getText().toString();
						String StrPW = editText1.getText().toString();
						// The password is hashed with fixed text around it before being compared
						// with the stored oper_pw value.
						StrPW = MD5.toMD5("BW" + StrPW + "8848");
						// Single quotes in the typed ID are doubled so the ID stays inside its SQL
						// string literal.
						String common = String
								.format("select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b "
										+ "where a.role_id=b.role_id AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",
										WelcomeActivity.SOFTID,
										WelcomeActivity.SOFTID, StrID.replace("'", "''"), StrPW);
						
						onLocally_common_data = db_sql1
								.LogOnLocally_common(common);
						// A null grant means no active operator matched the ID and password; the
						// dialog then stays open with no message.
						if (onLocally_common_data.getMenu_grant() != null) {
							boolean isauthorization ;
							// Operator "1001" is checked against the grants of role "0" instead of
							// its own role's grants.
							if("1001".equals(StrID))
							{
							    String Get_pos_grant = String
								.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'",
										"0", "0");
								String  Grant= db_sql1.GetPos_Grant(Get_pos_grant);
								isauthorization = jurisdiction.getjurisdiction(Grant,
										"A6");
							}else
							{
								 isauthorization = jurisdiction
										.getjurisdiction(onLocally_common_data
												.getMenu_grant(), "A6");
							}
							if (!isauthorization) {
								Toast.makeText(VipActivity.this, "没有授权权限", Toast.LENGTH_SHORT).show();
							} else 
							{

								Intent intent = new Intent();
								
								intent.putExtra("integral",list_infoParam.getList_infoParam().get(0).getIs_integral());
								intent.putExtra("vip_type", list_infoParam.getList_infoParam().get(0).getViptype_no());
								intent.putExtra("vip_id",list_infoParam.getList_infoParam().get(0).getVip_no());
								intent.putExtra("vip_name",list_infoParam.getList_infoParam().get(0).getVip_name());
								intent.putExtra("vip_integral", list_infoParam.getList_infoParam().get(0).getVip_integral());
								intent.putExtra("vip_totamt", list_infoParam.getList_infoParam().get(0).getSpare_amt());
								//////会员当前积分
								intent.putExtra("residue_integral", list_infoParam.getList_infoParam().get(0).getVip_integral());
								intent.putExtra("stored-value", list_infoParam.getList_infoParam().get(0).getSpare_amt());
								//会员当前余额
								setResult(101, intent);
								finish();
								
						}
							dialog.dismiss();

						}
				}
				});
				dialog.setOnNegativeListener(new OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						dialog.dismiss();
					}
				});
			 	dialog.show();
		}
			}
			else
			{
				Toast.makeText(this,getResources().getString(R.string.nonconsumable), Toast.LENGTH_SHORT).show();
			}
			}else
			{
				Toast.makeText(this, "没有会员信息，或者会员已过期！",
						Toast.LENGTH_SHORT).show();
				
			}
			break;
		case R.id.but_recharge:
			// Each opening starts in add mode and with an empty payment method list.
			ifstored=true;
			StringList.removeAll(StringList);
			// Recharge is refused only when both shift numbers are the empty string; a null
			// MainActivity.deal_no passes this test and is replaced by Parameter.deal_no at
			// confirm.
			if(!("".equals(MainActivity.deal_no)&&"".equals(Parameter.deal_no)))
			{
				if(if_chaxun_vip)
				{if(if_xiaofei_vip)
				{
					// is_spare "0" marks a member who cannot hold stored value.
					if(list_infoParam.getList_infoParam().get(0).getIs_spare().equals("0"))
					{
						Toast.makeText(this,"该会员无法储值！",
								Toast.LENGTH_LONG).show();

					}else
					{
					dialog = new Vip_Recharge_Dialog(this);
					dialog.setTitle("会员充值");
					//会员卡号
					final EditText edit_vipno = (EditText) dialog.getedit_vipno();
					//会员当前金额
					final EditText edit_vipmoney = (EditText) dialog.getedit_vipmoney();
					//充值方式选择
					final Spinner SpinnerWay = (Spinner) dialog.getSpinnerWay();
					//充值备注
					 final EditText editComment = (EditText) dialog.geteditComment();

					 //从数据库读取码表中的支付方式
					String sqlStr = String
							.format("select * from sys_code where code_type = '%s' and softid = '%s'",
									"2", WelcomeActivity.SOFTID);
					codes = db_sql1.Get_Sys_Code(sqlStr);
					for(int i=0;i<codes.size();i++)
					{
						StringList.add(codes.get(i).getCode_value());
					}
					{
						Arradapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, StringList);
						SpinnerWay.setAdapter(Arradapter);
						SpinnerWay.setOnItemSelectedListener(new OnItemSelectedListener()
						{

							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
								pay_way_name = Arradapter.getItem(position);

								for(int i=0;i<codes.size();i++){
									if(pay_way_name.equals(codes.get(i).getCode_value()))
									{
										pay_way = codes.get(i).getCode_no();
									}
								}

							}
							public void onNothingSelected(AdapterView<?> parent) {
							}
						});

					}
					// 充值金额
					deit_viprecharge = (EditText)dialog.getedit_viprecharge();
					// 赠送金额
					edit_getstoregive = (EditText)dialog.getedit_getstoregive();
					// 赠送金额失焦点调用
					Log.i("IsVipFullGive",down_parameter.IsVipFullGive);
					// When IsVipFullGive is "0" the dialog gets its lost-focus handling on the
					// gift amount field.
					if(down_parameter.IsVipFullGive.equals("0"))
					{
						dialog.LostFocusEdit_getstoregive();
						Log.i("IsVipFullGive","ok");
					}
					//充值单选按钮
					 final RadioButton radioButton_add = (RadioButton)dialog.getradioButton_add();
					 final RadioButton radioButton_subtract = (RadioButton)dialog.getradioButton_subtract();
					 radioButton_add.setChecked(true);

					//充值页面赋值
					Log.i("会员信息",list_infoParam.getList_infoParam().get(0).toString());
					edit_vipno.setText(list_infoParam.getList_infoParam().get(0).getVip_no());

					// A missing balance is stored as "0.0" in the record itself, so formatting
					// here and on the receipt does not fail.
					if("null".equals(list_infoParam.getList_infoParam().get(0).getSpare_amt())||""
							.equals(list_infoParam.getList_infoParam().get(0).getSpare_amt())||list_infoParam.getList_infoParam().get(0).getSpare_amt() == null)
					{
						list_infoParam.getList_infoParam().get(0).setSpare_amt("0.0");
					}
					edit_vipmoney.setText(df.format(Double.valueOf(list_infoParam.getList_infoParam().get(0).getSpare_amt())));

					//充值确定按钮
					dialog.setCancelable(false);
					dialog.setOnPositiveListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// Checks run in order: amount present, amount neither 0 nor 10000 or
							// more, then amount unchanged since the gift was fetched; e.g. 9999.99
							// passes and 10000 is refused.
							if("".equals(deit_viprecharge.getText().toString()))
							{
								Toast.makeText(VipActivity.this,"请输入充值金额",
										Toast.LENGTH_LONG).show();
							}else{
								if(Double.valueOf(deit_viprecharge.getText().toString())==0||Double.valueOf(deit_viprecharge.getText()
										.toString())>=10000)
								{
									Toast.makeText(VipActivity.this,"充值范围（0~10000）以内",
											Toast.LENGTH_LONG).show();
								}else{
									// Sending goes ahead when the gift was fetched for this exact
									// amount, when reducing, or when no amount has been recorded
									// yet; e.g. after fetching a gift for 100, changing the amount
									// to 200 is refused until the gift is fetched again.
									if(Recharge_amount.equals(deit_viprecharge.getText().toString())||
											ifstored==false||"".equals(Recharge_amount))
									{
										viprecharge viprecharge = new viprecharge();

										viprecharge.setSoftid(WelcomeActivity.SOFTID);
										viprecharge.setVip_no(list_infoParam.getList_infoParam().get(0).getVip_no());


										// An empty gift amount is sent as "0.0".
										if("".equals(edit_getstoregive.getText().toString()))
										{
											edit_getstoregive.setText("0.0");
										}
										if(Double.valueOf(edit_getstoregive.getText().toString())<1){
											viprecharge.setGive_amt("0"+edit_getstoregive.getText().toString());
											Given_the_amount_of = "0"+edit_getstoregive.getText().toString();
										}else
										{
											viprecharge.setGive_amt(edit_getstoregive.getText().toString());
											Given_the_amount_of =edit_getstoregive.getText().toString();
										}

										// 会员充值备注
										viprecharge.setAdd_memo("会员充值      "+editComment.getText().toString());
										//充值金额(具体)
										if(ifstored)
										{

											viprecharge.setAdd_cash(deit_viprecharge.getText().toString());
											Recharge_amount = deit_viprecharge.getText().toString();
											viprecharge.setJiajian_type("0");

										}else
										{
											viprecharge.setAdd_cash("-"+deit_viprecharge.getText().toString());
											Recharge_amount = "-"+deit_viprecharge.getText().toString();
											viprecharge.setJiajian_type("1");

										}
										// Falls back to Parameter.deal_no, and writes it into
										// MainActivity.deal_no so later recharges use it too.
										if(MainActivity.deal_no==null||MainActivity.deal_no.equals("")){
											MainActivity.deal_no=Parameter.deal_no;
										}
										viprecharge.setDeal_no(MainActivity.deal_no);
										viprecharge.setPay_way(pay_way);
										viprecharge.setPay_way_name(pay_way_name);
										viprecharge.setBranch_no(WelcomeActivity.BRANCH_NO);
										viprecharge.setOper_id(WelcomeActivity.Oper_id);
										String json = gson.toJson(viprecharge);
										Log.i("充值===json", json);

										// The reply arrives in handler_vip as what 2, where the
										// dialog is closed and the receipt flow starts.
										VipRechargeData data1 = new VipRechargeData(VipActivity.this);
										CommonDialog.showProgressDialog(VipActivity.this, "正在充值。。。");
										data1.Updata(json);
									}else {
										Toast.makeText(VipActivity.this,"充值金额变动，请重新获取赠送金额",
												Toast.LENGTH_LONG).show();
									}
								}
							}
						}
					});

					dialog.setOnNegativeListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							dialog.dismiss();
						}

					});
					dialog.setOngetstoregiveListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// Gift amounts are fetched only in add mode and only for a non-empty
							// amount; the reply comes back to handler_vip as what 1.
							if(ifstored==false)
							{
								Toast.makeText(VipActivity.this,"减储值无法赠送金额！",
										Toast.LENGTH_LONG).show();
							}else
							{
								if("".equals(deit_viprecharge.getText().toString()))
								{
									Toast.makeText(VipActivity.this,"请输入充值金额",
											Toast.LENGTH_LONG).show();
								}else
								{
									CommonDialog.showProgressDialog(VipActivity.this, "正在获取赠送金额。。。");
									getstoregive getstoregive = new getstoregive();
									getstoregive.setSoftId(WelcomeActivity.SOFTID);
									getstoregive.setFullAmt(deit_viprecharge.getText().toString());
									String json = gson.toJson(getstoregive);
									GetStoreGiveData getStoreGiveData = new GetStoreGiveData(VipActivity.this);
									getStoreGiveData.Updata(json);
								}
							}

						}

					});
					dialog.setOnRadioGroupListener(new  RadioGroup.OnCheckedChangeListener()
					{

						@Override
						public void onCheckedChanged(RadioGroup group, int checkedId) {
							if(checkedId==radioButton_add.getId())
							{
								ifstored=true;
								Log.i("RadioGroup", "true");
							}
							if (checkedId==radioButton_subtract.getId())
							{
								// Switching to reduce mode sets the gift to zero, because no gift
								// can go with a reduction.
								ifstored=false;
								edit_getstoregive.setText("0.00");
								Log.i("RadioGroup", "false");
							}

						}
					});
					dialog.show();
				}

				}else
				{
					Toast.makeText(this,"过期会员！",
							Toast.LENGTH_LONG).show();

				}}else
				{

					Toast.makeText(this,"没有会员信息，无法充值",
							Toast.LENGTH_LONG).show();

				}
			}else
			{
				Toast.makeText(this,"请先当班！",
						Toast.LENGTH_LONG).show();

			}
			break;
		case R.id.read_card:
			// Reads with the key from CARD.GetICPw first; if that authentication fails it retries
			// with a second key on a different sector and block, and a good read goes to the
			// lookup path through handler.
			if(CARD.card()){
				CARD.bt_rfcard();
				if (CARD.bt_rfauth(CARD.GetICPw(), "0", "1")) {
					String str=CARD.bt_rfread("0", "1");
					if(str!=null){
						StrOption = str;
						IsOption = false;
						Message msg = new Message();
						handler.sendMessage(msg);
					}else{
						Toast.makeText(VipActivity.this, "无法识别卡片！", Toast.LENGTH_LONG).show();
					}
				}else{
					CARD.bt_rfcard();
					if (CARD.bt_rfauth("FFFFFFFFFFFF", "3", "0")) {
						String str=CARD.bt_rfread("3", "0");
						if(str!=null){
							StrOption = str;
							IsOption = false;
							Message msg = new Message();
							handler.sendMessage(msg);
						}else{
							Toast.makeText(VipActivity.this, "无法识别卡片！", Toast.LENGTH_LONG).show();
						}
					}else{
						Toast.makeText(VipActivity.this, "认证失败。", Toast.LENGTH_LONG).show();
					}
				}
			}else
			{
				Toast.makeText(VipActivity.this, "连接设备失败！", Toast.LENGTH_LONG).show();
			}
		
			
			break;
		case R.id.but_vipquxiao:
		{setTitle("会员查询");
		LinearLayout_vip2.setVisibility(View.GONE);
		LinearLayout_vip1.setVisibility(View.VISIBLE);
		spinner2.setEnabled(true);
		checkintegral.setEnabled(true);
		checkBoxValue.setEnabled(true);}
		break;
		case R.id.but_vip_baocun:
			{key=3;
			Vip_infoParam infoParam = new Vip_infoParam();
			String streditText_vip_id_1= editText_vip_id_1.getText().toString();
			String streditText_vip_name_1= editText_vip_name_1.getText().toString();
			String streditText_vip_birthday_1= editText_vip_birthday_1.getText().toString();
			String streditText_vip_mobile_1= editText_vip_mobile_1.getText().toString();
			String streditText_vip_Password_1= editText_vip_Password_1.getText().toString();
	

			String streditText_vip_que_Password= editText_vip_que_Password.getText().toString();
			if(streditText_vip_name_1.equals(""))
			{
				Toast.makeText(this, getResources().getString(R.string.Member_name_cannot_be_empty), Toast.LENGTH_LONG).show();
			}
			else
			{
				//判断 生日
				if("".equals(streditText_vip_birthday_1)){
					streditText_vip_birthday_1="1900-01-01";
				}
				if("".equals(streditText_vip_birthday_1)){
					Toast.makeText(this, "会员生日不能为空", Toast.LENGTH_LONG).show();
				}
				else
				{

					if(!fasl(streditText_vip_birthday_1))
					{
						Toast.makeText(VipActivity.this, "会员生日格式错误", Toast.LENGTH_LONG).show();
						editText_vip_birthday_1.setText("");
					}
					else{

						//判断手机号码
						if(streditText_vip_mobile_1.length() != 11 && streditText_vip_mobile_1.length() != 0)
						{
							Toast.makeText(VipActivity.this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
						}else
						{
							if(streditText_vip_Password_1.equals(streditText_vip_que_Password))
							{			

								// The member number is sent as both vip_no and vipin_id, and the
								// confirmation field is sent as the password, which equals the
								// first field at this point.
								infoParam.setVip_no(streditText_vip_id_1);
								infoParam.setVipin_id(streditText_vip_id_1);
								infoParam.setSoftid(WelcomeActivity.SOFTID);
								infoParam.setVip_name(streditText_vip_name_1);
								infoParam.setBirth_date(streditText_vip_birthday_1);
								infoParam.setVip_mobile(streditText_vip_mobile_1);
								infoParam.setVip_pass(streditText_vip_que_Password);
								infoParam.setVip_sex(sex);
								infoParam.setIs_integral(is_integral);
								infoParam.setIs_spare(Is_Datevalid);
								infoParam.setBirth_date2("");
								infoParam.setPub_branch(WelcomeActivity.BRANCH_NO);
								
								infoParam.setViptype_no(strvip_no);


								String json2 = gson.toJson(infoParam);
							    
							    Log.i("json2", json2);
							    if(binji_or_xinzeng==1)
							    {
							    	vipData_chaxun_new_1.Updata(json2);
							    }
							    if(binji_or_xinzeng==2)
							    {
                                    vipData_xiugai_update.Updata(json2);
                                    
							    }
							   
							}
							else{
								Toast.makeText(this, getResources().getString(R.string.the_password_is_not_consistent), Toast.LENGTH_LONG).show();
							}
						} }
				}}
			}
			// Runs on every Save press, whatever the outcome, so the card polling loop stops.
			IsOption = false;
			break;
			
			// 制卡
		case R.id.butFabrication:
			
			Log.i("========================", "ok");
			// Request code 1; onActivityResult copies the card number back into the form when the
			// result code is 101.
			Intent intent = new Intent(VipActivity.this,
					MakeCardActivity.class);
			intent.putExtra("vipno", editText_vip_id_1.getText()
					.toString());
			startActivityForResult(intent, 1);
			break;

		default:
			break;
		}
	}
	
	// 制卡返回的卡号
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only a result of 101 for request 1 carries a Card_No extra.
			if (requestCode == 1 && resultCode == 101) {
				String VipNo = data.getStringExtra("Card_No");
				editText_vip_id_1.setText(VipNo);
				editText_vip_name_1.requestFocus();
			}
		}
	
      public  void assignment(Vip_infoParam infoParam)
      {Log.i("==============", infoParam.toString());
    	  // Keeps the member's password from the lookup in vip_pass.
    	  vip_pass = infoParam.getVip_pass();
    
	editText_vip_id.setText(infoParam.getVip_no());
	editText_vip_name.setText(infoParam.getVip_name());
	if (infoParam.getVip_sex().equals("1")) {
		radioGroup_sex.check(radioButton_man.getId());
	} else {
		radioGroup_sex.check(radioButton_woman.getId());
	}
	editText_vip_type.setText(infoParam.getViptype_no());
	// Points the read-only type spinner at the position whose type number matches; this uses the
	// same index alignment as the spinner2 listener.
	for (int i = 0; i < list_strvip_no.size(); i++) {
		if (infoParam.getViptype_no().equals(list_strvip_no.get(i).getViptype_no())) {
			spinner1.setSelection(i);
		}
	}
	// Any failure in the block below is swallowed, leaving the fields set before it in place.
	try {
		editText_vip_birthday.setText(infoParam.getBirth_date());
		editText_vip_mobile.setText(infoParam.getVip_mobile());
		if (infoParam.getVip_integral() == null
				|| infoParam.getVip_integral().equals("")) {
			text_integral.setText("0.00");
		} else {
			// Goes through BigDecimal and double, so "12.50" shows as 12.5 rather than with two
			// decimals.
			text_integral.setText((new BigDecimal(infoParam
					.getVip_integral()).doubleValue())+"");
		}
		
		if (infoParam.getSpare_amt() == null) {
			textView11.setText("0.00");
		} else {
			// The balance is shown with two decimals, e.g. "3" becomes 3.00.
			textView11.setText(df.format(Double.valueOf(infoParam.getSpare_amt()))+"");
		}
	} catch (Exception e) {
	}
	}
      /**
       * 判断时间
       * @param start_time 启用时间
       * @param end_time 结束时间
       * @param valid_flag 是否过期(1 启用时间 0 不启用时间)
       * @return 是否在有效期内
       * @throws ParseException
       */
      public boolean judge_time(String start_time,String end_time,String valid_flag) throws ParseException

      {
    	  // Compares dates only: today is formatted and parsed back to midnight, so both ends are
    	  // inclusive; a member whose end date is today still counts as valid.
    	  boolean s1,s2;
   		 	SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");  
   			Date   date   =new   Date();
   			String time = sf.format(date);
   			Date date0 = sf.parse(time);
   			Date date1 = sf.parse(start_time);
   			Date date2 = sf.parse(end_time);
   			s1 = !date2.before(date0);
   			s2 = !date0.before(date1);  
   			// valid_flag "0" means the date range is ignored, but the dates are still parsed first
   			// and a bad one throws ParseException.
   			if(valid_flag.equals("0")||(s1&&s2))
   			return true;
   			else
   	    	return false;
   		 
      }
      
      /**
       * 判断日期格式
       */
    	
    	public boolean fasl(String str) {
    		boolean s = false;
    		// Checks only the shape: three non-empty parts separated by "-", a first part of
    		// exactly 4 characters and the other two of at most 2 characters; e.g. "1990-1-5"
    		// passes and "90-01-05" fails.
    		String[] newStr=str.split("-"); 
    		if(newStr.length==3){
    		if(!"".equals(newStr[0])&&!"".equals(newStr[1])&&!"".equals(newStr[2])&&newStr[0].length()==4&&newStr[1].length()<=2&&newStr[2].length()<=2)
    		{s = true;}else{
    		s = false;
    		}
    		}
    		else{
    		s = false;
    		}

    		return s;
    		}
    	
    	//刷卡器
    	public void Card()
    	{
    	
    	// Runs every 500 ms until IsOption is false; open() closes the reader when it is already
    	// open, so a read is attempted only on every second pass.
    	th_card = new Thread(new Runnable() {
    		public void run() {
    			while (IsOption) {
    				try {
    					Thread.sleep(500);
    					open();
    					detectCard();
    					// A failed load with the GetICPw key falls back to a second key and reads
    					// a value instead of a data block.
    					if (loadKey(CARD.GetICPw(), 0)) {
    						readBlock(0, 1);
    					} else {
    						detectCard();
    						if (loadKey("FF FF FF FF FF FF", 1)) {
    							getValue(1, 0);
    						}
    					}
    				} catch (InterruptedException e) {
    					e.printStackTrace();

    				}
    				// Every pass posts a message, but the handler only acts once a read has
    				// cleared IsOption, so the pass after a read triggers the lookup.
    				Message msg = new Message();
    				handler.sendMessage(msg);
    			}
    			// The last pass may have left the reader open.
    			if (mDev != null) {
    				mDev.close();
    				mDev = null;
    			}
    		}
    	});
    	
    	th_card.start();}
    	
    	public Handler handler = new Handler() {  
    		public void handleMessage(Message msg) {
    			super.handleMessage(msg);
    			// While polling is still active the message is ignored; once IsOption is false the
    			// card number is copied into the lookup field and queried with key 1.
    			if(!IsOption)
    			{
    			editText_vipno.setText(StrOption);
    			String vipno = editText_vipno.getText().toString();
    			if(!vipno.equals("")){
                     sechParam.setSoftid(WelcomeActivity.SOFTID);
     				sechParam.setQuerValue(vipno);
     				sechParam.setQuerType("vip_no");
     				String json1 = gson.toJson(sechParam);
     				vipData_chaxun.Updata(json1);
     				key = 1;
    			}
    		}
    		}
    	};
    	
    	@Override
    	public void onDestroy() {
    		super.onDestroy();
    		// Stops the polling loop at its next check; the thread then closes the reader itself.
    		IsOption = false;
    		Log.i("=======", "onDestroy");
    	}

    	void open() {
    		// Opens the reader when it is closed and closes it when open; any error leaves mDev
    		// null.
    		try {
    			if (mDev != null)
    			{
    				mDev.close();
    				mDev = null;
    			} 
    			else 
    			{
    				mDev = Mifare.newInstance(Mifare.Device.RF400U);
    				mDev.open();
    			}
    		} catch (Throwable e) 
    		{
    			if (mDev != null) {
    				mDev.close();
    				mDev = null;
    			}
    		}
    	}

    	void detectCard() {
    		if (mDev != null) {
    			try {
    				mDev.detectCard();
    			} catch (Throwable e) {
    				e.printStackTrace();
    			}
    		}
    	}

    	/**
    	 * Turns the key text into a 6-byte array and loads it as key A for the sector; true only
    	 * when the reader is open and nothing threw.
    	 */
    	boolean loadKey(String Pw, int section) {
    		if (mDev != null) {
    			try {
    				byte[] key = Utils.bytesFromHex(Pw, 6);
    				mDev.loadSecKey(Mifare.KeyType.KeyA, section, key);
    				return true;
    			} catch (Throwable e) {
    				e.printStackTrace();
    			}
    		}
    		return false;
    	}

    	void getValue(int section, int str_addr) {
    		if (mDev != null) {
    			try {

    				// The decimal text of the value loses its first character, e.g. 1234 becomes
    				// "234"; IsOption is cleared before that, so polling stops once a value has
    				// been read.
    				int value = mDev.getValue(section, str_addr);
    				Log.i("结果", "取值成功 : [" + section + "," + str_addr + "] = " + value);
    				IsOption = false;
    				StrOption = value + "";
    				if (StrOption.length() <= 1) {
    					Toast.makeText(VipActivity.this, "空卡", Toast.LENGTH_LONG).show();
    				}
    				StrOption = StrOption.substring(1, StrOption.length());
    				Log.i("==StrOption", StrOption);
    			} catch (Throwable e) {
    				e.printStackTrace();

    			}
    		}
    	}

    	public void readBlock(int section, int str_addr) {
    		if (mDev != null) {
    			try {
    				byte[] data = mDev.readBlock(section, str_addr);
    				// The block text is split on commas; the second field is used as the member
    				// number only when the first field equals the current SOFTID, but polling
    				// stops either way.
    				String[] strarray = Utils.decode(Utils.bytesToHexString(data)).split(",");
    				if(strarray[0].equals(WelcomeActivity.SOFTID)){
    					if(strarray[1]!=null){
    						StrOption = strarray[1];
    					}
    				}
    				
    				IsOption = false;
    				Log.i("TAG", Utils.decode(Utils.bytesToHexString(data)));
    				Log.i("TAG", "R[" + section + "," + str_addr + "]=" + Utils.bytesToHex(data));

    				Log.i("TAG", "读块成功");
    			} catch (Throwable e) {
    				e.printStackTrace();
    			}

    		}
    	}
	
	
	public void LoadData() {
		// Defaults apply until the settings screen stores values: 3 for Intxiaopiao and 1 copy for
		// Intfenshu.
		SharedPreferences CountShared = getSharedPreferences("SHEZHI",
				Context.MODE_PRIVATE);
		Intxiaopiao = CountShared.getInt("Intxiaopiao", 3);
		Intfenshu = CountShared.getInt("Intfenshu", 1);

	}
	
	/**
	 * 打印样页
	 */
	void printSamplePage() 
	{
		// Rebuilds the receipt data, then writes the raw byte chunks to the built-in printer once
		// per copy and closes the printer in finally.
		List<byte[]> bytes = getSamplePage();

		Printer prt = null;
		try {
			prt = Printer.newInstance();

			if (prt.ready()) {
				for (int j = 0; j < Intfenshu; j++) 
				{
					for (int i = 0; i < bytes.size(); i++) {
						prt.getOutputStream().write(bytes.get(i));
					}
				}
				// Readiness is checked again after writing so the toast reflects the printer state
				// after the job.
				if (prt.ready()) {
					Toast.makeText(VipActivity.this, "打印机完成", Toast.LENGTH_SHORT).show();
				} else {
					showMsg("错误", "打印机未准备就绪!", false);
				}
			} else {
				showMsg("错误", "打印机未准备就绪!", false);
			}
		} 
		
		catch 
		(Throwable e) 
		{
			e.printStackTrace();
		} 
		finally 
		{
			if (prt != null) 
			{
				prt.close();
			}
		}
	}
	
	
	
	

	private boolean mTerminated = false;

	/**
	 * 提示消息框
	 */
	private void showMsg(String title, String msg, boolean closeActivity) {
		// mTerminated decides whether the dialog listener built here finishes the activity.
		mTerminated = closeActivity;
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (mTerminated) {
					VipActivity.this.finish();
				}
			}
		};

	}
	
	private BroadcastReceiver printEnableReceiver = new BroadcastReceiver() {
		// Only a broadcast whose type extra is BLUETOOTH_OPENED continues to printing; this
		// completes the wait started when starttooth had to switch Bluetooth on.
		public void onReceive(Context context, Intent mintent) {
			ViewUtil.dismissProgress();

			if (mintent.getStringExtra("type").equals(BLUETOOTH_OPENED)) {
				Toast.makeText(VipActivity.this
						,"蓝牙已打开！",
						Toast.LENGTH_SHORT).show();
				print();
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		IntentFilter intentFilter = new IntentFilter(printEnableReceiver_action);
		// Registered in each onResume and unregistered in onStop, so broadcasts are only handled
		// while the screen is shown.
		registerReceiver(printEnableReceiver, intentFilter);
		ViewUtil.dismissProgress();
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(printEnableReceiver);
	}

	/**
	 * 打开蓝牙
	 */
	public void starttooth() {
		// A new connection helper is made for each print, reporting to mHandler.
		mConnectService = new BluetoothConnectHelper(this, mHandler);
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		try {
			// When Bluetooth is off it is switched on and printing waits for the broadcast; a
			// device with no adapter ends in the catch and shows a toast.
			if (!mBluetoothAdapter.isEnabled()) 
			{

				ViewUtil.showProgress(VipActivity.this, "正在打开蓝牙", "请稍后");
				mBluetoothAdapter.enable();
				Log.i("打印", "1");
			} else 
			{
				Log.i("打印", "2");
				print();

			}
		} catch (Exception e) {
			Toast.makeText(this, "无法检测到蓝牙模块", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 连接蓝牙
	 */
	private void connectDevice() 
	{
		// The printer address comes from preferences with "0" as the default.
		String address = PrefTool.getStringPerferences(this, "address", "0");

		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		Log.i("打印", "3");
		if (device != null) {
			Log.i("打印", "6");
			mConnectService.connect(device, false);
		}

	}

	private void print() 
	{
		try 
		{
			ViewUtil.showProgress(this, "正在打印", "稍后...");
			connectDevice();
		}
		catch(Exception e)
		{
			Intent intent = new Intent(VipActivity.this, BlueToothSettingActivity.class);
			startActivityForResult(intent, 10);
			Log.i("打印", "4");
		}
	}
	
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what 4 prints the prepared receipt; what 5 shows the toast text in the message data
			// and opens the Bluetooth settings screen.
			switch (msg.what) {
			case 4:
				printPoint();
				ViewUtil.dismissProgress();
				break;
			case 5:
				Toast.makeText(getApplicationContext(),
						msg.getData().getString("toast"),
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(VipActivity.this,
						BlueToothSettingActivity.class);
				startActivityForResult(intent, 10);
				ViewUtil.dismissProgress();
				break;
			default:
				break;
			}
		}
	};
	
	public void printPoint() 
	{
		// Prints only when the helper reports state 3; the receipt lines are joined with \n
		// between header and foot.
		if (mConnectService.getState() == 3) 
		{
			String str = "";
			for (int i = 0; i < StrList.size(); i++) 
			{
				str = str + StrList.get(i) + "\n";
			}
			print(print_Head, str, print_Foot);
			ViewUtil.dismissProgress();
		} else {
			
			Toast.makeText(this, "未连接到设备", Toast.LENGTH_SHORT).show();
		}

	}

	public void print(String head, String contents, String foot) {

		// Sends header, body and foot once per copy, then stops the Bluetooth connection.
		for (int i = 0; i < Intfenshu; i++) {

			printHead(head);
			printCotents(contents);
			printFoot(foot);

		}

		if (mConnectService != null) {
			mConnectService.stop();
		}
	}

	public void printHead(String head) {

		// The second argument differs for header, body and foot: 0, 1 and 2.
		mConnectService.print(head, 0);
	}

	public void printCotents(String contents) {

		mConnectService.print(contents, 1);
	}

	public void printFoot(String foot) {

		mConnectService.print(foot, 2);
	}

	/**
	 * 中企力通
	 */
	public void print_zhongqi() 
	{
		// Header, body and foot are each encoded as gb2312 and sent separately; the body joins the
		// receipt lines with \r\n, and the paper is fed and cut at the end.
		PRN_PrintText("", 1, 2, 17);
		try {
			Log.i("print_Head_zhongqi", print_Head_zhongqi+ "-------------");
			byte[] dataBt1 = print_Head_zhongqi.getBytes("gb2312");

			PRN_SendData(dataBt1, dataBt1.length);
		} catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
		
		PRN_PrintText("", 0, 0, 0);
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   hh:mm:ss"
				+ "\r\n");
		
		String data = "";
		for (int i = 0; i < StrList.size(); i++) 
		{
			data = data + StrList.get(i) + "\r\n";
		}

		try {
			byte[] dataBt = data.getBytes("gb2312");

			PRN_SendData(dataBt, dataBt.length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		try 
		{
			Log.i("print_Head_zhongqi", print_Head_zhongqi+ "-------------");
			byte[] dataBt2 = print_Foot_zhongqi.getBytes("gb2312");
			PRN_SendData(dataBt2, dataBt2.length);
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}

		PRN_LineFeed(3);
		PRN_CutPaper();
	}
	
	
	
	
	
	
    /**
     * usb打印
     */
	private void printStart() {
		try {

			String msg = "";
 
			// ESC ! takes a mode byte; setting bit 0x10 gives 0x10 for the title, and clearing it
			// with 0xEF brings the mode back to 0x00 for the body.
			byte[] cmd = new byte[3];
			cmd[0] = 0x1B;
			cmd[1] = 0x21;
			cmd[2] |= 0x10;
			//设置倍高打印模式
			YMLActivity.usbCtrl.sendByte(cmd, YMLActivity.dev);
			//打印标题
			YMLActivity.usbCtrl.sendMsg(print_Head,"GBK", YMLActivity.dev);
			//恢复正常大小
			cmd[2] &= 0xEF;
			YMLActivity.usbCtrl.sendByte(cmd, YMLActivity.dev);
			//拼接打印单据
			for (int i = 0; i <StrList.size(); i++) {
				msg=msg+StrList.get(i)+"\n";

			}
			msg=msg+print_Foot;
			YMLActivity.usbCtrl.sendMsg(msg,"GBK", YMLActivity.dev);

		} catch (Exception e) {
			Toast.makeText(this,"usb打印机连接失败",Toast.LENGTH_LONG).show();
		}

	}
	
	
	
	/**
	 * 拉卡拉打印机
	 */
	private void Lakala_print() 
	{

		try 
		{
			// Sends the PrintDataObject list and then feeds paper; any failure is only logged.
			printDev = CtFactory.getPrintDev();

			printDev.print(List);
			printDev.spitPaper(100);
		} 

		catch (Exception e)
		{
			e.printStackTrace();			
		}
	}
	
	
	/**
	 * 获取打印字符 集合
	 */
	public static List<byte[]> getSamplePage() 
	{
        // Static because it touches only static state; each call resets StrList, List and the
        // header and foot texts, then builds three parallel forms of the same receipt: raw gb2312
        // bytes for the built-in printer, PrintDataObjects for Lakala and text lines for the other
        // paths.
        StrList.removeAll(StrList);
		List<byte[]> list = new ArrayList<byte[]>();
		List = new ArrayList<PrintDataObject>();
		print_Head = "";
		print_Head_zhongqi = "";
		print_Foot = "";
		print_Foot_zhongqi = "";
		// 初始化打印机
		byte[] CMD_Reset = new byte[] { 0x1b, 0x40 };
		list.add(CMD_Reset);
		
		
		
		try 
		{

			// 打印标题
			
			list.add("                会员充值                \n"
					.getBytes("gb2312"));
			List.add(new PrintDataObject("会员充值", "24", "", "center"));
			print_Head = "会员充值\n";
			print_Head_zhongqi = "会员充值\r\n";
			
			// 储值卡号
			list.add(("储值卡号："
					+ list_infoParam.getList_infoParam().get(0).getVip_no() + "\n")
					.getBytes("gb2312"));
			List.add(new PrintDataObject("储值卡号："
					+ list_infoParam.getList_infoParam().get(0).getVip_no()));
			StrList.add("储值卡号："
					+ list_infoParam.getList_infoParam().get(0).getVip_no());

			// 充值金额：
			list.add(("充值金额：" + Recharge_amount +"\n").getBytes(
					"gb2312"));
			List.add(new PrintDataObject("充值金额："+Recharge_amount));
			StrList.add("充值金额："+Recharge_amount);

			// 赠送金额
			list.add(("赠送金额：" + Given_the_amount_of + "\n").getBytes("gb2312"));
			List.add(new PrintDataObject("赠送金额："+Given_the_amount_of));
			StrList.add("赠送金额："+Given_the_amount_of);
			// 余额
			
			list.add(("　　余额："
					+ df.format(Double.valueOf(list_infoParam.getList_infoParam().get(0)
							.getSpare_amt())) + "\n").getBytes("gb2312"));
			List.add(new PrintDataObject("　　余额："
					+ df.format(Double.valueOf(list_infoParam.getList_infoParam().get(0)
							.getSpare_amt()))));
			StrList.add("　　余额："
					+ df.format(Double.valueOf(list_infoParam.getList_infoParam().get(0)
							.getSpare_amt())));
			
			// 付款方式
			list.add(("付款方式：现金" + "\n").getBytes("gb2312"));
			List.add(new PrintDataObject("付款方式：现金"));
			StrList.add("付款方式：现金");

			list.add(("操作员：" + WelcomeActivity.Oper_id + "\n").getBytes("gb2312"));
			List.add(new PrintDataObject("操作员："+ WelcomeActivity.Oper_id));
			StrList.add("操作员："+ WelcomeActivity.Oper_id);

			list.add(("时间：" + time.GetTime_1() + "\n").getBytes(
					"gb2312"));
			List.add(new PrintDataObject("时间："+time.GetTime_1()));
			StrList.add("时间："+time.GetTime_1());

			list.add(("操作机构：" + strbranch_name + "\n").getBytes("gb2312"));
			List.add(new PrintDataObject("操作机构："+ strbranch_name));
			StrList.add("操作机构："+ strbranch_name);
			list.add("签名：\n".getBytes("gb2312"));
			List.add(new PrintDataObject("签名："));
			StrList.add("签名：");
			// The text paths end with three blank lines, while the byte path gets five newlines
			// before the cut command.
			String LF = "";
			for (int j = 0; j < 3; j++) {
				LF += "\n";
			}
			list.add("\n\n\n\n\n".getBytes("gb2312"));
			StrList.add(LF);
		} 

		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		// 切纸命令
		byte[] CMD_CUT = new byte[] { 0x1d, 0x56, 0x00 };
		list.add(CMD_CUT);
		return list;
	}

	/**
	 * 确定打印机
	 */
	public void Getprint() 
	{
		// MainActivity.PRINT selects the printer path: 1 only prompts for setup, 2, 5 and 6 build
		// the receipt once and print it Intfenshu times, 4 builds and repeats inside
		// printSamplePage, and 3 builds it and then waits for Bluetooth.
		if (MainActivity.PRINT == 1) {
			Toast.makeText(this, "请在参数设置里面设置打印机", Toast.LENGTH_LONG).show();
		}
		if (MainActivity.PRINT == 2) {
			Log.i("==========", "呵呵");
			getSamplePage();
			for (int i = 0; i < Intfenshu; i++) {
				print_zhongqi();
			}
		}
		if (MainActivity.PRINT == 4) {printSamplePage();}
		if (MainActivity.PRINT == 3) {
			
			getSamplePage();
			starttooth();
		}
		if (MainActivity.PRINT == 5) {
			getSamplePage();
		
			for (int i = 0; i <Intfenshu; i++) {
				printStart();
			}
		}
		if (MainActivity.PRINT == 6) {
			
			getSamplePage();
			for (int i = 0; i < Intfenshu; i++) 
			{
				Lakala_print();
			}
		}
	}

}
