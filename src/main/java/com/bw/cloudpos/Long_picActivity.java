/*
 * Shows the details of one item passed in as the "item" extra (name with colour and size, barcode,
 * sub number, price and a pager of pictures). The user picks the small or big unit and a quantity,
 * and the activity returns these with result code 101. Prices come from the local SQLite file
 * down.db. Candidate prices from special-price rows, promotion sheets and member pricing are
 * collected, the lowest wins, and a Prc_type records its source. The unit buttons set the shared
 * fields unit, prc, prc1, MaxUnit and unit_type, which the confirm listener and the stock handler
 * read back. When stock must be checked, confirm sends a stock query and the `stock` handler
 * compares the reply with the requested quantity before returning.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.cloudpos.common.ClothingStockData;
import com.bw.cloudpos.common.CommonDialog;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Long_commodity_Data;
import com.bw.cloudpos.common.MyDataConvert;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.ClothingStock;
import com.bw.cloudpos.data.ClothingStockResult;
import com.bw.cloudpos.data.Longpm;
import com.bw.cloudpos.data.Vip_Result;
import com.bw.cloudpos.data.common_prc;
import com.bw.cloudpos.data.jxc_stockParam;
import com.bw.cloudpos.data.select_prc;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.cloudpos.entitydata.pos_distprc;
import com.bw.weiyunpos.repast.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.image.SmartImageView;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商品详情
 */
public class Long_picActivity extends Activity {
	/**
	 * but_unit selects the big unit and text_unit the small one. The selected button gets the
	 * vip_but_binji background and the other gets prc_hui.
	 */
	private Button but_unit, text_unit, but_confirm, but_cancel;
	private ViewPager pager;
	private TextView text_item_barcode, text_item_subno, text_name, text_pic;
	private EditText edit_num;
	/**
	 * Copied from the intent's item in onCreate. UNIT is the unit the item arrives with. Sale_prc
	 * is overwritten with the small-unit price whenever the small unit is chosen.
	 */
	private String Item_name, Sale_prc, UNIT, Unit_no, Maxunit_no,
			unit_factor, Item_id, Stock_flag, item_barcode, item_subno, vip_type, Path, Number;
	/**
	 * Image views built once in initImage, one per entry in paths, and served as pages by
	 * myAdapter.
	 */
	private List<SmartImageView> list;
	private bi_item_1 item_1;
	/** 存储图片路径 */
	private List<String> paths;
	private String pri_path;
	/**
	 * Current price for the chosen unit, sent back as the "prc" extra. It starts as Sale_prc and
	 * is replaced by each unit switch.
	 */
	private String prc;
	private String prcs;
	/**
	 * Name of the unit now selected. The stock handler compares it with Unit_no and Maxunit_no to
	 * convert the entered quantity into small units.
	 */
	private String unit;
	/**
	 * Passed back unchanged as the "place" extra.
	 */
	private String position;
	/**
	 * "A" after choosing the small unit, "B" after the big one, and null until either button is
	 * pressed.
	 */
	private String unit_type;
	/**
	 * Opened when the activity object is constructed, before onCreate, and closed in onDestroy.
	 * Every price and picture query goes through sql1 on this handle.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "down.db", null);
	private sql sql1 = new sql(db);
	private down_parameter down_parameter = new down_parameter();
	/**
	 * Unit base price without promotions, formatted to two decimals and returned as the "MaxUnit"
	 * extra. maxunit fills it for the big unit and MinUnit for the small one; it is null until a
	 * unit is chosen.
	 */
	private String MaxUnit;
	private Longpm longpm = new Longpm();
	private Time time2 = new Time();
	private String getvip_is_integral = null;
	/**
	 * True while the big unit is in effect. It stops a second tap on the big-unit button from
	 * running get_big_prc on a price that is already a big-unit price.
	 */
	private boolean isunit = false;
	/**
	 * Pricing detail behind prc, starting as a fresh select_prc. Each unit switch sets it to null
	 * and then replaces it with the new result, except when the big unit is tapped while already
	 * active.
	 */
	private select_prc prc1 = new select_prc();
	/**
	 * Quantity of this item already taken, from the "goods" extra. It is parsed as a number and
	 * added to the new quantity during the stock check.
	 */
	private String goods;
	private jxc_stockParam jxc_stockParam = new jxc_stockParam();
	private Long_commodity_Data stocks_Data = new Long_commodity_Data(this);
	private Vip_Result result = new Vip_Result();
	private Gson gson = new Gson();
	private String number;
	public static final String PACKAGE_NAME = "com.bw.weiyunpos";
	private String place;
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME + "/";
	private ClothingStock stockClothingStock;
	/**
	 * Takes the stock request JSON through Updata in the confirm listener.
	 */
	private ClothingStockData data = new ClothingStockData(this, 3);
	/**
	 * Runs on the main thread and hides the progress dialog for any message before acting on it.
	 * what 1 carries a JSON Vip_Result; what 2 reports that the server could not be reached. Any
	 * exception while parsing or converting falls to the catch and shows the failure toast.
	 */
	public Handler stock = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			CommonDialog.hideProgressDialog();

