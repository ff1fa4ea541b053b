/*
 * Runs the main sales screen of a point-of-sale app. It reads categories, items, prices and
 * operators through sql1 (down.db), builds a cart (arraylist) from grid taps, typed or scanned
 * codes and scale barcodes, prices each line with get_sale_prc or get_big_prc, and passes the cart
 * to SettlementActivity. State is shared through fields and statics that other screens also read:
 * the cart and sum, the VIP fields, isdangban and deal_no for the open shift, and
 * isshangpingtuihou for return mode. onCreate must call isban, stockSeveral, LoadSeveral,
 * initialize, initsql, initUI, intiFirst and initview in that order, because each step reads views
 * or lists that an earlier one set. Stock-checked items are added asynchronously: the caller
 * stores mark, ID and count, sends a query, and the stock Handler finishes the add. Operator
 * grants gate the actions, a missing grant opens a login for an authorising operator, and most
 * actions append a Pos_log row through Sql2 (up.db).
 */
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
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import com.bw.cloudpos.data.Pos_log;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import com.bw.cloudpos.common.CustomDialog;
import com.bw.cloudpos.common.MD5;
import com.bw.cloudpos.data.LogOnLocally_common_data;
import com.bw.cloudpos.entitydata.bi_itembar;
import java.io.Serializable;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import com.bw.RepastPosActivity.Repast_InquireActivity;
import com.bw.cloudpos.common.GuadanDialog;
import com.bw.cloudpos.common.Utils;
import com.bw.cloudpos.entitydata.bi_cm;
import com.bw.cloudpos.entitydata.bi_color;
import com.bw.cloudpos.entitydata.bi_itemcolorcm;
import com.bw.cloudpos.entitydata.pos_dealflow;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.bw.cloudpos.common.GetVipData;
import com.bw.cloudpos.data.SechParam;
import com.bw.cloudpos.data.pos_detail;
import com.bw.cloudpos.data.select_prc;
import android.content.SharedPreferences;
import com.bw.cloudpos.data.common_prc;
import com.bw.cloudpos.entitydata.pos_distprc;
import com.posin.device.CustomerDisplay;
import java.util.Collections;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import com.bw.cloudpos.common.GaijiaDialog;
import com.bw.ClothingActivity.SizeDialogActivity;

