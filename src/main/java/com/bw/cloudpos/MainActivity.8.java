package com.bw.cloudpos;

import a1088sdk.PrnDspA1088Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.bw.cloudpos.adapter.gridview_adapter;
import com.bw.cloudpos.common.CustomDialog;
import com.bw.cloudpos.common.Jurisdiction;
import com.bw.cloudpos.common.MD5;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.LogOnLocally_common_data;
import com.bw.cloudpos.data.Pos_log;
import com.bw.cloudpos.data.common_prc;
import com.bw.cloudpos.data.select_prc;
import com.bw.cloudpos.entitydata.Bi_ds;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.pos_distprc;
import com.bw.weiyunpos.repast.R;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends PrnDspA1088Activity implements AdapterView.OnItemClickListener {
	private Time time2 = new Time();
	static public Double sum = 0.0;
	private Jurisdiction jurisdiction = new Jurisdiction();
	private DecimalFormat df = new DecimalFormat("#0.00");
	private sql sql1 = new sql(db);// 实例化数据库操作文件
	private sql Sql2=new sql(db1);//创建数据库操作
	public static String jh;
	public static String XiaoshouDAN;
	private Time time4 = new Time();
	/**
	 * b的获取价格
	 */
	public select_prc get_big_prc(String item_id, String viptype, String prc ,String number) {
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
			arrayList_prc.add(Get_pos_distprc.get(0).getItem_prc());
		} else {
			// 大包装原售价，未设置时按单价*数量计算，且不高于单价*数量
			String sqlget_bi_item_sale_prc = String.format(
					"select big_saleprc from bi_item where item_id='%s' and softid='%s'", item_id,
					WelcomeActivity.SOFTID);
			  get_bi_item_sale_prc = sql1.Get_BIG_bi_item_sale_prc(sqlget_bi_item_sale_prc);
			  if ("".equals(get_bi_item_sale_prc) || "0".equals(get_bi_item_sale_prc))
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
	
	
	//下载数据
	public static boolean isDown = false;
	public void isdowmdata() {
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

	private GridView gridView;
	private RelativeLayout layout_yincang;
	private List<bi_item> list_bi_item;
	private List<Bi_ds> list;
	private gridview_adapter adapter;
	private EditText editTextBarcode;

	// 是否为 0 到 100 之间（不含）的数字，不允许以 "." 开头或以非 "0." 的 "0" 开头
	public static boolean isString(String ss){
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

	public static boolean isdangban = false;
	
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
			if (isdangban) {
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

}
