/*
 * Runs the restaurant ordering screen. It keeps the current bill in bi_items and swaps bottom-menu
 * fragments in one container, and those fragments call back here to add dishes and combos, set
 * tastes, change quantities, swap dishes and apply discounts. When the stock-check parameter is
 * not "0" and a network is available, a change first goes through StockSearch, which checks queued
 * items one request at a time and then resumes the pending change chosen by mark. Most changes end
 * by renumbering rows, refreshing the list and recomputing the total in Sum. Settlement builds
 * master, detail, combo-child, taste and pay rows, writes them to up.db in one transaction unless
 * paying by member, then uploads, prints, advances the daily flow number and starts a new sheet
 * number.
 */
package com.bw.RepastPosActivity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.Interface.CFragment_Interface;
import com.bw.Interface.CountFragment_Interface;
import com.bw.Interface.Fragment_Interface;
import com.bw.Interface.Get_bi_item_Interface;
import com.bw.Interface.IFragment_Interface;
import com.bw.Interface.PFragment_Interface;
import com.bw.Interface.interface_authority;
import com.bw.RepastFragment.ComboFragment;
import com.bw.RepastFragment.ConsumeFragment;
import com.bw.RepastFragment.CountFragment;
import com.bw.RepastFragment.InfoodFragment;
import com.bw.RepastFragment.PracticeFragment;
import com.bw.RepastFragment.SettingFragment;
import com.bw.RepastFragment.StraightbetFragment;
import com.bw.RepastFragment.ZheFragment;
import com.bw.cloudpos.ChangeShiftsActivity;
import com.bw.cloudpos.Credits_exchangeActivity;
import com.bw.cloudpos.DownloadActivity;
import com.bw.cloudpos.InquireActivity;
import com.bw.cloudpos.IntoTheBackgroundActivity;
import com.bw.cloudpos.LockscreenActivity;
import com.bw.cloudpos.MainActivity;
import com.bw.cloudpos.PreferencesActivity;
import com.bw.cloudpos.VipActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.adapter.Repast_list_adapter;
import com.bw.cloudpos.common.Authority;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.CommonDialog1;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Parameter;
import com.bw.cloudpos.common.Repast_BaoYing_Print;
import com.bw.cloudpos.common.Repast_NumBers_Dialog;
import com.bw.cloudpos.common.Repast_kitchen_Data;
import com.bw.cloudpos.common.Save;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.UpData;
import com.bw.cloudpos.common.Vip_prc_Data;
import com.bw.cloudpos.common.commodity_stocks_Data;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.ExcuteReader;
import com.bw.cloudpos.data.Repast_Sale;
import com.bw.cloudpos.data.Stock_searchitem;
import com.bw.cloudpos.data.Vip_Result;
import com.bw.cloudpos.data.bi_itemcs_detail;
import com.bw.cloudpos.data.bi_taste;
import com.bw.cloudpos.data.jxc_stockParam;
import com.bw.cloudpos.data.pos_detail;
import com.bw.cloudpos.data.pos_master;
import com.bw.cloudpos.data.pos_pay;
import com.bw.cloudpos.data.select_prc;
import com.bw.cloudpos.data.updata;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.bi_sect;
import com.bw.cloudpos.entitydata.pos_deal;
import com.bw.cloudpos.entitydata.pos_dealflow;
import com.bw.cloudpos.entitydata.pos_detailcs;
import com.bw.cloudpos.entitydata.pos_detailtaste;
import com.bw.cloudpos.entitydata.pos_t_sheetno;
import com.bw.weiyunpos.repast.R;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.posin.device.CashDrawer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback target for every menu fragment through the implemented interfaces, and as
 * the list click and button listener. State such as the selected row, the open fragment code and
 * the pending stock-check data lives in fields, so callbacks from different fragments share it.
 */
