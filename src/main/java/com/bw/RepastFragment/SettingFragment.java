/*
 * Shows menu commands from sys_menu_code in down.db (code_type '10', for terminal
 * WelcomeActivity.jh and WelcomeActivity.SOFTID) in a grid that can be narrowed with an on-screen
 * digit keypad. A tapped entry becomes a command number sent to Repast_MainActivity via
 * callbackFun_More_Setting. Two databases are held: up.db (db1) is opened when the instance is
 * constructed and closed in onDestroy, while down.db (db) is opened each time the view is built
 * and closed in onDestroyView. The menu queries go through sql1 on down.db.
 */
package com.bw.RepastFragment;

import android.app.Activity;
import android.app.Fragment;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.bw.Interface.Fragment_Interface;
import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.adapter.SettingFragment_adapter;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Save;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.sys_menu_code;
import com.bw.weiyunpos.repast.R;

import java.util.List;

/**
 *  更多设置 Fragment
 */

public class SettingFragment  extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener{

	private GridView grid_moresetting;
	/**
	 * Lives as long as the fragment instance, unlike db, which follows the view.
	 */
	public SQLiteDatabase db1 = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH+"/"+"up.db",null);
	private sql sql2 = new sql(db1);
	private SettingFragment_adapter adapter;

	private List<sys_menu_code> menu_codes;

	private Button buttonNum0;
	private Button buttonNum1;
	private Button buttonNum2;
	private Button buttonNum3;
	private Button buttonNum4;
	private Button buttonNum5;
	private Button buttonNum6;
	private Button buttonNum7;
	private Button buttonNum8;
	private Button buttonNum9;
	private Button buttonCancel;
	private Button buttonSet;
	private SQLiteDatabase db;
	private sql sql1;

	/**
	 * Digits typed so far; the grid filter is built from it after every key press.
	 */
	private String StrNum = "";
	private EditText editcoding;

	private Fragment_Interface interface1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.repast_fragment_moresettings, null);
		initUI(v);
		initSQL();
		// initSQL has to run before this call, since the query uses sql1.
		initDATA("%");
		return v;
	}
	/**
	 * codeValue is a LIKE pattern, where % matches every row. Rows are sorted by cast(code_value
	 * as int), so 10 comes after 9 instead of after 1.
	 */
	private void initDATA(String codeValue) {
		String Sys_menu_code=String.format("select *from sys_menu_code  where  jh_no =   '%s' and  softid =   '%s' and  code_type =   '%s' and code_value like '%s' order By cast(code_value as int) asc", WelcomeActivity.jh,WelcomeActivity.SOFTID,"10",codeValue);
		Log.i("====", Sys_menu_code);
		menu_codes=sql1.Get_Sys_menu_code(Sys_menu_code);
        adapter = new SettingFragment_adapter(menu_codes, getActivity());
        grid_moresetting.setAdapter(adapter);
	}
	private void initUI(View v) {
		grid_moresetting=(GridView) v.findViewById(R.id.grid_moresetting);
		grid_moresetting.setOnItemClickListener(this);
		buttonNum0=(Button)v.findViewById(R.id.buttonNum0);
		buttonNum0.setOnClickListener(this);
		buttonNum1=(Button)v.findViewById(R.id.buttonNum1);
		buttonNum1.setOnClickListener(this);
		buttonNum2=(Button)v.findViewById(R.id.buttonNum2);
		buttonNum2.setOnClickListener(this);
		buttonNum3=(Button)v.findViewById(R.id.buttonNum3);
		buttonNum3.setOnClickListener(this);
		buttonNum4=(Button)v.findViewById(R.id.buttonNum4);
		buttonNum4.setOnClickListener(this);
		buttonNum5=(Button)v.findViewById(R.id.buttonNum5);
		buttonNum5.setOnClickListener(this);
		buttonNum6=(Button)v.findViewById(R.id.buttonNum6);
		buttonNum6.setOnClickListener(this);
		buttonNum7=(Button)v.findViewById(R.id.buttonNum7);
		buttonNum7.setOnClickListener(this);
		buttonNum8=(Button)v.findViewById(R.id.buttonNum8);
		buttonNum8.setOnClickListener(this);
		buttonNum9=(Button)v.findViewById(R.id.buttonNum9);
		buttonNum9.setOnClickListener(this);
		buttonSet=(Button)v.findViewById(R.id.button2);
		buttonSet.setOnClickListener(this);
		buttonCancel=(Button)v.findViewById(R.id.button1);
		buttonCancel.setOnClickListener(this);

		editcoding=(EditText)v.findViewById(R.id.editText1);
	}

	private void initSQL() {
		// A new handle is opened for each view and closed in onDestroyView, so a rebuilt view
		// never uses a closed connection.
		db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH+"/"+"down.db",null);
		sql1 = new sql(db);
	}
	@Override
	public void onClick(View v) {

		// Digit keys append to StrNum and button1 clears it; any other id, including button2,
		// leaves StrNum unchanged.
		switch (v.getId()) {
		case R.id.buttonNum7:
			StrNum = StrNum + "7";
			break;
		case R.id.buttonNum8:
			StrNum = StrNum + "8";
			break;
		case R.id.buttonNum9:
			StrNum = StrNum + "9";
			break;
		case R.id.buttonNum4:
			StrNum = StrNum + "4";
			break;
		case R.id.buttonNum5:
			StrNum = StrNum + "5";
			break;
		case R.id.buttonNum6:
			StrNum =StrNum +  "6";
			break;
		case R.id.buttonNum1:
			StrNum = StrNum + "1";
			break;
		case R.id.buttonNum2:
			StrNum =StrNum +  "2";
			break;
		case R.id.buttonNum3:
			StrNum = StrNum + "3";
			break;
		case R.id.buttonNum0:
			StrNum =StrNum +  "0";
			break;
		case R.id.button1:
			StrNum="";
			break;
		default:

			break;
		}
		editcoding.setText(StrNum);
		// Every click refreshes the field and runs the query again; pressing 1 then 2 gives %12%,
		// which matches code_value 12 or 112 but not 21.
		initDATA("%"+StrNum+"%");
	}
	@Override
	public void onItemClick(AdapterView<?> parents, View view, int position,
			long id) {
		// The command is the tapped row's place in the full menu: code_value 1, 2, 3… are
		// commands 0, 1, 2…, also while a filter shows only some rows.
		interface1.callbackFun_More_Setting(Integer.parseInt(menu_codes.get(position).getCode_value()) - 1);
	}
	@Override
	public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is Repast_MainActivity.
        interface1 = (Repast_MainActivity) activity;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// db is only set after onCreateView has called initSQL.
		if (db != null) {
			db.close();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// up.db closes when the fragment itself is destroyed, not when its view goes.
		db1.close();
	}
	private Time time2=new Time();
	private Save save=new Save();

}
