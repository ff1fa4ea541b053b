/*
 * Implements a point-of-sale discount panel: a keypad builds a discount rate or discount price in
 * a text box, and five preset buttons apply stored percentage rates. Preset values are read from
 * the sys_menu_code table (code_type "20") into a string list that labels the buttons, feeds the
 * preset editor, and is written back by store(). Every chosen discount is passed to the host
 * activity through callbackFun_rate, with true marking a rate and false a price. The database
 * opened with the fragment is closed in onDestroy and reopened in onAttach if it was closed.
 */
package com.bw.RepastFragment;

import android.app.Activity;
import android.app.Fragment;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.Interface.Fragment_Interface;
import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.sys_menu_code;
import com.bw.weiyunpos.repast.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 折扣界面的Fragment
 */
public class ZheFragment extends Fragment implements View.OnClickListener {
	private TextView text_Rabate;
	private Button but_rate1, but_rate2, but_rate3, but_rate4, but_rate5;
	private Button buttonNum0, buttonNum1, buttonNum2, buttonNum3, buttonNum4,
			buttonNum5, buttonNum6, buttonNum7, buttonNum8, buttonNum9,
			buttonNumdian, buttonNumDet, but_quxiao, buttonzhe6,
			but_prein_queding, but_prein_quxiao;
	private Button button1, button2, button3;
	private EditText edit_box, edit_rate1, edit_rate2, edit_rate3, edit_rate4,
			edit_rate5;
	/**
	 * Holds the keypad text being typed; edit_box always shows a copy of this buffer.
	 */
	private StringBuffer str = new StringBuffer();
	private Fragment_Interface interface1;
	private static DecimalFormat df = new DecimalFormat("#0.00");
	private boolean isfirst = false;
	/**
	 * True while the typed text has no decimal point yet, so a second dot press is ignored; it is
	 * reset whenever the buffer is cleared or a trailing dot is deleted.
	 */
	private boolean isDot = true;
	private LinearLayout Layou_change, discount_rate;

	/**
	 * Opened when the fragment object is constructed, before onAttach runs.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH
			+ "/" + "down.db", null);
	private com.bw.cloudpos.common.sql sql = new com.bw.cloudpos.common.sql(db);
	private List<sys_menu_code> codes;
	/**
	 * Preset rate strings, kept in the same order as codes, so list index i belongs to codes index
	 * i when store() writes them back.
	 */
	private List<String> list = new ArrayList<String>();
	/**
	 * 输入方式
	 */
	private String Type = "1";

	/**
	 * initUI must run before Assignment_button, and initDATA must fill list before the buttons are
	 * labelled from it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.repast_fragment_zhe, null);
		initUI(v);
		initDATA();
		Assignment_button();
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Shows whole-order ("整单打折") or single-item ("单品打折") discount, depending on
		// Parameter.ALL_REBATE.
		if (Parameter.ALL_REBATE) {// 如果是整单打折
			text_Rabate.setText("整单打折");
		} else {
			text_Rabate.setText("单品打折");
		}
	}

	/**
	 * 在为折扣按钮时前，先为修改折扣EditText设置下数据
	 */
	private void Assignment_editText() {
		// Reads indexes 0 to 4, so list must hold at least five preset values.
		edit_rate1.setText(list.get(0));
		edit_rate2.setText(list.get(1));
		edit_rate3.setText(list.get(2));
		edit_rate4.setText(list.get(3));
		edit_rate5.setText(list.get(4));

	}

	/**
	 * 为5个折扣的按钮赋值
	 */
	private void Assignment_button() {
		but_rate1.setText(list.get(0));
		but_rate2.setText(list.get(1));
		but_rate3.setText(list.get(2));
		but_rate4.setText(list.get(3));
		but_rate5.setText(list.get(4));
	}

	/**
	 * Loads every code_type "20" row for the current SOFTID and jh, appending each code_value to
	 * list in query order.
	 */
	private void initDATA() {
		String GetMenuCode = String
				.format("select * from sys_menu_code where softid='%s' and jh_no='%s' and code_type='%s'",
						WelcomeActivity.SOFTID, WelcomeActivity.jh,
						"20");
		codes = sql.Get_Sys_menu_code(GetMenuCode);
		for (int i = 0; i < codes.size(); i++) {
			list.add(codes.get(i).getCode_value());
		}
	}

