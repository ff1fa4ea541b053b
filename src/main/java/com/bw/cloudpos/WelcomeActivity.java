/*
 * Login screen for the point-of-sale app, with two modes picked by SISFAST: common cashier login
 * (enterprise code, user id, password) and quick login (one account field plus password). Every
 * field is filled from an on-screen digit keypad; EDITTEXT_INT names the field that receives keys,
 * and the real passwords are kept in fields while the boxes show asterisks. With a network,
 * credentials are encrypted on a background thread and sent through HelloService; the reply
 * handlers hd and hd1 store session data in static fields and in up.db and down.db, then open
 * DownloadActivity. Without a network, a confirmation dialog checks the salted hash against local
 * tables and opens the main screen directly.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.common.BatchUpData;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.CommonDialog;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.DES1;
import com.bw.cloudpos.common.HelloService;
import com.bw.cloudpos.common.Jh_Data;
import com.bw.cloudpos.common.MD5;
import com.bw.cloudpos.common.ReOSData;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.UpdateManager;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.get_Robo;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.ExcuteReader;
import com.bw.cloudpos.data.Landing;
import com.bw.cloudpos.data.LogOnLocally_common_data;
import com.bw.cloudpos.data.LogOnLocally_quick;
import com.bw.cloudpos.data.LoginUserResult;
import com.bw.cloudpos.data.Pos_log;
import com.bw.cloudpos.data.ReosResult;
import com.bw.cloudpos.data.cm_trans;
import com.bw.cloudpos.data.sys_jhParam;
import com.bw.cloudpos.data.sys_menu_code;
import com.bw.cloudpos.entitydata.sys_param;
import com.bw.weiyunpos.repast.R;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/*
 * 登陆界面
 * 说明：
 * 修改标志位就能实现 普通收银模式  和 快速消费 模式。分别对应登陆的表
 */
public class WelcomeActivity extends Activity implements View.OnClickListener {

	private BatchUpData data;
	/**
	 * Created with this activity so the service can post login replies back to the handlers
	 * declared below.
	 */
	private HelloService service = new HelloService(this);// 创建登录接口监听方法

	private Landing landing;// 实体类

	/**
	 * EditText fields use InputType.TYPE_NULL further down, so only the keypad in evaluation_key
	 * and evaluation_bksp changes their text.
	 */
	private EditText edit_softid, edit_passwprd, edit_quick_passwprd;// 企业识别码
																		// //密码
	private EditText edit_branch1, edit_quick_UserId;// 分公司

	/**
	 * Keypad target: 1 enterprise code, 2 user id, 3 common password, 4 quick account, 5 quick
	 * password; focus listeners in initUI keep it in step with the focused box.
	 */
	private int EDITTEXT_INT = 1;
	/**
	 * Real digits of the common password, because edit_passwprd shows one asterisk per digit; the
	 * two must stay the same length for backspace to work.
	 */
	private String PASSWPRD = "";// 输入的密码
	/**
	 * Real digits of the quick password, paired with the asterisks in edit_quick_passwprd in the
	 * same way as PASSWPRD.
	 */
	private String QUICK_PASSWPRD = "";// 快速密码
	private String strEdiSoftid;// 企业识别码
	private String strEdsUserId;// 分公司的编号
	private String strEdsUserPwd;// 密码

	private down_parameter down_parameter = new down_parameter();// 下载设置参数
	private Time time = new Time();// 插入日志时间
	private String Softid = "";
	private String strEdsUserId_quick;
	private String Userid = "";
	/**
	 * Time of the last back press that showed the exit hint; onKeyDown compares against it.
	 */
	private long exitTime = 0;
	/**
	 * Key from a successful online login reply, set in hd.
	 */
	public static String key_up;
	private get_Robo robo = new get_Robo();// 获取机器信息
	private Gson gson = new Gson();// 数组转换类
	private Jh_Data jh_Data = new Jh_Data(this);// 注册机号操作数据库
	/**
	 * Session values are held in public static fields instead of being passed in the Intent; both
	 * login paths overwrite them before starting the next screen.
	 */
	public static String Oper_id;
	public static String BRANCH_NO;
	public static String SOFTID;
	public static String jurisdiction;
	public static String jh;

	/**
	 * Plain entered password, copied before the background thread or offline dialog replaces
	 * strEdsUserPwd with its hash.
	 */
	public static String Password11 = null;
	private Button but_common, but_quick, button;// 普通收银模式   //快速消费    //登录按钮

	private LinearLayout common_landing, quick_landing;// 普通登陆   快速登陆

	private Button buttonNum0, buttonNum1, buttonNum2, buttonNum3, buttonNum4,
			buttonNum5, buttonNum6, buttonNum7, buttonNum8, buttonNum9,
			buttonbksp;
	/**
	 * Login mode, also used in onClick to move focus only when the mode actually changes.
	 */
	private int SISFAST = 0;// 等于0代表普通收银    1代表快速消费
	private ImageView imageView1, imageView2;
	/**
	 * db is down.db and db2 is up.db, opened in initSQL and closed in onDestroy.
	 */
	private SQLiteDatabase db, db2;// 创建数据库下载和上载数据库
	private sql sql1, sql2;
	private List<cm_trans> cm_trans;// 参数对象
	/**
	 * Running flow id for Pos_log rows; each log written here takes the current value and then
	 * increments it.
	 */
	public static int IntLog = 0;// 插入系统日志识别值
	private ReOSData osData;// 检测版本更新
	private TextView text_Edition;// 显示版本
	private sys_param sys_param = new sys_param();
	private get_Robo get_Robo = new get_Robo();
	private sys_jhParam jhParam = new sys_jhParam();// 上传机号信息
	private LinearLayout LinearLayouts;// 定义布局容器

