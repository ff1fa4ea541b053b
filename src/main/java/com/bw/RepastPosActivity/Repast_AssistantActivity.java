/*
 * Lets the user pick an operator from a grid and hands the choice back to the calling screen. Rows
 * come from the sys_oper table in the local down.db, limited to the current SOFTID and BRANCH_NO
 * with is_yyy set to 1. Typing in the search box re-runs the query with a LIKE filter on oper_py
 * or oper_id. A grid tap returns the operator's id and name with result code 101 and closes the
 * screen. The database opened with the instance feeds the sql helper and is closed in onDestroy.
 */
package com.bw.RepastPosActivity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.adapter.Repast_Assistant_adapter;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.entitydata.sys_oper;
import com.bw.weiyunpos.repast.R;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.List;

public class Repast_AssistantActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Opened when the activity object is built, before onCreate, and shared by sql1 for every
	 * query on this screen.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/"
			+ "down.db", null);
	private sql sql1 = new sql(db);
	private List<sys_oper> opers;
	private Repast_Assistant_adapter adapter;
	private GridView gridView;
	private EditText editSearch;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//窗口全屏显示
				getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
				//去除标题栏
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				CloseActivityClass.activityList.add(this);
				setContentView(R.layout.repast_activity_assistant);
		PgyCrashManager.register(this);
		// initUI has to come first, since initDATA sets the adapter on the gridView that initUI
		// looks up.
		initUI();
		initDATA();
	}
	
	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}

	private void initDATA() {
		// The starting list has no text filter: every operator of this store and branch whose
		// is_yyy is 1.
		String Str_Get_sys_oper="select * from sys_oper where  softid='"
				+ WelcomeActivity.SOFTID + "' and branch_no='"
				+ WelcomeActivity.BRANCH_NO + "' and is_yyy = '1'";
		opers = sql1.GetSys_oper(Str_Get_sys_oper);
		adapter=new Repast_Assistant_adapter(opers, Repast_AssistantActivity.this);
		gridView.setAdapter(adapter);
	}

	private void initUI(){
		editSearch=(EditText) findViewById(R.id.editSearch);
		editSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Single quotes are doubled so the typed text stays inside the SQL literal, and %
				// is added on both sides, so "zh" gives '%zh%'. An empty box gives '%%', which
				// matches any non-null value.
				String stroper_id="%"+editSearch.getText().toString().replace("'", "''")+"%";
				String Str_Get_sys_oper="select * from sys_oper where  softid='"
						+ WelcomeActivity.SOFTID + "' and branch_no='"
						+ WelcomeActivity.BRANCH_NO + "' and is_yyy = '1' and (oper_py like '"+stroper_id+"'  or  oper_id like '"+stroper_id+"')";
				// opers is replaced here as well as shown, so onItemClick reads from the same list
				// the grid is showing.
				opers = sql1.GetSys_oper(Str_Get_sys_oper);
				adapter=new  Repast_Assistant_adapter(opers, Repast_AssistantActivity.this);
				gridView.setAdapter(adapter);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		gridView=(GridView) findViewById(R.id.gridView1);
		gridView.setOnItemClickListener(this);
	}
	
	/**
	 * Extra key of the chosen operator's id in the result. The retail screen (AssistantActivity)
	 * reads it under another key.
	 */
	protected String idKey() {
		return "oper_id";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent();
		// position indexes opers, the list last given to the adapter, so it still lines up after a
		// search.
		intent.putExtra(idKey(), opers.get(position).getOper_id());
		intent.putExtra("oper_name", opers.get(position).getOper_name());
		// The caller gets code 101 and reads the id under idKey() and the name under "oper_name".
		setResult(101, intent);
		finish();
	}

}
