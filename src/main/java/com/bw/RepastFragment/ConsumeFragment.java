/*
 * Runs the checkout screen of the restaurant point-of-sale app. Category menus and an item grid
 * are built from the local SQLite tables, item taps are forwarded to the host activity, and a
 * keypad plus quick-amount keys collect the tendered amount. The amount due is read throughout
 * from the static Repast_MainActivity.Sum, and Parameter.isRefund switches several paths into
 * refund behaviour. Settle keys ask the host to authorise with "A1". authority_way then routes on
 * the bool flag either to account(), which checks the amount and runs change(), or to the host's
 * other-payment callback.
 */
package com.bw.RepastFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bw.Interface.CFragment_Interface;
import com.bw.Interface.Fragment_Interface;
import com.bw.Interface.interface_authority;
import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.MainActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.adapter.Repast_grid_adapter;
import com.bw.cloudpos.common.Authority;
import com.bw.cloudpos.common.CalculationOfPrice;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Parameter;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.bi_itemcs_detail;
import com.bw.cloudpos.entitydata.Bi_ds;
import com.bw.cloudpos.entitydata.bi_cls;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.weiyunpos.repast.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 消费模式界面
 * 
 */
public class ConsumeFragment extends Fragment implements OnClickListener,
		OnItemClickListener, CFragment_Interface, interface_authority {

	/**
	 * Formats to two decimals with at least one integer digit, e.g. 12.5 gives "12.50" and 0.5
	 * gives "0.50".
	 */
	private static DecimalFormat df = new DecimalFormat("#0.00");

	private LinearLayout layout; // 计算采班

	private Button but_other; // 其他

	private Button but_number; // 数字键盘

	private Button but_settle; // 结算

	private Button button2; // 收起/展开键盘

	private EditText editText1; // 结算框

	private EditText editText2; // 找零框

	private EditText editText3; // 搜索框

	private Button buttonNum10; // 快捷金额

	private Button buttonNum20; // 快捷金额

	private Button buttonNum50; // 快捷金额

	private Button buttonNum100; // 快捷金额

	private Button buttonNum7;

	private Button buttonNum8;

	private Button buttonNum9;

	private Button buttonNum4;

	private Button buttonNum5;

	private Button buttonNum6;

	private Button buttonNum1;

	private Button buttonNum2;

	private Button buttonNum3;

	private Button buttonNum0; //数字0

	private Button buttonNumdian; // 点

	private Button buttonNumDet; // 删除

	private Button button_1; // 点餐

	private Button button_2; // 挂单

	private Button button_3; // 开单

	private Button button_4; // 优惠

	private Button button_5; // 赠送

	private Button button_6; // 日账

	private Button button_7; // 更换

	private Button button_8; // 退出

	/**
	 * Opened when the fragment object is constructed. onDestroy closes it and onAttach reopens it
	 * if it is closed, so queries made after a re-attach use a live connection.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH
					+ "/" + "down.db", null);

	/**
	 * Every query in this class goes through this wrapper, and onAttach rebuilds it whenever db is
	 * reopened.
	 */
	private sql sql1 = new sql(db);

	/**
	 * Holds every top-level category returned by getBi_cls, before filtering.
	 */
	private List<Bi_ds> list; // 部类

	/**
	 * The categories that actually get main-menu buttons; index i here is the index, id and tag of
	 * button[i].
	 */
	private List<Bi_ds> lists; // 过滤的部类

	private Repast_grid_adapter adapter; // 网格适配器

	private GridView grid_view; // 网格

	private Fragment_Interface interface1; // 父子节fragment传值接口

	/**
	 * Keeps the raw key sequence, while editText1 shows the formatted value, e.g. keys 1 and 2
	 * give a buffer of "12" and a field showing "12.00".
	 */
	private StringBuffer str = new StringBuffer(); // 储存输入金额的Buffer

	private boolean isfirst = false;

	/**
	 * True while a dot may still be appended. It is cleared by a dot press and set again by a
	 * long-press clear, a parse failure, or deleting a trailing dot.
	 */
	private boolean isDot = true;//记录小数点

	/**
	 * Always holds the items currently shown in the grid, whether from a menu or a search, and
	 * onItemClick looks the tapped item up here.
	 */
	private List<bi_item> list_bi_item; // 查找商品的list集合

	/**
	 * Filled by calculation with at least four entries; index 0 to 3 back the 10, 20, 50 and 100
	 * keys, and -1 marks a key with no amount.
	 */
	private List<Integer> list_but = new ArrayList<Integer>();

	private Repast_MainActivity activity = new Repast_MainActivity();

	// 主菜单
	private Button button[]; // 主菜单button

	private LinearLayout mainmenu; // 主菜单的线性布局文件

	private List<bi_cls> bi_clList; // 子部类

	private LinearLayout submenu; // 子菜单的线性布局文件

	private Button buttonsub[]; // 子菜单的button

	private Authority authority = new Authority(getActivity()); // 权限类

	/**
	 * 1 means the keypad panel is visible and 2 means it is hidden; button2 toggles it.
	 */
	private int updown = 1;

	/**
	 * Header entry that onItemClick puts at the front of a combo list; only its item_id is set.
	 */
	private bi_itemcs_detail detail;

	private HorizontalScrollView submenu_scroll;

	/**
	 * initUI must run before intiFirst, because the menu building uses mainmenu, submenu_scroll
	 * and grid_view, which initUI looks up.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.repast_fragmet_expense, null);
		initUI(v);
		intiFirst();
		return v;
	}

	/**
	 * Rebuilds the menus and grid every time the fragment resumes, so the first display runs
	 * intiFirst twice: once from onCreateView and once here.
	 */
	public void onResume() {
		super.onResume();
		intiFirst();
	}

	/**
	 * The database is closed here, and onAttach reopens it if the instance is attached again.
	 */
	public void onDestroy() {
		super.onDestroy();
		db.close();
	}

	/**
	 * Picks where an "A1" authorisation goes: true leads to account(), false to the host's
	 * other-payment callback. but_other sets it to false, and every other settle path sets it to
	 * true.
	 */
	private boolean bool = true;

	/**
	 * Sum must parse as a number at this point. The field gets Sum as it stands, and calculation
	 * refreshes the quick-amount captions for it.
	 */
	public void onStart() {
		super.onStart();
		editText1.setText(Repast_MainActivity.Sum);
		Log.i("--s---", Repast_MainActivity.Sum);
		calculation(Double.valueOf(Repast_MainActivity.Sum));
	}

	/** 控件初始化 **/
	private void initUI(View v) {
		but_other = (Button) v.findViewById(R.id.but_other);
		but_other.setOnClickListener(this);

		editText1 = (EditText) v.findViewById(R.id.editText1);

		editText1.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

				// Shows change as tendered minus Sum, unformatted, e.g. 50 against "32.5" shows
				// "17.5". An amount not above Sum, or text that does not parse (such as an empty
				// field), blanks the change box.
				try {
					Double str = Double.valueOf(editText1.getText().toString());
					Double str_sum = Double
							.valueOf(Repast_MainActivity.Sum);
					if ((str - str_sum) > 0) {

						editText2.setText(new StringBuilder().append(
								str.doubleValue() - str_sum.doubleValue())
								.toString());
					} else {
						editText2.setText("");
					}
				} catch (Exception e) {
                    editText2.setText("");
                }

            }

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			public void afterTextChanged(Editable arg0) {
			}
		});

		editText2 = (EditText) v.findViewById(R.id.editText2);

		editText3 = (EditText) v.findViewById(R.id.editText3);

		editText3.addTextChangedListener(new TextWatcher() {// 搜索

					// Each keystroke re-queries up to 20 active items (status 01 or 02) for the
					// current softid whose barcode, sub number, py_code or name contains the text.
					// An empty box gives LIKE '%%', which matches every non-null value, so the
					// first 20 items appear. The grid and list_bi_item are replaced, so taps then
					// resolve against these results.
					public void onTextChanged(CharSequence arg0, int arg1,
							int arg2, int arg3) {

						// 单引号转义，避免输入破坏SQL语句
						String strsql = String
								.format(
										"select *  from  bi_item where softid = '%s' and  (item_status='01' or item_status='02') and (item_barcode like '%s' or  item_subno like '%s'  or  py_code like '%s' or  item_name like '%s') limit 0, 20",
										WelcomeActivity.SOFTID,
										"%" + editText3.getText().toString().replace("'", "''")
												+ "%",
										"%" + editText3.getText().toString().replace("'", "''")
												+ "%",
										"%" + editText3.getText().toString().replace("'", "''")
												+ "%",
										"%" + editText3.getText().toString().replace("'", "''")
												+ "%");
						list_bi_item = sql1.getBi_item(strsql);
						adapter = new Repast_grid_adapter(list_bi_item,
								getActivity());
						grid_view.setAdapter(adapter);

					}

					public void beforeTextChanged(CharSequence arg0, int arg1,
							int arg2, int arg3) {
					}

					public void afterTextChanged(Editable arg0) {
					}
				});

		but_number = (Button) v.findViewById(R.id.but_number);
		but_number.setOnClickListener(this);

		button2 = (Button) v.findViewById(R.id.button2);
		button2.setOnClickListener(this);// up

		but_settle = (Button) v.findViewById(R.id.but_settle);
		but_settle.setOnClickListener(this);

		layout = (LinearLayout) v.findViewById(R.id.Lin);

		buttonNum1 = (Button) v.findViewById(R.id.buttonNum1);
		buttonNum1.setOnClickListener(this);

		buttonNum2 = (Button) v.findViewById(R.id.buttonNum2);
		buttonNum2.setOnClickListener(this);

		buttonNum3 = (Button) v.findViewById(R.id.buttonNum3);
		buttonNum3.setOnClickListener(this);

		buttonNum4 = (Button) v.findViewById(R.id.buttonNum4);
		buttonNum4.setOnClickListener(this);

		buttonNum5 = (Button) v.findViewById(R.id.buttonNum5);
		buttonNum5.setOnClickListener(this);

		buttonNum6 = (Button) v.findViewById(R.id.buttonNum6);
		buttonNum6.setOnClickListener(this);

		buttonNum7 = (Button) v.findViewById(R.id.buttonNum7);
		buttonNum7.setOnClickListener(this);

		buttonNum8 = (Button) v.findViewById(R.id.buttonNum8);
		buttonNum8.setOnClickListener(this);

		buttonNum9 = (Button) v.findViewById(R.id.buttonNum9);
		buttonNum9.setOnClickListener(this);

		buttonNum10 = (Button) v.findViewById(R.id.buttonNum10);
		buttonNum10.setOnClickListener(this);

		buttonNum20 = (Button) v.findViewById(R.id.buttonNum20);
		buttonNum20.setOnClickListener(this);

		buttonNum50 = (Button) v.findViewById(R.id.buttonNum50);
		buttonNum50.setOnClickListener(this);

		buttonNum100 = (Button) v.findViewById(R.id.buttonNum100);
		buttonNum100.setOnClickListener(this);

		buttonNum0 = (Button) v.findViewById(R.id.buttonNum0);
		buttonNum0.setOnClickListener(this);

		buttonNumdian = (Button) v.findViewById(R.id.buttonNumdian);
		buttonNumdian.setOnClickListener(this);

		buttonNumDet = (Button) v.findViewById(R.id.buttonNumDet);
		buttonNumDet.setOnClickListener(this);

		// Clears the whole amount. Returning false leaves the event unconsumed, so the normal
		// click may still run NumDet, which then finds both the buffer and the field empty and
		// does nothing.
		buttonNumDet.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				str.delete(0, str.length());
				editText1.setText(str);
				 isDot = true;
				return false;
			}
		});

		// 主菜单
		mainmenu = (LinearLayout) v.findViewById(R.id.mainmenu);
		submenu = (LinearLayout) v.findViewById(R.id.submenu);
        submenu_scroll = (HorizontalScrollView) v.findViewById(R.id.submenu_scroll);
		grid_view = (GridView) v.findViewById(R.id.grid_view);
		grid_view.setOnItemClickListener(this);
		
		button_1 = (Button) v.findViewById(R.id.button_1);
		button_1.setOnClickListener(this);

		button_2 = (Button) v.findViewById(R.id.button_2);
		button_2.setOnClickListener(this);

		button_3 = (Button) v.findViewById(R.id.button_3);
		button_3.setOnClickListener(this);

		button_4 = (Button) v.findViewById(R.id.button_4);
		button_4.setOnClickListener(this);

		button_5 = (Button) v.findViewById(R.id.button_5);
		button_5.setOnClickListener(this);

		button_6 = (Button) v.findViewById(R.id.button_6);
		button_6.setOnClickListener(this);

		button_7 = (Button) v.findViewById(R.id.button_7);
		button_7.setOnClickListener(this);

		button_8 = (Button) v.findViewById(R.id.button_8);
		button_8.setOnClickListener(this);
	}

	/**
	 * Digit keys append to the raw buffer and then reformat the field through UpdateTheInputField.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonNum1:
			str.append("1");
			UpdateTheInputField();
			break;
		case R.id.buttonNum2:
			str.append("2");
			UpdateTheInputField();
			break;
		case R.id.buttonNum3:
			str.append("3");
			UpdateTheInputField();
			break;
		case R.id.buttonNum4:
			str.append("4");
			UpdateTheInputField();
			break;
		case R.id.buttonNum5:
			str.append("5");
			UpdateTheInputField();
			break;
		case R.id.buttonNum6:
			str.append("6");
			UpdateTheInputField();
			break;
		case R.id.buttonNum7:
			str.append("7");
			UpdateTheInputField();
			break;
		case R.id.buttonNum8:
			str.append("8");
			UpdateTheInputField();
			break;
		case R.id.buttonNum9:
			str.append("9");
			UpdateTheInputField();
			break;
		case R.id.buttonNum0:
			str.append("0");
			UpdateTheInputField();
			break;
		case R.id.but_settle: // 结算

			// Normal settlement: route the coming authorisation to account().
			bool = true;
			interface1.callbackFun_account("A1");
			break;
		case R.id.but_other: // 其他

			// Other payment is offered only when the amount due is not zero; at zero the press
			// does nothing.
			if (Double.valueOf(Repast_MainActivity.Sum) == 0.0) {

			} else {
				bool = false;

				interface1.callbackFun_account("A1");
			}

			break;

		case R.id.but_number: // 数字键盘

			// The menu keys below only pass their fixed code to the host activity; this fragment
			// does nothing else with them.
			interface1.callbackFun_More_Setting(40);

			break;

		case R.id.button_1: // 点菜

			interface1.callbackFun_More_Setting(0);

			break;
		case R.id.button_2: // 挂单

			interface1.callbackFun_More_Setting(1);

			break;
		case R.id.button_3: // 开单

			interface1.callbackFun_More_Setting(2);

			break;

		case R.id.button_4: // 优惠

			interface1.callbackFun_More_Setting(3);

			break;

		case R.id.button_5: // 赠送

			interface1.callbackFun_More_Setting(4);

			break;

		case R.id.button_6: // 日账

			interface1.callbackFun_More_Setting(5);

			break;
		case R.id.button_7: // 更换

			interface1.callbackFun_More_Setting(6);

			break;
		case R.id.button_8: // 退出

			interface1.callbackFun_More_Setting(7);

			break;

		case R.id.buttonNumdian:

			// A second dot is ignored, but the field is still reformatted. For example, "12."
			// parses as 12.0 and shows "12.00", while a lone "." fails to parse, which resets the
			// buffer and the dot flag.
			isfirst = false;
			if (isDot) {
				str.append(".");
			    isDot = false;
			}
			
			UpdateTheInputField();

			break;

			case R.id.buttonNumDet:	//删除
				NumDet();
				break;

		case R.id.buttonNum10:

			// Entries 0 to 3 of list_but belong to the 10, 20, 50 and 100 keys, and -1 means that
			// key has no amount. A valid press fills the field with the key's caption (in refund
			// mode the refund total) and settles at once. list_but is empty until calculation has
			// run.
			if (list_but.get(0) != -1) {
				editText1.setText(buttonNum10.getText().toString());
				bool = true;
				interface1.callbackFun_account("A1");
			}

			break;

		case R.id.buttonNum20:

			// These keys put the list value itself into the field and settle at once. They are
			// blocked in refund mode, where calculation leaves their captions blank.
			if (list_but.get(1) != -1 && !Parameter.isRefund) {
				editText1.setText(list_but.get(1).toString());
				bool = true;
				interface1.callbackFun_account("A1");
			}
			break;

		case R.id.buttonNum50:
			if (list_but.get(2) != -1 && !Parameter.isRefund) {
				editText1.setText(list_but.get(2).toString());
				bool = true;
				interface1.callbackFun_account("A1");
			}
			break;

		case R.id.buttonNum100:
			if (list_but.get(3) != -1 && !Parameter.isRefund) {
				editText1.setText(list_but.get(3).toString());
				bool = true;
				interface1.callbackFun_account("A1");
			}
			break;

		case R.id.button2:

			// Hides or shows the keypad panel and swaps the arrow image to match.
			if (updown == 2) {
				updown = 1;
				layout.setVisibility(View.VISIBLE);
				button2.setBackgroundResource(R.drawable.down);
			} else {
				updown = 2;
				layout.setVisibility(View.GONE);
				button2.setBackgroundResource(R.drawable.up);
			}

			break;

		}

	}

	
	/**
	 * 对编辑框进行取值与更新操作
	 */
	private void UpdateTheInputField() {
		// Parses the whole buffer and shows it with two decimals, e.g. "105" becomes "105.00" and
		// "0.5" becomes "0.50". An empty or unparsable buffer throws NumberFormatException, which
		// clears the buffer but leaves the field unchanged.
		try {
			double d = Double.valueOf(str.toString());
			String fs = df.format(d);
			editText1.setText(fs);

		} catch (NumberFormatException e) {
			str = str.delete(0, str.length());
			isDot = true;
		}
	}
	
	
	/**
	 * 删除数字 (数字键盘)
	 */
	private void NumDet() {

		// Deletes from the raw keys in the buffer. Only when the buffer is empty is it rebuilt
		// from the displayed text, and isDot then follows whether that text holds a dot.
		if (str.length() == 0) {
			// For example, when a settle left the buffer empty while the field shows "32.50", the
			// buffer becomes "32.50" with isDot false, and one delete gives "32.5".
			str = new StringBuffer(editText1.getText().toString());
			isDot = str.indexOf(".") < 0;
		}

		if (str.length() == 0) {

		} else {
			// Removing the dot allows one to be typed again.
			if(".".equals(String.valueOf(str.charAt(str.length()-1)))){
				isDot=true;
			}
			// The shortened buffer is shown as typed, without the two-decimal formatting, e.g.
			// "12" becomes "1".
			String s = str.substring(0, str.length() - 1);
			StringBuffer ss = new StringBuffer(s);
			str = ss;
			editText1.setText(str);

		}

	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Reopens the connection that a previous onDestroy closed, and rebinds sql1 to it.
		if (!db.isOpen()) {
			db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);
			sql1 = new sql(db);
		}
		// The host must be a Repast_MainActivity, or this cast throws ClassCastException. Every
		// callback in this class goes through interface1, so it must be set before any click.
		interface1 = (Repast_MainActivity) activity;
	}

	/**
	 * 主菜单button
	 */
	public void MainMenu() {

		// Rebuilds one button per entry in lists, each preceded by a one-pixel separator. The
		// array and the views are replaced together, so the indices stay aligned.
		mainmenu.removeAllViews();
		button = new Button[lists.size()];
		WindowManager wm = getActivity().getWindowManager();
		int width = wm.getDefaultDisplay().getWidth(); // 获取屏幕的宽度
		int height = wm.getDefaultDisplay().getHeight(); // 获取屏幕的高度
		for (int i = 0; i < lists.size(); i++) {
			final int a = i;
			button[i] = new Button(getActivity());
			button[i].setId(i);
			// Button width is one fifth of the display height.
			button[i].setWidth((height / 5)); // 设置宽
			// The first category starts highlighted, matching initFirst_gridview, which loads
			// lists.get(0) into the grid.
			if (i == 0) {
				Drawable btnDrawable = getResources().getDrawable(
						R.drawable.mainmenu);
				button[i].setBackgroundDrawable(btnDrawable);
			} else {
				Drawable btnDrawable = getResources().getDrawable(
						R.drawable.submenu);
				button[i].setBackgroundDrawable(btnDrawable);
			}

			button[i].setTextColor(Color.BLACK);
			button[i].setTextSize(18);
			button[i].setText(lists.get(i).getDs_name());
			button[i].setSingleLine();
			button[i].setEllipsize(TruncateAt.END);
			button[i].setTag(i);
			button[i].setOnClickListener(new OnClickListener() {

				public void onClick(View arg0) {
					// The tag holds the button's index, so only the tapped button gets the
					// highlight drawable.
					final int i = (Integer) arg0.getTag();
					for (int b = 0; b < lists.size(); b++) {
						if (i == b) {
							Drawable btnDrawable = getActivity()
									.getResources().getDrawable(
											R.drawable.mainmenu);
							button[b].setBackgroundDrawable(btnDrawable);
						} else {
							Drawable btnDrawable = getActivity()
									.getResources().getDrawable(
											R.drawable.submenu);
							button[b].setBackgroundDrawable(btnDrawable);
						}

					}

					// Items match on a prefix of their class code (up to 200), while subcategories
					// are 4-character codes with the same prefix and pos_disp '1'. For example,
					// ds_no "01" matches cls_no "0101" and "0102".
					String sql = String
							.format(
									"select * from bi_item where softid='%s' and  (item_status='01' or item_status='02')  and cls_no like '%s' limit 0,%s",
									WelcomeActivity.SOFTID, lists.get(a)
											.getDs_no()
											+ "%", 200);
					list_bi_item = sql1.getBi_item(sql);
					String get_sonCls = String
							.format(
									"select * from  bi_cls where softid='%s' and pos_disp='1' and length(cls_no)=4 and cls_no like'%s'",
									WelcomeActivity.SOFTID, lists.get(a)
											.getDs_no()
											+ "%");
					bi_clList = sql1.Get_SON_CLS(get_sonCls);
					Log.i("ssssssssss-----", bi_clList.toString() + "==");
					// The sub-row is shown only when subcategories exist. When it is hidden, its
					// old buttons stay in the layout until submenu() rebuilds them.
					if(bi_clList.size()!=0){
						submenu_scroll.setVisibility(View.VISIBLE);
						submenu();
					}else{
						submenu_scroll.setVisibility(View.GONE);
					}
					
					adapter = new Repast_grid_adapter(list_bi_item,
							getActivity());
					grid_view.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					adapter.notifyDataSetInvalidated();
				}
			});

			// Thin separator drawn with the bai background, as tall as the menu row is at that
			// moment.
			Button buttons = new Button(getActivity());
			Drawable btnDrawables = getActivity().getResources().getDrawable(
					R.drawable.bai);
			buttons.setBackgroundDrawable(btnDrawables);
			buttons.setWidth(1);
			buttons.setHeight(this.mainmenu.getHeight());
			mainmenu.addView(buttons);
			mainmenu.addView(button[i]);

		}
	}

	/**
	 * 子菜单button
	 */
	public void submenu() {

		// Same pattern as MainMenu, driven by bi_clList. Clicks read bi_clList at click time, and
		// a main-menu click replaces the list and rebuilds these buttons together.
		submenu.removeAllViews();
		buttonsub = new Button[bi_clList.size()];
		WindowManager wm = getActivity().getWindowManager();
		int width = wm.getDefaultDisplay().getWidth(); // 获取屏幕的宽度
		int height = wm.getDefaultDisplay().getHeight(); // 获取屏幕的高度
		for (int i = 0; i < bi_clList.size(); i++) {
			final int a = i;
			buttonsub[i] = new Button(getActivity());
			buttonsub[i].setId(i);
			buttonsub[i].setWidth((height / 5)); // 设置宽
			if (i == 0) {
				Drawable btnDrawable = getResources().getDrawable(
						R.drawable.mainmenu);
				buttonsub[i].setBackgroundDrawable(btnDrawable);
			} else {
				Drawable btnDrawable = getResources().getDrawable(
						R.drawable.submenu);
				buttonsub[i].setBackgroundDrawable(btnDrawable);
			}

			buttonsub[i].setTextColor(Color.BLACK);
			buttonsub[i].setTextSize(18);
			buttonsub[i].setText(bi_clList.get(i).getCls_name());
			buttonsub[i].setSingleLine();
			buttonsub[i].setEllipsize(TruncateAt.END);
			buttonsub[i].setTag(i);
			buttonsub[i].setOnClickListener(new OnClickListener() {

				public void onClick(View arg0) {
					final int i = (Integer) arg0.getTag();
					for (int b = 0; b < bi_clList.size(); b++) {
						if (i == b) {
							Drawable btnDrawable = getActivity()
									.getResources().getDrawable(
											R.drawable.mainmenu);
							buttonsub[b].setBackgroundDrawable(btnDrawable);
						} else {
							Drawable btnDrawable = getActivity()
									.getResources().getDrawable(
											R.drawable.submenu);
							buttonsub[b].setBackgroundDrawable(btnDrawable);
						}

					}
					// No '%' is appended here, so the LIKE matches only items whose cls_no equals
					// the subcategory code, up to 400 of them.
					String sql = String
							.format(
									"select * from bi_item where softid='%s' and  (item_status='01' or item_status='02')  and cls_no like '%s' limit 0,%s",
									WelcomeActivity.SOFTID, bi_clList.get(a)
											.getCls_no(), 400);
					list_bi_item = sql1.getBi_item(sql);
					adapter = new Repast_grid_adapter(list_bi_item,
							getActivity());
					grid_view.setAdapter(adapter);
					
				}
			});

			Button buttons = new Button(getActivity());
			Drawable btnDrawables = getActivity().getResources().getDrawable(
					R.drawable.bai);
			buttons.setBackgroundDrawable(btnDrawables);
			buttons.setWidth(1);
			buttons.setHeight(this.submenu.getHeight());
			submenu.addView(buttons);
			submenu.addView(buttonsub[i]);
		}

	}

	/**
	 * 初始化主menu
	 */
	public void intiFirst() {
		// 初始化数据
		list = new ArrayList<Bi_ds>();
		lists = new ArrayList<Bi_ds>();
		bi_clList = new ArrayList<bi_cls>();
		list_bi_item = new ArrayList<bi_item>();
		// Each category runs the same two queries and is kept only when it has items or
		// subcategories and its ds_no is not "00". The loop leaves list_bi_item and bi_clList
		// holding the last category's results.
		list = sql1.getBi_cls();
		for (int i = 0; i < list.size(); i++) {
			String sql = String
					.format(
							"select * from bi_item where softid='%s' and  (item_status='01' or item_status='02')  and cls_no like '%s' limit 0,%s",
							WelcomeActivity.SOFTID, list.get(i).getDs_no()
									+ "%", 200);
			list_bi_item = sql1.getBi_item(sql);
			String get_sonCls = String
					.format(
							"select * from  bi_cls where softid='%s' and pos_disp='1' and length(cls_no)=4 and cls_no like'%s'",
							WelcomeActivity.SOFTID, list.get(i).getDs_no()
									+ "%");
			bi_clList = sql1.Get_SON_CLS(get_sonCls);
			if ((list_bi_item.size() != 0 || bi_clList.size() != 0)
					&& !list.get(i).getDs_no().equals("00")) {
				lists.add(list.get(i));
			}
		}

		// MainMenu needs the filtered lists built above, and initFirst_gridview then replaces the
		// leftover loop results with those of the first kept category.
		MainMenu();
		initFirst_gridview();
	}

	public void initFirst_gridview() {
		// With no categories kept, the grid and sub-row keep whatever they showed before.
		if (lists.size() == 0) {
		} else {
			String sql = String
					.format(
							"select * from bi_item where softid='%s' and  (item_status='01' or item_status='02')  and cls_no like '%s' limit 0,%s",
							WelcomeActivity.SOFTID,
							lists.get(0).getDs_no() + "%", 200);
			list_bi_item = sql1.getBi_item(sql);

			String get_sonCls = String
					.format(
							"select * from  bi_cls where softid='%s' and pos_disp='1' and length(cls_no)=4 and cls_no like'%s'",
							WelcomeActivity.SOFTID,
							lists.get(0).getDs_no() + "%");
			bi_clList = sql1.Get_SON_CLS(get_sonCls);
			Log.i("ssssssssss-----", bi_clList.size() + "==");
			if(bi_clList.size()!=0){
				submenu_scroll.setVisibility(View.VISIBLE);
				submenu();
			}else{
				submenu_scroll.setVisibility(View.GONE);
			}
		
			adapter = new Repast_grid_adapter(list_bi_item, getActivity());
			grid_view.setAdapter(adapter);

		}
	}


	/** grid_view item点击事件 **/
	public void onItemClick(AdapterView<?> parents, View view, int position,
			long id) {
		// Items can be added only while a shift is on duty (Parameter.isdangban); otherwise a
		// toast asks for one.
		if (parents == grid_view) {
			
			// 判断当前是否有员工当班
			if (Parameter.isdangban) {

				boolean bol;
				bi_item item = list_bi_item.get((int) id);
				// Items flagged "1" are combos: their child items are loaded through bi_itemcs
				// joined to bi_item.
				bol = "1".equals(item.getItemcs_flag());
				if (bol) {
					 new ArrayList<bi_itemcs_detail>();
					String StrGet_Bi_Item_sub = String
							.format(
									"select a.child_id,b.* from  bi_itemcs a,bi_item b where a.softid=b.softid and a.child_id=b.item_id and  a.softid='%s' and a.item_id=%s",
									WelcomeActivity.SOFTID, list_bi_item
											.get(position).getItem_id());
					 new ArrayList<bi_itemcs_detail>();
					List<bi_itemcs_detail> list = sql1
							.Get_Bi_Item_sub(StrGet_Bi_Item_sub);
					// Each child records the main item's id as MAINITEM and its own id as
					// VICEITEM.
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setMAINITEM(
								new StringBuilder().append(item.getItem_id())
										.toString());
						list.get(i).setVICEITEM(list.get(i).getItem_id());
					}
					detail = new bi_itemcs_detail();
					detail.setItem_id(new StringBuilder().append(
							item.getItem_id()).toString());

					// The header carrying the main item id goes at index 0, ahead of the children,
					// before the list is sent to the host.
					list.add(0, detail);
					interface1.callbackFun_Combo(list);

				} else {
				
					try {
						// A non-combo item is sent as a clone. If cloning throws, the trace is
						// printed and nothing reaches the host.
						bi_item item2 = (bi_item) item.clone();
						interface1.callbackFun1(item2);
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
				}

			}else{
				Toast.makeText(getActivity(), "请先当班！", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * The sum argument is not read; the amount comes from Repast_MainActivity.Sum. A value below 1
	 * without a leading zero gets one, so ".5" shows "0.5", while "0.5" stays as it is.
	 */
	public void callbackFun_consune(String sum) { // 价格
		str.delete(0, str.length());
		if ((Double.valueOf(Repast_MainActivity.Sum) < 1)
				&& !Repast_MainActivity.Sum.startsWith("0"))
		{
			editText1.setText("0" + Repast_MainActivity.Sum);
		} else {
			editText1.setText(Repast_MainActivity.Sum);
		}
		calculation(Double.valueOf(Repast_MainActivity.Sum));
	}


	/**
	 * 根据应收金额计算并显示快捷金额按钮
	 * 
	 * @param SUM 应收金额
	 */
	
	public void calculation(Double SUM) {
		// Requires CalculationOfPrice.str to return at least four entries, since indices 0 to 3
		// are read. A -1 entry blanks its key. In refund mode the 20, 50 and 100 keys are blanked,
		// and the 10 key shows the refund total instead.
		CalculationOfPrice price = new CalculationOfPrice();
		list_but = price.str(SUM);

		if (list_but.get(3) == -1) {
			buttonNum100.setText("");
		} else {
			if (Parameter.isRefund) {
				buttonNum100.setText("");
			} else {
				buttonNum100.setText(new StringBuilder().append(
						list_but.get(3).toString()).toString());
			}

		}

		if (list_but.get(2) == -1) {
			buttonNum50.setText("");
		} else {
			if (Parameter.isRefund) {
				buttonNum50.setText("");
			} else {
				buttonNum50.setText(new StringBuilder().append(
						list_but.get(2).toString()).toString());
			}
		}

		if (list_but.get(1) == -1) {
			buttonNum20.setText("");
		} else {
			if (Parameter.isRefund) {
				buttonNum20.setText("");
			} else {
				buttonNum20.setText(new StringBuilder().append(
						list_but.get(1).toString()).toString());
			}

		}
		if (list_but.get(0) == -1) {
			buttonNum10.setText("");

		} else {
			if (Parameter.isRefund) {
				buttonNum10.setText(Repast_MainActivity.Sum);
			} else {
				buttonNum10.setText(new StringBuilder().append(
						list_but.get(0).toString()).toString());
			}
		}
	}

	/**
	 * 找零方法
	 * 
	 * @param str 收款金额
	 */
	public void change(final String str) {

		// In refund mode the tendered amount must equal Sum exactly; any other amount shows the
		// refund total and clears the input.
		if (Parameter.isRefund
				&& (Double.valueOf(str) - Double
						.valueOf(Repast_MainActivity.Sum) != 0)) {
			Toast.makeText(getActivity(),
					"退货金额为：" + Repast_MainActivity.Sum, Toast.LENGTH_LONG)
					.show();
			empty();
		} else if (Double.valueOf(str) - Double.valueOf(Repast_MainActivity.Sum) >= 0
				&& interface1.callbackFun_number() != 0) {
			// Code 7 goes to the host before the dialog, whatever the user chooses in it.
			interface1.callbackFun_More_Setting(7);

			editText2.setText(new StringBuilder().append(
					Double.valueOf(str).doubleValue()
							- Double.valueOf(
									Repast_MainActivity.Sum)
									.doubleValue()).toString());
			// The change is written raw and then re-read for display, e.g. "17.5" becomes "17.50"
			// in the message "收您：50  找零：17.50".
			String strzhaoling = df.format(Double.valueOf(editText2
					.getText().toString()));
			String STRING = "收您：" + str + "  找零：" + strzhaoling;
			if (Parameter.isRefund) {
				STRING = "商品退货，退您 " + Repast_MainActivity.Sum;
			}
			// The dialog cannot be dismissed without a button. Confirm sends the tendered string
			// to callbackFun_Trade and then clears the input, while cancel leaves every field as
			// it is.
			new AlertDialog.Builder(getActivity())
					.setTitle(
							getResources().getString(
									R.string.Direct_Business))
					.setMessage(STRING)
					.setCancelable(false)
					.setPositiveButton(
							getResources().getString(
									R.string.confirm),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface arg0, int arg1) {

									interface1
											.callbackFun_Trade(str);
									empty();
								}
							})
					.setNegativeButton(
							getResources().getString(
									R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface arg0, int arg1) {
								}
							}).show();

		} else {
			Toast.makeText(getActivity(), "无法结算！", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Clears the key buffer, the tendered field and the change field.
	 */
	public void empty() {
		str.delete(0, str.length());
		editText1.setText("");
		editText2.setText("");
	}

	public void authority_way(String AUT) {

		// Only "A1" is acted on. When PosMustInputSaleNo is "1", an empty MainActivity.sale_man
		// blocks settlement with a toast.
		if (down_parameter.PosMustInputSaleNo.equals("1")) {
			if ("".equals(MainActivity.sale_man)) {
				Toast.makeText(getActivity(), "请输入营业员！", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (AUT.equals("A1")) {
					if (bool) {
						account();
					} else {
						interface1.callbackFun_Ohter();
					}

				}
			}

		} else {
			if (AUT.equals("A1")) {
				if (bool) {
					account();
				} else {
					interface1.callbackFun_Ohter();
				}

			}
		}
	}
	
	
	//结算
		public void account(){
			// Checks run in order: empty, short, change from 0 to 100, then change above 100. For
			// example, with Sum 32.5, tendering 100 gives 67.5 change and proceeds, while
			// tendering 150 gives 117.5 and is refused.
			if("".equals(editText1.getText().toString())){
				Toast.makeText(getActivity(), "请输入结算金额！", Toast.LENGTH_LONG).show();
			}else if(Double.valueOf(editText1.getText().toString())-Double.valueOf(Repast_MainActivity.Sum)<0){
				Toast.makeText(getActivity(), "收款金额小于应收金额！", Toast.LENGTH_LONG).show();
			}else if(Double.valueOf(editText1.getText().toString())-Double.valueOf(Repast_MainActivity.Sum)>=0&&Double.valueOf(editText1.getText().toString())-Double.valueOf(Repast_MainActivity.Sum)<=100){
				
				// Only a change of 0 to 100 inclusive reaches change(), which applies the refund
				// and host checks.
				change(editText1.getText().toString());
			}else if(Double.valueOf(editText1.getText().toString())-Double.valueOf(Repast_MainActivity.Sum)>100){
				Toast.makeText(getActivity(), "找零金额大于一百！", Toast.LENGTH_LONG).show();
			}
		}
	}
