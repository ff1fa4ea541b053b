package com.bw.cloudpos;

import a1088sdk.PrnDspA1088Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bw.cloudpos.adapter.SonMenu_listAdapter;
import com.bw.cloudpos.adapter.canshushezhi_item_adapter;
import com.bw.cloudpos.adapter.gridview_adapter;
import com.bw.cloudpos.adapter.listview_adapter;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.ClothingStockData;
import com.bw.cloudpos.common.CommonDialog;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Jurisdiction;
import com.bw.cloudpos.common.Moneyround;
import com.bw.cloudpos.common.MyDataConvert;
import com.bw.cloudpos.common.Save;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.bi_itemtobi_item_1;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.newly_increased_goods;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.ClothingStock;
import com.bw.cloudpos.data.ClothingStockResult;
import com.bw.cloudpos.data.Vip_Result;
import com.bw.cloudpos.data.Vip_list_infoParam;
import com.bw.cloudpos.entitydata.Bi_ds;
import com.bw.cloudpos.entitydata.bi_cls;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.cloudpos.entitydata.pos_deal;
import com.bw.cloudpos.entitydata.pos_t_sheetno;
import com.bw.cloudpos.pes1380.IWeight;
import com.bw.cloudpos.pes1380.Weight;
import com.bw.kex.YiMeiLai_kexian;
import com.bw.weiyunpos.repast.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pgyersdk.crash.PgyCrashManager;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends PrnDspA1088Activity implements AdapterView.OnItemClickListener {
	public static final int CONNECT_DEVICE = 1;
	private ImageView ivwdlamp;
	private TextView textWeight;
	private LinearLayout LinearLayout_weight;
	
	private EditText editTextBarcode;
	private Button btnSearchBarcode;
	private TextView textViewBillNo_vip;
	private ListView listview_saleFlow;
	private LinearLayout mGallery;
	private LinearLayout layout_bottom;
	private TextView textViewSaleWay;
	private Button butswitchover, butvip, butPosPay;
	private RelativeLayout RelativeLayout_VIP;
	private TextView softName;
	private TextView branch_name;
	private RelativeLayout list_sum;
	private LinearLayout submenu;
	private RelativeLayout layout_top;
	private Button textUp;
	private TextView tvdetails;
	private Button butmove;
	private TextView xiaoshoudan_id;
	private TextView text_nane_id;
	private ClothingStock stockClothingStock;
	private bi_item bi_item1;
	private int ID;
	private int M;
	private int mark;
	private gridview_adapter adapter;
	private List<bi_cls> bi_clList;
	private boolean bool_weight;
	private Bundle bunde;
	public DBManager dbHelper;
	public DBManager dbHelper1;
	private Intent intent_pes1380;
	private List<Bi_ds> lists;
	private listview_adapter listview_adapter;
	private Parcelable state;
	private Parcelable state1;
	TimerTask task;
	Timer timer;
	
	public static int card_type;
	public static int electronic;
	static IWeight iWeight;
	/**
	 * Set in onCreate; holds the most recently created MainActivity for static access.
	 */
	public static Context instance;
	public static boolean switchmusic;
	public static boolean ISGUANDAN = false;
	public static String vip_id = "";
	public static String VIP_Integral = "";
	public static String VIP_Totamt = "";
	private TextView text_integral;
	// 会员储值
	private TextView textstored_value;
	// 营业员
	private TextView text_assistant;
	public static String vip_type = null;
	public static String vipintegral = "";
	public static String power_id = null;
	private Button[] buttonsub;
	private static int mod = 48;
	private static int butmark = 0;
	private static int sonbutmark = 0;
	private double count;
	public static Double sum = 0.0;
	public static String sale_man = null;
	public static int several;
	public static int stock_int;
	private GridView gridView;
	private HorizontalScrollView submenu_scroll;
	public static String jh;
	private GridView moveListView;
	public static String XiaoshouDAN;
	private TextView textprc;
	/** Tag to identify the activity requesting for the ENABLED_BT service... */
	public static final int ENABLE_BT = 2;
	private ImageView imageView1;
	private canshushezhi_item_adapter canshushezhi_item_adapter;
	private Button[] button;
	private List<bi_item> list_bi_item;
	public static boolean isDown = false;
	public static String strsoftName;
	public static String strbranch_name;
	public static boolean switchadd;
	private static String dangbantime;
	public static boolean isdangban = false;
	private down_parameter down_parameter_2 = new down_parameter();
	private Moneyround moneyround = new Moneyround();
	/**
	 * These helpers receive this activity during field setup, before onCreate has run.
	 */
	private YiMeiLai_kexian kexian = new YiMeiLai_kexian(MainActivity.this);
	private SonMenu_listAdapter menu_listAdapter;
	public static String deal_no = "";
	public static boolean isshangpingtuihou = false;
	private boolean isLastRow = false;
	private Gson gson = new Gson();

	private List<bi_item_1> arraylist = new ArrayList<bi_item_1>();
	private bi_item_1 item_1;
	private List<Bi_ds> list;
	private int num = 1;
	private boolean refresh = true;
	/**
	 * Both databases are opened when the activity object is constructed, before onCreate runs;
	 * sql1 wraps down.db and Sql2 wraps up.db.
	 */
	public SQLiteDatabase db = SQLiteDatabase
			.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);
	private sql sql1 = new sql(db);
	public SQLiteDatabase   db1 = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH
			+ "/" + "up.db", null);
	


	private List<String> list3 = new ArrayList<String>();

	private sql Sql2 = new sql(db1);

	private long exitTime = 0;
	private Time time2 = new Time();

	private String time, time1;// 交班数据

	private String GuadanHAO, time3;

	private String A[] = { "\u4f1a\u5458", "\u8425\u4e1a\u5458", "\u6302\u5355\u53d6\u5355", "\u4ea4\u6613\u67e5\u8be2",
			"\u6309\u5355\u9000\u8d27", "\u5546\u54c1\u9000\u8d27", "\u5e93\u5b58\u67e5\u8be2", "\u4ea4\u73ed",
			"\u5f53\u73ed", "\u91cd\u5f00\u65b0\u5355", "\u9501\u5c4f", "\u53c2\u6570\u8bbe\u7f6e",
			"\u6570\u636e\u4e0b\u8f7d", "\u79ef\u5206\u5151\u6362", "\u5546\u54c1\u67e5\u8be2",
			"\u8fdb\u5165\u540e\u53f0", "\u9000\u51fa" };
	/**
	 * B has the same 17 entries as A except at index 5, so menu positions line up between the two
	 * arrays.
	 */
	private String B[] = { "\u4f1a\u5458", "\u8425\u4e1a\u5458", "\u6302\u5355\u53d6\u5355", "\u4ea4\u6613\u67e5\u8be2",
			"\u6309\u5355\u9000\u8d27", "\u53d6\u6d88\u5546\u54c1\u9000\u8d27", "\u5e93\u5b58\u67e5\u8be2",
			"\u4ea4\u73ed", "\u5f53\u73ed", "\u91cd\u5f00\u65b0\u5355", "\u9501\u5c4f", "\u53c2\u6570\u8bbe\u7f6e",
			"\u6570\u636e\u4e0b\u8f7d", "\u79ef\u5206\u5151\u6362", "\u5546\u54c1\u67e5\u8be2",
			"\u8fdb\u5165\u540e\u53f0", "\u9000\u51fa" };

	private Save save = new Save();

	private boolean isguadan = false;
	private int nRet = 0;

	private bi_itemtobi_item_1 bi_itemtobi_item_1 = new bi_itemtobi_item_1();

	private pos_t_sheetno pos_t_sheetno = new pos_t_sheetno();
	private pos_deal deal = new pos_deal();
	private boolean bs = true;
	private Jurisdiction jurisdiction = new Jurisdiction();
	/**
	 * "#0.00" always prints two decimals, e.g. 0.5 becomes "0.50".
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");
	private DecimalFormat df1 = new DecimalFormat("#0.0");

	private Vip_list_infoParam list_infoParam = new Vip_list_infoParam();

	private List<String> list2 = new ArrayList<String>();
	private RelativeLayout layout_yincang;
	private Time time4 = new Time();
	private String str2;
	private String streditTextBarcode;
	private Vip_Result result = new Vip_Result();
	private newly_increased_goods increased_goods = new newly_increased_goods(
			MainActivity.this);
	public static String flow_id;

	private PrnDspA1088Activity a1088sdk = new PrnDspA1088Activity();
	private ClothingStockData data = new ClothingStockData(MainActivity.this, 2);// 库存
	public static int papersize;
	public static String stock_branch_no;
	public static int SHOW;
	public static int PRINT;
	public static String stock_branch_no_son;
	public static String stock_softid;
	private String nane_id;
	public Handler stock = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.i("库存count", msg.obj.toString());
			CommonDialog.hideProgressDialog();
			try {
				switch (msg.what) {
				case 1:
					Vip_Result result = gson.fromJson(msg.obj.toString(),
							Vip_Result.class);
					if (result != null) {
						if (result.isbResult() == true) {

							int Num = 0;
							List<ClothingStockResult> lists = null;
							if (result.getoResult().equals("null")) {
								Num = 0;
							} else {
								lists = gson.fromJson(
										result.getoResult(),
										new TypeToken<List<ClothingStockResult>>() {
										}.getType());
								// Adds up stock_qty over every returned row, so the comparison
								// below uses the total across all returned rows rather than any
								// single row.
								for (int i = 0; i < lists.size(); i++) {
									Num = Num
											+ MyDataConvert
													.StringToInt(lists.get(i)
															.getStock_qty());
								}
							}

							// A null or "null" result leaves the total at 0, so any positive
							// requested count falls into the out-of-stock branch.
							if (Num >= count) {
								if (mark == 1) {
									// 不定价处理
									if ("03".equals(item_1.getItem_flag())) {
										BuDingJia(ID);
									} else {
										addcommodity(ID);
									}
								}
								if (mark == 2) {
									showinfo_son(ID);
								}
							} else {
								if (mark == 1) {
									Toast.makeText(
											MainActivity.this,
											getResources()
													.getString(
															R.string.lazy_weight),
											Toast.LENGTH_SHORT).show();
								}
								if (mark == 2) {
									// ID is 1-based here, so this targets arraylist entry ID - 1
									// and takes one unit back off its quantity when stock cannot
									// cover the request.
									arraylist.get(ID - 1).setNumber(
											arraylist.get(ID - 1).getNumber() - 1);
									Toast.makeText(
											MainActivity.this,
											getResources()
													.getString(
															R.string.lazy_weight),
											Toast.LENGTH_SHORT).show();
								}

							}
						} else {
							Toast.makeText(
									MainActivity.this,
									getResources()
											.getString(R.string.DPROP),
									Toast.LENGTH_SHORT).show();
						}
					}
					break;

				case 2:
					Toast.makeText(MainActivity.this, "无法连接到服务器！", 1000)
							.show();
					break;
				default:
					break;
				}
			} catch (Exception e) {

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CloseActivityClass.activityList.add(this);
		instance = this;

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_posmain);

		PgyCrashManager.register(this);

		// If any init step throws, the rest are skipped and the welcome screen is opened;
		// closecommon and the scale check below still run.
		try {
			isban();

			stockSeveral();

			LoadSeveral();
			initialize();
			initsql();
			initUI();
			intiFirst();
			initview();
			// 挂单信息
			if (isguadan) {
				GuaDan();
				isguadan = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Intent intent = new Intent(MainActivity.this,
					WelcomeActivity.class);
			MainActivity.this.startActivity(intent);
		} 
		closecommon();
		// The weight panel and scale are opened only when electronic is 4 and bool_weight is set;
		// visibility 0 is View.VISIBLE.
		if(electronic==4&&bool_weight){
			LinearLayout_weight.setVisibility(0);
			openPes1380();
		}

	}

	public Handler Thread_handler = new Handler() {

		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			// Counts the sheets of type 11 or 31 for the current SOFTID in up.db and shows that
			// number on textUp.
			String Get_Upsheet = String
					.format("select sheet_no from pos_master where (sheet_type = 11 or sheet_type = 31)  and softid='%s'",
							WelcomeActivity.SOFTID);
			List<String> SheetList = new ArrayList<String>();
			SheetList = Sql2.Get_Upsheet(Get_Upsheet);

			textUp.setText(getResources().getString(R.string.Line_Files)
					+ SheetList.size()
					+ getResources().getString(R.string.unit));
			layout_yincang.setVisibility(View.GONE);
			Log.i("离线数据", "-------------------");
			try {
				// With an empty adapter this selects -1; the empty catch keeps any exception here
				// from escaping the handler.
				listview_saleFlow
						.setSelection(listview_adapter.getCount() - 1);
			} catch (Exception e) {
			}
		}
	};

	private boolean mTerminated = false;

	// 让条码输入框重新获得焦点
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				// Both focus calls are made so the barcode field regains focus in touch mode as
				// well as key mode.
				editTextBarcode.setFocusable(true);
				editTextBarcode.setFocusableInTouchMode(true);
				editTextBarcode.requestFocus();
				editTextBarcode.requestFocusFromTouch();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/** VIP **/
	public Handler hd = new Handler() {
		public void handleMessage(android.os.Message m) {
			super.handleMessage(m);
			result = gson.fromJson(m.obj.toString(), Vip_Result.class);
			if (result.isbResult() == true) {
				if (result.getoResult() == null) {
					CommonDialog.hideProgressDialog();
					Toast.makeText(MainActivity.this,
							getResources().getString(R.string.No_membership_information), 1).show();
				} else {
					// oResult arrives as a bare list, so it is wrapped under the key
					// list_infoParam for Gson to fill Vip_list_infoParam; only the first entry is
					// shown.
					String s1 = "{ list_infoParam :" + result.getoResult()
							+ "}";
					list_infoParam = gson.fromJson(s1, Vip_list_infoParam.class);
					RelativeLayout_VIP.setVisibility(View.VISIBLE);
					Double Spare_amt;
					// A blank or null stored amount is shown as 0.0 instead of being parsed.
					if ("".equals((list_infoParam.getList_infoParam().get(0)
							.getSpare_amt()))
							|| list_infoParam.getList_infoParam().get(0)
									.getSpare_amt() == null) {
						Spare_amt = 0.00;
					} else {
						Spare_amt = Double.valueOf(list_infoParam
								.getList_infoParam().get(0).getSpare_amt());
					}
					// This local VIP_Integral hides the static field of the same name, so the
					// static value is not changed here.
					Double VIP_Integral = new BigDecimal(list_infoParam
							.getList_infoParam().get(0).getVip_integral())
							.doubleValue();
					textstored_value.setText("" + Spare_amt);
					text_integral.setText("" + VIP_Integral);
				}
			} else {
				CommonDialog.hideProgressDialog();
				Toast.makeText(MainActivity.this,
						getResources().getString(R.string.Failed_to_get_the_member_information), 1).show();
			}
		};
	};

	// 小数点
	private DecimalFormat df0 = new DecimalFormat("#0");
	private DecimalFormat df1_1 = new DecimalFormat("#0.0");
	private DecimalFormat df2 = new DecimalFormat("#0.00");
	private DecimalFormat df3 = new DecimalFormat("#0.000");

	/**
	 * Updated by handler_weight on each reading from the steady mark.
	 */
	private boolean isPes1380_Stable = false;
	private Double Weight = 0.0;
	private Weight weight = new Weight();

	// 电子秤读数显示
	Handler handler_weight = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1 && electronic == 4) {
				if (weight != null
						&& System.currentTimeMillis() - weight.getCurrentTM() < 2000) {
					int pnumber = weight.getPointnumber();
					// The point number gives the decimal places of the raw net weight, e.g. raw
					// 1234 shows as 1234, 123.4, 12.34 or 1.234 for 0 to 3; any other value is
					// shown with 3 places.
					switch (pnumber) {
					case 0:
						textWeight.setText(df0.format(weight.getNetWeight()));
						break;
					case 1:
						textWeight.setText(df1_1.format(weight.getNetWeight() / 10.0f));
						break;
					case 2:
						textWeight.setText(df2.format(weight.getNetWeight() / 100.0f));
						break;
					case 3:
						textWeight.setText(df3.format(weight.getNetWeight() / 1000.0f));
						break;
					default:
						textWeight.setText(df3.format(weight.getNetWeight() / 1000.0f));
						break;
					}
					// Only a steady mark of 1 counts as stable; any other value clears
					// isPes1380_Stable.
					if (weight.getSteadyMark() == 1) {
						isPes1380_Stable = true;
						ivwdlamp.setImageResource(R.drawable.pilot_lamp_true);
					} else {
						isPes1380_Stable = false;
						ivwdlamp.setImageResource(R.drawable.pilot_lamp_false);
					}
					// These flags are checked in order and each overwrites the text, so if several
					// are set the last one checked wins.
					if (weight.getOverLoadMark() == 1) {
						textWeight.setTextSize(40);
						textWeight.setText("\u8d85\u8f7d");
					}
					if (weight.getOpenZeroHighMark() == 1) {
						textWeight.setTextSize(40);
						textWeight.setText("\u96f6\u70b9\u9ad8");
					}
					if (weight.getOpenZeroLowMark() == 1) {
						textWeight.setTextSize(40);
						textWeight.setText("\u96f6\u70b9\u4f4e");
					}
				} else {
					textWeight.setTextSize(40);
					textWeight.setText("\u4e0eA/D\u4e0d\u901a\u8baf");
				}
				// Weight always treats the raw value as having 3 decimals, whatever the point
				// number: raw 1234 gives 1.234.
				Weight = Double.valueOf(df3.format(weight.getNetWeight() / 1000.0f));
				super.handleMessage(msg);
			}
		}
	};
}
