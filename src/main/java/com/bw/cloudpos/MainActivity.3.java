package com.bw.cloudpos;

import a1088sdk.PrnDspA1088Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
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
import com.bw.cloudpos.adapter.canshushezhi_item_adapter;
import com.bw.cloudpos.adapter.gridview_adapter;
import com.bw.cloudpos.common.CustomDialog;
import com.bw.cloudpos.common.Jurisdiction;
import com.bw.cloudpos.common.MD5;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.LogOnLocally_common_data;
import com.bw.cloudpos.entitydata.bi_cls;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.cloudpos.entitydata.bi_itembar;
import com.bw.weiyunpos.repast.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends PrnDspA1088Activity  implements AdapterView.OnItemClickListener {

	private EditText editTextBarcode;  //商品输入条
	private HorizontalScrollView submenu_scroll;  //子类别滚动条
	private ListView listview_saleFlow; //商品列表
	private LinearLayout mGallery;//滑动商品图片
	private LinearLayout submenu;  //子类别滚动条内容
	private LinearLayout layout_bottom;
	private LinearLayout LinearLayout_weight ;
	private GridView moveListView; //更多功能
	private GridView gridView;
	private Button btnSearchBarcode;//搜索查询
	private TextView textViewBillNo_vip; //账单号
	private TextView textViewSaleWay; //...右边的销售方式
	private TextView textWeight;
	private TextView tvdetails;//销售流水单
	private TextView textprc;   //应收金额
	private Button  butPosPay ;//结算
	private TextView softName; //软件名称
	private Button textUp; //未上传
	private TextView text_nane_id;   //操作员ID
	private TextView branch_name;
	private Button butswitchover; //切换
	private Button butmove ;
	private Button butvip ;
	private ImageView ivwdlamp ;
	private RelativeLayout layout_yincang ;
	private RelativeLayout list_sum;
	private RelativeLayout RelativeLayout_VIP;
	private TextView textstored_value;
	private TextView text_integral;
	private ImageView imageView1;
	private RelativeLayout layout_top;
	private int M;  //为0时商品查询不按分店过滤
	private gridview_adapter adapter;
	private canshushezhi_item_adapter canshushezhi_item_adapter;
	public static String deal_no="";
	public static String XiaoshouDAN;
	public static String jh;
	public static String sale_man=null;
	public static Double sum = 0.0;
	private String time;
	private String time3;
	public static int several;
	public static String strbranch_name;
	public static String strsoftName;
	private static int mod = 48;
	private static int butmark = 0;
	private static int sonbutmark = 0;
	public static boolean isdangban = false;
	private List<bi_cls> bi_clList;
	private List<bi_item> list_bi_item;
	private String streditTextBarcode;
	private boolean isLastRow = false;
	private List<bi_item_1> arraylist = new ArrayList<>();
	private int num = 1;
	private sql sql1 = new sql(db);
	private boolean bs = true;
	private Jurisdiction jurisdiction = new Jurisdiction();
	private List<String> list2 = new ArrayList<>();

	private void initUI() {
		butvip = (Button) findViewById(R.id.butvip);
		butvip.setOnClickListener(new View.OnClickListener() {  //会员
			@Override
			public void onClick(View arg0) {
				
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
		butswitchover.setOnClickListener(new View.OnClickListener() //自动手动切换
				{
					@Override
					public void onClick(View v) {
						if (bs) {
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
		editTextBarcode.setInputType(InputType.TYPE_NULL);
		editTextBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int action,
							KeyEvent event) {
					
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
							boolean isWeigh = typeofmerchandise(streditTextBarcode);
							if (isWeigh) {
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
									ScanCode(streditTextBarcode);
								}
								
							}
							num = 0;
						}
					}
               return true;
			}
				});
		btnSearchBarcode = (Button) findViewById(R.id.btnSearchBarcode);
		btnSearchBarcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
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
		btnSearchBarcode.setVisibility(Button.GONE);
		textViewSaleWay = (TextView) findViewById(R.id.textViewSaleWay); // 右边的销售方式
		layout_yincang = (RelativeLayout) findViewById(R.id.Layout_yincang);
		layout_yincang.bringToFront();
		layout_yincang.setVisibility(LinearLayout.GONE);
		layout_yincang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				layout_yincang.setVisibility(LinearLayout.GONE);
			}
		});
		moveListView = (GridView) findViewById(R.id.moveListView);  //更多功能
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
            			gridView.setSelection(mod-60);
            		}else{
            			gridView.setSelection(mod-60);
            		}
                }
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
							StrPW = MD5.toMD5("BW" + StrPW + "8848");
							//判断是否是管理员还是普通账号登录
							String common = String.format("select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b where a.role_id=b.role_id "+
									"AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",
									WelcomeActivity.SOFTID,WelcomeActivity.SOFTID,StrID.replace("'", "''"),StrPW);
							login_bean = sql1.LogOnLocally_common(common);
							if(login_bean.getMenu_grant() != null){
								boolean isauthorization;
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

}
