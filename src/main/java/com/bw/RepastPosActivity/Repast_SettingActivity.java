/*
 * A screen for looking up, editing and creating members and handing the chosen member back to the
 * activity that started it. Each button builds a Gson JSON request and passes it to one of four
 * VipData senders. The handler hd takes replies by the `what` codes 1 to 4, the same numbers given
 * to those senders. Query replies fill the list and the form, save replies lock the form again,
 * and Confirm returns the selected member. The handler and the click code share state through
 * list_infoParam, INT (the selected row), boolean1 (a query found members) and boolean2 (create
 * rather than update). Member levels for the spinner come from the local down.db database.
 */
package com.bw.RepastPosActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.adapter.vipphoneadapter;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.CommonDialog;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.VipData;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.SechParam;
import com.bw.cloudpos.data.Vip_Result;
import com.bw.cloudpos.data.Vip_infoParam;
import com.bw.cloudpos.data.Vip_list_infoParam;
import com.bw.cloudpos.entitydata.vip_typeinfo;
import com.bw.weiyunpos.repast.R;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for its own button clicks and for taps on listView1, the list of query results.
 */
public class Repast_SettingActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Button butTodayPhone;// 今日电话会员按钮

	private Button butQueryVip;// 查询会员信息按钮

	private Button butRedactVip;// 编辑会员信息按钮

	private Button butNewVip;

	private Button butCookie;// 保存按钮

	private Button butConfirm;// 确定按钮

	private Button butCancel;// 取消按钮

	private EditText editTextPhoneQuery;// 查询电话

	private EditText editTextName;// 会员名称

	private EditText editText_VipNo;// 会员卡号

	private Spinner Spinner1;// 会员等级

	private EditText editTextContactPhone;// 联系电话

	private EditText editTextVipBirthday;// 生日

	private EditText editTextContactSite;// 联系地址

	private EditText editTextVipIntegral;// 会员积分

	private EditText editTextVipBalance;// 会员余额

	private ListView listView1;

	private ListView listView2;

	private RadioButton radioButton1;

	private RadioButton radioButton2;

	private RadioGroup radioGroup;

	private vipphoneadapter vipphoneadapter;

	/**
	 * Formats the balance with two decimals and at least one integer digit, so 5 shows as 5.00 and
	 * 0.5 as 0.50.
	 */
	private static DecimalFormat df = new DecimalFormat("#0.00");

	/**
	 * Opened when the activity object is built and closed in onDestroy; sql1 runs all its level
	 * lookups against this handle.
	 */
	public SQLiteDatabase db = SQLiteDatabase
			.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);
	private sql sql1 = new sql(db);

	private ArrayAdapter<String> adapter;

	private SechParam sechParam = new SechParam(); // 查询会员信息

	private String Strvip_type;// 修改、编辑会员等级信息

	private String strvip_no;// 会员等级编号

	/**
	 * The last argument, 1, is the code that the query reply carries as msg.what in hd.
	 */
	private VipData vipData_chaxun = new VipData(this, "sel", 1);// 查询会员信息

	private Gson gson = new Gson();

	private Vip_Result result = new Vip_Result();

	private Vip_list_infoParam list_infoParam = new Vip_list_infoParam();

	/**
	 * Spinner rows; the spinner listener relies on index i here naming the same level as index i
	 * in list_strvip_no.
	 */
	private List<String> list_vip_name;

	private List<vip_typeinfo> list_strvip_no = new ArrayList<vip_typeinfo>();

	/**
	 * Set true only after a query returns at least one member; the Edit button refuses to unlock
	 * the form while it is false.
	 */
	private Boolean boolean1 = false;

	private String sex = "";// 会员性别

	/**
	 * Codes 2, 3 and 4 below pick the edit, create and member-number branches of hd.
	 */
	private VipData Vip_redact = new VipData(this, "update", 2);// 编辑会员信息

	private VipData Vip_New = new VipData(this, "new", 3);// 新建会员信息

	private VipData Vip_GetVipNo = new VipData(this, "getvipno", 4);

	/**
	 * False means Save sends an update, true means it sends a create request.
	 */
	private Boolean boolean2 = false;

	/**
	 * Index into list_infoParam of the member shown in the form; Confirm returns this entry.
	 */
	private int INT = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, because Android rejects window
		// features once content has been added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		CloseActivityClass.activityList.add(this);
		setContentView(R.layout.take_out_phone);

		PgyCrashManager.register(this);

		initUI();

		// The form starts read-only until Edit or New unlocks it.
		LostFocus();
	}

	private void initUI() {
		butTodayPhone = (Button) findViewById(R.id.butTodayPhone);
		butTodayPhone.setOnClickListener(this);

		butQueryVip = (Button) findViewById(R.id.butQueryVip);
		butQueryVip.setOnClickListener(this);

		butRedactVip = (Button) findViewById(R.id.butRedactVip);
		butRedactVip.setOnClickListener(this);

		butNewVip = (Button) findViewById(R.id.butNewVip);
		butNewVip.setOnClickListener(this);

		butCookie = (Button) findViewById(R.id.butCookie);
		butCookie.setOnClickListener(this);

		butConfirm = (Button) findViewById(R.id.butConfirm);
		butConfirm.setOnClickListener(this);

		butCancel = (Button) findViewById(R.id.butCancel);
		butCancel.setOnClickListener(this);

		editTextPhoneQuery = (EditText) findViewById(R.id.editTextPhoneQuery);

		editTextName = (EditText) findViewById(R.id.editTextName);

		editText_VipNo = (EditText) findViewById(R.id.editText_VipNo);

		Spinner1 = (Spinner) findViewById(R.id.Spinner1);

		// Both queries filter on the same SOFTID, so names and level rows come from the same set
		// of levels.
		String sqlstr_vip_name = String.format(
				"select viptype_name from vip_typeinfo where  softid='%s'",
				WelcomeActivity.SOFTID);
		list_vip_name = sql1.Get_vip_name(sqlstr_vip_name);
		String sqlstr_vip_no = String.format(
				"select * from vip_typeinfo where  softid='%s'",
				WelcomeActivity.SOFTID);
		list_strvip_no = sql1.Get_vip_no(sqlstr_vip_no);

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list_vip_name);
		Spinner1.setAdapter(adapter);

		editTextContactPhone = (EditText) findViewById(R.id.editTextContactPhone);

		editTextVipBirthday = (EditText) findViewById(R.id.editTextVipBirthday);

		editTextContactSite = (EditText) findViewById(R.id.editTextContactSite);

		editTextVipIntegral = (EditText) findViewById(R.id.editTextVipIntegral);

		editTextVipBalance = (EditText) findViewById(R.id.editTextVipBalance);

		listView1 = (ListView) findViewById(R.id.listView1);
		listView1.setOnItemClickListener(this);

		listView2 = (ListView) findViewById(R.id.listView2);

		radioButton1 = (RadioButton) findViewById(R.id.radioButton1);

		radioButton2 = (RadioButton) findViewById(R.id.radioButton2);

		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// radioButton1 maps to "1" and radioButton2 to "0"; sex stays "" until one
						// is checked by the user or by GetVipNo.
						if (checkedId == radioButton1.getId()) {
							sex = "1";
						}
						if (checkedId == radioButton2.getId()) {
							sex = "0";
						}
					}
				});

		Spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Turns the chosen name into its level number by position. If two levels share a
				// name, the last match wins, e.g. with names A, B, A, choosing either A gives the
				// number at index 2.
				Strvip_type = adapter.getItem(arg2);
				for (int i = 0; i < list_vip_name.size(); i++) {
					if (Strvip_type.equals(list_vip_name.get(i))) {
						strvip_no = list_strvip_no.get(i).getViptype_no();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Has no action.
		case R.id.butTodayPhone:// 今日电话会员
			break;
		case R.id.butQueryVip:// 查询
			String StrVipNo = editTextPhoneQuery.getText().toString();
			LostFocus();
			// An empty query shows a prompt and sends nothing, so no progress dialog is left open.
			if (StrVipNo.equals("")) {
				Toast.makeText(this, "请输入查询信息", Toast.LENGTH_LONG).show();
			} else {
				// The progress dialog stays up until hd receives a reply and hides it.
				CommonDialog.showProgressDialog(this, "正在查询。。。");

				sechParam.setSoftid(WelcomeActivity.SOFTID);
				sechParam.setQuerValue(StrVipNo);
				sechParam.setQuerType("vip");

				/** 将对象输出为json */
				String json1 = gson.toJson(sechParam);
				vipData_chaxun.Updata(json1);
			}
			break;
		case R.id.butRedactVip:// 编辑

			// Edit always means update, so the flag is cleared even when there is no member to
			// edit.
			boolean2 = false;
			if (boolean1) {
				ObtainFocus();
			} else {
				Toast.makeText(this, "没有会员信息，无法编辑", Toast.LENGTH_LONG).show();
			}

			break;
		case R.id.butNewVip:// 新建
			// New clears and unlocks the form, then asks for a fresh member number; the case 4
			// reply writes it into editText_VipNo.
			boolean2 = true;
			Empty();
			ObtainFocus();
			// 获取会员编号
			Vip_GetVipNo.Updata("Vip_info");
			break;
		case R.id.butCookie:// 保存
			Save();
			break;
		case R.id.butConfirm:// 确定
			try {
				// Any exception in this lookup, such as an index past the end of the list before
				// any query, lands in the catch, which shows the same no-member message.
				if (list_infoParam.getList_infoParam().get(INT) != null) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("vip_id", list_infoParam
							.getList_infoParam().get(INT).getVip_no()); // 会员号
					bundle.putString("vip_name", list_infoParam
							.getList_infoParam().get(INT).getVip_name()); // 会员名称
					bundle.putString("vip_integral", list_infoParam
							.getList_infoParam().get(INT).getVip_integral()); // 会员积分
					bundle.putString("vip_stored", list_infoParam
							.getList_infoParam().get(INT).getSpare_amt()); // 会员余额
					bundle.putString("vip_type", list_infoParam
							.getList_infoParam().get(INT).getViptype_no());// 会员等级编号
					bundle.putString("integral", list_infoParam
							.getList_infoParam().get(INT).getIs_integral());// 积分标志

					intent.putExtras(bundle);
					// The caller receives result code 101 with the six Bundle keys above.
					setResult(101, intent);
					finish();

				} else {
					Toast.makeText(this, "没有会员信息，无法消费", Toast.LENGTH_LONG)
							.show();
				}

			} catch (Exception e) {
				Toast.makeText(this, "没有会员信息，无法消费", Toast.LENGTH_LONG).show();
			}

			break;
		case R.id.butCancel:// 取消
			finish();
			break;
		}

	}

	@SuppressLint("HandlerLeak")
	public Handler hd = new Handler() {

		/**
		 * 重写handler 返回值处理
		 */
		@Override
		public void handleMessage(Message msg) {
			// Every reply hides the progress dialog and is parsed into result before the switch,
			// so all four cases read the same parsed object.
			super.handleMessage(msg);
			CommonDialog.hideProgressDialog();

			Log.i("返回信息", msg.obj.toString());
			result = gson.fromJson(msg.obj.toString(), Vip_Result.class);// 转换实体
			switch (msg.what) {
			case 1:
				if (result.isbResult()) {
					if (result.getoResult() == null) {
						Toast.makeText(
								Repast_SettingActivity.this,
								getResources().getString(
										R.string.No_membership_information),
								Toast.LENGTH_LONG).show();
					} else {
						/** 查询结果 */
						String s1 = "{ list_infoParam :"
								+ result.getoResult() + "}";
						list_infoParam = gson.fromJson(s1,
								Vip_list_infoParam.class);
						Log.i("list_infoParam", list_infoParam.toString());

						vipphoneadapter = new com.bw.cloudpos.adapter.vipphoneadapter(
								list_infoParam.getList_infoParam(),
								Repast_SettingActivity.this);
						listView1.setAdapter(vipphoneadapter);

						// The first member is shown and INT reset to 0, so Confirm returns that
						// member until another row is tapped.
						GetVipNo(list_infoParam.getList_infoParam().get(0));
						INT = 0;

						boolean1 = true;
					}

				} else {
					Toast.makeText(
							Repast_SettingActivity.this,
							getResources().getString(
									R.string.Failed_to_get_the_member_information),
							Toast.LENGTH_LONG).show();
					// A failed query blocks editing but leaves the previous list_infoParam in
					// place for Confirm.
					boolean1 = false;
				}
				break;

			case 2:// 编辑
			case 3:// 新建
				// A successful save locks the form again and resets boolean2, so the next save is
				// an update unless New is pressed again.
				if (result.isbResult()) {
					Toast.makeText(Repast_SettingActivity.this, "保存成功",
							Toast.LENGTH_SHORT).show();
					LostFocus();
					boolean2 = false;
				} else if ("1011".equals(result.getErrMsg())) {
					Toast.makeText(Repast_SettingActivity.this, "会员号已存在",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Repast_SettingActivity.this, "保存失败",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 4:// 会员号获取
				// Set whether or not the number request succeeded, so the next Save still creates.
				boolean2 = true;
				if (result.isbResult()) {
					editText_VipNo.setText(result.getoResult());
				}

				break;
			}

		}

	};

	/**
	 * 获取会员信息
	 */
	public void GetVipNo(Vip_infoParam param) {
		// Copies one member into the form. It re-reads the level table so the spinner index can be
		// found by level number.
		editTextName.setText(param.getVip_name());// 会员名字
		editText_VipNo.setText(param.getVip_no());// 会员卡号
		String sqlstr_vip_no = String.format(
				"select * from vip_typeinfo where  softid='%s'",
				WelcomeActivity.SOFTID);
		list_strvip_no = sql1.Get_vip_no(sqlstr_vip_no);
		// Spinner rows are assumed to follow the order of list_strvip_no. Selecting row j also
		// fires the spinner listener, which sets strvip_no to that level.
		for (int j = 0; j < list_strvip_no.size(); j++) {
			if (param.getViptype_no().equals(list_strvip_no.get(j).getViptype_no())) {
				Spinner1.setSelection(j);		
			}
		}
	
		// Only "0" maps to radioButton2; any other value, including an empty one, checks
		// radioButton1 and sets sex to "1".
		if (param.getVip_sex().equals("0")) {// 会员性别
			radioGroup.check(radioButton2.getId());
			sex = "0";
		} else {
			radioGroup.check(radioButton1.getId());
			sex = "1";
		}
		// Points pass through BigDecimal and double, so "120" shows as 120.0.
		editTextVipIntegral.setText(new BigDecimal(param.getVip_integral())
				.doubleValue()
				+ "");// 会员积分
		// A missing balance is written back into the member object as "0", so it shows as 0.00
		// here and in any later Confirm.
		if (param.getSpare_amt() == null) {
			param.setSpare_amt("0");
		}
		// For example, a balance of "12.5" shows as 12.50.
		editTextVipBalance.setText(df.format(Double.valueOf(param
				.getSpare_amt())));
		/**控制余额小数位数*/
		editTextContactPhone.setText(param.getVip_mobile());// 联系电话
		editTextVipBirthday.setText(param.getBirth_date());// 生日

	}

	/**
	 * 失去焦点
	 */
	public void LostFocus() {
		/** 会员等级 */
		Spinner1.setEnabled(false);
		/** 会员名称 */
		editTextName.clearFocus();
		editTextName.setFocusable(false);
		/** 会员卡号 */
		editText_VipNo.clearFocus();
		editText_VipNo.setFocusable(false);
		/** 会员积分 */
		editTextVipIntegral.clearFocus();
		editTextVipIntegral.setFocusable(false);
		/** 会员余额 */
		editTextVipBalance.clearFocus();
		editTextVipBalance.setFocusable(false);
		/** 联系电话 */
		editTextContactPhone.clearFocus();
		editTextContactPhone.setFocusable(false);
		/** 会员生日 */
		editTextVipBirthday.clearFocus();
		editTextVipBirthday.setFocusable(false);
		/** 联系地址 */
		editTextContactSite.clearFocus();
		editTextContactSite.setFocusable(false);
	}

	/**
	 * 获得焦点
	 */
	public void ObtainFocus() {

		/** 会员等级 */
		Spinner1.setEnabled(true);
		/** 会员卡号 */
		editText_VipNo.setFocusable(true);
		editText_VipNo.setFocusableInTouchMode(true);
		editText_VipNo.requestFocus();
		/** 联系电话 */
		editTextContactPhone.setFocusable(true);
		editTextContactPhone.setFocusableInTouchMode(true);
		editTextContactPhone.requestFocus();
		/** 会员生日 */
		editTextVipBirthday.setFocusable(true);
		editTextVipBirthday.setFocusableInTouchMode(true);
		editTextVipBirthday.requestFocus();
		/** 联系地址 */
		editTextContactSite.setFocusable(true);
		editTextContactSite.setFocusableInTouchMode(true);
		editTextContactSite.requestFocus();
		/** 会员名称 */
		editTextName.setFocusable(true);
		editTextName.setFocusableInTouchMode(true);
		editTextName.requestFocus();

	}

	/**
	 * 清空输入信息
	 */
	public void Empty() {
		/** 会员名称 */
		editTextName.setText("");
		/** 会员卡号 */
		editText_VipNo.setText("");
		/** 会员积分 */
		editTextVipIntegral.setText("");
		/** 会员余额 */
		editTextVipBalance.setText("");
		/** 联系电话 */
		editTextContactPhone.setText("");
		/** 会员生日 */
		editTextVipBirthday.setText("");
		/** 联系地址 */
		editTextContactSite.setText("");

	}

	/**
	 * Sends the form as a member record. A name is required; an empty birthday is replaced by a
	 * fixed default date before sending.
	 */
	public void Save() {
		String Str_editTextName = editTextName.getText().toString(); // 会员名称
		String Str_editText_VipNo = editText_VipNo.getText().toString(); // 会员卡号
		String Str_editTextVipIntegral = editTextVipIntegral.getText()
				.toString(); // 会员积分
		String Str_editTextVipBalance = editTextVipBalance.getText().toString(); // 会员余额
		String Str_editTextContactPhone = editTextContactPhone.getText()
				.toString(); // 会员电话
		String Str_editTextVipBirthday = editTextVipBirthday.getText()
				.toString(); // 会员生日
		String Str_editTextContactSite = editTextContactSite.getText()
				.toString(); // 会员地址

		if (Str_editTextName.equals("")) {
			Toast.makeText(Repast_SettingActivity.this, getResources()
					.getString(R.string.Member_name_cannot_be_empty),
					Toast.LENGTH_LONG).show();
		} else {

			if ("".equals(Str_editTextVipBirthday)) {
				Str_editTextVipBirthday = "1900-01-01";
			}
			// The level comes from the spinner through strvip_no and the sex from the radio group.
			// Is_integral and is_spare are always sent as "0".
			Vip_infoParam infoParam = new Vip_infoParam();
			infoParam.setVip_no(Str_editText_VipNo); // 会员号
			infoParam.setSoftid(WelcomeActivity.SOFTID); // 软件号
			infoParam.setVip_name(Str_editTextName); // 会员名字
			infoParam.setBirth_date(Str_editTextVipBirthday); // 会员生日
			infoParam.setVip_mobile(Str_editTextContactPhone); // 电话号
			infoParam.setVip_pass(""); // 会员密码
			infoParam.setVip_sex(sex); // 会员性别
			infoParam.setIs_integral("0"); // 积分标志
			infoParam.setIs_spare("0");
			infoParam.setBirth_date2("");
			infoParam.setPub_branch(WelcomeActivity.BRANCH_NO); // 分中心
			infoParam.setViptype_no(strvip_no); // 会员等级编号

			String json2 = gson.toJson(infoParam);
			// boolean2 picks create or update; the new-member button and the case 4 reply set it
			// true, while the edit button and every successful save reply set it false.
			if (!boolean2) {
				Vip_redact.Updata(json2);
			} else {
				Vip_New.Updata(json2);
			}
		}
	}

	/**
	 * 判断时间（格式：0000-00-00）是否符合条件
	 */
	public boolean fasl(String str) {
		boolean s = false;

		String[] newStr = str.split("-");
		if (newStr.length == 3) {
			if (!"".equals(newStr[0]) && !"".equals(newStr[1])
					&& !"".equals(newStr[2])) {
				if (newStr[0].length() == 4 && newStr[1].length() <= 2
						&& newStr[2].length() <= 2) {
					s = true;
				}
			}

		}

		return s;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// Shows the tapped member and records its row in INT so Confirm returns the same member.
		GetVipNo(list_infoParam.getList_infoParam().get(arg2)); // 更新会员显示信息
		vipphoneadapter.notifyDataSetChanged(); // 更新列表
		INT = arg2;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database opened when the activity was built; sql1 cannot be used after this.
		db.close();
	}


}
