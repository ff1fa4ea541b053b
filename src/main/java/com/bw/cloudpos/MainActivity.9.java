package com.bw.cloudpos;

import a1088sdk.PrnDspA1088Activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.bw.cloudpos.adapter.gridview_adapter;
import com.bw.cloudpos.adapter.listview_adapter;
import com.bw.cloudpos.common.ClothingStockData;
import com.bw.cloudpos.common.CommonDialog;
import com.bw.cloudpos.common.Moneyround;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.bi_itemtobi_item_1;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.newly_increased_goods;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.Pos_log;
import com.bw.cloudpos.data.select_prc;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.cloudpos.entitydata.bi_itembar;
import com.bw.cloudpos.entitydata.pos_distprc;
import com.bw.cloudpos.pes1380.IWeight;
import com.bw.cloudpos.pes1380.Weight;
import com.bw.weiyunpos.repast.R;
import com.google.gson.Gson;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends PrnDspA1088Activity implements AdapterView.OnItemClickListener {
	
	
	public static String XiaoshouDAN;
	public static int electronic;
	public static String vip_type=null;//会员类型
	
	public static String vipintegral="";
	
	public static boolean isdangban=false;//判断是否上班
	private LinearLayout LinearLayout_weight;//秤
	public static String jh;
	private EditText editTextBarcode;
	private listview_adapter listview_adapter;
	private ListView listview_saleFlow;
	private  int ID;
	private boolean bool_weight;
	private GridView gridView;
	private gridview_adapter adapter;
	private TextView tvdetails;	//销售细目内商品详情
	private int mark;	
	private bi_item_1 item_1;
	
	private List<bi_item> list_bi_item;
	
	private Moneyround moneyround=new Moneyround();
	
	private int M;
	private Gson gson = new Gson();
	private List<bi_item_1> arraylist = new ArrayList<bi_item_1>();
	private boolean refresh = true;// 判断输入框是否重新获得焦点
	private sql sql1 = new sql(db);
	private sql Sql2=new sql(db1);
	
	private bi_itemtobi_item_1 bi_itemtobi_item_1 = new bi_itemtobi_item_1();
	private String streditTextBarcode;
	private DecimalFormat df = new DecimalFormat("#0.00");
	private Time time4=new Time();

	private newly_increased_goods increased_goods=new newly_increased_goods(this);
	private ClothingStockData data = new ClothingStockData(this, 2);
	
	TimerTask task ;
	Timer timer ;
	private Double	Weight =0.00;
	private Weight weight = new Weight();
	
	/**
	 * 新增商品
	 */
	public void newlygoods(){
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
								 // isjudge is set after Newly has been called.
								 newly_increased_goods.isjudge=true;
							}
						}).show();
	}
	/**
	 * Returns true only for 13-character codes that start with either scale prefix.
	 */
	public boolean typeofmerchandise(String Code){//判断是计价还是计数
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
		// When M is 0, items are looked up by softid alone. Otherwise they must also belong to a
		// class listed in sys_branchdata for this branch.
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
		// If the exact barcode finds nothing, the search falls back to a partial match on barcode,
		// subno, py_code or name, limited to active statuses and 20 rows.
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
		
		
		// An item is added automatically only when exactly one item matches. With several matches,
		// the cashier picks one from the grid.
		if(list_bi_item.size()==1){
			
			if (isdangban) {				
				if ("0".equals(down_parameter.IsCheckStock)) {
					addcommodity(0);
					
				} else {
					// A stock check is skipped when IsCheckStock is "0" or the item's stock_flag
					// is "0". Without a network, the item is added unchecked after a toast.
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
		
		// The offer to create a new item appears only when nothing matched and CanSellCreateItem
		// is "1".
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
		Boolean elenum=Code.startsWith(down_parameter.elenumStart);
		Boolean elescalage=Code.startsWith(down_parameter.elescalageStart);
		// When a code starts with both prefixes, it is handled only by the elescalage branch, so
		// it is never added twice.
		if (elenum&&elescalage) {
			elenum=false;
		}
	
		if (elenum) {
			// The code is split by position: characters 2-6 are the item_subno and characters 7-11
			// are the five-digit amount or quantity. For example, "PP12345006789" gives Codeson
			// "12345" and prcorweigh "00678". Codes shorter than 12 characters throw here, and
			// Integer.valueOf throws on non-digits.
			String Codeson=Code.substring(2,7);
			String prcorweigh=Code.substring(7,12);
			String elescalageAmt=down_parameter.elescalageAmt;
			Double precision = 0.00;
			
			// elescalageAmt gives the number of decimals in the amount. Any value other than "0"
			// to "3" leaves precision at 0.00, so the amount and weight both come out as 0.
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
			
			// The weight is the amount divided by the unit price. For example, 678 × 0.01 = 6.78,
			// and at a unit price of 3.39 that is a weight of 2.00. The result is rounded to two
			// decimals through df.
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
			// For type "07", the five digits are read directly as a quantity scaled by
			// elescalageQty, with no division by price. Types other than "02" and "07" add
			// nothing.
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
		String quotedCode = code.replace("'", "''");
		String sqlprc = String.format("select * from bi_item where softid='%s' and item_subno='%s'",
				WelcomeActivity.SOFTID, quotedCode);
		bi_item 	item=sql1.getBi_item1(sqlprc);
		
			
		// A branch price of type AS, for this branch or for '*', takes precedence over sale_prc.
		// Only the first matching row is used.
		String strGet_annex_AS = String.format("select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s' and prc_type='AS'",WelcomeActivity.SOFTID,WelcomeActivity.BRANCH_NO,quotedCode);
		List<pos_distprc> distprcs_as = sql1.Get_pos_distprc(strGet_annex_AS);
		Double double1=Double.valueOf(distprcs_as.size()!=0?distprcs_as.get(0).getItem_prc():item.getSale_prc()+"");
		return double1;
	}
	// 商品添加编辑逻辑
	public void weightaddcommodity(int ID,double sum){
		Log.i("weightaddcommodity", "weightaddcommodity==");
		boolean flag = true;
		if(list_bi_item.size()==0){
			Log.i("list_bi_item", "称重物品不存在");
			Toast.makeText(MainActivity.this, getResources().getString(R.string.Weighing_items_dont_exist), Toast.LENGTH_LONG).show();
		}else {
			// ID indexes list_bi_item, which must hold at least ID + 1 entries.
			item_1 = bi_itemtobi_item_1.Getbi_item(list_bi_item.get(ID));
			
			select_prc	select = get_sale_prc(item_1.getItem_id()+"", vip_type);
			
			// 判断是否四舍五入（元）
			if ("1".equals(down_parameter.IsMoneyRudPriceAmt)) {
				Double dou=Double.valueOf(moneyround.Moneyhandle(select.getPrc()+""));
				
				select.setPrc(dou);
			}
			
			flag=false;
			// The integral rate is kept only when it is above 0, vipintegral is "1", and the price
			// source does not report is_integral "0". In every other case it is forced to "0".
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
			// Only items with sale_flag "1" can be added. An item priced below in_prc follows
			// PvLessInPrice for spec types "00" and "10", and lessinPrice for other types. In both
			// settings, "0" refuses the item, "1" adds it silently, and "2" adds it with a
			// warning.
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
			// The list is rebuilt even when nothing was added, and the last row is marked.
			listview_adapter = new listview_adapter(arraylist, MainActivity.this, arraylist.size() - 1);
			listview_saleFlow.setAdapter(listview_adapter);
			listview_saleFlow.setSelection(listview_saleFlow.getCount()-1);//listview 滚动到底部
			editTextBarcode.setText("");
			
			// The log entry is written whether or not the item was added. IntLog is read and then
			// incremented, so each entry takes the next flow_id.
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
	static IWeight iWeight;
	private Intent intent_pes1380;
	private class MyConn implements ServiceConnection {
		/**
		 * 获取服务对象时的操作
		 */
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// iWeight is static, so the interface stays shared across instances of this activity.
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
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The loop ends on the first check after onPause clears refresh, so at most one
				// more message is sent. onResume starts a fresh thread.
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
		String strBan = String.format("select branch_status from bi_branch where softid = '%s' and branch_no= '%s'",
				WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO);
		String isban = sql1.GetIsBan(strBan);
		// Branch status "00" closes the sales screen.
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
		super.onResume();
		
		try {
			refresh = true;
			AcquireFocus();
			LoadSeveral(); 
			offline();
			
			// The scale panel is shown only when electronic is 4 and bool_weight is set. Otherwise
			// it is hidden.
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
		refresh = false;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {		
	 	super.onDestroy();
	}
	private TextView textWeight;
	public void openPes1380() {
		intent_pes1380 = new Intent();
		intent_pes1380.setAction("com.thyb.weight");
		textWeight.setText("");
		bindService(intent_pes1380, new MyConn(), Context.BIND_AUTO_CREATE);
	}

	public void bind(View v) {
		bindService(intent_pes1380, new MyConn(), Context.BIND_AUTO_CREATE);
	}
	
	
	protected void onResume_weight() {
			
		 LinearLayout_weight.setVisibility(View.VISIBLE);
		 
		 
		 	// The service is bound only on the first resume, because intent_pes1380 stays set
		 	// afterwards.
		 	if (intent_pes1380 == null) {
				openPes1380();
			}
			
			timer = new Timer();  
			task = new TimerTask() {  

	            @Override  
	            public void run() {  
	            	
	            	// Readings start only after MyConn has delivered iWeight.
	            	if (iWeight != null) {
						try {
							
							weight = iWeight.getWeight();
							
						} catch (RemoteException e) {
							e.printStackTrace();
						}
						// Only a non-null reading is passed on to handler_weight, as message 1.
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
	        // The first reading is taken after 1000 ms, and then one every 200 ms.
	        timer.schedule(task, 1000, 200); 
	}

}