public class Repast_MainActivity extends InquireActivity implements
		OnClickListener, Fragment_Interface, Get_bi_item_Interface,
		OnItemClickListener, interface_authority {
	// 打开数据库
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "down.db", null);
	/**
	 * db (down.db) is read through sql1 for item, combo, section and branch tables; db1 (up.db) is
	 * used through sql2 for sys_param, sheet numbers and the sale and pay tables written at
	 * settlement. Both are opened when the activity instance is constructed.
	 */
	public SQLiteDatabase db1 = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "up.db", null);

	private sql sql2 = new sql(db1);
	private sql sql1 = new sql(db);
	private commodity_stocks_Data stocks_Data = new commodity_stocks_Data(this);
	/**
	 * Time of the last back press that showed the exit toast; onKeyDown compares against it to
	 * require a second press within 2000 ms.
	 */
	private long exitTime = 0;// 退出时间
	private ListView listView;
	private TextView textView12, Vip_no, vip_name, vip_integral, vip_stored,
			text_CompanyName, text_organization, text_version_number;
	/**
	 * Sheet number of the bill being built; Get_Xiaoshuodan shows it with dashes and then keeps it
	 * without them, and settlement writes it into every row.
	 */
	public static String XiaoshouDAN;
	/**
	 * Today's last flow number for this branch and terminal as text, "0" right after the day's row
	 * is created; settlement stores it plus one.
	 */
	public static String flow_id;
	public static String jh;
	private StringBuffer str = new StringBuffer();
	private FragmentManager manager;
	private FragmentTransaction ft;
	private boolean isfirst = false;
	private boolean isDot = true;
	private static DecimalFormat df = new DecimalFormat("#0.00");
	private Repast_list_adapter adapter = new Repast_list_adapter(this.bi_items, this, 0);
	/**
	 * Code of the fragment now shown (1 consume, 2 combo, 3 count, 4 after clearing, 5 practice, 6
	 * whole-bill taste, 7 swap, 8 settings, 9 discount). onAttachFragment, onItemClick and
	 * Calculate_Price read it to pick which callback interface to use, so it must be set before
	 * OpenFragment.
	 */
	private int IntFragment = 1;
	/**
	 * Dish waiting for its stock check under mark 2; Fun_handle adds it once the queue empties.
	 */
	private bi_item BI_ITEM;
	private List<bi_taste> tastelist;
	private Parcelable state;
	private interface_authority authority2;
	public static String GetItmeId = "";
	/**
	 * Index of the selected bill row. setadapter moves it to the last row, onItemClick to the
	 * tapped row, and every row-level operation (add, remove, quantity, taste, swap, single
	 * discount, gift) acts on it.
	 */
	private int INTID = 0;
	private pos_t_sheetno pos_t_sheetno = new pos_t_sheetno();
	private List<bi_item> bi_items;
	private String BillingTime = "";
	/**
	 * Bill total as text, rounded to two places by Calculate_Price and lowered by a free-of-charge
	 * amount; settlement uses it as the sheet amount and to work out change.
	 */
	public static String Sum = "0.0";
	private Repast_Sale upsell = new Repast_Sale();
	private Save save = new Save();
	private Time time = new Time();
	private Gson gson = new Gson();
	private List<pos_detailtaste> detailtastes;
	private List<pos_detailcs> detailcss;
	private List<pos_detail> listdetails;
	/**
	 * pays is the list returned by the payment activity under request code 1; listpays is rebuilt
	 * at each settlement.
	 */
	private List<pos_pay> listpays, pays;
	private Repast_BaoYing_Print baoYing_Print;
	private String Pay_Type = "";
	private Repast_kitchen_Data kitchen_Data;
	private Vip_prc_Data vip_prc_Data = new Vip_prc_Data(this);
	private ExcuteReader excuteReader = new ExcuteReader();
	/**
	 * Desk number typed in the position 40 dialog; written to the master row and cleared after
	 * settlement or when the bill is cleared.
	 */
	private static String numbers = "";
	private String ZhaoLing = "";
	private pos_deal deal = new pos_deal();
	private UpData data;
	private CashDrawer mCashDrawer = null;
	/**
	 * Pay row for a free-of-charge amount, added to the cash pays at settlement only while
	 * IsPsyFree is true. Calculate_Price clears that flag, so any bill change after granting it
	 * drops the free amount and the full total returns.
	 */
	private pos_pay pos_pay_free;
	private boolean IsPsyFree = false;
	/**
	 * Member price type from the member screen, passed to get_sale_prc; null when no member is
	 * attached.
	 */
	private String Vip_Type = null;
	private MainActivity activity = new MainActivity();
	private Authority authority = new Authority(this);
	private jxc_stockParam jxc_stockParam = new jxc_stockParam();
	private Vip_Result result = new Vip_Result();
	/**
	 * Requested quantity kept while the quantity-change stock check (mark 5) runs, then passed to
	 * Count_handle.
	 */
	private Double NUMBER = 0.0;
	/**
	 * Selects the change StockSearch applies once all checks pass: 1 add one, 2 new dish, 3 combo,
	 * 4 swap, 5 quantity.
	 */
	private int mark;
	/**
	 * Queue of items still to check; the head is queried, and the stock handler removes it on
	 * enough stock.
	 */
	private List<Stock_searchitem> sslists;
	/**
	 * Combo details waiting under mark 3 and, on the next field, the replacement dish waiting
	 * under mark 4.
	 */
	private List<bi_itemcs_detail> Bi_itemcs_details;
	private bi_item Item;

	/**
	 * Fragment callbacks stored by onAttachFragment according to IntFragment at attach time;
	 * interface1 serves both the practice and the whole-bill taste fragment.
	 */
	private CFragment_Interface interface3;
	private PFragment_Interface interface1;
	private IFragment_Interface interface2;
	private CountFragment_Interface interface4;

	private EditText editText1;
	private boolean mTerminated = false;

	private LinearLayout layout;
	private String ip;

	private ConsumeFragment cfragment;
	private CountFragment countfragment;
	private InfoodFragment ifragment;
	private ComboFragment bfragment;
	private SettingFragment sfragment;
	private PracticeFragment pfragment;
	private StraightbetFragment stfragment;
	private ZheFragment zfragment;

	private updata updata;
	private RelativeLayout Vip_info;
	private TextView TextPrice, Text_shop_assistant, Text_Xiaoshuodan,
			Text_Num, textView6;
	private Button butconsume, butset_meal, butnumber, butdelete_food,
			butpractice, butdiscount_coupon, butin_food, butand_much_more,
			buttake_out_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		CloseActivityClass.activityList.add(this);

		setContentView(R.layout.repast_main_activity);

		PgyCrashManager.register(this);

		// initUI creates the fragments, bi_items and the views, so it has to run before
		// OpenFragment and before Get_Xiaoshuodan writes the sheet number into its view.
		initUI();

		// IntFragment starts at 1, so when the consume fragment attaches it is stored as
		// interface3, which Calculate_Price calls.
		OpenFragment(cfragment);
		ChangeIcon(1);

		Get_Xiaoshuodan();
		// Sets the shift flags from an open pos_deal row before any menu action checks
		// Parameter.deal_no.
		ifdangban();
		RegistrationOpenTheBox();
		LoadData_ip();
	}

	// 打开钱箱
	public void Open_PayBox() {
		try {
			// A failure here, including mCashDrawer still being null because creation failed, is
			// caught and passed to showMsg without marking the activity to close.
			mCashDrawer.kickOutPin2(100);
		} catch (Throwable e) {
			e.printStackTrace();
			showMsg("Exception", e.getMessage(), false);
		}
	}

	// 初始化钱箱
	public void RegistrationOpenTheBox() {
		try {
			// On failure showError sets mTerminated, so the listener built in showMsg would finish
			// the activity.
			mCashDrawer = CashDrawer.newInstance();
		} catch (Throwable e) {
			e.printStackTrace();
			showError(e.getMessage());
		}
	}

	private void showError(String msg) {
		showMsg("错误", msg, true);
	}

	private void showMsg(String title, String msg, boolean closeActivity) {
		// The listener below reads this flag when pressed, so the latest call decides whether the
		// activity finishes.
		this.mTerminated = closeActivity;
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (Repast_MainActivity.this.mTerminated)
					Repast_MainActivity.this.finish();
			}
		};
	}

	/**
	 * Selects the last row after an append: the new adapter highlights it, and GetItmeId and INTID
	 * point at it before the total is recomputed and the list scrolls to it. It reads
	 * bi_items.get(size - 1), so it needs a non-empty bill, which Fun_handle and Combo_handle
	 * ensure by adding first.
	 */
	public void setadapter() {
		SetCoding();
		adapter = new Repast_list_adapter(bi_items, this, bi_items.size() - 1);
		GetItmeId = bi_items.get(bi_items.size() - 1).getItem_id() + "";
		INTID = bi_items.size() - 1;
		listView.setAdapter(adapter);
		Calculate_Price();
		listView.setSelection(bi_items.size() - 1);

	}

	private void initUI() {
		// 订单界面
		tastelist = new ArrayList<bi_taste>();
		countfragment = new CountFragment();
		ifragment = new InfoodFragment();
		bfragment = new ComboFragment();
		cfragment = new ConsumeFragment();
		sfragment = new SettingFragment();
		pfragment = new PracticeFragment();
		stfragment = new StraightbetFragment();
		zfragment = new ZheFragment();

		bi_items = new ArrayList<bi_item>();
		listView = (ListView) findViewById(R.id.listView1);
		listView.setOnItemClickListener(this);
		// 订单底部菜单
		butconsume = (Button) findViewById(R.id.butconsume);
		butconsume.setOnClickListener(this);
		butset_meal = (Button) findViewById(R.id.butset_meal);
		butset_meal.setOnClickListener(this);
		butnumber = (Button) findViewById(R.id.butnumber);
		butnumber.setOnClickListener(this);
		butdelete_food = (Button) findViewById(R.id.butdelete_food);
		butdelete_food.setOnClickListener(this);
		butpractice = (Button) findViewById(R.id.butpractice);
		butpractice.setOnClickListener(this);
		butdiscount_coupon = (Button) findViewById(R.id.butdiscount_coupon);
		butdiscount_coupon.setOnClickListener(this);
		butin_food = (Button) findViewById(R.id.butin_food);
		butin_food.setOnClickListener(this);
		butand_much_more = (Button) findViewById(R.id.butand_much_more);
		butand_much_more.setOnClickListener(this);
		buttake_out_phone = (Button) findViewById(R.id.buttake_out_phone);
		buttake_out_phone.setOnClickListener(this);

		textView12 = (TextView) findViewById(R.id.textView12);
		TextPrice = (TextView) findViewById(R.id.textView13);
		Text_Xiaoshuodan = (TextView) findViewById(R.id.textView14);
		Text_Num = (TextView) findViewById(R.id.textView15);
		Text_shop_assistant = (TextView) findViewById(R.id.textView16);

		textView6 = (TextView) findViewById(R.id.textView6s);

		Vip_info = (RelativeLayout) findViewById(R.id.Vip_info);
		Vip_no = (TextView) findViewById(R.id.textView18);
		vip_name = (TextView) findViewById(R.id.textView22);
		vip_integral = (TextView) findViewById(R.id.textView19);
		vip_stored = (TextView) findViewById(R.id.textView23);

		// The company name comes from sys_param in up.db through sql2, and the branch name from
		// bi_branch in down.db through sql1, both filtered by the soft id set at login.
		String sqlstrsoftName = String
				.format("select sys_value from sys_param where softid ='%s' and sys_id='%s'",
						WelcomeActivity.SOFTID, "softName");
		String sqlstrbranch_name = String
				.format("select branch_name from bi_branch where softid ='%s' and branch_no='%s'",
						WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO);

		text_version_number = (TextView) findViewById(R.id.text_version_number);
		text_CompanyName = (TextView) findViewById(R.id.text_CompanyName);
		text_organization = (TextView) findViewById(R.id.text_organization);

		text_version_number.setText(getVersion());
		text_CompanyName.setText(sql2.GET_JH(sqlstrsoftName));
		text_organization.setText(sql1.GET_Branch_Name(sqlstrbranch_name));

		but_offline = (Button) findViewById(R.id.but_offline);
		// Opens the offline data screen; the button's text is the unsent count that Thread_handler
		// writes.
		but_offline.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Repast_MainActivity.this,
						Repast_Off_Line_DataActivity.class);
				startActivity(intent);

			}
		});
	}

	/**
	 * Returns to the consume fragment; most fragment callbacks end here, so a finished sub-action
	 * brings back the payment view and its total.
	 */
	public void Consume() {
		ChangeIcon(1);
		IntFragment = 1;
		OpenFragment(cfragment);
	}

	@Override
	public void onClick(View V) {
		isfirst = true;
		// Clearing, swapping and member buttons first pass authority.GetAuthority with their code,
		// and quantity, taste and swap need at least one dish on the bill.
		switch (V.getId()) {
		case R.id.butconsume:
			Consume();
			break;
		case R.id.butset_meal:
			ChangeIcon(2);// 点菜图标
			IntFragment = 2;
			OpenFragment(bfragment);
			break;
		case R.id.butnumber:// 数量
			if (bi_items.size() == 0) {
				Toast.makeText(this, "请先点菜，再选择数量", Toast.LENGTH_SHORT).show();
			} else {
				ChangeIcon(3);
				IntFragment = 3;
				OpenFragment(countfragment);
			}

			break;
		case R.id.butdelete_food:
			// Clearing goes through Billing's confirmation dialog rather than acting at once.
			if (authority.GetAuthority("AM"))
				Billing();
			break;
		case R.id.butpractice:
			if (bi_items.size() == 0) {
				Toast.makeText(this, "请先点菜，再选择口味做法", Toast.LENGTH_SHORT).show();
			} else {
				ChangeIcon(5);
				IntFragment = 5;
				OpenFragment(pfragment);
			}
			break;
		case R.id.butdiscount_coupon:
			ChangeIcon(6);
			IntFragment = 6;
			OpenFragment(stfragment);
			break;
		case R.id.butin_food:
			if (bi_items.size() == 0) {
				Toast.makeText(this, "请先点菜，再选择换菜", Toast.LENGTH_SHORT).show();
			} else {
				if (authority.GetAuthority("AO"))
					InFood();
			}
			break;
		case R.id.butand_much_more:
			ChangeIcon(8);
			IntFragment = 8;
			OpenFragment(sfragment);
			break;
		case R.id.buttake_out_phone:
			if (authority.GetAuthority("A6"))
				member_management();
			break;
		}
	}

	/**
	 * 更换图标
	 * 
	 * @param id
	 */
	private void ChangeIcon(int id) {
		// Exactly one of the nine buttons gets its highlighted drawable when id is 1 to 9; any
		// other id, such as 0, leaves all nine in the normal state.
		if (id == 1)
			butconsume.setBackgroundResource(R.drawable.consume1);
		else
			butconsume.setBackgroundResource(R.drawable.consume);
		if (id == 2)
			butset_meal.setBackgroundResource(R.drawable.set_meal1);
		else
			butset_meal.setBackgroundResource(R.drawable.set_meal);
		if (id == 3)
			butnumber.setBackgroundResource(R.drawable.number1);
		else
			butnumber.setBackgroundResource(R.drawable.number);
		if (id == 4)
			butdelete_food.setBackgroundResource(R.drawable.delete_food1);
		else
			butdelete_food.setBackgroundResource(R.drawable.delete_food);
		if (id == 5)
			butpractice.setBackgroundResource(R.drawable.practice1);
		else
			butpractice.setBackgroundResource(R.drawable.practice);
		if (id == 6)
			butdiscount_coupon
					.setBackgroundResource(R.drawable.discount_coupon1);
		else
			butdiscount_coupon
					.setBackgroundResource(R.drawable.discount_coupon);
		if (id == 7)
			butin_food.setBackgroundResource(R.drawable.in_food1);
		else
			butin_food.setBackgroundResource(R.drawable.in_food);
		if (id == 8)
			butand_much_more
					.setBackgroundResource(R.drawable.and_much_more1);
		else
			butand_much_more.setBackgroundResource(R.drawable.and_much_more);
		if (id == 9)
			buttake_out_phone
					.setBackgroundResource(R.drawable.take_out_phone1);
		else
			buttake_out_phone.setBackgroundResource(R.drawable.take_out_phone);
	}

	/**
	 * 打开菜单相应的Fragemnt
	 * 
	 * @param fragment
	 */
	public void OpenFragment(Fragment fragment) {
		// replace removes whatever fragment was in the container. commit runs later, and
		// onAttachFragment reads IntFragment at attach time, which is why callers set IntFragment
		// before calling this.
		manager = getFragmentManager();
		ft = manager.beginTransaction();
		ft.replace(R.id.fragment, fragment);
		ft.commit();

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at t shows the toast and stores t; a second press at t + 1500 ms
			// exits every listed activity, while one at t + 2500 ms only shows the toast again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(this, getResources().getString(R.string.Then_quit_once_cloud_pos), Toast.LENGTH_LONG).show();
				exitTime = System.currentTimeMillis();
			} else {
				CloseActivityClass.exitClient(this);
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * 点菜
	 * <p>
	 * 需要时先查询库存，再调用Fun_handle
	 * 
	 *
	 */
	@Override
	public void callbackFun1(bi_item item) {
		boolean bool_jia = false;
		// Items with item flag "03" or "04", or stock flag "0", skip the stock check and are added
		// directly.
		if (item.getItem_flag().equals("03")
				|| item.getItem_flag().equals("04")
				|| item.getStock_flag().equals("0")) {
			bool_jia = true;
		}
		// IsNetwork also shows a toast when offline, and the dish is then added without a check.
		// With a check the dish is queued with quantity 1 and held in BI_ITEM under mark 2 until
		// StockSearch calls Fun_handle.
		if (!down_parameter.IsCheckStock.equals("0") && IsNetwork()
				&& !bool_jia) {
			mark = 2;
			CommonDialog1.showProgressDialog(this, "库存查询。。。");

			sslists = new ArrayList<Stock_searchitem>();
			Stock_searchitem ss = new Stock_searchitem();
			ss.setItem_id(item.getItem_id());
			ss.setNumber(1.0);
			sslists.add(ss);
			BI_ITEM = item;
			StockSearch();
		} else {
			Fun_handle(item);
		}

	}

	/**
	 * 点菜
	 * <p>
	 * 参数，计算，刷新ListView
	 * 
	 *
	 */
	public void Fun_handle(bi_item item) {
		// Prices the dish for the current member state before appending; setadapter then selects
		// it as the new last row.
		item = calculate_prc(item);
		bi_items.add(item);
		setadapter();
	}

	/**
	 * <p>
	 * 点击ListView。放置口味做法等参数用，引用Other Fragemnt
	 * 
	 *
	 */
	@Override
	public void onItemClick(AdapterView<?> parents, View view, int position,
			long id) {
		if (parents == listView) {
			// Scroll state is saved before the adapter is replaced and restored after, so
			// rebuilding the adapter to highlight the tapped row does not jump the list back to
			// the top.
			state = listView.onSaveInstanceState();
			SetCoding();

			adapter = new Repast_list_adapter(bi_items, this, (int) id);
			INTID = (int) id;

			GetItmeId = bi_items.get((int) id).getItem_id() + "";
			// The open fragment gets the tapped row's data: its own tastes for the practice
			// fragment, the whole-bill taste list for the taste fragment (6), the row itself for
			// swap (7) and for quantity (3).
			if (IntFragment == 5) {
				interface1.callbackFun_Pfragment(GetItmeId, bi_items.get((int) id).getListtastes());
			}
			if (IntFragment == 6) {
				interface1.callbackFun_Pfragment("", tastelist);
			}
			if (IntFragment == 7) {
				interface2.callbackFun_Infood(bi_items.get((int) id));
			}
			if (IntFragment == 3) {
				interface4.callbackFun_Count(bi_items.get(position));
			}	
			listView.setAdapter(adapter);
			Calculate_Price();
			listView.onRestoreInstanceState(state);
			// Keeps state current while scrolling so the next rebuild restores the latest
			// position.
			listView.setOnScrollListener(new OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView arg0, int arg1) {
					state = listView.onSaveInstanceState();
				}

				@Override
				public void onScroll(AbsListView arg0, int arg1, int arg2,
						int arg3) {

				}
			});
		}
	}

	/**
	 * 公用Fragemnt接口
	 */
	@Override
	public void onAttachFragment(android.app.Fragment fragment) {
		super.onAttachFragment(fragment);

		// Each cast matches the fragment that the same IntFragment opens. authority2 is cast to
		// ConsumeFragment on every attach, so attaching any other fragment throws
		// ClassCastException and the empty catch keeps the previous values.
		try {
			if (IntFragment == 5) {
				interface1 = (PracticeFragment) fragment;
			}
			if (IntFragment == 7) {
				interface2 = (IFragment_Interface) fragment;
			}
			if (IntFragment == 6) {
				interface1 = (StraightbetFragment) fragment;
			}
			if (IntFragment == 1) {
				interface3 = (CFragment_Interface) fragment;
			}
			if (IntFragment == 3) {
				interface4 = (CountFragment_Interface) fragment;
			}
			authority2 = (ConsumeFragment) fragment;

		} catch (Exception e) {
		}
	}

	/**
	 * <p>
	 * 口味做法实现回调函数，点菜口味做法结果
	 * 
	 *
	 */
	@Override
	public void callbackFun_Practice(List<bi_taste> bi_tastes) {
		try {

			// Tastes go onto the selected row; on an empty bill get throws and the catch skips the
			// update, but Consume still runs.
			bi_items.get(INTID).setListtastes(bi_tastes);
			SetCoding();
			adapter.notifyDataSetChanged();
			Calculate_Price();
		} catch (Exception e) {
		}
		Consume();
	}

	/**
	 * <p>
	 * 套菜实现回调函数，点击套菜确认后调用，向ListView里添加菜品
	 * 
	 *
	 */
	@Override
	public void callbackFun_Combo(List<bi_itemcs_detail> bi_itemcs_details) {

		// The combo's first detail, the main, is checked with quantity 1; each child with its
		// cs_qty from bi_itemcs when the child is the default one (VICEITEM equals its item id) or
		// from bi_itemcs_detail for a substitute. Items flagged "03"/"04" or with stock flag "0"
		// stay out of the queue, and if the queue ends up empty StockSearch adds the combo at
		// once.
		if (!down_parameter.IsCheckStock.equals("0") && IsNetwork()) {
			mark = 3;
			Bi_itemcs_details = bi_itemcs_details;
			CommonDialog1.showProgressDialog(this, "库存查询。。。");
			sslists = new ArrayList<Stock_searchitem>();
			for (int i = 0; i < bi_itemcs_details.size(); i++) {
				Stock_searchitem ss = new Stock_searchitem();
				ss.setItem_id(Integer.valueOf(bi_itemcs_details.get(i)
						.getItem_id()));
				String StrSql = String
						.format("select * from bi_item where item_id = '%s' and softid= '%s'",
								bi_itemcs_details.get(i).getItem_id(),
								WelcomeActivity.SOFTID);
				bi_item item = sql1.getBi_item1(StrSql);

				if (!item.getItem_flag().equals("03")
						&& !item.getItem_flag().equals("04")
						&& !item.getStock_flag().equals("0")) {
					int j;
					if (i == 0) {
						j = 1;
					} else {
						item.setMainItem(bi_itemcs_details.get(i).getMAINITEM());
						item.setViceItem(bi_itemcs_details.get(i).getVICEITEM());

						if ((bi_itemcs_details.get(i).getVICEITEM() + "")
								.equals(item.getItem_id() + "")) {
							String Get_cs_qty = String.format(
									"select cs_qty from bi_itemcs where "
											+ "softid='%s'  and item_id ='%s' and child_id ='%s'",
									WelcomeActivity.SOFTID, bi_itemcs_details
											.get(i).getMAINITEM(),
									bi_itemcs_details.get(i).getVICEITEM());
							j = sql1.Get_Bi_Itemcs_cs_qty(Get_cs_qty);
						} else {
							String Get_cs_qty = String
									.format("select cs_qty from bi_itemcs_detail where "
											+ "softid='%s'  and item_id ='%s' and child_id ='%s' and chg_id = '%s'",
											WelcomeActivity.SOFTID,
											bi_itemcs_details.get(i)
													.getMAINITEM(),
											bi_itemcs_details.get(i)
													.getVICEITEM(),
											item.getItem_id());
							j = sql1.Get_Bi_Itemcs_cs_qty(Get_cs_qty);
						}
					}
					ss.setNumber(j * 1.0);
					sslists.add(ss);
				}

			}
			StockSearch();
		} else {
			Combo_handle(bi_itemcs_details);
		}
		// Consume runs right away, before the asynchronous stock checks finish.
		Consume();
	}

	private void Combo_handle(List<bi_itemcs_detail> bi_itemcs_details) {
		// Every row of this combo is tagged with a value above that of every combo main already on
		// the bill. Children are matched to their main by main item id plus this value, so add,
		// remove and quantity changes reach only the children of this order of the combo.
		int val = 1;
		for (int i = 0; i < bi_items.size(); i++) {
			if ("Main".equals(bi_items.get(i).getMainItem() + "")
					&& bi_items.get(i).getRandom() >= val) {
				val = bi_items.get(i).getRandom() + 1;
			}
		}
		// Row 0 becomes the main, with the 【套】 prefix and MainItem "Main". Every other row keeps
		// its main and vice ids, gets a radix from cs_qty and a price of 0 when it is the default
		// child, or add_amt when it is a substitute, so children add only their surcharge.
		// Example: a substitute with add_amt 3.0 and cs_qty 2 is stored with price 3.0 and radix
		// 2.
		for (int i = 0; i < bi_itemcs_details.size(); i++) {
			String StrSql = String
					.format("select * from bi_item where item_id = '%s' and softid= '%s'",
							bi_itemcs_details.get(i).getItem_id(),
							WelcomeActivity.SOFTID);
			bi_item item = sql1.getBi_item1(StrSql);
			if (i == 0) {
				item.setItem_name("【套】" + item.getItem_name());
				item.setMainItem("Main");
				item.setRandom(val);

			} else {
				item.setMainItem(bi_itemcs_details.get(i).getMAINITEM());
				item.setViceItem(bi_itemcs_details.get(i).getVICEITEM());
				item.setRandom(val);
				int j;
				Double k = 0.0;
				if ((bi_itemcs_details.get(i).getVICEITEM() + "")
						.equals(item.getItem_id() + "")) {
					String Get_cs_qty = String
							.format("select cs_qty from bi_itemcs where "
									+ "softid='%s'  and item_id ='%s' and child_id ='%s'",
									WelcomeActivity.SOFTID, bi_itemcs_details
											.get(i).getMAINITEM(),
									bi_itemcs_details.get(i).getVICEITEM());
					j = sql1.Get_Bi_Itemcs_cs_qty(Get_cs_qty);

				} else {
					String Get_cs_qty = String
							.format("select cs_qty from bi_itemcs_detail where "
									+ "softid='%s'  and item_id ='%s' and child_id ='%s' and chg_id = '%s'",
									WelcomeActivity.SOFTID, bi_itemcs_details
											.get(i).getMAINITEM(),
									bi_itemcs_details.get(i).getVICEITEM(),
									item.getItem_id());
					j = sql1.Get_Bi_Itemcs_cs_qty(Get_cs_qty);

					String Get_add_amt = String
							.format("select add_amt from bi_itemcs_detail where "
									+ "softid='%s'  and item_id ='%s' and child_id ='%s' and chg_id = '%s'",
									WelcomeActivity.SOFTID, bi_itemcs_details
											.get(i).getMAINITEM(),
									bi_itemcs_details.get(i).getVICEITEM(),
									item.getItem_id());
					k = sql1.Get_Bi_Itemcs_add_amt(Get_add_amt);

				}

				item.setSale_prc(k);// 金额
				item.setRadix(j);// 基数

			}
			// calculate_prc reprices only rows without a ViceItem, so the child prices set above
			// are kept.
			item = calculate_prc(item);
			bi_items.add(item);
		}
		// setadapter selects the last row added, which is the combo's last child.
		setadapter();
	}

	/**
	 * 换菜实现回调函数
	 */
	@Override
	public void callbackFun_Infood(bi_item item) {
		boolean bool_jia = false;
		if (item.getItem_flag().equals("03")
				|| item.getItem_flag().equals("04")
				|| item.getStock_flag().equals("0")) {
			bool_jia = true;
		}
		// The quantity checked is the current row's number times the new choice's cs_qty; example:
		// number 2 and cs_qty 3 check 6 of the replacement. The dish waits in Item under mark 4.
		if (!down_parameter.IsCheckStock.equals("0") && IsNetwork()
				&& !bool_jia) {
			mark = 4;
			CommonDialog1.showProgressDialog(this, "库存查询。。。");

			sslists = new ArrayList<Stock_searchitem>();
			Stock_searchitem ss = new Stock_searchitem();
			ss.setItem_id(item.getItem_id());
			int j;
			if ((item.getViceItem() + "").equals(item.getItem_id() + "")) {
				String Get_cs_qty = String
						.format("select cs_qty from bi_itemcs where "
								+ "softid='%s'  and item_id ='%s' and child_id ='%s'",
								WelcomeActivity.SOFTID, item.getMainItem(),
								item.getViceItem());
				j = sql1.Get_Bi_Itemcs_cs_qty(Get_cs_qty);

			} else {
				String Get_cs_qty = String
						.format("select cs_qty from bi_itemcs_detail where "
								+ "softid='%s'  and item_id ='%s' and child_id ='%s' and chg_id = '%s'",
								WelcomeActivity.SOFTID, item.getMainItem(),
								item.getViceItem(), item.getItem_id());
				j = sql1.Get_Bi_Itemcs_cs_qty(Get_cs_qty);

			}
			ss.setNumber(bi_items.get(INTID).getNumber() * j);
			sslists.add(ss);
			Item = item;
			StockSearch();
		} else {
			Infood_handle(item);
		}

		Consume();
	}

	/**
	 * 换菜处理函数
	 */
	private void Infood_handle(bi_item item) {
		try {

			// The replacement inherits random and number from the row it replaces, so it stays
			// linked to the same combo order and quantity; it is inserted back at INTID to keep
			// the row position.
			item.setRandom(bi_items.get(INTID).getRandom());// 随机数
			item.setNumber(bi_items.get(INTID).getNumber());// 数量
			bi_items.remove(INTID);
			int j;
			Double k = 0.0;
			if ((item.getViceItem() + "").equals(item.getItem_id() + "")) {
				String Get_cs_qty = String
						.format("select cs_qty from bi_itemcs where "
								+ "softid='%s'  and item_id ='%s' and child_id ='%s'",
								WelcomeActivity.SOFTID, item.getMainItem(),
								item.getViceItem());
				j = sql1.Get_Bi_Itemcs_cs_qty(Get_cs_qty);

			} else {
				String Get_cs_qty = String
						.format("select cs_qty from bi_itemcs_detail where "
								+ "softid='%s'  and item_id ='%s' and child_id ='%s' and chg_id = '%s'",
								WelcomeActivity.SOFTID, item.getMainItem(),
								item.getViceItem(), item.getItem_id());
				j = sql1.Get_Bi_Itemcs_cs_qty(Get_cs_qty);
				String Get_add_amt = String
						.format("select add_amt from bi_itemcs_detail where "
								+ "softid='%s'  and item_id ='%s' and child_id ='%s' and chg_id = '%s'",
								WelcomeActivity.SOFTID, item.getMainItem(),
								item.getViceItem(), item.getItem_id());
				k = sql1.Get_Bi_Itemcs_add_amt(Get_add_amt);

			}
			// A default child keeps k at 0.0 and so costs nothing; a substitute takes its add_amt.
			// A row with no ViceItem keeps its price for calculate_prc to set.
			if (item.getViceItem() != null) {
				item.setSale_prc(k);// 金额
			}
			item.setRadix(j);// 基数

			item = calculate_prc(item);
			bi_items.add(INTID, item);
			SetCoding();
			adapter.notifyDataSetChanged();
			Calculate_Price();
		} catch (Exception e) {
		}

	}

	/**
	 * 整单口味实现回调函数，结果显示在备注里
	 */
	@Override
	public void callbackFun_Straightbet(List<bi_taste> taste) {
		tastelist = taste;
		String str = "";
		// Names are joined with commas, e.g. three tastes A, B, C give "A,B,C". On an empty list
		// get(-1) throws, and the catch leaves the memo empty.
		for (int i = 0; i < taste.size() - 1; i++) {
			str += taste.get(i).getTaste_name() + ",";
		}
		try {
			str += taste.get(taste.size() - 1).getTaste_name();
		} catch (Exception e) {
		}

		// The memo text is what settlement stores as the master's pos_memo; the list itself is
		// kept in tastelist for the taste fragment.
		textView12.setText(str);

		Consume();
	}

	/**
	 * 折扣实现函数
	 */
	@Override
	public void callbackFun_zhe(String data) {
		// Opens the discount fragment only after the AA authority check passes; ALL_ZHE sets
		// ALL_REBATE before coming here.
		if (authority.GetAuthority("AA"))
			ZHE();
	}

	/**
	 * 加菜实现函数
	 */
	@Override
	public void callbackFun_jia(String jia) {

		boolean bool_jia = false;
		if (bi_items.get(INTID).getItem_flag().equals("03")
				|| bi_items.get(INTID).getItem_flag().equals("04")
				|| bi_items.get(INTID).getStock_flag().equals("0")) {
			bool_jia = true;
		}

		// The selected row is queued with quantity 1, followed by every child in the same combo
		// order (same main item id and random) with its radix, because jia_handle raises all of
		// them together.
		if (!down_parameter.IsCheckStock.equals("0") && IsNetwork()
				&& !bool_jia) {
			mark = 1;
			CommonDialog1.showProgressDialog(this, "库存查询。。。");
			sslists = new ArrayList<Stock_searchitem>();
			Stock_searchitem ss = new Stock_searchitem();// 查询传递参数
			ss.setItem_id(bi_items.get(INTID).getItem_id());
			ss.setNumber(1.0);
			sslists.add(ss);
			if (bi_items.get(INTID).getMainItem() != null) {

				for (int i = 0; i < bi_items.size(); i++) {
					if ((bi_items.get(INTID).getItem_id() + "").equals(bi_items
							.get(i).getMainItem())
							&& bi_items.get(INTID).getRandom() == bi_items
									.get(i).getRandom()) {

						Stock_searchitem ss1 = new Stock_searchitem();// 查询传递参数
						ss1.setItem_id(bi_items.get(i).getItem_id());
						ss1.setNumber(bi_items.get(i).getRadix() * 1.0);

						sslists.add(ss1);
					}
				}
			}
			StockSearch();
		} else {
			jia_handle();
		}

	}

	/**
	 * 加菜处理方法
	 */
	public void jia_handle() {
		// When the row carries a MainItem, rows whose MainItem equals its item id and whose random
		// matches, i.e. the children of that combo order, go up by one too. Example: main at 1
		// with a child at 1 gives 2 and 2.
		bi_items.get(INTID).setNumber(bi_items.get(INTID).getNumber() + 1);

		if (bi_items.get(INTID).getMainItem() != null) {
			for (int i = 0; i < bi_items.size(); i++) {
				if ((bi_items.get(INTID).getItem_id() + "").equals(bi_items
						.get(i).getMainItem())
						&& bi_items.get(INTID).getRandom() == bi_items.get(i)
								.getRandom()) {
					bi_items.get(i).setNumber(bi_items.get(i).getNumber() + 1);
				}
			}
		}

		SetCoding();
		adapter.notifyDataSetChanged();
		Calculate_Price();
	}

	/**
	 * 减菜实现函数
	 */
	@Override
	public void callbackFun_jian(String jia) {
		if (authority.GetAuthority("A0"))
			jian();
	}

	/**
	 * 计算价格(只计算数量，单价)
	 */
	public void Calculate_Price() {

		Double price = 0.0, practice_price = 0.0;
		double number = 0;
		for (int i = 0; i < bi_items.size(); i++) {
			if ("Main".equals(bi_items.get(i).getMainItem() + "")
					|| bi_items.get(i).getMainItem() == null) {

				price += bi_items.get(i).getSale_prc()
						* bi_items.get(i).getNumber() * bi_items.get(i)
						.getRadix();
			} else {
				practice_price += bi_items.get(i).getSale_prc()
						* bi_items.get(i).getNumber();
			}
			if (bi_items.get(i).getListtastes() != null) {
				for (int j = 0; j < bi_items.get(i).getListtastes().size(); j++) {
					practice_price += Double.valueOf(bi_items.get(i)
							.getListtastes().get(j).getAdd_range())
							* bi_items.get(i).getNumber();
				}

			}
			number += (bi_items.get(i).getNumber() * bi_items.get(i).getRadix());
		}

		Text_Num.setText(df.format(number));
		// In refund mode only the display gets a minus sign; Sum stays positive and settlement
		// adds the sign where needed.
		if (Parameter.isRefund) {
			TextPrice.setText("-"
					+ data_mode(2, price + practice_price));
		} else
			TextPrice.setText(data_mode(2, price + practice_price) + "");
		Sum = data_mode(2, price + practice_price) + "";
		IsPsyFree = false;// 免费后数量点击，恢复原价

		// Only the consume fragment is told the new total, since interface3 is set when
		// IntFragment is 1; after clearing (4) it is still the one attached.
		if (IntFragment == 1 || IntFragment == 4)
			interface3.callbackFun_consune(TextPrice.getText().toString());
	}

	/**
	 * 折扣定义
	 * <p>
	 * 全单打折，单点打折
	 * <p>
	 * 折扣，单点只能打在原价的基础上
	 * 
	 *
	 */
	@Override
	public void callbackFun_rate(boolean type, Double rate) {
		// 全单折扣
		if (Parameter.ALL_REBATE) {
			// A percentage rate multiplies each qualifying row's original price, so applying it
			// twice does not compound; only rows without a ViceItem and with zk_flag "1" change.
			if (type) {// 百分比折扣
				for (int i = 0; i < bi_items.size(); i++) {
					if (bi_items.get(i).getViceItem() == null
							&& "1".equals(bi_items.get(i).getZk_flag())) {// 子菜，和不可折扣菜，不执行
						bi_items.get(i).setSale_prc(
								data_mode(2, rate
										* bi_items.get(i)
												.getSale_prc_quondam()));
					}
				}
			} else {// 现价折扣
				// Here rate is the new bill total: each qualifying row gets rate / Sum × original
				// price. Example: Sum 100, target 80, original 30 → 24.00. A target above Sum is
				// refused.
				if (Double.valueOf(Sum) < rate) {
					Toast.makeText(this, "折扣价不能超过销售价", Toast.LENGTH_SHORT)
							.show();
				} else {
					for (int i = 0; i < bi_items.size(); i++) {
						if (bi_items.get(i).getViceItem() == null
								&& "1".equals(bi_items.get(i).getZk_flag())) {// 子菜，和不可折扣菜，不执行
							bi_items.get(i).setSale_prc(
									data_mode(
											2,
											(rate / Double.valueOf(Sum)
													* bi_items.get(i)
															.getSale_prc_quondam())));
						}
					}
				}
			}
			SetCoding();
			adapter.notifyDataSetChanged();
			Calculate_Price();
		} else {
			// A single-row discount needs a selected row still inside the bill; INTID can lie past
			// the end after rows are removed.
			if (INTID > bi_items.size() - 1)// 越界异常，未选择菜，进行折扣操作
			{
				Toast.makeText(this, "请选择需要打折的菜品", Toast.LENGTH_LONG).show();
				return;
			}

			if (bi_items.get(INTID).getViceItem() == null)// 子菜无折扣
			{
				if (type) {// 百分比折扣
					bi_items.get(INTID).setSale_prc(
							data_mode(2, rate
									* bi_items.get(INTID)
											.getSale_prc_quondam()));
				} else {// 现价折扣
					// For a single row the fixed amount becomes that row's price directly, if it
					// is not above the current price.
					if (bi_items.get(INTID).getSale_prc() < rate) {
						Toast.makeText(this, "折扣价不能超过销售价",
								Toast.LENGTH_SHORT).show();
					} else {
						bi_items.get(INTID).setSale_prc(rate);
					}
				}
				SetCoding();
				adapter.notifyDataSetChanged();
				Calculate_Price();
			} else {
				Toast.makeText(this, "子菜无法打折！", Toast.LENGTH_LONG).show();
			}
		}
	}

	public double data_mode(int s, Double dou) {
		// BigDecimal(double) takes the exact binary value before HALF_UP rounding, so 2.675,
		// stored slightly below, rounds to 2.67 while 2.5 at scale 0 gives 3.
		BigDecimal b = new BigDecimal(dou);
		double f1 = b.setScale(s, BigDecimal.ROUND_HALF_UP).doubleValue();
		return f1;
	}

	/**
	 * 获取小票号并产生单号
	 */
	public void Get_Xiaoshuodan() {
		String time3 = time.GetTimeoper2();
		String sqlyuju = String.format(
				"select sys_value from sys_param where softid = '%s' and sys_id='jh_id'",
				WelcomeActivity.SOFTID);
		// jh, the terminal number, comes from sys_param in up.db and keys both the sheet-number
		// row and the sheet number itself.
		jh = sql2.GET_JH(sqlyuju);
		// This local String hides the sql2 field for the rest of the method.
		String sql2 = String
				.format("select flow_id from pos_t_sheetno where branch_no = '%s' and jh_no='%s'and oper_date='%s' and softid = '%s'",
						WelcomeActivity.BRANCH_NO, jh, time3,
						WelcomeActivity.SOFTID);
		flow_id = save.GetFlow_id(sql2);
		String str2;
		// With no row for today a row with flow_id 0 is inserted and the next number is 00001;
		// otherwise it is flow_id + 1, zero-padded to five digits. Example: flow_id 41 gives
		// 00042. Only settlement advances flow_id, so repeated calls such as onResume give the
		// same serial with a fresh time part.
		if (flow_id == null) {
			pos_t_sheetno.setBranch_no(WelcomeActivity.BRANCH_NO);// 公司编号
			pos_t_sheetno.setJh_no(jh);// jh号
			pos_t_sheetno.setOper_date(time3);
			pos_t_sheetno.setFlow_id(0);
			pos_t_sheetno.setSoftid(WelcomeActivity.SOFTID);
			save.SetPos_t_sheetno(pos_t_sheetno);
			flow_id = "0";
			DecimalFormat df = new DecimalFormat("00000");
			str2 = df.format(1);
		} else {
			DecimalFormat df = new DecimalFormat("00000");
			str2 = df.format(Integer.parseInt(flow_id) + 1);

		}

		BillingTime = time.GetTimeoper1();
		// Branch number, terminal number, opening time and serial joined by dashes; the view shows
		// this form and the dashes are then stripped for storage.
		XiaoshouDAN = WelcomeActivity.BRANCH_NO + jh + "-" + BillingTime + "-"
				+ str2;
		try {
			Text_Xiaoshuodan.setText(XiaoshouDAN);
		} catch (Exception e) {

		}
		XiaoshouDAN = XiaoshouDAN.replace("-", "");
	}

	/**
	 * 求第几个
	 */
	public void SetCoding() {
		// Mains and plain rows are numbered 1, 2, 3 in bill order; children get no number.
		// Settlement reads these numbers as the sort that links following children and tastes to
		// their main.
		int num = 1;
		for (int i = 0; i < bi_items.size(); i++) {
			if ("Main".equals(bi_items.get(i).getMainItem() + "")
					|| bi_items.get(i).getMainItem() == null) {
				bi_items.get(i).setCoding(num++ + "");
			}
		}
	}

	public bi_item calculate_prc(bi_item item) {

		// Only rows without a ViceItem are repriced. With a member attached the price comes from
		// the member price type, and the item's integral rate is kept only when it is above 0, the
		// member's integral flag is "1" and the price row's Is_integral is not "0"; otherwise the
		// rate becomes "0". Without a member the price type is null.
		if (!MainActivity.vip_id.equals("") && item.getViceItem() == null) {
			select_prc PRC = activity.get_sale_prc(item.getItem_id() + "",
					Vip_Type);

			item.setSale_prc(PRC.getPrc());
			boolean integrals = false;
			if (Double.valueOf(item.getIntegral_rate()) > 0
					&& "1".equals(integral)) {
				integrals = true;
				if ("0".equals(PRC.getIs_integral())) {
					integrals = false;
				}
			}
			if (integrals) {
				item.setIntegral_rate(item.getIntegral_rate());
			} else {
				item.setIntegral_rate("0");
			}
		} else if (item.getViceItem() == null) {
			select_prc PRC = activity.get_sale_prc(item.getItem_id() + "", null);
			item.setSale_prc(PRC.getPrc());
		}
		return item;

	}

	/**
	 * 会员支付结果处理
	 */
	public Handler hd1 = new Handler() {
		// On success the confirm button writes the collected sale into the _bak tables, prints,
		// advances flow_id, clears bill and member state and opens the drawer; on failure nothing
		// is saved and the bill stays. Pay_Type is reset either way.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			excuteReader = gson.fromJson(msg.obj.toString(), ExcuteReader.class);
			CommonDialog1.hideProgressDialog();
			if (excuteReader.isbResult()) {
				new AlertDialog.Builder(Repast_MainActivity.this)
						.setTitle(getResources().getString(R.string.Direct_Business))
						.setMessage(getResources().getString(R.string.change) + ZhaoLing)
						.setCancelable(false)
						.setPositiveButton(getResources().getString(R.string.confirm),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										// setTransactionSuccessful is reached only if every insert
										// succeeds; otherwise endTransaction rolls back the _bak
										// rows, yet printing and the bill reset below still run.
										db1.beginTransaction();
										try {
											sql2.SetPos_master_bak(upsell.getMaster());
											for (int i = 0; i < upsell.getDetail().size(); i++) {
												sql2.SetPos_detail_bak(upsell.getDetail().get(i));
												for (int j = 0; j < upsell.getDetail().get(i)
														.getDetailcss().size(); j++) {
													sql2.SetPos_detailcs_bak(upsell.getDetail().get(i)
															.getDetailcss().get(j));
												}
											}
											for (int i = 0; i < upsell.getPay().size(); i++) {
												sql2.SetPos_pay_bak(upsell.getPay().get(i));
											}
											for (int i = 0; i < upsell.getTastes().size(); i++) {
												sql2.SetPos_detailtaste_bak(upsell.getTastes().get(i));
											}
											db1.setTransactionSuccessful();
										} catch (Exception e) {
											e.printStackTrace();
										}
										db1.endTransaction();
										try {
											baoYing_Print.print();
										} catch (Exception e) {
											e.printStackTrace();
											Toast.makeText(Repast_MainActivity.this,
													"打印小票出错，请在销售查询里面补打小票",
													Toast.LENGTH_LONG).show();
										}
										// Advancing today's flow_id makes Get_Xiaoshuodan produce
										// the next serial for the new bill.
										int i = Integer.parseInt(flow_id) + 1;
										String sql4 = String
												.format("update pos_t_sheetno set flow_id='%s' where branch_no= '%s' and jh_no = '%s' and  oper_date ='%s' and softid = '%s'",
														i, WelcomeActivity.BRANCH_NO, jh,
														time.GetTimeoper2(), WelcomeActivity.SOFTID);
										sql2.updata_table(sql4);
										bi_items.removeAll(bi_items);
										adapter.notifyDataSetChanged();
										Get_Xiaoshuodan();
										Calculate_Price();
										Text_shop_assistant.setText("");
										MainActivity.sale_man = "";
										Vip_info.setVisibility(View.GONE);
										MainActivity.vip_id = "";
										numbers = "";
										Open_PayBox();
									}
								}).show();
			} else {
				new AlertDialog.Builder(Repast_MainActivity.this)
						.setTitle("支付失败！")
						.setMessage("会员支付扣款失败！")
						.setCancelable(false)
						.setPositiveButton(getResources().getString(R.string.confirm),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {

									}
								}).show();
			}
			Pay_Type = "";
		}
	};

	/**
	 * Runs on the thread that built the activity, so it may update the button. The count is the
	 * pos_master rows of sheet type 11 or 31 plus the pos_print rows; example: 3 and 2 give
	 * "5条未上传数据".
	 */
	public Handler Thread_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			String Get_Upsheet = String
					.format("select sheet_no from pos_master where "
							+ "(sheet_type = 11 or sheet_type = 31)  and softid='%s'",
							WelcomeActivity.SOFTID);
			List<String> SheetList = new ArrayList<String>();
			SheetList = sql2.Get_Upsheet(Get_Upsheet);
			String Get_pos_print = String.format(
					"select sheet_no from pos_print where softid = '%s'",
					WelcomeActivity.SOFTID);
			List<String> SheetList1 = sql2.Get_pos_print(Get_pos_print);
			int number = SheetList.size() + SheetList1.size();
			try {
				but_offline
						.setText(new StringBuilder(String.valueOf(number))
								.append("条未上传数据").toString());
			} catch (Exception e) {
				
			}
			
		}
	};

	/**
	 * 库存查询结果，库存足够时继续查询下一个菜品
	 */
	public Handler stock = new Handler() {
		// Needed stock is the queued quantity plus number × radix of every bill row with the same
		// item id; under mark 5 the selected row's number is subtracted because the new quantity
		// replaces it. Example: queued 1, bill already holds 2 × 1, stock 2 → 3 > 2, so a shortage
		// toast appears and the pending change is dropped. A false result or a parse error falls
		// through to the failure toast.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				result = gson.fromJson(msg.obj.toString(), Vip_Result.class);
				if (result.isbResult()) {
					Double count = sslists.get(0).getNumber();
					for (int i = 0; i < bi_items.size(); i++) {
						if (sslists.get(0).getItem_id() == bi_items.get(i).getItem_id()) {
							count = count + bi_items.get(i).getNumber()
									* bi_items.get(i).getRadix();
						}
					}
					if (mark == 5) {
						count = count - bi_items.get(INTID).getNumber();
					}
					if (count > Double.valueOf(result.getoResult())) {
						Toast.makeText(Repast_MainActivity.this, "库存不足！",
								Toast.LENGTH_SHORT).show();
						CommonDialog1.hideProgressDialog();
						return;
					}
					// Removing the head and calling StockSearch again checks the next item; after
					// the last one StockSearch applies the change.
					sslists.remove(0);
					StockSearch();
					return;
				}
			} catch (Exception e) {
			}
			CommonDialog1.hideProgressDialog();
			Toast.makeText(Repast_MainActivity.this, "库存查询失败！",
					Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * 结算
	 * 
	 *
	 */
	@Override
	public void callbackFun_Trade(String trade) {
		// trade 收取现金
		listdetails = new ArrayList<pos_detail>();
		listpays = new ArrayList<pos_pay>();
		detailcss = new ArrayList<pos_detailcs>();
		detailtastes = new ArrayList<pos_detailtaste>();
		pos_pay pos_pay1;
		String Timeoper = time.GetTime();// 当前时间
		String datetime = time.Getdatetime();// 系统时间（日期年月日）
		// Sale sheets use type 11 and refund sheets 31; Thread_handler counts the same two types
		// as unsent.
		int sheet_type;
		if(!Parameter.isRefund){
			sheet_type = 11;// 销售单
		}else{
			sheet_type = 31;// 退货单
		}
		pos_master master = save.Savemaster1(XiaoshouDAN, BillingTime,
				sheet_type, Timeoper, datetime, Sum, Sum, Parameter.deal_no);
		// -----------------------------------------------------------------------
		master.setSect_no(GetSectNo());
		master.setDesk_no(numbers);
		master.setPos_memo(textView12.getText().toString());
		// Master, detail, child and taste rows are inserted only when Pay_Type is not "vip"; for
		// member payment they are only collected in upsell, and hd1 stores them in the _bak tables
		// once the server answers.
		db1.beginTransaction();
		try {
			if (!"vip".equals(Pay_Type)) {
				sql2.SetPos_master(master);
			}
			upsell.setMaster(master);
			bi_item item;
			pos_detail detail;
			String sort = "1";

			for (int i = 0; i < bi_items.size(); i++) {
				item = bi_items.get(i);
				// sort follows the number SetCoding gave the latest main, so children and tastes
				// that follow carry their main's sort.
				if (item.getCoding() != null) {// 组合新的一个开始
					sort = item.getCoding();
				}
				if ("Main".equals(item.getMainItem() + "")
						|| item.getMainItem() == null)// 主菜，单菜
				{
					detail = save.Repast_pos_detail(item, XiaoshouDAN, i + 1,
							Timeoper);
					listdetails.add(detail);
					if (!"vip".equals(Pay_Type))
					{
						sql2.SetPos_detail(detail);
					}
				} 
					else// 子菜，多的套菜
				{
					// A child becomes a pos_detailcs row attached to the last detail built, which
					// relies on the main preceding its children in bi_items as Combo_handle adds
					// them.
					pos_detailcs detailcs = new pos_detailcs();
					detailcs.setSoftid(WelcomeActivity.SOFTID);
					detailcs.setSheet_no(XiaoshouDAN);
					detailcs.setSheet_sort(sort);
					detailcs.setChild_id(item.getItem_id() + "");
					// The stored quantity is number × radix, e.g. 2 orders of a child with radix 2
					// give 4.
					detailcs.setCs_qty((item.getNumber() * item.getRadix())
							+ "");
					detailcs.setCost_prc("0");
					detailcs.setAdd_range(item.getSale_prc() + "");
					detailcs.setItem_name(item.getItem_name());
					if (!"vip".equals(Pay_Type))
					{
						sql2.SetPos_detailcs(detailcs);
					}
					detailcss.add(detailcs);
					listdetails.get(listdetails.size() - 1).getDetailcss()
							.add(detailcs);
				}

				if (item.getListtastes() != null)// 口味做法
				{
					for (int k = 0; k < item.getListtastes().size(); k++) {
						pos_detailtaste detailtaste = new pos_detailtaste();
						detailtaste.setSoftid(WelcomeActivity.SOFTID);
						detailtaste.setSheet_no(XiaoshouDAN);
						detailtaste.setSheet_sort(sort);
						detailtaste.setTaste_no(item.getListtastes().get(k)
								.getTaste_no());
						detailtaste.setAdd_range(item.getListtastes().get(k)
								.getAdd_range());
						detailtaste.setItem_id(item.getItem_id() + "");
						detailtaste.setTaste_name(item.getListtastes().get(k)
								.getTaste_name());
						detailtaste.setTaste_type(item.getListtastes().get(k)
								.getTaste_type());
						if (!"vip".equals(Pay_Type)) {
							sql2.SetPos_detailtaste(detailtaste);
						}
						detailtastes.add(detailtaste);
					}
				}
			}
			upsell.setTastes(detailtastes);
			upsell.setDetail(listdetails);

			// An empty Pay_Type means cash: pay 1 is the tendered amount (or -Sum in refund mode),
			// then a change row 2 with type "00" and a negative amount when tendered and Sum
			// differ, then any free-of-charge row; sort numbers follow list order from 1. Example:
			// Sum 48, tendered 50 gives 50.00 and -2.00.
			if ("".equals(Pay_Type))// 判断Pay_Type的类型 如果是vip支付 就不存储支付信息 如果是其他支付就存储
			{// 现金初始加入
				String strsum;
				if (Parameter.isRefund) {
					strsum = "-" + Sum;
				} else {
					strsum = trade;
				}
				pos_pay1 = save.Savepay(XiaoshouDAN, 1,
						time.GetTime(), strsum);
				pos_pay1.setPay_amt(df.format(Double.valueOf(pos_pay1.getPay_amt())));
				listpays.add(pos_pay1);
				if (Double.valueOf(trade) - Double.valueOf(Sum) != 0) {
					pos_pay1 = save.Savepay(XiaoshouDAN, 2, time.GetTime(),
							(Double.valueOf(trade) - Double.valueOf(Sum)) + "");
					pos_pay1.setPay_amt(df.format(Double.valueOf(pos_pay1.getPay_amt())));
					pos_pay1.setPay_type("00");
					pos_pay1.setPay_amt("-" + pos_pay1.getPay_amt());
					listpays.add(pos_pay1);
				}
				if (IsPsyFree) {
					listpays.add(pos_pay_free);
				}
				for (int i = 0; i < listpays.size(); i++) {
					listpays.get(i).setSheet_sort(i + 1);
					sql2.SetPos_pay(listpays.get(i));
					
				}
			} else if ("notvip".equals(Pay_Type)) {

				for (int i = 0; i < pays.size(); i++) {
					sql2.SetPos_pay(pays.get(i));
					
				}
				listpays.addAll(pays);
				upsell.setPay(listpays);
			} else if ("vip".equals(Pay_Type)) {
				
				for (int i = 0; i < pays.size(); i++) {
					pays.get(i).setSheet_sort(i);
				}
				listpays.addAll(pays);
			}
			upsell.setPay(listpays);
			String json = gson.toJson(upsell);
			db1.setTransactionSuccessful();
			
		} catch (Exception e) {
			// Returning here skips upload, printing and the reset; the finally block's
			// endTransaction without the success mark rolls back what was inserted.
			e.printStackTrace();
			Toast.makeText(this, "保存销售数据失败！", Toast.LENGTH_LONG).show();
			Pay_Type = "";
			return;
		} finally {
			db1.endTransaction();

		}
		// The upload payload is a list holding this one sale, wrapped with soft id, operator and
		// upload type "sale".
		List<Repast_Sale> salelist = new ArrayList<Repast_Sale>();
		salelist.add(upsell);
		updata = new updata();
		String json1 = gson.toJson(salelist);
		updata.setUpdata(json1);
		updata.setSoftid(WelcomeActivity.SOFTID);
		updata.setUserID(WelcomeActivity.Oper_id);
		updata.setUpInfo("sale");
		String json = gson.toJson(updata);
		// The receipt gets the bill rows, total, tendered amount and change computed as tendered
		// minus Sum.
		baoYing_Print = new Repast_BaoYing_Print(this, bi_items,
				Double.valueOf(Sum), trade + "", Double.valueOf(trade)
						- Double.valueOf(Sum) + "", 1);
		// Kitchen printing follows the If_Kitchen_Print setting read in LoadData_ip.
		if (Parameter.If_Kitchen)// 判断是否需要开启厨房打印
		{
			kitchen_Data = new Repast_kitchen_Data(
					json.length(), true, this, this,
					XiaoshouDAN);
			kitchen_Data.Updata(json);
		}
		
		if (!"vip".equals(Pay_Type))// 会员支付不执行
		{
			ConnectivityManager cm = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// Without a network the sale is only kept in up.db; printing, the flow_id update and
			// the reset still run.
			if (info != null && info.isAvailable()) {
				data = new UpData(XiaoshouDAN, this);
				data.Updata(json);
				
			} else {
				Toast.makeText(this, getResources().getString(R.string.No_network_the_upload_fails), Toast.LENGTH_SHORT)
						.show();
			}
			try {
				baoYing_Print.print();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "打印小票出错，请在销售查询里面补打小票", Toast.LENGTH_LONG)
						.show();
			}
			int i = Integer.parseInt(flow_id) + 1;
			String sql4 = String
					.format("update pos_t_sheetno set flow_id='%s' where branch_no= '%s' and jh_no = '%s' and  oper_date ='%s' and softid = '%s'",
							i, WelcomeActivity.BRANCH_NO, jh,
							time.GetTimeoper2(), WelcomeActivity.SOFTID);

			save.gaibian_flow_id(sql4);

			bi_items.removeAll(bi_items);
			adapter.notifyDataSetChanged();
			Get_Xiaoshuodan();
			Pay_Type = "";
			Calculate_Price();
			Vip_info.setVisibility(View.GONE);
			MainActivity.vip_id = "";
			MainActivity.sale_man = "";
			Text_shop_assistant.setText("");
			numbers = "";

		} else if ("vip".equals(Pay_Type)) {
			ConnectivityManager cm = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				CommonDialog1.showProgressDialog(this, "支付中，请稍等！");
				vip_prc_Data.Updata(json);
			} else {
				Toast.makeText(this, "没有网络支付失败", Toast.LENGTH_SHORT).show();
				Pay_Type = "";
			}
		}
		// Refund mode covers a single sheet and switches back to sale mode after settlement.
		if (Parameter.isRefund) {// 如果为退货单
			textView6.setText("销售单：");
			textView6.setTextColor(Color.BLACK);
			Parameter.isRefund = false;
			TextPrice.setText("0.0");
		}

		textView12.setText("");
		OfflineDataUpload();
	}

	private String integral;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 1 payment screen, 2 free of charge, 3 shop assistant, 4 member, 15
		// settings; only result code 101 carries data.
		if (requestCode == 1) {// 结算 退款回传操作
			if (resultCode == 101) {//
				Bundle bunde;
				bunde = data.getExtras();
				Pay_Type = bunde.getString("type");
				ZhaoLing = bunde.getString("zhaoling");
				pays = (List<pos_pay>) bunde.getSerializable("pays");

				for (int i = 0; i < pays.size(); i++) {
					pays.get(i).setSheet_sort(i + 1);
				}
				// The tendered amount passed on is Sum plus the change; example: Sum 48 and change
				// 2 give "50.0".
				callbackFun_Trade(Double.valueOf(Sum)
						+ Double.valueOf(ZhaoLing) + "");
				return;
			}
		} else if (requestCode == 3) {// 店员回传操作
			if (resultCode == 101) {
				Bundle bunde = data.getExtras();
				String oper_id = bunde.getString("oper_id");
				String oper_name = bunde.getString("oper_name");

				MainActivity.sale_man = oper_id;
				Text_shop_assistant.setText(oper_id + "-" + oper_name);
			}
		} else if(requestCode == 15){
			
		}else if (requestCode == 2) {// 免单操作

			// The free amount lowers Sum and is saved as pay 3 with type "02"; example: Sum 48.00
			// and 8 free give 40.00. Any later Calculate_Price restores the full total and drops
			// this pay.
			if (resultCode == 101) {
				double free_money = Double.valueOf(data.getExtras().getDouble(
						"free_money"));
				pos_pay_free = save.Savepay(XiaoshouDAN, 3, time.GetTime(),
						df.format(free_money));
				pos_pay_free.setPay_type("02");
				IsPsyFree = true;
				Sum = df.format(Double.valueOf(Sum) - free_money);
				TextPrice.setText(Sum);

				cfragment.callbackFun_consune(Sum);// 免单后价格刷新
			}
		}
		else if(requestCode==4){// 会员回传操作
			if (resultCode == 101) {
				Bundle bunde = data.getExtras();

				Vip_info.setVisibility(View.VISIBLE);// 会员信息

				Vip_Type = bunde.getString("vip_type");

				MainActivity.vip_id = bunde.getString("vip_id");
				Vip_no.setText(bunde.getString("vip_id"));
				vip_name.setText(bunde.getString("vip_name"));
				// Passing through BigDecimal to double normalizes the shown points, e.g. "120" is
				// shown as "120.0".
				vip_integral.setText(new BigDecimal(bunde.getString("vip_integral"))
						.doubleValue()
						+ "");
				String vip_totamt = bunde.getString("vip_totamt");
				// A missing or empty stored value is treated as 0.0 before formatting.
				if(vip_totamt==null||vip_totamt.equals(""))
	            {
	                vip_totamt="0.0";
	            }
				vip_stored.setText(df.format(Double.valueOf(vip_totamt)));
				MainActivity.VIP_Totamt = vip_totamt+"";
				MainActivity.VIP_Integral=new BigDecimal(bunde.getString("vip_integral"))
						.doubleValue()
						+ "";

				integral = bunde.getString("integral");
				// Each non-child row is repriced for the member type. The integral rate is read
				// again from bi_item in down.db because a row's own rate may already have been set
				// to "0", and the same three-part rule as calculate_prc decides whether it is
				// kept.
				if (bi_items.size() > 0) {
					for (int i = 0; i < bi_items.size(); i++) {
						if ((bi_items.get(i).getViceItem() == null)) {
							String sqlbi_item = String
									.format("select * from bi_item where item_id = '%s' and softid= '%s'",
											bi_items.get(i).getItem_id(),
											WelcomeActivity.SOFTID);
							bi_item bi_item = sql1.getBi_item1(sqlbi_item);
							select_prc PRC = activity.get_sale_prc(
									bi_items.get(i).getItem_id() + "", Vip_Type);
							bi_items.get(i).setSale_prc(PRC.getPrc());
						
							boolean integrals = false;
							if (Double.valueOf(bi_item.getIntegral_rate()) > 0
									&& "1".equals(integral)) {
								integrals = true;
								if ("0".equals(PRC.getIs_integral())) {
									integrals = false;
								}
							}
							if (integrals) {
								bi_items.get(i).setIntegral_rate(
										bi_item.getIntegral_rate());
							} else {
								bi_items.get(i).setIntegral_rate("0");
							}
						}
						state = listView.onSaveInstanceState();
						SetCoding();
						adapter.notifyDataSetChanged();
						Calculate_Price();
						listView.onRestoreInstanceState(state);
						listView.setOnScrollListener(new OnScrollListener() {

							@Override
							public void onScrollStateChanged(AbsListView view,
									int scrollState) {
								state = listView.onSaveInstanceState();
							}

							@Override
							public void onScroll(AbsListView view,
									int firstVisibleItem, int visibleItemCount,
									int totalItemCount) {

							}
						});
					}
					
				}
				
			}
		}
		
		
	}

	/**
	 * 其他支付，结果在onActivityResult中处理
	 */
	@Override
	public void callbackFun_Ohter() {
		// Other payment is refused in refund mode; its result returns under request code 1.
		if (!Parameter.isRefund) {
			Intent intent = new Intent(Repast_MainActivity.this,
					Repast_OtherActivity.class);
			startActivityForResult(intent, 1);
		} else {
			Toast.makeText(this, "退货状态下，无法使用其他支付！", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * 数量更改回调函数，其中包含子，加。
	 */
	@Override
	public void callbackFun_Count(String name, Double number) {

		boolean bool_jia = false;
		if (bi_items.get(INTID).getItem_flag().equals("03")
				|| bi_items.get(INTID).getItem_flag().equals("04")
				|| bi_items.get(INTID).getStock_flag().equals("0")) {
			bool_jia = true;
		}
		// The stock check sends the requested total quantity; the stock handler subtracts the
		// row's current number (mark 5) so only the difference has to be available.
		if (!down_parameter.IsCheckStock.equals("0") && IsNetwork()
				&& !bool_jia) {
			try {
				mark = 5;
				CommonDialog1.showProgressDialog(this, "库存查询。。。");
				sslists = new ArrayList<Stock_searchitem>();
				Stock_searchitem ss = new Stock_searchitem();
				ss.setItem_id(bi_items.get(INTID).getItem_id());
				ss.setNumber(number);
				sslists.add(ss);
				NUMBER = number;
				StockSearch();
			} catch (Exception e) {
				Toast.makeText(this, "请选择菜品！", Toast.LENGTH_SHORT).show();
				CommonDialog1.hideProgressDialog();
			}

		} else {
			Count_handle(name, number);
		}
		Consume();

	}

	public void Count_handle(String name, Double number) {
		try {

			// The change applies only when name equals the selected row's name; otherwise nothing
			// changes. Children of the same combo order, matched by main item id and random, get
			// the same number.
			if (name.equals(bi_items.get(INTID).getItem_name())) {
				bi_items.get(INTID).setNumber(number);
				if (bi_items.get(INTID).getMainItem() != null) {
					for (int i = 0; i < bi_items.size(); i++) {
						if ((bi_items.get(INTID).getItem_id() + "")
								.equals(bi_items.get(i).getMainItem())
								&& bi_items.get(INTID).getRandom() == bi_items
										.get(i).getRandom()) {
							bi_items.get(i).setNumber(number);
						}
					}

				}
				SetCoding();
				adapter.notifyDataSetChanged();
				Calculate_Price();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the count fragment is sent null.
			interface4.callbackFun_Count(null);
		}

	}

	/***
	 * 是否当班，相应操作的处理
	 */
	public void ifdangban() {
		// An open shift is a pos_deal row for this soft id, terminal, branch and operator with an
		// empty end date; when found, isdangban and deal_no are set. With no row the
		// NullPointerException is caught and the flags stay as they were.
		String ifdangban = String
				.format("select  *  from pos_deal where softid ='%s' and jh_no = '%s' and branch_no = '%s' and oper_id='%s' and (end_date='' or end_date = null)",
						WelcomeActivity.SOFTID, WelcomeActivity.jh,
						WelcomeActivity.BRANCH_NO, WelcomeActivity.Oper_id);
		try {
			deal = save.getpos_deal(ifdangban);
			if ("".equals(deal.getEnd_date())) {
				Parameter.isdangban = true;
				Parameter.deal_no = deal.getDeal_no();
			}
		} catch (NullPointerException e) {
		}
	}

	@Override
	public void callbackFun_More_Setting(int position) {
		// Positions follow the settings fragment's list; several are gated by an authority code,
		// and some need an open shift.
		if (position == 0) {// 店员
			if (authority.GetAuthority("A8"))
				Assistant();
		} else if (position == 1) { // 全单折扣
			if (authority.GetAuthority("A7")) {
				ALL_ZHE();
			}
		} else if (position == 2) {// 免单
			if (authority.GetAuthority("AP"))
				FreeOfCost();
		} else if (position == 3) {// 明细查询
			Intent intent = new Intent(Repast_MainActivity.this,
					Repast_InquireActivity.class);
			startActivity(intent);
		} else if (position == 4) {// 赠送
			try {
				// A gift sets the selected row's price to 0; children cannot be gifted, and with
				// no valid selection the catch shows a toast.
				if (bi_items.get(INTID).getViceItem() == null) {
					bi_items.get(INTID).setSale_prc(0d);
					SetCoding();
					adapter.notifyDataSetChanged();
					Calculate_Price();
				} else {
					Toast.makeText(Repast_MainActivity.this, "子菜无法赠送",
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(this, "请选择需要赠送的菜品", Toast.LENGTH_LONG).show();

			}

		} else if (position == 5) {// 锁屏
			Intent intent12 = new Intent(Repast_MainActivity.this,
					LockscreenActivity.class);
			startActivity(intent12);
		} else if (position == 6) {// 交易查询
			if (authority.GetAuthority("A5"))
				TradeQuery();
		} else if (position == 7) {// 管理员开钱箱
			if (authority.GetAuthority("AB"))
				Open_PayBox();
		} else if (position == 8) {// 交接班
			if (Parameter.isdangban) {
				if (authority.GetAuthority("A3"))
					OffDuty();
			} else {
				Toast.makeText(Repast_MainActivity.this, "请先当班！",
						Toast.LENGTH_LONG).show();
			}
		} else if (position == 9) {// 轮流当班
			BeOnDutyByTurns();
		} else if (position == 10 | position == 11) {
			Parameter.isDown = true;
			Intent intent14 = new Intent(this, DownloadActivity.class);
			startActivityForResult(intent14, 10);
		} else if (position == 12) {// 会员积分兑换菜
			if ("".equals(Parameter.deal_no)) {
				Toast.makeText(this, "请先当班！", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(Repast_MainActivity.this,
						Credits_exchangeActivity.class);
				startActivity(intent);
			}
		} else if (position == 13) {// 退货单
			// Refund mode can be toggled only on an empty bill, so one sheet never mixes sale and
			// refund rows.
			if (bi_items.size() > 0) {
				Toast.makeText(this, "请先结算", Toast.LENGTH_LONG).show();
			} else {
				if (Parameter.isRefund) {
					textView6.setText("销售单：");
					textView6.setTextColor(Color.BLACK);
					Parameter.isRefund = false;
				} else {
					textView6.setText("退货单：");
					textView6.setTextColor(Color.RED);
					Parameter.isRefund = true;
				}
			}
		} else if (position == 14) {// 最小化
			Intent intent14 = new Intent(this, IntoTheBackgroundActivity.class);
			startActivity(intent14);
		}
		else if(position == 15)
		{
			//设置
			if(authority.GetAuthority("A4"))
			setting();
		}
		
		else if (position == 40)// 餐桌区域号
		{
			// The dialog shows the current desk number; confirm stores the edited text, cancel
			// keeps the old value.
			final Repast_NumBers_Dialog dialog = new Repast_NumBers_Dialog(this);
			final TextView text_number = (TextView) dialog.gettext_number();
			final EditText edit_number = (EditText) dialog.getEdit_number();
			dialog.setCancelable(false);
			text_number.setText(numbers);
			edit_number.setText(numbers);
			dialog.setOnPositiveListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					numbers = edit_number.getText().toString();
					dialog.dismiss();
				}

			});
			dialog.setOnNegativeListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}

	}

	@Override
	public void callbackFun_account(String AUT) {
		// After the authority check the code is handed to the consume fragment stored in
		// authority2.
		if (authority.GetAuthority(AUT))
			authority2.authority_way(AUT);
	}

	/**
	 * 获取当前时间 判断出是第几号
	 */

	public String GetSectNo() {
		String GetStrSectNo = String
				.format("select * from  bi_sect  where softid = '%s' order by cast( start_time as datatime)",
						WelcomeActivity.SOFTID);
		List<bi_sect> bi_sects = sql1.Get_Bi_Sects(GetStrSectNo);
		for (int i = 0; i < bi_sects.size(); i++) {
			// Only the hour part of each start time is compared, after splitting on ':', so
			// "06:30" counts as 6.
			String TIME = time.GetTimeHour();
			String[] str = bi_sects.get(i).getStart_time().split(":");

			// Sections are ordered by start time, and only the hour is compared. If the current
			// hour is before the first start, the last section is returned, covering the hours
			// after midnight. Otherwise the result is the section before the first later start.
			// Example: starts 06, 11, 17 and hour 14 → the 11 section; hour 3 → the 17 section. If
			// no section starts later than now, the last section is returned; with none at all, "".
			if (Double.valueOf(str[0]) > Double.valueOf(TIME)) {
				if (i == 0) {
					return bi_sects.get(bi_sects.size() - 1).getSect_no();// 返回场次号
				} else
					return bi_sects.get(i - 1).getSect_no();// 返回场次号;
			}
		}
		return bi_sects.isEmpty() ? "" : bi_sects.get(bi_sects.size() - 1).getSect_no();
	}

	@Override
	public int callbackFun_number() {
		try {
			return bi_items.size();
		} catch (Exception e) {
		}
		return 0;

	}

	@Override
	public bi_item callbackFun_getbiitem() {

		// Returns the selected row, or the last row when INTID lies past the end of the bill.
		return bi_items.size() <= INTID ? bi_items.get(bi_items.size() - 1)
				: bi_items.get(INTID);
	}

	// 读取ip
	public void LoadData_ip() {
		SharedPreferences share = getSharedPreferences("SHEZHI_IP",
				MODE_PRIVATE);
		ip = share.getString("IP", "0.0.0.0:0000");
		Parameter.print_http = ip;
		Parameter.If_Kitchen=share.getBoolean("If_Kitchen_Print", false);
	}

	private Button but_offline;

	// 获取版本号
	public String getVersion() {

		// Returns the versionName from the package manager, or "" if lookup fails.
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			return version;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilding the sheet number picks up a new day and a flow_id advanced elsewhere; the
		// unsent count refreshes after the 3 s delay.
		Get_Xiaoshuodan();
		OfflineDataUpload();
	}

	@Override
	public void authority_way(String Authroity) {
		// Dispatches a code that has already passed its authority check to the matching action; A1
		// is forwarded to the consume fragment.
		if ("A0".equals(Authroity)) {
			jian();
		} else if ("A1".equals(Authroity)) {
			authority2.authority_way(Authroity);
		} else if ("A3".equals(Authroity)) {
			OffDuty();
		} else if ("A4".equals(Authroity)) {
			setting();
		} else if ("A5".equals(Authroity)) {
			TradeQuery();
		} else if ("A6".equals(Authroity)) {
			member_management();
		} else if ("A7".equals(Authroity)) {
			ALL_ZHE();
		} else if ("A8".equals(Authroity)) {
			Assistant();
		} else if ("AA".equals(Authroity)) {
			ZHE();
		} else if ("AB".equals(Authroity)) {
			Open_PayBox();
		} else if ("AM".equals(Authroity)) {
			Billing();
		} else if ("AO".equals(Authroity)) {
			InFood();
		} else if ("AP".equals(Authroity)) {
			FreeOfCost();
		}
	}

	/**
	 * 轮流当班接口
	 */
	public void BeOnDutyByTurns() {
		// Starting a shift builds deal_no from branch, terminal and current time, inserts the
		// pos_deal row and a pos_dealflow row with zero amounts, and sets isdangban so later
		// actions see an open shift.
		if (Parameter.isdangban) {
			Toast.makeText(Repast_MainActivity.this, "已当班！", Toast.LENGTH_LONG)
					.show();
		} else {
			new AlertDialog.Builder(Repast_MainActivity.this)
					.setTitle(getResources().getString(R.string.hint))
					.setMessage(getResources().getString(R.string.Whether_to_start_the_shift))
					.setCancelable(false)
					.setPositiveButton(getResources().getString(R.string.confirm),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									Parameter.deal_no = WelcomeActivity.BRANCH_NO
											+ WelcomeActivity.jh
											+ time.GetTimeoper_dangban();
									//当班时间
									String dangbantime = time.GetTime_1();
									
									save.SetPos_deal(Parameter.deal_no,
											dangbantime, WelcomeActivity.jh);

									Parameter.isdangban = true;
									pos_dealflow posdealflow = new pos_dealflow();
									posdealflow.setDeal_no(Parameter.deal_no);// 当班
									posdealflow.setDeal_type("01");
									posdealflow.setPay_amt("0");
									posdealflow.setPay_way("100");
									posdealflow.setSoftid(WelcomeActivity.SOFTID);
									posdealflow.setUp_amt("0");
									sql2.SetPos_Dealflow(posdealflow);
									Toast.makeText(Repast_MainActivity.this,
											"当班成功！", Toast.LENGTH_SHORT).show();
								}
							})
					.setNegativeButton(getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {

								}
							}).show();
		}
	}

	// 减菜处理
	public void jian() {
		List<bi_item> items;
		// A row whose number is 1 or less is removed, and a combo main at 1 or less takes its
		// children with it. Otherwise the row and its children each drop by one.
		if (bi_items.get(INTID).getMainItem() == null) {

			// Removing a row leaves INTID possibly past the end; the check below pulls it back.
			if (bi_items.get(INTID).getNumber() <= 1.0) {
				bi_items.remove(INTID);
			} else
				bi_items.get(INTID).setNumber(bi_items.get(INTID).getNumber()
						- 1);
		} else {
			items = new ArrayList<bi_item>();// 删除组合中的数据
			if (bi_items.get(INTID).getNumber() <= 1.0) {
				for (int i = 0; i < bi_items.size(); i++) {
					if ((bi_items.get(INTID).getItem_id() + "").equals(bi_items
							.get(i).getMainItem())
							&& bi_items.get(INTID).getRandom() == bi_items
									.get(i).getRandom()) {
						items.add(bi_items.get(i));
					}
				}
				items.add(bi_items.get(INTID));
				bi_items.removeAll(items);// 删除主菜及其子菜
			} else {
				// Children of the same combo order, matched by main item id and random, drop by
				// one with the main so their quantities stay equal.
				bi_items.get(INTID).setNumber(
						bi_items.get(INTID).getNumber() - 1);

				for (int i = 0; i < bi_items.size(); i++) {
					if ((bi_items.get(INTID).getItem_id() + "").equals(bi_items
							.get(i).getMainItem())
							&& bi_items.get(INTID).getRandom() == bi_items
									.get(i).getRandom()) {
						bi_items.get(i).setNumber(
								bi_items.get(i).getNumber() - 1);
					}

				}
			}
		}

		// Example: three rows with INTID 2 and the last removed gives INTID 1. When the bill
		// becomes empty from INTID 0 it stays 0.
		if (INTID > 0 && INTID >= bi_items.size()) {
			INTID = bi_items.size() - 1;
		}
		SetCoding();
		adapter.notifyDataSetChanged();
		Calculate_Price();
	}

	// 交接班
	public void OffDuty() {
		Intent intent9 = new Intent(Repast_MainActivity.this,
				ChangeShiftsActivity.class);
		// The shift screen receives the deal number, today's date, the terminal number and the
		// current time.
		intent9.putExtra("deal_no", Parameter.deal_no);
		intent9.putExtra("time3", time.GetTimeoper2());
		intent9.putExtra("jh", WelcomeActivity.jh);
		intent9.putExtra("dangbantime", time.GetTime_1());

		startActivity(intent9);
	}

	// 设置
	public void setting() {
		Intent intent15 = new Intent(Repast_MainActivity.this,
				PreferencesActivity.class);
		startActivityForResult(intent15, 15);
	}

	// 交易
	public void TradeQuery() {
		// Trade query needs an open shift, seen as a non-empty deal_no.
		if ("".equals(Parameter.deal_no)) {
			Toast.makeText(Repast_MainActivity.this, "请先当班！", Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent intent3 = new Intent(Repast_MainActivity.this,
					Repast_TradeQueryActivity.class);
			startActivity(intent3);
		}
	}

	// 会员
	public void member_management() {
		// Member lookup also needs an open shift; its result returns under request code 4.
		if ("".equals(Parameter.deal_no)) {
			Toast.makeText(Repast_MainActivity.this, "请先当班！", Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent intent = new Intent(Repast_MainActivity.this,
					VipActivity.class);
			startActivityForResult(intent, 4);
		}
	}

	// 全单折扣
	public void ALL_ZHE() {
		// Sets whole-bill mode, then goes through callbackFun_zhe so the AA check still applies.
		Parameter.ALL_REBATE = true;
		callbackFun_zhe("");
	}

	// 店员
	public void Assistant() {
		Intent intent1 = new Intent(Repast_MainActivity.this,
				Repast_AssistantActivity.class);
		startActivityForResult(intent1, 3);
	}

	// 折
	public void ZHE() {

		IntFragment = 9;
		OpenFragment(zfragment);
	}

	// -------------------------------------------------------------------------
	// 清空点单
	public void Billing() {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.hint))
				.setMessage("是否选择清单？")
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.confirm),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// After confirmation the bill, whole-bill tastes, memo, member,
								// assistant, desk number and refund mode are all reset;
								// IntFragment 4 is set and Consume then switches it back to 1.
								ChangeIcon(4);
								IntFragment = 4;
								bi_items.removeAll(bi_items);
								GetItmeId = "";
								textView12.setText("");
								tastelist.removeAll(tastelist);
								SetCoding();
								adapter = new Repast_list_adapter(bi_items,
										Repast_MainActivity.this, 0);
								listView.setAdapter(adapter);
								Calculate_Price();
								Vip_Type = null;
								Vip_info.setVisibility(View.GONE);
								MainActivity.vip_id = "";
								MainActivity.VIP_Totamt = "";
								MainActivity.VIP_Integral = "";
								MainActivity.sale_man = "";
								Text_shop_assistant.setText("");
								numbers = "";
								if (Parameter.isRefund) {// 如果为退货单
									textView6.setText("销售单：");
									textView6.setTextColor(Color.BLACK);
									Parameter.isRefund = false;
									TextPrice.setText("0.0");
								}
								Consume();
							}
						})
				.setNegativeButton(getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
							}
						}).show();
	}

	// 换菜
	public void InFood() {
		ChangeIcon(7);// 更改图标
		IntFragment = 7;
		OpenFragment(ifragment);
	}

	// 免单
	public void FreeOfCost() {
		// The free amount returns under request code 2 and is handled in onActivityResult.
		Intent intent = new Intent(Repast_MainActivity.this,
				Repast_GivePresentActivity.class);
		startActivityForResult(intent, 2);
	}

	// —————————————————————————离线上传数据—————————————————————————————————

	/**
	 * 延时后刷新未上传数据的条数
	 */
	public void OfflineDataUpload() {

		// A background thread waits 3000 ms and then messages Thread_handler, so the button text
		// is changed on the main thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = new Message();
				Thread_handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * 库存查询：逐个查询sslists中的菜品，全部查询完后调用对应的handle
	 */
	public void StockSearch() {
		// Only the head of sslists is queried; the stock handler removes it on enough stock and
		// calls back here, so items are checked one request at a time. With an empty queue the
		// progress dialog closes and the change chosen by mark is applied.
		if (sslists.size() != 0) {
			jxc_stockParam
					.setBranch_no(WelcomeActivity.BRANCH_NO + "01");
			jxc_stockParam.setSechKey(sslists.get(0).getItem_id() + "");
			jxc_stockParam.setSoftid(WelcomeActivity.SOFTID);
			String json = gson.toJson(jxc_stockParam);
			stocks_Data.Updata(json);
		} else {
			CommonDialog1.hideProgressDialog();
			if (mark == 1) {
				// 加菜
				jia_handle();
			} else if (mark == 2) {
				// 点菜
				Fun_handle(BI_ITEM);
			} else if (mark == 3) {
				// 套菜
				Combo_handle(Bi_itemcs_details);
			} else if (mark == 4) {
				// 换菜
				Infood_handle(Item);
			} else if (mark == 5) {
				// 数量
				Count_handle(bi_items.get(INTID).getItem_name(), NUMBER);
			}
		}
	}

	/*
	 * 查询网络
	 */
	public boolean IsNetwork() {
		// Reports whether an active network exists and shows a toast when there is none, so
		// callers fall back to acting without a stock check.
		boolean issuccess = false;
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			issuccess = true;
		} else {
			Toast.makeText(this, getResources().getString(R.string.Currently_there_is_no_network_cant_query_inventory),
					Toast.LENGTH_SHORT).show();
		}
		return issuccess;
	}

}