	private void initUI(View v) {
		text_Rabate = (TextView) v.findViewById(R.id.text_Rabate);
		but_rate1 = (Button) v.findViewById(R.id.buttonzhe1);
		but_rate1.setOnClickListener(this);
		but_rate2 = (Button) v.findViewById(R.id.buttonzhe2);
		but_rate2.setOnClickListener(this);
		but_rate3 = (Button) v.findViewById(R.id.buttonzhe3);
		but_rate3.setOnClickListener(this);
		but_rate4 = (Button) v.findViewById(R.id.buttonzhe4);
		but_rate4.setOnClickListener(this);
		but_rate5 = (Button) v.findViewById(R.id.buttonzhe5);
		but_rate5.setOnClickListener(this);
		edit_box = (EditText) v.findViewById(R.id.editText1);
		edit_rate1 = (EditText) v.findViewById(R.id.editText2);
		edit_rate2 = (EditText) v.findViewById(R.id.editText3);
		edit_rate3 = (EditText) v.findViewById(R.id.editText4);
		edit_rate4 = (EditText) v.findViewById(R.id.editText5);
		edit_rate5 = (EditText) v.findViewById(R.id.editText6);
		buttonNum0 = (Button) v.findViewById(R.id.buttonNum0);
		buttonNum0.setOnClickListener(this);
		buttonNum1 = (Button) v.findViewById(R.id.buttonNum1);
		buttonNum1.setOnClickListener(this);
		buttonNum2 = (Button) v.findViewById(R.id.buttonNum2);
		buttonNum2.setOnClickListener(this);
		buttonNum3 = (Button) v.findViewById(R.id.buttonNum3);
		buttonNum3.setOnClickListener(this);
		buttonNum4 = (Button) v.findViewById(R.id.buttonNum4);
		buttonNum4.setOnClickListener(this);
		buttonNum5 = (Button) v.findViewById(R.id.buttonNum5);
		buttonNum5.setOnClickListener(this);
		buttonNum6 = (Button) v.findViewById(R.id.buttonNum6);
		buttonNum6.setOnClickListener(this);
		buttonNum7 = (Button) v.findViewById(R.id.buttonNum7);
		buttonNum7.setOnClickListener(this);
		buttonNum8 = (Button) v.findViewById(R.id.buttonNum8);
		buttonNum8.setOnClickListener(this);
		buttonNum9 = (Button) v.findViewById(R.id.buttonNum9);
		buttonNum9.setOnClickListener(this);
		buttonNumdian = (Button) v.findViewById(R.id.buttonNumdian);
		buttonNumdian.setOnClickListener(this);
		buttonNumDet = (Button) v.findViewById(R.id.buttonNumDet);
		buttonNumDet.setOnClickListener(this);
		// A long press on delete clears the whole entry, not only its last character.
		buttonNumDet.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				str.delete(0, str.length());
				edit_box.setText(str);
				isDot = true;
				return false;
			}
		});
		button1 = (Button) v.findViewById(R.id.button1);
		button1.setOnClickListener(this);
		button2 = (Button) v.findViewById(R.id.button2);
		button2.setOnClickListener(this);
		button3 = (Button) v.findViewById(R.id.button3);
		button3.setOnClickListener(this);
		but_quxiao = (Button) v.findViewById(R.id.button4);
		but_quxiao.setOnClickListener(this);
		buttonzhe6 = (Button) v.findViewById(R.id.buttonzhe6);
		buttonzhe6.setOnClickListener(this);
		but_prein_queding = (Button) v.findViewById(R.id.but_prein_queding);
		but_prein_queding.setOnClickListener(this);
		but_prein_quxiao = (Button) v.findViewById(R.id.but_prein_quxiao);
		but_prein_quxiao.setOnClickListener(this);

		Layou_change = (LinearLayout) v.findViewById(R.id.Layou_change);
		discount_rate = (LinearLayout) v.findViewById(R.id.key_dis);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
		// Rate mode shows the preset keys and starts a fresh entry.
		case R.id.button1:// 折扣率
			discount_rate.setVisibility(View.VISIBLE);
			edit_box.setText("");
			str.delete(0, str.length());
			isDot = true;
			Type = "1";
			break;
		// Price mode hides both the preset keys and the preset editor, and starts a fresh entry.
		case R.id.button2:// 折扣价
			discount_rate.setVisibility(View.GONE);
			Layou_change.setVisibility(View.GONE);
			edit_box.setText("");
			str.delete(0, str.length());
			isDot = true;
			Type = "2";
			break;
		case R.id.buttonNumdian:
			isfirst = false;
			if (isDot) {// 如果是第一次按下小数点，才执行添加小数点指令
				str.append(".");
				isDot = false;
			}
			UpdateTheInputField();
			break;
		case R.id.buttonNumDet:
			NumDet();
			break;
		case R.id.buttonzhe1:
			// Presets are stored as percentages, so a label of "88" sends a rate of 0.88 with the
			// rate flag set.
			interface1.callbackFun_rate(true, Double.valueOf(list.get(0))/100);
			break;
		case R.id.buttonzhe2:
			interface1.callbackFun_rate(true, Double.valueOf(list.get(1))/100);
			break;
		case R.id.buttonzhe3:
			interface1.callbackFun_rate(true, Double.valueOf(list.get(2))/100);
			break;
		case R.id.buttonzhe4:
			interface1.callbackFun_rate(true, Double.valueOf(list.get(3))/100);
			break;
		case R.id.buttonzhe5:
			interface1.callbackFun_rate(true, Double.valueOf(list.get(4))/100);
			break;
		case R.id.buttonzhe6:// 添加折扣的按钮
			Layou_change.setVisibility(View.VISIBLE);
			Assignment_editText();
			break;
		case R.id.button3:// 确定
			if (!"".equals(edit_box.getText().toString())
					&& !".".equals(edit_box.getText().toString())) {
				// A rate of 1.0 is sent first; in rate mode a rejected value therefore leaves 1.0
				// as the last value sent.
				interface1.callbackFun_rate(true, 1.0);
				if ("1".equals(Type)) {
					// Accepts a rate strictly between 1 and 100: "85" sends 0.85, while "100" or
					// "1" only shows the warning.
					if ((Double.valueOf(edit_box.getText().toString()) - 100 < 0)&&(Double.valueOf(edit_box.getText().toString()) > 1)) {
						interface1.callbackFun_rate(true,Double.valueOf(edit_box.getText().toString()) / 100);
					}else {
						Toast.makeText(getActivity(), "折扣率不能超过100或者小于1", Toast.LENGTH_LONG).show();
					}
					
				} else {
					// In price mode the typed number is passed unchanged, with false marking it as
					// a price.
					interface1.callbackFun_rate(false,Double.valueOf(edit_box.getText().toString()));
				}
			} else {
				Toast.makeText(getActivity(), "请输入折扣价或者折扣率", Toast.LENGTH_LONG).show();
			}
			// The entry is cleared whether or not the value was accepted.
			str.delete(0, str.length());
			edit_box.setText("");
			isDot = true;
			break;
		case R.id.button4:// 取消
			// Cancel sends a rate of 1.0, the same value that confirm sends before any new one.
			interface1.callbackFun_rate(true,1.0);
			break;
		case R.id.but_prein_queding:// 预设确定
			// The edited text must parse as a number before it is taken; otherwise nothing is
			// saved.
			try {
				Double.valueOf(edit_rate1.getText().toString());
				Double.valueOf(edit_rate2.getText().toString());
				Double.valueOf(edit_rate3.getText().toString());
				Double.valueOf(edit_rate4.getText().toString());
				Double.valueOf(edit_rate5.getText().toString());
			} catch (NumberFormatException e) {
				Toast.makeText(getActivity(), "请输入有效的折扣率", Toast.LENGTH_LONG).show();
				// Leaving the switch here skips the save, but the label refresh after the switch
				// still runs.
				break;
			}
			// Only reached once all five texts parse; e.g. "90" is stored as the string "90" and
			// later sent as 0.9.
			list.set(0, edit_rate1.getText().toString());
			list.set(1, edit_rate2.getText().toString());
			list.set(2, edit_rate3.getText().toString());
			list.set(3, edit_rate4.getText().toString());
			list.set(4, edit_rate5.getText().toString());
			Assignment_button();
			store();
			Layou_change.setVisibility(View.GONE);
			break;
		case R.id.but_prein_quxiao:
			Layou_change.setVisibility(View.GONE);
			break;
		}
		// The label is refreshed after every click, so it follows the current value of
		// Parameter.ALL_REBATE.
		if (Parameter.ALL_REBATE) {// 如果是整单打折
			text_Rabate.setText("整单打折");
		} else {
			text_Rabate.setText("单品打折");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closing here is why onAttach checks isOpen before the fragment is reused.
		db.close();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Reopens the same file and builds a new sql helper on it, so later queries and store() do
		// not use a closed handle.
		if (!db.isOpen()) {
			db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);
			sql = new com.bw.cloudpos.common.sql(db);
		}
		// The host must be a Repast_MainActivity; any other activity makes this cast throw.
		interface1 = (Repast_MainActivity) activity;
	}

	/**
	 * 更新输入框
	 */
	private void UpdateTheInputField() {
		try {
			edit_box.setText(str.toString());
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * 清除数据框中的最后一个字符
	 */
	private void NumDet() {
		// Rebuilds the buffer from the box text, drops the last character, and re-enables the dot
		// key if that character was a dot; e.g. "12." becomes "12" with isDot true.
		str = new StringBuffer(edit_box.getText().toString());
		if (str.length() != 0) {
			if (".".equals(String.valueOf(str.charAt(str.length() - 1)))) {
				isDot = true;
			}
			String s = str.substring(0, str.length() - 1);
			StringBuffer ss = new StringBuffer(s);
			str = ss;
			edit_box.setText(str);
		}
	}

	/**
	 * 修改折扣设置值，然后在数据库中进行修改
	 */
	public void store() {
		// All preset updates run in one transaction, so they are saved together or not at all.
		db.beginTransaction();
		try {
			// Each row is matched by its code_no and gets the list value at the same index;
			// apostrophes are doubled so that a value such as 9'5 stays inside the quoted literal.
			for (int i = 0; i < codes.size(); i++) {
				// 用户输入的值中的单引号需要转义
				String str = String
						.format("update sys_menu_code set code_value='%s' where softid = '%s' and jh_no = '%s' and code_no='%s'",
								String.valueOf(list.get(i)).replace("'", "''"), WelcomeActivity.SOFTID, WelcomeActivity.jh, codes.get(i).getCode_no());
				sql.updata_table(str);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// If an exception skipped setTransactionSuccessful, ending the transaction rolls back
			// every update made in the loop.
			db.endTransaction();
		}
	}

}
