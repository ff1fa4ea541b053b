package com.bw.cloudpos;

import a1088sdk.PrnDspA1088Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bw.cloudpos.adapter.gridview_adapter;
import com.bw.cloudpos.common.Save;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.Pos_log;
import com.bw.cloudpos.entitydata.Bi_ds;
import com.bw.cloudpos.entitydata.bi_cls;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.pos_deal;
import com.bw.cloudpos.entitydata.pos_t_sheetno;
import com.bw.weiyunpos.repast.R;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends PrnDspA1088Activity implements AdapterView.OnItemClickListener {
	public static Double sum = 0.0;
	public static boolean isdangban =false;
	private TextView text_assistant;
	private sql sql1 = new sql(db);
	private sql Sql2 = new sql(db1);
	private gridview_adapter adapter;
	public static Context instance;
	private Button[] button;
	private Button[] buttonsub;
	private int M;
	private GridView gridView;
	public static String jh;
	private Time time2 = new Time();
	private Save save = new Save();
	public static String flow_id;
	private static int mod = 48;
	private static int butmark = 0;
	private static int sonbutmark = 0;
	private boolean isguadan = false;
	private String str2;
	private pos_t_sheetno pos_t_sheetno = new pos_t_sheetno();
	private pos_deal deal = new pos_deal();
	public static String deal_no ="";
	private DecimalFormat df = new DecimalFormat("#0.00");
	public static String XiaoshouDAN;
	private List<String> list2 = new ArrayList<String>();
	private String time, time1, time3;
	private TextView  xiaoshoudan_id;
	private Time time4 = new Time();
	private Button textUp;
	public static String stock_branch_no;
	public static String stock_branch_no_son;
	public static String stock_softid;
	public static int stock_int;
	public static String strsoftName;
	public static String strbranch_name;
	private LinearLayout submenu;
	private LinearLayout mGallery;
	private HorizontalScrollView submenu_scroll;
	private Bundle bunde;
	private List<Bi_ds> list;
	private List<Bi_ds> lists;
	private List<bi_cls> bi_clList;
	private List<bi_item> list_bi_item;

	private void initialize(){
		if ("1001".equals(WelcomeActivity.Oper_id)){
			String Get_pos_grant = String.format(
					"select pos_grant from sys_role where softid='%s' and role_id = '%s'",
					"0", "0");
			WelcomeActivity.jurisdiction = sql1.GetPos_Grant(Get_pos_grant);
		}
		sum = 0.0;
		time3 = time2.GetTimeoper2();
		String sqlyuju = String.format(
				"select sys_value from sys_param where softid = '%s' and sys_id='jh_id'",
				WelcomeActivity.SOFTID);
		jh = Sql2.GET_JH(sqlyuju);

		String sql2 = String.format("select flow_id from pos_t_sheetno where "
				+ "branch_no = '%s' and jh_no='%s'and oper_date='%s' and softid = '%s'",
				WelcomeActivity.BRANCH_NO, jh, time3, WelcomeActivity.SOFTID);

		flow_id = save.GetFlow_id(sql2);
		if (flow_id == null) {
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
			str2 = df.format(Integer.parseInt(flow_id) + 1);
		}
		time = time2.GetTimeoper();
		time1 = time2.GetTimeoper1();
		XiaoshouDAN = WelcomeActivity.BRANCH_NO + jh + "-" + time1 + "-" + str2;
		xiaoshoudan_id = (TextView) findViewById(R.id.textViewBillNo);
		try {
			bunde = this.getIntent().getExtras();
			text_assistant = (TextView) findViewById(R.id.text_assistant);
			isguadan = bunde.getBoolean("isguadan");
		} catch (NullPointerException e) {
		}
		xiaoshoudan_id.setText(XiaoshouDAN);
		instance = this;

		String ifdangban1 = String
				.format("select  *  from pos_deal where softid ='%s' and jh_no = '%s' and branch_no = '%s' and "
						+ "oper_id='%s' and (end_date='' or end_date = null)",
						WelcomeActivity.SOFTID, jh,
						WelcomeActivity.BRANCH_NO, WelcomeActivity.Oper_id);
		try {
			deal = save.getpos_deal(ifdangban1);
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
		textUp = (Button) findViewById(R.id.textUp);


	}
	 public void intiFirst() {

		    for (int i = 0; i < lists.size(); i++) {
				list2.add(lists.get(i).getDs_no() + "");
			}

			if (list2.size() != 0) {

				String sql1 = String
						.format("select * from bi_item where softid='%s' and "
								+ " (item_status='01' or item_status='02') "
								+ " and cls_no like '%s' limit 0,%s",
								WelcomeActivity.SOFTID, list2.get(0) + "%", 48);


				list_bi_item = this.sql1.getBi_item(sql1);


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
		button = new Button[lists.size()];
		WindowManager wm = getWindowManager();
		wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		for (int i = 0; i < lists.size(); i++) {
			final int a=i;
			button[i] = new Button(this);
			button[i].setId(i);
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
		list = new ArrayList<Bi_ds>();
		lists = new ArrayList<Bi_ds>();
		bi_clList = new ArrayList<bi_cls>();
		list_bi_item = new ArrayList<bi_item>();
		String str = String.format(
				"select count(*) from sys_branchdata where softid='%s' and branch_no = '%s'",
				WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO);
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
}
