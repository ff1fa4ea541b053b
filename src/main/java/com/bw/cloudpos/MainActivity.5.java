package com.bw.cloudpos;

import a1088sdk.PrnDspA1088Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bw.cloudpos.adapter.gridview_adapter;
import com.bw.cloudpos.adapter.listview_adapter;
import com.bw.cloudpos.common.ClothingStockData;
import com.bw.cloudpos.common.CommonDialog;
import com.bw.cloudpos.common.GetVipData;
import com.bw.cloudpos.common.Moneyround;
import com.bw.cloudpos.common.Save;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.Pos_log;
import com.bw.cloudpos.data.SechParam;
import com.bw.cloudpos.data.pos_detail;
import com.bw.cloudpos.data.select_prc;
import com.bw.cloudpos.entitydata.bi_cm;
import com.bw.cloudpos.entitydata.bi_color;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.weiyunpos.repast.R;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends PrnDspA1088Activity implements AdapterView.OnItemClickListener  {

	private GridView gridView;//商品显示面板
	private List<bi_item> list_bi_item;//存放商品的实体类
	private gridview_adapter adapter;//商品的适配器
	private ListView listview_saleFlow;//显示销售数据面板
	private RelativeLayout layout_yincang;
	private Moneyround moneyround = new Moneyround();//金额舍入
	private Gson gson = new Gson();
	public static int several;//几列布局
	/** 销售的集合 */
	private List<bi_item_1> arraylist = new ArrayList<bi_item_1>();
	private int num = 1;//加减号的数量
	public static String jh;//机号
	private listview_adapter listview_adapter;
	private TextView textstored_value;
	public static String vip_id = "";
	public static String VIP_Integral = "";
	public static String VIP_Totamt = "";
	/** 数据库操作类参数 */
	private sql sql1 = new sql(db);//录入类初始化
	private sql Sql2 = new sql(db1);//公共类初始化
	/** 保存数据 */
	private Save save = new Save();
	/** 等级编号 */
	public static String vip_type = null;
	private bi_item bi_item1;
	private TextView text_integral;
	public static String vipintegral = "";
	private TextView textViewBillNo_vip;
	public static String XiaoshouDAN;
	private bi_item_1 item_1;
	private Parcelable state;
	public static String sale_man = null;
	public static Double sum = 0.0;
	private List<String> list2 = new ArrayList<String>();
	private LinearLayout mGallery;
	private TextView textprc;
	private RelativeLayout RelativeLayout_VIP;
	private Time time4 = new Time();
	private String nane_id;
	private int ID;
	private Bundle bunde;
	private double count;
	private int mark;
	private TextView text_assistant;
	private ClothingStockData data = new ClothingStockData(this, 2);
	/**
	 * 显示商品信息
	 * 
	 * @param position
	 */
	public void showInfo(int position, double sale, boolean is) {
		// Above zero, positions are one-based into the sale list, so row position - 1 is the
		// matching line. Position 0 skips every stock check.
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
						// Stock is queried remotely only with an active, available network.
						// Otherwise the dialog still opens and a toast says stock could not be
						// read.
						ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo net = conn.getActiveNetworkInfo();
						if (net != null && net.isAvailable()) {
							this.ID = position;
							mark = 2;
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
		bi_color bi_color = null;
		// Returns null when the id is null or nothing matches; only the first matching row is
		// used.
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
		bi_cm bi_cm = null;
		// Returns null when the id is null or nothing matches; only the first matching row is
		// used.
		if (cmid != null && cmid != "") {
			String StrCm = String.format("select * from bi_cm where softid = %s and cm_id = %s", sqlLiteral(WelcomeActivity.SOFTID), sqlLiteral(cmid));
			List<bi_cm> cms = sql1.Get_Bi_Cm(StrCm);
			if (cms.size() != 0) {
				bi_cm = cms.get(0);
			}
		}
		return bi_cm;
	}

	/**
	 * Every value put into a query string goes through sqlEscapeString, which wraps it in single
	 * quotes and doubles any quote inside it. String.valueOf turns null into the text "null", so a
	 * null id is matched as that word, not as SQL NULL.
	 */
	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Restores a held sale from bunde: the member, the saved total and each line, then deletes
	 * that sheet's pos_master and pos_detail rows.
	 */
	public void GuaDan() {
		boolean isvip=false;
		String guadan_sheet_no = bunde.getString("sheet_no");
		//执行一条sql语句获取会员的 String vip_id
		String StrGet_vip = String.format("select vip_no from pos_master where softid = %s and sheet_no = %s", sqlLiteral(WelcomeActivity.SOFTID), sqlLiteral(guadan_sheet_no));
		String vip_no = Sql2.GetVIP_NO(StrGet_vip);
		// vip_no comes back as "id@level", and "@null" skips the member branch. Splitting "V001@2"
		// on "@" gives vip_id "V001" at index 0 and vip_type "2" at index 1.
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
		// The total comes from the saved master and is not recomputed from the lines.
		// Double.valueOf throws if the text is not numeric.
		sum = Double.valueOf(s);
		textprc.setText(sum + "");

		for (int i = 0; i < list2.size(); i++) {
			String id = list2.get(i).getItem_subno();
			String str_bi_item = String.format("select * from bi_item where item_subno = %s", sqlLiteral(id));
			// Each line is reloaded from bi_item by item_subno. Quantity, prices, unit, integral
			// rate, colour and size are then overwritten with the held values.
			item_1 = sql1.Get_BI_itm(str_bi_item);

			item_1.setNumber(Double.valueOf(list2.get(i).getSub_qty()));
			item_1.setSale_prc(Double.valueOf(list2.get(i).getReal_prc()));
			item_1.setYuanjia(Double.valueOf(list2.get(i).getOrg_prc()));
			item_1.setUnit(list2.get(i).getUnit_no());
			item_1.setIntegral_rate(list2.get(i).getVip_integral());
			item_1.setUnit_type(list2.get(i).getUnit_type());
			item_1.setBi_color(GetBi_Color(list2.get(i).getColor_id()));
			item_1.setBi_cm(GetBi_Cm(list2.get(i).getCm_id()));
			arraylist.add(item_1);
			listview_adapter = new listview_adapter(arraylist, this, (arraylist.size() - 1));
			listview_saleFlow.setAdapter(listview_adapter);
		}

		// The held sheet's rows are deleted only after every line has been copied into arraylist.
		// If reading a line throws, the held sheet stays stored.
		String sql1 = String.format("delete  from  pos_master where sheet_no = %s", sqlLiteral(guadan_sheet_no));
		String sql11 = String.format("delete  from  pos_detail where sheet_no = %s", sqlLiteral(guadan_sheet_no));
		//删除挂单数据
		save.Del_master(sql1);
		save.Del_detail(sql11);
		// The member lookup is sent only when the held sheet had a member.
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

		// Opens the discount screen under request code 1, then logs operation type "18" with the
		// row position as item id.
		ZheActivity.iszhe = true;
		Intent intent = new Intent(MainActivity.this, ZheActivity.class);
		intent.putExtra("position", new StringBuilder(String.valueOf(position)).toString());
		intent.putExtra("sale_prc", (sale_prc + ""));
		startActivityForResult(intent, 1);

		Pos_log pos_log = new Pos_log();
		pos_log.setSoftid(WelcomeActivity.SOFTID);
		// IntLog++ hands each log entry the next flow id.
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
		// number(...) fills count before it is used. "goods" is count minus this line's quantity
		// minus 1: count 10 and quantity 3 give "6.0".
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
		// Request codes: 1 discount, 2 member, 3 sales assistant, 4 line edit, 13 layout, 14 main
		// category, 21 weight, 16 sub-category, 200 colour and size.
		if (requestCode == 1) {
			// Result 101 carries an absolute price. It is rounded when IsMoneyRudPriceAmt is "1",
			// then refused if lessinPrice is "0" and it is below the purchase price.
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
					// The list state is saved before the adapter is replaced and restored after,
					// so the scroll position is kept. The scroll listener refreshes the saved
					// state on each scroll-state change.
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

			if (resultCode == 102) {
				String strposition = data.getStringExtra("gaibianposition");
				String strpay = data.getStringExtra("gaibianstr");
				int num = Integer.parseInt(strposition);
				double pay = Double.valueOf(strpay);
				// Result 102 carries a percentage: 85 becomes 0.85 times the current sale price,
				// so 20.00 becomes 17.00. Here the purchase-price check runs before rounding; for
				// result 101 it runs after.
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
	           	// Stored value stays 0.0 when the extra is missing or empty.
	           	if(!"".equals(data.getStringExtra("stored-value")) && data.getStringExtra("stored-value") != null){
	           		dous = Double.valueOf(data.getStringExtra("stored-value"));
	    		}
	           	// new BigDecimal throws if residue_integral is missing or not a number.
	           	residue_integral = new BigDecimal(data.getStringExtra("residue_integral")).doubleValue();
				textstored_value.setText(dous+"");
				text_integral.setText(residue_integral+"");
	           	// Every line is repriced for the new member level. When the line's unit is the
	           	// item's max unit, the big-unit price built from the base price and unit factor
	           	// replaces it.
	           	if (arraylist.size() > 0) {
		           	for (int i = 0; i < arraylist.size(); i++) {
		           		String sqlbi_item = String.format("select * from bi_item where item_id = %s and softid= %s",sqlLiteral(arraylist.get(i).getItem_id()),sqlLiteral(WelcomeActivity.SOFTID));
						bi_item1 = sql1.getBi_item1(sqlbi_item);
		           		//把会员类型所对应的价格插入到进到集合
						//获取商品的具体价格
		           		select_prc PRC = get_sale_prc(arraylist.get(i).getItem_id()+"",vip_type);
		           		Log.i("select_prc", PRC.toString());
		           		if(arraylist.get(i).getUnit().equals(arraylist.get(i).getMaxunit_no())&&!"".equals(arraylist.get(i).getUnit())){
					    	PRC = get_big_prc(arraylist.get(i).getItem_id()+"", vip_type, ""+PRC.getPrc(),arraylist.get(i).getUnit_factor()+"");
					    	Log.i("进来了", PRC.toString());
					    }
		           		Log.i("select_prc11", PRC.toString());
						if(!"03".equals(item_1.getItem_flag())){
		           			arraylist.get(i).setSale_prc(PRC.getPrc());
						}

		           		// A line earns points only if the item's integral rate is above 0,
		           		// vipintegral is "1" and the price record's Is_integral is not "0".
		           		// Otherwise its rate is set to "0".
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
				nane_id = data.getStringExtra("nane_id");
				String oper_name = data.getStringExtra("oper_name");
				text_assistant.setText(nane_id + "" + "  ["+oper_name +"]");
				sale_man = nane_id;
			}
		} else if (requestCode == 4) {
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
				
				boolean Integral = false;
	       		// Same points rule as for members, using the line's own rate and the returned
	       		// Is_integral.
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
				
				// Optional extras overwrite their fields only when present.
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
				// A line edited to quantity 0 is removed after the list state is saved.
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
				// Totals are recomputed after the line edit.
				All_PAY();
			}
		} else if (requestCode == 13) {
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
				// "NO" means categories changed. The gallery is cleared before reloading so old
				// category views are not kept alongside new ones.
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
			if (resultCode == 101) {
				Double dou = data.getExtras().getDouble("Weight");
				int ID = data.getExtras().getInt("ID");
				// A zero weight adds nothing and only shows a toast.
				if(dou == 0){
					Toast.makeText(MainActivity.this, "重量为零！！！", Toast.LENGTH_SHORT).show();
				}else{
					weightaddcommodity(ID,dou);
				}
			}
		}else if (requestCode == 16) {//二级分类
			if (resultCode == 101) {
				String item_id = data.getStringExtra("item_id");
				String get_item = String.format("select * from bi_item where item_id = %s and softid= %s",sqlLiteral(item_id),sqlLiteral(WelcomeActivity.SOFTID));
				list_bi_item = sql1.getBi_item(get_item);
				adapter = new gridview_adapter(list_bi_item, MainActivity.this);
				gridView.setAdapter(adapter);
				// The grid is replaced by the returned item's rows and the first one is added to
				// the sale.
				add_commodity(0);
			}
		}else if (requestCode == 200) {
			if (resultCode == 201) {
				int ID =data.getExtras().getInt("ID");
				bi_color bi_color = (bi_color) data.getExtras().getSerializable("COLOR");
				bi_cm bi_cm = (bi_cm) data.getExtras().getSerializable("CM");
				// The chosen colour and size are set on the grid item before it is added.
				list_bi_item.get(ID).setBi_color(bi_color);
				list_bi_item.get(ID).setBi_cm(bi_cm);
				add_commodity(ID);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


}