/**
 * Extends PrnDspA1088Activity, whose inherited DSP_Open, DSP_Clear, DSP_DisplayString and
 * DSP_Close drive one of the customer-display types. The single onItemClick serves the product
 * grid, the cart list and the function menu, and tells them apart by the AdapterView it receives.
 */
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
	/**
	 * Row index saved just before an asynchronous stock query so the stock Handler knows which row
	 * the reply belongs to. With mark 1 it indexes list_bi_item. With mark 2 it is the 1-based
	 * cart position, so the line is arraylist.get(ID - 1).
	 */
	private int ID;
	/**
	 * Number of sys_branchdata rows for this softid and branch, set by initsql. With 0 the
	 * category and item queries cover the whole softid. With any other value they join
	 * sys_branchdata, so only the categories assigned to this branch and their items appear.
	 */
	private int M;
	/**
	 * Source of the pending stock query: 1 when a grid or scanned item is being added
	 * (add_commodity, ScanCode), 2 when showInfo checks a cart line. The stock Handler branches on
	 * this value.
	 */
	private int mark;
	private gridview_adapter adapter;
	private List<bi_cls> bi_clList;
	/**
	 * Read from the "ispes1380" preference by LoadSeveral. Only together with electronic == 4 does
	 * it show the weight panel, bind the scale service and make add_commodity use the live
	 * reading.
	 */
	private boolean bool_weight;
	private Bundle bunde;
	public DBManager dbHelper;
	public DBManager dbHelper1;
	/**
	 * Stays null until openPes1380 builds it. onResume_weight binds the service only while it is
	 * null, so repeated resumes do not bind again.
	 */
	private Intent intent_pes1380;
	/**
	 * Top-level categories (two-character cls_no) loaded by initsql. Index i matches button[i] in
	 * initview and list2.get(i), so the three must be rebuilt together.
	 */
	private List<Bi_ds> lists;
	private listview_adapter listview_adapter;
	/**
	 * Saved scroll state of the cart list. It is captured before each adapter swap and restored
	 * after it so the list keeps its position, and the scroll listeners update it whenever
	 * scrolling state changes.
	 */
	private Parcelable state;
	private Parcelable state1;
	/**
	 * Polling task and timer of the built-in scale. onResume_weight creates a new pair on each
	 * resume and onPause cancels the timer.
	 */
	TimerTask task;
	Timer timer;
	
	public static int card_type;
	/**
	 * Scale type from the "electronic" preference, default 1. With 1, items flagged "01" are added
	 * like other items. With 4 plus bool_weight, the bound scale service supplies the weight. Any
	 * other value opens ElectronicScaleActivity for such items.
	 */
	public static int electronic;
	/**
	 * Binder interface of the weight service. MyConn stores it when the service connects, and the
	 * polling task reads it only when it is non-null.
	 */
	static IWeight iWeight;
	/**
	 * Last created MainActivity, assigned in onCreate and again in initialize.
	 */
	public static Context instance;
	public static boolean switchmusic;
	public static boolean ISGUANDAN = false;
	/**
	 * Member fields shared through statics. initialize and menu case 9 clear them, the VIP screen
	 * result (request 2) and GuaDan fill them, and vip_type is passed into every price lookup.
	 */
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
	/**
	 * Id typed into the authorisation dialog that allowed a return (menu cases 4 and 5).
	 */
	public static String power_id = null;
	private Button[] buttonsub;
	/**
	 * Item page size of the grid queries. It starts at 48, grows by 48 each time the grid rests on
	 * its last row, and returns to 48 when a top-level category is picked. Being static, it
	 * survives a restart of this screen.
	 */
	private static int mod = 48;
	/**
	 * Index of the selected top-level category (butmark) and of the selected subcategory
	 * (sonbutmark). The scroll loader reads both to reload the same list with a larger limit.
	 */
	private static int butmark = 0;
	private static int sonbutmark = 0;
	/**
	 * Quantity set by number(): units of the same item, size and colour already in the cart, plus
	 * 1 when a unit is about to be added. The stock Handler compares it with the available stock.
	 */
	private double count;
	/**
	 * Order total in money. All_PAY rebuilds it from the cart and rounds it to two decimals after
	 * each line. It is static so other screens can read it.
	 */
	public static Double sum = 0.0;
	/**
	 * Assistant id chosen in AssistantActivity (request 3). When PosMustInputSaleNo is "1",
	 * settlement refuses to start while this is null.
	 */
	public static String sale_man = null;
	/**
	 * Grid column count from the "several" preference, default 3. It is applied in initUI and
	 * again after the parameter screen returns.
	 */
	public static int several;
	public static int stock_int;
	private GridView gridView;
	private HorizontalScrollView submenu_scroll;
	/**
	 * Terminal number read from sys_param jh_id in initialize. It is part of the bill number, the
	 * shift number and every log row.
	 */
	public static String jh;
	private GridView moveListView;
	/**
	 * Current sale bill number built by initialize. Logs, settlement and the refund screen all
	 * carry it.
	 */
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
	/**
	 * False only when the ScanItemAdd parameter is "0". When true, addcommodity merges a repeated
	 * item into its existing line instead of appending a new line.
	 */
	public static boolean switchadd;
	/**
	 * Start time of a shift opened in this process through menu case 8. Case 7 passes it to
	 * ChangeShiftsActivity, and initialize does not set it.
	 */
	private static String dangbantime;
	/**
	 * True while a shift is open. initialize sets it when pos_deal holds a row for this terminal,
	 * branch and operator with an empty end_date, and menu case 8 sets it when a shift starts.
	 * Most sales actions refuse to run while it is false.
	 */
	public static boolean isdangban = false;
	private down_parameter down_parameter_2 = new down_parameter();
	private Moneyround moneyround = new Moneyround();
	private YiMeiLai_kexian kexian = new YiMeiLai_kexian(MainActivity.this);
	private SonMenu_listAdapter menu_listAdapter;
	/**
	 * Number of the open shift. It is stored on held orders, passed to settlement and refunds, and
	 * written into the pos_dealflow row when a shift starts.
	 */
	public static String deal_no = "";
	/**
	 * Return mode, toggled by menu case 5. While it is true, All_PAY shows the total with a
	 * leading minus, add_commodity skips stock queries, holding orders and shift hand-over are
	 * refused, and the menu shows labels B.
	 */
	public static boolean isshangpingtuihou = false;
	/**
	 * Set by the grid onScroll when the last row is visible. It is read and then cleared on the
	 * next scroll-state change, so only a scroll that comes to rest at the bottom loads more
	 * items.
	 */
	private boolean isLastRow = false;
	private Gson gson = new Gson();

	/**
	 * The cart. Each bi_item_1 is one line carrying number, sale_prc, unit, colour and size. The
	 * cart list adapter, All_PAY and settlement read it, and holding an order writes it out.
	 */
	private List<bi_item_1> arraylist = new ArrayList<bi_item_1>();
	/**
	 * Line currently being built. add_commodity, addcommodity, weightaddcommodity, ScanCode,
	 * GuaDan, BuDingJia and the stock Handler all share it, so it must keep the pending item until
	 * a stock reply arrives.
	 */
	private bi_item_1 item_1;
	private List<Bi_ds> list;
	/**
	 * Counter of barcode-box editor actions; see the editor listener for how it selects which
	 * actions run.
	 */
	private int num = 1;
	/**
	 * Keeps the thread started by AcquireFocus running. onResume sets it to true and onPause to
	 * false, which ends that thread after its current sleep.
	 */
	private boolean refresh = true;
	/**
	 * down.db holds the master data this screen reads: items, categories, barcodes, prices,
	 * promotions, operators and roles. sql1 wraps it.
	 */
	public SQLiteDatabase db = SQLiteDatabase
			.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);
	private sql sql1 = new sql(db);
	/**
	 * up.db holds what this screen writes or counts for upload: sheets, logs and shift flows. It
	 * also stores the sys_param values read for jh and softName. Sql2 wraps it.
	 */
	public SQLiteDatabase   db1 = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH
			+ "/" + "up.db", null);
	


	/**
	 * Held-order numbers loaded from save.GetSheet_no() so a typed hold number can be checked for
	 * duplicates.
	 */
	private List<String> list3 = new ArrayList<String>();

	private sql Sql2 = new sql(db1);

	/**
	 * Time of the previous back-key press; onKeyDown exits when a second press comes within 2000
	 * ms of it.
	 */
	private long exitTime = 0;
	private Time time2 = new Time();

	/**
	 * Timestamps taken in initialize. time is passed to settlement, to refunds and to held orders,
	 * and time1 is part of the bill number.
	 */
	private String time, time1;// 交班数据

	/**
	 * GuadanHAO is the number of the order being held. time3 is the operating date used to find
	 * this day's pos_t_sheetno row.
	 */
	private String GuadanHAO, time3;

	/**
	 * Labels of the 17 function-menu entries in sales mode. onItemClick maps positions 0 to 16 to
	 * actions, so adding or reordering a label changes which action runs.
	 */
	private String A[] = { "\u4f1a\u5458", "\u8425\u4e1a\u5458", "\u6302\u5355\u53d6\u5355", "\u4ea4\u6613\u67e5\u8be2",
			"\u6309\u5355\u9000\u8d27", "\u5546\u54c1\u9000\u8d27", "\u5e93\u5b58\u67e5\u8be2", "\u4ea4\u73ed",
			"\u5f53\u73ed", "\u91cd\u5f00\u65b0\u5355", "\u9501\u5c4f", "\u53c2\u6570\u8bbe\u7f6e",
			"\u6570\u636e\u4e0b\u8f7d", "\u79ef\u5206\u5151\u6362", "\u5546\u54c1\u67e5\u8be2",
			"\u8fdb\u5165\u540e\u53f0", "\u9000\u51fa" };
	/**
	 * Labels used in return mode. They match A except at index 5, so the menu positions and their
	 * actions do not change.
	 */
	private String B[] = { "\u4f1a\u5458", "\u8425\u4e1a\u5458", "\u6302\u5355\u53d6\u5355", "\u4ea4\u6613\u67e5\u8be2",
			"\u6309\u5355\u9000\u8d27", "\u53d6\u6d88\u5546\u54c1\u9000\u8d27", "\u5e93\u5b58\u67e5\u8be2",
			"\u4ea4\u73ed", "\u5f53\u73ed", "\u91cd\u5f00\u65b0\u5355", "\u9501\u5c4f", "\u53c2\u6570\u8bbe\u7f6e",
			"\u6570\u636e\u4e0b\u8f7d", "\u79ef\u5206\u5151\u6362", "\u5546\u54c1\u67e5\u8be2",
			"\u8fdb\u5165\u540e\u53f0", "\u9000\u51fa" };

	private Save save = new Save();

	/**
	 * Copied from the "isguadan" intent extra in initialize. When true, onCreate restores the held
	 * order described by the other extras through GuaDan.
	 */
	private boolean isguadan = false;
	private int nRet = 0;

	private bi_itemtobi_item_1 bi_itemtobi_item_1 = new bi_itemtobi_item_1();

	private pos_t_sheetno pos_t_sheetno = new pos_t_sheetno();
	private pos_deal deal = new pos_deal();
	/**
	 * True in scanner mode, where the barcode box accepts no soft keyboard and the search button
	 * is hidden. False in manual mode.
	 */
	private boolean bs = true;
	private Jurisdiction jurisdiction = new Jurisdiction();
	/**
	 * df keeps two decimals for money (for example 7.333 becomes "7.33"). df1 keeps one decimal.
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");
	private DecimalFormat df1 = new DecimalFormat("#0.0");

	private Vip_list_infoParam list_infoParam = new Vip_list_infoParam();

	/**
	 * cls_no strings of lists, in button order. They are used as LIKE prefixes, so category "01"
	 * matches the items of "01", "0101", "0102" and so on.
	 */
	private List<String> list2 = new ArrayList<String>();
	/**
	 * Overlay that holds the function-menu grid. butmove shows it, and a tap on it or most menu
	 * actions hide it.
	 */
	private RelativeLayout layout_yincang;
	private Time time4 = new Time();
	/**
	 * Five-digit sequence suffix of the bill number, set in initialize.
	 */
	private String str2;
	/**
	 * Last text submitted with the search button. newlygoods sends this value, not the
	 * editor-action text, to item creation.
	 */
	private String streditTextBarcode;
	private Vip_Result result = new Vip_Result();
	private newly_increased_goods increased_goods = new newly_increased_goods(
			MainActivity.this);
	public static String flow_id;

	private PrnDspA1088Activity a1088sdk = new PrnDspA1088Activity();
	/**
	 * Inventory query helper. Each stock check calls data.Updata with a ClothingStock JSON right
	 * after setting mark, ID and count, and the stock Handler below reads those three fields.
	 */
	private ClothingStockData data = new ClothingStockData(MainActivity.this, 2);// 库存
	public static int papersize;
	public static String stock_branch_no;
	/**
	 * Customer-display type from the "SHOW" preference. 2 selects common(), 3 selects
	 * kexian.Getzongji and 4 selects zhongqidisplay. Other values show nothing.
	 */
	public static int SHOW;
	public static int PRINT;
	public static String stock_branch_no_son;
	public static String stock_softid;
	private String nane_id;
	/**
	 * Finishes a stock-checked add. msg.what 1 carries a Vip_Result JSON whose oResult lists
	 * ClothingStockResult rows, and msg.what 2 only shows a fixed toast. The progress dialog is
	 * hidden first in both cases.
	 */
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
							// The text "null" means no stock rows, so Num stays 0 and the item
							// counts as out of stock.
							if (result.getoResult().equals("null")) {
								Num = 0;
							} else {
								lists = gson.fromJson(
										result.getoResult(),
										new TypeToken<List<ClothingStockResult>>() {
										}.getType());
								// Adds up stock_qty over all returned rows, for example rows with
								// 2 and 5 give 7.
								for (int i = 0; i < lists.size(); i++) {
									Num = Num
											+ MyDataConvert
													.StringToInt(lists.get(i)
															.getStock_qty());
								}
							}

							// count came from number(). For mark 1 it is the cart quantity plus
							// the unit being added: with 2 already in the cart, count is 3, so 3
							// in stock allows the add and 2 does not.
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
									// For mark 2 the line is already in the cart, so enough stock
									// only refreshes the list.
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
									// Stock fell short of the cart quantity, so the line at ID - 1
									// loses one unit.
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
		// Registered so CloseActivityClass.exitClient can close this screen together with the
		// others.
		CloseActivityClass.activityList.add(this);
		instance = this;

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_posmain);

		// Registers crash reporting for this activity.
		PgyCrashManager.register(this);

		try {
			// isban may call finish() here, but the rest of onCreate still runs, because finish()
			// only schedules the close.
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
		// Resets the CustomerDisplay at each start; failures are only reported.
		closecommon();
		if(electronic==4&&bool_weight){
			// 0 is View.VISIBLE. The panel is shown and the scale service bound only for
			// electronic type 4 with the scale preference on.
			LinearLayout_weight.setVisibility(0);
			openPes1380();
		}

	}

	/**
	 * Runs on the main thread after offline() posts to it. It counts the pos_master sheets of type
	 * 11 or 31 in up.db, shows the count on textUp, hides the menu overlay and scrolls the cart
	 * list to its end.
	 */
	public Handler Thread_handler = new Handler() {

		public void handleMessage(Message msg) {

			super.handleMessage(msg);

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
			// listview_adapter stays null until the first cart refresh, so the resulting exception
			// is ignored.
			try {
				listview_saleFlow
						.setSelection(listview_adapter.getCount() - 1);
			} catch (Exception e) {
			}
		}
	};

	private boolean mTerminated = false;

	// 让条码输入框重新获得焦点
	public Handler handler = new Handler() {
		// AcquireFocus posts here every 500 ms while refresh is true, so scanner input keeps
		// landing in the barcode box.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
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
			// Parses a member lookup reply. On success it shows the first member's stored value
			// and points; on failure it hides the progress dialog and shows a toast.
			result = gson.fromJson(m.obj.toString(), Vip_Result.class);
			if (result.isbResult() == true) {
				if (result.getoResult() == null) {
					CommonDialog.hideProgressDialog();
					Toast.makeText(MainActivity.this,
							getResources().getString(R.string.No_membership_information), 1).show();
				} else {
					// oResult is a JSON array, so it is wrapped in an object with a list_infoParam
					// key to fit Vip_list_infoParam.
					String s1 = "{ list_infoParam :" + result.getoResult()
							+ "}";
					list_infoParam = gson.fromJson(s1, Vip_list_infoParam.class);
					RelativeLayout_VIP.setVisibility(View.VISIBLE);
					Double Spare_amt;
					// An empty or null stored value is shown as 0.0.
					if ("".equals((list_infoParam.getList_infoParam().get(0)
							.getSpare_amt()))
							|| list_infoParam.getList_infoParam().get(0)
									.getSpare_amt() == null) {
						Spare_amt = 0.00;
					} else {
						Spare_amt = Double.valueOf(list_infoParam
								.getList_infoParam().get(0).getSpare_amt());
					}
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
	 * Steady flag of the last scale reading. add_commodity refuses scale items while it is false.
	 */
	private boolean isPes1380_Stable = false;
	/**
	 * Net weight of the last reading in real units with three decimals; add_commodity uses it as
	 * the quantity.
	 */
	private Double Weight = 0.0;
	/**
	 * Last raw reading from the scale service, replaced by the polling task about every 200 ms.
	 */
	private Weight weight = new Weight();

	// 电子秤读数显示
	Handler handler_weight = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1 && electronic == 4) {
				if (weight != null
						&& System.currentTimeMillis() - weight.getCurrentTM() < 2000) {
					// pointnumber gives the number of decimals in the raw net weight, for example
					// 3 decimals with 2505 displays "2.505". Values outside 0 to 3 are shown with
					// three decimals.
					int pnumber = weight.getPointnumber();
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
					// The steady mark both lights the lamp and gates scale adds through
					// isPes1380_Stable.
					if (weight.getSteadyMark() == 1) {
						isPes1380_Stable = true;
						ivwdlamp.setImageResource(R.drawable.pilot_lamp_true);
					} else {
						isPes1380_Stable = false;
						ivwdlamp.setImageResource(R.drawable.pilot_lamp_false);
					}
					// The overload and zero-point marks replace the number with a fixed text. When
					// several are set, the last check in this order wins.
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
				// Weight has the point number's decimals (3 when unknown), as shown: raw 1234
				// with 2 decimals gives 12.34.
				int decimals = weight.getPointnumber() >= 0 && weight.getPointnumber() <= 3 ? weight.getPointnumber() : 3;
				Weight = Double.valueOf(df3.format(weight.getNetWeight() / Math.pow(10, decimals)));
				super.handleMessage(msg);
			}
		}
	};

	/**
	 * Prepares a new sale. It loads the grants for operator 1001, clears the VIP statics, reads
	 * the terminal number, derives the bill number from today's flow row, detects an open shift
	 * and resets the stock preferences when softid or branch changed. initUI later reads
	 * strsoftName and strbranch_name, so this must run before it.
	 */
	private void initialize(){
		// Operator 1001 takes its grants from role 0 of softid "0" instead of those loaded at
		// login.
		if ("1001".equals(WelcomeActivity.Oper_id)){
			String Get_pos_grant = String.format(
					"select pos_grant from sys_role where softid='%s' and role_id = '%s'",
					"0", "0");
			WelcomeActivity.jurisdiction = sql1.GetPos_Grant(Get_pos_grant);
		}
		sum = 0.0;
		// 新单不带会员（挂单后也是新单；取单时由 GuaDan 恢复会员）
		vip_type = null;
		vipintegral = "";
		vip_id = "";
		VIP_Integral = "";
		VIP_Totamt = "";
		time3 = time2.GetTimeoper2();
		String sqlyuju = String.format(
				"select sys_value from sys_param where softid = '%s' and sys_id='jh_id'",
				WelcomeActivity.SOFTID);
		jh = Sql2.GET_JH(sqlyuju);

		String sql2 = String.format("select flow_id from pos_t_sheetno where "
				+ "branch_no = '%s' and jh_no='%s'and oper_date='%s' and softid = '%s'",
				WelcomeActivity.BRANCH_NO, jh, time3, WelcomeActivity.SOFTID);

		// pos_t_sheetno keeps one flow counter per branch, terminal and operating date.
		// save.GetFlow_id returns null when today has no row yet.
		flow_id = save.GetFlow_id(sql2);
		if (flow_id == null) {
			// First sale of the day: a row with flow 0 is stored and the suffix becomes "00001".
			pos_t_sheetno.setBranch_no(WelcomeActivity.BRANCH_NO);
			pos_t_sheetno.setJh_no(jh);
			pos_t_sheetno.setOper_date(time3);
			pos_t_sheetno.setFlow_id(0);
			pos_t_sheetno.setSoftid(WelcomeActivity.SOFTID);
			save.SetPos_t_sheetno(pos_t_sheetno);
			flow_id = "0";
			DecimalFormat df = new DecimalFormat("00000");
			str2 = df.format(Long.parseLong("1"));
		} else {
			DecimalFormat df = new DecimalFormat("00000");
			// The suffix is the stored flow plus one, padded to five digits, for example flow_id
			// "41" gives "00042".
			str2 = df.format(Integer.parseInt(flow_id) + 1);
		}
		time = time2.GetTimeoper();
		time1 = time2.GetTimeoper1();
		// Example: branch "0101", jh "02" and suffix "00042" give "010102-" + time1 + "-00042".
		XiaoshouDAN = WelcomeActivity.BRANCH_NO + jh + "-" + time1 + "-" + str2;
		xiaoshoudan_id = (TextView) findViewById(R.id.textViewBillNo);
		try {
			bunde = this.getIntent().getExtras();
			text_assistant = (TextView) findViewById(R.id.text_assistant);
			// Started without extras, getExtras() returns null and the resulting exception leaves
			// isguadan false. text_assistant is looked up before that, inside the same try.
			isguadan = bunde.getBoolean("isguadan");
		} catch (NullPointerException e) {
		}
		xiaoshoudan_id.setText(XiaoshouDAN);
		instance = this;

		// Looks for this operator's shift on this terminal and branch that has no end_date yet.
		String ifdangban1 = String
				.format("select  *  from pos_deal where softid ='%s' and jh_no = '%s' and branch_no = '%s' and "
						+ "oper_id='%s' and (end_date='' or end_date = null)",
						WelcomeActivity.SOFTID, jh,
						WelcomeActivity.BRANCH_NO, WelcomeActivity.Oper_id);
		try {
			deal = save.getpos_deal(ifdangban1);
			// An empty end_date marks an open shift, which is then reused so sales can continue
			// without a new shift.
			if ("".equals(deal.getEnd_date())) {
				isdangban = true;
				deal_no = deal.getDeal_no();
			}
		} catch (NullPointerException e1) {
		}

		String sqlstrsoftName = String.format("select sys_value from sys_param where softid ='%s' and sys_id='%s'",
						WelcomeActivity.SOFTID, "softName");
		String sqlstrbranch_name = String.format("select branch_name from bi_branch where softid ='%s' and branch_no='%s'",
						WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO);
		strsoftName = Sql2.GET_JH(sqlstrsoftName);
		strbranch_name = sql1.GET_Branch_Name(sqlstrbranch_name);
		// stock_softid defaults to "%" in stockSeveral, so on first use or after a softid or
		// branch change the stock branch becomes the current branch, the sub-branch becomes branch
		// + "01", and stock_int is reset.
		if (!stock_softid.equals(WelcomeActivity.SOFTID)) {
			stock_branch_no = WelcomeActivity.BRANCH_NO;
			stock_branch_no_son = WelcomeActivity.BRANCH_NO + "01";
			stock_int = 0;
		}else {
			if (!stock_branch_no.equals(WelcomeActivity.BRANCH_NO)) {
				stock_branch_no = WelcomeActivity.BRANCH_NO;
				stock_branch_no_son = WelcomeActivity.BRANCH_NO + "01";
				stock_int = 0;
			}
		}
		// textUp is looked up here because initUI attaches its listener and Thread_handler writes
		// to it.
		textUp = (Button) findViewById(R.id.textUp);


	}
	 public void intiFirst() {

		    // Builds list2 from lists in button order. Callers must rebuild lists first, since
		    // every entry is appended.
		    for (int i = 0; i < lists.size(); i++) {
				list2.add(lists.get(i).getDs_no() + "");
			}

			// With no categories the grid adapter is left unset.
			if (list2.size() != 0) {

				// Loads up to 48 active items (status 01 or 02) of the first category and its
				// subcategories, which matches the first button being highlighted in initview.
				String sql1 = String
						.format("select * from bi_item where softid='%s' and "
								+ " (item_status='01' or item_status='02') "
								+ " and cls_no like '%s' limit 0,%s",
								WelcomeActivity.SOFTID, list2.get(0) + "%", 48);


				list_bi_item = this.sql1.getBi_item(sql1);


				// Subcategories are the four-character cls_no values under the parent with
				// pos_disp '1'. Their presence decides whether the second button row is shown.
				String get_sonCls = String
						.format("select * from  bi_cls where softid='%s' and "
								+ "pos_disp='1' and length(cls_no)=4 and cls_no like'%s'",
								WelcomeActivity.SOFTID, list2.get(0) + "%");


				bi_clList = this.sql1.Get_SON_CLS(get_sonCls);
				
				if (bi_clList.size() != 0) {
					submenu_scroll.setVisibility(View.VISIBLE);
					submenu();


					adapter = new gridview_adapter(list_bi_item, MainActivity.this);
					gridView.setAdapter(adapter);
				} else {
					submenu_scroll.setVisibility(View.GONE);
					adapter = new gridview_adapter(list_bi_item, this);
					gridView.setAdapter(adapter);
				}
			}
	}
	private void initview() {
		// Builds one button per top-level category in mGallery. The first is highlighted to match
		// the items intiFirst loaded. Each button resets paging and loads its own category.
		button = new Button[lists.size()];
		WindowManager wm = getWindowManager();
		wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		for (int i = 0; i < lists.size(); i++) {
			final int a=i;
			button[i] = new Button(this);
			button[i].setId(i);
			// Each button is one fifth of the screen height wide; the width value is read and not
			// used.
			button[i].setWidth((height) / 5);

			button[i].setTextSize(20);
			if (i == 0) {
				Drawable btnDrawable = getResources().getDrawable(
						R.drawable.vip_but_binji);
				button[i].setBackgroundDrawable(btnDrawable);
			} else {
				Drawable btnDrawable = getResources().getDrawable(
						R.drawable.main_list);
				button[i].setBackgroundDrawable(btnDrawable);
			}
			button[i].setTextColor(Color.WHITE);
			button[i].setText(lists.get(i).getDs_name());
			button[i].setSingleLine();
			button[i].setEllipsize(TextUtils.TruncateAt.END);
			// The tag carries the index so the click handler can highlight the pressed button.
			button[i].setTag(i);
			button[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					int i = (Integer) arg0.getTag();
					
					// highlight the pressed category button, reset the others
					for (int b = 0; b < lists.size(); b++) {
						if (i == b) {
							Drawable btnDrawable = getResources().getDrawable(
									R.drawable.vip_but_binji);
							button[b].setBackgroundDrawable(btnDrawable);
						} else {
							Drawable btnDrawable = getResources().getDrawable(
									R.drawable.main_list);
							button[b].setBackgroundDrawable(btnDrawable);
						}
					}
					// A new top-level category starts at the first subcategory and the first 48
					// items, and the scroll loader later reads butmark.
					sonbutmark = 0;
					butmark = a;
					mod = 48;

					String sql1 = String
							.format("select * from bi_item where softid='%s' and "
									+ " (item_status='01' or item_status='02') "
									+ " and cls_no like '%s' limit 0,%s",
									WelcomeActivity.SOFTID, list2.get(a)
											+ "%", 48);
					
					list_bi_item = MainActivity.this.sql1.getBi_item(sql1);

					String get_sonCls = String
							.format("select * from  bi_cls where softid='%s' and "
									+ "pos_disp='1' and "
									+ "length(cls_no)=4 and cls_no like'%s'",
									WelcomeActivity.SOFTID, list2.get(a)
											+ "%");
					bi_clList = MainActivity.this.sql1.Get_SON_CLS(get_sonCls);
					if (bi_clList.size() != 0) {
						submenu_scroll.setVisibility(View.VISIBLE);
						submenu();
						
						adapter = new gridview_adapter(list_bi_item,
								MainActivity.this);
						gridView.setAdapter(adapter);
					} else {
						submenu_scroll.setVisibility(View.GONE);
						
						adapter = new gridview_adapter(list_bi_item,
								MainActivity.this);
						gridView.setAdapter(adapter);
					}
					// Logs the category change as operation type 57 with the next
					// WelcomeActivity.IntLog number.
					Pos_log pos_log = new Pos_log();
					pos_log.setSoftid(WelcomeActivity.SOFTID);
					pos_log.setFlow_id(WelcomeActivity.IntLog++);
					pos_log.setOper_date(time4.GetTimeoper4());
					pos_log.setJh_no(jh);
					pos_log.setOther_flag("Android");
					pos_log.setOper_id(WelcomeActivity.Oper_id);
					pos_log.setPower_id("");
					pos_log.setOper_type("57");
					pos_log.setSheet_no("");
					pos_log.setItem_id("");
					pos_log.setOper_txt(getResources().getString(R.string.BACKSPACE));
					Sql2.SetPos_Log(pos_log);
				}
			});
			// 1px separator before each button
			Button buttons = new Button(this);
			Drawable btnDrawables = getResources().getDrawable(R.drawable.bai);
			buttons.setBackgroundDrawable(btnDrawables);
			buttons.setWidth(1);
			buttons.setHeight(mGallery.getHeight());
			mGallery.addView(buttons);
			mGallery.addView(button[i]);
		}
		
		
	}
	 public void submenu() {
		
		// Cleared first because this runs on every category change and every scroll reload, which
		// would otherwise append duplicate buttons.
		submenu.removeAllViews();
		buttonsub = new Button[bi_clList.size()];
	
		
		WindowManager wm = getWindowManager();
		wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		for (int i = 0; i < bi_clList.size(); i++) {
			final int a=i;
			buttonsub[i] = new Button(this);
			buttonsub[i].setId(i);
			buttonsub[i].setWidth((height) / 5);

			// Text size set here is overridden to 20 a few lines below.
			buttonsub[i].setTextSize(30);
			if (i == 0) {
				Drawable btnDrawable = getResources().getDrawable(
						R.drawable.vip_but_binji);
				buttonsub[i].setBackgroundDrawable(btnDrawable);
			} else {
				Drawable btnDrawable = getResources().getDrawable(
						R.drawable.main_list);
				buttonsub[i].setBackgroundDrawable(btnDrawable);
			}
			buttonsub[i].setTextColor(Color.WHITE);
			buttonsub[i].setTextSize(20);
			buttonsub[i].setText(bi_clList.get(i).getCls_name());
			buttonsub[i].setSingleLine();
			buttonsub[i].setEllipsize(TextUtils.TruncateAt.END);
			buttonsub[i].setTag(i);
			buttonsub[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Highlights the pressed subcategory and loads its items with the current mod
					// limit, so a list already grown by scrolling keeps its size.
					int i = (Integer) arg0.getTag();
					
					for (int b = 0; b < bi_clList.size(); b++) {
						if (i == b) {
							Drawable btnDrawable = getResources().getDrawable(
									R.drawable.vip_but_binji);
							buttonsub[b].setBackgroundDrawable(btnDrawable);
						} else {
							Drawable btnDrawable = getResources().getDrawable(
									R.drawable.main_list);
							buttonsub[b].setBackgroundDrawable(btnDrawable);
						}
					}
					sonbutmark = a;
					// The LIKE pattern has no wildcard, so it matches only the subcategory's own
					// cls_no, ignoring ASCII case in SQLite.
					String strsql = String
							.format("select * from bi_item where softid='%s' and "
									+ " (item_status='01' or item_status='02') "
									+ " and cls_no like '%s' limit 0,%s",
									WelcomeActivity.SOFTID,
									bi_clList.get(a).getCls_no(), mod);

					list_bi_item = (MainActivity.this.sql1.getBi_item(strsql));
					
					adapter = new gridview_adapter(list_bi_item,
							MainActivity.this);
					gridView.setAdapter(adapter);
				}
			});
			Button buttons = new Button(this);
			Drawable btnDrawables = getResources().getDrawable(R.drawable.bai);
			buttons.setBackgroundDrawable(btnDrawables);
			buttons.setWidth(1);
			buttons.setHeight(submenu.getHeight());
			submenu.addView(buttons);

			submenu.addView(buttonsub[i]);
		}
		
	}



	private void initsql() {
		// Reloads the category lists from down.db. lists gets the two-character categories,
		// restricted to sys_branchdata entries when M is not 0. Called at start and after a
		// download that asks for a rebuild.
		list = new ArrayList<Bi_ds>();
		lists = new ArrayList<Bi_ds>();
		bi_clList = new ArrayList<bi_cls>();
		list_bi_item = new ArrayList<bi_item>();
		String str = String.format(
				"select count(*) from sys_branchdata where softid='%s' and branch_no = '%s'",
				WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO);
		// The counted rows decide whether category and item queries are restricted to this branch.
		M = sql1.jh_count(str);
		String STR;
		// with branch data, only the categories assigned to this branch are listed
		if (M != 0) {
			STR = String
					.format("select * from bi_cls a, sys_branchdata b where length(a.cls_no)=2"
							+ " and a.softid='%s' and a.softid = b.softid and a.cls_no=b.data_no and b.branch_no = '%s'",
							WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO);
		} else {
			STR = String
					.format("select * from bi_cls where length(cls_no)=2 and softid='%s'",
							WelcomeActivity.SOFTID);
		}

		lists = sql1.getBi_cls1(STR);

		// Each pass replaces bi_clList, so afterwards it holds the subcategories of the last
		// category; intiFirst replaces it again with those of the first.
		for (int i = 0; i < lists.size(); i++) {
			String get_sonCls;
			if (M != 0) {
				get_sonCls = String.format(
						"select * from  bi_cls where softid='%s' and "
								+ "pos_disp='1' and length(cls_no)=4 and "
								+ "cls_no like'%s'", WelcomeActivity.SOFTID,
						lists.get(i).getDs_no() + "%",
						WelcomeActivity.BRANCH_NO);
			} else {
				get_sonCls = String.format(
						"select * from  bi_cls where softid='%s' and "
								+ "pos_disp='1' and length(cls_no)=4 and "
								+ "cls_no like'%s'", WelcomeActivity.SOFTID,
						lists.get(i).getDs_no() + "%");
			}
			bi_clList = sql1.Get_SON_CLS(get_sonCls);

		}

	}

	private void initUI() {
		// Wires the views and their listeners. It reads strbranch_name, strsoftName and textUp
		// from initialize and creates gridView, submenu_scroll and mGallery, which intiFirst and
		// initview need.
		butvip = (Button) findViewById(R.id.butvip);
		butvip.setOnClickListener(new View.OnClickListener() {  //会员
			@Override
			public void onClick(View arg0) {
				
				// Member lookup needs an open shift. The VIP screen answers through request code
				// 2.
				if(isdangban)
				{
					Intent intent0 = new Intent(MainActivity.this, VipActivity.class);		
					startActivityForResult(intent0, 2);
				}
				else
				{
					Toast.makeText(MainActivity.this, "请先当班！", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		LinearLayout_weight= (LinearLayout) findViewById(R.id.LinearLayout_weight);
		textWeight=(TextView) findViewById(R.id.textWeight);
		ivwdlamp=(ImageView) findViewById(R.id.ivwdlamp);  //会员圆灯
		RelativeLayout_VIP=(RelativeLayout) findViewById(R.id.RelativeLayout_VIP);
		textstored_value=(TextView) findViewById(R.id.textstored_value);
		text_integral=(TextView) findViewById(R.id.text_integral);
		butswitchover = (Button) findViewById(R.id.butswitchover);
		// Switches the barcode box between scanner mode (no soft keyboard, search button hidden)
		// and manual mode (text input with the search button). bs records the current mode.
		butswitchover.setOnClickListener(new View.OnClickListener() //自动手动切换
				{
					@Override
					public void onClick(View v) {
						if (bs) {
							// Manual mode: typed text such as a mnemonic code is submitted with
							// btnSearchBarcode.
							editTextBarcode.setInputType(InputType.TYPE_CLASS_TEXT);
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.showSoftInputFromInputMethod(butswitchover.getWindowToken(), 0);
							editTextBarcode.setHint(getResources().getString(
									R.string.mnemonic_code));
							editTextBarcode.setText("");
							btnSearchBarcode.setVisibility(Button.VISIBLE);
							butswitchover
									.setBackgroundResource(R.drawable.saomiaoqiang);// 按钮背景图片
							bs = false;
						} else {
							// 关闭软键盘输入
							editTextBarcode.setInputType(InputType.TYPE_NULL);
							InputMethodManager imm = (InputMethodManager) editTextBarcode
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							if (imm.isActive()) {
								imm.hideSoftInputFromWindow(
										editTextBarcode.getApplicationWindowToken(),
										0);
							}
							editTextBarcode.setText("");
							editTextBarcode.setHint(getResources().getString(
									R.string.gun_scan));
							btnSearchBarcode.setVisibility(Button.GONE);
							butswitchover.setBackgroundResource(R.drawable.shoudong);
							bs = true;
						}
					}
				});
		textUp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this,
						NotYetUploadActivity.class);
				startActivity(intent);

			}
		});
		submenu= (LinearLayout) findViewById(R.id.submenu);   
		submenu_scroll= (HorizontalScrollView) findViewById(R.id.submenu_scroll);
		text_nane_id = (TextView) findViewById(R.id.tvOperatorInfo);//操作员ID
		text_nane_id.setText(getResources().getString(R.string.operator)
				+ WelcomeActivity.Oper_id);  //获取操作员ID
		textViewBillNo_vip = (TextView) findViewById(R.id.textViewBillNo_vip);//账单号
		tvdetails = (TextView) findViewById(R.id.tvdetails);//销售流水单
		branch_name = (TextView) findViewById(R.id.branch_name); //分店名称
		branch_name.setText(strbranch_name);
		softName = (TextView) findViewById(R.id.softName); //软件名称
		softName.setText(strsoftName);
		editTextBarcode = (EditText) findViewById(R.id.editTextBarcode); 
		// Scanner mode is the default, so TYPE_NULL keeps the soft keyboard closed while scanned
		// text still arrives.
		editTextBarcode.setInputType(InputType.TYPE_NULL);
		editTextBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int action,
							KeyEvent event) {
					
					// num counts every editor action, and only action id 0 on an even count is
					// handled. num starts at 1, so the first action is handled. After each handled
					// action num returns to 0, so the next action is skipped and the one after it
					// is handled.
					num++;
					if (action == 0) 
					{
						if (num % 2 == 0) {
							InputMethodManager imm = (InputMethodManager) v
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							if (imm.isActive()) {
								imm.hideSoftInputFromWindow(
										v.getApplicationWindowToken(), 0);
							}
							String streditTextBarcode = editTextBarcode.getText()
									.toString();
							// A 13-character code that starts with a scale prefix is a scale
							// label. Its characters at 2 to 6 are the item_subno, for example
							// "12345" in "2812345012508".
							boolean isWeigh = typeofmerchandise(streditTextBarcode);
							if (isWeigh) {
								String Code = streditTextBarcode.substring(2, 7);
								String sqlprc = String
										.format("select * from bi_item where softid='%s' and item_subno='%s'",
												WelcomeActivity.SOFTID, Code.replace("'", "''"));
								bi_item item = sql1.getBi_item1(sqlprc);
								// An unknown item code shows the whole barcode in a toast and
								// clears the box.
								if (item == null) {
									Toast.makeText(
											MainActivity.this,
											getResources().getString(R.string.no_have)+"["
													+ streditTextBarcode+"]",
											Toast.LENGTH_LONG).show();
									editTextBarcode.setText("");
								} else {
									isweigh(streditTextBarcode);
								}
							} else {
								// 判断是否是扫服装尺码
								boolean IsSize = IsClothingSize(streditTextBarcode);
								if (!IsSize) {
									ScanCode(streditTextBarcode);
								}
								
							}
							num = 0;
						}
					}
               // Returning true consumes every editor action, including those that were skipped.
               return true;
			}
				});
		btnSearchBarcode = (Button) findViewById(R.id.btnSearchBarcode);
		btnSearchBarcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Manual search. It needs an open shift and non-empty text, then tries a scale
				// label, then a colour or size barcode, then an exact item barcode, then a fuzzy
				// search.
				if (isdangban) {
					String strsql = null;
					if ("".equals(editTextBarcode.getText().toString())) {
						Toast.makeText(
								MainActivity.this,
								getResources().getString(R.string.import11),
								Toast.LENGTH_SHORT).show();

					} else {
						streditTextBarcode = editTextBarcode.getText()
								.toString();
						boolean isWeigh = typeofmerchandise(streditTextBarcode);
						if (isWeigh) {
							// Same scale-label check as the editor path, including the quote
							// escaping of the item code.
							String Code = streditTextBarcode.substring(2, 7);
							String sqlprc = String
									.format("select * from bi_item where softid='%s' and item_subno='%s'",
											WelcomeActivity.SOFTID, Code.replace("'", "''"));
							bi_item item = sql1.getBi_item1(sqlprc);
							if (item == null) {
								Toast.makeText(
										MainActivity.this,
										getResources().getString(R.string.no_have)+"["
												+ streditTextBarcode+"]",
										Toast.LENGTH_LONG).show();
								editTextBarcode.setText("");
							} else {
								isweigh(streditTextBarcode);
							}
						} else {
							// 判断是否是扫服装尺码
							boolean IsSize = IsClothingSize(streditTextBarcode);
							if (!IsSize) {
								// 转义单引号，防止SQL注入
								String barcodeForSql = streditTextBarcode.replace("'", "''");
								strsql = String
										.format("select * from bi_itembar where softid = '%s' and item_barcode = '%s'",
												WelcomeActivity.SOFTID,
												barcodeForSql);
								bi_itembar itembar = sql1
										.GetBi_itembar(strsql);
								// Exact barcode hit: loads that item, restricted to this branch's
								// categories when M is not 0.
								if (M == 0) {
									strsql = String
											.format("select * from bi_item where item_id = '%s' and softid= '%s'",
													itembar.getItem_id(),
													WelcomeActivity.SOFTID);
								} else {
									strsql = String
											.format("select * from bi_item a,sys_branchdata b where a.item_id = '%s' and a.softid= '%s' and a.softid = b.softid and a.cls_no=b.data_no and b.branch_no = '%s'",
													itembar.getItem_id(),
													WelcomeActivity.SOFTID,
													WelcomeActivity.BRANCH_NO);
								}
								list_bi_item = sql1.getBi_item(strsql);

								// No exact hit: searches active items whose barcode, item_subno,
								// py_code or name contains the text, up to 20 rows.
								if (list_bi_item.size() == 0) {
									if (M == 0) {
										strsql = String
												.format("select *  from  bi_item where softid = '%s' and  (item_status='01' or item_status='02') and (item_barcode like '%s' or  item_subno like '%s'  or  py_code like '%s' or  item_name like '%s') limit 0, 20",
														WelcomeActivity.SOFTID,
														"%"
																+ barcodeForSql
																+ "%",
														"%"
																+ barcodeForSql
																+ "%",
														"%"
																+ barcodeForSql
																+ "%",
														"%"
																+ barcodeForSql
																+ "%");
									} else {
										strsql = String
												.format("select *  from  bi_item a,sys_branchdata b where a.softid = '%s' and a.softid = b.softid and a.cls_no=b.data_no and b.branch_no = '%s' and (a.item_status='01' or a.item_status='02') and (a.item_barcode like '%s' or  a.item_subno like '%s'  or  a.py_code like '%s' or  a.item_name like '%s') limit 0, 20",
														WelcomeActivity.SOFTID,
														WelcomeActivity.BRANCH_NO,
														"%"
																+ barcodeForSql
																+ "%",
														"%"
																+ barcodeForSql
																+ "%",
														"%"
																+ barcodeForSql
																+ "%",
														"%"
																+ barcodeForSql
																+ "%");
									}
									list_bi_item = sql1.getBi_item(strsql);

								}
								list_bi_item = sql1.getBi_item(strsql);
								adapter = new gridview_adapter(list_bi_item,
										MainActivity.this);
								gridView.setAdapter(adapter);
								// With no match, the parameters decide the next step.
								// CanSellCreateItem "1" with CanSellNoCodeItem "0" offers item
								// creation. "0" with "1" sells the no-code item only when the text
								// is a number accepted by isString. With both "1", such a number
								// is sold as no-code and any other text offers creation.
								if (list_bi_item.size() == 0
										&& "1".equals(down_parameter.CanSellCreateItem)
										&& "0".equals(down_parameter.CanSellNoCodeItem)) {
									Log.i("--新建商品---", "1");
									newlygoods();
								}
								if (list_bi_item.size() == 0
										&& "0".equals(down_parameter.CanSellCreateItem)
										&& "1".equals(down_parameter.CanSellNoCodeItem)
										) {
									if (isString(streditTextBarcode)) {
										String setprc = String
												.format("update bi_item set sale_prc = '%s' where softid =  '%s' and item_id = '0'",
														barcodeForSql,
														WelcomeActivity.SOFTID);
										// Writes the typed number as sale_prc of the item_id 0 row
										// so codeless can sell it at that price.
										sql1.updata_table(setprc);
										codeless(streditTextBarcode);
									}

								}
								if (list_bi_item.size() == 0
										&& "1".equals(down_parameter.CanSellCreateItem)
										&& "1".equals(down_parameter.CanSellNoCodeItem)
										) {
									if (isString(streditTextBarcode)) {
										String setprc = String
												.format("update bi_item set sale_prc = '%s' where softid =  '%s' and item_id = '0'",
														barcodeForSql,
														WelcomeActivity.SOFTID);
										sql1.updata_table(setprc);
										codeless(streditTextBarcode);
									}else{
										Log.i("====", "ss");
										newlygoods();
									}

								}
							}
						}
						//隐藏输入软键盘
						InputMethodManager closekey= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						closekey.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					}
				} else {
					// Without an open shift only a notice is shown.
					new AlertDialog.Builder(MainActivity.this)
							.setTitle(
									getResources().getString(R.string.hint))
							.setMessage(
									getResources().getString(
											R.string.Please_go_on_duty))
							.setCancelable(false)
							.setPositiveButton(
									getResources().getString(R.string.confirm),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {

										}

									}).show();
				}

			}
		});
		// Starts hidden to match the default scanner mode.
		btnSearchBarcode.setVisibility(Button.GONE);
		textViewSaleWay = (TextView) findViewById(R.id.textViewSaleWay); // 右边的销售方式
		layout_yincang = (RelativeLayout) findViewById(R.id.Layout_yincang);
		// Keeps the menu overlay above the grid and cart.
		layout_yincang.bringToFront();
		layout_yincang.setVisibility(LinearLayout.GONE);
		layout_yincang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				layout_yincang.setVisibility(LinearLayout.GONE);
			}
		});
		moveListView = (GridView) findViewById(R.id.moveListView);  //更多功能
		// Menu taps are handled by this class's onItemClick under parents == moveListView.
		moveListView.setOnItemClickListener(this);
		//更多功能的菜单名称
		canshushezhi_item_adapter = new canshushezhi_item_adapter(A, MainActivity.this);
		moveListView.setAdapter(canshushezhi_item_adapter);
		butmove = (Button) findViewById(R.id.butmove);
		butmove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				layout_yincang.setVisibility(LinearLayout.VISIBLE);
			}
		});
		gridView = (GridView) findViewById(R.id.gridViewItemDisplay);  //显示商品
		gridView.setNumColumns(several);    //设置商品多列
    	gridView.setOnScrollListener(new AbsListView.OnScrollListener(){
            // Marks when the last row is visible; totalItemCount > 0 keeps an empty grid from
            // counting as the bottom.
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(firstVisibleItem+visibleItemCount==totalItemCount && totalItemCount>0)
                    isLastRow = true;
            }

            public void onScrollStateChanged(AbsListView arg0, int scrollState) {
                // 滚动到底部停下时多加载48个商品
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isLastRow) {
        			String sql1 = String
        					.format("select * from bi_item where softid='%s' and  (item_status='01' or item_status='02')  and cls_no like '%s' limit 0,%s",
        							WelcomeActivity.SOFTID, list2.get(butmark)+"%",mod+=48);
        			list_bi_item = MainActivity.this.sql1
        					.getBi_item(sql1);

        			String get_sonCls = String
        					.format("select * from  bi_cls where softid='%s' and pos_disp='1' and length(cls_no)=4 and cls_no like'%s'",
        							WelcomeActivity.SOFTID, list2.get(butmark)
        							+ "%");
        			bi_clList = MainActivity.this.sql1.Get_SON_CLS(get_sonCls);
        			// When the category has subcategories, the grid shows the selected
        			// subcategory's items at the new size instead of the whole category.
        			if (bi_clList.size() != 0) {
        				submenu_scroll .setVisibility(View.VISIBLE);
        				submenu();
        				String strsql = String
        						.format("select * from bi_item where softid='%s' and  (item_status='01' or item_status='02')  and cls_no like '%s' limit 0,%s",
        								WelcomeActivity.SOFTID,
        								bi_clList.get(sonbutmark).getCls_no(),mod);
        				list_bi_item = MainActivity.this.sql1.getBi_item(strsql);
        				adapter = new gridview_adapter(list_bi_item,
        						MainActivity.this);
        				gridView.setAdapter(adapter);
        			} else {
        				submenu_scroll .setVisibility(View.GONE);
        				adapter = new gridview_adapter(list_bi_item,
        						MainActivity.this);
        				gridView.setAdapter(adapter);
        			}
        			if(list_bi_item.size()<mod-60){
            			// Scrolls to row mod - 60, for example 36 after growing to 96, which is 12
            			// rows before the end of the previous 48.
            			gridView.setSelection(mod-60);
            		}else{
            			gridView.setSelection(mod-60);
            		}
                }
                // Cleared on every state change so a later scroll must reach the bottom again.
                isLastRow = false;
            }
        });
		gridView.setOnItemClickListener(this);
		listview_saleFlow = (ListView) findViewById(R.id.listview_saleFlow);  //商品列表
		listview_saleFlow.setOnItemClickListener(this);
		mGallery = (LinearLayout) findViewById(R.id.ll);  //滑动商品图片
		textprc = (TextView) findViewById(R.id.text_prc);  //文本金额
		//点击结算按钮
		butPosPay = (Button) findViewById(R.id.butjiesuan);
		butPosPay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Settlement needs grant A1. Without it, another operator must log in through
				// CustomDialog and hold A1.
				boolean isjurisdiction = jurisdiction.getjurisdiction(WelcomeActivity.jurisdiction, "A1");
				if(!isjurisdiction){
					final CustomDialog dialog = new CustomDialog(MainActivity.this);
					final EditText editText = (EditText) dialog.getEditText();  //获取账号
					final EditText editText1 = (EditText) dialog.getEditText1();	//密码
					dialog.setOnPositiveListener(new View.OnClickListener() { //提交按钮
						@Override
						public void onClick(View v) {
							LogOnLocally_common_data login_bean = new LogOnLocally_common_data();  //本地账号登录信息
							String StrID = editText.getText().toString();  //获取账号
							String StrPW = editText1.getText().toString(); //密码
							// The password is wrapped in fixed text and hashed with MD5 before
							// comparison, which must match how oper_pw is stored.
							StrPW = MD5.toMD5("BW" + StrPW + "8848");
							//判断是否是管理员还是普通账号登录
							String common = String.format("select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b where a.role_id=b.role_id "+
									"AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",
									WelcomeActivity.SOFTID,WelcomeActivity.SOFTID,StrID.replace("'", "''"),StrPW);
							login_bean = sql1.LogOnLocally_common(common);
							// A null menu grant is treated as a failed login.
							if(login_bean.getMenu_grant() != null){
								boolean isauthorization;
								// Operator 1001 is checked against the grants of role 0 in softid
								// "0".
								if("1001".equals(StrID)){
									String Get_pos_grant = String.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'", "0", "0");
									String Grant = sql1.GetPos_Grant(Get_pos_grant);
									isauthorization = jurisdiction.getjurisdiction(Grant, "A1");
								}else{
									isauthorization = jurisdiction.getjurisdiction(login_bean.getMenu_grant(), "A1");
								}
								if(!isauthorization){
									Toast.makeText(MainActivity.this, getResources().getString(R.string.jurisdiction), Toast.LENGTH_SHORT).show();
								}else{
									// Settlement is refused for an empty cart, or for a zero total
									// when IsMoneyZero is "0".
									if( arraylist.size() == 0 || (sum == 0 && "0".equals(down_parameter.IsMoneyZero))){
										Toast.makeText(MainActivity.this, getResources().getString(R.string.No_goods_cant_settle_accounts), Toast.LENGTH_SHORT).show();
									}else{
										if(arraylist.size() != 0){
											// With PosMustInputSaleNo "1", a missing assistant
											// opens the assistant selection instead of settlement.
											if("1".equals(down_parameter.PosMustInputSaleNo)){
												if(sale_man == null){
													shop_assistant();
												}else{
													Intent intent = new Intent(
															MainActivity.this,
															SettlementActivity.class);
													Bundle bundle = new Bundle();
													// SettlementActivity receives the cart as a
													// Serializable list together with the total, times,
													// terminal, shift and bill number.
													bundle.putSerializable("list", (Serializable) arraylist);
													bundle.putDouble("SUM", sum);
													bundle.putString("time", time);
													bundle.putString("time3", time3);
													bundle.putString("jh", jh);
													bundle.putString("deal_no", deal_no);
													bundle.putString("Xiaoshoudan",XiaoshouDAN);
													intent.putExtras(bundle);
													startActivity(intent);
												}
											}else{
												Intent intent = new Intent(
														MainActivity.this,
														SettlementActivity.class);
												Bundle bundle = new Bundle();
												bundle.putSerializable("list", (Serializable) arraylist);
												bundle.putDouble("SUM", sum);
												bundle.putString("time", time);
												bundle.putString("time3", time3);
												bundle.putString("jh", jh);
												bundle.putString("deal_no", deal_no);
												bundle.putString("Xiaoshoudan",XiaoshouDAN);
												intent.putExtras(bundle);
												startActivity(intent);			
											}
										}else{
											Toast.makeText(MainActivity.this, getResources().getString(R.string.No_goods_cant_settle_accounts), 0).show();
										}
									}
								// The dialog closes only after an authorised attempt. Failed
								// logins and missing grants leave it open for another try.
								dialog.dismiss();
							   }
							}else{
								Toast.makeText(MainActivity.this, getResources().getString(R.string.mistake), 0).show();
							}
						}
					});
					dialog.setOnNegativeListener(new View.OnClickListener() {   //取消按钮
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				// With the grant held directly, the same settlement checks run without a dialog.
				if(isjurisdiction){
				if( arraylist.size() == 0 || (sum == 0 && "0".equals(down_parameter.IsMoneyZero))){
					Toast.makeText(MainActivity.this, getResources().getString(R.string.No_goods_cant_settle_accounts), Toast.LENGTH_SHORT).show();
				}else{
					if(arraylist.size() != 0){
						if("1".equals(down_parameter.PosMustInputSaleNo)){
							if(sale_man == null){
								shop_assistant();
							}else{
								Intent intent = new Intent(
										MainActivity.this,
										SettlementActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("list", (Serializable) arraylist);
								bundle.putDouble("SUM", sum);
								bundle.putString("time", time);
								bundle.putString("time3", time3);
								bundle.putString("jh", jh);
								bundle.putString("deal_no", deal_no);
								bundle.putString("Xiaoshoudan",XiaoshouDAN);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						}else{
							Intent intent = new Intent(
									MainActivity.this,
									SettlementActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("list", (Serializable) arraylist);
							bundle.putDouble("SUM", sum);
							bundle.putString("time", time);
							bundle.putString("time3", time3);
							bundle.putString("jh", jh);
							bundle.putString("deal_no", deal_no);
							bundle.putString("Xiaoshoudan",XiaoshouDAN);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}else{
						Toast.makeText(MainActivity.this, getResources().getString(R.string.No_goods_cant_settle_accounts), 0).show();
					}
			
				}
				}
			}
		});
		layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom); //底部按钮
		layout_top = (RelativeLayout) findViewById(R.id.layout_top);  //顶部
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		list_sum = (RelativeLayout) findViewById(R.id.list_sum);
	}


	public boolean IsClothingSize(String code){
		// Treats code as a colour-and-size barcode when bi_itemcolorcm has a visible row for it.
		// The item is loaded into the grid with that colour and size attached, and added when
		// exactly one item matches.
		String Strcolorcm  = String
				.format("select * from bi_itemcolorcm where softid = '%s' and colorcm_bar = '%s' and display_flag != '0'",
						WelcomeActivity.SOFTID,code.replace("'", "''"));
		List<bi_itemcolorcm> bi_itemcolorcms = sql1.Get_Bi_itemcolorcm(Strcolorcm);
		// No colour-and-size row, so the caller falls back to ScanCode.
		if(bi_itemcolorcms.size()==0){
			
			return false;
		}else{
			bi_itemcolorcm itemcolorcm = bi_itemcolorcms.get(0);
			bi_color color = GetBi_Color(itemcolorcm.getColor_id());
			bi_cm cm = GetBi_Cm(itemcolorcm.getCm_id());
			String Stritem  = String
					.format("select * from bi_item where item_id = '%s' and softid= '%s'",
							itemcolorcm.getItem_id(),WelcomeActivity.SOFTID);
			list_bi_item = sql1.getBi_item(Stritem);
			adapter = new gridview_adapter(list_bi_item, this);
			gridView.setAdapter(adapter);

			if (list_bi_item.size() == 1) {
				list_bi_item.get(0).setBi_color(color);
				list_bi_item.get(0).setBi_cm(cm);
				add_commodity(0);
				editTextBarcode.setText("");
			}
			// Returns true whenever a colour-and-size row exists, even when no item was found, so
			// ScanCode is skipped.
			return true;
		}
	}
	
	public boolean ColorCmSize(int position) {
		// True when the item has at least one visible non-zero colour or size. The grid then opens
		// SizeDialogActivity instead of adding the item directly.
		String StrColor = String
				.format("select count(*) from (select  distinct color_id from bi_itemcolorcm where softid = '%s' and item_id ='%s' and color_id != '0' and display_flag != '0')",
						WelcomeActivity.SOFTID, list_bi_item.get(position)
								.getItem_id());
		int color_count = sql1.jh_count(StrColor);
		String StrCm = String
				.format("select count(*) from (select  distinct cm_id from bi_itemcolorcm where softid = '%s' and item_id ='%s' and cm_id != '0' and display_flag != '0')",
						WelcomeActivity.SOFTID, list_bi_item.get(position)
								.getItem_id());
		int cm_count = sql1.jh_count(StrCm);
		if (color_count == 0 && cm_count == 0) {
			return false;
		} else {
			return true;
		}
	}



	@Override
	public void onItemClick(AdapterView<?> parents, final View view,
			final int position, final long id) {
		if (parents == gridView) {
			// Ignores a second tap that comes too soon after the first.
			if (Utils.isFastDoubleClick1()) {
				return;
			}
			if (!isdangban) {
				new AlertDialog.Builder(MainActivity.this)
						.setTitle(getResources().getString(R.string.hint))
						.setMessage(
								getResources().getString(
										R.string.Please_go_on_duty))
						.setCancelable(false)
						.setPositiveButton(
								getResources().getString(R.string.confirm),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {

									}
								}).show();
			} else if (ColorCmSize(position)) {
				// The size dialog answers through request 200 with the chosen colour, size and the
				// same grid position.
				Intent intent = new Intent(MainActivity.this, SizeDialogActivity.class);
				intent.putExtra("ITEMID", list_bi_item.get(position).getItem_id() + "");
				intent.putExtra("ID", position);
				startActivityForResult(intent, 200);
			} else {
				add_commodity(position);
			}
		}

		if (parents == listview_saleFlow) {
			// Rebuilds the cart list with the tapped row highlighted and keeps the scroll
			// position.
			state = listview_saleFlow.onSaveInstanceState();
			listview_adapter = new listview_adapter(arraylist, this,
					(int) id);
			listview_saleFlow.setAdapter(listview_adapter);
			listview_saleFlow.onRestoreInstanceState(state);

			listview_saleFlow
					.setOnScrollListener(new AbsListView.OnScrollListener() {

						@Override
						public void onScrollStateChanged(
								AbsListView view, int scrollState) {
							state = listview_saleFlow.onSaveInstanceState();
						}

						@Override
						public void onScroll(
								AbsListView view,
								int firstVisibleItem,
								int visibleItemCount,
								int totalItemCount) {

						}
					});
		}
		if (parents == moveListView) {
			// position is the index into labels A or B, 0 to 16. The cases below must keep that
			// order.
			switch (position) {
			
			case 0:
				// Member lookup needs an open shift. When sys_param branch_ver_id is "1" only a
				// notice is shown.
				if (isdangban) {
					layout_yincang.setVisibility(View.GONE);
					String inquire_branch_ver = String.format(
							"select sys_value from sys_param where softid ='%s' and sys_id='%s'",
							WelcomeActivity.SOFTID, "branch_ver_id");
					String inquire_branch_id = sql1
							.GET_JH(inquire_branch_ver);
					if ("1".equals(inquire_branch_id)) {
						Toast.makeText(MainActivity.this,
								getResources().getString(R.string.closed_treaty),
								1).show();
					} else {
						Intent intent0 = new Intent(MainActivity.this,
								VipActivity.class);
						startActivityForResult(intent0, 2);
					}
				} else {
					Toast.makeText(MainActivity.this, "请先当班！", 0).show();
				}
				break;

			case 1:

				try {
					// Any exception from the assistant flow is swallowed.
					shop_assistant();

				} catch (Exception e) {
				}

				break;

			case 2:

				Log.i("TAG___", arraylist.toString());

				// Holding and retrieving orders is refused in return mode and needs an open shift
				// and grant AC.
				if (isshangpingtuihou!=true) {

					if (isdangban) {
						Boolean isjurisdiction5 = jurisdiction
								.getjurisdiction(WelcomeActivity.jurisdiction,
										"AC");
						// Without AC, another operator logs in and must hold AC. The same hold
						// logic then runs inside the dialog.
						if (isjurisdiction5 != true) {
							final CustomDialog dialog1 = new CustomDialog(
									MainActivity.this);
							final EditText editText = (EditText) dialog1
									.getEditText();
							final EditText editText1 = (EditText) dialog1
									.getEditText1();
							dialog1.setOnPositiveListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									new LogOnLocally_common_data();

									String StrID = editText.getText()
											.toString();
									String StrPW = editText1.getText()
											.toString();
									String pw_back="BW"+StrPW+"8848";
									StrPW = (MD5.toMD5(pw_back));
									
									String common = String
											.format("select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b where a.role_id=b.role_id AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",
													WelcomeActivity.SOFTID,
													WelcomeActivity.SOFTID,
													StrID.replace("'", "''"), StrPW);
									LogOnLocally_common_data onLocally_common_data = sql1
											.LogOnLocally_common(common);
									if (onLocally_common_data.getMenu_grant() != null) {
										boolean isauthorization;
										// operator 1001 is checked against the grants of the default role
										if ("1001".equals(StrID)){
											
											String Get_pos_grant = String
													.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'","0","0");
											 String Grant=sql1.GetPos_Grant(Get_pos_grant);
											isauthorization = jurisdiction
													.getjurisdiction(Grant,
															"AC");
										}else{
										isauthorization = jurisdiction
												.getjurisdiction(
														onLocally_common_data
																.getMenu_grant(),
														"AC");
										}
										if (isauthorization != true) {
											Toast.makeText(
													MainActivity.this,
													getResources().getString(
															R.string.jurisdiction),
													Toast.LENGTH_SHORT).show();
										} else {
											String stoptime = time2
													.GetTime();

											String datetime = time2
													.Getdatetime();

											// An empty cart means retrieve: log type 10 is written
											// and GuadanActivity opens the held orders.
											if (arraylist.size() == 0) {
												layout_yincang
														.setVisibility(View.GONE);
												Pos_log pos_log = new Pos_log();
												pos_log.setSoftid(WelcomeActivity.SOFTID);
												pos_log.setFlow_id(WelcomeActivity.IntLog++);
												pos_log.setOper_date(time4.GetTimeoper4());
												pos_log.setJh_no(jh);
												pos_log.setOther_flag("Android");
												pos_log.setOper_id(WelcomeActivity.Oper_id);
												pos_log.setPower_id("");
												pos_log.setOper_type("10");
												pos_log.setSheet_no(XiaoshouDAN);
												pos_log.setItem_id("");
												pos_log.setOper_txt(getResources()
														.getString(
																R.string.report_getting_system));
												Sql2.SetPos_Log(pos_log);
												Intent intent = new Intent(
														MainActivity.this,
														GuadanActivity.class);
												startActivity(intent);
											} else {
												// A non-empty cart is held under "G" plus the
												// current timestamp, unless a number must be typed.
												String time2 = MainActivity.this.time2
														.GetTimeoper();
												GuadanHAO = "G" + time2;
												// With posInFetchInputNo "1", the hold number is
												// typed and must not match any existing held sheet.
												if ("1".equals(down_parameter.posInFetchInputNo)) {
													final GuadanDialog guadanDialog = new GuadanDialog(
															MainActivity.this);
													final EditText editText2 = (EditText) guadanDialog
															.getEditText();
													guadanDialog
															.setOnPositiveListener(new OnClickListener() {
																@Override
																public void onClick(
																		View arg0) {

																	final String streditText = editText2
																			.getText()
																			.toString();
																	// An empty number is refused with a toast and the
																	// dialog stays open.
																	if (!"".equals(streditText)) {
																		list3 = save
																				.GetSheet_no();
																		boolean islist3 = true;
																		for (int i = 0; i < list3
																				.size(); i++) {
																			if (streditText
																					.equals(list3
																							.get(i))) {
																				Toast.makeText(
																						MainActivity.this,
																						getResources()
																								.getString(
																										R.string.They_are_repeat_number),
																						0)
																						.show();
																				editText2
																						.setText("");
																				islist3 = false;
																			}
																		}
																		// Saves a master row of sheet type 21 with the
																		// total, shift, and member type, then one detail row
																		// per cart line numbered from 1.
																		if (islist3) {

																			GuadanHAO = streditText;
																			save.Savemaster(
																					GuadanHAO,
																					time,
																					21,
																					stoptime,
																					datetime,
																					sum.toString(),
																					deal_no,
																					"",vip_type);
																			for (int i = 0; i < arraylist
																					.size(); i++) {
																				save.Savedata(
																						arraylist
																								.get(i),
																						GuadanHAO,
																						i + 1,
																						stoptime);
																			}
																			Toast.makeText(
																					MainActivity.this,
																					getResources()
																							.getString(
																									R.string.They_are_successful),
																					Toast.LENGTH_LONG)
																					.show();
																			// Restarting the screen starts a new sale:
																			// initialize clears the VIP statics and builds a new
																			// bill number.
																			finish();
																			startActivity(new Intent(
																					MainActivity.this,
																					MainActivity.class));
																			guadanDialog
																					.dismiss();
																		}
																	} else {
																		Toast.makeText(
																				MainActivity.this,
																				getResources()
																						.getString(
																								R.string.Input_box_cannot_be_empty),
																				0)
																				.show();
																	}
																}
															});
													guadanDialog
															.setOnNegativeListener(new OnClickListener() {
																@Override
																public void onClick(
																		View arg0) {
																	guadanDialog
																			.dismiss();
																}
															});
													guadanDialog.show();
												} else {
													GuadanHAO = "G" + time2;
													save.Savemaster(GuadanHAO,
															time, 21, stoptime,
															datetime, sum
																	.toString(),
															deal_no, "",vip_type);
													for (int i = 0; i < arraylist
															.size(); i++) {
														save.Savedata(
																arraylist
																		.get(i),
																GuadanHAO,
																i + 1,
																stoptime);
													}
													Toast.makeText(
															MainActivity.this,
															getResources()
																	.getString(
																			R.string.They_are_successful),
															Toast.LENGTH_LONG)
															.show();
													finish();
													startActivity(new Intent(
															MainActivity.this,
															MainActivity.class));
												}
												// Log type 9 is written when the hold is started,
												// including when the number dialog is only shown and
												// not yet confirmed.
												Pos_log pos_log = new Pos_log();
												pos_log.setSoftid(WelcomeActivity.SOFTID);
												pos_log.setFlow_id(WelcomeActivity.IntLog++);
												pos_log.setOper_date(time4.GetTimeoper4());
												pos_log.setJh_no(jh);
												pos_log.setOther_flag("Android");
												pos_log.setOper_id(WelcomeActivity.Oper_id);
												pos_log.setPower_id("");
												pos_log.setOper_type("9");
												pos_log.setSheet_no(XiaoshouDAN);
												pos_log.setItem_id("");
												pos_log.setOper_txt(getResources()
														.getString(
																R.string.resting_order));
												Sql2.SetPos_Log(pos_log);

											}
										}
									} else {
										Toast.makeText(
												MainActivity.this,
												getResources().getString(
														R.string.Account_or_password_error), 0).show();
									}
								}
							});
							dialog1.setOnNegativeListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog1.dismiss();
								}
							});
							dialog1.show();

						}

						// With AC held directly, the same empty-cart or hold choice runs without a
						// login dialog.
						if (isjurisdiction5) {
							String stoptime = time2.GetTime();

							String datetime = time2.Getdatetime();

							if (arraylist.size() == 0) {
								layout_yincang.setVisibility(View.GONE);
								Pos_log pos_log = new Pos_log();
								pos_log.setSoftid(WelcomeActivity.SOFTID);
								pos_log.setFlow_id(WelcomeActivity.IntLog++);
								pos_log.setOper_date(time4.GetTimeoper4());
								pos_log.setJh_no(jh);
								pos_log.setOther_flag("Android");
								pos_log.setOper_id(WelcomeActivity.Oper_id);
								pos_log.setPower_id("");
								pos_log.setOper_type("10");
								pos_log.setSheet_no(XiaoshouDAN);
								pos_log.setItem_id("");
								pos_log.setOper_txt(getResources().getString(
										R.string.report_getting_system));
								Sql2.SetPos_Log(pos_log);
								Intent intent = new Intent(MainActivity.this,
										GuadanActivity.class);
								startActivity(intent);
							} else {
								String time2 = MainActivity.this.time2
										.GetTimeoper();
								GuadanHAO = "G" + time2;
								// Same numbering rules as the authorised path above: a typed,
								// non-duplicate number or the "G" plus timestamp default.
								if ("1".equals(down_parameter.posInFetchInputNo)) {
									final GuadanDialog guadanDialog = new GuadanDialog(
											MainActivity.this);
									final EditText editText = (EditText) guadanDialog
											.getEditText();
									guadanDialog
											.setOnPositiveListener(new OnClickListener() {
												@Override
												public void onClick(View arg0) {

													final String streditText = editText
															.getText()
															.toString();
													if (!"".equals(streditText)) {
														list3 = save
																.GetSheet_no();
														boolean islist3 = true;
														for (int i = 0; i < list3
																.size(); i++) {
															if (streditText
																	.equals(list3
																			.get(i))) {
																Toast.makeText(
																		MainActivity.this,
																		getResources()
																				.getString(
																						R.string.They_are_repeat_number),
																		Toast.LENGTH_SHORT)
																		.show();
																editText.setText("");
																islist3 = false;
															}
														}
														if (islist3) {

															GuadanHAO = streditText;
															save.Savemaster(
																	GuadanHAO,
																	time,
																	21,
																	stoptime,
																	datetime,
																	sum.toString(),
																	deal_no,
																	"",vip_type);
															for (int i = 0; i < arraylist
																	.size(); i++) {
																save.Savedata(
																		arraylist
																				.get(i),
																		GuadanHAO,
																		i + 1,
																		stoptime);
															}
															Toast.makeText(
																	MainActivity.this,
																	getResources()
																			.getString(
																					R.string.They_are_successful),
																	Toast.LENGTH_LONG)
																	.show();
															finish();
															startActivity(new Intent(
																	MainActivity.this,
																	MainActivity.class));
															guadanDialog
																	.dismiss();
														}
													} else {
														Toast.makeText(
																MainActivity.this,
																getResources()
																		.getString(
																				R.string.Input_box_cannot_be_empty),
																0).show();
													}
												}
											});
									guadanDialog
											.setOnNegativeListener(new OnClickListener() {
												@Override
												public void onClick(View arg0) {
													guadanDialog.dismiss();
												}
											});
									guadanDialog.show();
								} else {
									GuadanHAO = "G" + time2;
									save.Savemaster(GuadanHAO, time, 21,
											stoptime, datetime, sum.toString(),
											deal_no, "",vip_type);
									for (int i = 0; i < arraylist.size(); i++) {
										save.Savedata(arraylist.get(i),
												GuadanHAO, i + 1, stoptime);
									}
									Toast.makeText(
											MainActivity.this,
											getResources().getString(
													R.string.They_are_successful),
											Toast.LENGTH_LONG).show();
									finish();
									startActivity(new Intent(
											MainActivity.this,
											MainActivity.class));
								}
								Pos_log pos_log = new Pos_log();
								pos_log.setSoftid(WelcomeActivity.SOFTID);
								pos_log.setFlow_id(WelcomeActivity.IntLog++);
								pos_log.setOper_date(time4.GetTimeoper4());
								pos_log.setJh_no(jh);
								pos_log.setOther_flag("Android");
								pos_log.setOper_id(WelcomeActivity.Oper_id);
								pos_log.setPower_id("");
								pos_log.setOper_type("9");
								pos_log.setSheet_no(XiaoshouDAN);
								pos_log.setItem_id("");
								pos_log.setOper_txt(getResources().getString(
										R.string.resting_order));
								Sql2.SetPos_Log(pos_log);

							}
						}
					} else {
						new AlertDialog.Builder(MainActivity.this)
								.setTitle(
										getResources().getString(
												R.string.hint))
								.setMessage(
										getResources()
												.getString(
														R.string.Please_go_on_duty))
								.setCancelable(false)
								.setPositiveButton(
										getResources().getString(
												R.string.confirm),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface arg0,
													int arg1) {

											}
										}).show();
					}
				} else {
					Toast.makeText(MainActivity.this,
							getResources().getString(
									R.string.Returns_status_to_are_cancelled),
							Toast.LENGTH_SHORT).show();
				}

				break;

			case 3:

				// Transaction inquiry needs grant A5, granted directly or through another
				// operator's login.
				Boolean isjurisdiction3 = jurisdiction.getjurisdiction(
						WelcomeActivity.jurisdiction, "A5");
				if (isjurisdiction3 != true) {
					final CustomDialog dialog1 = new CustomDialog(this);
					final EditText editText = (EditText) dialog1.getEditText();
					final EditText editText1 = (EditText) dialog1
							.getEditText1();
					dialog1.setOnPositiveListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							new LogOnLocally_common_data();

							String StrID = editText.getText().toString();
							String StrPW = editText1.getText().toString();
							String pw_back="BW"+StrPW+"8848";
							StrPW = (MD5.toMD5(pw_back));
							String common = String
									.format("select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b where a.role_id=b.role_id AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",
											WelcomeActivity.SOFTID, WelcomeActivity.SOFTID, StrID.replace("'", "''"), StrPW);
							LogOnLocally_common_data onLocally_common_data = sql1
									.LogOnLocally_common(common);
							if (onLocally_common_data.getMenu_grant() != null) {

								boolean isauthorization;
								if ("1001".equals(StrID)) {
									String Get_pos_grant = String
											.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'","0","0");
									 String Grant=sql1.GetPos_Grant(Get_pos_grant);
										isauthorization = jurisdiction
											.getjurisdiction(Grant,
													"A5");
									}else{
									
									isauthorization = jurisdiction
											.getjurisdiction(
													onLocally_common_data
															.getMenu_grant(),
													"A5");
									}
									if (isauthorization != true) {
										Toast.makeText(
												MainActivity.this,
												getResources()
														.getString(
																R.string.No_authorization_privileges),
												Toast.LENGTH_SHORT).show();
									} else {
										layout_yincang
												.setVisibility(View.GONE);
										Intent intent3 = new Intent(
												MainActivity.this,
												InquireActivity.class);
										startActivity(intent3);
										dialog1.dismiss();
									}
								} else {
									Toast.makeText(MainActivity.this,
											getResources()
													.getString(
															R.string.Account_or_password_error),
											0).show();
								}
							
						}
					});
					dialog1.setOnNegativeListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog1.dismiss();
						}
					});
					dialog1.show();

				}
				if (isjurisdiction3) {
					layout_yincang.setVisibility(View.GONE);
					Intent intent3 = new Intent(MainActivity.this,
							InquireActivity.class);
					startActivity(intent3);
				}

				break;

			case 4:

				// Refund by sheet needs an empty cart, an open shift and grant AD.
				if (arraylist.size() != 0) {
					Toast.makeText(MainActivity.this, "请先结算！",
							Toast.LENGTH_SHORT).show();
				} else if (isdangban) {
					Boolean isjurisdiction4 = jurisdiction
							.getjurisdiction(
									WelcomeActivity.jurisdiction,
									"AD");
					if (isjurisdiction4 != true) {
						final CustomDialog dialog1 = new CustomDialog(
								this);
						final EditText editText = (EditText) dialog1
								.getEditText();
						final EditText editText1 = (EditText) dialog1
								.getEditText1();
						dialog1.setOnPositiveListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								new LogOnLocally_common_data();

								String StrID = editText.getText()
										.toString();
								String StrPW = editText1.getText()
										.toString();
								String pw_back="BW"+StrPW+"8848";
								StrPW = (MD5.toMD5(pw_back));
								String common = String
										.format("select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b where a.role_id=b.role_id AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",
												WelcomeActivity.SOFTID,
												WelcomeActivity.SOFTID,
												StrID.replace("'", "''"), StrPW);
								LogOnLocally_common_data onLocally_common_data = sql1
										.LogOnLocally_common(common);
								if (onLocally_common_data.getMenu_grant() != null) {

									boolean isauthorization;
									if ("1001".equals(StrID)){
										
										String Get_pos_grant = String
												.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'","0","0");
										 String Grant=sql1.GetPos_Grant(Get_pos_grant);
										 isauthorization = jurisdiction.getjurisdiction(
													Grant,"AD");
										}else{
									
										isauthorization = jurisdiction
												.getjurisdiction(
														onLocally_common_data
																.getMenu_grant(),
														"AD");
										}
									if (isauthorization != true) {
										Toast.makeText(
												MainActivity.this,
												getResources()
														.getString(
																R.string.No_authorization_privileges),
												Toast.LENGTH_SHORT)
												.show();
									} else {
										layout_yincang
												.setVisibility(View.GONE);
										// RefundActivity receives the shift, times, terminal and
										// bill number needed to record the refund.
										Intent intent4 = new Intent(
												MainActivity.this,
												RefundActivity.class);
										intent4.putExtra("deal_no",
												deal_no);
										intent4.putExtra("time",
												time);
										intent4.putExtra("time3",
												time3);
										intent4.putExtra("jh", jh);
										intent4.putExtra(
												"XiaoshouDAN",
												XiaoshouDAN);
										startActivity(intent4);
										// Keeps the authorising operator's id for the refund.
										power_id = editText.getText()
												.toString();
										dialog1.dismiss();
									}
								} else {
									Toast.makeText(
											MainActivity.this,
											getResources()
													.getString(
															R.string.Account_or_password_error),
											0).show();
								}
							}
						});
						dialog1.setOnNegativeListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog1.dismiss();
							}
						});
						dialog1.show();
					}
					if (isjurisdiction4) {
						layout_yincang.setVisibility(View.GONE);
						Intent intent4 = new Intent(
								MainActivity.this,
								RefundActivity.class);
						intent4.putExtra("deal_no", deal_no);
						intent4.putExtra("time", time);
						intent4.putExtra("time3", time3);
						intent4.putExtra("jh", jh);
						intent4.putExtra("XiaoshouDAN",
								XiaoshouDAN);
						startActivity(intent4);
					}
					// Log type 22 is written whenever the shift is open and the cart is empty,
					// before any login is confirmed.
					Pos_log pos_log = new Pos_log();
					pos_log.setSoftid(WelcomeActivity.SOFTID);
					pos_log.setFlow_id(WelcomeActivity.IntLog++);
					pos_log.setOper_date(time4.GetTimeoper4());
					pos_log.setJh_no(jh);
					pos_log.setOther_flag("Android");
					pos_log.setOper_id(WelcomeActivity.Oper_id);
					pos_log.setPower_id("");
					pos_log.setOper_type("22");
					pos_log.setSheet_no(XiaoshouDAN);
					pos_log.setItem_id("");
					pos_log.setOper_txt(getResources().getString(
							R.string.According_to_the_single_return));
					Sql2.SetPos_Log(pos_log);
				} else {
					new AlertDialog.Builder(MainActivity.this)
							.setTitle(
									getResources().getString(
											R.string.hint))
							.setMessage(
									getResources().getString(
											R.string.Please_go_on_duty))
							.setCancelable(false)
							.setPositiveButton(
									getResources().getString(
											R.string.confirm),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface arg0,
												int arg1) {

										}
									}).show();
				}
				break;

			case 5:

				// Toggles return mode. It needs an open shift, an empty cart and grant AD.
				if (isdangban) {
					if (arraylist.size() == 0) {

						Boolean isjurisdiction5 = jurisdiction
								.getjurisdiction(
										WelcomeActivity.jurisdiction,
										"AD");
						if (isjurisdiction5 != true) {
							final CustomDialog dialog1 = new CustomDialog(
									MainActivity.this);
							final EditText editText = (EditText) dialog1
									.getEditText();
							final EditText editText1 = (EditText) dialog1
									.getEditText1();
							dialog1.setOnPositiveListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									new LogOnLocally_common_data();

									String StrID = editText.getText()
											.toString();
									String StrPW = editText1.getText()
											.toString();
									String pw_back="BW"+StrPW+"8848";
									StrPW = (MD5.toMD5(pw_back));
									String common = String
											.format("select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b where a.role_id=b.role_id AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",
													WelcomeActivity.SOFTID,
													WelcomeActivity.SOFTID,
													StrID.replace("'", "''"), StrPW);
									LogOnLocally_common_data onLocally_common_data = sql1
											.LogOnLocally_common(common);
									if (onLocally_common_data.getMenu_grant() != null) {

										boolean isauthorization;
										if ("1001".equals(StrID)){
											String Get_pos_grant = String
													.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'","0","0");
											 String Grant=sql1.GetPos_Grant(Get_pos_grant);
											 isauthorization = jurisdiction.getjurisdiction(
														Grant,"AD");
											}else{
										
											isauthorization = jurisdiction
													.getjurisdiction(
															onLocally_common_data
																	.getMenu_grant(),
															"AD");
											}
										if (isauthorization != true) {
											Toast.makeText(
													MainActivity.this,
													getResources()
															.getString(
																	R.string.No_authorization_privileges),
													Toast.LENGTH_SHORT)
													.show();
										} else {
											layout_yincang
													.setVisibility(View.GONE);
											// Entering return mode records the authorising id,
											// marks the sale-way label red and switches the menu
											// to labels B; leaving restores labels A.
											if (isshangpingtuihou == false) {
												power_id = editText
														.getText().toString();
												textViewSaleWay
														.setText(getResources()
																.getString(
																		R.string.goods_returned_note));
												textViewSaleWay
														.setTextColor(Color.RED);
												isshangpingtuihou = true;
												canshushezhi_item_adapter = new canshushezhi_item_adapter(
														B, MainActivity.this);
												moveListView
														.setAdapter(canshushezhi_item_adapter);
											} else {

												textViewSaleWay
														.setText(getResources()
																.getString(
																		R.string.sales_ticket));
												textViewSaleWay
														.setTextColor(Color.BLACK);
												isshangpingtuihou = false;
												canshushezhi_item_adapter = new canshushezhi_item_adapter(
														A, MainActivity.this);
												moveListView
														.setAdapter(canshushezhi_item_adapter);
											}
											dialog1.dismiss();

										}
									} else {
										Toast.makeText(
												MainActivity.this,
												getResources()
														.getString(
																R.string.Account_or_password_error),
												0).show();
									}
								}
							});
							dialog1.setOnNegativeListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog1.dismiss();
								}
							});
							dialog1.show();
						}
						if (isjurisdiction5) {
							layout_yincang.setVisibility(View.GONE);
							if (isshangpingtuihou == false) {
								textViewSaleWay.setText(getResources()
										.getString(
												R.string.goods_returned_note));
								textViewSaleWay.setTextColor(Color.RED);
								isshangpingtuihou = true;
								canshushezhi_item_adapter = new canshushezhi_item_adapter(
										B, this);

								moveListView
										.setAdapter(canshushezhi_item_adapter);
							} else {

								textViewSaleWay.setText(getResources()
										.getString(R.string.sales_ticket));
								textViewSaleWay.setTextColor(Color.BLACK);
								isshangpingtuihou = false;
								canshushezhi_item_adapter = new canshushezhi_item_adapter(
										A, this);
								moveListView
										.setAdapter(canshushezhi_item_adapter);
							}
						}
					} else {
						Toast.makeText(
								MainActivity.this,
								"还有商品没有结算，请先结算",
								Toast.LENGTH_SHORT).show();
					}
					// Log type 22 is written whenever the shift is open, even when the cart was
					// not empty.
					Pos_log pos_log = new Pos_log();
					pos_log.setSoftid(WelcomeActivity.SOFTID);
					pos_log.setFlow_id(WelcomeActivity.IntLog++);
					pos_log.setOper_date(time4.GetTimeoper4());
					pos_log.setJh_no(jh);
					pos_log.setOther_flag("Android");
					pos_log.setOper_id(WelcomeActivity.Oper_id);
					pos_log.setPower_id("");
					pos_log.setOper_type("22");
					pos_log.setSheet_no(XiaoshouDAN);
					pos_log.setItem_id("");
					pos_log.setOper_txt(getResources().getString(
							R.string.According_to_the_single_return));
					Sql2.SetPos_Log(pos_log);
				} else {
					new AlertDialog.Builder(MainActivity.this)
							.setTitle(getResources().getString(R.string.hint))
							.setMessage(
									getResources().getString(
											R.string.Please_go_on_duty))
							.setCancelable(false)
							.setPositiveButton(
									getResources().getString(R.string.confirm),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {

										}
									}).show();
				}

				break;
			case 6:
				// Stock inquiry needs grant AF.
				Boolean isjurisdiction6 = jurisdiction.getjurisdiction(
						WelcomeActivity.jurisdiction, "AF");
				if (isjurisdiction6 != true) {
					final CustomDialog dialog1 = new CustomDialog(this);
					final EditText editText = (EditText) dialog1.getEditText();
					final EditText editText1 = (EditText) dialog1.getEditText1();
					dialog1.setOnPositiveListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							new LogOnLocally_common_data();

							String StrID = editText.getText().toString();
							String StrPW = editText1.getText().toString();
							String pw_back="BW"+StrPW+"8848";
							StrPW = (MD5.toMD5(pw_back));
							String common = String
									.format("select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b where a.role_id=b.role_id AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",
											WelcomeActivity.SOFTID, WelcomeActivity.SOFTID, StrID.replace("'", "''"), StrPW);
							LogOnLocally_common_data onLocally_common_data = sql1
									.LogOnLocally_common(common);
							if (onLocally_common_data.getMenu_grant() != null) {

								boolean isauthorization;
								if ("1001".equals(StrID)){
									
									String Get_pos_grant = String
											.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'","0","0");
									 String Grant=sql1.GetPos_Grant(Get_pos_grant);
									 isauthorization = jurisdiction.getjurisdiction(
												Grant,"AF");
									}else{
								
									isauthorization = jurisdiction
											.getjurisdiction(
													onLocally_common_data
															.getMenu_grant(),
													"AF");
									}
								if (isauthorization != true) {
									Toast.makeText(
											MainActivity.this,
											getResources()
													.getString(
															R.string.No_authorization_privileges),
											Toast.LENGTH_SHORT).show();
								} else {

									Intent intent6 = new Intent(
											MainActivity.this,
											Stock_searchActivity.class);
									startActivity(intent6);
									dialog1.dismiss();
								}
							} else {
								Toast.makeText(
										MainActivity.this,
										getResources()
												.getString(
														R.string.Account_or_password_error), 0).show();
							}
						}
					});
					dialog1.setOnNegativeListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog1.dismiss();
						}
					});
					dialog1.show();
				}
				if (isjurisdiction6) {
					Intent intent6 = new Intent(MainActivity.this,
							Stock_searchActivity.class);
					startActivity(intent6);
				}
				break;

			case 7:

				// Shift hand-over is refused in return mode and with a non-empty cart, and needs
				// grant A3 and an open shift.
				if (isshangpingtuihou) {
					Toast.makeText(MainActivity.this, "退货状态下无法交班！",
							Toast.LENGTH_LONG).show();
				} else {
					if (arraylist.size() == 0) {
						boolean isjurisdiction = jurisdiction
								.getjurisdiction(
										WelcomeActivity.jurisdiction,
										"A3");
						if (isjurisdiction != true) {
							final CustomDialog dialog1 = new CustomDialog(
									MainActivity.this);
							final EditText editText = (EditText) dialog1
									.getEditText();
							final EditText editText1 = (EditText) dialog1
									.getEditText1();
							dialog1.setOnPositiveListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									new LogOnLocally_common_data();

									String StrID = editText.getText()
											.toString();
									String StrPW = editText1.getText()
											.toString();
									String pw_back="BW"+StrPW+"8848";
									StrPW = (MD5.toMD5(pw_back));
									String common = String
											.format("select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b where a.role_id=b.role_id AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",
													WelcomeActivity.SOFTID,
													WelcomeActivity.SOFTID,
													StrID.replace("'", "''"), StrPW);
									LogOnLocally_common_data onLocally_common_data = sql1
											.LogOnLocally_common(common);
									if (onLocally_common_data.getMenu_grant() != null) {

										boolean isauthorization;
										if ("1001".equals(StrID)){
											
											String Get_pos_grant = String
													.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'","0","0");
											 String Grant=sql1.GetPos_Grant(Get_pos_grant);
											isauthorization = jurisdiction
													.getjurisdiction(Grant,
															"A3");

										}else{
										
										isauthorization = jurisdiction
												.getjurisdiction(
														onLocally_common_data
																.getMenu_grant(),
														"A3");
										}
										if (isauthorization != true) {
											Toast.makeText(
													MainActivity.this,
													getResources()
															.getString(
																	R.string.No_authorization_privileges),
													Toast.LENGTH_SHORT)
													.show();
										} else {
											if (isdangban) {
												layout_yincang
														.setVisibility(View.GONE);
												Intent intent9 = new Intent(MainActivity.this,
														ChangeShiftsActivity.class);
												intent9.putExtra("deal_no", deal_no);
												intent9.putExtra("time3", time3);
												intent9.putExtra("jh", jh);
												// dangbantime is only set when a shift was started
												// in this process; after a restart it carries the
												// value of an earlier case 8.
												intent9.putExtra("dangbantime", dangbantime);
												startActivity(intent9);
											} else {
												new AlertDialog.Builder(
														MainActivity.this)
														.setTitle(
																getResources()
																		.getString(
																				R.string.hint))
														.setMessage(
																getResources()
																		.getString(
																				R.string.Please_go_on_duty))
														.setCancelable(false)
														.setPositiveButton(
																getResources()
																		.getString(
																				R.string.confirm),
																new DialogInterface.OnClickListener() {
																	@Override
																	public void onClick(
																			DialogInterface arg0,
																			int arg1) {

																	}
																}).show();
											}
											dialog1.dismiss();
										}
									} else {
										Toast.makeText(
												MainActivity.this,
												getResources()
														.getString(
																R.string.Account_or_password_error), 0).show();
									}
								}
							});
							dialog1.setOnNegativeListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog1.dismiss();
								}
							});
							dialog1.show();

						}
						if (isjurisdiction) {

							if (isdangban) {
								layout_yincang
										.setVisibility(View.GONE);
								Intent intent9 = new Intent(MainActivity.this,
										ChangeShiftsActivity.class);
								intent9.putExtra("deal_no", deal_no);
								intent9.putExtra("time3", time3);
								intent9.putExtra("jh", jh);
								intent9.putExtra("dangbantime", dangbantime);
								startActivity(intent9);
							} else {
								new AlertDialog.Builder(MainActivity.this)
										.setTitle(
												getResources().getString(
														R.string.hint))
										.setMessage(
												getResources()
														.getString(
																R.string.Please_go_on_duty))
										.setCancelable(false)
										.setPositiveButton(
												getResources().getString(
														R.string.confirm),
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface arg0,
															int arg1) {

													}
												}).show();
							}

						}
					} else {
						Toast.makeText(MainActivity.this, "请先结算！",
								Toast.LENGTH_LONG).show();

					}
				}

				break;
			case 8:
				// Starting a shift uses grant A3 as well. When a shift is already open only a
				// notice is shown.
				Boolean isjurisdiction1 = jurisdiction.getjurisdiction(
						WelcomeActivity.jurisdiction, "A3");
				if (isjurisdiction1 != true) {
					final CustomDialog dialog1 = new CustomDialog(this);
					final EditText editText = (EditText) dialog1.getEditText();
					final EditText editText1 = (EditText) dialog1
							.getEditText1();
				
					dialog1.setOnPositiveListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							new LogOnLocally_common_data();

							String StrID = editText.getText().toString();
							String StrPW = editText1.getText().toString();
							String pw_back="BW"+StrPW+"8848";
							StrPW = (MD5.toMD5(pw_back));
							String common = String
									.format("select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b where a.role_id=b.role_id AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",
											WelcomeActivity.SOFTID, WelcomeActivity.SOFTID, StrID.replace("'", "''"), StrPW);
							LogOnLocally_common_data onLocally_common_data = sql1
									.LogOnLocally_common(common);
							if (onLocally_common_data.getMenu_grant() != null) {

								boolean isauthorization;
								if ("1001".equals(StrID)){
									
									String Get_pos_grant = String
											.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'","0","0");
									 String Grant=sql1.GetPos_Grant(Get_pos_grant);
									 isauthorization = jurisdiction.getjurisdiction(
												Grant,"A3");
									}else{
								
									isauthorization = jurisdiction
											.getjurisdiction(
													onLocally_common_data
															.getMenu_grant(),
													"A3");
									}
								if (isauthorization != true) {
									Toast.makeText(
											MainActivity.this,
											getResources()
													.getString(R.string.No_authorization_privileges),
											Toast.LENGTH_SHORT).show();
								} else {
									if (isdangban != true) {
										layout_yincang
												.setVisibility(View.GONE);
										new AlertDialog.Builder(
												MainActivity.this)
												.setTitle(
														getResources()
																.getString(
																		R.string.hint))
												.setMessage(
														getResources()
																.getString(
																		R.string.Whether_to_start_the_shift))
												.setCancelable(false)
												.setPositiveButton(
														getResources()
																.getString(
																		R.string.confirm),
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(
																	DialogInterface arg0,
																	int arg1) {
																// The new shift number is the terminal, the branch
																// and a timestamp. It is stored with its start time
																// through save.SetPos_deal.
																deal_no = jh
																		+ WelcomeActivity.BRANCH_NO
																		+ time2
																				.GetTimeoper_dangban();
																dangbantime = time2
																		.GetTime_1();
																
																save.SetPos_deal(
																		deal_no,
																		dangbantime,
																		jh);
																
																isdangban = true;
																// Records the shift start as a pos_dealflow row of
																// type "01" with pay way "100" and zero amounts.
																pos_dealflow dealflow = new pos_dealflow();
																dealflow.setDeal_no(deal_no);
																dealflow.setDeal_type("01");
																dealflow.setPay_amt("0");
																dealflow.setPay_way("100");
																dealflow.setSoftid(WelcomeActivity.SOFTID);
																dealflow.setUp_amt("0");
																Sql2.SetPos_Dealflow(dealflow);
																
															}
														})
												.setNegativeButton(
														getResources()
																.getString(
																		R.string.cancel),
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(
																	DialogInterface arg0,
																	int arg1) {

															}
														}).show();
									} else {
										new AlertDialog.Builder(
												MainActivity.this)
												.setTitle(
														getResources()
																.getString(
																		R.string.hint))
												.setMessage(
														getResources()
																.getString(
																		R.string.Is_on_duty))
												.setCancelable(false)
												.setPositiveButton(
														getResources()
																.getString(
																		R.string.confirm),
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(
																	DialogInterface arg0,
																	int arg1) {

															}
														}).show();
									}
									dialog1.dismiss();
								}
							} else {
								Toast.makeText(
										MainActivity.this,
										getResources()
												.getString(
														R.string.Account_or_password_error),
										0).show();
							}
						}
					});
					dialog1.setOnNegativeListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog1.dismiss();
						}
					});
					dialog1.show();
				}
			
				if (isjurisdiction1) {
					if (isdangban != true) {
						layout_yincang.setVisibility(View.GONE);
						new AlertDialog.Builder(this)
								.setTitle(getResources().getString(R.string.hint))
								.setMessage(getResources().getString(R.string.Whether_to_start_the_shift))
								.setCancelable(false)
								.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,int arg1) {
										// Same shift start as in the dialog path above.
										deal_no = jh+ WelcomeActivity.BRANCH_NO + time2.GetTimeoper_dangban();
										dangbantime = time2.GetTime_1();
										save.SetPos_deal(deal_no, dangbantime,jh);
										isdangban = true;

										pos_dealflow dealflow = new pos_dealflow();
										dealflow.setDeal_no(deal_no);
										dealflow.setDeal_type("01");
										dealflow.setPay_amt("0");
										dealflow.setPay_way("100");
										dealflow.setSoftid(WelcomeActivity.SOFTID);
										dealflow.setUp_amt("0");
										Sql2.SetPos_Dealflow(dealflow);
									}
								})
								.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,int arg1) {
									}
								}).show();

					} else {
						new AlertDialog.Builder(this)
								.setTitle(
										getResources().getString(
												R.string.hint))
								.setMessage(
										getResources().getString(
												R.string.Is_on_duty))
								.setCancelable(false)
								.setPositiveButton(
										getResources().getString(
												R.string.confirm),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface arg0,
													int arg1) {

											}
										}).show();
					}
				}
				break;

			case 9:
				// New sale: empties the cart, zeroes the total, clears the member and resets the
				// customer display, while the bill number stays the same.
				layout_yincang.setVisibility(View.GONE);
				if (arraylist.size() != 0)
					arraylist.removeAll(arraylist);
				listview_adapter = new listview_adapter(arraylist, this,
						arraylist.size() - 1);
				listview_saleFlow.setAdapter(listview_adapter);
				sum = 0.0;
				vip_type = null;
				vipintegral = "";
				vip_id = "";
				RelativeLayout_VIP.setVisibility(View.GONE);
				VIP_Integral = "";
				VIP_Totamt = "";
				textViewBillNo_vip.setText("");

				textprc.setText(sum.toString());
				// Display failures are only printed, and the log row is still written.
				try {
					if(SHOW==2){
					    common();
					    Log.i("==========", "SHOW==2");
						}
						if(SHOW==3){
							kexian.Getzongji("0.0");
							Log.i("==========", "SHOW==3");
							}
						if(SHOW==4){
							zhongqidisplay();
							Log.i("==========", "SHOW==4");
							}
					
				} catch (Exception e) {
					e.printStackTrace();
				}

				Pos_log pos_log = new Pos_log();
				pos_log.setSoftid(WelcomeActivity.SOFTID);
				pos_log.setFlow_id(WelcomeActivity.IntLog++);
				pos_log.setOper_date(time4.GetTimeoper4());
				pos_log.setJh_no(jh);
				pos_log.setOther_flag("Android");
				pos_log.setOper_id(WelcomeActivity.Oper_id);
				pos_log.setPower_id("");
				pos_log.setOper_type("13");
				pos_log.setSheet_no(XiaoshouDAN);
				pos_log.setItem_id("");
				pos_log.setOper_txt(getResources().getString(
						R.string.To_order));
				Sql2.SetPos_Log(pos_log);

				break;

			case 10:
				// Lock screen needs no grant.
				Intent intent12 = new Intent(this, LockscreenActivity.class);
				startActivity(intent12);
				break;

			case 11:

				// Parameter settings need grant A4. The screen answers through request 13, and log
				// type 47 records the authorising id in the dialog path.
				Boolean isjurisdiction2 = jurisdiction.getjurisdiction(
						WelcomeActivity.jurisdiction, "A4");
				if (isjurisdiction2 != true) {
					final CustomDialog dialog1 = new CustomDialog(this);
					final EditText editText = (EditText) dialog1.getEditText();
					final EditText editText1 = (EditText) dialog1.getEditText1();
					dialog1.setOnPositiveListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							new LogOnLocally_common_data();
							String StrID = editText.getText().toString();
							String StrPW = editText1.getText().toString();
							String pw_back="BW"+StrPW+"8848";
							StrPW = (MD5.toMD5(pw_back));
							String common = String
									.format("select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b where a.role_id=b.role_id AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",
											WelcomeActivity.SOFTID, WelcomeActivity.SOFTID, StrID.replace("'", "''"), StrPW);
							LogOnLocally_common_data onLocally_common_data = sql1
									.LogOnLocally_common(common);
							if (onLocally_common_data.getMenu_grant() != null) {

								boolean isauthorization;
								if ("1001".equals(StrID)){
									
									String Get_pos_grant = String
											.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'","0","0");
									 String Grant=sql1.GetPos_Grant(Get_pos_grant);
									 isauthorization = jurisdiction.getjurisdiction(
												Grant,"A4");
									}else{
								
									isauthorization = jurisdiction
											.getjurisdiction(
													onLocally_common_data
															.getMenu_grant(),
													"A4");
									}
								if (isauthorization != true) {
									Toast.makeText(
											MainActivity.this,
											getResources()
													.getString(
															R.string.No_authorization_privileges),
											Toast.LENGTH_SHORT).show();
								} else {

									Intent intent13 = new Intent(
											MainActivity.this,
											PreferencesActivity.class);
									startActivityForResult(intent13, 13);

									Pos_log pos_log3 = new Pos_log();
									pos_log3.setSoftid(WelcomeActivity.SOFTID);
									pos_log3.setFlow_id(WelcomeActivity.IntLog++);
									pos_log3.setOper_date(time4
											.GetTimeoper4());
									pos_log3.setJh_no(jh);
									pos_log3.setOther_flag("Android");
									pos_log3.setOper_id(WelcomeActivity.Oper_id);
									pos_log3.setPower_id(editText
											.getText().toString());
									pos_log3.setOper_type("47");
									pos_log3.setSheet_no("");
									pos_log3.setItem_id("");
									pos_log3.setOper_txt(getResources()
											.getString(
													R.string.The_front_desk_parameter_Settings));
									Sql2.SetPos_Log(pos_log3);
									overridePendingTransition(
											android.R.anim.slide_in_left,
											android.R.anim.slide_out_right);
									dialog1.dismiss();
								}
							} else {
								Toast.makeText(
										MainActivity.this,
										getResources()
												.getString(
														R.string.Account_or_password_error),
										0).show();
							}
						}
					});
					dialog1.setOnNegativeListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog1.dismiss();
						}
					});
					dialog1.show();
				}
				if (isjurisdiction2) {
					Intent intent13 = new Intent(this,
							PreferencesActivity.class);
					startActivityForResult(intent13, 13);

					Pos_log pos_log3 = new Pos_log();
					pos_log3.setSoftid(WelcomeActivity.SOFTID);
					pos_log3.setFlow_id(WelcomeActivity.IntLog++);
					pos_log3.setOper_date(time4.GetTimeoper4());
					pos_log3.setJh_no(jh);
					pos_log3.setOther_flag("Android");
					pos_log3.setOper_id(WelcomeActivity.Oper_id);
					pos_log3.setPower_id("");
					pos_log3.setOper_type("47");
					pos_log3.setSheet_no("");
					pos_log3.setItem_id("");
					pos_log3.setOper_txt(getResources().getString(
							R.string.The_front_desk_parameter_Settings));
					Sql2.SetPos_Log(pos_log3);
					overridePendingTransition(android.R.anim.slide_in_left,
							android.R.anim.slide_out_right);

				}
				break;

			case 12:
				// Data download needs an empty cart.
				if (arraylist.size() != 0) {
					Toast.makeText(MainActivity.this, "请先结算！",
							Toast.LENGTH_SHORT).show();
				} else{
					isdowmdata();
				}
				break;
				
			case 13:
				
				// Points exchange opens with no grant check.
				Intent intent2 = new Intent(MainActivity.this,Credits_exchangeActivity.class);
				startActivity(intent2);
				
				break;
			case 14:
				// Item inquiry answers through request 16 with an item_id that is then added to
				// the cart.
				Intent intent14 = new Intent(MainActivity.this,Repast_InquireActivity.class);
				startActivityForResult(intent14, 16);
				layout_yincang.setVisibility(View.GONE);
				
				break;
			case 15:
				Intent intent15 = new Intent(MainActivity.this,IntoTheBackgroundActivity.class);
				startActivity(intent15);
				
				break;
			case 16:

				// Exit needs an empty cart and a confirmation.
				if (arraylist.size() != 0) {
					Toast.makeText(MainActivity.this, "请先结算！",
							Toast.LENGTH_SHORT).show();
				} else {
					new AlertDialog.Builder(MainActivity.this)
							.setTitle(
									getResources().getString(R.string.hint))
							.setMessage(
									getResources().getString(R.string.Whether_the_program_exit))
							.setCancelable(false)
							.setPositiveButton(
									getResources().getString(R.string.confirm),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {
											List<String> strings = save.GetSheet_no();
											// With posInFetchNoExit "1", exit is refused while
											// held orders exist.
											if ("1".equals(down_parameter.posInFetchNoExit) && strings.size() > 0) {
												Toast.makeText(MainActivity.this, getResources().getString(R.string.Currently_there_are_cancelled), Toast.LENGTH_SHORT).show();
											} else {
											// exitClient runs before the exit log row is written.
											CloseActivityClass.exitClient(MainActivity.this);

											Pos_log pos_log = new Pos_log();
											pos_log.setSoftid(WelcomeActivity.SOFTID);
											pos_log.setFlow_id(WelcomeActivity.IntLog++);
											pos_log.setOper_date(time4
													.GetTimeoper4());
											pos_log.setJh_no(jh);
											pos_log.setOther_flag("Android");
											pos_log.setOper_id(WelcomeActivity.Oper_id);
											pos_log.setPower_id("");
											pos_log.setOper_type("44");
											pos_log.setSheet_no("");
											pos_log.setItem_id("");
											pos_log.setOper_txt(getResources()
													.getString(
															R.string.Out_of_the_front_desk));
											Sql2.SetPos_Log(pos_log);
											}
										}
									}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0, int arg1) {

								}
							}).show();

				}

				break;

			default:
				break;
			}
		}
	}
	/**
	 * 显示商品信息
	 * 
	 * @param position
	 */
	public void showInfo(int position, double sale, boolean is) {
		// position is 1-based into arraylist, and 0 only refreshes the list. A stock query runs
		// only when stock checking is on, the line's stock_flag is not "0", is is true and a
		// network is available. Without a network the list still refreshes, with a notice.
		if (position == 0) {
			showinfo_son(position);
		} else {
			// 判断是否显示库存
			if ("0".equals(down_parameter.IsCheckStock)) {
				showinfo_son(position);
			} else {

				// 判断当前商品是否需要倒扣
				if ("0".equals(arraylist.get(position - 1).getStock_flag())) {
					// 显示商品的信息弹出框
					showinfo_son(position);
				} else {
					// 需要倒扣商品库存,联网查询库存量
					if (is) {
						ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo net = conn.getActiveNetworkInfo();
						if (net != null && net.isAvailable()) {
							this.ID = position;
							mark = 2;
							// count becomes the cart quantity without an extra unit, so the stock
							// Handler (mark 2) compares stock with what the cart holds.
							number(arraylist.get(position - 1), true);
							String json = gson.toJson(GetClothingStock(arraylist.get(position - 1)));
							data.Updata(json);
							CommonDialog.showProgressDialog(MainActivity.this,
									getResources().getString(R.string.Is_access_to_the_inventory));
						} else {
							showinfo_son(position);
							Toast.makeText(MainActivity.this,
									getResources().getString(R.string.Currently_there_is_no_network_cant_query_inventory), Toast.LENGTH_SHORT).show();
						}
					} else {

						showinfo_son(position);
					}
				}
			}
		}
	}

	/**
	 * 获取颜色
	 */
	public bi_color GetBi_Color(String colorid) {
		// Returns the first bi_color of this softid with the given id, or null for a null or empty
		// id or no row. Callers replace null with a colour whose id is "0".
		bi_color bi_color = null;
		if (colorid != null && colorid != "") {
			String StrColor = String.format("select * from bi_color where softid = %s and color_id = %s", sqlLiteral(WelcomeActivity.SOFTID), sqlLiteral(colorid));
			List<bi_color> colors = sql1.Get_Bi_Color(StrColor);
			if (colors.size() != 0) {
				bi_color = colors.get(0);
			}
		}
		return bi_color;
	}

	/**
	 * 获取尺码
	 */
	public bi_cm GetBi_Cm(String cmid) {
		// Returns the first bi_cm of this softid with the given id, or null, with the same
		// fallback rule as GetBi_Color.
		bi_cm bi_cm = null;
		if (cmid != null && cmid != "") {
			String StrCm = String.format("select * from bi_cm where softid = %s and cm_id = %s", sqlLiteral(WelcomeActivity.SOFTID), sqlLiteral(cmid));
			List<bi_cm> cms = sql1.Get_Bi_Cm(StrCm);
			if (cms.size() != 0) {
				bi_cm = cms.get(0);
			}
		}
		return bi_cm;
	}

	private static String sqlLiteral(Object value) {
		// Produces a single-quoted SQL literal with embedded quotes doubled. A null value becomes
		// the text "null" in quotes.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	public void GuaDan() {
		// Restores a held order from the launch extras: the sheet number and its serialized
		// pos_detail rows. Afterwards the held rows are deleted so the order exists only in the
		// cart.
		boolean isvip=false;
		String guadan_sheet_no = bunde.getString("sheet_no");
		//执行一条sql语句获取会员的 String vip_id
		String StrGet_vip = String.format("select vip_no from pos_master where softid = %s and sheet_no = %s", sqlLiteral(WelcomeActivity.SOFTID), sqlLiteral(guadan_sheet_no));
		String vip_no = Sql2.GetVIP_NO(StrGet_vip);
		// vip_no is stored as "id@type", so "@null" means the held order had no member. For
		// example "V001@03" gives vip_id "V001" and type "03".
		if(!"@null".equals(vip_no)) {
			Log.i("vip_no", vip_no);
			String[] strarray = vip_no.split("@");
			vip_id = strarray[0];
			vip_type = strarray[1];
			//显示在界面
			textViewBillNo_vip.setText(vip_id);
			isvip=true;
		}

		List<pos_detail> list2 = ((List<pos_detail>) bunde.getSerializable("list"));
		Log.i("TAG_list2", list2.toString());
		String s = save.Getguadan_master_org_mat(guadan_sheet_no);
		// The total is taken from the stored order amount and not recomputed, so the lines keep
		// their held prices.
		sum = Double.valueOf(s);
		textprc.setText(sum + "");

		// Each line is looked up again by item_subno and then given the held quantity, price,
		// original price, unit, points, unit type, colour and size.
		for (int i = 0; i < list2.size(); i++) {
			String id = list2.get(i).getItem_subno();
			String str_bi_item = String.format("select * from bi_item where item_subno = %s", sqlLiteral(id));
			item_1 = sql1.Get_BI_itm(str_bi_item);

			item_1.setNumber(Double.valueOf(list2.get(i).getSub_qty()));
			item_1.setSale_prc(Double.valueOf(list2.get(i).getReal_prc()));
			item_1.setYuanjia(Double.valueOf(list2.get(i).getOrg_prc()));
			item_1.setUnit(list2.get(i).getUnit_no());
			item_1.setIntegral_rate(list2.get(i).getVip_integral());
			item_1.setUnit_type(list2.get(i).getUnit_type());
			item_1.setBi_color(GetBi_Color(list2.get(i).getColor_id()));
			item_1.setBi_cm(GetBi_Cm(list2.get(i).getCm_id()));
			// 默认颜色、尺码，与 add_commodity 相同
			if (item_1.getBi_cm() == null) {
				bi_cm bi_cm = new bi_cm();
				bi_cm.setCm_id("0");
				item_1.setBi_cm(bi_cm);
			}
			if (item_1.getBi_color() == null) {
				bi_color bi_color = new bi_color();
				bi_color.setColor_id("0");
				item_1.setBi_color(bi_color);
			}
			arraylist.add(item_1);
			listview_adapter = new listview_adapter(arraylist, this, (arraylist.size() - 1));
			listview_saleFlow.setAdapter(listview_adapter);
		}

		// Deleting the held master and detail rows means a restored order that is not finished is
		// gone.
		String sql1 = String.format("delete  from  pos_master where sheet_no = %s", sqlLiteral(guadan_sheet_no));
		String sql11 = String.format("delete  from  pos_detail where sheet_no = %s", sqlLiteral(guadan_sheet_no));
		//删除挂单数据
		save.Del_master(sql1);
		save.Del_detail(sql11);
		// Starts a member lookup by vip_no so the member panel is refilled.
		if(isvip) {
			//显示Vip
			SechParam sechParam = new SechParam();
			sechParam.setSoftid(WelcomeActivity.SOFTID);
			sechParam.setQuerValue(vip_id);
			sechParam.setQuerType("vip_no");

			String json1 = gson.toJson(sechParam);
			GetVipData data = new GetVipData(this, "sel");
			data.Updata(json1);
		}

	}

	/**
	 * 打开折扣界面并记录操作日志
	 *
	 * @param position
	 * @param sale_prc
	 */
	public void start(int position, Double sale_prc) {

		// Opens the discount screen for cart line position with its current price and logs type
		// 18. The result arrives as request 1: code 101 carries a new price, code 102 a
		// percentage.
		ZheActivity.iszhe = true;
		Intent intent = new Intent(MainActivity.this, ZheActivity.class);
		intent.putExtra("position", new StringBuilder(String.valueOf(position)).toString());
		intent.putExtra("sale_prc", (sale_prc + ""));
		startActivityForResult(intent, 1);

		Pos_log pos_log = new Pos_log();
		pos_log.setSoftid(WelcomeActivity.SOFTID);
		pos_log.setFlow_id(WelcomeActivity.IntLog++);
		pos_log.setOper_date(time4.GetTimeoper4());
		pos_log.setJh_no(jh);
		pos_log.setOther_flag("Android");
		pos_log.setOper_id(WelcomeActivity.Oper_id);
		pos_log.setPower_id("");
		pos_log.setOper_type("18");

		pos_log.setSheet_no(XiaoshouDAN);
		pos_log.setItem_id(new StringBuilder(String.valueOf(position)).toString() + "");
		pos_log.setOper_txt(getResources().getString(R.string.Item_on_sale));
		Sql2.SetPos_Log(pos_log);
	}

	/**
	 * 长按事件
	 *
	 * @param position
	 */
	public void Long_pri(int position) {
		// Opens the line editor (request 4). "goods" is the quantity of the same item on other
		// lines: with this line at 3 and another at 2, count is 1 + 3 + 2 = 6 and goods is 6 - 3 -
		// 1 = 2.
		number(arraylist.get(position), false);
		Intent intent = new Intent(MainActivity.this, Long_picActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("item", arraylist.get(position));
		bundle.putString("viptype", vip_type);
		bundle.putString("position", new StringBuilder(String.valueOf(position)).toString());
		intent.putExtra("goods", new StringBuilder(
				String.valueOf(count - arraylist.get(position).getNumber() - 1)).toString());

		intent.putExtras(bundle);
		startActivityForResult(intent, 4);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 comes from the discount screen opened by start().
		if (requestCode == 1) {
			// Code 101: an explicit price, rounded when IsMoneyRudPriceAmt is "1" and refused
			// below the purchase price when lessinPrice is "0".
			if (resultCode == 101) {
				String strposition = data.getStringExtra("gaibianposition");
				String strpay = data.getStringExtra("gaibianstr");
				int num = Integer.parseInt(strposition);
				double pay = Double.valueOf(strpay);
				if ("1".equals(down_parameter.IsMoneyRudPriceAmt)) {
					Double dou = Double.valueOf(moneyround.Moneyhandle(new StringBuilder(String.valueOf(pay)).toString()));
					pay = dou;
				}
				if ("0".equals(down_parameter.lessinPrice) && Double.valueOf(arraylist.get(num).getIn_prc()) > pay) {
					Toast.makeText(this, getResources().getString(R.string.Discounted_price_cannot_be_lower_than_the_purchase_price), Toast.LENGTH_SHORT).show();
				} else {
					arraylist.get(num).setSale_prc(pay);
					state = listview_saleFlow.onSaveInstanceState();
					listview_adapter = new listview_adapter(arraylist, MainActivity.this, num);
					listview_saleFlow.setAdapter(listview_adapter);
					listview_saleFlow.onRestoreInstanceState(state);
					listview_saleFlow.setOnScrollListener(new AbsListView.OnScrollListener() {
						@Override
						public void onScrollStateChanged(AbsListView view, int scrollState) {
							state = listview_saleFlow.onSaveInstanceState();
						}

						@Override
						public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
											 int totalItemCount) {

						}
					});
				}
			}

			// Code 102: a percentage of the current price, for example 85 on 20.00 gives 17.0. The
			// purchase-price check runs before rounding here.
			if (resultCode == 102) {
				String strposition = data.getStringExtra("gaibianposition");
				String strpay = data.getStringExtra("gaibianstr");
				int num = Integer.parseInt(strposition);
				double pay = Double.valueOf(strpay);
				double zhe = pay / 100;
				pay = (zhe * arraylist.get(num).getSale_prc());
				if ("0".equals(down_parameter.lessinPrice) && Double.valueOf(arraylist.get(num).getIn_prc()) > pay) {
					Toast.makeText(this, getResources().getString(R.string.Discounted_price_cannot_be_lower_than_the_purchase_price), Toast.LENGTH_SHORT).show();
				} else {
					if ("1".equals(down_parameter.IsMoneyRudPriceAmt)) {
						Double dou = Double.valueOf(moneyround.Moneyhandle(new StringBuilder(String.valueOf(pay)).toString()));
						pay = dou;
					}
					arraylist.get(num).setSale_prc(pay);
					state = listview_saleFlow.onSaveInstanceState();
					listview_adapter = new listview_adapter(arraylist, MainActivity.this, num);
					listview_saleFlow.setAdapter(listview_adapter);
					listview_saleFlow.onRestoreInstanceState(state);
					listview_saleFlow.setOnScrollListener(new AbsListView.OnScrollListener() {
						@Override
						public void onScrollStateChanged(AbsListView view, int scrollState) {
							state = listview_saleFlow.onSaveInstanceState();
						}

						@Override
						public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
											 int totalItemCount) {

						}
					});
				}
			}
		} else if (requestCode == 2) {
			// Request 2: a member was chosen. Its statics and panel are set, then every cart line
			// is repriced for the new member type.
			if (resultCode == 101) {
				vipintegral = data.getStringExtra("integral");
				vip_type = data.getStringExtra("vip_type");
	           	vip_id = data.getStringExtra("vip_id");//获取编号
	           	RelativeLayout_VIP.setVisibility(View.VISIBLE);
	           	textViewBillNo_vip.setText(vip_id);
	           	Double residue_integral = null;
	           	VIP_Integral = data.getStringExtra("vip_integral");
                VIP_Totamt = data.getStringExtra("vip_totamt");
	           	Double dous = 0.0;
	           	if(!"".equals(data.getStringExtra("stored-value")) && data.getStringExtra("stored-value") != null){
	           		dous = Double.valueOf(data.getStringExtra("stored-value"));
	    		}
	           	residue_integral = new BigDecimal(data.getStringExtra("residue_integral")).doubleValue();
				textstored_value.setText(dous+"");
				text_integral.setText(residue_integral+"");
	           	if (arraylist.size() > 0) {
		           	for (int i = 0; i < arraylist.size(); i++) {
		           		String sqlbi_item = String.format("select * from bi_item where item_id = %s and softid= %s",sqlLiteral(arraylist.get(i).getItem_id()),sqlLiteral(WelcomeActivity.SOFTID));
						bi_item1 = sql1.getBi_item1(sqlbi_item);
		           		//把会员类型所对应的价格插入到进到集合
						//获取商品的具体价格
		           		select_prc PRC = get_sale_prc(arraylist.get(i).getItem_id()+"",vip_type);
		           		Log.i("select_prc", PRC.toString());
		           		// A line sold in its large unit is priced through get_big_prc with the
		           		// unit factor, using the unit price found just before.
		           		if(arraylist.get(i).getUnit().equals(arraylist.get(i).getMaxunit_no())&&!"".equals(arraylist.get(i).getUnit())){
					    	PRC = get_big_prc(arraylist.get(i).getItem_id()+"", vip_type, ""+PRC.getPrc(),arraylist.get(i).getUnit_factor()+"");
					    	Log.i("进来了", PRC.toString());
					    }
		           		Log.i("select_prc11", PRC.toString());
						// Open-price lines ("03") keep their typed price.
						if(!"03".equals(arraylist.get(i).getItem_flag())){
		           			arraylist.get(i).setSale_prc(PRC.getPrc());
						}

		           		// A line earns points only when the item's rate is above 0, the member
		           		// earns points ("1"), and the chosen price is not marked as "0" for
		           		// points.
		           		boolean Is_integral = false;
		           		if(Double.valueOf(bi_item1.getIntegral_rate()) > 0){//判断商品是否可以积分
		           			if("1".equals(vipintegral)){
		           				Is_integral = true;
		           				if ("0".equals(PRC.getIs_integral())) {
		           					Is_integral = false;
		           				}
		           			}
		           		}
		           		if (Is_integral) {//积分
		           			arraylist.get(i).setIntegral_rate(bi_item1.getIntegral_rate());
		           		}else{
		           			arraylist.get(i).setIntegral_rate("0");
		           		}
		           	}
		           	state = listview_saleFlow.onSaveInstanceState();
		           	listview_adapter = new listview_adapter(arraylist,MainActivity.this, (arraylist.size() - 1));
					listview_saleFlow.setAdapter(listview_adapter);
					listview_saleFlow.onRestoreInstanceState(state);
					listview_saleFlow.setOnScrollListener(new AbsListView.OnScrollListener() {
						@Override
						public void onScrollStateChanged(AbsListView view, int scrollState) {
							state = listview_saleFlow.onSaveInstanceState();
						}

						@Override
						public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
											 int totalItemCount) {

						}
					});
	           	}
			}
		} else if (requestCode == 3) {
			if (resultCode == 101) {
				// Request 3: the chosen assistant, shown as id plus name and kept as sale_man.
				nane_id = data.getStringExtra("nane_id");
				String oper_name = data.getStringExtra("oper_name");
				text_assistant.setText(nane_id + "" + "  ["+oper_name +"]");
				sale_man = nane_id;
			}
		} else if (requestCode == 4) {
			// Request 4: the line editor returns quantity, price, unit and price tags for the line
			// at "place".
			if (resultCode == 101) {
				String number = data.getStringExtra("number");
				String prc = data.getStringExtra("prc");
				if ("1".equals(down_parameter.IsMoneyRudPriceAmt)) {
					Double dou = Double.valueOf(moneyround.Moneyhandle(prc));
					prc = dou + "";
				}
				String unit = data.getStringExtra("unit");
				String place = data.getStringExtra("place");
				String sheet = data.getStringExtra("sheet");
				String unit_type = data.getStringExtra("unit_type");
				String Is_integral = data.getStringExtra("Is_integral");
				String Prc_type = data.getStringExtra("Prc_type");
				String MaxUnit = data.getStringExtra("MaxUnit");
				int num = Integer.parseInt(place);
				arraylist.get(num).setSale_prc(Double.valueOf(prc));
				arraylist.get(num).setNumber(Double.valueOf(number));
				arraylist.get(num).setUnit(unit);
				
				// Same points rule as for the member result, using the Is_integral flag sent back
				// by the editor.
				boolean Integral = false;
	       		if(Double.valueOf(arraylist.get(num).getIntegral_rate()) > 0){//判断商品是否可以积分
	       			if("1".equals(vipintegral)){
	       				Integral = true;
	       				if ("0".equals(Is_integral)) {
	       					Integral = false;
	       				}
	       			}
	       		}
	       		if(Integral)//积分
	       			arraylist.get(num).setIntegral_rate(arraylist.get(num).getIntegral_rate());
	       		else
	       			arraylist.get(num).setIntegral_rate("0");
				
				if(MaxUnit!=null){
					arraylist.get(num).setYuanjia(Double.valueOf(MaxUnit));
				}
				if(unit_type!=null){
					arraylist.get(num).setUnit_type(unit_type);
				}
				if(sheet!=null){
					arraylist.get(num).setSpec_sheet(sheet);
				}
				if(Prc_type!=null){
					arraylist.get(num).setSpec_type(Prc_type);
				}
				state = listview_saleFlow.onSaveInstanceState();
				// A quantity of 0 removes the line, and the total is recomputed afterwards.
				if (arraylist.get(num).getNumber() == 0) {
					arraylist.remove(num);
				}
				listview_adapter = new listview_adapter(arraylist, MainActivity.this, num);
				listview_saleFlow.setAdapter(listview_adapter);
				listview_saleFlow.onRestoreInstanceState(state);
				listview_saleFlow.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						state = listview_saleFlow.onSaveInstanceState();
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
										 int totalItemCount) {

					}
				});
				All_PAY();
			}
		} else if (requestCode == 13) {
			// Request 13: parameters may have changed, so the preferences and column count are
			// reloaded and the grid rebuilt.
			if (resultCode == 101) {
				//每次版面设置之后，都必须重新设置版面的尺寸
				LoadSeveral();
				gridView.setNumColumns(several);
				//重新加载商品
				adapter = new gridview_adapter(list_bi_item, MainActivity.this);
				gridView.setAdapter(adapter);
				layout_yincang.setVisibility(View.GONE);
			}
		}else if (requestCode == 14) {//主分类的界面
			if (resultCode == 101) {
				String ISNEW = data.getStringExtra("isnew");
				// Request 14: an "isnew" value of "NO" makes the category buttons and lists
				// rebuild from the newly loaded data.
				if("NO".equals(ISNEW)){
					//删除分类重新加载分类
					mGallery.removeAllViews();
					initsql();
					intiFirst();
					initview();
					LoadSeveral();
				}
			}
		}else if(requestCode == 21){
			// Request 21: weight from the scale screen. A weight of 0 is refused, otherwise the
			// grid row at ID is added with that quantity.
			if (resultCode == 101) {
				Double dou = data.getExtras().getDouble("Weight");
				int ID = data.getExtras().getInt("ID");
				if(dou == 0){
					Toast.makeText(MainActivity.this, "重量为零！！！", Toast.LENGTH_SHORT).show();
				}else{
					weightaddcommodity(ID,dou);
				}
			}
		}else if (requestCode == 16) {//二级分类
			// Request 16: the inquiry screen picked an item_id, which becomes the only grid row
			// and is added.
			if (resultCode == 101) {
				String item_id = data.getStringExtra("item_id");
				String get_item = String.format("select * from bi_item where item_id = %s and softid= %s",sqlLiteral(item_id),sqlLiteral(WelcomeActivity.SOFTID));
				list_bi_item = sql1.getBi_item(get_item);
				adapter = new gridview_adapter(list_bi_item, MainActivity.this);
				gridView.setAdapter(adapter);
				add_commodity(0);
			}
		}else if (requestCode == 200) {
			// Request 200: the size dialog picked a colour and size for grid row ID before adding
			// it.
			if (resultCode == 201) {
				int ID =data.getExtras().getInt("ID");
				bi_color bi_color = (bi_color) data.getExtras().getSerializable("COLOR");
				bi_cm bi_cm = (bi_cm) data.getExtras().getSerializable("CM");
				list_bi_item.get(ID).setBi_color(bi_color);
				list_bi_item.get(ID).setBi_cm(bi_cm);
				add_commodity(ID);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void All_PAY() {
		// Recomputes sum from the cart. With IsMoneyRudPriceAmt "2" each line amount is rounded
		// first, and after each line the running total is cut to two decimals, for example 7.0
		// plus 0.333 gives 7.33.
		sum = 0.00;
		for (int i = 0; i < arraylist.size(); i++) {
			bi_item_1 bi_item_1 = arraylist.get(i);
			if ("2".equals(down_parameter.IsMoneyRudPriceAmt)) {
				Double double1 = Double.valueOf(moneyround.Moneyhandle(
						bi_item_1.getNumber() * bi_item_1.getSale_prc() + ""));
				sum += double1;
			} else {
				sum += bi_item_1.getNumber() * bi_item_1.getSale_prc();
			}
			String prc = df.format(sum);
			sum = Double.valueOf(prc);
		}

		// In return mode the total is displayed with a minus sign while sum stays positive.
		if (isshangpingtuihou) {
			textprc.setText("-" + sum);
		} else {
			textprc.setText(sum + "");
		}

		try {
			// The customer display is updated on a new thread. zhongqidisplay posts its error
			// dialog back to the main thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (SHOW == 2) { // UEISHENG r 乐语客显
						common();
						Log.i("==========", "SHOW==2");
					}
					if (SHOW == 3) { // 易美莱 L.K.X-818的客显
						kexian.Getzongji(sum + "");
						Log.i("==========", "SHOW==3");
					}
					if (SHOW == 4) { // 中启客显
						zhongqidisplay();
						Log.i("==========", "SHOW==4");
					}
				}
			}).start();
		} catch (Exception e) {
			Log.i("-----------------", "=======================");
			e.printStackTrace();
		}
	}

	public void offline() {

		// 延时后通知 Thread_handler
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = new Message();
				Thread_handler.sendMessage(msg);
			}
		}).start();

	}

	public void stockSeveral() {
		// Reads the stock preferences. The "%" defaults differ from any real softid, so initialize
		// resets them on first use.
		SharedPreferences share = getSharedPreferences("Stock", MODE_PRIVATE);
		stock_branch_no = share.getString("stock_branch_no", "%");
		stock_branch_no_son = share.getString("stock_branch_no_son", "%");
		stock_softid = share.getString("stock_softid", "%");
		stock_int = share.getInt("stock_int", 0);
	}

	public void LoadSeveral() {
		// Reads the layout and device preferences, with defaults of 3 columns, card type 0, print
		// 1, display 1, paper 58, no sound and scale type 1. switchadd comes from the downloaded
		// ScanItemAdd parameter.
		SharedPreferences share = getSharedPreferences("LINE", MODE_PRIVATE);
		several = share.getInt("several", 3);
		card_type = share.getInt("card_type", 0);
		PRINT = share.getInt("PRINT", 1);
		SHOW = share.getInt("SHOW", 1);
		papersize = share.getInt("PAPERSIZE", 58);
		
		if ("0".equals(down_parameter.ScanItemAdd)) {
			switchadd = false;
		} else {
			switchadd = true;
		}

		switchmusic = share.getBoolean("switchmusic", false);
		electronic = share.getInt("electronic", 1);
		bool_weight = share.getBoolean("ispes1380", false);

	}

	public select_prc get_sale_prc(String item_id, String viptype) {

		String str = null;
		String str1 = null;
		String str2 = null;
		List<pos_distprc> list = new ArrayList<pos_distprc>();
		List<pos_distprc> list1 = new ArrayList<pos_distprc>();
		List<common_prc> list_pss = new ArrayList<common_prc>();
		List<common_prc> list_pvs = new ArrayList<common_prc>();
		select_prc sp = new select_prc();
		String cur_date = time2.GetTimeoper3();
		String cur_time = time2.GetTimeoper4();
		List<String> list_prc = new ArrayList<String>();
		// The item id is passed as a quoted literal, so the queries below insert it without extra
		// quotes.
		String itemIdValue = DatabaseUtils.sqlEscapeString(item_id);

		String str_Get_annex_AS = String
				.format("select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id=%s and prc_type='AS'",
						WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO, itemIdValue);

		// 查小票的促销
		list1 = sql1.Get_pos_distprc(str_Get_annex_AS);
		// A stored AS price replaces the bi_item sale price as the first candidate and as the base
		// of rate promotions.
		if (list1.size() != 0) {
			str = list1.get(0).getItem_prc();
			list_prc.add(str); // 获得商品卖价
		} else // 否则获得中台销售价
		{
			String str_sale_prc = String
					.format("select sale_prc from bi_item where item_id=%s and softid='%s'",
							itemIdValue, WelcomeActivity.SOFTID);
			str = sql1.Get_bi_item_sale_prc(str_sale_prc);
			list_prc.add(str); // 获得商品卖价
		}

		// ----------------------------遍历促销价(厂商、会员促销)-------------------------------------------
		List<common_prc> str_common_prcs = new ArrayList<common_prc>();

		// 获取商品时间段内的促销的折扣率
		String str_Get_common_prc = String
				.format("select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'A' and (branch_no='%s' or branch_no='*') and sheet_type='PS' and item_id=%s and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and display_flag = 1",
						WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO, itemIdValue, cur_time, cur_time,
						cur_date, cur_date);
		// PS rows with prc_zk "0" give a fixed price (prc_zkrate itself) and rows with "1" give a
		// rate times the base price. For example base 10 with rate 0.8 adds 8.0.
		list_pss = sql1.Get_Common_pay(str_Get_common_prc);
		str_common_prcs.addAll(list_pss);
		for (int i = 0; i < list_pss.size(); i++) {
			// 0:表示促销价；1：表示折扣率
			if ("0".equals(list_pss.get(i).getPrc_zk())) {

				list_prc.add(list_pss.get(i).getPrc_zkrate());
			}
			if ("1".equals(list_pss.get(i).getPrc_zk())) {

				double d = Double.valueOf(list_pss.get(i).getPrc_zkrate()) // 获得商品折扣后的金额
						* Double.valueOf(str);
				list_prc.add(new StringBuilder(String.valueOf(d)).toString());
			}
		}

		// ----------------------------遍历促销价(厂商、会员促销)结束-------------------------------------

		if (viptype != null) {
			// The member type's sale_way chooses the member rule: "00" uses PV promotions plus a
			// type discount, and "01" to "03" use PV promotions plus one of the item's three
			// member prices.
			String viptypeValue = DatabaseUtils.sqlEscapeString(viptype);
			String str_sale_way = String
					.format("select sale_way from vip_typeinfo where softid='%s' and viptype_no = %s",
							WelcomeActivity.SOFTID, viptypeValue);
			String saletype = sql1.Get_sale_way(str_sale_way);
			String Get_Pos_Vip_AV = String
					.format("select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id=%s and prc_type='AV'",
							WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO, itemIdValue);

			list = sql1.Get_pos_distprc(Get_Pos_Vip_AV); // 小票会员促销

			// An AV price for the item replaces all sale_way rules.
			if (list.size() != 0) {
				list_prc.add(list.get(0).getItem_prc());
			} else {

				// 会员升降价的促销
				if ("00".equals(saletype)) {
					String str_Get_vip_prc = String
							.format("select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'A' and (branch_no='%s' or branch_no='*') and sheet_type='PV' and item_id=%s and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and (vip_type='%s' or vip_type=%s) and display_flag = 1",
									WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO, itemIdValue, cur_time,
									cur_time, cur_date, cur_date, "%", viptypeValue);

					list_pvs = sql1.Get_Common_pay(str_Get_vip_prc);
					str_common_prcs.addAll(list_pvs);
					for (int i = 0; i < list_pvs.size(); i++) {
						// 0:表示促销价；1：表示折扣率
						if ("0".equals(list_pvs.get(i).getPrc_zk())) {
							list_prc.add(list_pvs.get(i).getPrc_zkrate());
						}
						if ("1".equals(list_pvs.get(i).getPrc_zk())) {

							double d = Double.valueOf(list_pvs.get(i)
									.getPrc_zkrate())
									* Double.valueOf(str);
							list_prc.add(new StringBuilder(String.valueOf(d))
									.toString());
						}

					}

					// 根据会员折扣率折后的价格
					String strGet_vip_discount = String
							.format("select discount from vip_typeinfo where softid='%s' and viptype_no = %s and sale_way = '%s'",
									WelcomeActivity.SOFTID, viptypeValue, "00");
					// The type discount multiplies the base price, for example 0.9 on 10 gives
					// 9.0, tagged "11" when it wins.
					String discount = sql1.Get_discount(strGet_vip_discount);

					str2 = new StringBuilder(String
							.valueOf(Double.valueOf(discount)
									* Double.valueOf(str))).toString();
					list_prc.add(str2);
				}

				if ("01".equals(saletype) || "02".equals(saletype)
						|| "03".equals(saletype)) {
					String str_Get_vip_prc = String
							.format("select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'A' and (branch_no='%s' or branch_no='*') and sheet_type='PV' and item_id=%s and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and (vip_type='%s' or vip_type=%s) and display_flag = 1",
									WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO, itemIdValue, cur_time,
									cur_time, cur_date, cur_date, "%", viptypeValue);
					list_pvs = sql1.Get_Common_pay(str_Get_vip_prc);
					str_common_prcs.addAll(list_pvs);
					for (int i = 0; i < list_pvs.size(); i++) {
						// 0:表示促销价；1：表示折扣率
						if ("0".equals(list_pvs.get(i).getPrc_zk())) {
							list_prc.add(list_pvs.get(i).getPrc_zkrate());
						}
						if ("1".equals(list_pvs.get(i).getPrc_zk())) {

							double d = Double.valueOf(list_pvs.get(i)
									.getPrc_zkrate())
									* Double.valueOf(str);
							list_prc.add(new StringBuilder(String.valueOf(d))
									.toString());
						}
					}

					if ("01".equals(saletype)) { // 会员价
						String strGet_vip_prc = String
								.format("select vip_prc from bi_item where softid='%s' and item_id = %s",
										WelcomeActivity.SOFTID, itemIdValue);
						str1 = sql1.Get_vip_prc1(strGet_vip_prc, "vip_prc");
					} else if ("02".equals(saletype)) { // 会员价2
						String strGet_vip_prc = String
								.format("select vip_prc2 from bi_item where softid='%s' and item_id = %s",
										WelcomeActivity.SOFTID, itemIdValue);
						str1 = sql1.Get_vip_prc1(strGet_vip_prc, "vip_prc2");
					} else if ("03".equals(saletype)) { // 会员价3
						String strGet_vip_prc = String
								.format("select vip_prc3 from bi_item where softid='%s' and item_id = %s",
										WelcomeActivity.SOFTID, itemIdValue);
						str1 = sql1.Get_vip_prc1(strGet_vip_prc, "vip_prc3");
					}

					// A member price of "0" means none is set, so the base price is used instead.
					if ("0".equals(str1)) {
						str1 = str;
					}
					list_prc.add(str1);
				}

			}
		}

		List<Double> list_double = new ArrayList<Double>();

		// 合并不为空的促销价或者是商品零售价到list_double
		for (int i = 0; i < list_prc.size(); i++) {
			// Null and empty candidates are dropped before sorting, and the smallest remaining
			// value wins.
			if (list_prc.get(i) != null && !list_prc.get(i).equals("")) {
				list_double.add(Double.valueOf(list_prc.get(i)));
			}
		}

		// 执行排序程序
		Collections.sort(list_double);

		Log.i("list", list_double.toString());
		double zhenchajia = 0.00;
		if (list_double.size() > 0) { // 取最小的
			zhenchajia = list_double.get(0);
			sp.setPrc(Double.valueOf(df.format(zhenchajia)));
		}
		// 判断商品价格促销类型
		if (list1.size() > 0
				&& zhenchajia - Double.valueOf(list1.get(0).getItem_prc()) == 0) {
			sp.setPrc_type("AS");
		} else if (list.size() > 0
				&& zhenchajia - Double.valueOf(list.get(0).getItem_prc()) == 0) {
			sp.setPrc_type("AV");

		} else if (str1 != null && !str1.equals("")
				&& zhenchajia - Double.valueOf(str1) == 0) {
			sp.setPrc_type("10");

		} else if (str2 != null && !"".equals(str2)
				&& zhenchajia - Double.valueOf(str2) == 0) {
			sp.setPrc_type("11");
		} else {
			// Promotion rows are searched only when no AV price exists or PS rows exist. A PS
			// winner is tagged "0" plus prc_zk and a PV winner "1" plus prc_zk, so a PS fixed
			// price is "00" and a PV rate is "11".
			if (list.size() == 0 || list_pss.size() != 0) {
				for (int i = 0; i < str_common_prcs.size(); i++) {
					if (zhenchajia - Double.valueOf(str_common_prcs.get(i)
							.getPrc_zkrate()) == 0
							&& "0".equals(str_common_prcs.get(i).getPrc_zk())) {
						if ("PS"
								.equals(str_common_prcs.get(i).getSheet_type())) {
							sp.setPrc_type("0"
									+ str_common_prcs.get(i).getPrc_zk());
							sp.setSheet_spec(str_common_prcs.get(i).getSheet_no());
							sp.setIs_integral(str_common_prcs.get(i)
									.getIs_integral());
							// Only a winning promotion sets is_integral. Otherwise it stays unset,
							// and addcommodity then keeps the item's point rate.
							return sp;
						} else if ("PV".equals(str_common_prcs.get(i)
								.getSheet_type())) {
							sp.setPrc_type("1"
									+ str_common_prcs.get(i).getPrc_zk());
							sp.setSheet_spec(str_common_prcs.get(i).getSheet_no());
							sp.setIs_integral(str_common_prcs.get(i)
									.getIs_integral());
							return sp;
						}
					} else if (zhenchajia
							- Double.valueOf(str_common_prcs.get(i).getPrc_zkrate())
							* Double.valueOf(str) == 0
							&& "1".equals(str_common_prcs.get(i).getPrc_zk())) {
						if ("PS"
								.equals(str_common_prcs.get(i).getSheet_type())) {
							sp.setPrc_type("0"
									+ str_common_prcs.get(i).getPrc_zk());
							sp.setSheet_spec(str_common_prcs.get(i).getSheet_no());
							sp.setIs_integral(str_common_prcs.get(i)
									.getIs_integral());
							return sp;
						} else if ("PV".equals(str_common_prcs.get(i)
								.getSheet_type())) {
							sp.setPrc_type("1"
									+ str_common_prcs.get(i).getPrc_zk());
							sp.setSheet_spec(str_common_prcs.get(i).getSheet_no());
							sp.setIs_integral(str_common_prcs.get(i)
									.getIs_integral());
							return sp;
						}
					}
				}
			}

			// The base price winning gives an empty tag.
			if (str != null && !str.equals("")
					&& zhenchajia - Double.valueOf(str) == 0) {
				sp.setPrc_type("");
			}
		}

		return sp;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 两秒钟内连续按两次退出

		if ((keyCode == 4) && (event.getAction() == event.ACTION_DOWN)) {

			// Back key (code 4): the first press shows a hint and records the time, and a second
			// press within 2000 ms exits through CloseActivityClass.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.Then_quit_once_cloud_pos),
						Toast.LENGTH_LONG).show();
				exitTime = System.currentTimeMillis();
			} else {
				CloseActivityClass.exitClient(MainActivity.this);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;

	}// 保留有效位数

	private void showError(String error) { // 显示错误
		// Passes the error text with terminated = true to showMsg.
		showMsg("错误", error, true);
	}

	private void showMsg(String title, String message,
			final boolean terminated) {
		mTerminated = terminated;
		new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mTerminated)
					finish(); // 关闭页面
			}
		};
	}

	private void common() {
		// Writes the total to CustomerDisplay as one line at row 0, right-aligned to ten
		// characters, for example "12.5" becomes six spaces then "12.5". The device is closed in
		// finally.
		String strtotal = String.format("%1$10s", sum + "");
		String[] str = new String[] { "合计:" + strtotal };
		CustomerDisplay cd = null;
		try {
			cd = CustomerDisplay.newInstance();
			cd.clear(); // 清除屏幕
			for (int i = 0; i < str.length; i++) {
				cd.setCursorPos(i, 0); // 设置光标，对于当前行第一个有效位置开始
				cd.write(str[i]); // 开始写内容
			}
		} catch (Throwable e) {
			e.printStackTrace();
			showError(e.getMessage());

		} finally {
			if (cd != null) {
				cd.close();
			}
		}
	}

	private void closecommon() {
		// Resets CustomerDisplay at start-up. Errors are printed and passed to showError.
		CustomerDisplay cd = null;
		try {
			cd = CustomerDisplay.newInstance();
			cd.reset();
			if (cd == null) {
				return;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			showError(e.getMessage());
		} finally {
			if (cd != null) {
				cd.close();
			}
		}

	}

	public void zhongqidisplay() {
		// Opens the serial port named in the call at 2400 baud, clears it and writes the total.
		// Negative return codes are shown through DisplayError.
		nRet = DSP_Open("/dev/ttyS2", 2400, 0);// 打开串口
		if (nRet < 0)
			DisplayError(nRet);
		else {
			nRet = DSP_Clear();// 清屏
			if (nRet < 0)
				DisplayError(nRet);
			DSP_DisplayString(sum + "");// 显示字符串
			DSP_Close();// 关闭客显
		}
	}

	// 显示返回错误信息
	@SuppressWarnings("deprecation")
	private void DisplayError(int iError) {
		// The message text is chosen by the error code, and codes not listed keep "Unknown".
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Information");
		String msg = "Unknown";
		switch (iError) {
		case 1:
			msg = "Cover is open";
			break;
		case 16:
			msg = "no paper";
			break;
		case 17:
			msg = "printer is error";
			break;
		case -1:
			msg = "USB Error or printer is busy?";
			break;
		case -2:
			msg = "the port is not existed";
			break;
		case -3:
			msg = "the port is not existed";
			break;
		case -4:
			msg = "the port is not existed";
			break;
		case -5:
			msg = "Send Data error";
			break;
		case -6:
			msg = "Invalidate param";
			break;
		case -7:
			msg = "Invalidate Permission";
			break;
		case -8:
			msg = "Can not open the file";
			break;

		case -9:
			msg = "Data format is wrong";
			break;

		case -10:
			msg = "Read data failed";
			break;

		case -11:
			msg = "Contex is null";
			break;

		case -12:
			msg = "The port is closed";
			break;

		}

		builder.setPositiveButton("Enter",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		builder.setMessage(msg);
		// All_PAY calls zhongqidisplay from a worker thread; a dialog is shown on the main thread only.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				builder.show();
			}
		});
	}

	public void addcommodity(int position) {
		// Adds grid row position to the cart at its computed price. It checks saleability and
		// purchase-price rules, optionally merges repeats, refreshes the list and logs type 58.
		// Open-price items keep the price already on the grid row, which BuDingJia sets.
		boolean b = false;

		// 为true时保留商品的积分比例，为false时积分比例置为0
		boolean Is_PricValid = false;
		if (switchadd) {
			item_1 = bi_itemtobi_item_1.Getbi_item(list_bi_item.get(position));

			// 调用获取价格的方法
			select_prc selectprc = get_sale_prc(item_1.getItem_id() + "", vip_type);

			// 查看是否进行四舍五入零售价
			if ("1".equals(down_parameter.IsMoneyRudPriceAmt)) {
				Double prc = Double.valueOf(moneyround.Moneyhandle(selectprc.getPrc() + ""));
				selectprc.setPrc(prc.doubleValue());
			}

			// 检查此种商品是否为积分商品 以及vip 是否具有积分功能

			if (Double.valueOf(item_1.getIntegral_rate()) > 0) {
				if ("1".equals(vipintegral)) {

					Is_PricValid = true;
					if ("0".equals(selectprc.getIs_integral())) {
						// 此价格不计积分
						Is_PricValid = false;
					}
				}
			}
			if (Is_PricValid) {
				item_1.setIntegral_rate(item_1.getIntegral_rate());
			} else {
				item_1.setIntegral_rate("0");
			}

			// 现将单位类型设置字符
			item_1.setUnit_type("A");
			if ("03".equals(item_1.getItem_flag())) {
				item_1.setSale_prc(list_bi_item.get(position).getSale_prc());
			} else {

				item_1.setSale_prc(selectprc.getPrc());
				item_1.setSpec_type(selectprc.getPrc_type());
				item_1.setSpec_sheet(selectprc.getSheet_spec());
			}

			tvdetails.setText(getResources().getString(R.string.trade_name) + item_1.getItem_name() + getResources().getString(R.string.price) + item_1.getSale_prc()
					+ getResources().getString(R.string.article_numbering) + item_1.getItem_barcode());

			// sale_flag "1" means the item may be sold. Other values only show a toast.
			if ("1".equals(item_1.getSale_flag())) {

				for (int i = 0; i < arraylist.size(); i++) {

					// A repeat merges only when item id (non-zero, so the no-code item never
					// merges), size id and colour id all match, and it adds one unit to that line.
					if (arraylist.get(i).getItem_id() == item_1.getItem_id() && item_1.getItem_id() != 0 && item_1.getBi_cm().getCm_id().equals(arraylist.get(i).getBi_cm().getCm_id())
							&& item_1.getBi_color().getColor_id().equals(arraylist.get(i).getBi_color().getColor_id())) {
						// 若品号相同 则个数加一
						arraylist.get(i).setNumber(arraylist.get(i).getNumber() + 1);

						listview_adapter = new listview_adapter(arraylist, this, i);
						listview_saleFlow.setAdapter(listview_adapter);
						listview_saleFlow.setSelection(i);

						// 向日志数组中添加一条信息
						Pos_log Pos_log = new Pos_log();
						Pos_log.setSoftid(WelcomeActivity.SOFTID);
						Pos_log.setFlow_id((WelcomeActivity.IntLog++));
						Pos_log.setOper_date(time4.GetTimeoper4());
						Pos_log.setJh_no(jh);
						Pos_log.setOther_flag("Android");
						Pos_log.setOper_id(WelcomeActivity.Oper_id);
						Pos_log.setPower_id("");
						Pos_log.setOper_type("58");
						Pos_log.setSheet_no(XiaoshouDAN);
						Pos_log.setItem_id(item_1.getItem_id() + "");
						Pos_log.setOper_txt(getResources().getString(R.string.COMMODITYD_DETAILS));
						Sql2.SetPos_Log(Pos_log);
						// The merged path logs and returns early, so the list-refresh code below
						// is not reached.
						return;
					}
				}

				// 判断是否允许进货价低于售价销售
				if ("2".equals(down_parameter.lessinPrice)) {
					if (Double.valueOf(item_1.getIn_prc()) > Double.valueOf(item_1.getSale_prc())) {
						Toast.makeText(MainActivity.this, getResources().getString(R.string.The_commodity_price_is_lower_than_the_purchase_price), Toast.LENGTH_SHORT).show();
					}
				}
				if (!b) {
					// 如果进货价大于售价 则按参数决定是否添加记录
					if (Double.valueOf(item_1.getIn_prc()) > Double.valueOf(item_1.getSale_prc())) {
						if ("00".equals(item_1.getSpec_type()) || "10".equals(item_1.getSpec_type())) {
							if ("1".equals(down_parameter.PvLessInPrice)) {
								arraylist.add(item_1);
							}
							if ("2".equals(down_parameter.PvLessInPrice)) {
								arraylist.add(item_1);
								Toast.makeText(MainActivity.this, getResources().getString(R.string.The_retail_sale_is_lower_than_the_purchase_price), Toast.LENGTH_SHORT).show();
							}
							if ("0".equals(down_parameter.PvLessInPrice)) {
								Toast.makeText(MainActivity.this, getResources().getString(R.string.Cool_Shopping), Toast.LENGTH_SHORT).show();
							}

						} else {
							if ("0".equals(down_parameter.lessinPrice)) {

								Toast.makeText(MainActivity.this, getResources().getString(R.string.selling_price), Toast.LENGTH_SHORT).show();
							}
							if ("1".equals(down_parameter.lessinPrice)) {
								arraylist.add(item_1);
							}
							if ("2".equals(down_parameter.lessinPrice)) {
								arraylist.add(item_1);
								Toast.makeText(MainActivity.this, getResources().getString(R.string.The_commodity_price_is_lower_than_the_purchase_price), Toast.LENGTH_SHORT).show();
							}
						}
					} else {
						arraylist.add(item_1);
					}
				}
			} else {
				Toast.makeText(MainActivity.this, getResources().getString(R.string.The_goods_cannot_be_sold), Toast.LENGTH_SHORT).show();
			}
		} else {
			// With switchadd off, every add appends a new line, with the same pricing and
			// purchase-price rules.
			item_1 = bi_itemtobi_item_1.Getbi_item(list_bi_item.get(position));

			// 调用获取价格的方法
			select_prc selectprc = get_sale_prc(item_1.getItem_id() + "", vip_type);

			// 查看是否进行四舍五入零售价
			if ("1".equals(down_parameter.IsMoneyRudPriceAmt)) {
				Double prc = Double.valueOf(moneyround.Moneyhandle(selectprc.getPrc() + ""));
				selectprc.setPrc(prc.doubleValue());
			}

			// 检查此种商品是否为积分商品 以及vip 是否具有积分功能

			if (Double.valueOf(item_1.getIntegral_rate()) > 0) {
				if ("1".equals(vipintegral)) {
					Is_PricValid = true;
					if ("0".equals(selectprc.getIs_integral())) {
						// 此价格不计积分
						Is_PricValid = false;
					}
				}
			}

			if (Is_PricValid) {
				item_1.setIntegral_rate(item_1.getIntegral_rate());
			} else {
				item_1.setIntegral_rate("0");
			}

			// 现将单位类型设置字符
			item_1.setUnit_type("A");
			if ("03".equals(item_1.getItem_flag())) {
				item_1.setSale_prc(list_bi_item.get(position).getSale_prc());
			} else {

				item_1.setSale_prc(selectprc.getPrc());
				item_1.setSpec_type(selectprc.getPrc_type());
				item_1.setSpec_sheet(selectprc.getSheet_spec());
			}
			tvdetails.setText(getResources().getString(R.string.trade_name) + item_1.getItem_name() + getResources().getString(R.string.price) + item_1.getSale_prc()
					+ getResources().getString(R.string.article_numbering) + item_1.getItem_barcode());
			if ("1".equals(item_1.getSale_flag())) {
				if (Double.valueOf(item_1.getIn_prc()) > Double.valueOf(item_1.getSale_prc())) {
					if ("00".equals(item_1.getSpec_type()) || "10".equals(item_1.getSpec_type())) {
						if ("1".equals(down_parameter.PvLessInPrice)) {
							arraylist.add(item_1);
						}
						if ("2".equals(down_parameter.PvLessInPrice)) {
							arraylist.add(item_1);
							Toast.makeText(MainActivity.this, getResources().getString(R.string.The_retail_sale_is_lower_than_the_purchase_price), Toast.LENGTH_SHORT).show();
						}
						if ("0".equals(down_parameter.PvLessInPrice)) {
							Toast.makeText(MainActivity.this, getResources().getString(R.string.Cool_Shopping), Toast.LENGTH_SHORT).show();
						}

					} else {
						if ("0".equals(down_parameter.lessinPrice)) {

							Toast.makeText(MainActivity.this, getResources().getString(R.string.selling_price), Toast.LENGTH_SHORT).show();
						}
						if ("1".equals(down_parameter.lessinPrice)) {
							arraylist.add(item_1);
						}
						if ("2".equals(down_parameter.lessinPrice)) {
							arraylist.add(item_1);
							Toast.makeText(MainActivity.this, getResources().getString(R.string.The_commodity_price_is_lower_than_the_purchase_price), Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					arraylist.add(item_1);
				}
			} else {
				Toast.makeText(MainActivity.this, getResources().getString(R.string.The_goods_cannot_be_sold), Toast.LENGTH_SHORT).show();
			}
		}
		// The list and the type 58 log row are refreshed even when the item was refused.
		listview_adapter = new listview_adapter(arraylist, this, arraylist.size() - 1);
		listview_saleFlow.setAdapter(listview_adapter);

		// 向日志数组中添加一条信息
		Pos_log Pos_log = new Pos_log();
		Pos_log.setSoftid(WelcomeActivity.SOFTID);
		Pos_log.setFlow_id((WelcomeActivity.IntLog++));
		Pos_log.setOper_date(time4.GetTimeoper4());
		Pos_log.setJh_no(jh);
		Pos_log.setOther_flag("Android");
		Pos_log.setOper_id(WelcomeActivity.Oper_id);
		Pos_log.setPower_id("");
		Pos_log.setOper_type("58");
		Pos_log.setSheet_no(XiaoshouDAN);
		Pos_log.setItem_id(item_1.getItem_id() + "");
		Pos_log.setOper_txt(getResources().getString(R.string.COMMODITYD_DETAILS));
		Sql2.SetPos_Log(Pos_log);
		listview_saleFlow.setSelection(listview_adapter.getCount() - 1);
	}

	public void number(bi_item_1 item_1, boolean changenum) {
		// Sets count to the cart quantity of item_1's item, size and colour, plus 1 when changenum
		// is false. Lines in the large unit count as quantity times unit factor, truncated: 2
		// lines' worth at factor 12 with the extra unit gives 1 + 24 = 25.
		if (changenum) {
			count = 0;
		} else {
			count = 1;
		}
		try {
			for (int i = 0; i < arraylist.size(); i++) {

				if ((item_1.getItem_id() == arraylist.get(i).getItem_id()) && item_1.getBi_cm().getCm_id().equals(arraylist.get(i).getBi_cm().getCm_id())
						&& item_1.getBi_color().getColor_id().equals(arraylist.get(i).getBi_color().getColor_id())) {
					if (item_1.getUnit_no().equals(arraylist.get(i).getUnit()))
						count += arraylist.get(i).getNumber();
					else if (item_1.getMaxunit_no().equals(arraylist.get(i).getUnit()) && !item_1.getMaxunit_no().equals("")) {

						count = (int) (count + arraylist.get(i).getNumber() * Double.valueOf(arraylist.get(i).getUnit_factor()));

					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新销售流水列表并保持其滚动位置
	 */
	public void showinfo_son(int position) {
		if (arraylist.size() == 0) {
			// An empty cart also shows a zero total.
			sum = 0.0;
			textprc.setText(sum + "");
		}

		state = listview_saleFlow.onSaveInstanceState();
		// position - 1 is the 0-based line to highlight.
		listview_adapter = new listview_adapter(arraylist, this, position - 1);
		listview_saleFlow.setAdapter(listview_adapter);
		listview_saleFlow.onRestoreInstanceState(state);
		// 当listview_sale 进行滚动时，将对其进行一次记录
		listview_saleFlow.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 实时执行对listview的记录，来进行listview的选择焦点的记录
				state = listview_saleFlow.onSaveInstanceState();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}
	/**
	 * b的获取价格
	 */
	public select_prc get_big_prc(String item_id, String viptype, String prc ,String number) {
		// Large-unit counterpart of get_sale_prc for prc (unit price) times number (units per
		// large unit). It uses BS, BV, unit_type 'B' promotions and the big_vipprc columns, with
		// the same tags and lowest-price rule.
		String get_bi_item_sale_prc = null;
		String HQ_vip_prc = null;
		String discountprc = null;

		List<pos_distprc> Get_pos_distprc = new ArrayList<pos_distprc>();
		List<pos_distprc> Get_pos_VipAV = new ArrayList<pos_distprc>();
		select_prc select = new select_prc();
		String start_date = time2.GetTimeoper3();
		String start_time = time2.GetTimeoper4();
		List<String> arrayList_prc = new ArrayList<String>();
		// 专柜价（BS）
		String strGet_annex_AS = String.format(
				"select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s' and prc_type='BS'",
				WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO, item_id);
		Get_pos_distprc = sql1.Get_pos_distprc(strGet_annex_AS);
		if (Get_pos_distprc.size() != 0) {
			get_bi_item_sale_prc = Get_pos_distprc.get(0).getItem_prc();
			arrayList_prc.add(get_bi_item_sale_prc);
		} else {
			// 大包装原售价，未设置时按单价*数量计算，且不高于单价*数量
			String sqlget_bi_item_sale_prc = String.format(
					"select big_saleprc from bi_item where item_id='%s' and softid='%s'", item_id,
					WelcomeActivity.SOFTID);
			  get_bi_item_sale_prc = sql1.Get_BIG_bi_item_sale_prc(sqlget_bi_item_sale_prc);
			  // Without a usable big_saleprc the base is unit price times factor, and a set value
			  // is capped at that product. For example 2.5 times 12 is 30, so 28 stays 28 and 35
			  // becomes 30.
			  if (get_bi_item_sale_prc == null || "".equals(get_bi_item_sale_prc) || "0".equals(get_bi_item_sale_prc))
			  { get_bi_item_sale_prc =  (Double.valueOf(prc) *Double.valueOf(number)) + ""; }
			  double bigprc=Double.valueOf(prc) *Double.valueOf(number);
			  if(bigprc<Double.valueOf(get_bi_item_sale_prc)){ get_bi_item_sale_prc =(bigprc)+"";
			  }
			 
			arrayList_prc.add((get_bi_item_sale_prc));
		}
		List<common_prc> dataList_common_prc = new ArrayList<common_prc>();
		// 普通促销价（PS）
		String str_Get_common_prc = String
				.format("select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'B' and (branch_no='%s' or branch_no='*') and sheet_type='PS' and item_id='%s' and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and display_flag = 1",
						WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO, item_id,start_time,start_time,start_date,start_date);
		List<common_prc> Get_Common_pay = sql1.Get_Common_pay(str_Get_common_prc);
		dataList_common_prc.addAll(Get_Common_pay);

		for (int i = 0; i < Get_Common_pay.size(); i++) {
			// '是否打折（1已打折，0不打折） '
			if ("0".equals(Get_Common_pay.get(i).getPrc_zk())) {
				// 打折价格 = 打折率
				arrayList_prc.add(Get_Common_pay.get(i).getPrc_zkrate());
			}
			//打折价格 = 打折率* 原售价
			if ("1".equals(Get_Common_pay.get(i).getPrc_zk())) {
				// Rate promotions multiply the large-unit base price.
				double sum = Double.valueOf(Get_Common_pay.get(i).getPrc_zkrate())
						* Double.valueOf(get_bi_item_sale_prc);
				arrayList_prc.add(sum + "");
			}
		}
		// 会员价
		if (viptype != null) {
			String str_sale_way = String.format("select sale_way from vip_typeinfo where softid='%s' and viptype_no = '%s'",
					WelcomeActivity.SOFTID, viptype);
			String sale_way = sql1.Get_sale_way(str_sale_way);
			String Get_Pos_Vip_AV = String.format(
					"select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s' and prc_type='BV'",
					WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO, item_id);
			Get_pos_VipAV = sql1.Get_pos_distprc(Get_Pos_Vip_AV);

			if (Get_pos_VipAV.size() != 0) {
				arrayList_prc.add(Get_pos_VipAV.get(0).getItem_prc());
			} else {

				if ("00".equals(sale_way)) {
					// 会员促销价（PV）
					String str_Get_vip_prc = String
							.format("select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'B' and (branch_no='%s' or branch_no='*') and sheet_type='PV' and item_id='%s' and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and (vip_type='%s' or vip_type='%s') and display_flag = 1",
									WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO, item_id,start_time,start_time,start_date,start_date,"%",viptype);
					List<common_prc> Get_Common_pay_vip = sql1.Get_Common_pay(str_Get_vip_prc);
					dataList_common_prc.addAll(Get_Common_pay_vip);

					for (int i = 0; i < Get_Common_pay_vip.size(); i++) {
						// '是否打折（1已打折，0不打折） '
						if ("0".equals(Get_Common_pay_vip.get(i).getPrc_zk())) {
							// 打折价格 = 打折率
							arrayList_prc.add(Get_Common_pay_vip.get(i).getPrc_zkrate());
						}
						//打折价格 = 打折率* 原售价
						if ("1".equals(Get_Common_pay_vip.get(i).getPrc_zk())) {
							double sum1 = Double.valueOf(Get_Common_pay_vip.get(i).getPrc_zkrate())
									* Double.valueOf(get_bi_item_sale_prc);
							arrayList_prc.add(sum1 + "");
						}
					}

					String strGet_vip_discount = String
							.format("select discount from vip_typeinfo where softid='%s' and viptype_no = '%s' and sale_way = '%s'",
									WelcomeActivity.SOFTID, viptype, "00");
					String discount = sql1.Get_discount(strGet_vip_discount);
					// 折扣
					discountprc =(Double.valueOf(discount) *Double.valueOf(get_bi_item_sale_prc) )+ "";
					arrayList_prc.add(discountprc);
				}

				if ("01".equals(sale_way) || "02".equals(sale_way) || "03".equals(sale_way)) {

					if ("01".equals(sale_way)) {
						String strGet_vip_prc = String.format(
								"select big_vipprc from bi_item where softid='%s' and item_id = '%s'",
								WelcomeActivity.SOFTID, item_id);
						  
				  HQ_vip_prc = sql1.Get_BIG_vip_prc1(strGet_vip_prc, "big_vipprc"); }
				  
					else if ("02".equals(sale_way)) { 
						String strGet_vip_prc=String
				  .format("select big_vipprc2 from bi_item where softid='%s' and item_id = '%s'"
				  , WelcomeActivity.SOFTID, item_id); 
				  HQ_vip_prc=sql1.Get_BIG_vip_prc1(strGet_vip_prc, "big_vipprc2"); 
				  }
					  
					else if ("03".equals(sale_way)) { 
						String strGet_vip_prc = String
				  .format("select big_vipprc3 from bi_item where softid='%s' and item_id = '%s'"
				  , WelcomeActivity.SOFTID, item_id); 
				  HQ_vip_prc=sql1.Get_BIG_vip_prc1(strGet_vip_prc, "big_vipprc3"); 
				  }
					 
					// An empty or "0" member big price falls back to unit price times factor.
					if ("".equals(HQ_vip_prc) || "0".equals(HQ_vip_prc)) {
						HQ_vip_prc = (Double.valueOf(prc) *Double.valueOf(number)) + "";
					}
					arrayList_prc.add(HQ_vip_prc);
				}
			}
		}
		List<Double> list = new ArrayList<Double>();

		for (int i = 0; i < arrayList_prc.size(); i++) {
			if (arrayList_prc.get(i) != null && !"".equals(arrayList_prc.get(i))) {
				list.add(Double.valueOf(Double.valueOf(arrayList_prc.get(i))));
			}
		}

		// 取最低价
		Collections.sort(list);

		// The base candidate is always added, so the list normally has an entry to take.
		double d = Double.valueOf(list.get(0));
		select.setPrc(Double.valueOf(df.format(d)));

		if (Get_pos_distprc.size() > 0 && (d - Double.valueOf(Get_pos_distprc.get(0).getItem_prc())) == 0) {
			select.setPrc_type("BS");
		} else if (Get_pos_VipAV.size() > 0 && (d - Double.valueOf(Get_pos_VipAV.get(0).getItem_prc())) == 0) {
			select.setPrc_type("BV");
		} else if (HQ_vip_prc != null && !"".equals(HQ_vip_prc)
				&& (d-Double.valueOf(HQ_vip_prc) == 0)) {
			select.setPrc_type("10");
		} else if (discountprc != null && !"".equals(discountprc)
				&& (d-Double.valueOf(discountprc) == 0)) {
			select.setPrc_type("11");
		} else
			// 成交/零售价
			if (Get_pos_VipAV.size() == 0 || Get_Common_pay.size() != 0) {
				for (int i = 0; i < dataList_common_prc.size(); i++) {
					if ((d - (Double.valueOf(dataList_common_prc.get(i).getPrc_zkrate())))== 0
							&& "0".equals(dataList_common_prc.get(i).getPrc_zk())) {
						if ("PS".equals(dataList_common_prc.get(i).getSheet_type())) {
							select.setPrc_type("0" + dataList_common_prc.get(i).getPrc_zk());
							select.setSheet_spec(dataList_common_prc.get(i).getSheet_no());
							select.setIs_integral(dataList_common_prc.get(i).getIs_integral());
							return select;
						}
						if ("PV".equals(dataList_common_prc.get(i).getSheet_type())) {
							select.setPrc_type("1" + dataList_common_prc.get(i).getPrc_zk());
							select.setSheet_spec(dataList_common_prc.get(i).getSheet_no());
							select.setIs_integral(dataList_common_prc.get(i).getIs_integral());
							return select;
						}
					}
				if ((d - (Double.valueOf(dataList_common_prc.get(i).getPrc_zkrate()) * Double.valueOf(get_bi_item_sale_prc))) == 0
							&& "1".equals(dataList_common_prc.get(i).getPrc_zk())) {
						if ("PS".equals(dataList_common_prc.get(i).getSheet_type())) {
							select.setPrc_type("0" + dataList_common_prc.get(i).getPrc_zk());
							select.setSheet_spec(dataList_common_prc.get(i).getSheet_no());
							select.setIs_integral(dataList_common_prc.get(i).getIs_integral());
							return select;
						}
						if ("PV".equals(dataList_common_prc.get(i).getSheet_type())) {
							select.setPrc_type("1" + dataList_common_prc.get(i).getPrc_zk());
							select.setSheet_spec(dataList_common_prc.get(i).getSheet_no());
							select.setIs_integral(dataList_common_prc.get(i).getIs_integral());
							return select;
						}
					}
				}

				if (get_bi_item_sale_prc != null && (d - Double.valueOf(get_bi_item_sale_prc) == 0)) {
					select.setPrc_type("");
				}
			}
		return select;
	}

	//店员输入 
	private void shop_assistant() {
		// Opens assistant selection (request 3) when the operator holds A8, otherwise after
		// another operator with A8 logs in. Log type 27 is written when the screen opens.
		boolean isjurisdiction0 = jurisdiction.getjurisdiction(WelcomeActivity.jurisdiction, "A8");
		if (isjurisdiction0) {
			layout_yincang.setVisibility(View.GONE);
			Intent intent1 = new Intent(this, AssistantActivity.class);
			startActivityForResult(intent1, 3);
			//日志
			Pos_log pos_log2 =new Pos_log();
			pos_log2.setSoftid(WelcomeActivity.SOFTID);
			pos_log2.setFlow_id(WelcomeActivity.IntLog++);
			pos_log2.setOper_date(time4.GetTimeoper4());
			pos_log2.setJh_no(jh);
			pos_log2.setOther_flag("Android");
			pos_log2.setOper_id(WelcomeActivity.Oper_id);
			pos_log2.setPower_id("");
			pos_log2.setOper_type("27");
			pos_log2.setSheet_no(XiaoshouDAN);
			pos_log2.setItem_id("");
			pos_log2.setOper_txt(getResources().getString(R.string.Input_the_assistant));
			Sql2.SetPos_Log(pos_log2);
		}
		else {
			// 无权限时由有权限的操作员授权
			final CustomDialog dialog = new CustomDialog(this);
			final EditText editText = (EditText) dialog.getEditText();
			final EditText editText1 = (EditText) dialog.getEditText1();
			dialog.setOnPositiveListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {

							LogOnLocally_common_data menu_data = new LogOnLocally_common_data();
							String StrID = editText.getText().toString();
							String StrPW = editText1.getText().toString();
							StrPW = MD5.toMD5("BW" + StrPW + "8848");// MD5加密
							String common = String.format(
									"select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b "
											+ "where a.role_id=b.role_id AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",
									WelcomeActivity.SOFTID, WelcomeActivity.SOFTID, StrID.replace("'", "''"), StrPW);
							menu_data = sql1.LogOnLocally_common(common);
							if (menu_data.getMenu_grant() != null) {
								String Grant_type = menu_data.getMenu_grant();
								boolean isjurisdiction;
								if ("1001".equals(StrID)) {
									String Get_pos_grant = String
											.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'",
													"0", "0");
									String Grant = sql1.GetPos_Grant(Get_pos_grant);
									isjurisdiction = jurisdiction.getjurisdiction(Grant, "A8");
								} else {
									isjurisdiction = jurisdiction.getjurisdiction(Grant_type, "A8");
								}
								if (isjurisdiction) {
									layout_yincang.setVisibility(View.GONE);
									Intent intent1 = new Intent(MainActivity.this, AssistantActivity.class);
									startActivityForResult(intent1, 3);
									//日志
									Pos_log pos_log2 =new Pos_log();
									pos_log2.setSoftid(WelcomeActivity.SOFTID);
									pos_log2.setFlow_id(WelcomeActivity.IntLog++);
									pos_log2.setOper_date(time4.GetTimeoper4());
									pos_log2.setJh_no(jh);
									pos_log2.setOther_flag("Android");
									pos_log2.setOper_id(WelcomeActivity.Oper_id);
 									pos_log2.setPower_id("");
									pos_log2.setOper_type("27");
									pos_log2.setSheet_no(XiaoshouDAN);
									pos_log2.setItem_id("");
									pos_log2.setOper_txt(getResources().getString(R.string.Input_the_assistant));
									Sql2.SetPos_Log(pos_log2);
									
									dialog.dismiss();
								} else {
									Toast.makeText(MainActivity.this,getResources().getString(R.string.No_authorization_privileges), Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(MainActivity.this, getResources().getString(R.string.Account_or_password_error), Toast.LENGTH_SHORT).show();
							}
						}
					});
			
			dialog.setOnNegativeListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}
	public void isdowmdata() {
		// A download needs a network. With WelcomeActivity.ismesh it opens DownloadActivity
		// (request 14), otherwise it offers to return to WelcomeActivity to log in.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			// 网络是否已连接
			isDown=true;
		if(WelcomeActivity.ismesh){
			Intent intent14 = new Intent(this,DownloadActivity.class);
			startActivityForResult(intent14,14);
		}else{
			//弹出对话框
			new AlertDialog.Builder(this)
			.setTitle(getResources().getString(R.string.hint))
			.setMessage(getResources().getString(R.string.To_log_in))
			.setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
				
					// Confirming leaves for WelcomeActivity and finishes this screen with isDown
					// cleared.
					isDown=false;
					Intent intent14 = new Intent(MainActivity.this,WelcomeActivity.class);
					startActivity(intent14);
					finish();
				}
			})
			.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
				}
			}).show();
		}
		} else {
			Toast.makeText(this, getResources().getString(R.string.No_network_cant_download), Toast.LENGTH_SHORT).show();
		}
	}

	// 是否为 0 到 100 之间（不含）的数字，不允许以 "." 开头或以非 "0." 的 "0" 开头
	public static boolean isString(String ss){
		  // Examples: "5" and "0.5" pass, "05" and ".5" fail, and "100" or non-numbers fail.
		  boolean boo=false;
		  try{
		   Double nums=Double.valueOf(ss);
		    if(nums>0 && nums<100){
		    boolean ishuwei = ss.startsWith("0");
		    if(ishuwei){
		    	ishuwei = ss.startsWith("0.");
		    	if( "0.".equals(ss) || !ishuwei  ){
		    		return boo;
			    }
		    }
			boolean isxiaoshudian = ss.startsWith(".");
			if(!isxiaoshudian){
				boo=true;
			}
		    }
		  
		  }catch(Exception e){
		  }
		 
		  return boo;
		}
	
	/**
	 * 找不到b 会调该方法
	 */
	public void codeless(String code) {
		String sqlitem = String.format(
				"select * from bi_item where item_id = 0 and softid='%s'",
				WelcomeActivity.SOFTID);
		list_bi_item = sql1.getBi_item(sqlitem);
		list_bi_item.get(0).setSale_prc((Double.valueOf(code)));

		adapter = new gridview_adapter(list_bi_item, MainActivity.this);
		gridView.setAdapter(adapter);
		editTextBarcode.setText("");

		if (list_bi_item.size() == 1) {
			// 默认颜色、尺码，与 add_commodity 相同
			if (list_bi_item.get(0).getBi_cm() == null) {
				bi_cm bi_cm = new bi_cm();
				bi_cm.setCm_id("0");
				list_bi_item.get(0).setBi_cm(bi_cm);
			}
			if (list_bi_item.get(0).getBi_color() == null) {
				bi_color bi_color = new bi_color();
				bi_color.setColor_id("0");
				list_bi_item.get(0).setBi_color(bi_color);
			}
			if (isdangban) {
				// Calls addcommodity directly, so no stock query or price dialog runs for the
				// no-code item.
				addcommodity(0);
				// 取消键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}else{
				new AlertDialog.Builder(MainActivity.this)
				.setTitle(getResources().getString(R.string.hint))
				.setMessage(getResources().getString(R.string.Please_go_on_duty))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				}).show();
			}
		}
	}
	
	/**
	 * 新增商品
	 */
	public void newlygoods(){
		// Asks whether to create an item from the last search text. Confirming shows a progress
		// dialog, starts newly_increased_goods with that text and sets its static isjudge flag.
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.hint))
				.setMessage(
						getResources().getString(
								R.string.Whether_the_new_goods_files))
				.setCancelable(false)
				.setNegativeButton(getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {

							}
						}).setPositiveButton(
						getResources().getString(R.string.confirm),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								
								CommonDialog
										.showProgressDialog(
												MainActivity.this,
												getResources().getString(
														R.string.inquire));
								Log.i("======", "s");
								 increased_goods.Newly(streditTextBarcode);
								 newly_increased_goods.isjudge=true;
							}
						}).show();
	}
	public boolean typeofmerchandise(String Code){//判断是计价还是计数
		// True only for 13-character codes that start with elenumStart or elescalageStart. The
		// prefixes come from the downloaded parameters.
		boolean Value=false;
		if (Code.length()==13*1) {
			
			Boolean elenum=Code.startsWith(down_parameter.elenumStart);
			Boolean elescalage=Code.startsWith(down_parameter.elescalageStart);
			
			Log.i("Code", Code);
			Log.i("down_parameter.elenumStart", down_parameter.elenumStart);
			Log.i("down_parameter.elescalageStart", down_parameter.elescalageStart);
		
			
			if (elenum||elescalage) {
				Log.i("结果", "OK");
				Value=true;
			}else{
				Value=false;
			}
		}
			
		return Value;
	}
	
	/**
	 * 商品的查询/多商品列表到达注入
	 * @param Code
	 */
	
	public void ScanCode(String Code){
		// 转义单引号，防止拼接SQL出错
		String safeCode = Code.replace("'", "''");
		String strsql;
		strsql=String.format("select * from bi_itembar where softid = '%s' and item_barcode = '%s'",WelcomeActivity.SOFTID,safeCode);
		bi_itembar itembar = sql1.GetBi_itembar(strsql);
		if(M==0){
			strsql = String.format("select * from bi_item where item_id = '%s' and softid= '%s'", itembar.getItem_id(),
					WelcomeActivity.SOFTID);
		}
		else{
			strsql = String
					.format("select * from bi_item a,sys_branchdata b where a.item_id = '%s' and a.softid= '%s' and a.softid = b.softid and a.cls_no=b.data_no and b.branch_no = '%s'",
							itembar.getItem_id(), WelcomeActivity.SOFTID,WelcomeActivity.BRANCH_NO);
		}
		list_bi_item=sql1.getBi_item(strsql);
		// The same fuzzy fields and branch restriction as the manual search.
		if(list_bi_item.size() == 0){			
			
			
			if(M==0){
				strsql = String.format("select *  from  bi_item where softid = '%s'"
						+ " and  (item_status='01' or item_status='02')"
						+ " and (item_barcode like '%s' or  item_subno like '%s'  or  py_code like '%s' or  item_name like '%s') limit 0, 20",
						WelcomeActivity.SOFTID, "%"+safeCode+"%", "%"+safeCode+"%", "%"+safeCode+"%","%"+safeCode+"%");
				
			}
			else{
				strsql = String.format("select *  from  bi_item a,sys_branchdata b where a.softid = '%s' and a.softid = b.softid and a.cls_no=b.data_no and b.branch_no = '%s'"
						+ " and (a.item_status='01' or a.item_status='02')"
						+ " and (a.item_barcode like '%s' or  a.item_subno like '%s'  or  a.py_code like '%s' or  a.item_name like '%s') limit 0, 20",
						WelcomeActivity.SOFTID,WelcomeActivity.BRANCH_NO, "%"+safeCode+"%", "%"+safeCode+"%", "%"+safeCode+"%","%"+safeCode+"%");
			}			
			list_bi_item=sql1.getBi_item(strsql);
		}
		list_bi_item = sql1.getBi_item(strsql);
		adapter = new gridview_adapter(list_bi_item, this);
		gridView.setAdapter(adapter);
		editTextBarcode.setText("");
		
		
		// Only a single match is added. Several matches stay in the grid for the operator to pick.
		if(list_bi_item.size()==1){
			// 默认颜色、尺码，与 add_commodity 相同
			if (list_bi_item.get(0).getBi_cm() == null) {
				bi_cm bi_cm = new bi_cm();
				bi_cm.setCm_id("0");
				list_bi_item.get(0).setBi_cm(bi_cm);
			}
			if (list_bi_item.get(0).getBi_color() == null) {
				bi_color bi_color = new bi_color();
				bi_color.setColor_id("0");
				list_bi_item.get(0).setBi_color(bi_color);
			}
			if (isdangban) {				
				// Without stock checking, or for stock_flag "0", the item is added at once.
				// Otherwise an online stock query runs with mark 1 and ID 0, and offline the item
				// is added anyway after a notice.
				if ("0".equals(down_parameter.IsCheckStock)) {
					addcommodity(0);
					
				} else {
					if ("0".equals(list_bi_item.get(0).getStock_flag())) {
						addcommodity(0);
					} else {
						ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
				        if (info != null && info.isAvailable()) {
				        	mark=1;
							ID=0;
							item_1 = bi_itemtobi_item_1.Getbi_item(list_bi_item.get(0));
							number(item_1, false);
							String json = gson.toJson(GetClothingStock(item_1));
							data.Updata(json);
							CommonDialog
							.showProgressDialog(
									MainActivity.this,
									getResources()
											.getString(R.string.Is_access_to_the_inventory));
				        } else {
				        	 Toast.makeText(MainActivity.this, getResources().getString(R.string.could_not_execute_query),
				                     Toast.LENGTH_SHORT).show();
				             addcommodity(0);
				             
				        }
						
					}		
				}
			} else {
				
				new AlertDialog.Builder(MainActivity.this)
				.setTitle(getResources().getString(R.string.hint))
				.setMessage(
						getResources().getString(
								R.string.Please_go_on_duty))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.confirm),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {

							}
						}).show();
			}
			
		}
		
		// No match with CanSellCreateItem "1" offers to create an item from this code.
		if (list_bi_item.size()==0&&"1".equals(down_parameter.CanSellCreateItem)) {
			new AlertDialog.Builder(MainActivity.this)
					.setTitle(getResources().getString(R.string.hint))
					.setMessage(
							getResources().getString(
									R.string.Whether_the_new_goods_files))
					.setCancelable(false)
					.setNegativeButton(
							getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface arg0, int arg1) {

								}
							}).setPositiveButton(
							getResources().getString(R.string.confirm),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface arg0, int arg1) {
									CommonDialog
											.showProgressDialog(
													MainActivity.this,
													getResources()
															.getString(
																	R.string.inquire));
									 increased_goods.Newly(Code);
									 newly_increased_goods.isjudge=true;
								}
							}).show();
				}
	}
	
	public void isweigh(String Code){
		// Adds the item on a scale label. Characters 2 to 6 are the item_subno and 7 to 11 a
		// five-digit value; the last character is not read. When both prefixes match, the label is
		// handled as elescalage.
		Boolean elenum=Code.startsWith(down_parameter.elenumStart);
		Boolean elescalage=Code.startsWith(down_parameter.elescalageStart);
		if (elenum&&elescalage) {
			elenum=false;
		}
	
		if (elenum) {
			// Amount label: the value times the elescalageAmt precision is the amount, divided by
			// the unit price. For example "01250" with precision 0.01 is 12.50, and at 5.00 per
			// unit the quantity is 2.5.
			String Codeson=Code.substring(2,7);
			String prcorweigh=Code.substring(7,12);
			String elescalageAmt=down_parameter.elescalageAmt;
			Double precision = 0.00;
			
			if ("0".equals(elescalageAmt)) {
				precision=1.0;
			}
			if ("1".equals(elescalageAmt)) {
				precision=0.1;
			}
			if ("2".equals(elescalageAmt)) {
				precision=0.01;
			}
			if ("3".equals(elescalageAmt)) {
				precision=0.001;
			}

			int aggregate=Integer.valueOf(prcorweigh);
			Double douagg=aggregate*precision;
			
			Double Weight=douagg/getweight(Codeson);
			
			// 检索商品
			String sqlsousou = String
					.format("select * from bi_item where softid='%s' and item_subno='%s'",
							WelcomeActivity.SOFTID, Codeson.replace("'", "''"));
			list_bi_item = sql1.getBi_item(sqlsousou);
			weightaddcommodity(0, Double.valueOf(df.format(Weight)));
		}
		
		if(elescalage) {
			Log.i("elescalage", "计重-----------");
			String Codeson=Code.substring(2,7);
			String prcorweigh=Code.substring(7,12);
			String elescalageAmt=down_parameter.elescalageAmt;
			String elescalageQty=down_parameter.elescalageQty;
			Double precision = 0.00;
			// Type "02" reads the value as an amount like the branch above. Type "07" reads it as
			// a quantity with the elescalageQty precision, for example "00750" with precision
			// 0.001 is 0.75. Other types add nothing.
			if ("02".equals(down_parameter.elebarCodeType)) {
				if ("0".equals(elescalageAmt)) {
					precision=1.0;
				}
				if ("1".equals(elescalageAmt)) {
					precision=0.1;
				}
				if ("2".equals(elescalageAmt)) {
					precision=0.01;
				}
				if ("3".equals(elescalageAmt)) {
					precision=0.001;
				}
				int aggregate=Integer.valueOf(prcorweigh);
				Double douagg=aggregate*precision;
				getweight(Codeson);
				Double Weight=douagg/getweight(Codeson);
				Codeson = Codeson.replace("'", "''");
				
				String sqlsousou = String
						.format("select * from bi_item where softid='%s' and item_subno='%s'",
								WelcomeActivity.SOFTID, Codeson);
				list_bi_item = sql1.getBi_item(sqlsousou);
				weightaddcommodity(0, Double.valueOf(df.format(Weight)));
			}
			if ("07".equals(down_parameter.elebarCodeType)) {
				if ("0".equals(elescalageQty)) {
					precision=1.0;
				}
				if ("1".equals(elescalageQty)) {
					precision=0.1;
				}
				if ("2".equals(elescalageQty)) {
					precision=0.01;
				}
				if ("3".equals(elescalageQty)) {
					precision=0.001;
				}
				
				
				int aggregate=Integer.valueOf(prcorweigh);
				
				Double Weight=aggregate*precision;
				Codeson = Codeson.replace("'", "''");
				
				String sqlsousou = String
						.format("select * from bi_item where softid='%s' and item_subno='%s'",
								WelcomeActivity.SOFTID, Codeson);
				list_bi_item = sql1.getBi_item(sqlsousou);
				
				weightaddcommodity(0, Weight);
			}
			
			
		}
	}
	/**
	 * 获取商品单价（有AS类型分店价格时取其价格）
	 */
	public double getweight(String code){
		// Unit price of the item with this item_subno: its AS branch price when one exists,
		// otherwise its sale_prc.
		String quotedCode = code.replace("'", "''");
		String sqlprc = String.format("select * from bi_item where softid='%s' and item_subno='%s'",
				WelcomeActivity.SOFTID, quotedCode);
		bi_item 	item=sql1.getBi_item1(sqlprc);
		
			
		String strGet_annex_AS = String.format("select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s' and prc_type='AS'",WelcomeActivity.SOFTID,WelcomeActivity.BRANCH_NO,item.getItem_id());
		List<pos_distprc> distprcs_as = sql1.Get_pos_distprc(strGet_annex_AS);
		Double double1=Double.valueOf(distprcs_as.size()!=0?distprcs_as.get(0).getItem_prc():item.getSale_prc()+"");
		return double1;
	}
	// 商品添加编辑逻辑
	public void weightaddcommodity(int ID,double sum){
		// Adds grid row ID as a new line with quantity sum, which is a weight and not the order
		// total. It never merges and marks the line "isweight", and otherwise follows the pricing,
		// points and purchase-price rules of addcommodity.
		Log.i("weightaddcommodity", "weightaddcommodity==");
		boolean flag = true;
		// An empty list_bi_item means the label's item code was not found.
		if(list_bi_item.size()==0){
			Log.i("list_bi_item", "称重物品不存在");
			Toast.makeText(MainActivity.this, getResources().getString(R.string.Weighing_items_dont_exist), Toast.LENGTH_LONG).show();
		}else {
			// 默认颜色、尺码，与 add_commodity 相同
			if (list_bi_item.get(ID).getBi_cm() == null) {
				bi_cm bi_cm = new bi_cm();
				bi_cm.setCm_id("0");
				list_bi_item.get(ID).setBi_cm(bi_cm);
			}
			if (list_bi_item.get(ID).getBi_color() == null) {
				bi_color bi_color = new bi_color();
				bi_color.setColor_id("0");
				list_bi_item.get(ID).setBi_color(bi_color);
			}
			item_1 = bi_itemtobi_item_1.Getbi_item(list_bi_item.get(ID));
			
			select_prc	select = get_sale_prc(item_1.getItem_id()+"", vip_type);
			
			// 判断是否四舍五入（元）
			if ("1".equals(down_parameter.IsMoneyRudPriceAmt)) {
				Double dou=Double.valueOf(moneyround.Moneyhandle(select.getPrc()+""));
				
				select.setPrc(dou);
			}
			
			// Same points rule as addcommodity, written as one condition.
			flag=false;
			if (Double.valueOf(item_1.getIntegral_rate())>0&&"1".equals(vipintegral)) {
				flag=true;
				if ("0".equals(select.getIs_integral())) {
					flag=false;
				}
			}
			if (flag) {
				item_1.setIntegral_rate(item_1.getIntegral_rate());
			}else{
				item_1.setIntegral_rate("0");
			}
			item_1.setUnit_type("A");
			

			item_1.setSale_prc(select.getPrc());
			item_1.setSpec_type(select.getPrc_type());
			item_1.setSpec_sheet(select.getSheet_spec());
			
			item_1.setIsweight("isweight");
			item_1.setNumber(sum);
			tvdetails.setText(getResources().getString(R.string.trade_name)
					.toString()
					+ item_1.getItem_name()
					+ getResources().getString(R.string.price).toString()
					+ item_1.getSale_prc()
					+ getResources().getString(R.string.article_numbering)
							.toString() + item_1.getItem_barcode());
			if ("1".equals(item_1.getSale_flag())) {
				if (Double.valueOf(item_1.getIn_prc()) > Double.valueOf(item_1
						.getSale_prc())) {
					if ("00".equals(item_1.getSpec_type())
							|| "10".equals(item_1.getSpec_type())) {
						if ("1".equals(down_parameter.PvLessInPrice)) {
							arraylist.add(item_1);
						}
						if ("2".equals(down_parameter.PvLessInPrice)) {
							arraylist.add(item_1);
							Toast.makeText(
									MainActivity.this,
									getResources()
											.getString(
													R.string.The_retail_sale_is_lower_than_the_purchase_price),
									Toast.LENGTH_SHORT).show();
						}
						if ("0".equals(down_parameter.PvLessInPrice)) {
							
							Toast.makeText(
									MainActivity.this,
									getResources()
											.getString(
													R.string.Cool_Shopping),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						if ("0".equals(down_parameter.lessinPrice)) {
							Toast.makeText(MainActivity.this,
									getResources().getString(R.string.selling_price),
									Toast.LENGTH_SHORT).show();
						}
						if ("1".equals(down_parameter.lessinPrice)) {
							arraylist.add(item_1);
						}
						if ("2".equals(down_parameter.lessinPrice)) {
							arraylist.add(item_1);
							Toast.makeText(
									MainActivity.this,
									getResources()
											.getString(
													R.string.The_commodity_price_is_lower_than_the_purchase_price),
									Toast.LENGTH_SHORT).show();
						}
					}

				} else {
					arraylist.add(item_1);
				}
			} else {
				Toast.makeText(MainActivity.this,
						getResources().getString(R.string.The_goods_cannot_be_sold),
						Toast.LENGTH_SHORT).show();
			}
			// The list scrolls to the new last line and the barcode box is cleared for the next
			// label.
			listview_adapter = new listview_adapter(arraylist, MainActivity.this, arraylist.size() - 1);
			listview_saleFlow.setAdapter(listview_adapter);
			listview_saleFlow.setSelection(listview_saleFlow.getCount()-1);//listview 滚动到底部
			editTextBarcode.setText("");
			
			Pos_log pos_log=new Pos_log();
			pos_log.setSoftid(WelcomeActivity.SOFTID);
			pos_log.setFlow_id(WelcomeActivity.IntLog++);
			pos_log.setOper_date(time4.GetTimeoper4());
			pos_log.setJh_no(MainActivity.jh);
			pos_log.setOther_flag("Android");
			pos_log.setOper_id(WelcomeActivity.Oper_id);
			pos_log.setPower_id("");
			pos_log.setOper_type("58");
			pos_log.setSheet_no(MainActivity.XiaoshouDAN);
			pos_log.setItem_id(item_1.getItem_id()+"");
			pos_log.setOper_txt(getResources().getString(R.string.COMMODITYD_DETAILS));
			Sql2.SetPos_Log(pos_log);
		
		}
	}
	private class MyConn implements ServiceConnection {
		/**
		 * 获取服务对象时的操作
		 */
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			iWeight = IWeight.Stub.asInterface(service);
		}

		/**
		 * 无法获取到服务对象时的操作
		 */
		@Override
		public void onServiceDisconnected(ComponentName arg0) {
		}

	}
	
	/**
	 * 每500毫秒向handler发送一次消息
	 */
	public void AcquireFocus() {
		// Starts a thread that posts to handler every 500 ms until refresh is false. Each onResume
		// starts a new one after onPause ended the previous.
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (refresh) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Message msg = new Message();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * 分店被停用时提示并关闭界面
	 */
	public void isban() {
		// When bi_branch marks this branch "00", the branch number and a notice are shown and the
		// screen is finished.
		String strBan = String.format("select branch_status from bi_branch where softid = '%s' and branch_no= '%s'",
				WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO);
		String isban = sql1.GetIsBan(strBan);
		if ("00".equals(isban)) {
			Toast.makeText(MainActivity.this,
					WelcomeActivity.BRANCH_NO
							+ getResources().getString(R.string.The_agency_has_been_disabled),
					Toast.LENGTH_LONG).show();
			finish();
		}
	}
	/**
	 * 重写Activity声明周期
	 */
	
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	} 
	@Override
	public void onResume() {
		// Restarts the focus thread, reloads preferences, refreshes the pending-upload count and
		// starts or hides the scale panel. Exceptions are swallowed so a resume failure does not
		// close the screen.
		super.onResume();
		
		try {
			refresh = true;
			AcquireFocus();
			LoadSeveral(); 
			offline();
			
			if(electronic==4&&bool_weight){
				onResume_weight();
			}else{
				LinearLayout_weight.setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
		}
	}

	
	@Override
	public void onPause() {
		super.onPause();
		// Ends the AcquireFocus loop after its current sleep.
		refresh = false;
		// onResume_weight starts a new timer on every resume.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {		
	 	super.onDestroy();
	}
	public void openPes1380() {
		// Binds the weight service by the intent action given here, creating it if needed; MyConn
		// receives the binder.
		intent_pes1380 = new Intent();
		intent_pes1380.setAction("com.thyb.weight");
		textWeight.setText("");
		bindService(intent_pes1380, new MyConn(), Context.BIND_AUTO_CREATE);
	}

	public void bind(View v) {
		// Binds again with the intent openPes1380 built. Until openPes1380 has run, that intent is
		// null.
		bindService(intent_pes1380, new MyConn(), Context.BIND_AUTO_CREATE);
	}
	
	
	protected void onResume_weight() {
			
		 // Shows the weight panel and polls the bound service: the first run comes after 1000 ms,
		 // then one every 200 ms, posting what 1 to handler_weight after each successful read.
		 LinearLayout_weight.setVisibility(View.VISIBLE);
		 
		 
		 	if (intent_pes1380 == null) {
				openPes1380();
			}
			
			timer = new Timer();  
			task = new TimerTask() {  

	            @Override  
	            public void run() {  
	            	
	            	if (iWeight != null) {
						try {
							
							weight = iWeight.getWeight();
							
						} catch (RemoteException e) {
							e.printStackTrace();
						}
						if (weight != null) {
		
							Message message = new Message();
							message.what = 1;
							handler_weight.sendMessage(message);
							
						}
					}
	                
	            }  
	        };  
			            
	        if(timer == null || task == null) {  
	            System.out.println("task没有启动");  
	            return;  
	        }  
	        timer.schedule(task, 1000, 200); 
	}

    public void add_commodity(int id) {
        if (list_bi_item.get(id).getBi_cm() == null) {
            bi_cm bi_cm = new bi_cm();
            bi_cm.setCm_id("0");
            list_bi_item.get(id).setBi_cm(bi_cm);
        }
        if (list_bi_item.get(id).getBi_color() == null) {
            bi_color bi_color = new bi_color();
            bi_color.setColor_id("0");
            list_bi_item.get(id).setBi_color(bi_color);
        }
        // When IsCheckStock is "0", or no inventory query is made for this item (stock_flag "0",
        // return mode, or scale goods, whose weight is not known yet), items are added locally,
        // open-price and scale items included.
        if ("0".equals(down_parameter.IsCheckStock) || "0".equals(list_bi_item.get(id).getStock_flag())
                || isshangpingtuihou || "01".equals(list_bi_item.get(id).getItem_flag()) && electronic != 1) {
            item_1 = bi_itemtobi_item_1.Getbi_item(list_bi_item.get(id));
            // Open-price items ask for a price first.
            if ("03".equals(item_1.getItem_flag())) {
                BuDingJia(id);
            } else {
                if ("01".equals(item_1.getItem_flag()) && electronic != 1) {// 电子称小票商品
                    // The built-in scale uses the live reading, and requires a steady, non-zero
                    // weight.
                    if (electronic==4&&bool_weight) {
                        if (isPes1380_Stable) {
                            if (Weight - 0.00 == 0) {
                                Toast.makeText(MainActivity.this, "重量为零！！",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                weightaddcommodity(id, Weight);
                            }
                        } else {
                            Toast.makeText(MainActivity.this, "电子秤未稳定！！",
                                    Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // Other scale types open ElectronicScaleActivity with name, unit price,
                        // unit and the grid position. Its weight returns through request 21.
                        select_prc select_prc = get_sale_prc(
                                new StringBuilder(String.valueOf(item_1
                                        .getItem_id())).toString(), vip_type);
                        Intent intent = new Intent(MainActivity.this,
                                ElectronicScaleActivity.class);
                        intent.putExtra("name", item_1.getItem_name());
                        intent.putExtra("unit_price", select_prc.getPrc());
                        intent.putExtra("unit", item_1.getUnit_no());
                        intent.putExtra("ID", id);
                        startActivityForResult(intent, 21);

                    }

                } else {
                    addcommodity(id);
                }
            }
        } else {

            if (!"0".equals(list_bi_item.get(id).getStock_flag())
                    && !isshangpingtuihou) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    mark = 1;
                    ID = id;
                    item_1 = bi_itemtobi_item_1.Getbi_item(list_bi_item.get(id));
                    // count is the cart quantity plus the unit being added, for the stock
                    // Handler's comparison.
                    number(item_1, false);
                    String json = gson.toJson(GetClothingStock(item_1));
                    data.Updata(json);
                    CommonDialog.showProgressDialog(MainActivity.this,
                            getResources().getString(R.string.Access_to_inventory));
                } else {
                    // Offline, the item is still added, with a notice that stock could not be
                    // checked.
                    addcommodity(id);
                    Toast.makeText(
                            MainActivity.this,
                            getResources().getString(
                                    R.string.NO_NETWORKS_FOUND),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                addcommodity(id);
            }
        }
    }

    public ClothingStock GetClothingStock(bi_item_1 item_1) {
        // Builds the stock query payload from the branch, item id, size id and colour id. item_1
        // must already carry a colour and size, which the add paths default to "0".
        ClothingStock data = new ClothingStock();
        data.setBranch_no(WelcomeActivity.BRANCH_NO);
        data.setCm_id(item_1.getBi_cm().getCm_id());
        data.setColor_id(item_1.getBi_color().getColor_id());
        data.setItem_id(new StringBuilder(String.valueOf(item_1.getItem_id()))
                .toString());
        data.setSoftid(WelcomeActivity.SOFTID);
        return data;
    }

    public void BuDingJia(final int id) {
        // Shows the price dialog filled with item_1's price and the cursor at the end. A non-empty
        // entry becomes the grid row's price and the item is added; an empty entry shows a toast.
        // Either way the dialog closes.
        final GaijiaDialog dialog = new GaijiaDialog(MainActivity.this);
        final EditText editText = (EditText) dialog.getEditText();
        editText.setText(new StringBuilder(String.valueOf(item_1.getSale_prc())).toString());
        editText.setSelection(new StringBuilder(String.valueOf(item_1.getSale_prc())).toString().length());
        dialog.setOnPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (editText.getText().toString().equals("")) {
                    Toast.makeText(MainActivity.this, "输入框不能为空！", 0).show();
                } else {
                    list_bi_item.get(id).setSale_prc(
                            Double.valueOf(editText.getText().toString()));
                    addcommodity(id);
                }
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
