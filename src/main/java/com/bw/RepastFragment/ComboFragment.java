/*
 * Shows set items from the local down.db and lets the user pick one dish for each slot of a chosen
 * set. onCreateView lists every bi_item row with itemcs_flag='1' in gridView1, and the search box
 * re-queries that list on each keystroke. Tapping a set runs onItemClick, which builds one padded
 * cell list per child slot into lists and a default pick per slot into transmit_details; gv_init
 * then draws one five-column MyGridView per slot into Linear. The confirm button puts the set
 * header in front of the picks and hands them to the host activity through Fragment_Interface.
 */
package com.bw.RepastFragment;

import android.app.Activity;
import android.app.Fragment;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bw.Interface.Fragment_Interface;
import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.adapter.Repast_grid_adapter;
import com.bw.cloudpos.adapter.combo_adapter;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.MyGridView;
import com.bw.cloudpos.common.Parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.bi_itemcs_detail;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.weiyunpos.repast.R;

import java.util.ArrayList;
import java.util.List;

public class ComboFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener
{
	/**
	 * Opened when the fragment object is constructed, before onAttach; onDestroy closes it and
	 * onAttach reopens it and rebuilds sql1 if it was closed.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);

	private sql sql1 = new sql(db);
	private Fragment_Interface interface1;
	private GridView gridView1;
	/**
	 * One grid per slot, indexed the same as lists and transmit_details; rebuilt wholesale by
	 * gv_init.
	 */
	private MyGridView[] view;
	/**
	 * Header row for the tapped set, carrying only its item id; put at index 0 of transmit_details
	 * on confirm.
	 */
	private bi_itemcs_detail detail;
	private Button butconfirm;
	private LinearLayout Linear;

	private EditText edit_search;

	private Repast_grid_adapter adapter;

	private List<bi_item> list_bi_item;
	private List<bi_itemcs_detail> details;
	private List<bi_itemcs_detail> details1;
	/**
	 * Per slot: index 0 is a header cell, index 1 the default child, then its alternates, with
	 * blank padding cells inserted so positions 0, 5, 10… never hold a pickable dish.
	 */
	private List<List<bi_itemcs_detail>> lists;

