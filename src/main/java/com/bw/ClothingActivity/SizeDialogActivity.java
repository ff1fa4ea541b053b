/*
 * Lets the user pick one color and one size for the item named by the ITEMID extra, then returns
 * that choice with result code 201. The color and size choices are read from the local SQLite
 * database opened in the field initializer, which onDestroy closes. Each pick resets Num and sends
 * a stock request built from the current selection. handler turns stock replies into Num and the
 * stock label. Confirm checks the selection and, when down_parameter.IsCheckStock is not "0", also
 * checks Num. initUI must run before initDATA because initDATA puts adapters on the grids that
 * initUI finds.
 */
package com.bw.ClothingActivity;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.cloudpos.MainActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.adapter.dialogsize_adapter;
import com.bw.cloudpos.common.ClothingStockData;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.MyDataConvert;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.ClothingStock;
import com.bw.cloudpos.data.ClothingStockResult;
import com.bw.cloudpos.data.Obj;
import com.bw.cloudpos.data.Vip_Result;
import com.bw.cloudpos.entitydata.bi_cm;
import com.bw.cloudpos.entitydata.bi_color;
import com.bw.weiyunpos.repast.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SizeDialogActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private TextView text_stock_number;
	private GridView gridColor, gridCm;
	private Button butconfirm, butcancel;
	private ImageButton butback;
	/**
	 * Opened while the instance is being built, before onCreate runs; sql1 uses this same handle,
	 * and onDestroy closes it.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);
	private sql sql1 = new sql(db);
	private List<bi_color> bi_colors;
	private List<bi_cm> bi_cms;
	private bi_color color;
	private bi_cm cm;
	private dialogsize_adapter color_adapter, cm_adapter;
	private List<Obj> strcolors, strcms;
	private String item_id;
	/**
	 * Not used in any query; it is only copied unchanged into the result bundle.
	 */
	private int id;
	private Gson gson = new Gson();
	private ClothingStockData data = new ClothingStockData(this, 1);
	private ClothingStock stock;
	/**
	 * Total stock for the current color and size. It is set to 0 on each pick and stays 0 until
	 * a successful stock reply reaches handler.
	 */
	private int Num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fz_size);

		// ITEMID feeds every color and size query; ID is only echoed back when confirming.
		Bundle bunde = getIntent().getExtras();
		item_id = bunde.getString("ITEMID");
		id = bunde.getInt("ID");
		initUI();
		initDATA();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.close();
	}

	private void initDATA() {
		// Picks this softid's colors whose ids appear in bi_itemcolorcm for the item, leaving out
		// color_id '0' and rows whose display_flag is '0'. sqlEscapeString adds its own quotes,
		// which is why item_id's %s is not quoted in the template.
		String StrGet_Color = String
				.format("select * from bi_color where softid = '%s' and color_id in (select " +
						" distinct color_id from bi_itemcolorcm "
						+ "where softid = '%s' and item_id =%s and color_id != '0' and display_flag != '0')",
						WelcomeActivity.SOFTID, WelcomeActivity.SOFTID, DatabaseUtils.sqlEscapeString(item_id));
		Log.i("TAG", StrGet_Color);
		bi_colors = sql1.Get_Bi_Color(StrGet_Color);
		// strcolors runs parallel to bi_colors, filled in the same order, so grid position i in
		// onItemClick maps to bi_colors.get(i); every cell starts unselected.
		strcolors = new ArrayList<Obj>();
		for (int i = 0; i < bi_colors.size(); i++) {
			Obj obj = new Obj();
			obj.setName(bi_colors.get(i).getColor_name());
			obj.setIsbo(false);
			strcolors.add(obj);
		}

		// Same filter as the color query, applied to size ids, producing the size list and its
		// parallel strcms entries.
		String StrGet_Cm = String.format("select * from bi_cm where softid = '%s' and cm_id in (select  "
				+ "distinct cm_id from bi_itemcolorcm where softid = '%s' and item_id =%s and cm_id != '0' and display_flag != '0')",
				WelcomeActivity.SOFTID, WelcomeActivity.SOFTID, DatabaseUtils.sqlEscapeString(item_id));
		bi_cms = sql1.Get_Bi_Cm(StrGet_Cm);
		strcms = new ArrayList<Obj>();
		for (int i = 0; i < bi_cms.size(); i++) {
			Obj obj = new Obj();
			obj.setName(bi_cms.get(i).getCm_name());
			obj.setIsbo(false);
			strcms.add(obj);
		}
		color_adapter = new dialogsize_adapter(strcolors, this);
		gridColor.setAdapter(color_adapter);
		cm_adapter = new dialogsize_adapter(strcms, this);
		gridCm.setAdapter(cm_adapter);
	}

	public void initUI() {
		butback = (ImageButton) findViewById(R.id.butback);
		butback.setOnClickListener(this);
		butconfirm = (Button) findViewById(R.id.butconfirm);
		butconfirm.setOnClickListener(this);
		butcancel = (Button) findViewById(R.id.butcancel);
		butcancel.setOnClickListener(this);
		gridColor = (GridView) findViewById(R.id.gridColor);
		gridColor.setOnItemClickListener(this);
		gridCm = (GridView) findViewById(R.id.gridCm);
		gridCm.setOnItemClickListener(this);
		text_stock_number = (TextView) findViewById(R.id.text_stock_number);
	}

	@Override
	public void onClick(android.view.View V) {
		switch (V.getId()) {
		case R.id.butback:
			finish();
			break;
		case R.id.butconfirm:
			// Counts use the same filter as initDATA, so a missing pick is an error only if the
			// item has options of that kind. For example, an item with no sizes gives cm_count 0,
			// and cm may stay null and be put under "CM".
			String StrColor = String
					.format("select count(*) from (select  distinct color_id from bi_itemcolorcm where softid = '%s' and item_id =%s and color_id != '0' and display_flag != '0')",
							WelcomeActivity.SOFTID, DatabaseUtils.sqlEscapeString(item_id));
			int color_count = sql1.jh_count(StrColor);
			String StrCm = String
					.format("select count(*) from (select  distinct cm_id from bi_itemcolorcm where softid = '%s' and item_id =%s and cm_id != '0' and display_flag != '0')",
							WelcomeActivity.SOFTID, DatabaseUtils.sqlEscapeString(item_id));
			int cm_count = sql1.jh_count(StrCm);
			if (color == null && color_count != 0) {
				Toast.makeText(SizeDialogActivity.this, "请选择颜色！", 1).show();
			} else if (cm == null && cm_count != 0) {
				Toast.makeText(SizeDialogActivity.this, "请选择尺码！", 1).show();
			} else if (!"0".equals(down_parameter.IsCheckStock)) {
				if (MainActivity.isshangpingtuihou) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("COLOR", color);
					bundle.putSerializable("CM", cm);
					bundle.putInt("ID", id);
					intent.putExtras(bundle);
					setResult(201, intent);
					finish();
				} else {
					// Num is 0 right after every pick, so confirming before the stock reply
					// arrives shows the shortage toast.
					if (Num > 0) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("COLOR", color);
						bundle.putSerializable("CM", cm);
						bundle.putInt("ID", id);
						intent.putExtras(bundle);
						setResult(201, intent);
						finish();
					} else {
						Toast.makeText(this, "库存数不足", 1).show();
					}
				}
			} else {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("COLOR", color);
				bundle.putSerializable("CM", cm);
				bundle.putInt("ID", id);
				intent.putExtras(bundle);
				setResult(201, intent);
				finish();
			}
			break;
		case R.id.butcancel:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Single choice per grid: only the tapped position gets isbo true, and the adapter is
		// refreshed so the highlight moves; the matching entity becomes cm or color.
		if (arg0 == gridCm) {
			for (int i = 0; i < strcms.size(); i++) {
				if (i == arg2) {
					strcms.get(i).setIsbo(true);
				} else {
					strcms.get(i).setIsbo(false);
				}
			}
			cm_adapter.notifyDataSetChanged();
			cm = bi_cms.get(arg2);
		} else if (arg0 == gridColor) {
			for (int i = 0; i < strcolors.size(); i++) {
				if (i == arg2) {
					strcolors.get(i).setIsbo(true);
				} else {
					strcolors.get(i).setIsbo(false);
				}
			}
			color_adapter.notifyDataSetChanged();
			color = bi_colors.get(arg2);
		}
		// Clearing Num before the new request means a count left over from the previous color and
		// size cannot pass the confirm check.
		Num = 0;
		StockClothing();
	}

	public void StockClothing() {
		// Skips the request when stock is neither checked nor shown. Num then stays 0, but confirm
		// does not read it, because IsCheckStock is "0" in that case.
		if ("0".equals(down_parameter.IsCheckStock) && !"1".equals(down_parameter.IsShowStock)) {
			return;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		// A null result (no active network) and an unavailable network both show the same
		// no-network toast and send nothing.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// 判断网络连接
		if (networkInfo != null) {
			// 判断是否可以用
			if (networkInfo.isAvailable()) {
				// 如果可以这做数据提交和交互操作
				stock = new ClothingStock();
				stock.setSoftid(WelcomeActivity.SOFTID);
				stock.setItem_id(item_id);
				stock.setBranch_no(WelcomeActivity.BRANCH_NO);
				// Until both grids have been tapped, cm or color is null, and the caught exception
				// sends "-1" instead. For example, tapping a color first sends cm_id "-1" with the
				// real color_id.
				try {
					stock.setCm_id(cm.getCm_id());
				} catch (Exception e) {
					stock.setCm_id("-1");
				}
				try {
					stock.setColor_id(color.getColor_id());
				} catch (Exception e) {
					stock.setColor_id("-1");
				}
				String json = gson.toJson(stock);
				Log.i("TAG", json);
				data.Updata(json);
			} else {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.NO_NETWORKS_FOUND), Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(this,
					getResources().getString(R.string.NO_NETWORKS_FOUND),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * For what 1, a successful Vip_Result whose oResult is the text "null" gives Num 0. Otherwise
	 * oResult is parsed as a ClothingStockResult list and its stock_qty values are summed, so "3"
	 * and "2" give 5. A failed result shows ErrMsg and returns, and so does what 2 (with a
	 * connection error toast). Any other code or parse exception also returns, leaving the label
	 * unchanged.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String StrColorName = "";
			String StrCmName = "";
			try {
				switch (msg.what) {
				case 1:
					Log.i("TAG", msg.obj.toString());
					Vip_Result result = gson.fromJson(msg.obj.toString(),
							Vip_Result.class);
					if (result.isbResult()) {
						if (result.getoResult().equals("null")) {
							Num = 0;
						} else {
							List<ClothingStockResult> lists = gson.fromJson(
									result.getoResult(),
									new TypeToken<List<ClothingStockResult>>() {
									}.getType());
							Num = 0;
							for (int i = 0; i < lists.size(); i++) {
								Num += MyDataConvert.StringToInt((lists.get(i)
										.getStock_qty()));
							}
						}
					} else {
						Toast.makeText(SizeDialogActivity.this, result.getErrMsg(), 1000).show();
						return;
					}
					break;
				case 2:
					Toast.makeText(SizeDialogActivity.this, "无法连接到服务器！", 1000).show();
					return;
				default:
					return;
				}
			} catch (Exception e) {
				return;
			}
			// Each part of the label is built separately, so a null color or size just leaves its
			// text empty; the stock count is still shown.
			try {
				StrColorName = "颜色：" + color.getColor_name();

			} catch (Exception e) {
			}
			try {
				StrCmName = "尺码：" + cm.getCm_name();
			} catch (Exception e) {
			}
			try {
				text_stock_number.setText(StrColorName + "   " + StrCmName + "　　库存数：" + Num);
			} catch (Exception e) {
			}
		}
	};
}
