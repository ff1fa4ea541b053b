/*
 * Lets the user browse stored sheet numbers and their pos_detail rows, delete a sheet, or reopen
 * it in MainActivity. initDATA loads the sheet numbers into the order list, selects the first one
 * and queries its detail rows. onItemClick repeats that detail query for the tapped sheet. Both
 * update the shared fields list, sheet_no and list2, and the delete and start buttons act on
 * whatever those fields hold at that moment. An exception during setup or selection finishes the
 * activity.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bw.cloudpos.adapter.guadan_itemAdapter;
import com.bw.cloudpos.adapter.guadan_listAdpater;
import com.bw.cloudpos.common.Save;
import com.bw.cloudpos.data.pos_detail;
import com.bw.weiyunpos.repast.R;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuadanActivity extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private List<String> list3 = new ArrayList<String>();
	private Save save = new Save();
	private guadan_listAdpater guadan_listAdpater;
	private guadan_itemAdapter guadan_itemAdapter;
	private ListView dingdanlisListView, xiangqingListView; // 订单列表,订单详情
	private Button butdel, butstart; // 删除，开始
	private TextView color_name, cm_name;
	/**
	 * Selected sheet number. initDATA sets it to the first entry and onItemClick to the tapped
	 * one. It is not cleared when the list becomes empty.
	 */
	private String sheet_no;
	private List<String> list = new ArrayList<String>(); // 订单号
	private List<pos_detail> list2 = new ArrayList<pos_detail>();
	/**
	 * Never reassigned in this class, so the start button always passes true under "isguadan".
	 */
	private boolean isguandna = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guadanactivity);
		PgyCrashManager.register(this);
		try {
			initUI();
			initDATA();
		} catch (Exception e) {
			// initUI must run before initDATA because initDATA sets adapters on the list views
			// that initUI looks up. If either one throws, the screen closes instead of showing
			// half-built lists.
			GuadanActivity.this.finish();
		}
	}

	private void initDATA() {
		list = save.GetSheet_no(); // 获取挂单的订单号
		if (list.size() != 0) {
			guadan_listAdpater = new guadan_listAdpater(list, this, 0); // 初始化挂单列表
			dingdanlisListView.setAdapter(guadan_listAdpater);
			// The first sheet is selected by default, matching the 0 passed to the list adapter
			// above.
			sheet_no = list.get(0);
			// Example: sheet_no A1 and SOFTID 5 give select * from pos_detail where sheet_no =
			// 'A1' and softid= '5'.
			String detail = String
					.format("select * from pos_detail where sheet_no = '%s' and softid= '%s'",
							sheet_no, WelcomeActivity.SOFTID);
			list2 = save.Getdetail(detail); // 获取挂单详情
			guadan_itemAdapter = new guadan_itemAdapter(list2, this); // 初始化挂单详情
			xiangqingListView.setAdapter(guadan_itemAdapter);
		} else {
			guadan_listAdpater = new guadan_listAdpater(list, this, 0); // 初始化挂单列表
			dingdanlisListView.setAdapter(guadan_listAdpater); // 设置adapter
			// Empties list2 in place so the details list shows no rows once no sheet remains.
			// sheet_no keeps its previous value.
			list2.removeAll(list2);
			guadan_itemAdapter = new guadan_itemAdapter(list2, this); // 设置详情Adapter
			xiangqingListView.setAdapter(guadan_itemAdapter);
		}
	}

	private void initUI() {
		dingdanlisListView = (ListView) findViewById(R.id.listdingdan);
		dingdanlisListView.setOnItemClickListener(this); // 订单列表
		xiangqingListView = (ListView) findViewById(R.id.listxiangqing); // 商品详情
		butdel = (Button) findViewById(R.id.butdel);
		butdel.setOnClickListener(this);
		butstart = (Button) findViewById(R.id.butstart);
		butstart.setOnClickListener(this);
		color_name = (TextView) findViewById(R.id.color_name);
		cm_name = (TextView) findViewById(R.id.cm_name);
	}

	/***************************************************************************************************
	 * 订单列表点击事件
	 * ****************************************************************************
	 * ***********************************
	 */
	@Override
	public void onItemClick(AdapterView<?> parents, View view, int position,
			long id) {
		try {
			if (parents == dingdanlisListView) {
				// The list adapter is rebuilt with the clicked position where initDATA passes 0.
				// The details are then reloaded for the same index of list.
				guadan_listAdpater = new guadan_listAdpater(list, this,
						position);
				dingdanlisListView.setAdapter(guadan_listAdpater); // 设置adapter
				sheet_no = list.get(position);
				String detail = String
						.format("select * from pos_detail where sheet_no = '%s' and softid= '%s'",
								sheet_no, WelcomeActivity.SOFTID);
				list2 = save.Getdetail(detail); // 获取挂单详情
				guadan_itemAdapter = new guadan_itemAdapter(list2, this); // 初始化挂单详情
				xiangqingListView.setAdapter(guadan_itemAdapter);
			}
		} catch (Exception e) {
			GuadanActivity.this.finish();
		}
	}

	/***************************************************************************************************
	 * 任意keyonclick
	 * ****************************************************************
	 * *****************************************************
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butdel: // 删除
			String sql = String.format(
					"delete  from  pos_master where sheet_no = '%s'", sheet_no);
			String sql1 = String.format(
					"delete  from  pos_detail where sheet_no = '%s'", sheet_no);
			save.Del_master(sql); // 删除pos_master表该sheet_no的记录
			save.Del_detail(sql1); // 删除pos_detail表该sheet_no的记录
			// Both tables are cleared before initDATA runs. initDATA then reloads the sheet
			// numbers and resets the selection to the first remaining sheet.
			initDATA(); // 删除完成后刷新下，看挂单是否还有，没有挂单的话，挂单列表和挂单详情显示没有数据
			break;
		case R.id.butstart: // 开始
			// With no sheet nothing happens, so MainActivity is opened only with a selected
			// sheet_no and its detail rows.
			if (list.size() != 0) {   //如果有挂单
			Intent intent = new Intent(GuadanActivity.this,
					MainActivity.class);
			Bundle bundle = new Bundle();
			Log.i("TAG" , list2.toString());
			bundle.putSerializable("list", (Serializable) list2);
			bundle.putString("sheet_no", sheet_no);
			bundle.putBoolean("isguadan", isguandna);
			intent.putExtras(bundle);
			startActivity(intent);
			// MainActivity is created only after this click handler returns, so it already sees
			// this static flag as true.
			MainActivity.ISGUANDAN = true;
			GuadanActivity.this.finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			}
			break;
		}

	}
}