			try {
				switch (msg.what) {
				case 1:// 一切返回主线程和刷新handler数据
					result = gson.fromJson(msg.obj.toString(),
							Vip_Result.class);
					Double nub = 0.0;
					int Num = 0;
					if (result.isbResult() == true) {
						// The literal text "null" means no stock rows, so the available quantity
						// is 0.
						if (result.getoResult().equals("null")) {
							Num = 0;
						} else {
							// oResult is itself a JSON array. Each row's stock_qty is summed as an
							// int to give the available quantity.
							List<ClothingStockResult> lists = gson.fromJson(
									result.getoResult(),
									new TypeToken<List<ClothingStockResult>>() {
									}.getType());
							for (int i = 0; i < lists.size(); i++) {
								Num += MyDataConvert.StringToInt(lists.get(i)
										.getStock_qty());
							}
						}
						// Converts the entered quantity to small units; for example, factor "12"
						// with the big unit chosen and 2 entered gives 24. If unit matches neither
						// name the quantity counts as 0. If both names are equal, the second
						// assignment wins.
						if(unit.equals(Unit_no)){
							nub = Double.valueOf(edit_num.getText()
									.toString());
						}
						if(unit.equals(Maxunit_no)){
							nub = Double.valueOf(edit_num.getText().toString())*Double.valueOf(unit_factor);
						}
						
						// Total demand is what is already taken plus the new quantity: goods "3"
						// plus 24 gives 27. An available 27 passes, while 26 shows the shortage
						// toast.
						Double NUMBER = Double.valueOf(goods)+nub;
						if (Num >= NUMBER) {
							// Same extras as the direct return in the confirm listener, sent with
							// result code 101.
							Intent intent = new Intent();
							intent.putExtra("number", edit_num.getText()
									.toString());
							intent.putExtra("unit", unit);
							intent.putExtra("prc", prc);
							intent.putExtra("place", position);
							if (prc1 != null) {
								intent.putExtra("sheet",
										prc1.getSheet_spec());
								intent.putExtra("Is_integral",
										prc1.getIs_integral());
								intent.putExtra("Prc_type",
										prc1.getPrc_type());
							}
							intent.putExtra("unit_type", unit_type);
							intent.putExtra("MaxUnit", MaxUnit);
							setResult(101, intent);
							finish();
						} else {
							Toast.makeText(Long_picActivity.this, "库存数量不足", 0)
									.show();
						}
					}

					else {
						Toast.makeText(Long_picActivity.this, "获取失败", 0)
								.show();
					}
					break;

				case 2:// 异常主线程处理
					Toast.makeText(Long_picActivity.this, "无法连接到服务器！", 1000)
							.show();
					break;
				}
			} catch (Exception e) {
				Toast.makeText(Long_picActivity.this, "获取失败", 0).show();
			}
		}
	};
	/**
	 * "#0.00" keeps at least one integer digit and exactly two decimals, e.g. 54 becomes "54.00"
	 * and 0.5 becomes "0.50".
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");

	/**
	 * The extras must hold a serializable bi_item_1 under "item". Order matters: initUI binds the
	 * views that initDATA fills, initDATA loads the paths that initImage turns into views, and the
	 * adapter reads the list initImage builds.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.long_pic);
		PgyCrashManager.register(this);

		Bundle bunde = this.getIntent().getExtras();
		item_1 = (bi_item_1) bunde.getSerializable("item");
		position = (bunde.getString("position"));
		vip_type = bunde.getString("viptype");
		goods = bunde.getString("goods");
		Sale_prc = String.valueOf(item_1.getSale_prc());
		Item_id = String.valueOf(item_1.getItem_id()); // 商品编号
		Unit_no = item_1.getUnit_no(); // 单位
		Item_name = item_1.getItem_name();// 商品名称
		Maxunit_no = item_1.getMaxunit_no();// 大单位
		unit_factor = item_1.getUnit_factor(); // 大单位换算率
		UNIT = item_1.getUnit();
		Stock_flag = item_1.getStock_flag();// 判断是否需要查库存
		item_barcode = item_1.getItem_barcode();
		item_subno = item_1.getItem_subno();
		Number = String.valueOf(item_1.getNumber());
		initUI();
		initDATA();
		initImage();// 加载图片
		pager.setAdapter(new myAdapter());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the handle opened at field initialisation, so no query may run after this.
		db.close();
	}

	private void initDATA() {
		// Starts from the item's own quantity, unit and sale price, so confirming without touching
		// a unit button returns these.
		edit_num.setText(Number);
		unit = UNIT;
		prc = Sale_prc;
		prcs = Sale_prc;
		text_item_barcode.setText(item_barcode);
		text_item_subno.setText(item_subno);
		// With both a colour and a size name, the title reads "(colour/size)name".
		if (item_1.getBi_color() != null && item_1.getBi_cm() != null
				&& item_1.getBi_color().getColor_name() != null
				&& item_1.getBi_cm().getCm_name() != null) {
			text_name.setText("(" + item_1.getBi_color().getColor_name() + "/"
					+ item_1.getBi_cm().getCm_name() + ")"
					+ item_1.getItem_name());// 商品名称
		}
		else {
			// Each try block swallows the failure when bi_cm or bi_color is null, leaving that
			// name null so only the parts present are shown.
			String CM = null;
			try {
				CM = item_1.getBi_cm().getCm_name();
			} catch (Exception e) {
			}
			String COLOR = null;
			try {
				COLOR = item_1.getBi_color().getColor_name();
			} catch (Exception e) {
			}
			if (CM == null && COLOR != null) {
				text_name.setText("(" + COLOR + ")" + item_1.getItem_name());// 商品名称
			}
			if (COLOR == null && CM != null) {
				text_name.setText("(" + CM + ")" + item_1.getItem_name());// 商品名称
			}
			if (COLOR == null && CM == null) {
				text_name.setText(item_1.getItem_name());// 商品名称
			}

		}

		text_pic.setText(Sale_prc);
		text_unit.setText(Unit_no);
		but_unit.setText(Maxunit_no);
		// If the item already arrives in its big unit, the big button is highlighted and isunit is
		// set, so a later tap keeps the current price.
		if (UNIT.equals(Maxunit_no)) {
			but_unit.setBackgroundResource(R.drawable.vip_but_binji);
			text_unit.setBackgroundResource(R.drawable.prc_hui);
			isunit = true;
		}
		// A unit without a name hides its button.
		if ("".equals(Maxunit_no) || Maxunit_no == null) {
			but_unit.setVisibility(View.GONE);
		}

		if ("".equals(Unit_no) || Unit_no == null) {
			text_unit.setVisibility(View.GONE);
		}

		// Only the item id is quote-escaped; SOFTID is inserted as it stands.
		String Get_path = String
				.format("select pic_path from bi_pic where softid='%s' and item_id = '%s'",
						WelcomeActivity.SOFTID, escapeQuotes(Item_id));
		paths = sql1.Getpic_path_list(Get_path);
	}

	// 按图片路径加载商品图片
	private void initImage() {
		// Each path is appended to the base address from Parameter.pic(8056). gwd1 is shown while
		// loading and on failure.
		list = new ArrayList<SmartImageView>();
		for (int i = 0; i < paths.size(); i++) {
			SmartImageView imageView = new SmartImageView(this);
			imageView.setImageUrl(com.bw.cloudpos.common.Parameter.pic(8056) + paths.get(i),
					R.drawable.gwd1, R.drawable.gwd1);
			list.add(imageView);
		}
	}

	private void initUI() {
		// Binds the views and installs the listeners. text_unit is assigned after the big-unit
		// listener is installed, which works because that listener reads it only when clicked.
		text_item_subno = (TextView) findViewById(R.id.textView8);
		text_item_barcode = (TextView) findViewById(R.id.textView4);
		text_name = (TextView) findViewById(R.id.text_name);
		text_pic = (TextView) findViewById(R.id.text_pic);
		but_unit = (Button) findViewById(R.id.but_unit);
		pager = (ViewPager) findViewById(R.id.imageView1);
		but_unit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Items with item_flag "03" ignore unit switching.
				if(!"03".equals(item_1.getItem_flag())){
				if (Maxunit_no != null && !"".equals(Maxunit_no)) {
					but_unit.setBackgroundResource(R.drawable.vip_but_binji);
					text_unit.setBackgroundResource(R.drawable.prc_hui);
					// Every unit switch resets the quantity to 1.
					edit_num.setText("1");
					unit = Maxunit_no;
					// When the big unit is already active, prc1 stays null. Confirming then sends
					// no sheet, Is_integral or Prc_type extras.
					prc1 = null;
					if (isunit) {
						text_pic.setText(prc);
					} else {
						// At this point prc holds the small-unit price, so get_big_prc gets it as
						// the small price and unit_factor as the conversion factor.
						prc1 = get_big_prc(Item_id,
								vip_type, prc, unit_factor);
						getvip_is_integral = prc1.getIs_integral();
						text_pic.setText(prc1.getPrc() + "");

						MaxUnit = maxunit(Item_id, prc,
								unit_factor);
						// Turns a base price such as 54.0 into "54.00".
						MaxUnit = df.format(Double.valueOf(MaxUnit));
						prc = prc1.getPrc() + "";
						isunit = true;

					}
					unit_type = "B";
				}}
			}
		});
		text_unit = (Button) findViewById(R.id.text_unit);
		text_unit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Always reprices through get_sale_prc, so Sale_prc and prc both take the lowest
				// small-unit candidate and MaxUnit takes the small-unit base from MinUnit.
				if(!"03".equals(item_1.getItem_flag())){
				but_unit.setBackgroundResource(R.drawable.prc_hui);
				text_unit.setBackgroundResource(R.drawable.vip_but_binji);
				edit_num.setText("1");
				unit = Unit_no;
				prc1 = null;
				prc1 = get_sale_prc(Item_id, vip_type);
				getvip_is_integral = prc1.getIs_integral();
				Sale_prc = prc1.getPrc() + "";
				text_pic.setText(Sale_prc);
				unit_type = "A";
				prc = Sale_prc;
				MaxUnit = MinUnit(Item_id);
				MaxUnit = df.format(Double.valueOf(MaxUnit));
				isunit = false;
			}}
		});
		edit_num = (EditText) findViewById(R.id.edit_num);
		but_confirm = (Button) findViewById(R.id.but_confirm);

		but_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// There are four outcomes. An empty quantity is refused, and IsCheckStock "0"
				// returns at once. An item whose Stock_flag is "0", or any item while
				// MainActivity.isshangpingtuihou is set, also returns at once. Otherwise stock is
				// queried and the handler decides.
				if ("".equals(edit_num.getText().toString())) {
					Toast.makeText(Long_picActivity.this, "数量不能为空", 0).show();
				} else if ("0".equals(down_parameter.IsCheckStock)) {

					Intent intent = new Intent();
					intent.putExtra("number", edit_num.getText().toString());
					intent.putExtra("unit", unit);
					intent.putExtra("prc", prc);
					intent.putExtra("place", position);
					if (prc1 != null) {
						intent.putExtra("sheet", prc1.getSheet_spec());
						intent.putExtra("Is_integral", prc1.getIs_integral());
						intent.putExtra("Prc_type", prc1.getPrc_type());
					}
					intent.putExtra("unit_type", unit_type);
					intent.putExtra("MaxUnit", MaxUnit);
					setResult(101, intent);
					finish();

				} else if ("0".equals(Stock_flag)
						|| MainActivity.isshangpingtuihou == true) {
					Intent intent = new Intent();
					intent.putExtra("number", edit_num.getText().toString());
					intent.putExtra("unit", unit);
					intent.putExtra("prc", prc);
					intent.putExtra("place", position);
					if (prc1 != null) {
						intent.putExtra("sheet", prc1.getSheet_spec());
						intent.putExtra("Is_integral", prc1.getIs_integral());
						intent.putExtra("Prc_type", prc1.getPrc_type());
					}
					intent.putExtra("unit_type", unit_type);
					intent.putExtra("MaxUnit", MaxUnit);
					setResult(101, intent);
					finish();

				} else {
					// The stock query needs a connection, so without an available network the user
					// is only told that stock cannot be checked.
					ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo = connectivityManager
							.getActiveNetworkInfo();
					// 检查网络连接，如果无网络可用，就不需要进行连网操作等
					if (networkInfo != null && networkInfo.isAvailable()) {
						// The request names branch, size, colour, soft id and item, so bi_cm and
						// bi_color must be non-null on this path.
						stockClothingStock = new ClothingStock();
						stockClothingStock
								.setBranch_no(WelcomeActivity.BRANCH_NO);
						stockClothingStock.setCm_id(item_1.getBi_cm().getCm_id());
						stockClothingStock.setColor_id(item_1.getBi_color()
								.getColor_id());
						stockClothingStock.setSoftid(WelcomeActivity.SOFTID);
						stockClothingStock.setItem_id(String.valueOf(item_1
								.getItem_id()));
						String json = gson.toJson(stockClothingStock);
						// The dialog stays up until the stock handler receives a message and hides
						// it.
						data.Updata(json);
						CommonDialog.showProgressDialog(Long_picActivity.this,
								"正在获取库存数");
					} else {
						Toast.makeText(Long_picActivity.this, "当前没有网络无法查询库存", 0)
								.show();
					}
				}
			}
		});

		but_cancel = (Button) findViewById(R.id.but_cancel);
		but_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Closes without setResult, so no item data goes back.
				finish();
			}
		});
	}

	/**
	 * 获取商品价格的方法
	 */

	public select_prc get_sale_prc(String item_id, String viptype) {
		// Escapes both values before they are formatted into SQL. The source of the lowest
		// candidate becomes Prc_type: "AS" for the shop special row, "AV" for the member special
		// row, "10" for a member price column, "11" for the member discount. A retail sheet gives
		// "0"+prc_zk, a member sheet "1"+prc_zk, and the plain base price gives "".
		item_id = escapeQuotes(item_id);
		viptype = escapeQuotes(viptype);

		List<String> item_prc = new ArrayList<String>();
		String item_prc1 = null;
		String VIPprc = null;
		String discountprc = null;
		List<String> Vip_prc = new ArrayList<String>();
		List<common_prc> for_sale_common_prcList = new ArrayList<common_prc>();
		List<common_prc> for_vip_common_prcList = new ArrayList<common_prc>();
		List<common_prc> common_prcList = new ArrayList<common_prc>();

		List<pos_distprc> Item_Prc = new ArrayList<pos_distprc>();
		List<pos_distprc> Vip_Prc = new ArrayList<pos_distprc>();
		select_prc item_prcs = new select_prc();
		String start_date = null, start_time = null;

		// Both values come from time2 and bound each sheet's validity window in the queries below.
		start_date = time2.GetTimeoper3();
		start_time = time2.GetTimeoper4();
		List<common_prc> Get_vip_Result = new ArrayList<common_prc>();
		List<String> arrayList_prc = new ArrayList<String>();
		// Candidate prices are collected as strings and the lowest one wins. The base is the AS
		// special row if one exists, otherwise bi_item.sale_prc; either path sets
		// item_prc1.
		String strGet_annex_AS = String
				.format("select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s' and prc_type='AS'",
						WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO,
						item_id);
		Item_Prc = sql1.Get_pos_distprc(strGet_annex_AS);
		if (Item_Prc.size() != 0) {
			item_prc1 = Item_Prc.get(0).getItem_prc();
			arrayList_prc.add(item_prc1);
		} else {
			String sqlget_bi_item_sale_prc = String
					.format("select sale_prc from bi_item where item_id='%s' and softid='%s'",
							item_id, WelcomeActivity.SOFTID);
			item_prc1 = sql1.Get_bi_item_sale_prc(sqlget_bi_item_sale_prc);
			arrayList_prc.add(item_prc1);
		}

		// 查询零售
		List<common_prc> common_prcList1 = new ArrayList<common_prc>();
		// Retail promotion sheets for the small unit (unit_type 'A') that are displayed and valid
		// now, for this branch or for all branches ('*').
		String str_Get_common_prc = String
				.format("select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'A' and (branch_no='%s' or branch_no='*') and sheet_type='PS' and item_id='%s' and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and display_flag = 1",
						WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO,
						item_id, start_time, start_time, start_date, start_date);
		List<common_prc> common_prclist = sql1.Get_Common_pay(str_Get_common_prc);
		common_prcList1.addAll(common_prclist);

		// prc_zk "0" means prc_zkrate is a fixed price; "1" means it is a rate applied to the
		// base. For example, base 10 with rate 0.8 gives 8.0.
		for (int i = 0; i < common_prclist.size(); i++) {
			if ("0".equals(common_prclist.get(i).getPrc_zk())) {
				arrayList_prc.add(common_prclist.get(i).getPrc_zkrate());
			}
			if ("1".equals(common_prclist.get(i).getPrc_zk())) {
				double sum = Double.valueOf(common_prclist.get(i)
						.getPrc_zkrate())
						* Double.valueOf(item_prc1);
				arrayList_prc.add(sum + "");
			}
		}

		// Member pricing is considered only when a member type is given. A member special row (AV)
		// replaces all other member candidates.
		if (viptype != null) {
			String str_sale_way = String.format(
					"select sale_way from vip_typeinfo where softid='%s' and viptype_no = '%s'",
					WelcomeActivity.SOFTID, viptype);
			String sale_way = sql1.Get_sale_way(str_sale_way);
			
			String Get_Pos_Vip_AV = String
					.format("select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s' and prc_type='AV'",
							WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO,
							item_id);
			Vip_Prc = sql1.Get_pos_distprc(Get_Pos_Vip_AV);

			if (Vip_Prc.size() != 0) {
				arrayList_prc.add(Vip_Prc.get(0).getItem_prc());
			} else {

				// For sale_way "00", adds member sheets whose vip_type is '%' or this member type,
				// plus the type's discount applied to the base, e.g. 0.9 × 10 gives 9.0.
				if ("00".equals(sale_way))// 子商品折扣
				{
					String str_Get_vip_prc = String
							.format("select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'A' and (branch_no='%s' or branch_no='*') and sheet_type='PV' and item_id='%s' and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and (vip_type='%s' or vip_type='%s') and display_flag = 1",
									WelcomeActivity.SOFTID,
									WelcomeActivity.BRANCH_NO, item_id,
									start_time, start_time, start_date,
									start_date, "%", viptype);
					List<common_prc> vip_prclist = sql1
							.Get_Common_pay(str_Get_vip_prc);
					common_prcList1.addAll(vip_prclist);

					for (int i = 0; i < vip_prclist.size(); i++) {
						if ("0".equals(vip_prclist.get(i).getPrc_zk())) {
							arrayList_prc
									.add(vip_prclist.get(i).getPrc_zkrate());
						}

						if ("1".equals(vip_prclist.get(i).getPrc_zk())) {
							double sum = Double.valueOf(vip_prclist.get(i)
									.getPrc_zkrate())
									* Double.valueOf(item_prc1);
							arrayList_prc.add(sum + "");
						}
					}
					String strGet_vip_discount = String
							.format("select discount from vip_typeinfo where softid='%s' and viptype_no = '%s' and sale_way = '%s'",
									WelcomeActivity.SOFTID, viptype, "00");
					String discount = sql1.Get_discount(strGet_vip_discount);
					discountprc = Double.valueOf(discount)
							* Double.valueOf(item_prc1) + "";
					arrayList_prc.add(discountprc);

				}
				// sale_way "01" to "03" read vip_prc, vip_prc2 or vip_prc3 from bi_item. A value
				// of "0" falls back to the base.
				if ("01".equals(sale_way) || "02".equals(sale_way)
						|| "03".equals(sale_way))// 商品会员价
				{

					String strGet_vip_prc;
					if ("01".equals(sale_way)) {
						strGet_vip_prc = String
								.format("select vip_prc from bi_item where softid='%s' and item_id = '%s'",
										WelcomeActivity.SOFTID, item_id);
						VIPprc = sql1.Get_vip_prc1(strGet_vip_prc, "vip_prc");
					} else if ("02".equals(sale_way)) {
						strGet_vip_prc = String
								.format("select vip_prc2 from bi_item where softid='%s' and item_id = '%s'",
										WelcomeActivity.SOFTID, item_id);
						VIPprc = sql1.Get_vip_prc1(strGet_vip_prc, "vip_prc2");
					} else if ("03".equals(sale_way)) {
						strGet_vip_prc = String
								.format("select vip_prc3 from bi_item where softid='%s' and item_id = '%s'",
										WelcomeActivity.SOFTID, item_id);
						VIPprc = sql1.Get_vip_prc1(strGet_vip_prc, "vip_prc3");
					}
					if ("0".equals(VIPprc)) {
						VIPprc = item_prc1;
					}
					arrayList_prc.add(VIPprc);

				}

			}

		}

		// Skips null candidates, then parses the rest and sorts them ascending so the first is the
		// lowest.
		List<Double> prcList = new ArrayList<Double>();
		for (int i = 0; i < arrayList_prc.size(); i++) {
			if (arrayList_prc.get(i) != null)
				prcList.add(Double.valueOf(Double.valueOf(arrayList_prc.get(i)).doubleValue()));
		}
		Collections.sort(prcList);
		double minPrc = 0.00;
		// With no candidates the price stays unset and minPrc stays 0.
		if (prcList.size() > 0) {
			minPrc = Double.valueOf(prcList.get(0));
			// The stored price is rounded to two decimals, but the comparisons below use the
			// unrounded minPrc.
			item_prcs.setPrc(Double.valueOf(df.format(minPrc)));
		}
		// The checks run in priority order, so when two sources tie the earlier one names the
		// price. Example: base 10, a retail sheet with rate 0.8 giving 8.0, and vip_prc 9 give a
		// minimum of 8.0. There is no AS or AV row, and 9 and the null discount differ. The sheet
		// loop then finds 8 − 0.8 × 10 = 0 with prc_zk "1" and returns Prc_type "01".
		if (!(Item_Prc.size() > 0)
				|| minPrc - Double.valueOf(Item_Prc.get(0).getItem_prc()) != 0) {
			if (!(Vip_Prc.size() > 0)
					|| minPrc - Double.valueOf(Vip_Prc.get(0).getItem_prc()) != 0) {// 交易特卖
				if (VIPprc == null
						|| minPrc - Double.valueOf(VIPprc).doubleValue() != 0) {// 会员价
					if (discountprc == null || "".equals(discountprc)
							|| minPrc - Double
									.valueOf(discountprc).doubleValue() != 0) {// 会员折扣
						// Sheets are searched when there is no member special row or when retail
						// sheets exist. The first sheet whose fixed price, or rate × base, equals
						// the minimum returns with its sheet number and is_integral.
						if (!(Vip_Prc.size() != 0)
								|| common_prclist.size() != 0) {
							for (int i = 0; i < common_prcList1.size(); i++) {
								if (minPrc
										- Double
												.valueOf(common_prcList1.get(i)
														.getPrc_zkrate())
												.doubleValue() == 0
										&& "0".equals(common_prcList1.get(i)
												.getPrc_zk())) {
									if ("PS".equals(common_prcList1.get(i)
											.getSheet_type())) {// 零售
										item_prcs.setPrc_type("0"
												+ common_prcList1.get(i)
														.getPrc_zk());// 一口价零售固定0，再加上分摊固定‘0’，会员是公式1
										item_prcs.setSheet_spec(common_prcList1
												.get(i).getSheet_no());
										item_prcs.setIs_integral(common_prcList1
												.get(i).getIs_integral());
										return item_prcs;
									} else if ("PV".equals(common_prcList1
											.get(i).getSheet_type())) {// 会员
										item_prcs.setPrc_type("1"
												+ common_prcList1.get(i)
														.getPrc_zk());// 公式1
										item_prcs.setSheet_spec(common_prcList1
												.get(i).getSheet_no());
										item_prcs.setIs_integral(common_prcList1
												.get(i).getIs_integral());
										return item_prcs;
									}
								}
								if (minPrc
										- Double
												.valueOf(common_prcList1.get(i)
														.getPrc_zkrate())
												.doubleValue()
										* Double.valueOf(item_prc1)
												.doubleValue() == 0
										&& "1".equals(common_prcList1.get(i)
												.getPrc_zk())) {
									if ("PS".equals(common_prcList1.get(i)
											.getSheet_type())) {// 零售
										item_prcs.setPrc_type("0"
												+ common_prcList1.get(i)
														.getPrc_zk());// 一口价零售固定0，再加上分摊固定‘0’，会员是公式1
										item_prcs.setSheet_spec(common_prcList1
												.get(i).getSheet_no());
										item_prcs.setIs_integral(common_prcList1
												.get(i).getIs_integral());
										return item_prcs;
									} else if ("PV".equals(common_prcList1
											.get(i).getSheet_type())) {// 会员
										item_prcs.setPrc_type("1"
												+ common_prcList1.get(i)
														.getPrc_zk());// 公式1
										item_prcs.setSheet_spec(common_prcList1
												.get(i).getSheet_no());
										item_prcs.setIs_integral(common_prcList1
												.get(i).getIs_integral());
										return item_prcs;
									}
								}
							}
						}
						// Prc_type becomes "" only when the minimum equals the base. A minimum
						// that matches nothing keeps whatever a fresh select_prc holds.
						if (item_prc1 != null
								&& minPrc
										- Double.valueOf(item_prc1)
												.doubleValue() == 0) {
							item_prcs.setPrc_type("");// 普通价格
						}
					} else {
						item_prcs.setPrc_type("11");
					}

				} else {
					item_prcs.setPrc_type("10");
				}
			} else {
				item_prcs.setPrc_type("AV");// 特卖会员分摊
			}
		} else {
			item_prcs.setPrc_type("AS");// 特卖零售分摊

		}
		return item_prcs;

	}

	// 获取大单位的方法

	public select_prc get_big_prc(String item_id, String viptype, String prc,
			String number) {
		// Uses the same selection as get_sale_prc, but for the big unit. It reads the BS and BV
		// special rows, bi_item.big_saleprc, unit_type 'B' sheets and the big_vipprc columns, and
		// tags "BS" and "BV" instead of "AS" and "AV". prc is the small-unit price and number the
		// conversion factor used for fallbacks.
		item_id = escapeQuotes(item_id);
		viptype = escapeQuotes(viptype);

		List<String> item_prc = new ArrayList<String>();
		String item_prc1 = null;
		List<String> Vip_prc = new ArrayList<String>();
		List<common_prc> for_sale_common_prcList = new ArrayList<common_prc>();
		List<common_prc> for_vip_common_prcList = new ArrayList<common_prc>();
		List<common_prc> common_prcList = new ArrayList<common_prc>();
		String VIPprc = null;
		String discountprc = null;
		List<pos_distprc> Item_Prc = new ArrayList<pos_distprc>();
		List<pos_distprc> Vip_Prc = new ArrayList<pos_distprc>();
		select_prc item_prcs = new select_prc();
		String start_date = null, start_time = null;

		start_date = time2.GetTimeoper3();
		start_time = time2.GetTimeoper4();
		List<common_prc> Get_vip_Result = new ArrayList<common_prc>();
		List<String> arrayList_prc = new ArrayList<String>();
		// 查询大单位折扣表
		String strGet_annex_AS = String
				.format("select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s' and prc_type='BS'",
						WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO,
						item_id);
		Item_Prc = sql1.Get_pos_distprc(strGet_annex_AS);
		// A BS row is used as the base as it stands, without the cap applied to big_saleprc below.
		if (Item_Prc.size() != 0) {
			item_prc1 = Item_Prc.get(0).getItem_prc();
			arrayList_prc.add(item_prc1);
		} else {
			String sqlget_bi_item_sale_prc = String
					.format("select big_saleprc from bi_item where item_id='%s' and softid='%s'",
							item_id, WelcomeActivity.SOFTID);
			item_prc1 = sql1.Get_BIG_bi_item_sale_prc(sqlget_bi_item_sale_prc);
			// A missing, empty or "0" big price falls back to small price × factor, and any big price
			// above that product is capped at it. Example: prc 5.00, factor 12 gives 60.0; a
			// big_saleprc of 55 stays, 70 becomes 60.0.
			if (item_prc1 == null || "".equals(item_prc1) || "0".equals(item_prc1)) {
				item_prc1 = Double.valueOf(prc) * Double.valueOf(number) + "";
			}
			double bigprc = Double.valueOf(prc) * Double.valueOf(number);
			if (bigprc < Double.valueOf(item_prc1)) {
				item_prc1 = bigprc + "";
			}

			arrayList_prc.add(item_prc1);
		}

		List<common_prc> common_prcList1 = new ArrayList<common_prc>();
		String str_Get_common_prc = String
				.format("select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'B' and (branch_no='%s' or branch_no='*') and sheet_type='PS' and item_id='%s' and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and display_flag = 1",
						WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO,
						item_id, start_time, start_time, start_date, start_date);
		// Retail sheets here are limited to the big unit (unit_type 'B').
		List<common_prc> common_prclist = sql1.Get_Common_pay(str_Get_common_prc);
		common_prcList1.addAll(common_prclist);

		for (int i = 0; i < common_prclist.size(); i++) {
			if ("0".equals(common_prclist.get(i).getPrc_zk())) {
				arrayList_prc.add(common_prclist.get(i).getPrc_zkrate());
			}
			if ("1".equals(common_prclist.get(i).getPrc_zk())) {
				double sum = Double.valueOf(common_prclist.get(i)
						.getPrc_zkrate())
						* Double.valueOf(item_prc1);
				arrayList_prc.add(sum + "");
			}
		}

		if (viptype != null) {
			String str_sale_way = String.format(
					"select sale_way from vip_typeinfo where softid='%s' and viptype_no = '%s'",
					WelcomeActivity.SOFTID, viptype);
			String sale_way = sql1.Get_sale_way(str_sale_way);

			String Get_Pos_Vip_AV = String
					.format("select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s' and prc_type='BV'",
							WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO,
							item_id);
			// A member special row (BV) replaces all other member candidates, as AV does for the
			// small unit.
			Vip_Prc = sql1.Get_pos_distprc(Get_Pos_Vip_AV);

			if (Vip_Prc.size() != 0) {
				arrayList_prc.add(Vip_Prc.get(0).getItem_prc());
			} else {

				if ("00".equals(sale_way))// 子商品折扣
				{
					String str_Get_vip_prc = String
							.format("select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'B' and (branch_no='%s' or branch_no='*') and sheet_type='PV' and item_id='%s' and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and (vip_type='%s' or vip_type='%s') and display_flag = 1",
									WelcomeActivity.SOFTID,
									WelcomeActivity.BRANCH_NO, item_id,
									start_time, start_time, start_date,
									start_date, "%", viptype);
					List<common_prc> vip_prclist = sql1
							.Get_Common_pay(str_Get_vip_prc);
					common_prcList1.addAll(vip_prclist);

					for (int i = 0; i < vip_prclist.size(); i++) {
						if ("0".equals(vip_prclist.get(i).getPrc_zk())) {
							arrayList_prc
									.add(vip_prclist.get(i).getPrc_zkrate());
						}

						if ("1".equals(vip_prclist.get(i).getPrc_zk())) {
							double sum = Double.valueOf(vip_prclist.get(i)
									.getPrc_zkrate())
									* Double.valueOf(item_prc1);
							arrayList_prc.add(sum + "");
						}
					}
					String strGet_vip_discount = String
							.format("select discount from vip_typeinfo where softid='%s' and viptype_no = '%s' and sale_way = '%s'",
									WelcomeActivity.SOFTID, viptype, "00");
					String discount = sql1.Get_discount(strGet_vip_discount);
					discountprc = Double.valueOf(discount)
							* Double.valueOf(item_prc1) + "";
					arrayList_prc.add(discountprc);

				}
				if ("01".equals(sale_way) || "02".equals(sale_way)
						|| "03".equals(sale_way))// 商品会员价
				{

					String strGet_vip_prc;
					if ("01".equals(sale_way)) {
						strGet_vip_prc = String
								.format("select big_vipprc from bi_item where softid='%s' and item_id = '%s'",
										WelcomeActivity.SOFTID, item_id);
						VIPprc = sql1.Get_BIG_vip_prc1(strGet_vip_prc,
								"big_vipprc");
					} else if ("02".equals(sale_way)) {
						strGet_vip_prc = String
								.format("select big_vipprc2 from bi_item where softid='%s' and item_id = '%s'",
										WelcomeActivity.SOFTID, item_id);
						VIPprc = sql1.Get_BIG_vip_prc1(strGet_vip_prc,
								"big_vipprc2");
					} else if ("03".equals(sale_way)) {
						strGet_vip_prc = String
								.format("select big_vipprc3 from bi_item where softid='%s' and item_id = '%s'",
										WelcomeActivity.SOFTID, item_id);
						VIPprc = sql1.Get_BIG_vip_prc1(strGet_vip_prc,
								"big_vipprc3");
					}
					// An empty or "0" big member price becomes small price × factor, without the
					// cap used for the base.
					if ("".equals(VIPprc) || "0".equals(VIPprc)) {
						VIPprc = Double.valueOf(prc) * Double.valueOf(number)
								+ "";
					}

					arrayList_prc.add(VIPprc);
				}

			}

		}
		List<Double> prcList = new ArrayList<Double>();

		// Empty strings are skipped here as well as nulls.
		for (int i = 0; i < arrayList_prc.size(); i++) {
			if (arrayList_prc.get(i) != null
					&& !"".equals(arrayList_prc.get(i)))
				prcList.add(Double.valueOf(Double
						.valueOf(arrayList_prc.get(i))));
		}
		Collections.sort(prcList);
		// The base candidate is added on both branches above, and index 0 after the ascending sort
		// is the lowest.
		double minPrc = Double.valueOf(prcList.get(0));
		item_prcs.setPrc(Double.valueOf(df.format(minPrc)));

		// Example: prc 5, factor 12, big_saleprc 55 and sale_way "01" with big_vipprc "0". The
		// member price becomes 60.0 and the minimum is 55. No BS or BV row matches, 60 differs,
		// and there are no sheets, so 55 equals the base and Prc_type is "".
		if (!(Item_Prc.size() > 0)
				|| minPrc - Double.valueOf(Item_Prc.get(0).getItem_prc()) != 0) {
			if (!(Vip_Prc.size() > 0)
					|| minPrc - Double.valueOf(Vip_Prc.get(0).getItem_prc()) != 0) {// 交易特卖
				if (VIPprc == null || "".equals(VIPprc)
						|| minPrc - Double.valueOf(VIPprc).doubleValue() != 0) {// 会员价

					if (discountprc == null || "".equals(discountprc)
							|| minPrc - Double
									.valueOf(discountprc).doubleValue() != 0) {// 会员折扣
						if (!(Vip_Prc.size() != 0)
								|| common_prclist.size() != 0) {
							for (int i = 0; i < common_prcList1.size(); i++) {
								if (minPrc
										- Double
												.valueOf(common_prcList1.get(i)
														.getPrc_zkrate())
												.doubleValue() == 0
										&& "0".equals(common_prcList1.get(i)
												.getPrc_zk())) {
									if ("PS".equals(common_prcList1.get(i)
											.getSheet_type())) {// 零售
										item_prcs.setPrc_type("0"
												+ common_prcList1.get(i)
														.getPrc_zk());// 一口价零售固定0，再加上分摊固定‘0’，会员是公式1
										item_prcs.setSheet_spec(common_prcList1
												.get(i).getSheet_no());
										item_prcs.setIs_integral(common_prcList1
												.get(i).getIs_integral());
										return item_prcs;
									} else if ("PV".equals(common_prcList1
											.get(i).getSheet_type())) {// 会员
										item_prcs.setPrc_type("1"
												+ common_prcList1.get(i)
														.getPrc_zk());// 公式1
										item_prcs.setSheet_spec(common_prcList1
												.get(i).getSheet_no());
										item_prcs.setIs_integral(common_prcList1
												.get(i).getIs_integral());
										return item_prcs;
									}
								}
								if (minPrc
										- Double
												.valueOf(common_prcList1.get(i)
														.getPrc_zkrate())
												.doubleValue()
										* Double.valueOf(item_prc1)
												.doubleValue() == 0
										&& "1".equals(common_prcList1.get(i)
												.getPrc_zk())) {
									if ("PS".equals(common_prcList1.get(i)
											.getSheet_type())) {// 零售
										item_prcs.setPrc_type("0"
												+ common_prcList1.get(i)
														.getPrc_zk());// 一口价零售固定0，再加上分摊固定‘0’，会员是公式1
										item_prcs.setSheet_spec(common_prcList1
												.get(i).getSheet_no());
										item_prcs.setIs_integral(common_prcList1
												.get(i).getIs_integral());

										return item_prcs;
									} else if ("PV".equals(common_prcList1
											.get(i).getSheet_type())) {// 会员
										item_prcs.setPrc_type("1"
												+ common_prcList1.get(i)
														.getPrc_zk());// 公式1
										item_prcs.setSheet_spec(common_prcList1
												.get(i).getSheet_no());
										item_prcs.setIs_integral(common_prcList1
												.get(i).getIs_integral());

										return item_prcs;
									}
								}
							}
						}
						if (item_prc1 != null
								&& minPrc
										- Double.valueOf(item_prc1)
												.doubleValue() == 0) {
							item_prcs.setPrc_type("");// 普通价格
						}
					} else {
						item_prcs.setPrc_type("11");
					}

				} else {
					item_prcs.setPrc_type("10");
				}
			} else {
				item_prcs.setPrc_type("BV");// 特卖会员分摊
			}
		} else {
			item_prcs.setPrc_type("BS");// 特卖零售分摊

		}
		return item_prcs;

	}

	/**
	 * Returns the big-unit base price without promotions. It takes a non-empty BS row price, else
	 * big_saleprc, else the AS row price × number, else sale_prc × number. Example: no BS row,
	 * empty big_saleprc, AS price 4.5 and factor 12 give "54.0". Unlike get_big_prc, a big_saleprc
	 * of "0" is returned as is and no cap applies.
	 */
	public String maxunit(String item_id, String prc, String number) {
		item_id = escapeQuotes(item_id);
		List<String> item_prc = new ArrayList<String>();
		String item_prc1 = null;
		List<String> Vip_prc = new ArrayList<String>();
		List<common_prc> for_sale_common_prcList = new ArrayList<common_prc>();
		List<common_prc> for_vip_common_prcList = new ArrayList<common_prc>();
		List<common_prc> common_prcList = new ArrayList<common_prc>();

		List<pos_distprc> Item_Prc = new ArrayList<pos_distprc>();
		List<pos_distprc> Vip_Prc = new ArrayList<pos_distprc>();
		String start_date = null, start_time = null;

		start_date = time2.GetTimeoper3();
		start_time = time2.GetTimeoper4();
		List<common_prc> Get_vip_Result = new ArrayList<common_prc>();
		List<String> arrayList_prc = new ArrayList<String>();
		String strGet_annex_AS = String
				.format("select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s' and prc_type='BS'",
						WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO,
						item_id);
		Item_Prc = sql1.Get_pos_distprc(strGet_annex_AS);
		// Unlike get_big_prc, a BS row with an empty price is skipped here.
		if (Item_Prc.size() != 0 && Item_Prc.get(0).getItem_prc() != null
				&& !"".equals(Item_Prc.get(0).getItem_prc())) {
			item_prc1 = Item_Prc.get(0).getItem_prc();
		} else {
			String sqlget_bi_item_sale_prc = String
					.format("select big_saleprc from bi_item where item_id='%s' and softid='%s'",
							item_id, WelcomeActivity.SOFTID);
			item_prc1 = sql1.Get_BIG_bi_item_sale_prc(sqlget_bi_item_sale_prc);
			if (item_prc1 == null || "".equals(item_prc1)) {

				String strGet_annex_as = String
						.format("select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s' and prc_type='AS'",
								WelcomeActivity.SOFTID,
								WelcomeActivity.BRANCH_NO, item_id);
				Item_Prc = sql1.Get_pos_distprc(strGet_annex_as);
				if (Item_Prc.size() != 0) {
					item_prc1 = Double.valueOf(Item_Prc.get(0).getItem_prc())
							* Double.valueOf(number) + "";
				} else {
					String sqlget_bi_item_sale_prc1 = String
							.format("select sale_prc from bi_item where item_id='%s' and softid='%s'",
									item_id, WelcomeActivity.SOFTID);
					item_prc1 = sql1.Get_bi_item_sale_prc(sqlget_bi_item_sale_prc1);
					double bigprc = Double.valueOf(item_prc1)
							* Double.valueOf(number);
					item_prc1 = bigprc + "";
				}
			}
		}
		return item_prc1;

	}

	/**
	 * Returns the small-unit base price without promotions: the AS row's price if one exists, else
	 * bi_item.sale_prc, unformatted.
	 */
	public String MinUnit(String Item_id) {
		Item_id = escapeQuotes(Item_id);

		String item_prc1 = null;

		List<pos_distprc> Item_Prc = new ArrayList<pos_distprc>();
		List<pos_distprc> Vip_Prc = new ArrayList<pos_distprc>();

		String strGet_annex_AS = String
				.format("select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s' and prc_type='AS'",
						WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO,
						Item_id);
		Item_Prc = sql1.Get_pos_distprc(strGet_annex_AS);
		if (Item_Prc.size() != 0) {
			item_prc1 = Item_Prc.get(0).getItem_prc();
		} else {
			String sqlget_bi_item_sale_prc1 = String
					.format("select sale_prc from bi_item where item_id='%s' and softid='%s'",
							Item_id, WelcomeActivity.SOFTID);
			item_prc1 = sql1.Get_bi_item_sale_prc(sqlget_bi_item_sale_prc1);

		}
		return item_prc1;

	}

	/**
	 * Doubles single quotes so the value can sit inside a '...' SQL literal, e.g. a'b becomes
	 * a''b; null passes through.
	 */
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Serves the prebuilt image views as pages. Each page's view is also its key, hence the
	 * identity check in isViewFromObject.
	 */
	class myAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override // 如何获取缓存对象
		public Object instantiateItem(ViewGroup container, int position) {
			// Attaches the view at this position and returns it. destroyItem removes the same
			// view, so it can be attached again when the page returns.
			container.addView(list.get(position));
			return list.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(list.get(position));
		}
	}

}