	/**
	 * Current pick for each slot, at the same index as its cell list in lists.
	 */
	private List<bi_itemcs_detail> transmit_details;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.repast_fragment_combo, null);
		initUI(view);
		intiFirst();
		return view;
	}

	private void intiFirst()
	{
		// Same filter as the search query but with no row limit.
		String StrGet_Bi_Itemcs = String.format("select * from bi_item where softid='%s'  and itemcs_flag='1'",
				WelcomeActivity.SOFTID);
		list_bi_item = sql1.getBi_item(StrGet_Bi_Itemcs);
		adapter = new Repast_grid_adapter(list_bi_item, getActivity());
		gridView1.setAdapter(adapter);
	}

	private void initUI(View v)
	{
		gridView1 = (GridView) v.findViewById(R.id.gridView1);
		gridView1.setOnItemClickListener(this);
		Linear = (LinearLayout) v.findViewById(R.id.Linear);

		butconfirm = (Button) v.findViewById(R.id.button1);
		butconfirm.setOnClickListener(this);

		edit_search = (EditText) v.findViewById(R.id.edit_search);
		edit_search.addTextChangedListener(new TextWatcher()
		{

			// Single quotes are doubled and the text is wrapped in % so barcode, subno, py_code
			// and name each match as a substring; at most 20 rows come back. Empty text gives
			// '%%', which lists the first 20 set rows.
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
									  int arg3)
			{
				// 单引号转义，避免拼接的SQL出错
				String StrGet_Bi_Itemcs = String
						.format("select *  from  bi_item where softid = '%s' and itemcs_flag='1' and (item_barcode like '%s' or  item_subno like '%s'  or  py_code like '%s' or  item_name like '%s') limit 0, 20",
								WelcomeActivity.SOFTID, "%"
										+ edit_search.getText().toString().replace("'", "''")
										+ "%", "%"
										+ edit_search.getText().toString().replace("'", "''")
										+ "%", "%"
										+ edit_search.getText().toString().replace("'", "''")
										+ "%", "%"
										+ edit_search.getText().toString().replace("'", "''") + "%");
				list_bi_item = sql1.getBi_item(StrGet_Bi_Itemcs);
				adapter = new Repast_grid_adapter(list_bi_item, getActivity());
				gridView1.setAdapter(adapter);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
										  int arg2, int arg3)
			{

			}

			@Override
			public void afterTextChanged(Editable arg0)
			{

			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parents, View view, int position,
							long id)
	{
		// Fresh lists, so tapping another set drops the previous slots and picks.
		transmit_details = new ArrayList<>();

		lists = new ArrayList<List<bi_itemcs_detail>>();

		detail = new bi_itemcs_detail();
		detail.setItem_id(list_bi_item.get(position).getItem_id() + "");

		// Finds the child slots of the tapped set by joining bi_itemcs child_id to bi_item.
		String StrGet_Bi_Item_sub = String
				.format("select a.child_id,b.* from  bi_itemcs a,bi_item b where a.softid=b.softid and a.child_id=b.item_id and  a.softid='%s' and a.item_id=%s",
						WelcomeActivity.SOFTID, list_bi_item.get(position)
								.getItem_id());

		details = new ArrayList<bi_itemcs_detail>();
		// The empty list is discarded; the query result replaces it.
		details = sql1.Get_Bi_Item_sub(StrGet_Bi_Item_sub);

		for (int i = 0; i < details.size(); i++)
		{
			// Alternates for this slot come from bi_itemcs_detail, whose chg_id names the
			// replacement item.
			StrGet_Bi_Item_sub = String
					.format("select b.* from bi_itemcs_detail a,bi_item b where a.softid=b.softid and a.chg_id=b.item_id and  a.softid='%s' AND a.item_id='%s' and child_id='%s'",
							WelcomeActivity.SOFTID, list_bi_item.get(position)
									.getItem_id(), details.get(i).getChild_id());

			details1 = sql1.Get_Bi_Item_subs(StrGet_Bi_Item_sub);

			Log.i("StrGet_Bi_Item_sub", StrGet_Bi_Item_sub);

			Log.i("==details1", details1.toString());

			// The child goes in first and the header in front of it, so the child ends up at index
			// 1.
			details1.add(0, details.get(i));

			bi_itemcs_detail detail = new bi_itemcs_detail();
			// The count includes the child itself, e.g. child plus 2 alternates gives "3选1";
			// sale_prc carries the 1-based slot number.
			detail.setItem_name(details1.size() + "选1");
			detail.setItem_id("");
			detail.setSale_prc((i + 1) + "");

			details1.add(0, detail);

			// The bound is re-read each pass, so inserted padding is covered too. Example: header,
			// child and 5 alternates (7 cells): at j=6 a blank goes in at index 5, giving 8 cells
			// with items at 1–4 and 6–7. Every cell is tagged with the set id and the child id.
			for (int j = 1; j <= details1.size(); j++)
			{
				if (j % 5 == 1 && j != 1)
				{
					bi_itemcs_detail detail1 = new bi_itemcs_detail();
					detail1.setItem_name("");
					detail1.setSale_prc("");
					detail1.setItem_id("");
					detail1.setType("lucency");

					details1.add(j - 1, detail1);
				}
				details1.get(j - 1).setMAINITEM(
						list_bi_item.get(position).getItem_id() + "");
				details1.get(j - 1).setVICEITEM(details.get(i).getItem_id());
			}

			for (int t = 0; t < details1.size(); t++)
			{
				// Skips indexes 0, 5, 10…, the header and padding cells.
				if ((t + 1) % 5 != 1)
				{
					Double c = 0.0;
					int s;
					// The cell whose id equals the child id is the default dish: its quantity
					// comes from bi_itemcs and its price spread stays 0.0.
					if (details1.get(t).getVICEITEM()
							.equals(details1.get(t).getItem_id() + ""))
					{
						// 主菜
						String Get_cs_qty = String
								.format("select cs_qty from bi_itemcs where softid='%s'  and item_id ='%s' and child_id ='%s'",
										WelcomeActivity.SOFTID, details1.get(t)
												.getMAINITEM(), details1
												.get(t).getVICEITEM());
						Log.i("Get_cs_qty", Get_cs_qty);
						s = sql1.Get_Bi_Itemcs_cs_qty(Get_cs_qty);

					}
					else
					{
						// An alternate: quantity and add_amt are both read from bi_itemcs_detail
						// for this set, child and chg_id.
						String Get_cs_qty = String
								.format("select cs_qty from bi_itemcs_detail where softid='%s'  and item_id ='%s' and child_id ='%s' and chg_id = '%s'",
										WelcomeActivity.SOFTID, details1.get(t)
												.getMAINITEM(), details1
												.get(t).getVICEITEM(), details1
												.get(t).getItem_id());
						Log.i("Get_cs_qty_details", Get_cs_qty);
						s = sql1.Get_Bi_Itemcs_cs_qty(Get_cs_qty);

						String Get_add_amt = String
								.format("select add_amt from bi_itemcs_detail where softid='%s'  and item_id ='%s' and child_id ='%s' and chg_id = '%s'",
										WelcomeActivity.SOFTID, details1.get(t)
												.getMAINITEM(), details1
												.get(t).getVICEITEM(), details1
												.get(t).getItem_id());
						c = sql1.Get_Bi_Itemcs_add_amt(Get_add_amt);

					}
					details1.get(t).setPrice_spread(c + "");
					details1.get(t).setNumber(s + "");
				}
			}

			// Index 1 is the child, so each slot starts with the default dish picked.
			transmit_details.add(details1.get(1));

			lists.add(details1);
		}
		gv_init();
	}

	public void gv_init()
	{
		// Cleared first so grids from an earlier set or an emptied lists do not remain.
		Linear.removeAllViews();
		view = new MyGridView[lists.size()];
		for (int a = 0; a < lists.size(); a++)
		{
			// Final copy of the slot index for the click listener below.
			final int i = a;
			view[a] = new MyGridView(getActivity());
			android.widget.AbsListView.LayoutParams lp = new android.widget.AbsListView.LayoutParams(
					android.widget.AbsListView.LayoutParams.FILL_PARENT,
					android.widget.AbsListView.LayoutParams.FILL_PARENT);

			view[a].setLayoutParams(lp);
			view[a].setColumnWidth(200);
			view[a].setNumColumns(5);
			view[a].setVerticalSpacing(4);
			view[a].setHorizontalSpacing(4);
			view[a].setTag(a);

			view[a].setAdapter(new combo_adapter(lists.get(a), transmit_details
					.get(a), getActivity()));
			view[a].setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
										int arg2, long arg3)
				{
					// Taps in column 0 hit header or padding cells and are ignored; otherwise the
					// slot's pick is swapped and the adapter is rebuilt with the new selection.
					if (arg2 % 5 != 0)
					{
						transmit_details.remove(i);
						transmit_details.add(i, lists.get(i).get(arg2));
						view[i].setAdapter(new combo_adapter(lists.get(i),
								transmit_details.get(i), getActivity()));

						Log.i("transmit_details", transmit_details.toString());
					}
				}

			});

			// 该button主要用来分割每个套餐部分
			Button buttons = new Button(getActivity());
			Drawable btnDrawables = getActivity().getResources().getDrawable(android.R.color.white);
			buttons.setBackgroundDrawable(btnDrawables);
			buttons.setWidth(Linear.getWidth());
			// A 1-pixel-high white strip between slot grids.
			buttons.setHeight(1);

			Linear.addView(buttons);
			Linear.addView(view[a]);

		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.button1:
				// Sending is refused with a toast unless Parameter.isdangban is set.
				if (Parameter.isdangban)
				{
					if (transmit_details != null && transmit_details.size() != 0)
					{
						// The receiver gets the header first, then one pick per slot. Afterwards
						// transmit_details is null, so confirming again only toasts until a set is
						// tapped.
						transmit_details.add(0, detail);
						interface1.callbackFun_Combo(transmit_details);
						transmit_details = null;
						// Removing the list from itself empties it, so gv_init leaves Linear
						// blank.
						lists.removeAll(lists);
						gv_init();
					}
					else
					{
						Toast.makeText(getActivity(), "请选择套餐", Toast.LENGTH_LONG)
								.show();
					}
				}
				else
				{
					Toast.makeText(getActivity(), "请先当班！", Toast.LENGTH_LONG)
							.show();
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Guard keeps a closed database from being closed again.
		if (db != null && db.isOpen())
		{
			db.close();
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		if (!db.isOpen())
		{
			db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);
			sql1 = new sql(db);
		}
		// The host must be a Repast_MainActivity; any other activity makes the cast throw
		// ClassCastException.
		interface1 = (Fragment_Interface) ((Repast_MainActivity) activity);
	}
}
