/*
 * Lists the sales sheets and kitchen-print sheets stored in the local up.db database, and uploads
 * them, with two tabs and bool_data marking which one the upload button acts on. SheetList holds
 * the sheet numbers of the active tab and is shared by the list adapters, the delete handlers, the
 * upload loop and the handler. The sales upload only checks the network and hands off to
 * DownloadActivity. The kitchen upload works through SheetList from index 0: Kitchen_play_Data
 * builds and sends one sheet, and the handler drops that sheet and calls Kitchen_play_Data again.
 * When the list is empty it closes the progress dialog and the screen.
 */
package com.bw.RepastPosActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.bw.cloudpos.DownloadActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.adapter.guadan_listAdpater;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.CommonDialog1;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Repast_kitchen_Data;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.Repast_Sale;
import com.bw.cloudpos.data.pos_detail;
import com.bw.cloudpos.data.pos_master;
import com.bw.cloudpos.data.pos_pay;
import com.bw.cloudpos.data.updata;
import com.bw.cloudpos.entitydata.pos_detailcs;
import com.bw.cloudpos.entitydata.pos_detailtaste;
import com.bw.weiyunpos.repast.R;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.List;

public class Repast_Off_Line_DataActivity extends Activity implements
		OnClickListener, OnItemClickListener {
	private Button but_break, but_sell, but_Kitchen_play, but_UpData;

	private ListView listView, listView1;

	private List<String> SheetList;

	private guadan_listAdpater guadan_listAdpater;

	private Parcelable state;
	/**
	 * Opened when the activity instance is constructed, before onCreate runs, and closed in
	 * onDestroy; sql2 runs every query and delete of this screen against it.
	 */
	private SQLiteDatabase db2 = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "up.db", null);

	private sql sql2 = new sql(db2);

	/**
	 * True while the sales tab is shown and false on the kitchen-print tab; onClick reads it to
	 * choose which upload the upload button starts. It starts true to match the sales list loaded
	 * in onCreate.
	 */
	private boolean bool_data = true;

	/**
	 * Reused for every kitchen sheet; Kitchen_play_Data overwrites its detail, master, pay and
	 * taste fields before each upload.
	 */
	private Repast_Sale upsell = new Repast_Sale();

	private Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must run before setContentView, since window features cannot be requested once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		CloseActivityClass.activityList.add(this);
		setContentView(R.layout.activity_off_line_data);
		PgyCrashManager.register(this);
		initUI();
		// Opens on the sales tab, matching the initial value of bool_data.
		Sell();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (db2 != null && db2.isOpen()) {
			db2.close();
		}
	}

	private void initUI() {
		but_break = (Button) findViewById(R.id.but_break);
		but_break.setOnClickListener(this);
		but_sell = (Button) findViewById(R.id.but_sell);
		but_sell.setOnClickListener(this);
		but_Kitchen_play = (Button) findViewById(R.id.but_Kitchen_play);
		but_Kitchen_play.setOnClickListener(this);
		but_UpData = (Button) findViewById(R.id.but_UpData);
		but_UpData.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView1);
		listView.setOnItemClickListener(this);
		listView1 = (ListView) findViewById(R.id.listView2);
		listView1.setOnItemClickListener(this);

		// Header button that clears the kitchen-print list. Because it is added as a header, item
		// positions in listView1 are shifted by one, which is why onItemClick uses position - 1.
		Button button = new Button(this);
		button.setText("删除全部");
		button.setTextColor(getResources().getColor(R.color.bai));
		button.setBackgroundColor(getResources().getColor(R.color.red_color));
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Deletes each sheet's pos_print row before emptying the in-memory list, so the
				// database and the shown list end up empty together.
				for (int i = 0; i < SheetList.size(); i++) {
					String Delposprint = String
							.format("Delete from pos_print where sheet_no='%s' and softid ='%s'",
									SheetList.get(i), WelcomeActivity.SOFTID);
					sql2.DATA(Delposprint);
				}
				SheetList.removeAll(SheetList);
				guadan_listAdpater = new guadan_listAdpater(SheetList,
						Repast_Off_Line_DataActivity.this, 0);
				listView1.setAdapter(guadan_listAdpater);
			}
		});

		listView1.addHeaderView(button);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_break:
			finish();
			break;
		case R.id.but_sell:
			bool_data = true;
			listView.setVisibility(View.VISIBLE);
			listView1.setVisibility(View.GONE);
			but_sell.setTextColor(Color.BLUE);
			but_Kitchen_play.setTextColor(Color.LTGRAY);
			Sell();
			break;
		case R.id.but_Kitchen_play:
			bool_data = false;
			listView1.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			but_Kitchen_play.setTextColor(Color.BLUE);
			but_sell.setTextColor(Color.LTGRAY);
			Kitchen_play();
			break;
		case R.id.but_UpData:
			if (bool_data) {
				Sell_Data();
			} else {
				// The dialog stays open across the whole upload loop and is hidden only when
				// Kitchen_play_Data finds SheetList empty.
				CommonDialog1.showProgressDialog(this,
						"厨打数据正在上传！");
				Kitchen_play_Data();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Uploads only the sheet at index 0. For that sheet it reads the master, payments, detail
	 * lines and tastes from the pos_v_ views and attaches each detail line's pos_v_detailcs rows.
	 * It wraps the sale in a one-element list inside an updata envelope tagged "sale" with the
	 * soft id and the operator id. The envelope JSON and its length go to Repast_kitchen_Data with
	 * the sheet number. With an empty list it closes the dialog and finishes instead.
	 */
	public void Kitchen_play_Data() {
		if (SheetList.size() != 0) {
			String Strpos_v_master = String
					.format("select * from pos_v_master where sheet_no= '%s' and softid='%s'",
							SheetList.get(0), WelcomeActivity.SOFTID);
			String Strpos_v_pay = String
					.format("select * from pos_v_pay where sheet_no = '%s' and softid ='%s'",
							SheetList.get(0), WelcomeActivity.SOFTID);
			String Strpos_v_detail = String
					.format("select * from pos_v_detail where sheet_no= '%s' and softid='%s'",
							SheetList.get(0), WelcomeActivity.SOFTID);
			String Strpos_v_detailtaste = String
					.format("select * from pos_v_detailtaste where sheet_no= '%s' and softid='%s'",
							SheetList.get(0), WelcomeActivity.SOFTID);
			pos_master master = sql2.Get_Up_master(Strpos_v_master);
			List<pos_pay> pays = sql2.Get_Up_pos(Strpos_v_pay);
			List<pos_detailtaste> detailtastes = sql2
					.Get_pos_detailtaste(Strpos_v_detailtaste);
			List<pos_detail> details = sql2.Get_Up_detail(Strpos_v_detail);
			// Example: a detail line with sheet_sort 2 gets the pos_v_detailcs rows of the same
			// sheet whose sheet_sort is 2 appended to its own list.
			for (int j = 0; j < details.size(); j++) {
				String Strpos_v_detailcs = String
						.format("select * from pos_v_detailcs where  softid='%s' and sheet_no = '%s' and sheet_sort = '%s'",
								WelcomeActivity.SOFTID, SheetList.get(0),
								details.get(j).getSheet_sort());
				List<pos_detailcs> detailcss = sql2
						.Get_pos_detailcs(Strpos_v_detailcs);
				details.get(j).getDetailcss().addAll(detailcss);

			}
			upsell.setDetail(details);
			upsell.setMaster(master);
			upsell.setPay(pays);
			upsell.setTastes(detailtastes);
			this.gson.toJson(this.upsell);
			// 上传多个数据
			List<Repast_Sale> salelist = new ArrayList<>();
			salelist.add(upsell);
			updata updata1 = new updata();
			String json1 = this.gson.toJson(salelist);
			Log.i("json", json1);
			updata1.setUpdata(json1);
			updata1.setSoftid(WelcomeActivity.SOFTID);
			updata1.setUserID(WelcomeActivity.Oper_id);
			updata1.setUpInfo("sale");
			String json = this.gson.toJson(updata1);
				// 上传
			Repast_kitchen_Data kitchen_Data = new Repast_kitchen_Data(
					json.length(), true, this, this,
					SheetList.get(0));
			kitchen_Data.Updata(json);
		} else {
			CommonDialog1.hideProgressDialog();
			finish();
		}
	}

	/**
	 * Reloads SheetList from pos_print for the current soft id and shows it in listView1, even
	 * when the result is empty.
	 */
	public void Kitchen_play() {
		SheetList = null;
		String Get_posprint = String
				.format("select sheet_no from pos_print where softid = '%s'",
						WelcomeActivity.SOFTID);
		SheetList = sql2.Get_pos_print(Get_posprint);
		guadan_listAdpater = new guadan_listAdpater(SheetList, this, 0);
		listView1.setAdapter(guadan_listAdpater);
	}

	/**
	 * Loads into SheetList the sheet numbers of pos_master rows with sheet_type 11 or 31. The
	 * adapter is replaced only when rows are found, so an empty result leaves listView showing
	 * whatever it held before.
	 */
	public void Sell() {
		SheetList = null;
		String Get_Upsheet = String
				.format("select sheet_no from pos_master where (sheet_type = 11 or sheet_type = 31)  and softid='%s'",
						WelcomeActivity.SOFTID);
		SheetList = new ArrayList<String>();
		SheetList = sql2.Get_Upsheet(Get_Upsheet);
		if (SheetList.size() != 0) {
			guadan_listAdpater = new guadan_listAdpater(SheetList, this, -1);
			listView.setAdapter(guadan_listAdpater);
		}
	}

	/**
	 * Uploads nothing itself. With a usable active network and at least one sheet, it sets
	 * Parameter.isDown and starts DownloadActivity. With no sheets it just closes the screen, and
	 * without a network it only shows a toast.
	 */
	public void Sell_Data() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if ((networkInfo != null) && networkInfo.isAvailable()) {
			if (SheetList.size() != 0) {
				com.bw.cloudpos.common.Parameter.isDown = true;
				Intent intent = new Intent(this, DownloadActivity.class);
				startActivity(intent);
			} else {
				finish();
			}
		} else {
			Toast.makeText(this, "没有网络，无法上传", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// Only the kitchen-print list reacts to item clicks; clicks on listView are ignored.
		if (parent == listView1) {
			state = listView1.onSaveInstanceState();//记录listview滑动的位置 
			// position - 1 turns the list position, which counts the header button, into the
			// SheetList index.
			guadan_listAdpater = new guadan_listAdpater(SheetList, this, position - 1);
			listView1.setAdapter(guadan_listAdpater);
			listView1.onRestoreInstanceState(state);  //重新滑动到原来的位置
			// Keeps state current while the list scrolls, so the next adapter rebuild restores the
			// latest position.
			listView1.setOnScrollListener(new OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					state = listView1.onSaveInstanceState();  //当listview滑动时，记录listview滑动的位置
				}
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {

				}
			});
			// Asks for confirmation first; only the positive button deletes, and cancel leaves
			// both the row and the database untouched.
			new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.hint))
					.setMessage("是否删除单号：" + SheetList.get(position - 1))
					.setCancelable(false)
					.setPositiveButton(getResources().getString(R.string.confirm),
							new AlertDialog.OnClickListener() {
								public void onClick(DialogInterface arg0,int arg1) {
									String Delposprint = String
											.format("Delete from pos_print where sheet_no='%s' and softid ='%s'",
													SheetList.get(position - 1), WelcomeActivity.SOFTID);
									sql2.DATA(Delposprint);
									// The entry is removed after its pos_print delete so the
									// database and the list stay in step; the adapter is rebuilt
									// because the list shrank.
									SheetList.remove(position - 1);
									guadan_listAdpater = new guadan_listAdpater(SheetList, Repast_Off_Line_DataActivity.this, position - 1);
									listView1.setAdapter(guadan_listAdpater);
								}
							})
					.setNegativeButton(getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,int which) {
								}
							}).show();
		}

	}

	/**
	 * Handles the outcome for the sheet at SheetList index 0 and then continues the kitchen upload
	 * loop. what 1 deletes that sheet's pos_print row and drops it from the list. what 2 only
	 * drops it from the list, so its pos_print row stays. Any other value removes nothing and
	 * resends the same first sheet. Example: with sheets A and B, a 1 for A deletes A and sends B.
	 * A 2 for B keeps B in pos_print and empties the list, and the next call hides the dialog and
	 * finishes.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				String Delposprint = String
						.format("Delete from pos_print where sheet_no='%s' and softid ='%s'",
								SheetList.get(0), WelcomeActivity.SOFTID);
				sql2.DATA(Delposprint);
				SheetList.remove(0);
			} else if (msg.what == 2) {
				Log.i("未上传成功", "-------"+SheetList.get(0));
				SheetList.remove(0);
			}
			Kitchen_play_Data();
		}
	};
}
