/*
 * Lets the user find a menu item and return it to the caller. An expandable list shows each
 * top-level group (Bi_ds) with its four-character sub-categories from bi_cls, one group open at a
 * time. A group tap lists items whose cls_no starts with the group code, and a sub-category tap
 * lists items with exactly that code. Typing searches barcode, sub number, pinyin code and name.
 * All four paths overwrite the shared bi_items list, and a tap on a row asks for confirmation
 * before returning the item id with result code 101.
 */
package com.bw.RepastPosActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.adapter.ExpandableAdapter;
import com.bw.cloudpos.adapter.Repast_details_list_item_adapter;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.entitydata.Bi_ds;
import com.bw.cloudpos.entitydata.List_bi_cls;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.weiyunpos.repast.R;

import java.util.ArrayList;
import java.util.List;

public class Repast_InquireActivity extends Activity implements
		AdapterView.OnItemClickListener {
	private ExpandableListView ElistView;

	private RelativeLayout RelativeUse;
	private List<bi_item> bi_items;
	private EditText editText;
	private ExpandableAdapter adapter;
	private Repast_details_list_item_adapter adapter2;
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/"
			+ "down.db", null);
	private sql sql1 = new sql(db);
	private TextView title;
	private Button button;
	private RelativeLayout title_bar;
	private List<List_bi_cls> list_bi_cls;
	private ListView listView_details;
	private List<Bi_ds> list;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 窗口全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		CloseActivityClass.activityList.add(this);
		setContentView(R.layout.repast_inquire_activity);
		// If there are no groups, list_bi_cls.get(0) in initDATA throws; the catch only prints it,
		// and the tree's adapter and listeners are then left unset.
		try {
			initUI();
			initDATA();
		} catch (Exception e) {
			e.printStackTrace();
		}

		Theme();
	}

	private void initDATA() {
		list = new ArrayList<Bi_ds>();
		list = sql1.getBi_cls();
		list_bi_cls = new ArrayList<List_bi_cls>();
		bi_items = new ArrayList<bi_item>();

		for (int i = 0; i < list.size(); i++) {
			List_bi_cls bi_cls = new List_bi_cls();
			bi_cls.setBi_ds(list.get(i));
			// For each group, sub-categories are bi_cls rows shown on the POS whose four-character
			// cls_no starts with the group's ds_no; with ds_no 01 this picks codes such as 0105.
			String get_sonCls = "select * from  bi_cls where softid='"
					+ WelcomeActivity.SOFTID
					+ "' and pos_disp='1' and length(cls_no)=4 and cls_no like'"
					+ list.get(i).getDs_no() + "%'";
			bi_cls.setList_cls(sql1.Get_SON_CLS(get_sonCls));
			list_bi_cls.add(bi_cls);
		}
		
		// The detail list opens on the first group's items. The trailing % matches every code
		// under that prefix, limited to status 01 or 02. In SQLite "limit 0,400" means offset 0
		// and at most 400 rows.
		String strsql="select * from bi_item where softid='" + WelcomeActivity.SOFTID
				+ "' and  (item_status='01' or item_status='02')  and cls_no like '"
				+ list_bi_cls.get(0).getBi_ds().getDs_no() + "%'"
				+ " limit 0," + 400;
		bi_items = sql1.getBi_item(strsql);
		adapter2 = new Repast_details_list_item_adapter(bi_items,this);
		listView_details.setAdapter(adapter2);
		adapter = new ExpandableAdapter(list_bi_cls, this);
		ElistView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			public void onGroupExpand(int groupPosition) {
				// Collapses every other group when one opens, so the tree behaves as an accordion.
				for (int i = 0; i < adapter.getGroupCount(); i++) {
					if (groupPosition != i) {
						ElistView.collapseGroup(i);
					}
				}
			}
		});
		ElistView.setAdapter(adapter);
		ElistView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent,
					View v, int groupPosition,
					int childPosition, long id) {
				String strsql="select * from bi_item where softid='" + WelcomeActivity.SOFTID
						+ "' and  (item_status='01' or item_status='02')  and cls_no like '"
						+ list_bi_cls.get(groupPosition).getList_cls().get(childPosition).getCls_no()
						+ "'"
						+ " limit 0," + 400;
				bi_items = sql1.getBi_item(strsql);
				adapter2=new  Repast_details_list_item_adapter(bi_items, Repast_InquireActivity.this);
				listView_details.setAdapter(adapter2);
				// Returning false leaves the click unconsumed, so the list's default handling
				// still runs.
				return false;
			}
		});
		ElistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent,
					View v, int groupPosition, long id) {
				String strsql="select * from bi_item where softid='" + WelcomeActivity.SOFTID
						+ "' and  (item_status='01' or item_status='02')  and cls_no like '"
						+ list_bi_cls.get(groupPosition).getBi_ds().getDs_no() + "%'"
						+ " limit 0," + 400;
				bi_items = sql1.getBi_item(strsql);
				adapter2= new  Repast_details_list_item_adapter(bi_items, Repast_InquireActivity.this);
				listView_details.setAdapter(adapter2);
				// Returning false lets the group still expand or collapse, which in turn fires the
				// collapse-others listener.
				return false;
			}
		});
	}

	private void initUI() {
		title_bar = (RelativeLayout) findViewById(R.id.title_bar);
		RelativeUse = (RelativeLayout) findViewById(R.id.RelativeUse);
		title = (TextView) findViewById(R.id.title);
		ElistView = (ExpandableListView) findViewById(R.id.expandableListView);
		listView_details = (ListView) findViewById(R.id.listView1);
		listView_details.setOnItemClickListener(this);
		editText = (EditText) findViewById(R.id.editText1);
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// quotes doubled so the typed text stays inside the SQL literal
				String keyword = editText.getText().toString().replace("'", "''");
				// Each of the four columns is matched with %keyword% and joined with OR, and
				// search results are capped at 20 rows, against 400 for category browsing.
				String strsql = "select *  from  bi_item where softid = '"
						+ WelcomeActivity.SOFTID
						+ "' and  (item_status='01' or item_status='02')"
						+ " and (item_barcode like '"
						+ "%"
						+ keyword
						+ "%' or  item_subno like '"
						+ "%"
						+ keyword
						+ "%"
						+ "'"
						+ " or  py_code like '%"
						+ keyword
						+ "%"
						+ "'"
						+ " or  item_name like '%"
						+ keyword
						+ "%" + "')" + " limit 0, 20";
				
				bi_items = sql1.getBi_item(strsql);
				adapter2 = new Repast_details_list_item_adapter(bi_items, Repast_InquireActivity.this);
				listView_details.setAdapter(adapter2);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		button = (Button) findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Checked because the database may already be closed.
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	private void Theme() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes bi_items, the list from the most recent query, which is the one the
		// list view shows.
		add_goods(bi_items.get(position));
	}

	public void add_goods(final bi_item item) {
		//提示是否把物品加入到购物车里。
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.hint))
				.setMessage(
						"是否把　" + item.getItem_name() + "　加入购物车？")
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.confirm),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent=new Intent();
								// The id is turned into a String before it is put in the intent,
								// so the caller has to read it back as a string extra.
								intent.putExtra("item_id", item.getItem_id()+"");
								setResult(101, intent);
								finish();								
							}
						})
				.setNegativeButton(getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							// Cancel only closes the dialog, and the user stays on this screen.
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}
}