	private RelativeLayout welcome_setting;// 快顺登录左右布局

	/**
	 * True for a login started with a network, false after choosing offline login in the dialog.
	 */
	public static boolean ismesh = true;

	/**
	 * 创建界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: LoadLanding must run before initUI, which copies Softid, Userid and the
		// quick account into the boxes, and Repast must follow initUI because it restyles the
		// buttons that initUI looks up.
		super.onCreate(savedInstanceState);
		// Registered so CloseActivityClass.exitClient from onKeyDown can close it with the rest of
		// the app.
		CloseActivityClass.activityList.add(this);
		setContentView(R.layout.welcome_activity1);
		/** 注册崩溃收集功能 */
		PgyCrashManager.register(this);
		LoadLanding();// 读取SharedPreferences登陆界面保存的信息
		initUI();
		/** 餐饮登陆界面 */
		Repast();

		initSQL();

		REOS();

	}

	/**
	 * 检测版本更新
	 */
	private void REOS() {
		// 获取手机网络状态
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// The version check runs only when an active network is available; otherwise it is just
		// logged, and login can still go ahead offline.
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
			// The reply is expected in hd_ReOS, which compares version codes.
			osData = new ReOSData(this, "food");
			osData.Updata();
		} else {
			Log.i("WelcomeActivity", "没有网络，无法检测是否有新版本");
		}
	}

	/**
	 * 创建数据库
	 */
	private void initSQL() {
		// Both databases are opened or created under DBManager.DB_PATH; sql1 wraps down.db and
		// sql2 wraps up.db, and later queries depend on that split.
		db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/"
				+ "down.db", null);
		db2 = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/"
				+ "up.db", null);
		sql1 = new sql(db);
		sql2 = new sql(db2);

	}

	/**
	 * 设置界面
	 */
	private void initUI() {

		buttonNum0 = (Button) findViewById(R.id.buttonNum0);
		buttonNum0.setOnClickListener(this);

		buttonNum1 = (Button) findViewById(R.id.buttonNum1);
		buttonNum1.setOnClickListener(this);

		buttonNum2 = (Button) findViewById(R.id.buttonNum2);
		buttonNum2.setOnClickListener(this);

		buttonNum3 = (Button) findViewById(R.id.buttonNum3);
		buttonNum3.setOnClickListener(this);

		buttonNum4 = (Button) findViewById(R.id.buttonNum4);
		buttonNum4.setOnClickListener(this);

		buttonNum5 = (Button) findViewById(R.id.buttonNum5);
		buttonNum5.setOnClickListener(this);

		buttonNum6 = (Button) findViewById(R.id.buttonNum6);
		buttonNum6.setOnClickListener(this);

		buttonNum7 = (Button) findViewById(R.id.buttonNum7);
		buttonNum7.setOnClickListener(this);

		buttonNum8 = (Button) findViewById(R.id.buttonNum8);
		buttonNum8.setOnClickListener(this);

		buttonNum9 = (Button) findViewById(R.id.buttonNum9);
		buttonNum9.setOnClickListener(this);

		buttonbksp = (Button) findViewById(R.id.buttonbksp);
		buttonbksp.setOnClickListener(this);

		text_Edition = (TextView) findViewById(R.id.text_Edition);
		// Shows the versionName text built by getVersion, or its fallback text.
		text_Edition.setText(getVersion());

		edit_softid = (EditText) findViewById(R.id.edit_softid);
		edit_softid.setText(Softid);

		edit_branch1 = (EditText) findViewById(R.id.edit_branch1);
		edit_branch1.setText(Userid);

		edit_passwprd = (EditText) findViewById(R.id.edit_passwprd1s);

		// 只用界面上的数字键盘输入
		edit_softid.setInputType(InputType.TYPE_NULL);
		edit_branch1.setInputType(InputType.TYPE_NULL);
		edit_passwprd.setInputType(InputType.TYPE_NULL);

		// When both saved values are longer than one character, the cursor starts in the password
		// box and the keypad targets it (3); otherwise it stays on the enterprise code (1).
		if (Softid.length() > 1 && Userid.length() > 1) {
			edit_passwprd.setFocusable(true);
			edit_passwprd.setFocusableInTouchMode(true);
			edit_passwprd.requestFocus();
			EDITTEXT_INT = 3;
		}

		// Each focus listener only sets EDITTEXT_INT when focus is gained; losing focus leaves the
		// value for the next gaining field to replace.
		edit_softid.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					EDITTEXT_INT = 1;
				}
			}
		});

		edit_branch1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					EDITTEXT_INT = 2;
				}

			}
		});

		edit_passwprd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					EDITTEXT_INT = 3;
				}

			}
		});

		button = (Button) findViewById(R.id.butwelcome1);
		button.setOnClickListener(this);

		but_common = (Button) findViewById(R.id.but_common);
		but_common.setOnClickListener(this);

		but_quick = (Button) findViewById(R.id.but_quick);
		but_quick.setOnClickListener(this);

		common_landing = (LinearLayout) findViewById(R.id.common_landing);
		quick_landing = (LinearLayout) findViewById(R.id.quick_landing);

		edit_quick_passwprd = (EditText) findViewById(R.id.edit_quick_passwprd);
		edit_quick_UserId = (EditText) findViewById(R.id.edit_quick_softid);
		// A saved quick account from LoadLanding is shown here; LoadLanding defaults it to "" so
		// it is not null at this point.
		edit_quick_UserId.setText(strEdsUserId_quick);
		edit_quick_passwprd.setInputType(InputType.TYPE_NULL);
		edit_quick_UserId.setInputType(InputType.TYPE_NULL);

		edit_quick_UserId.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					EDITTEXT_INT = 4;
				}

			}
		});

		edit_quick_passwprd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					EDITTEXT_INT = 5;
				}

			}
		});
	}

	/**
	 * 监听效果
	 */
	@Override
	public void onClick(View v) {
		// Digit buttons append to the field chosen by EDITTEXT_INT, the two mode buttons swap
		// layouts, and butwelcome1 starts login.
		switch (v.getId()) {
		case R.id.buttonNum7:
			evaluation_key("7");
			break;
		case R.id.buttonNum8:
			evaluation_key("8");
			break;
		case R.id.buttonNum9:
			evaluation_key("9");
			break;
		case R.id.buttonNum4:
			evaluation_key("4");
			break;
		case R.id.buttonNum5:
			evaluation_key("5");
			break;
		case R.id.buttonNum6:
			evaluation_key("6");
			break;
		case R.id.buttonNum1:
			evaluation_key("1");
			break;
		case R.id.buttonNum2:
			evaluation_key("2");
			break;
		case R.id.buttonNum3:
			evaluation_key("3");
			break;
		case R.id.buttonNum0:
			evaluation_key("0");
			break;
		case R.id.buttonbksp:
			evaluation_bksp();
			break;

		/****************************** 切换 登陆 ********************************************/
		case R.id.but_common:
			common_landing.setVisibility(View.VISIBLE);
			quick_landing.setVisibility(View.GONE);
			// Focus is moved only when coming from quick mode, so tapping the common button again
			// keeps the current field; a remembered enterprise code and user id send focus
			// straight to the password.
			if (SISFAST == 1) {
				if (Softid.length() > 1 && Userid.length() > 1) {
					edit_passwprd.setFocusable(true);
					edit_passwprd.setFocusableInTouchMode(true);
					edit_passwprd.requestFocus();
					EDITTEXT_INT = 3;
				} else {
					edit_softid.setFocusable(true);
					edit_softid.setFocusableInTouchMode(true);
					edit_softid.requestFocus();
					EDITTEXT_INT = 1;
				}
			}
			SISFAST = 0;

			break;
		case R.id.but_quick:
			common_landing.setVisibility(View.GONE);
			quick_landing.setVisibility(View.VISIBLE);
			// Same rule for quick mode: a saved quick account longer than one character puts focus
			// on the quick password (5), otherwise on the account box (4).
			if (SISFAST == 0) {
				if (strEdsUserId_quick.length() > 1) {
					edit_quick_passwprd.setFocusable(true);
					edit_quick_passwprd.setFocusableInTouchMode(true);
					edit_quick_passwprd.requestFocus();
					EDITTEXT_INT = 5;
				} else {
					edit_quick_UserId.setFocusable(true);
					edit_quick_UserId.setFocusableInTouchMode(true);
					edit_quick_UserId.requestFocus();
					EDITTEXT_INT = 4;
				}

			}
			SISFAST = 1;
			break;

		case R.id.butwelcome1:

			// A new Landing is built for each attempt, so values from an earlier try do not carry
			// over.
			landing = new Landing();
			// Only common mode checks for empty input here; quick mode goes on with whatever the
			// quick boxes hold.
			if (SISFAST == 0) {
				strEdiSoftid = edit_softid.getText().toString();
				strEdsUserId = edit_branch1.getText().toString();
				strEdsUserPwd = PASSWPRD;
				if (strEdiSoftid.equals("") || strEdsUserId.equals("")
						|| strEdsUserPwd.equals("")) {
					// The literal 1 passed as duration matches Toast.LENGTH_LONG.
					Toast.makeText(
							this,
							getResources()
									.getString(
											R.string.Enterprise_ID_user_name_and_password_cannot_be_empty),
							1).show();
					return;
				}
			}
			if (SISFAST == 1) {
				strEdsUserId_quick = edit_quick_UserId.getText().toString();
				strEdsUserPwd = QUICK_PASSWPRD;
			}
			// The progress dialog is shown before the network check; the offline branch hides it
			// right away, and online it is hidden by hd or handler when a reply or error arrives.
			Password11 = strEdsUserPwd;
			// 启动等待进度条
			CommonDialog.showProgressDialog(this, getResources().getString(
					R.string.In_the_login));

			// 判断是否有网络
			ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			// No usable network: the user is asked whether to log in offline against the local
			// tables in down.db.
			if (mNetworkInfo == null || !mNetworkInfo.isAvailable()) {// 没有网络
				CommonDialog.hideProgressDialog();
				new AlertDialog.Builder(this)
						.setTitle(getResources().getString(R.string.hint))
						.setMessage(
								getResources()
										.getString(R.string.Offline_login))
						.setCancelable(false).setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {
										// Cancel only closes the dialog; nothing is stored.
										return;
									}
								})
						.setPositiveButton(
								getResources().getString(R.string.confirm),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {
										ismesh = false;// 无网络离线登录

										LogOnLocally_common_data onLocally_common_data = new LogOnLocally_common_data();
										LogOnLocally_quick onLocally_quick = new LogOnLocally_quick();
										if (SISFAST == 0) {
											// Same salted hash as the online path: the password is
											// wrapped with fixed text before and after and passed
											// through MD5, so it matches oper_pw as stored
											// locally.
											strEdsUserPwd = MD5.toMD5("BW"
													+ strEdsUserPwd + "8848");
											// Every user value goes through escapeSql because the
											// SQL is built with String.format; only active
											// operators (oper_status '01') of that enterprise
											// match.
											String common = String
													.format("select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b where a.role_id=b.role_id AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",
															escapeSql(strEdiSoftid),
															escapeSql(strEdiSoftid),
															escapeSql(strEdsUserId),
															escapeSql(strEdsUserPwd));
											onLocally_common_data = sql1
													.LogOnLocally_common(common);
											// A non-null menu_grant means a joined operator and
											// role row was found, which counts as a successful
											// offline login.
											if (onLocally_common_data
													.getMenu_grant() != null) {
												Softid = strEdiSoftid;
												Userid = strEdsUserId;
												SaveLanding();// 保存Softid
																// Userid
												BRANCH_NO = onLocally_common_data
														.getBranch_no();
												Oper_id = onLocally_common_data
														.getOper_id();
												SOFTID = onLocally_common_data
														.getSoftid();
												jurisdiction = onLocally_common_data
														.getMenu_grant();
												// This count result is not used; the quick-mode
												// branch below is the one that checks for an empty
												// sys_param.
												sql1.jh_count("select count(*) from sys_param");

												Intent intent = new Intent(
														WelcomeActivity.this,
														Repast_MainActivity.class);
												// The main screen is started first, and the
												// permission string is refined afterwards in the
												// static jurisdiction field.
												startActivity(intent);
												// Operator "1001" takes pos_grant from the role row
												// with softid '0' and role_id '0'; any other
												// operator's role_id is looked up first and its
												// pos_grant is read from its own enterprise.
												if ("1001"
														.equals(Oper_id)) {
													String Get_pos_grant = String
															.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'",
																	"0", "0");
													// 收银员权限
													jurisdiction = sql1
															.GetPos_Grant(Get_pos_grant);
												} else {
													String strgetrole_id = String
															.format("select role_id from sys_oper where softid='%s' and oper_id = '%s'",
																	escapeSql(SOFTID),
																	escapeSql(Oper_id));
													String getrole_id = sql1
															.GetRole_id(strgetrole_id);
													String Get_pos_grant = String
															.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'",
																	escapeSql(SOFTID),
																	escapeSql(getrole_id));
													// 收银员权限
													jurisdiction = sql1
															.GetPos_Grant(Get_pos_grant);
												}
												// 设置下载服务参数
												down_parameter.assignment();
												String sqlyuju = String
														.format("select sys_value from sys_param where softid = '%s' and sys_id='jh_id'",
																escapeSql(SOFTID));
												// The machine number is read from up.db, where
												// setsys_param saved it under sys_id 'jh_id' during
												// an earlier online login.
												jh = sql2.GET_JH(sqlyuju);
												Pos_log pos_log = new Pos_log();
												pos_log.setSoftid(SOFTID);
												pos_log.setFlow_id(IntLog++);
												pos_log.setOper_date(time
														.GetTimeoper4());
												pos_log.setJh_no(jh);
												pos_log.setOther_flag("Android");
												pos_log.setOper_id(Oper_id);
												pos_log.setPower_id("");
												// Operation type "29" with text "收银员登录" is the same
												// login log entry that hd1 writes after an online
												// login.
												pos_log.setOper_type("29");
												pos_log.setSheet_no("");
												pos_log.setItem_id("");
												pos_log.setOper_txt("收银员登录");
												sql2.SetPos_Log(pos_log);
											} else {
												Toast.makeText(
														WelcomeActivity.this,
														getResources()
																.getString(
																		R.string.longin_failed),
														Toast.LENGTH_SHORT)
														.show();
											}
										}
										// Quick offline login matches the single account value
										// against QQ, email or mobile columns, each with the same
										// escaped text.
										if (SISFAST == 1) {
											strEdsUserPwd = MD5.toMD5("BW"
													+ strEdsUserPwd + "8848");
											String quick = String
													.format(" select*from(select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from (select * from sys_oper where (oper_qq='%s' or oper_email='%s' or oper_mobile='%s' )  and oper_status='01' and oper_pw='%s')a ,sys_role b where a.role_id=b.role_id)c",
															escapeSql(strEdsUserId_quick),
															escapeSql(strEdsUserId_quick),
															escapeSql(strEdsUserId_quick),
															escapeSql(strEdsUserPwd));
											onLocally_quick = sql1
													.LogOnLocally_quick1(quick);
											if (onLocally_quick.getMenu_grant() != null) {
												SaveLanding();
												BRANCH_NO = onLocally_quick
														.getA_branch_no();
												SOFTID = onLocally_quick
														.getA_softid();
												Oper_id = onLocally_quick
														.getA_oper_id();
												jurisdiction = onLocally_quick
														.getMenu_grant();
												// 查询本地数据表 有没有数据
												int i_jh_count = sql2
														.jh_count("select count(*) from sys_param");
												// Quick offline login also fails when up.db has no
												// sys_param rows, since without an earlier online
												// login there is no machine number or settings.
												if (i_jh_count == 0) {
													Toast.makeText(
															WelcomeActivity.this,
															getResources()
																	.getString(
																			R.string.longin_failed),
															Toast.LENGTH_SHORT)
															.show();
													return;
												}
												Intent intent = new Intent(
														WelcomeActivity.this,
														MainActivity.class);
												startActivity(intent);
											} else {
												Toast.makeText(
														WelcomeActivity.this,
														getResources()
																.getString(
																		R.string.longin_failed),
														Toast.LENGTH_SHORT)
														.show();
											}
										}
									}
								}).show();
			} else {// 启动服务登录 有网登陆
				// Online path: hashing, JSON and encryption run on a worker thread, and results
				// come back through the handlers.
				ismesh = true;
				new Thread(new Runnable() {
					public void run() {
						// strEdsUserPwd is overwritten with its hash here; Password11 already
						// holds the plain value.
						strEdsUserPwd = MD5.toMD5("BW" + strEdsUserPwd + "8848");
						if (SISFAST == 0) {
							landing.setiSoftid(strEdiSoftid);
							landing.setsUserId(strEdsUserId);
							landing.setsUserPwd(strEdsUserPwd);
							// sIsfast "0" sends enterprise code, user id and hash; quick mode "1"
							// sends only the quick account and hash.
							landing.setsIsfast("0");
						}
						if (SISFAST == 1) {
							landing.setsUserId(strEdsUserId_quick);
							landing.setsUserPwd(strEdsUserPwd);
							landing.setsIsfast("1");
						}
						String s = gson.toJson(landing);
						try {
							// The Landing JSON is DES encrypted in the form EncryptAsDoNet gives,
							// and the MD5 of the ciphertext is sent with it so the receiver can
							// check it.
							String eds = DES1.EncryptAsDoNet(s, "CHANGEME");
							String md5 = MD5.toMD5(eds);

							// 传入服务方法内
							WelcomeActivity.this.service.speakHello(eds, md5,
									"CHANGEME");
						} catch (Exception e) {
							e.printStackTrace();
							// Any failure while encrypting or sending is shown through handler,
							// which also hides the progress dialog.
							handler.obtainMessage(0, getResources().getString(
									R.string.Landing_fail)).sendToTarget();
						}
					}
				}).start();
			}
			break;
		}

	}

	/**
	 * 每次显示时清空密码
	 */
	public void onResume() {
		// Only the common password is cleared on each return to this screen; the quick password
		// and its asterisks are left as they were.
		super.onResume();
		edit_passwprd.setText("");
		PASSWPRD = "";
	}

	@Override
	protected void onDestroy() {
		// Closes the two databases opened in initSQL; any later use of sql1 or sql2 would fail.
		db.close();
		db2.close();
		super.onDestroy();
	}

	/**
	 * 下载服务返回给值的对象
	 */
	public Handler hd1 = new Handler() {
		// Handles the reply whose oResult is stored as the machine number (sys_id 'jh_id'), then
		// seeds per-enterprise tables and opens DownloadActivity.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Gson gson = new Gson();
			ExcuteReader result = gson.fromJson(msg.obj.toString(),
					ExcuteReader.class);
			Log.i("result", result.toString());

			cm_trans = new ArrayList<cm_trans>();
			// Saved before the lookups below so the GET_JH query can read it back from up.db.
			setsys_param("jh_id", result.getoResult());
			/**
			 * 插入cm_trans表 检测cm_trans里面 有没有数据
			 */

			String Cm_trans = String.format(
					"select * from cm_trans where softid= '%s'", escapeSql(SOFTID));
			cm_trans = sql1.Get_Cm_trans(Cm_trans);
			// With no cm_trans rows for this enterprise, the rows with softid -1 are copied with
			// this softid, so each enterprise gets its own transfer settings once.
			if (cm_trans.size() == 0) {
				// 没有数据时 从softid为-1的模板行复制一份
				String Into_Cm_trans = String
						.format("insert into cm_trans(softid,branch_no,table_id, IsBranch,up_flag,down_flag,"
								+ "can_up, can_down) select '%s' as softid,branch_no,table_id, IsBranch,up_flag,down_flag,can_up,can_down from cm_trans where softid=-1",
								escapeSql(SOFTID));
				sql1.updata_table(Into_Cm_trans);

			}

			/**
			 * 本地没有该机号的菜单权限码时 从softid为0的模板行复制一份
			 */
			String sqlyuju = String
					.format("select sys_value from sys_param where softid = '%s' and sys_id='jh_id'",
							escapeSql(SOFTID));
			// 机号
			jh = sql2.GET_JH(sqlyuju);
			String Sys_menu_code = String
					.format("select *from sys_menu_code  where  jh_no =   '%s' and "
							+ " softid =   '%s' and  code_type =   '%s' and code_value like '%s' order By cast(code_value as int) asc",
							escapeSql(jh), escapeSql(SOFTID), "10", "%");
			// Code type '10' rows are read for this machine; the LIKE '%' pattern matches every
			// code_value, and the order casts code_value to int.
			List<sys_menu_code> menu_codes = sql1
					.Get_Sys_menu_code(Sys_menu_code);
			// Empty result: the template rows with softid 0 are copied with this enterprise and
			// this machine number, so the copy runs only the first time.
			if (menu_codes.size() == 0) {
				String Into_Sys_menu_code = String
						.format("insert into sys_menu_code(softid,branch_no,jh_no, code_no,code_type,"
								+ "code_key,code_name, code_value,last_date,last_change) "
								+ "select '%s' as softid,branch_no,'%s' as jh_no,code_no,code_type,"
								+ "code_key,code_name, code_value,last_date,last_change from sys_menu_code where softid=0",
								escapeSql(SOFTID), escapeSql(jh));
				sql1.updata_table(Into_Sys_menu_code);
			}
			Pos_log pos_log = new Pos_log();
			pos_log.setSoftid(SOFTID);
			pos_log.setFlow_id(IntLog++);
			pos_log.setOper_date(time.GetTimeoper4());
			pos_log.setJh_no(jh);
			pos_log.setOther_flag("Android");
			pos_log.setOper_id(Oper_id);
			pos_log.setPower_id("");
			pos_log.setOper_type("29");
			pos_log.setSheet_no("");
			pos_log.setItem_id("");
			pos_log.setOper_txt("收银员登录");
			// A null machine number means none was stored, which this code reports to the user as
			// the server's machine slots being full; no log is written and no navigation happens.
			if (jh == null) {
				Toast.makeText(WelcomeActivity.this, "后台机号已满，请解绑在重试",
						Toast.LENGTH_SHORT).show();
			} else {
				// A failed log insert is swallowed so it cannot block going on to the download
				// screen.
				try {
					sql2.SetPos_Log(pos_log);
				} catch (Exception e) {
				}
				Intent intent = new Intent(WelcomeActivity.this,
						DownloadActivity.class);
				startActivity(intent);
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}
	};

	/**
	 * 在线版本更新的后续 接口返回的值
	 */
	public Handler hd_ReOS = new Handler() {
		// Version check reply: when bResult is set and the server version differs from this
		// package's versionCode, an update dialog is prepared.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				Log.i("返回结果", msg.obj.toString());
				ReosResult result = new ReosResult();
				result = gson.fromJson(msg.obj.toString(), ReosResult.class);
				Log.i("result", result.toString());

				if (result.isbResult()) {
					PackageManager manager = getPackageManager();
					PackageInfo info = manager.getPackageInfo(getPackageName(),
							0);
					String version = info.versionCode + "";
					Log.i("version", version);
					// Any difference counts, not only a higher server version, because the values
					// are compared as strings.
					if (!version.equals(result.getVersion())) {
						HashMap<String, String> mHashMap = new HashMap<String, String>();
						mHashMap.put("version", result.getVersion());
						mHashMap.put("name", getApplicationInfo()
								.loadLabel(manager).toString());
						// The first character of the website path is dropped before it is joined
						// to Parameter.http, so "/apk/a.apk" becomes "apk/a.apk" after the base
						// address.
						mHashMap.put(
								"url",
								com.bw.cloudpos.common.Parameter.http
										+ result.getWebsite().substring(1,
												result.getWebsite().length()));
						Log.i("mHashMap", mHashMap.toString());
						UpdateManager Update = new UpdateManager(
								WelcomeActivity.this, mHashMap);
						Update.checkUpdate();
					}
				}
			} catch (Exception e) {

			}
		}
	};

	/**
	 * 登录接口返回的值
	 */
	public Handler hd = new Handler() {
		// Login reply: accepted only when bResult is true and tradeVer is "2"; a missing tradeVer
		// throws inside the try and counts as not "2".
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CommonDialog.hideProgressDialog();
			Gson gson = new Gson();
			LoginUserResult result = gson.fromJson(msg.obj.toString(),
					LoginUserResult.class);
			boolean istradeVer = false;
			try {
				if (result.getTradeVer().equals("2")) {
					istradeVer = true;
				}
			} catch (Exception e) {
			}
			if (result.isbResult() && istradeVer) {
				// iDay is the number of days left: 3 shows a renewal warning and continues, 7
				// continues quietly, 0 or less shows the expired message and stops.
				if (Integer.valueOf(result.getBranchInfo().getiDay()) >= 1) {
					if (Integer.valueOf(result.getBranchInfo().getiDay()) <= 5) {
						Toast.makeText(
								WelcomeActivity.this,
								"还有"
										+ Integer.valueOf(result
												.getBranchInfo().getiDay())
										+ "过期，请尽快续费", Toast.LENGTH_LONG)
								.show();
					}
					// 服务器和本机必须是同一天
					SimpleDateFormat df = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					Date date = new Date();
					// Only the date parts before the space are compared, so local 23:59 against
					// server 00:01 of the next day is refused even though the clocks are minutes
					// apart.
					String[] strarray = df.format(date).split(" ");
					String[] strarray1 = result.getdSerTime().split(" ");
					if (strarray[0].equals(strarray1[0])) {
						key_up = result.getsKey();
						if (result.isbResult()) {
							// The typed enterprise code and user id are remembered only for common
							// logins; quick mode saves its account through SaveLanding as well.
							if (SISFAST == 0) {
								Softid = strEdiSoftid;
								Userid = strEdsUserId;
							}
							SaveLanding();
							BRANCH_NO = result.getsBranch_no();
							SOFTID = result.getSoftid();
							Oper_id = result.getOperid();
							jurisdiction = result.getsGrant();
							// Enterprise details from the reply are upserted into up.db sys_param
							// under the enterprise id just set in SOFTID, so SOFTID must be
							// assigned first.
							setsys_param("branch_ver_id", result
									.getBranchInfo().getBranch_ver());
							setsys_param("branch_name", result
									.getBranchInfo().getBranch_name());
							setsys_param("softName", result.getSoftName());
							// 上传机号信息
							jhParam.setBranch_no(result.getsBranch_no());
							jhParam.setJh_address(Get_ip());
							jhParam.setJh_name(robo.Get_MODEL());
							jhParam.setJh_terminal(XUHAO());
							jhParam.setSoftid(SOFTID);
							String json = gson.toJson(jhParam);
							Log.i("json", json);
							jh_Data.Updata(json);
						} else {
							Toast.makeText(
									WelcomeActivity.this,
									getResources().getString(
											R.string.Landing_fail),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(WelcomeActivity.this,
								"服务器和本机时间相差一天 不允许登陆  请设置本机时间",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(WelcomeActivity.this, "期限已过，请续费！",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(WelcomeActivity.this,
						getResources().getString(R.string.Landing_fail),
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * 显示服务返回的提示信息
	 */
	public Handler handler = new Handler() {
		// Shows a message string posted from the worker thread and hides the progress dialog
		// started in onClick.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Toast.makeText(WelcomeActivity.this, msg.obj.toString(),
					Toast.LENGTH_LONG).show();
			CommonDialog.hideProgressDialog();
		}
	};

	/**
	 * 保存 Softid、Userid 和快速登录账号到 SharedPreferences(LANDING)
	 */
	public void SaveLanding() {
		// Writes to the private "LANDING" file that LoadLanding reads in onCreate; commit writes
		// synchronously.
		SharedPreferences share = getSharedPreferences("LANDING",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit();
		edit.putString("Softid", Softid);
		edit.putString("Userid", Userid);
		edit.putString("strEdsUserId_quick", strEdsUserId_quick);
		edit.commit();
	}

	/**
	 * 加载登陆界面的数据
	 */
	public void LoadLanding() {
		SharedPreferences share = getSharedPreferences("LANDING",
				Activity.MODE_PRIVATE);
		// Missing keys default to "", which keeps the length checks in initUI and onClick free of
		// nulls.
		Softid = share.getString("Softid", "");
		Userid = share.getString("Userid", "");
		strEdsUserId_quick = share.getString("strEdsUserId_quick", "");
	}

	/**
	 * 获取手机wifi连接的ip地址
	 * 
	 * @return String
	 */
	public String Get_ip() {
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		String ip = intToIp(ipAddress);
		return ip;
	}

	/**
	 * 长度不够补余左空格
	 * 
	 * @param str
	 *            字符串
	 * @param min_length
	 *            字符串最小长度
	 * @return String
	 * */
	public String formatLeftS(String str, int min_length) {
		// Builds a "%Ns" pattern so the text is right-aligned in at least N characters: ("7", 3)
		// gives "  7", and longer text is returned unchanged.
		String result = "%";
		// Widths below 1 are raised to 1 so the pattern always has a positive width.
		if (min_length < 1) {
			min_length = 1;
		}
		result += min_length;
		result += "s";
		return String.format(result, str);
	}

	/**
	 * Doubles each single quote so values can sit inside quoted SQL literals: O'Neil becomes
	 * O''Neil, and null stays null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Takes the lowest byte first, as WifiInfo packs it: 0x0101A8C0 gives 192.168.1.1.
	 */
	private String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	/**
	 * 保存系统配置表参数
	 * 
	 * @param Sys_id
	 * @param Sys_value
	 */
	public void setsys_param(String Sys_id, String Sys_value) {

		// Works as an upsert keyed by SOFTID and Sys_id: with no row it inserts, and otherwise it
		// deletes every matching row and inserts one, so one row is left either way.
		String inquire_branch_ver = String
				.format("select count(*) from sys_param where softid='%s' and sys_id='%s'",
						escapeSql(SOFTID), escapeSql(Sys_id));
		String del_branch_ver = String.format(
				"Delete from sys_param where softid='%s' and sys_id='%s'",
				escapeSql(SOFTID), escapeSql(Sys_id));
		int i = sql2.jh_count(inquire_branch_ver);
		if (i == 0) {
			// The shared sys_param field is refilled on each call, so set_jh receives the current
			// values.
			sys_param.setSoftid(SOFTID + "");
			sys_param.setSys_id(Sys_id);
			sys_param.setSys_value(Sys_value);
			sql2.set_jh(sys_param);
		} else {
			sql2.del_jh_id(del_branch_ver);
			sys_param.setSoftid(SOFTID + "");
			sys_param.setSys_id(Sys_id);
			sys_param.setSys_value(Sys_value);
			sql2.set_jh(sys_param);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press shows a hint and records the time; a second press within 2000 ms
		// closes all registered activities; every back press is consumed here.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(
						WelcomeActivity.this,
						getResources().getString(
								R.string.Then_quit_once_cloud_pos),
						Toast.LENGTH_LONG).show();
				exitTime = System.currentTimeMillis();
			} else {
				CloseActivityClass.exitClient(this);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public String getVersion() {
		String strVersion = "";
		try {
			// Displays versionName, unlike hd_ReOS, which compares versionCode.
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			strVersion = "当前本版号：" + version;
		} catch (Exception e) {
			e.printStackTrace();
			strVersion = "本版获取失败！";
		}
		return strVersion;
	}

	/**
	 * Builds a terminal id from a "35" prefix, one digit per Build field (its length mod 10, so a
	 * 12-character BOARD gives 2), the Android id, the Wi-Fi MAC and get_Robo's terminal value,
	 * then returns the MD5 of the whole string.
	 */
	public String XUHAO() {
		// 获取机号 (商家后台识别 商家特征)

		String m_szDevIDShort = "35" +
				Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
				Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
				Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 +
				Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 +
				Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 +
				Build.TAGS.length() % 10 + Build.TYPE.length() % 10 +
				Build.USER.length() % 10;

		String m_szAndroidID = Settings.Secure.getString(
				WelcomeActivity.this.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);

		WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();

		String xuhao = m_szDevIDShort + m_szAndroidID + m_szWLANMAC
				+ get_Robo.Get_jh_terminal();

		xuhao = MD5.toMD5(xuhao);
		Log.i("TAG_XH", xuhao);
		return xuhao;
	}

	/********** 餐饮界面初始化 ***********/
	public void Repast() {

		// Print and display settings are loaded before the restyling below.
		LoadSeveral();

		welcome_setting = (RelativeLayout) findViewById(R.id.welcome_setting);
		// Restyles controls found in initUI with the restaurant theme; calling it before initUI
		// would hit null buttons.
		welcome_setting.setBackgroundResource(R.drawable.repast_setting1);

		/** 普通收银登录 和 快速登录 */
		ColorStateList whiteColor2 = getResources().getColorStateList(
				R.color.title_text_sel_org);
		but_common.setTextColor(whiteColor2);
		but_quick.setTextColor(whiteColor2);
		but_common.setBackgroundResource(R.drawable.rb_bg_org_01);
		but_quick.setBackgroundResource(R.drawable.rb_bg_org_02);

		/** 登录按钮 */
		ColorStateList whiteColor5 = getResources().getColorStateList(
				R.color.text_coloc_org);
		button.setTextColor(whiteColor5);
		button.setBackgroundResource(R.drawable.org_button);

		/** 键盘 */
		ColorStateList whiteColor7 = getResources().getColorStateList(
				R.color.text_coloc_org_key);
		buttonbksp.setBackgroundResource(R.drawable.org_button_fs);
		buttonbksp.setTextColor(whiteColor7);

		buttonNum0.setBackgroundResource(R.drawable.org_button_fs);
		buttonNum0.setTextColor(whiteColor7);

		buttonNum1.setBackgroundResource(R.drawable.org_button_fs);
		buttonNum1.setTextColor(whiteColor7);
		buttonNum2.setBackgroundResource(R.drawable.org_button_fs);
		buttonNum2.setTextColor(whiteColor7);
		buttonNum3.setBackgroundResource(R.drawable.org_button_fs);
		buttonNum3.setTextColor(whiteColor7);

		buttonNum4.setBackgroundResource(R.drawable.org_button_fs);
		buttonNum4.setTextColor(whiteColor7);
		buttonNum5.setBackgroundResource(R.drawable.org_button_fs);
		buttonNum5.setTextColor(whiteColor7);
		buttonNum6.setBackgroundResource(R.drawable.org_button_fs);
		buttonNum6.setTextColor(whiteColor7);

		buttonNum7.setBackgroundResource(R.drawable.org_button_fs);
		buttonNum7.setTextColor(whiteColor7);
		buttonNum8.setBackgroundResource(R.drawable.org_button_fs);
		buttonNum8.setTextColor(whiteColor7);
		buttonNum9.setBackgroundResource(R.drawable.org_button_fs);
		buttonNum9.setTextColor(whiteColor7);

	}

	/**
	 * Reads the "LINE" preference file into static settings on MainActivity, using the defaults
	 * shown when a key is absent, for example 58 for paper size.
	 */
	public void LoadSeveral() {
		SharedPreferences share = getSharedPreferences("LINE",
				Activity.MODE_PRIVATE);
		MainActivity.PRINT = share.getInt("PRINT", 1);
		// the settings screen saves these with PRINT, so they are loaded here too (defaults as in MainActivity)
		MainActivity.several = share.getInt("several", 3);
		MainActivity.card_type = share.getInt("card_type", 0);
		MainActivity.SHOW = share.getInt("SHOW", 1);
		MainActivity.papersize = share.getInt("PAPERSIZE", 58);
		MainActivity.electronic = share.getInt("electronic", 1);
		MainActivity.switchmusic = share.getBoolean("switchmusic", false);

	}

	/**
	 * pgyer 版本更新
	 */
	private void UpdateManager() {
		// Registers with the crash and update library; when an update exists, a dialog offers to
		// download from the reported URL.
		PgyUpdateManager.register(this, new UpdateManagerListener() {

			@Override
			public void onUpdateAvailable(final String result) {
				final AppBean appBean = getAppBeanFromString(result);
				new AlertDialog.Builder(WelcomeActivity.this)
						.setTitle("更新")
						.setMessage("")
						.setNegativeButton(
								"确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										startDownloadTask(WelcomeActivity.this,
												appBean.getDownloadURL());
									}
								}).show();
			}

			@Override
			public void onNoUpdateAvailable() {
			}
		});
	}

	/**
	 * 登陆键盘赋值
	 */
	private void evaluation_key(String key) {
		// Appends the pressed digit to the field chosen by EDITTEXT_INT; for the two password
		// fields the digit goes into the hidden string and only "*" is added to the box.
		String num;
		if (EDITTEXT_INT == 1) {
			num = edit_softid.getText().toString();
			edit_softid.setText(num + key);
		} else if (EDITTEXT_INT == 2) {
			num = edit_branch1.getText().toString();
			edit_branch1.setText(num + key);
		} else if (EDITTEXT_INT == 3) {
			num = edit_passwprd.getText().toString();
			PASSWPRD = PASSWPRD + key;
			edit_passwprd.setText(num + "*");
		} else if (EDITTEXT_INT == 4) {
			num = edit_quick_UserId.getText().toString();
			edit_quick_UserId.setText(num + key);
		} else if (EDITTEXT_INT == 5) {
			num = edit_quick_passwprd.getText().toString();
			QUICK_PASSWPRD = QUICK_PASSWPRD + key;
			edit_quick_passwprd.setText(num + "*");
		}
	}

	/**
	 * 登陆界面退格键
	 */
	private void evaluation_bksp() {
		// Removes the last character of the target field; an empty field is left alone, which
		// keeps substring from getting a negative end.
		String num;
		if (EDITTEXT_INT == 1) {
			num = edit_softid.getText().toString();
			if (!num.equals("")) {
				edit_softid.setText(num.substring(0, num.length() - 1));
			}
		} else if (EDITTEXT_INT == 2) {
			num = edit_branch1.getText().toString();
			if (!num.equals("")) {
				edit_branch1.setText(num.substring(0, num.length() - 1));
			}
		} else if (EDITTEXT_INT == 3) {
			// Password boxes trim both the hidden string and the asterisks, so entering 1 2 3 and
			// pressing backspace leaves "12" stored and "**" shown.
			String editPasswprd = edit_passwprd.getText().toString();
			if (!editPasswprd.equals("")) {
				num = edit_passwprd.getText().toString();
				PASSWPRD = PASSWPRD.substring(0, PASSWPRD.length() - 1);
				edit_passwprd.setText((num.substring(0, num.length() - 1)));
			}
		} else if (EDITTEXT_INT == 4) {
			num = edit_quick_UserId.getText().toString();
			if (!num.equals("")) {
				edit_quick_UserId.setText(num.substring(0, num.length() - 1));
			}
		} else if (EDITTEXT_INT == 5) {
			// Quick password is handled like the common one, with QUICK_PASSWPRD kept one-for-one
			// with its asterisks.
			num = edit_quick_passwprd.getText().toString();
			if (!num.equals("")) {
				QUICK_PASSWPRD = QUICK_PASSWPRD.substring(0,
						QUICK_PASSWPRD.length() - 1);
				edit_quick_passwprd.setText((num.substring(0, num.length() - 1)));
			}
		}
	}

}
