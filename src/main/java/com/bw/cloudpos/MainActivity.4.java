package com.bw.cloudpos;

import a1088sdk.PrnDspA1088Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.RepastPosActivity.Repast_InquireActivity;
import com.bw.cloudpos.adapter.canshushezhi_item_adapter;
import com.bw.cloudpos.adapter.gridview_adapter;
import com.bw.cloudpos.adapter.listview_adapter;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.CustomDialog;
import com.bw.cloudpos.common.GuadanDialog;
import com.bw.cloudpos.common.Jurisdiction;
import com.bw.cloudpos.common.MD5;
import com.bw.cloudpos.common.Save;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.Utils;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.LogOnLocally_common_data;
import com.bw.cloudpos.data.Pos_log;
import com.bw.cloudpos.entitydata.bi_cm;
import com.bw.cloudpos.entitydata.bi_color;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.cloudpos.entitydata.bi_itemcolorcm;
import com.bw.cloudpos.entitydata.pos_dealflow;
import com.bw.kex.YiMeiLai_kexian;
import com.bw.weiyunpos.repast.R;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends PrnDspA1088Activity implements
		OnItemClickListener {

	public static String vip_id = "";
	public static String VIP_Integral = "";
	public static String VIP_Totamt = "";
	public static String vip_type = null;
	public static String vipintegral = "";

	public static String power_id = null;
	public static Double sum = 0.0;
	public static boolean isdangban = false;
	public static String deal_no = "";
	private String time;
	private String time3;
	private static String dangbantime;
	public static String XiaoshouDAN;
	public static String jh;

	private ListView listview_saleFlow;
	private GridView gridView;
	private GridView moveListView;

	private RelativeLayout layout_yincang;
	private RelativeLayout RelativeLayout_VIP;

	private EditText editTextBarcode;
	private TextView textprc;
	private TextView textViewSaleWay;
	private TextView textViewBillNo_vip;

	private Parcelable state;

	private listview_adapter listview_adapter;
	private List<bi_item> list_bi_item;
	private gridview_adapter adapter;
	private canshushezhi_item_adapter canshushezhi_item_adapter;

	private String GuadanHAO;
	public static boolean isshangpingtuihou = false;

	public static int SHOW;
	private YiMeiLai_kexian kexian=new YiMeiLai_kexian(this);

	private sql sql1 = new sql(db);
	private List<String> list3 = new ArrayList<String>();
	private sql Sql2 = new sql(db1);
	private Time time2 = new Time();
	private Save save = new Save();
	private Jurisdiction jurisdiction = new Jurisdiction();
	private Time time4 = new Time();

	public boolean IsClothingSize(String code){
		String Strcolorcm  = String
				.format("select * from bi_itemcolorcm where softid = '%s' and colorcm_bar = '%s' and display_flag != '0'",
						WelcomeActivity.SOFTID,code.replace("'", "''"));
		List<bi_itemcolorcm> bi_itemcolorcms = sql1.Get_Bi_itemcolorcm(Strcolorcm);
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
			return true;
		}
	}
	
	public boolean ColorCmSize(int position) {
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

	private List<bi_item_1> arraylist = new ArrayList<bi_item_1>();



	@Override
	public void onItemClick(AdapterView<?> parents, final View view,
			final int position, final long id) {
		if (parents == gridView) {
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
			}
		}

		if (parents == listview_saleFlow) {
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
			switch (position) {
			
			case 0:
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
					shop_assistant();

				} catch (Exception e) {
				}

				break;

			case 2:

				Log.i("TAG___", arraylist.toString());

				if (isshangpingtuihou!=true) {

					if (isdangban) {
						Boolean isjurisdiction5 = jurisdiction
								.getjurisdiction(WelcomeActivity.jurisdiction,
										"AC");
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
												String time2 = MainActivity.this.time2
														.GetTimeoper();
												GuadanHAO = "G" + time2;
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
				Intent intent12 = new Intent(this, LockscreenActivity.class);
				startActivity(intent12);
				break;

			case 11:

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
				if (arraylist.size() != 0) {
					Toast.makeText(MainActivity.this, "请先结算！",
							Toast.LENGTH_SHORT).show();
				} else{
					isdowmdata();
				}
				break;
				
			case 13:
				
				Intent intent2 = new Intent(MainActivity.this,Credits_exchangeActivity.class);
				startActivity(intent2);
				
				break;
			case 14:
				Intent intent14 = new Intent(MainActivity.this,Repast_InquireActivity.class);
				startActivityForResult(intent14, 16);
				layout_yincang.setVisibility(View.GONE);
				
				break;
			case 15:
				Intent intent15 = new Intent(MainActivity.this,IntoTheBackgroundActivity.class);
				startActivity(intent15);
				
				break;
			case 16:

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
											if ("1".equals(down_parameter.posInFetchNoExit) && strings.size() > 0) {
												Toast.makeText(MainActivity.this, getResources().getString(R.string.Currently_there_are_cancelled), Toast.LENGTH_SHORT).show();
											} else {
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

}
