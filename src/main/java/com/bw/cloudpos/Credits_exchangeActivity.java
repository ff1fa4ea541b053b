/*
 * Runs the screen where a member trades points for gifts. A member number can come from the
 * keyboard, from the query button or from a contactless card that a background thread polls. The
 * number goes out through GetVip_Info, and handler message 1 fills the member fields and then asks
 * the server for gifts the member's points can cover. The gift list is kept in the static credits
 * model; rows change it through info and chackbox, while alter and sum keep edit_consume at the
 * cost of the checked gifts. up_data posts the checked gifts, priced from the local bi_item table,
 * and on a success reply handler builds the receipt with getSamplePage and sends it to the printer
 * that MainActivity.PRINT selects, Intfenshu times.
 */
package com.bw.cloudpos;

import a1088sdk.PrnDspA1088Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.cloudpos.Bluetooth.BluetoothConnectHelper;
import com.bw.cloudpos.Bluetooth.PrefTool;
import com.bw.cloudpos.Bluetooth.ViewUtil;
import com.bw.cloudpos.L51BTDM_Bluetooth.PrintUtils;
import com.bw.cloudpos.adapter.credits_exchange_adapter;
import com.bw.cloudpos.common.CommonDialog;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.GetVip_Info;
import com.bw.cloudpos.common.Redemption_Data;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.Utils;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.Credits_scoreexchange;
import com.bw.cloudpos.data.SechParam;
import com.bw.cloudpos.data.Vip_Result;
import com.bw.cloudpos.data.Vip_list_infoParam;
import com.bw.cloudpos.data.list_credits;
import com.bw.cloudpos.data.lists_credits;
import com.bw.cloudpos.data.oo_detailResult;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.weiyunpos.repast.R;
import com.dralero.mpsdk.bean.PrintDataObject;
import com.dralero.mpsdk.impl.CtFactory;
import com.dralero.mpsdk.inf.IPrintDev;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.posin.device.Mifare;
import com.posin.device.Printer;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 积分换购
 *
 */
