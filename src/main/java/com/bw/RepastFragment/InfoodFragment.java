/*
 * Fills a grid with dishes that can replace the item selected in the host activity, read from the
 * local down.db. callbackFun_Infood picks the query from the item's main and vice ids: a plain
 * item lists every item with the same sale price and status 01 or 02, a set sub-dish lists itself
 * then its alternates, and a main set row empties the grid. Tapping a cell hands that bi_item back
 * through Fragment_Interface. The database is opened at construction, closed in onDestroy and
 * reopened in onAttach.
 */
package com.bw.RepastFragment;

import android.app.Activity;
import android.app.Fragment;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.bw.Interface.Fragment_Interface;
import com.bw.Interface.Get_bi_item_Interface;
import com.bw.Interface.IFragment_Interface;
import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.adapter.Repast_grid_adapter;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.bi_itemcs_detail;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.weiyunpos.repast.R;

import java.util.ArrayList;
import java.util.List;

public class InfoodFragment extends Fragment implements AdapterView.OnItemClickListener,
		IFragment_Interface {
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);
	private sql sql1 = new sql(db);
	private GridView gridView;
	private Repast_grid_adapter adapter;

	private Fragment_Interface interface1;
	private Get_bi_item_Interface interface2;
	private List<bi_itemcs_detail> details;
	private List<bi_item> list_bi_item;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.repast_fragment_infood, null);
		initUI(view);
		// Depends on interface2 having been set in onAttach.
		callbackFun_Infood(interface2.callbackFun_getbiitem());
		return view;
	}

	private void initUI(View v) {
		gridView = (GridView) v.findViewById(R.id.gridView1);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parents, View view, int position,
			long id) {
		// Positions match list_bi_item because the adapter was built from that same list.
		interface1.callbackFun_Infood(list_bi_item.get(position));
	}

	@Override
	public void callbackFun_Infood(bi_item bi_item) {
		// With no selection the grid keeps what it showed before.
		if (bi_item == null) {
			return;
		}
		// 非套餐菜品：列出同价位的菜品
		if (bi_item.getMainItem() == null && bi_item.getViceItem() == null) {
			 // The price is parsed to a Double before formatting, so "12" is written into the
			 // query as '12.0'.
			 String Get_Bi_Item_Sale_Prc = String
			 .format("select * from bi_item where sale_prc = '%s' and softid='%s' and  (item_status='01' or item_status='02')",
			 Double.valueOf(bi_item.getSale_prc()),WelcomeActivity.SOFTID);
			list_bi_item = sql1.getBi_item(Get_Bi_Item_Sale_Prc);
			adapter = new Repast_grid_adapter(list_bi_item, getActivity());
			gridView.setAdapter(adapter);
		} else {
			// 子菜列出可替换的菜品，主菜则清空列表
			if (!"Main".equals(bi_item.getMainItem())) {
				// Looks up the child slot row for this main and vice pair; at least one row must
				// match, since get(0) is read from it next.
				String StrGet_Bi_Item_sub = String
						.format("select a.child_id,b.* from  bi_itemcs a,bi_item b where a.softid=b.softid and a.child_id=b.item_id and  a.softid='%s' and a.item_id='%s' and b.item_id='%s'",WelcomeActivity.SOFTID,
								bi_item.getMainItem(),bi_item.getViceItem());
				details = new ArrayList<bi_itemcs_detail>();
				details = sql1.Get_Bi_Item_sub(StrGet_Bi_Item_sub);
				StrGet_Bi_Item_sub = String
						.format("select b.* from bi_itemcs_detail a,bi_item b where a.softid=b.softid and a.chg_id=b.item_id and  a.softid='%s' AND a.item_id='%s' and child_id='%s'",WelcomeActivity.SOFTID,bi_item.getMainItem(),details.get(0).getChild_id());
				// Alternates registered for that slot in bi_itemcs_detail.
				list_bi_item = sql1.getBi_item(StrGet_Bi_Item_sub);
				//选的哪个子菜也要添加进来，在列表第一个位置
				StrGet_Bi_Item_sub=String.format("select * from bi_item where item_id = '%s' and softid= '%s'", bi_item.getViceItem(),WelcomeActivity.SOFTID);
				bi_item bi_itm=sql1.getBi_item1(StrGet_Bi_Item_sub);
				// The current sub-dish is looked up by id and placed first.
				list_bi_item.add(0, bi_itm);
				// Every entry carries the same main and vice ids, so a tapped cell tells the host
				// which slot it replaces.
				for (int i = 0; i < list_bi_item.size(); i++) {
					list_bi_item.get(i).setMainItem(bi_item.getMainItem());
					list_bi_item.get(i).setViceItem(bi_item.getViceItem());
				}
				adapter = new Repast_grid_adapter(list_bi_item, getActivity());
				gridView.setAdapter(adapter);
			}else {
				Toast.makeText(getActivity(), "主菜无法换菜", Toast.LENGTH_LONG).show();
				// Nothing may have been loaded yet; an empty list is bound so the grid shows
				// nothing.
				if (list_bi_item == null) {
					list_bi_item = new ArrayList<>();
				}
				list_bi_item.removeAll(list_bi_item);
				adapter = new Repast_grid_adapter(list_bi_item, getActivity());
				gridView.setAdapter(adapter);			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closed with no open check.
		db.close();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// After onDestroy closed the database, a reattached fragment opens it again with a fresh
		// sql wrapper.
		if (!db.isOpen()) {
			db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);
			sql1 = new sql(db);
		}
		interface1 = (Fragment_Interface) ((Repast_MainActivity) activity);
		interface2 = (Get_bi_item_Interface) ((Repast_MainActivity) activity);
	}

}
