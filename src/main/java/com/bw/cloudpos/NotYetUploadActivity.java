/*
 * Lists orders that are saved locally but not yet uploaded, and shows the line items of one
 * selected order. The sheet numbers come from up.db through sql2 when the activity starts; picking
 * an order reruns a detail query through Save and replaces both adapters. The upload button sends
 * nothing itself: with a network available it sets MainActivity.isDown and opens DownloadActivity.
 * The database handle opened at field initialisation is closed in onDestroy.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.bw.cloudpos.adapter.guadan_itemAdapter;
import com.bw.cloudpos.adapter.guadan_listAdpater;
import com.bw.cloudpos.common.BatchUpData;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Save;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.pos_detail;
import com.bw.weiyunpos.repast.R;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.List;

public class NotYetUploadActivity extends Activity  implements
AdapterView.OnItemClickListener{
	
	private Button butuploading,butcancel;// 上传订单，取消
	private ListView list_dingdan,list_xiangqing;// 订单listview，详情listview
	/**
	 * Opened while the activity object is constructed, before onCreate runs, and shared with sql2.
	 */
	private SQLiteDatabase db2 = SQLiteDatabase.openOrCreateDatabase( DBManager.DB_PATH + "/" + "up.db", null);// 打开数据库
	private sql sql2 = new sql(db2);// sql语句操作类
	private BatchUpData data;// 批处理上传类
	private List<pos_detail> list2 = new ArrayList<pos_detail>(); // 挂单订单详情集合
	private Save save = new Save(); // 查询详情操作
	private Gson gson = new Gson(); // 序列化类
	private List<String> SheetList; // 订单集合
	private guadan_listAdpater guadan_listAdpater;// 订单适配器
	private guadan_itemAdapter guadan_itemAdapter; // 挂单订单详情适配器
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 保存Activity的栈.Activity是下标按照创建的先后顺序从小到大累加的
        CloseActivityClass.activityList.add(this);
		setContentView(R.layout.notyetupload);
		PgyCrashManager.register(this); // 注册蒲公英
		initUI();
		initDATA();
	}

	@Override
	protected void onDestroy() {
		// The isOpen check keeps close from being called on a handle that is already closed.
		if (db2 != null && db2.isOpen()) {
			db2.close();
		}
		super.onDestroy();
	}
	
	/**
	 * 初始化数据
	 */
	private void initDATA()
	{
		// 未上传的订单。 
		String Get_Upsheet=String.format("select sheet_no from pos_master where (sheet_type = 11 or sheet_type = 31)  and softid='%s'", WelcomeActivity.SOFTID);
		// Only masters of sheet_type 11 or 31 for the current WelcomeActivity.SOFTID count as
		// pending.
		SheetList = new ArrayList<String>();
		// When the query finds no orders, neither list gets an adapter and the screen stays empty.
		SheetList = sql2.Get_Upsheet(Get_Upsheet);
		// 如果订单数不等于 0
		if(SheetList.size()!=0)
		{
			// 订单
			guadan_listAdpater=new guadan_listAdpater(SheetList, NotYetUploadActivity.this, 0);
			// The third argument is the index of the order whose details are shown: 0 here, to
			// match the first sheet queried below.
			list_dingdan.setAdapter(guadan_listAdpater);
			// 挂单详情
			String detail=String.format("select * from pos_detail where sheet_no = '%s' and softid= '%s'", SheetList.get(0), WelcomeActivity.SOFTID);
			list2=save.Getdetail(detail);
			guadan_itemAdapter=new guadan_itemAdapter(list2, NotYetUploadActivity.this);
			list_xiangqing.setAdapter(guadan_itemAdapter);
		}
	}
	
	/**
	 * 初始化界面
	 */
	private void initUI()
	{
		// 按钮上传
		butuploading=(Button) findViewById(R.id.butuploading);
		// This handler reads SheetList, which initDATA fills only after initUI; that works because
		// clicks can only arrive after onCreate returns.
		butuploading.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view) {
				// 获取网络状态
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
				if(activeNetInfo != null && activeNetInfo.isAvailable())
				{
					if(SheetList.size()!=0)
					{
						// The shared flag is set before DownloadActivity starts, and this screen
						// stays in the back stack.
						MainActivity.isDown = true;
						Intent intent=new Intent(NotYetUploadActivity.this, DownloadActivity.class);
						startActivity(intent);
						
					}else
					{
						// With nothing pending there is nothing to upload, so the screen just
						// closes.
						finish();
					}
				}else
				{
					// A duration of 1 equals Toast.LENGTH_LONG.
					Toast.makeText(NotYetUploadActivity.this, "没有网络，无法上传", 1).show();
				}
			}
		});
		// 按钮 退出
		butcancel=(Button) findViewById(R.id.butcancel);
		butcancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		list_dingdan=(ListView) findViewById(R.id.list_dingdan);
		list_dingdan.setOnItemClickListener(this);
		list_xiangqing=(ListView) findViewById(R.id.list_xiangqing);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parents, View view, int position, long id) {
		if(parents==list_dingdan)
		{
			// 刷新订单适配器
			guadan_listAdpater=new guadan_listAdpater(SheetList, NotYetUploadActivity.this, position);
			list_dingdan.setAdapter(guadan_listAdpater);
			// 刷新详情适配器
			String detail=String.format("select * from pos_detail where sheet_no = '%s' and softid= '%s'", SheetList.get(position), WelcomeActivity.SOFTID);
			list2=save.Getdetail(detail);
			guadan_itemAdapter=new guadan_itemAdapter(list2, NotYetUploadActivity.this);
			list_xiangqing.setAdapter(guadan_itemAdapter);
		}
		
	}
	
	
	
}