@SuppressLint("NewApi")
public class Credits_exchangeActivity extends PrnDspA1088Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

	private Button but_convert,but_refer,but_abolish;
	private EditText refer_vipno,edit_name,edit_add,edit_status;
	/**
	 * These are static so the static getSamplePage can read the member number, the usable points
	 * and the consumed points for the receipt. They point at this screen's views once initUI has
	 * run.
	 */
	private static EditText edit_vipno,edit_usable,edit_consume;
	private ListView listView;
	private List<String> list;//存放数据集合
	private credits_exchange_adapter adapter;
	private Switch switch1;
	/**
	 * Mirrors switch1. When it is true, a successful exchange is printed; otherwise the screen
	 * just closes.
	 */
	private boolean bool;
	/**
	 * Static gift list from the latest server reply. Checked flags and quantities are changed in
	 * place, and up_data, alter and getSamplePage all walk it, so it must be loaded before any of
	 * them runs.
	 */
	private static lists_credits credits = null;//定义实体类
	private Gson gson = new Gson();
	private Vip_Result result = new Vip_Result();
	/**
	 * Static, rebuilt by every getSamplePage call and read by Lakala_print.
	 */
	private static List<PrintDataObject> List = null;//mpos打印集合
	private static Time time = new Time();//获得时间类
	/**
	 * Receipt body lines without line endings. getSamplePage clears and refills it; the Bluetooth,
	 * zhongqi and USB print paths join it into one text.
	 */
	private static List<String>  StrList  = new ArrayList<String>();
    private IPrintDev printDev = null;		//sdk
	/**
	 * getSamplePage sets both headers and resets both footers to empty. The zhongqi variants end
	 * in "\r\n" instead of "\n".
	 */
	private static String print_Head;       //头
	private static String print_Foot;       //尾
	private static String print_Head_zhongqi;
	private static String print_Foot_zhongqi;
	private GetVip_Info getVip_Info = new GetVip_Info(this, this, "sel");
	public static final String printEnableReceiver_action = "com.urovo.printEnableReceiver_action";
	public static final String BLUETOOTH_UNCONNECTED = "bluetooth_unconnected";
	public static final String BLUETOOTH_CONNECTED = "bluetooth_connected";
	public static final String BLUETOOTH_OPENED = "bluetooth_open";
	public static final String FINISH_PRINT = "finish_print";
	private Parcelable state;	
	/**
	 * Two decimals with at least one integer digit, so 3.5 prints as "3.50" and 0.456 as "0.46".
	 */
	public static DecimalFormat df = new DecimalFormat("#0.00");
	public BluetoothConnectHelper mConnectService;
	/**
	 * Number of copies per receipt, read in LoadData. Every print path repeats its output this
	 * many times.
	 */
	private int Intfenshu;
	/**
	 * 读卡器
	 */
	private Mifare mDev = null;
	private int mCurrentBlock = 0x00;		// 当前块
	private int mCurrentSector = 1;		// 当前扇区号
	private Thread th_card;
	/**
	 * Card number read by the polling thread, handed to the UI thread through handlers.
	 */
	private String StrOption = "";
	/**
	 * Keeps the card polling loop running. It is set false by a successful card read, by the query
	 * button and by onDestroy.
	 */
	private boolean IsOption = true;
	/**
	 * Opened when the activity object is constructed, before onCreate. The sql helper runs the
	 * bi_item lookups against it.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH+"/"+"down"+".db", null);//创建数据库
	private sql sql = new sql(db);
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credits_exchange);
		PgyCrashManager.register(this);//蒲公英崩溃收集
		// LoadData runs first so Intfenshu is set before any printing. initUI must come before
		// Card because the polling thread's messages write into refer_vipno.
		LoadData();
		initUI();
		Card();
	}
	
	
	public void LoadData()
	 {
		SharedPreferences bsp = getSharedPreferences("SHEZHI", Context.MODE_PRIVATE);
		// Falls back to one copy when the "Intfenshu" key has never been saved.
		Intfenshu = bsp.getInt("Intfenshu", 1);
	 }
	
	/**
	 * 初始化数据
	 * 
	 */
	
	private void initUI() {
		refer_vipno = (EditText) findViewById(R.id.refer_vipno);
		// The keyboard's next action looks up the typed member number, like the query button but
		// without the network check. The listener returns true, so every editor action on this
		// field is consumed, not only IME_ACTION_NEXT.
		refer_vipno.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_NEXT){
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);           
				     if (imm.isActive()) {           
				         imm.hideSoftInputFromWindow( v.getApplicationWindowToken() , 0);          
				     }
					String vipno = refer_vipno.getText().toString();
					if(vipno.equals("")){
						Toast.makeText(Credits_exchangeActivity.this,getResources().getString(R.string.Member_number_cant_be_empty), 1).show();
					}else{
						CommonDialog.showProgressDialog(Credits_exchangeActivity.this, "查找中。。。");
						SechParam sec = new SechParam();
						sec.setSoftid(WelcomeActivity.SOFTID);
						sec.setQuerValue(vipno);
						sec.setQuerType("vip_no");
						String sechParam = gson.toJson(sec);//把sec实体类转换成json类型
						// A fresh GetVip_Info is built for each lookup from the keyboard,
						// replacing the instance made at field setup.
						getVip_Info = new GetVip_Info(Credits_exchangeActivity.this,Credits_exchangeActivity.this,"sel");
						getVip_Info.Updata(sechParam);
					}
				}
				return true;
			}
			
		});
		edit_vipno = (EditText) findViewById(R.id.edit_vipno);
		edit_name = (EditText) findViewById(R.id.edit_name);
		edit_add = (EditText) findViewById(R.id.edit_add);
		edit_usable = (EditText) findViewById(R.id.edit_usable);
		edit_consume = (EditText) findViewById(R.id.edit_consume);
		edit_consume.setText("0.0");
		edit_status = (EditText) findViewById(R.id.edit_status);
		but_refer = (Button) findViewById(R.id.but_refer);
		but_refer.setOnClickListener(this);
		but_convert = (Button) findViewById(R.id.but_convert);
		but_convert.setOnClickListener(this);
		but_abolish = (Button) findViewById(R.id.but_abolish);
		but_abolish.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		switch1 = (Switch) findViewById(R.id.switch1);
		// Printing starts switched off each time the screen opens, so bool stays false until the
		// user turns the switch on.
		switch1.setChecked(false);
		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				bool = arg1;
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View V) {
		switch (V.getId()) {
		case R.id.but_refer:
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();  
			// Both server actions check for an active network first, since lookups and exchanges
			// both go to the server.
			if(networkInfo!=null && networkInfo.isAvailable())  
			{
				//查询用户信息，并且查询用户积分可以兑换的礼品信息
				IsOption = false;
				// IsOption was cleared just before this call, which stops card polling, so a later
				// card read can no longer overwrite the typed number.
				but_refer();
				
			}else{
				Toast.makeText(this, "当前网络不可用！", 1).show();
			}
			break;
		case R.id.but_convert:
			ConnectivityManager connectivityManager1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  
			NetworkInfo networkInfo2 = connectivityManager1.getActiveNetworkInfo();  
			if(networkInfo2!=null && networkInfo2.isAvailable())  
			{
				// PRINT value 1 is the case the code treats as no printer set up. With printing
				// switched on, the exchange is refused before anything is sent.
				if(bool && MainActivity.PRINT == 1){
					Toast.makeText(this, "未设置打印机", 1).show();
				}else{
					up_data();
				}
			}else{
				Toast.makeText(this, "当前网络不可用！", 1).show();
			}
			break;
		case R.id.but_abolish:
			this.finish();
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parents, View view, int position,
			long id) {
	
	}

	/**
	 * 查询用户的积分信息
	 * vip_no
	 */
	public void but_refer(){
		String strrefer_vipno = refer_vipno.getText().toString();
		// Only a non-empty number starts a lookup; an empty field shows a toast instead.
		if(!("".equals(strrefer_vipno)) && strrefer_vipno != null){
			CommonDialog.showProgressDialog(this, "查找中。。。");
			SechParam sechParam = new SechParam();
			sechParam.setSoftid(WelcomeActivity.SOFTID);
			sechParam.setQuerValue(strrefer_vipno);
			sechParam.setQuerType("vip_no");
			String str2 = gson.toJson(sechParam);
			// Reuses the GetVip_Info held in the field rather than building a new one.
			getVip_Info.Updata(str2);
		}else{
			Toast.makeText(this, "查询内容不能为空！", 1).show();
		}
	}
	
	
	/**
	 * listVIew赋值
	 */
	public void assign_List(lists_credits credits){
		// The adapter is rebuilt on every call, so the list always shows the current contents of
		// credits.
		adapter = new credits_exchange_adapter(credits,this,0);
		listView.setAdapter(adapter);
		// A new or emptied list has no gift selected, so the consumed points are counted again.
		alter();
	}
	
	/**
	 * 文本框文本改变
	 */
	public void info(int position,int number){
		 ((list_credits)credits.getList_credits().get(position)).setQty(""+number);
		// Stores the row's new quantity as text, recomputes the consumed points, then writes the
		// number into that row's text_number view.
		alter();
		gaibian(position,number);
	}
	
	/**
	 * Sets one gift's checked flag and recomputes the total. Only checked gifts count in alter,
	 * up_data and the receipt.
	 */
	public void chackbox(int position,boolean isif){
		
		((list_credits)credits.getList_credits().get(position)).setIsif(isif);
		Log.i("ssss",""+position+"--------"+isif);
		Log.i("credits",""+((list_credits)credits.getList_credits().get(position)));
		alter();
	}
	
	public void alter(){
		// Adds up sum over the checked gifts only. With nothing checked, or an empty list, the
		// total is 0.0.
		double sum =0.0;
		for(int i=0; i<credits.getList_credits().size(); i++){
			if(((list_credits)credits.getList_credits().get(i)).getIsif()){
				sum = sum+sum((list_credits)credits.getList_credits().get(i));
			}
		}
		// Written as a plain double, so 300 shows as "300.0". up_data and getSamplePage parse this
		// text back, so it must stay a number.
		edit_consume.setText(""+sum);
	}
	
	/**
	 * Cost of one gift: the quantity is split into groups of qty2, any partial group is rounded
	 * up, and the group count is multiplied by num. With qty 5, qty2 2 and num 100 that gives 3
	 * groups and 300; with qty 4 it gives 2 groups and 200.
	 */
	public double sum(list_credits list_credits){
		Log.i("-----",""+list_credits);
		Double s1 = Double.valueOf(list_credits.getQty());
		Double s2 = Double.valueOf(list_credits.getQty2());
		// The remainder is cut to an int, so a fractional remainder below 1 counts as an exact
		// split and is not rounded up.
		int s3 = (int)(s1%s2);
		if(s3 == 0){
			int s5 = (int)(s1/s2);
			s1 = s5*Double.valueOf(list_credits.getNum());
		}else{
			// For positive values, (s1+s2)/s2 truncated equals the whole groups plus one; 5 and 2
			// give (7/2) = 3.
			int s5 = (int)((s1+s2)/s2);
			s1 = s5*Double.valueOf(list_credits.getNum());
		}
		Log.i("sum--",""+s1);
		return s1;
	}
	
	/**
	 * listView修改兑换件数
	 */
	public void gaibian(int position,int number){
		//显示需要修改的listview当前数量
		TextView edit_number_before = (TextView) getViewByPosition(position, listView).findViewById(R.id.text_number);
		Log.i("hahalog","number_before="+edit_number_before.getText());
		edit_number_before.setText(""+number);
	}
	
	/**
	 * 根据position获得View视图
	 */
	public View getViewByPosition(int pos, ListView listView) {
	    // For rows on screen, the view is the child at pos minus the first visible position. With
	    // first visible 3 and 5 children, rows 3 to 7 are on screen and row 5 is child 2.
	    final int firstListItemPosition = listView.getFirstVisiblePosition(); 
	    final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
         
        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
       // An off-screen row gets a newly built view that is not attached to the list, so text set
       // on it does not show.
       return listView.getAdapter().getView(pos, null, listView); 
        } else {
                final int childIndex = pos - firstListItemPosition;
                return listView.getChildAt(childIndex);
        }
    }
	
	/**
	 * 兑换商品
	 */	
	public void up_data(){
		// 1 minus the consumed points differs from 1.0 exactly when the consumed points are
		// nonzero. So nothing is posted when credits is null or no checked gift has a cost.
		if((credits != null) && ((1-Double.valueOf(edit_consume.getText().toString()))!= 1.0)){
			String s = String.valueOf(credits.getList_credits().size());//获取列表长度
			Log.i("长度",""+s);
			//向服务器传送的积分兑换数据
			Credits_scoreexchange credits_exchange = new Credits_scoreexchange();
			credits_exchange.setSoftid(WelcomeActivity.SOFTID);
			credits_exchange.setBranch_no(WelcomeActivity.BRANCH_NO);
			credits_exchange.setOper_id(WelcomeActivity.Oper_id);
			credits_exchange.setDeal_man(MainActivity.sale_man);
			credits_exchange.setOper_date(time.GetTime_1());
			credits_exchange.setVip_no(edit_vipno.getText().toString());
			credits_exchange.setSheet_no(null);
			credits_exchange.setTrans_no(null);
			credits_exchange.setInout_type(null);
			credits_exchange.setApprove_date(null);
			credits_exchange.setPay_date(null);
			credits_exchange.setApprove_flag(null);
			credits_exchange.setM_memo("10");
			double st = Double.valueOf(edit_consume.getText().toString());
			// The score is truncated, not rounded: 299.9 points are sent as "299".
			int s1 = (int)st;
			String s2 = String.valueOf(s1);
			credits_exchange.setScore(""+s2);
			credits_exchange.setJh_no(WelcomeActivity.jh);
			double je = 0.0;
			for (int i = 0; i < credits.getList_credits().size(); i++) {
				if(((list_credits)credits.getList_credits().get(i)).getIsif()){
					// Each checked gift's unit, price, sub-number and name come from the local
					// bi_item row with the same item_id.
					bi_item bi_it = GetDATA(((list_credits)credits.getList_credits().get(i)).getItem_id());
					oo_detailResult oo = new oo_detailResult();
					oo.setSoftid(WelcomeActivity.SOFTID);
					oo.setItem_id(((list_credits)credits.getList_credits().get(i)).getItem_id());
					// The pack size falls back to "1" when unit_factor is null or empty.
					if(bi_it.getUnit_factor() != null && !("".equals(bi_it.getUnit_factor()))){
						oo.setMax_pack(bi_it.getUnit_factor());
					}else{
						oo.setMax_pack("1");
					}
					oo.setMax_qty("0");
					oo.setUnit_no(bi_it.getUnit_no());
					oo.setGive_qty("0");
					// In_qty gets qty2, the group size used by sum, and Sub_qty gets qty; both are
					// truncated to whole numbers.
					double i1 = Double.valueOf(((list_credits)credits.getList_credits().get(i)).getQty2());
					double i2 = Double.valueOf(((list_credits)credits.getList_credits().get(i)).getQty());
					String s3 = String.valueOf((int)i1);
					oo.setIn_qty(""+s3);
					String s4 = String.valueOf((int)i2);
					oo.setSub_qty(""+s4);
					// The original amount is the local in_prc times the quantity, for example 2.5
					// times 3 gives "7.5".
					String s5 = String.valueOf((Double.valueOf(bi_it.getIn_prc()))*(Double.valueOf(((list_credits)credits.getList_credits().get(i)).getQty())));
					oo.setOrg_amt(""+s5);
					oo.setReal_prc("0");
					oo.setSub_amt("0");
					String s6 = String.valueOf(bi_it.getIn_prc());
					oo.setOrg_prc(""+s6);
					oo.setItem_subno(bi_it.getItem_subno());
					oo.setItem_name(bi_it.getItem_name());
					// je adds up the same price-times-quantity products over all checked gifts.
					je = je+(Double.valueOf(bi_it.getIn_prc()))*(Double.valueOf(((list_credits)credits.getList_credits().get(i)).getQty()));
					Log.i("",oo.toString());
					credits_exchange.getDetails().add(oo);
				}
				// The sheet amount is rewritten on every pass with the truncated running total, so
				// after the loop it holds the truncated sum; 7.5 plus 4.0 ends as "11".
				int sts = (int)(je);
				String ss = String.valueOf(sts);
				credits_exchange.setSheet_amt(""+ss);
			}
			Redemption_Data custom_Data = new Redemption_Data(this, "scoreexchange", 2);
			// The whole sheet, with its details list, is sent as one JSON string under
			// "scoreexchange".
			String str = gson.toJson(credits_exchange);
			Log.i("scoreexchange", str);
			custom_Data.Updata(str);
		}else{
			Toast.makeText(this, "请选择要兑换的商品", 1).show();
		}
		
	}
	
	//从数据库中取item_id一致的商品
	public bi_item GetDATA(String item){
		// Both values go in as escaped SQL literals built by sqlLiteral, not pasted in as raw
		// text.
		String sqlstr = String.format("select * from bi_item where item_id = %s and softid= %s",sqlLiteral(item),sqlLiteral(WelcomeActivity.SOFTID));
		bi_item bi_item = new bi_item();
		bi_item = sql.getBi_item1(sqlstr);	
			
		return bi_item;	
	}
	
	private static String sqlLiteral(Object value){
		// sqlEscapeString wraps the text in single quotes and doubles any quote inside, so O'Neil
		// becomes 'O''Neil'. A null value first becomes the text "null" through String.valueOf.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	
	private boolean mTerminated = false;
	public void printSamplePage() {
        // Builds a fresh byte receipt and writes every chunk to the built-in printer, once per
        // copy.
        List<byte[]> list = getSamplePage();
        Printer prt = null;
        try {
            prt = Printer.newInstance();
            if (prt.ready()) {
                // 7.如果打印机准备就绪就开始打印，按 byte[] 输出
            	for(int j=0; j< Intfenshu;j++){
            		for (int i = 0; i < list.size(); i++) {
            			prt.getOutputStream().write(list.get(i));
            		}
            	}
                // Readiness is checked again after writing, so a printer that stops partway is
                // reported as not ready.
                if (prt.ready()) {
                	Toast.makeText(this, "打印机完成", Toast.LENGTH_SHORT).show();
                } else {
                    showMsg("错误", "打印机未准备就绪!", false);
                }
            } else {
                // 8.打印机在未准备就绪的情况下弹出错误信息提醒
                showMsg("错误", "打印机未准备就绪!", false);
            }
        } catch (Throwable e) {
        	// Any failure while printing is only logged; the user sees no message for it.
        	e.printStackTrace();
        } finally {
            // The printer is closed in finally, so it is released whether printing succeeded or
            // threw.
            if (prt != null) {
                // 9.释放 !!!
                prt.close();
            }
        }
    }

    private void showError(String msg) {
        showMsg("错误", msg, true);
    }

    private void showMsg(String title, String msg, boolean closeActivity) {
        // Stores closeActivity in mTerminated; the listener built below checks it before finishing
        // the activity.
        mTerminated = closeActivity;
        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mTerminated) {
                            Credits_exchangeActivity.this.finish();
                        }
                    }
                };
    }

    /**
     * Builds one receipt in three forms: raw bytes in gb2312 for byte printers (returned),
     * PrintDataObject rows in the static List, and plain lines in StrList. It reads credits and
     * the static text fields, so credits must be non-null and initUI must have run.
     */
    public static List<byte[]> getSamplePage() {
    	// Clears the shared line list and headers so each call starts a fresh receipt instead of
    	// adding to the last one.
    	StrList.removeAll(StrList);
    	print_Head="";
    	print_Head_zhongqi="";
    	print_Foot="";
    	print_Foot_zhongqi="";
        List<byte[]> list = new ArrayList<byte[]>();
        List = new ArrayList<PrintDataObject>();
        list.add(new byte[] { 0x1b, 0x40 });    // 初始化打印机 (0x1b 0x40) ESC @
        try {
        	list.add("                积分兑换礼品                \n".getBytes("gb2312"));
        	// The printer-object title uses size "24" and center alignment, while the byte version
        	// centers the title with spaces.
        	List.add((new PrintDataObject("积分兑换礼品","24","","center")));
        	print_Head="积分兑换礼品\n";
        	print_Head_zhongqi="积分兑换礼品\r\n";
			list.add("兑换商品　　　　　　兑换数量\n".getBytes("gb2312"));
			List.add((new PrintDataObject("兑换商品　　　　　　兑换数量")));
			StrList.add("兑换商品            兑换数量");
			
			// The ruler lines use the default charset; they contain only ASCII characters.
			list.add("================================================\n".getBytes());
			List.add((new PrintDataObject("=============================")));
			StrList.add("=============================");
			// Only checked gifts are printed. Each name is fitted to 20 display columns and each
			// quantity is right-aligned in 8 characters.
			for(int i=0; i<credits.getList_credits().size(); i++){
				if(((list_credits)credits.getList_credits().get(i)).getIsif()){
					String s1 = vd(((list_credits)credits.getList_credits().get(i)).getItem_name(),20);
					String s2 = df.format(Double.valueOf(((list_credits)credits.getList_credits().get(i)).getQty()));
					// For example, a two-character Chinese name and qty "2" give the name plus 16
					// spaces, followed by "    2.00".
					String s3 = flushRight(' ', 8, s2);
					list.add((s1+s3+"\n").getBytes("gb2312"));
					List.add((new PrintDataObject(s1+s3+"\n")));
					StrList.add(s1+s3);
				}
			} 
			list.add("================================================\n".getBytes());
			StrList.add("=============================");
			List.add((new PrintDataObject("=============================")));
			list.add(("操作员："+WelcomeActivity.Oper_id+"\n").getBytes("gb2312"));//显示收款员信息
			List.add((new PrintDataObject("操作员："+WelcomeActivity.Oper_id)));
			StrList.add("操作员："+WelcomeActivity.Oper_id);
			list.add(("会员号："+edit_vipno.getText().toString()+"\n").getBytes("gb2312"));
			List.add((new PrintDataObject("会员号："+edit_vipno.getText().toString())));
			StrList.add("会员号："+edit_vipno.getText().toString());
			list.add(("使用积分："+edit_consume.getText().toString()+"\n").getBytes("gb2312"));
			List.add((new PrintDataObject("使用积分："+edit_consume.getText().toString())));
			StrList.add("使用积分："+edit_consume.getText().toString());
			// Remaining points are usable minus consumed; 1000.00 and 300.0 give "700.00".
			Double doustr = Double.valueOf(edit_usable.getText().toString())-Double.valueOf(edit_consume.getText().toString());
			List.add((new PrintDataObject("剩余积分："+df.format(doustr))));
			list.add(("剩余积分："+df.format(doustr)+"\n").getBytes("gb2312"));
			StrList.add("剩余积分："+df.format(doustr));
			list.add(("兑换时间："+time.GetTime_1()+"\n").getBytes("gb2312"));
			List.add((new PrintDataObject("兑换时间："+time.GetTime_1())));
			StrList.add("兑换时间："+time.GetTime_1());
			String LF = "";
			for(int i=0;i<3; i++){
				LF=LF+"\n";
			}
			// The byte receipt gets five line feeds here, while StrList gets the three built in
			// LF.
			list.add("\n\n\n\n\n".getBytes("gb2312"));
			StrList.add(LF);
		} catch (UnsupportedEncodingException e) {
			// On an encoding failure the list stops where it failed, but the cut command below is
			// still added.
			e.printStackTrace();
		}
        
        // 切纸 (0x1d 0x56 0x00)
        byte[] cmd_cutter = new byte[]{0x1d, 0x56, 0x00};
        list.add(cmd_cutter);
      
        return list;
    }

    
    /**
     * Pads on the right: "ab" padded to 5 with '*' gives "ab***". A string already longer than
     * toLength comes back unchanged.
     */
    public static String flushRight1(char padding, long toLength,String outString) {      
		String temp = ""; 		
		if (outString.length() <= toLength) { 
			for(int i =0; i < toLength - outString.length(); i++) {			
				temp = padding + temp; 
			} 
				
		} 			
		return (outString + temp); 	 	
			} 
	 	 	
	/**
	 * Fits a string to a display width, counting a character as 1 column when its default-charset
	 * encoding is one byte and 2 otherwise, then pads with spaces. On Android the default charset
	 * is UTF-8, so a Chinese character counts as 2.
	 */
	public static String vd(String str, int showWidth)	{		
		String string = "";
		int stt = 0;
		char[] chars = str.toCharArray();
		for (int i = 0; i < chars.length; i ++) {
			byte[] b = (""+chars[i]).getBytes();
			int cc = 0;
			if (b.length == 3) {
				cc = 2;
			}else if (b.length ==1) {
				cc = 1;
			}else {
				cc = 2;
			}
			stt += cc;
			// Stops before the character that would go past the width. With width 3, "可乐" keeps
			// only its first character and then adds one space.
			if (showWidth < stt) {
				stt -= cc;
				break;
			}
			
			string += chars[i];
		}
		if (showWidth > stt) {
			for (int i = 0; i < (showWidth-stt); i++) {
				string += " ";
			}
			return string;
		}else {
			return string;
		}
	}
	
	/**
	 * Pads on the left to right-align the text: "2.00" padded to 8 with spaces gives "    2.00".
	 * Longer strings are returned unchanged.
	 */
	public static String flushRight(char padding, long toLength,String outString) 		{		
		String temp = ""; 		
		if (outString.length() <= toLength) { 
			for(int i =0; i < toLength - outString.length(); i++){			
				temp = padding + temp; 
			} 
		} 
					return (temp + outString); 
					}
	/**
	 * 蓝牙开启广播的注册
	 */
	
	 @Override
	 protected void onResume() {
	  super.onResume();
	  // The receiver is registered here and unregistered in onStop, so every register is matched
	  // by one unregister.
	  IntentFilter intentFilter = new IntentFilter();
	  intentFilter.addAction(printEnableReceiver_action);
	  registerReceiver(printEnableReceiver, intentFilter);
	  ViewUtil.dismissProgress();
	 }
	
	/**
	 * 销毁广播
	 */
	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(printEnableReceiver);
	}
	
	/**
	 * 蓝牙打印
	 */
	public void starttooth() { 
		// A new helper is bound to mHandler each time, so connection results for this print come
		// back to this activity.
		mConnectService = new BluetoothConnectHelper(this, mHandler);
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		try {
			// When the adapter is off, it is switched on and printing continues only when
			// printEnableReceiver gets a BLUETOOTH_OPENED broadcast.
			if (!mBluetoothAdapter.isEnabled()) {
				ViewUtil.showProgress(this, "正在打开蓝牙", "请稍后");
				mBluetoothAdapter.enable();
				Log.i("打印", "1");
			} else {
				Log.i("打印", "2");
				// 连接蓝牙打印机
				print();
			}
		} catch (Exception e) {
			// Any exception, such as no Bluetooth adapter on the device, ends up here as a toast.
			Toast.makeText(this, "无法检测到蓝牙模块", Toast.LENGTH_LONG).show();
		}
	}
	
	private void connectDevice() {
		// 获取默认的蓝牙适配器
		String address = PrefTool.getStringPerferences(this, "address", "0");
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		// getRemoteDevice throws IllegalArgumentException for a malformed address such as the
		// default "0". print catches that and opens the settings screen.
		BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
		Log.i("打印", "3");
		if (device != null) {
			Log.i("打印", "6");
			mConnectService.connect(device,false);
		}
	}
	
	/**
	 * 选择连接设备后调打印
	 */
	private void print() {
		try {
			// The progress dialog stays up until mHandler or the receiver dismisses it.
			ViewUtil.showProgress(this, "正在打印", "稍后...");
			// 建立蓝牙连接打印
			connectDevice();// 进行蓝牙连接
		} catch (Exception e) {
			// Any failure while starting the connection sends the user to BlueToothSettingActivity
			// with request code 10.
			Intent mintent = new Intent(this, BlueToothSettingActivity.class);
			startActivityForResult(mintent, 10);
			Log.i("打印", "4");
			return;
		}
	}
	
	/**
	 * 打印线程广播启动
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
				// 打印信息测试
				printPoint();
				ViewUtil.dismissProgress();
				break;
			case 5:
				Toast.makeText(getApplicationContext(), msg.getData().getString("toast"),
						Toast.LENGTH_SHORT).show();
				Intent mintent = new Intent(
						Credits_exchangeActivity.this,
						BlueToothSettingActivity.class);
				startActivityForResult(mintent, 10);
				ViewUtil.dismissProgress();
				break;
			}
		}
	};
	
	public void printPoint(){
		// Prints only when the helper reports state 3; in any other state it shows a toast and
		// sends nothing.
		if(mConnectService.getState()==3){
			String str 	= "";
			for (int i = 0; i < StrList.size(); i++) {
				str = str+StrList.get(i)+"\n";
			}
			print(print_Head, str, print_Foot);
			ViewUtil.dismissProgress();
			// Only this Bluetooth path closes the screen after printing; handler message 4 leaves
			// it open for PRINT value 3.
			finish();
		}else{
			Toast.makeText(this, "未连接到设备", 0).show();
		}

	}
	
	public void print(String head, String contents, String foot) {
		// Each copy sends the header, then the body, then the footer. The connection is stopped
		// only after all copies are sent.
		for(int i=0; i< Intfenshu;i++){
			printHead(head);
			printCotents(contents);
			printFoot(foot);
		}
		if (mConnectService != null)
			mConnectService.stop();
	}

	public void printHead(String head){
		// The second argument tells the helper which part is sent: 0 for the header, 1 for the
		// body and 2 for the footer.
		mConnectService.print(head, 0);
	}
	
	public void printCotents(String contents){
		mConnectService.print(contents, 1);
	}
	
	public void printFoot(String foot){
		mConnectService.print(foot, 2);
	}
	
	  /**
	 * 接收系统广播来打开蓝牙以及连接之后，断开连接和完成打印的广播
	 */
	private BroadcastReceiver printEnableReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			ViewUtil.dismissProgress();		
			// Only a BLUETOOTH_OPENED type starts printing; any other type just dismisses the
			// progress dialog.
			if(intent.getStringExtra("type").equals(BLUETOOTH_OPENED)){
				Toast.makeText(Credits_exchangeActivity.this, "蓝牙已打开！", Toast.LENGTH_SHORT).show();
				print();
			}
		}
		
	};
	
	/**
	 * 中崎打印
	 */
	public void print_zhongqi(){
		// Rebuilds the headers and StrList first, so this method prints the current receipt even
		// when called on its own.
		getSamplePage();
		PRN_PrintText("",1,2,0x11);
		byte dataBt1[];
		try {
			Log.i("print_Head_zhongqi", print_Head_zhongqi+"-------------");
			dataBt1 = print_Head_zhongqi.getBytes("gb2312");//发送打印内容
			// The header is sent as gb2312 bytes, between the two PRN_PrintText calls whose
			// arguments are passed as given.
			PRN_SendData(dataBt1, dataBt1.length);//发送打印数据
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PRN_PrintText("", 0, 0, 0);
		byte[] dataBt;
		new Date(System.currentTimeMillis());
		new SimpleDateFormat(
				"yyyy-MM-dd   hh:mm:ss\r\n");
		String message_zhongqi = "";
		for (int i = 0; i < StrList.size(); i++) {
			// Body lines end in "\r\n" for this printer, unlike the "\n" used by the Bluetooth and
			// USB paths.
			message_zhongqi = message_zhongqi+StrList.get(i)+"\r\n";
		}

		try {
			dataBt = message_zhongqi.getBytes("gb2312");
			PRN_SendData(dataBt, dataBt.length);//发送打印数据
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			Log.i("print_Head_zhongqi", print_Head_zhongqi+"-------------");
			byte[] dataBt2 = print_Foot_zhongqi.getBytes("gb2312");
			PRN_SendData(dataBt2, dataBt2.length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Three line feeds follow the footer, then the paper is cut.
		PRN_LineFeed(3);//换行
		PRN_CutPaper();//切纸!
	}
	/**
	 * 初始化
	 */
	public void initReset(){
		// Clears the member values held in MainActivity's static fields.
		MainActivity.vip_type = null;
		MainActivity.vipintegral = "";
		MainActivity.vip_id = "";
		MainActivity.VIP_Integral = "";
		MainActivity.VIP_Totamt = "";
	}
	
	/**
	 * 中崎点显
	 */
	public void zqdisplay1(String str){
		int nRet = -1;
		String strPort ="/dev/ttyS2";
		// Opens the customer display on /dev/ttyS2 at 2400 baud. A negative return value shows an
		// error and skips the display.
		nRet = DSP_Open(strPort, 2400,0);
		if(nRet < 0)
		{
			DisplayError(nRet);
		}
		else
		{
		nRet = DSP_Clear();
		// If clearing fails, the error dialog is shown but the text is still sent and the port
		// closed.
		if(nRet < 0) 
		{
			DisplayError(nRet);
		} 
		DSP_DisplayString(str);
		DSP_Close();
		}
		}

private void DisplayError(int nError)
{
	// Turns a status code into a message in a dialog. Codes not listed show "Unknown", and -2, -3
	// and -4 share one message.
	AlertDialog.Builder b = new AlertDialog.Builder(this);
	b.setTitle("Information");
	String strMsg = "Unknown";
	switch(nError)
	{
		case -1:
			strMsg = "USB Error or printer is busy?";
			break;
		case 1: 
			strMsg = "Cover is open";
			break;
		case 16:
			strMsg = "no paper"; 
			break;
		case -6:
			strMsg = "Invalidate param";
			break;
		case -5: 
			strMsg = "Send Data error";
			break;
		case -11:
			strMsg = "Contex is null";
			break;
		case -10: 
			strMsg = "Read data failed";
			break;
		case -8:
			strMsg = "Can not open the file"; 
			break;
		case -9:
			strMsg = "Data format is wrong";
			break;
		case -7: 
			strMsg = "Invalidate Permission";
			break;
		case -4: 
			strMsg = "the port is not existed";
			break;
		case -3: 
			strMsg = "the port is not existed";
			break;
		case -12: 
			strMsg = "The port is closed"; 
			break;
		case -2: 
			strMsg = "the port is not existed"; 
			break;
		case 17:
			strMsg = "printer is error";
			break;
		default:
			break;
		}
	// The button's handler is empty; tapping it only dismisses the dialog.
	b.setPositiveButton("Enter", 
				new DialogInterface.OnClickListener() 
				{      
					public void onClick(DialogInterface dialog, int which) 
					{
					}
				});
		b.setMessage(strMsg);
		b.show();
   }
	
	/**
	 * usb打印
	 */
	private void printStart(){
		try {
			String print= "";
			byte[] cmd=new byte[3];
			cmd[0]=0x1b;
			cmd[1]=0x21;
			
				// Bit 0x10 of the third command byte is set for the header and then cleared with
				// the mask 0xef, which clears only that bit, before the body is sent.
				cmd[2] |= 0x10;
				YMLActivity.usbCtrl.sendByte(cmd, YMLActivity.dev);
				YMLActivity.usbCtrl.sendMsg(print_Head, "GBK", YMLActivity.dev);
				cmd[2] &=0xef;
				YMLActivity.usbCtrl.sendByte(cmd, YMLActivity.dev);
				
				for (int i = 0; i < StrList.size(); i++) {
					print = print+StrList.get(i)+"\n";
				}
				// The body is StrList joined with "\n", followed by the footer, sent in GBK.
				print = print + print_Foot;
				YMLActivity.usbCtrl.sendMsg(print,"GBK", YMLActivity.dev);

		} catch (Exception e) {
			// Any exception, such as YMLActivity's USB controller or device not being ready, ends
			// up here as a toast.
			Toast.makeText(this, "usb打印机连接失败", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 拉卡拉打印
	 */
	
	private void Lakala_print() {
			try {
				// If getPrintDev throws, printDev keeps its earlier value, and the print call
				// below fails and is logged.
				printDev = CtFactory.getPrintDev();
			}catch(Exception e){
				e.printStackTrace();
			}
			try {
				// Prints the static List built by the most recent getSamplePage, so that call must
				// come first.
				printDev.print(List);
				printDev.spitPaper(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			

	}
	

	public void Card()
	{
		// Polls the card reader on a background thread every 500 ms until IsOption becomes false.
		// After the loop, the thread closes any reader still open.
		th_card = new Thread(new Runnable()
		{
			public void run()
			{
				while (IsOption)
				{
					try
					{
						Thread.sleep(500);
						// open toggles the reader: one pass opens it and the next closes it. The
						// later steps skip while it is null, so a read is tried about once a
						// second.
						open();
						detectCard();
						loadKey();
						getValue();
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					// A message is sent after every pass, even without a read; handlers ignores it
					// while IsOption is still true.
					Message msg = new Message();
					handlers.sendMessage(msg);
				}
				// The last pass may have left the reader open.
				if (mDev != null)
				{
					mDev.close();
					mDev = null;
				}
			}
		});
		th_card.start();
	}
	
	/** 
	 * 打开 
	 */
	void open()
	{
		try
		{	
			// Each call either closes an open reader or opens a new one, never both.
			if (mDev != null)
			{
				mDev.close();
				mDev = null;
			} else
			{
				mDev = Mifare.newInstance(Mifare.Device.RF400U);
				mDev.open();
			}
		} catch (Throwable e)
		{
			e.printStackTrace();
			// On any failure the reader is dropped, so the next pass builds a fresh one.
			if (mDev!=null){
				mDev.close();
				mDev = null;
			}
			
		}
	}
	
	
	/** 
	 * 查找卡片 
	 */
	void detectCard()
	{
		if (mDev != null)
		{
			try
			{	
				mDev.detectCard();
			} catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/** 
	 * 密钥验证 
	 */
	void loadKey()
	{
		if (mDev != null)
		{
			try
			{	
				// A six-byte key A is parsed from hex text and loaded for sector 1 before the
				// block is read.
				byte[] key = Utils.bytesFromHex("FF FF FF FF FF FF", 6);
				mDev.loadSecKey(Mifare.KeyType.KeyA, 1, key);
				mCurrentSector = 1;
			} catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 读卡取数据 
	 */
	void getValue()
	{
		if (mDev != null)
		{
			try
			{	
				int block = 1;
				//读数据块
				int value = mDev.getValue(block, 0);
				Log.i("结果","取值成功 : ["+block+",0] = "+value);
				// A successful read stops polling, so only the first card read is used.
				IsOption = false;
				StrOption = value+"";
				if(StrOption.length()<=1){
					Toast.makeText(this, "空卡", 1).show();
				}
				// The first digit is dropped: a value of 1234567 becomes "234567", and a one-digit
				// value leaves an empty string.
				StrOption = StrOption.substring(1, StrOption.length());
				Log.i("==StrOption", StrOption);
			} catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
	}
	public Handler handlers = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Once polling has stopped, the last StrOption is copied into the field. If polling
			// was stopped by the query button, StrOption is still empty, so the field is cleared
			// and no lookup starts.
			if(!IsOption){
				refer_vipno.setText(StrOption);
				String vipno = refer_vipno.getText().toString();
				if(!vipno.equals("")){
					CommonDialog.showProgressDialog(Credits_exchangeActivity.this, "查找中。。。");
					SechParam sec = new SechParam();
					sec.setSoftid(WelcomeActivity.SOFTID);
					sec.setQuerValue(vipno);
					sec.setQuerType("vip_no");
					String sechParam = gson.toJson(sec);//把sec实体类转换成json类型
					getVip_Info = new GetVip_Info(Credits_exchangeActivity.this,Credits_exchangeActivity.this,"sel");
					getVip_Info.Updata(sechParam);
				}
			}
		}	
	};
	
	/**
	 * Activity销毁
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Stops the poll loop at its next check, after which the thread closes the reader.
		IsOption = false;
		Log.i("=======", "onDestroy");
	}
	
	/**
	 * Handles server replies. 1 is the member lookup, 2 the gift list, 3 a network failure, 4 the
	 * exchange result and 5 no gift within reach.
	 */
	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 1: // 查询用户信息
			{
				String a = msg.obj.toString();
				Log.i("str", a);
				result = gson.fromJson(msg.obj.toString(),Vip_Result.class);//获得用户信息实体类
				if(result.isbResult() && result.getoResult() != null){
					Vip_list_infoParam vip_list_infoParam = new Vip_list_infoParam();
					// oResult is wrapped as the value of a list_infoParam field so Gson can parse
					// it into Vip_list_infoParam.
					String str = "{ "+"list_infoParam"+" :"+result.getoResult()+"}";
					vip_list_infoParam = gson.fromJson(str, Vip_list_infoParam.class);
					Log.i("Vip_list_infoParam", vip_list_infoParam.toString());
					// Only the first member record in the reply is used.
					edit_vipno.setText(vip_list_infoParam.getList_infoParam().get(0).getVip_no());
					edit_name.setText(vip_list_infoParam.getList_infoParam().get(0).getVip_name());
					// The text "0E-8" and a null value are both shown as "0.0" instead of being
					// parsed.
					if(!("0E-8".equals(vip_list_infoParam.getList_infoParam().get(0).getVip_totamt()))&& vip_list_infoParam.getList_infoParam().get(0).getVip_totamt()!=null){
						edit_add.setText(df.format(Double.valueOf((vip_list_infoParam.getList_infoParam().get(0).getVip_totamt()))));
					}else{
						edit_add.setText("0.0");
					}
					if(!("0E-8".equals(vip_list_infoParam.getList_infoParam().get(0).getVip_integral())) && vip_list_infoParam.getList_infoParam().get(0).getVip_integral()!=null){
						edit_usable.setText(df.format(Double.valueOf(vip_list_infoParam.getList_infoParam().get(0).getVip_integral())));
					}else{
						edit_usable.setText("0.0");
					}
					if("true".equals(vip_list_infoParam.getList_infoParam().get(0).getIs_Datevalid())){
						edit_status.setText("有效");
					}else{
						edit_status.setText("无效");
					}
          
					Redemption_Data custom_Data = new Redemption_Data(Credits_exchangeActivity.this, "getgiftlst", 1);
					SechParam sechParam = new SechParam();
					sechParam.setSoftid(WelcomeActivity.SOFTID);
					// The member's points are sent as Num when asking for the gift list.
					sechParam.setNum(vip_list_infoParam.getList_infoParam().get(0).getVip_integral());
					String sechParam1 = gson.toJson(sechParam);//获取可兑换的商品信息
					if("true".equals(vip_list_infoParam.getList_infoParam().get(0).getIs_Datevalid())){
						custom_Data.Updata(sechParam1);
					}else{
						Toast.makeText(Credits_exchangeActivity.this, "无效会员", 1).show();
						CommonDialog.hideProgressDialog();
						// For an invalid member, the old gift list is emptied and redrawn so no
						// earlier gifts can be exchanged.
						if(credits != null){
							credits.getList_credits().removeAll(credits.getList_credits());
							assign_List(credits);
						}
					}
          
					// The query field is cleared after every found member, valid or not.
					refer_vipno.setText("");
				}else{
					Toast.makeText(Credits_exchangeActivity.this, "没有该会员", 1).show();
					CommonDialog.hideProgressDialog();
				}
				
				break;
			}
			case 2: //查询项目
			{
				result = gson.fromJson(msg.obj.toString(),Vip_Result.class);
				Log.i("=====", result.getoResult().toString());
				credits = new lists_credits();
				String str = "{ "+"list_credits"+" :"+result.getoResult()+"}";
				credits = gson.fromJson(str, lists_credits.class);
				//状态为"00"的商品不在兑换列表中显示
				List<list_credits> lc = new ArrayList<list_credits>();
				// Drops gifts whose local bi_item status is "00". Gifts whose lookup throws stay
				// in the list. Matches are collected first and removed after the loop, so indexes
				// stay valid during the scan.
				for(int i=0;i<credits.getList_credits().size();i++){
					try{
						String sqlstr = String.format("select * from bi_item where item_id = %s and softid= %s",sqlLiteral(credits.getList_credits().get(i).getItem_id()),sqlLiteral(WelcomeActivity.SOFTID));				
						bi_item bi_item = sql.getBi_item1(sqlstr);
						if(bi_item.getItem_status().equals("00")){
							lc.add(credits.getList_credits().get(i));
						}
					}catch(Exception e){
						
					}
				}
				credits.getList_credits().removeAll(lc);
				CommonDialog.hideProgressDialog();
				assign_List(credits);
				break;
			}
			case 3:
				Toast.makeText(Credits_exchangeActivity.this, "网络不给力", 1).show();
				CommonDialog.hideProgressDialog();
				break;
			case 4:
				result = gson.fromJson(msg.obj.toString(),Vip_Result.class);//兑换返回信息
				Log.i("服务器返回结果",result.toString());
				// After a success, printing depends on the switch and on MainActivity.PRINT. Value
				// 3 waits for the Bluetooth connection before closing, and value 6 keeps the
				// screen open.
				if(result.isbResult()){
					Toast.makeText(Credits_exchangeActivity.this, "兑换成功", 1).show();
					if(bool){
						if(MainActivity.PRINT == 1){
							Toast.makeText(Credits_exchangeActivity.this, "请在参数设置里面设置打印机", 1);
						}
						if(MainActivity.PRINT==2){
							getSamplePage();
							for (int i = 0; i < Intfenshu; i++) {
								print_zhongqi();
							}
							finish();
						}
						if(MainActivity.PRINT==4){
							printSamplePage();
							finish();
						}
						if(MainActivity.PRINT==3){//蓝牙
							getSamplePage();
							starttooth();
						}
						if(MainActivity.PRINT==5){//usb打印
							getSamplePage();
							for (int i = 0; i < Intfenshu; i++) {
								printStart();
							}
							finish();
						}
						if(MainActivity.PRINT==6){//拉卡拉
							getSamplePage();
							for (int i = 0; i < Intfenshu; i++) {
								Lakala_print();
							}
						}
						if(MainActivity.PRINT==7){
							for (int i = 0; i < Intfenshu; i++) {
								Bluetooth2();
							}					
							finish();
						}
					}else{
						finish();
					}
				}else{
					// On failure the server's message is shown and the screen stays open with the
					// same selection.
					Toast.makeText(Credits_exchangeActivity.this, "错误："+result.getErrMsg(), 1).show();
				}
				break;
			case 5:
				// Shown when the member's points cover no gift.
				Toast.makeText(Credits_exchangeActivity.this, "积分不够！没有兑换的商品", 1).show();
				CommonDialog.hideProgressDialog();
				break;
			}
		}
	};
	

	public void Bluetooth2(){
		try {
			// Builds a fresh byte receipt for each copy and hands it to PrintUtils with
			// PreferencesActivity's printer. Any exception is reported as a printer that is not
			// connected.
			PrintUtils.printNotes(getResources(),PreferencesActivity.mPrinter,true,getSamplePage(),1);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "打印机未连接", 1).show();
			}
	}


}
