/*
 * onCreate runs initUI before initSQL because initSQL binds the adapter to the list view that
 * initUI finds. The down.db handle opened in initSQL stays open for searches and is closed in
 * onDestroy. up.db is opened only while a choice is being confirmed. The field list always backs
 * the current adapter, so a tapped position indexes the rows on screen, whether full or filtered.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.bw.cloudpos.adapter.jh_adapter;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.entitydata.sys_jh;
import com.bw.cloudpos.entitydata.sys_param;
import com.bw.weiyunpos.repast.R;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists sys_jh rows from down.db. Picking one stores its jh_no as sys_param "jh_id" in up.db, where
 * the till number is read, and opens MainActivity.
 */
public class Jh_activity extends Activity implements View.OnClickListener , AdapterView.OnItemClickListener{
	private Button but_jh_xuanze,but_jh_chaxuan,but_jh_quxiao;
	private EditText edit_jh_softid;
	private List<sys_jh> list = new ArrayList<sys_jh>();
	/**
	 * Query helper bound to the down.db handle, used for the initial load and for each search.
	 */
	private sql sql1 ;
	private SQLiteDatabase db;
	private ListView listView;
	private jh_adapter adapter;
	private sys_jh sys_jh;
	/**
	 * One sys_param object is reused; each tap refills it before the dialog is shown.
	 */
	private sys_param sys_param = new sys_param();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jh_xuanze);
		PgyCrashManager.register(this);
		initUI();
		initSQL();
	}

	@Override
	protected void onDestroy() {
		// db is still null if the activity is destroyed before initSQL ran.
		if (db != null) {
			db.close();
		}
		super.onDestroy();
	}
	
	private void initSQL() {
		db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/"
				+ "down.db", null);
		// 数据库操作
		sql1 = new sql(db); 
		list = sql1.get_jh(); 
		adapter = new jh_adapter(list, this);
		listView.setAdapter(adapter);
	}

	private void initUI() {
		edit_jh_softid = (EditText) findViewById(R.id.edit_jh_softid);
		but_jh_chaxuan= (Button) findViewById(R.id.jh_chaxan_1);
		but_jh_chaxuan.setOnClickListener(this);
		but_jh_quxiao= (Button) findViewById(R.id.jh_quxiao_1);
		but_jh_quxiao.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.jh_listView1);
		listView.setOnItemClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jh_quxiao_1: // 取消
			finish();
			break;
		case R.id.jh_chaxan_1: // 查询
			String jh_no = edit_jh_softid.getText().toString();
			// Only an exactly empty field is rejected. Text with spaces passes and then matches
			// nothing unless a number prints with those spaces.
			if ("".equals(jh_no)) {
				// 查询条件不能为空
				Toast.makeText(Jh_activity.this, getResources().getString(R.string.Number_cant_be_empty),
						Toast.LENGTH_LONG).show();
			} else {
				String sql = String.format("select * from sys_jh where jh_no = '%s'", jh_no);
				// Filtering is done in memory over every sys_jh row. The typed text must equal the
				// row's jh_no as a string, so a row whose jh_no prints as 3 matches 3 but not 03.
				List<sys_jh> all = sql1.get_jh();
				list = new ArrayList<sys_jh>();
				for (sys_jh item : all) {
					if (jh_no.equals(String.valueOf(item.getJh_no()))) {
						list.add(item);
					}
				}
				adapter = new jh_adapter(list, this);
				listView.setAdapter(adapter);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// list is the list the adapter was built from, so position picks the tapped row even after
		// a search.
		sys_jh = list.get(position);
		sys_param.setSoftid(sys_jh.getSoftid()+"");
		sys_param.setSys_id("jh_id");
		sys_param.setSys_value(sys_jh.getJh_no());
		// The dialog is not cancelable and closes only through a button. Cancel just dismisses it
		// and leaves the list unchanged.
		new AlertDialog.Builder(this)
		.setTitle(getResources().getString(R.string.hint))
		.setMessage(getResources().getString(R.string.The_number_is_selected_for)+sys_jh.getJh_no())
		.setCancelable(false)
		.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SQLiteDatabase upDb = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "up.db", null);
				try {
					// A constraint violation only shows a message; the code below still opens
					// MainActivity and finishes.
					new sql(upDb).set_jh(sys_param);
				} catch (SQLiteConstraintException e) {
					Toast.makeText(Jh_activity.this, getResources().getString(R.string.Number_has_been_in_existence_cannot_choose_again),
							Toast.LENGTH_LONG).show();
				} finally {
					// Closed in finally so the up.db handle is released whether or not set_jh
					// threw.
					upDb.close();
				}
				
				Intent intent = new Intent(Jh_activity.this,MainActivity.class);
				startActivity(intent);
				finish();
			}
		})
		.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		}).show();
		
	}

}
