/*
 * Browses past sales stored in local SQLite databases, one order at a time, and can reprint a
 * receipt for the order shown. `number` is an offset into a newest-first order query: the previous
 * and next buttons move it, and inquire() reloads the item list and the payment list from it. The
 * static getSamplePage() turns the order in the text box into three parallel outputs: raw printer
 * bytes, a PrintDataObject list and the StrList text lines. The Bluetooth, USB and device print
 * paths later read those shared lists and the header and footer strings. LoadData() must run
 * before getSamplePage(), because the column widths, column switches and copy count it reads are
 * static fields that LoadData() fills.
 */
package com.bw.cloudpos;

import a1088sdk.PrnDspA1088Activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.bw.cloudpos.Bluetooth.BluetoothConnectHelper;
import com.bw.cloudpos.Bluetooth.PrefTool;
import com.bw.cloudpos.Bluetooth.ViewUtil;
import com.bw.cloudpos.L51BTDM_Bluetooth.PrintUtils;
import com.bw.cloudpos.adapter.inquire_detail_item_adapter;
import com.bw.cloudpos.adapter.inquire_pay_item_adapter;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Jurisdiction;
import com.bw.cloudpos.common.Parameter;
import com.bw.cloudpos.common.Save;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.pos_detail;
import com.bw.cloudpos.data.pos_master;
import com.bw.cloudpos.data.pos_pay;
import com.bw.weiyunpos.repast.R;
import com.dralero.mpsdk.bean.PrintDataObject;
import com.dralero.mpsdk.impl.CtFactory;
import com.dralero.mpsdk.inf.IPrintDev;
import com.pgyersdk.crash.PgyCrashManager;
import com.posin.device.Printer;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles clicks for its own buttons and both list views; list item clicks do nothing.
 */
public class InquireActivity extends PrnDspA1088Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private Button btn_inquire ; //查询
	private Button butquxiao_inquire ;
	private Button butbudaxiaopiao_inquire ;
	private Button butshangyidan_inquire ;
	private Button butxiayidan_inquire ;
	private static EditText editText_inquire;
	private ListView listView_inquire  ;
	private ListView listView_listView_inquire_2  ;
	private inquire_detail_item_adapter adapter ;
	private inquire_pay_item_adapter adapter2 ;
	/**
	 * Opened when the class first loads, so DBManager.DB_PATH must already point at a usable
	 * directory; Sql2 and the status-change transaction both run on this connection.
	 */
	public static SQLiteDatabase db1  = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "up.db"  , null);
	private static sql Sql2 = new sql(db1);
	/**
	 * Rebuilt by each getSamplePage() call and sent as-is to the CtFactory print device in
	 * Lakala_print().
	 */
	private static List<PrintDataObject> List = null ;
	
    /**
     * Formats amounts to two decimals, e.g. 3.5 becomes "3.50" and 12 becomes "12.00".
     */
    private static DecimalFormat df = new DecimalFormat("#0.00");  
    private static Save save = new Save() ;
    /**
     * Holds the detail rows of the order on screen; getSamplePage() reads its own local copy
     * instead.
     */
    private static List<pos_detail> list2 = new ArrayList<pos_detail>();
    //标识打印的参数
    private static int Intshuliang;
    private static int Intdanjia;
    private static int Intxiaoji;
    private static int Intpinming;
    private static int Intxiaopiao;
    public static final String FINISH_PRINT= "finish_print";
    private static int Intfenshu;  
    /**
     * Column switches: when one is false, that column's header and row cells are replaced by empty
     * strings on the receipt.
     */
    private static boolean isshuliang ;
    private static boolean isdanjia ;
    private static boolean isxiaoji ;
    private static boolean ispinming ;
    private static boolean isxuhao ;
    private static Time time4 = new  Time();
    
    
    public BluetoothConnectHelper mConnectService;
	public static final String BLUETOOTH_CONNECTED = "bluetooth_connected";
	public static final String BLUETOOTH_UNCONNECTED = "bluetooth_unconnected";
	public static final String BLUETOOTH_OPENED = "bluetooth_open";
	public static final String printEnableReceiver_action = "com.urovo.printEnableReceiver_action";
	/**
	 * Per-instance connection, closed in onDestroy(); sql1 wraps it, while the status change uses
	 * its own wrapper on db1.
	 */
	public  SQLiteDatabase db  = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db"  , null);
	private IPrintDev printDev = null;
	private Button ButStatusChange ;
	private sql sql1 = new sql(db) ;
	/**
	 * Receipt lines without printer commands, refilled by getSamplePage(); printPoint(),
	 * print_zhongqi() and printStart() build their output from it.
	 */
	public static List<String> StrList = new ArrayList<String>();
	private Time time = new Time() ;
	private Jurisdiction jurisdiction = new Jurisdiction() ;
	/**
	 * The header and footer texts are kept twice, once with "\n" and once with "\r\n" line ends,
	 * because the print paths expect different line endings.
	 */
	private static String print_Head = null;
	private static String print_Foot = null ;
	private static String print_Head_zhongqi = null;
	private static String print_Foot_zhongqi = null ;
	private pos_master master = new pos_master() ;
	private boolean isbool = true ;
	/**
	 * Starts at -1 so that the increment in onCreate() gives offset 0, the newest order.
	 */
	private int number = -1 ;
	private List<String> list = new ArrayList<String>() ;
	/**
	 * Set by the search loop when the input matches a listed sheet number, and reset after each
	 * successful search.
	 */
	private boolean isstr = false ;
	private List<pos_pay> list_pos_pays = new ArrayList<pos_pay>();
	private boolean mTerminated =false;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only this instance's down.db connection is closed here; the static db1 stays open.
		db.close();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloseActivityClass.activityList.add(this) ;  //把当前最新的Activity存储起来
        setContentView(R.layout.activity_inquire);
        PgyCrashManager.register(this);
        initUI();
        
        // Loads the print settings before the first query, so any later reprint sees the saved
        // widths and switches.
        LoadData();
        // Moves from -1 to 0 so that inquire() shows the newest order.
        number++ ;
        inquire() ;
		
	}
private void initUI() {
	editText_inquire = (EditText) findViewById(R.id.editText_inquire);
	btn_inquire = (Button) findViewById(R.id.btn_inquire);
	btn_inquire.setOnClickListener(this);
	butshangyidan_inquire = (Button) findViewById(R.id.butshangyidan_inquire);
	butshangyidan_inquire.setOnClickListener(this);
	butxiayidan_inquire = (Button) findViewById(R.id.butxiayidan_inquire);
	butxiayidan_inquire.setOnClickListener(this);
	butbudaxiaopiao_inquire = (Button) findViewById(R.id.butbudaxiaopiao_inquire);
	butbudaxiaopiao_inquire.setOnClickListener(this);
	butquxiao_inquire = (Button) findViewById(R.id.butquxiao_inquire);
	butquxiao_inquire.setOnClickListener(this);
	listView_inquire = (ListView) findViewById(R.id.listView_inquire);
	listView_inquire.setOnItemClickListener(this);
	listView_listView_inquire_2 = (ListView) findViewById(R.id.listView_listView_inquire_2);
	listView_listView_inquire_2.setOnItemClickListener(this);
	ButStatusChange = (Button) findViewById(R.id.ButStatusChange);
	ButStatusChange.setOnClickListener(this);
}

	@Override
	public void onClick(View v) {
		// Any exception thrown by a button handler sends the user to WelcomeActivity instead of
		// crashing.
		try { 
		switch (v.getId()) {

		case R.id.btn_inquire:	//查询
			String input = editText_inquire.getText().toString();
			if ("".equals(input)) {
				Toast.makeText(this,
						getResources().getString(R.string.Input_box_cannot_be_empty), Toast.LENGTH_LONG).show();
			} else {
				// A search is accepted only when the input exactly equals one of the sheet numbers
				// returned by Refund_getsheet_no(); a duplicate match only sets the flag again.
				list = save.Refund_getsheet_no() ;
				for (int i = 0; i < list.size(); i++) {
					if (input.equals(list.get(i))) {
						isstr = true ;
					}
				}
				if (isstr == true) {  
					// Showing a searched order does not change `number`, so the previous and next
					// buttons still step from the last browsed offset.
					tuihou_sql_sousuo(input);
					isstr = false ;
				} else {
					Toast.makeText(
							this,getResources().getString(R.string.There_is_no_order_number)
									+ input, Toast.LENGTH_LONG).show();
		
				}
			}
			
			break;

		case R.id.butshangyidan_inquire: //上一单
			// The query sorts newest first, so a larger offset means an older order; inquire()
			// undoes this increment when no order exists at the new offset.
			number++ ;
			inquire() ;
			
			break;
		case R.id.butxiayidan_inquire: //下一单
			// Offset 0 is already the newest order, so the offset must not go below zero.
			if (number <= 0 ) {
				Toast.makeText(this,
						getResources().getString(R.string.Without_the_next_single), Toast.LENGTH_LONG).show();
			} else {
			number-- ;
			inquire() ;
			}
			break;
		case R.id.butbudaxiaopiao_inquire: //补打小票
            // Reprints whatever sheet number is in the text box, which inquire() and the search
            // fill in automatically.
            printSamplePage(editText_inquire.getText().toString());
			break;
		case R.id.butquxiao_inquire:
			finish();
			break;
		case R.id.ButStatusChange:
			// Asks for confirmation first; only the positive button runs ButStatusChange(), and
			// cancel closes the dialog without changes.
			if (editText_inquire.getText().toString().equals("")) {
				Toast.makeText(this, "请输入单号！", Toast.LENGTH_LONG).show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this)
						.setTitle(getResources().getString(R.string.hint))
						.setMessage("是否把订单更改为未上传状态？")
						.setCancelable(false)
						.setPositiveButton(
								getResources().getString(R.string.confirm),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										ButStatusChange();
									}
								})
						.setNegativeButton(
								getResources().getString(R.string.cancel),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										return;
									}
								});
				builder.show();
			}
			break;
		default:
			break;
		}
		} catch (Exception e) {
			// Recovery path for every case in the switch above.
			Intent intent = new Intent(InquireActivity.this,WelcomeActivity.class);
			startActivity(intent);
 	}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
/**
 * Moves one order out of the five *_bak tables and back into the live tables in a single
 * transaction on db1. Doubling the single quotes turns a sheet number such as O'1 into O''1, so it
 * stays a single SQL string literal.
 */
public void ButStatusChange() {
	// 单号来自输入框，转义单引号后再拼入SQL
	String ordernumber = editText_inquire.getText().toString().replace("'", "''");
	// This local wrapper shadows the field sql1, which points at down.db; every statement here
	// must run on db1 because the transaction is opened on db1.
	sql sql1 = new sql(InquireActivity.db1) ;
	String strup_pos_master_bak = String
			.format("Insert Into pos_master(softid,sheet_no,sheet_type,branch_no,oper_date,oper_txt,deal_no,oper_id,jh_no,vip_no,org_amt,real_amt,pay_amt,ml_amt,ret_flag,appr_flag,pos_memo)select softid,sheet_no,sheet_type,branch_no,oper_date,oper_txt,deal_no,oper_id,jh_no,vip_no,org_amt,real_amt,pay_amt,ml_amt,ret_flag,appr_flag,pos_memo from pos_master_bak where sheet_no='%s' and softid ='%s'",
					ordernumber, WelcomeActivity.SOFTID);
	String setup_pos_detail_bak = String
			.format("insert into pos_detail( softid,sheet_no,sheet_sort,oper_date,item_id,input_bar,sell_way,unit_type,unit_no,unit_pack,sub_qty,org_prc,real_prc,org_amt,real_amt,spec_type,spec_sheet,vip_integral,sale_man,ml_amt,power_id,cost_prc,cost_amt,sale_memo,item_subno,item_name,is_itemcs,is_print,cls_no,color_id,cm_id)select softid,sheet_no,sheet_sort,oper_date,item_id,input_bar,sell_way,unit_type,unit_no,unit_pack,sub_qty,org_prc,real_prc,org_amt,real_amt,spec_type,spec_sheet,vip_integral,sale_man,ml_amt,power_id,cost_prc,cost_amt,sale_memo,item_subno,item_name,is_itemcs,is_print,cls_no,color_id,cm_id from pos_detail_bak where sheet_no='%s' and softid ='%s'",
					ordernumber, WelcomeActivity.SOFTID);
	String setup_pos_pay_Bak = String
			.format("insert into pos_pay(softid,sheet_no,sheet_sort,oper_date,pay_type,pay_way,card_no,pay_amt,pay_memo,trade_no)select softid,sheet_no,sheet_sort,oper_date,pay_type,pay_way,card_no,pay_amt,pay_memo,trade_no from pos_pay_bak where sheet_no='%s' and softid ='%s' ",
					ordernumber, WelcomeActivity.SOFTID);
   String setup_pos_detailcs_Bak = String
			.format("insert into pos_detailcs(softid,sheet_no,sheet_sort,child_id,cs_qty,cost_prc,add_range,item_name)select softid,sheet_no,sheet_sort,child_id,cs_qty,cost_prc,add_range,item_name from pos_detailcs_bak where sheet_no='%s' and softid ='%s' ",
					ordernumber, WelcomeActivity.SOFTID);
    String setup_pos_detailtaste_Bak = String
			.format("insert into pos_detailtaste(softid,sheet_no,sheet_sort,taste_no,add_range,item_id,taste_name,taste_type)select softid,sheet_no,sheet_sort,taste_no,add_range,item_id ,taste_name,taste_type from pos_detailtaste_bak where sheet_no='%s' and softid ='%s' ",
					ordernumber, WelcomeActivity.SOFTID);
    String delpos_detailcs = String.format("Delete from pos_detailcs_bak where sheet_no='%s' and softid ='%s'", ordernumber, WelcomeActivity.SOFTID);
    String delpos_detailtaste = String.format("Delete from pos_detailtaste_bak where sheet_no='%s' and softid ='%s'", ordernumber, WelcomeActivity.SOFTID);
    String delpos_master = String.format("Delete from pos_master_bak where sheet_no='%s' and softid ='%s'", ordernumber, WelcomeActivity.SOFTID);
    String delpos_detail = String.format("Delete from pos_detail_bak where sheet_no='%s' and softid ='%s'", ordernumber, WelcomeActivity.SOFTID);
    String delpos_pay = String.format("Delete from pos_pay_bak where sheet_no='%s' and softid ='%s'", ordernumber, WelcomeActivity.SOFTID);

	// Each copy runs before its matching delete, so the rows always exist in one table or the
	// other; if any step throws, setTransactionSuccessful() is skipped and endTransaction() rolls
	// back the whole move.
	InquireActivity.db1.beginTransaction(); // 手动设置开始事务
	try {
		sql1.up_pos_master_bak(strup_pos_master_bak);
		sql1.up_pos_detail_bak(setup_pos_detail_bak);
		sql1.up_pos_pay_Bak(setup_pos_pay_Bak);
		sql1.updata_table(setup_pos_detailcs_Bak);
		sql1.updata_table(setup_pos_detailtaste_Bak);
		sql1.updata_table(delpos_detailcs);
		sql1.updata_table(delpos_detailtaste);
		sql1.delup_pos_detail_bak(delpos_detail) ;
		sql1.delup_pos_master_bak(delpos_master) ;
		sql1.delup_pos_pay_Bak(delpos_pay) ;
		InquireActivity.db1.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
	} catch (Exception e) {
		Toast.makeText(this, "订单状态更改失败！", Toast.LENGTH_LONG).show();
		// The return still passes through finally, so the transaction always ends.
		return ;
	} finally {
	  InquireActivity.db1.endTransaction(); // 处理完成
	}
}
/**
 * LIMIT offset,1 selects exactly one order, e.g. number = 2 gives "limit 2,1", the third-newest
 * order of sheet_type 11 or 31 for this softid.
 */
public void inquire() {
	String sql = String.format("select  *  from pos_v_master where softid =  '%s' and (sheet_type = 11 or sheet_type = 31) order by oper_date desc limit %s,1", WelcomeActivity.SOFTID,number);
	master = save.Getmaster(sql);
	if ("1".equals(master.getRet_flag()) || "31".equals(master.getSheet_type())) {
		isbool = true ;
	} else {
		isbool = false ;
	}
	String sheet_no = master.getSheet_no();
	String detail = String.format(
			"select * from pos_v_detail where sheet_no = '%s' and softid ='%s'", sheet_no, WelcomeActivity.SOFTID);
	list2 = save.Getdetail(detail);
	// An order with no detail rows is treated as the end of the history: the offset is undone and
	// the lists keep showing the previous order.
	if (list2.size() == 0) {
		number-- ;
		Toast.makeText(this, "没有上一单了", Toast.LENGTH_SHORT).show();
	} else {
		adapter = new inquire_detail_item_adapter(list2, this);
		listView_inquire.setAdapter(adapter);
		// Putting the sheet number in the text box makes reprint and status change act on the
		// order now displayed.
		editText_inquire.setText(sheet_no);
		String pay = String.format("select * from pos_v_pay where sheet_no = '%s' and softid= '%s'", sheet_no, WelcomeActivity.SOFTID);
		list_pos_pays = save.Get_pos_poy(pay);
		adapter2 = new inquire_pay_item_adapter(list_pos_pays, this);
		listView_listView_inquire_2.setAdapter(adapter2);
		
	}
}

/**
 * Shows an order found by search; detail rows come from the pos_detail table rather than the
 * pos_v_detail view, while payments still come from the view.
 */
public void tuihou_sql_sousuo(String sheet_no) {
	String detail = String.format("select * from pos_detail where sheet_no = '%s' and softid= '%s'", sheet_no, WelcomeActivity.SOFTID);
	list2 = save.Getdetail(detail);
	adapter = new inquire_detail_item_adapter(list2, this);
	listView_inquire.setAdapter(adapter);
	editText_inquire.setText(sheet_no);
	String pay = String.format("select * from pos_v_pay where sheet_no = '%s' and softid= '%s'", sheet_no, WelcomeActivity.SOFTID);
	list_pos_pays = save.Get_pos_poy(pay);
	adapter2 = new inquire_pay_item_adapter(list_pos_pays, this);
	listView_listView_inquire_2.setAdapter(adapter2);
}



/**
 * 打印小票
 */
 void printSamplePage(String Xiaoshoudan) {
        // Builds the whole receipt first, then writes every chunk Intfenshu times; if Intfenshu is
        // 0, nothing is written. The second ready() check after writing decides whether success is
        // reported. The printer is closed in finally even when a write throws, and errors are only
        // logged.
        List<byte[]> bytes = getSamplePage(Xiaoshoudan);
        Printer prt = null;
        try {
            prt = Printer.newInstance();
            if (prt.ready()) {
                for (int j = 0; j < Intfenshu; j++)
                for (int i = 0; i < bytes.size(); i++) {
                    prt.getOutputStream().write(bytes.get(i));
                 }
                if (prt.ready()) {
                    Toast.makeText(InquireActivity.this, "打印机完成", Toast.LENGTH_SHORT).show();
                } else
                    showMsg("错误", "打印机未准备就绪!", false);
            } else {
                showMsg("错误", "打印机未准备就绪!", false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (prt != null)
                prt.close();
        }
    }

/**
	 * 生成补打小票的打印数据
	 */
	public static List<byte[]> getSamplePage(String Xiaoshoudan) {
		// Static, so it works only through static state: it reads the column settings and the text
		// box, and it overwrites StrList, List and the four header and footer strings as side
		// effects that the other print paths read later.
		List<byte[]> data = new ArrayList<byte[]>();
		// Clearing first stops repeated reprints from piling up lines from earlier receipts.
		StrList.removeAll(StrList) ;  //清除集合
		print_Head = "";
		print_Foot = "";
		print_Head_zhongqi = "";
		print_Foot_zhongqi = "";
		data = new ArrayList<byte[]>();
		List = new ArrayList<PrintDataObject>();
		Date d = new Date();
		d.toLocaleString();
		String dayintime = time4.GetTime_1();
		double sum = 0 ;
		double zhaoling = 0 ;
		String fukuanjine = null ;
		String zhaolingjine = null ;
		byte[] cc = new byte[] { 0x1B, 0x40 };
		data.add(cc); // 初始化打印机
		// Header labels are padded by character count, but each GB2312 Chinese character takes two
		// printer columns. The name header is therefore padded with ideographic full-width spaces,
		// except on printer type 2, which uses half-width spaces and gives the quantity header one
		// more character.
		char nameFill = '　';
		char fill = ' ';
		// Subtracting 2 accounts for the two-character label, e.g. Intshuliang = 8 gives width 6,
		// so 4 spaces plus "数量" (4 columns) fill 8 columns, matching an 8-character row cell.
		long expectedWidtth = Intshuliang - 2  ;
		String SSshuliang = flushRight(fill , expectedWidtth, "数量");
		if (MainActivity.PRINT == 2) { // 此打印机的表头商品名称也用半角空格补齐
			nameFill = ' ';
			expectedWidtth = Intshuliang - 1  ;
			SSshuliang = flushRight(fill , expectedWidtth, "数量");
		}
		// Width example: Intpinming = 5 pads the 4-character label with one full-width space,
		// giving 10 columns, the same as vd(name, Intpinming * 2) in the rows.
		expectedWidtth = Intpinming  ;
		String SSpingming = flushRight1(nameFill , expectedWidtth, "商品名称");
		expectedWidtth = Intdanjia  - 2;
		String SSdanjia = flushRight(fill, expectedWidtth, "单价");
		expectedWidtth = Intxiaoji - 2;
		String SSxiaoji = flushRight(fill, expectedWidtth, "小计");
		// The detail rows and the totals query use the sheet number from the text box, while the
		// per-payment queries below use the Xiaoshoudan argument.
		String sheetNo = editText_inquire.getText().toString();
		// This local list shadows the static list2 field, and it is the query here that binds its
		// values as parameters.
		List<pos_detail> list2 = save.Getdetail("select * from pos_v_detail where sheet_no = ? and softid = ?", sheetNo, WelcomeActivity.SOFTID);
		// 单号来自输入框，转义单引号后再拼入SQL
		Xiaoshoudan = Xiaoshoudan.replace("'", "''");
		String pay = String.format(
				"select * from pos_v_pay where sheet_no = '%s' and softid= '%s'", sheetNo.replace("'", "''"), WelcomeActivity.SOFTID);
		List<pos_pay> list_pos_pays = save.Get_pos_poy(pay);
		// The sum includes negative change rows, and zhaoling keeps the last negative amount
		// found. E.g. payments 100 and -12.5 give sum 87.5 and zhaoling -12.5.
		for (int i = 0; i < list_pos_pays.size(); i++) {
			sum = sum + new Double(list_pos_pays.get(i).getPay_amt());
			if (new Double( list_pos_pays.get(i).getPay_amt()) < 0  ) {
				zhaoling = new Double( list_pos_pays.get(i).getPay_amt()) ;
			}
		}
	
		try {
			/****************** headerEx开始 ******************/					
			if (!"".equals(down_parameter.Str1001) && down_parameter.Str1001 != null && !"null".equals(down_parameter.Str1001)) {
				String kongge = "" ;
				// Centers the title on a 26-character line, e.g. a 10-character title gets (26 -
				// 10) / 2 = 8 full-width spaces; a title longer than 26 characters gets none.
				for (int t = 0; t < (26 - down_parameter.Str1001.length()) / 2; t++) {
					kongge += "　";
                }
				data.add((kongge+down_parameter.Str1001 + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject(down_parameter.Str1001, "24", "", "center"));
				print_Head = down_parameter.Str1001+"\n";
				print_Head_zhongqi = down_parameter.Str1001+ "\r\n";
			}
		
			if (!"".equals(down_parameter.Str1006) && down_parameter.Str1006 != null && !"null".equals(down_parameter.Str1006)) {
				data.add(("                " + down_parameter.Str1006 + "                \n").getBytes("gb2312"));
				List.add(new PrintDataObject(down_parameter.Str1006, "", "", "center"));
				print_Head = print_Head+down_parameter.Str1006 +"\n";
				print_Head_zhongqi = print_Head_zhongqi + down_parameter.Str1006 + "\r\n" ;
			}
			
			// The byte output puts the operator and the sheet number on one line, while StrList
			// and List keep them as two lines.
			data.add(("    工号  : " + WelcomeActivity.Oper_id + ",   单号: "+ sheetNo + "\n").getBytes("gb2312"));
			StrList.add("    工号 : " + WelcomeActivity.Oper_id) ;
			StrList.add("    单号 : "+ sheetNo) ;
			List.add(new PrintDataObject("    工号 : " + WelcomeActivity.Oper_id));
			List.add(new PrintDataObject("    单号 : "+ sheetNo));
			if (isshuliang == false) {
				SSshuliang = "";
			}
			if (isdanjia == false) {
				SSdanjia = "";
			}
			if (isxiaoji == false) {
				SSxiaoji = "";
			}
			if (ispinming == false) {
				SSpingming = "";
			}
			// The serial-number column is 4 half-width characters wide; each row number is
			// left-aligned in it by flushRight1.
			String SSxuhao = isxuhao ? "    " : "";
			data.add((SSxuhao+ SSpingming + SSshuliang +  SSdanjia + SSxiaoji + "\n").getBytes("gb2312"));
			List.add(new PrintDataObject(SSxuhao+SSpingming+ SSshuliang + SSdanjia + SSxiaoji));
			StrList.add(SSxuhao+ SSpingming + SSshuliang +  SSdanjia + SSxiaoji );
			// A separator line is added only for paper widths 58 and 80; any other width gets
			// none. These lines are encoded with the platform default charset, not gb2312.
			if (MainActivity.papersize == 58) {
				data.add((Parameter.Str58 + "\n").getBytes()); 
				List.add(new PrintDataObject(Parameter.Str58));
				StrList.add(Parameter.Str58) ;
			} else if (MainActivity.papersize == 80) {
				data.add((Parameter.Str80 + "\n").getBytes());
				List.add(new PrintDataObject(Parameter.Str80));
				StrList.add(Parameter.Str80) ;
			}
			int total_quantity = 0 ;
			for (int i = 0; i < list2.size(); i++) {
			    // vd cuts or pads the item name to exactly Intpinming * 2 display columns.
			    String Spingming6 = vd(list2.get(i).getItem_name(), Intpinming * 2) ;
				String Sshuliang6 = flushRight(fill,Intshuliang ,String.valueOf(list2.get(i).getSub_qty()));
				String Sdanjia6 = flushRight(fill, Intdanjia,df.format(Double.valueOf(list2.get(i).getReal_prc())));
				// The subtotal is computed as quantity times real price, not read from the row,
				// e.g. 3 × 2.5 gives "7.50", padded to Intxiaoji = 8 as "    7.50".
				String Sxiaoji6 =  flushRight(fill, Intxiaoji ,df.format(new Double(list2.get(i).getSub_qty()) * new Double(list2.get(i).getReal_prc())));
				if (isshuliang == false) {
					Sshuliang6 = "";
				}
				if (isdanjia == false) {
					Sdanjia6 = "";
				}
				if (isxiaoji == false) {
					Sxiaoji6 = "";
				}
				if (ispinming == false) {
					Spingming6 = "";
				}
				// Counts detail rows, not units: rows with quantities 3 and 1 give a total of 2.
				total_quantity++ ;
				String Sxuhao6 = isxuhao ? flushRight1(fill , 4, String.valueOf(i + 1)) : "";
				data.add((Sxuhao6 + Spingming6 + Sshuliang6 + Sdanjia6 + Sxiaoji6 + "\n").getBytes("gb2312"));
				List.add(new PrintDataObject((Sxuhao6 + Spingming6 + Sshuliang6 + Sdanjia6 + Sxiaoji6))) ;
				StrList.add( Sxuhao6 + Spingming6 + Sshuliang6 + Sdanjia6 + Sxiaoji6);
			}
			
			if (MainActivity.papersize == 58) {
				data.add((Parameter.Str58 + "\n").getBytes());
				List.add(new PrintDataObject(Parameter.Str58));
				StrList.add(Parameter.Str58) ;
			} else if (MainActivity.papersize == 80) {
				data.add((Parameter.Str80 + "\n").getBytes());
				List.add(new PrintDataObject(Parameter.Str80));
				StrList.add(Parameter.Str80) ;
			} 
			data.add(("总件数："+ total_quantity + "   总计金额："+ df.format(sum) + "\n").getBytes("gb2312"));
			List.add(new PrintDataObject(("总件数："+ total_quantity + "   总计金额："+ df.format(sum) ))) ;
			StrList.add("总件数："+ total_quantity + "   总计金额："+ df.format(sum) ) ;
			 // Adding back the negative change gives the amount tendered, e.g. 87.5 - (-12.5) =
			 // "100.00", printed next to change "-12.50".
			 fukuanjine = df.format(Double.valueOf(sum - zhaoling)) ;
			 zhaolingjine = df.format(zhaoling) ;
			data.add(("付款金额："+ fukuanjine + "   找零金额："+ zhaolingjine+"\n").getBytes("gb2312"));
			List.add(new PrintDataObject(("付款金额："+ fukuanjine + "   找零金额："+ zhaolingjine))) ;
			StrList.add("付款金额："+ fukuanjine + "   找零金额："+ zhaolingjine);
			
			
			// 现金
			String strsql_pay = String.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
							 WelcomeActivity.SOFTID, Xiaoshoudan, 100);
			List<String> cash_pays = Sql2.Get_pay_amt(strsql_pay);
			// Reused by every block below and reset to 0 before each one, so totals never carry
			// over.
			double pay_amt = 0; // 该付款方式的金额
			for (int i = 0; i < cash_pays.size(); i++) {
				pay_amt = pay_amt + Double.valueOf(cash_pays.get(i));
			}
			if (pay_amt != 0) {
				data.add(("现金支付付款："+df.format(pay_amt)+"\n").getBytes("gb2312"));
				List.add(new PrintDataObject(("现金支付付款："+df.format(pay_amt)))) ;
				StrList.add("现金支付付款："+df.format(pay_amt) );
			}
			
			//会员支付
			String strsql_pay_vip = String
					.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
							 WelcomeActivity.SOFTID, Xiaoshoudan, 200);
			List<String> cash_pay_vip = Sql2.Get_pay_amt(strsql_pay_vip);
			pay_amt = 0;
			for (int i = 0; i < cash_pay_vip.size(); i++) {
				pay_amt = pay_amt + Double.valueOf(cash_pay_vip.get(i));
			}
			if (pay_amt != 0) {
				data.add(("会员支付付款："+df.format(pay_amt)+"\n").getBytes("gb2312"));
				List.add(new PrintDataObject(("会员支付付款："+df.format(pay_amt)))) ;
				StrList.add("会员支付付款："+df.format(pay_amt) );
			}
			
			// 第三方支付
			String strsql_pay_custompay = String.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way like '%s'",
							 WelcomeActivity.SOFTID, Xiaoshoudan, "8%");
			List<String> cash_pay_custompay = Sql2.Get_pay_amt(strsql_pay_custompay);
			pay_amt = 0;
			for (int i = 0; i < cash_pay_custompay.size(); i++) {
				pay_amt = pay_amt
						+ Double.valueOf(cash_pay_custompay.get(i));
			}
			if (pay_amt != 0) {
				data.add(("第三方支付付款："+df.format(pay_amt)+"\n").getBytes("gb2312"));
				List.add(new PrintDataObject(("第三方支付付款："+df.format(pay_amt)))) ;
				StrList.add("第三方支付付款："+df.format(pay_amt) );
			}
			
			
			// 拉卡拉
			String strsql_pay_lakala = String.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
							 WelcomeActivity.SOFTID, Xiaoshoudan, 601);
			List<String> cash_pay_lakala = Sql2.Get_pay_amt(strsql_pay_lakala);
			pay_amt = 0;
			for (int i = 0; i < cash_pay_lakala.size(); i++) {
				pay_amt = pay_amt
						+ Double.valueOf(cash_pay_lakala.get(i));
			}
			if (pay_amt != 0) {
				data.add(("拉卡拉支付付款："+df.format(pay_amt)+"\n").getBytes("gb2312"));
				List.add(new PrintDataObject(("拉卡拉支付付款："+df.format(pay_amt)))) ;
				StrList.add("拉卡拉支付付款："+df.format(pay_amt) );
			}
			
			// 银行卡
			String strsql_pay_bank = String.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
							 WelcomeActivity.SOFTID, Xiaoshoudan, 300);
			List<String> cash_pay_bank = Sql2.Get_pay_amt(strsql_pay_bank);
			pay_amt = 0;
			for (int i = 0; i < cash_pay_bank.size(); i++) {
				pay_amt = pay_amt + Double.valueOf(cash_pay_bank.get(i));
			}
			if (pay_amt != 0) {
				data.add(("银行卡支付付款："+df.format(pay_amt)+"\n").getBytes("gb2312"));
				List.add(new PrintDataObject(("银行卡支付付款："+df.format(pay_amt)))) ;
				StrList.add("银行卡支付付款："+df.format(pay_amt) );
			}
			
			// 微信
			String strsql_pay_weixin = String.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
							 WelcomeActivity.SOFTID, Xiaoshoudan, 500);
			List<String> cash_pay_weixin = Sql2.Get_pay_amt(strsql_pay_weixin);
			pay_amt = 0;
			for (int i = 0; i < cash_pay_weixin.size(); i++) {
				pay_amt = pay_amt + Double.valueOf(cash_pay_weixin.get(i));
			}
			if (pay_amt != 0) {
				data.add(("微信支付付款："+df.format(pay_amt)+"\n").getBytes("gb2312"));
				List.add(new PrintDataObject(("微信支付付款："+df.format(pay_amt)))) ;
				StrList.add("微信支付付款："+df.format(pay_amt) );
			}
		
			// 支付宝
			String strsql_pay_alipay = String.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
							 WelcomeActivity.SOFTID, Xiaoshoudan, 400);
			List<String> cash_pay_alipay = Sql2.Get_pay_amt(strsql_pay_alipay);
			pay_amt = 0;
			for (int i = 0; i < cash_pay_alipay.size(); i++) {
				pay_amt = pay_amt + Double.valueOf(cash_pay_alipay.get(i));
			}
			if (pay_amt != 0) {
				data.add(("支付宝支付付款："+df.format(pay_amt)+"\n").getBytes("gb2312"));
				List.add(new PrintDataObject(("支付宝支付付款："+df.format(pay_amt)))) ;
				StrList.add("支付宝支付付款："+df.format(pay_amt) );
			}
			// The first footer line present replaces print_Foot, and later ones append to it; if
			// this parameter is absent, appending still works because the footer strings were
			// reset to "" at the top.
			if (!"".equals(down_parameter.Str1002) && down_parameter.Str1002 != null && !"null".equals(down_parameter.Str1002)) {
					data.add((down_parameter.Str1002 + "\n").getBytes("gb2312"));
					List.add(new PrintDataObject(down_parameter.Str1002));
					print_Foot = down_parameter.Str1002+"\n";
					print_Foot_zhongqi = down_parameter.Str1002+ "\r\n";
			}
			
			if (!"".equals(down_parameter.Str1003) && down_parameter.Str1003 != null && !"null".equals(down_parameter.Str1003)) {
					data.add((down_parameter.Str1003 + "\n").getBytes("gb2312"));
					List.add(new PrintDataObject(down_parameter.Str1003));
					print_Foot = print_Foot + down_parameter.Str1003+"\n";
					print_Foot_zhongqi = print_Foot_zhongqi +down_parameter.Str1003+ "\r\n";
			}
		
			if (!"".equals(down_parameter.Str1004) && down_parameter.Str1004 != null && !"null".equals(down_parameter.Str1004)) {
					data.add((down_parameter.Str1004 + "\n").getBytes("gb2312"));
					List.add(new PrintDataObject(down_parameter.Str1004));
					print_Foot = print_Foot +down_parameter.Str1004+"\n";
					print_Foot_zhongqi = print_Foot_zhongqi +down_parameter.Str1004+ "\r\n";
			}
		
			if (!"".equals(down_parameter.Str1005) && down_parameter.Str1005 != null && !"null".equals(down_parameter.Str1005)) {
					data.add((down_parameter.Str1005+"\n").getBytes("gb2312"));
					List.add(new PrintDataObject(down_parameter.Str1005));
					print_Foot = print_Foot + down_parameter.Str1005+"\n";
					print_Foot_zhongqi = print_Foot_zhongqi +down_parameter.Str1005+ "\r\n";
			}
		
			/******************headerFoot开始 ******************/
            	String LJ = "";
            	// LJ holds Intxiaopiao newlines, e.g. 3 gives "\n\n\n"; it is added to both footer
            	// strings and sent again at the very end of the byte output.
            	Log.i("===========Intxiaopiao============",Intxiaopiao+"");
	            for (int j = 0; j < Intxiaopiao; j++) {
					LJ = LJ + "\n";
				}
	            print_Foot_zhongqi = print_Foot_zhongqi + LJ;
	            print_Foot = print_Foot + LJ;
            /****************** 补打小票 ******************/
            data.add((new String("(补打小票)" + "\n")).getBytes("gb2312"));
		    List.add(new PrintDataObject(new String("(补打小票)" )));
		    StrList.add("(补打小票)") ;
            data.add(((dayintime)+"\n").getBytes("gb2312"));
		    List.add(new PrintDataObject((dayintime)));
		    StrList.add(dayintime) ;
            if (MainActivity.papersize == 58) {
                data.add((Parameter.Str58 + "\n").getBytes()); 
                List.add(new PrintDataObject(Parameter.Str58));
                StrList.add(Parameter.Str58) ;
            } else if (MainActivity.papersize == 80) {
                data.add((Parameter.Str80 + "\n").getBytes());
                List.add(new PrintDataObject(Parameter.Str80));
                StrList.add(Parameter.Str80) ;
            }
			/******************headerEx结束 ******************/
			data.add((LJ.getBytes()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The third byte keeps Java's default value of 0.
		byte[] CMD_CUT = new byte[3];
		CMD_CUT[0] = 0x1D;
		CMD_CUT[1] = 0x56;
		data.add(CMD_CUT);// 切纸
		return data;
	}
/**
 * Left-pads by character count, not display width, e.g. flushRight(' ', 8, "2.50") gives "
 * 2.50"; a payload longer than the width is returned unchanged.
 */
public static String flushRight(char fill, long expectedWidth, String payload)
{
	    String temp = "";
	    if (payload.length() <= expectedWidth) {
	        for (int i = 0; i < expectedWidth - payload.length(); i++) {
	            temp = fill + temp;
	        }
	    }
	    return temp + payload;
}

/**
 * 按指定显示宽度截断文本，不足部分在右侧补空格
 * @param text     文本
 * @param width    宽度
 */
public static String vd(String text, int width) {
    // Measures width by encoded byte length: one-byte characters count 1 column, all others 2.
    // E.g. vd("可乐abc", 6): 可=2, 乐=4, a=5, b=6, then c would make 7, so the result is "可乐ab";
    // vd("茶", 5) gives "茶" plus 3 spaces.
    String result = "";
    String letter;
    int len = 0;
    char[] ch = text.toCharArray();
    int maxlen = width;
    for (int i = 0; i < ch.length; i++) {
        letter = "" + ch[i];
        // getBytes() uses the platform default charset, so the byte count for a character depends
        // on that charset.
        byte[] bs = letter.getBytes();
        if (bs.length == 3)
            len += 2;
        else if (bs.length == 1)
            len += 1;
        else
            len += 2;
        // The character that would overflow is taken back out of the count and not added, so the
        // result never goes past the width.
        if (maxlen < len) {
            if (bs.length == 3)
                len -= 2;
            else if (bs.length == 1)
                len -= 1;
            else
                len -= 2;
            break;
        }
        result += ch[i];
    }

    if (maxlen > len) {
        for (int i = 0; i < maxlen - len; i++) {
            result += " ";
        }
    }
    return result;
}



/**
 * Right-pads by character count, e.g. flushRight1(' ', 4, "12") gives "12  "; a payload longer
 * than the width is returned unchanged.
 */
public static String flushRight1(char fill, long expectedWidth, String payload)
{
	    String temp = "";
	    if (payload.length() <= expectedWidth) {
	        for (int i = 0; i < expectedWidth - payload.length(); i++) {
	            temp = fill + temp;
	        }
	    }
	    return payload + temp;
}

/**
 * Counts characters in the CJK range U+4E00 to U+9FA5 plus ideographic spaces; a trailing
 * ideographic space is counted once more. An empty string throws at the substring call.
 */
public static int Stringnumber(String strString) {
    String   strPattern = "[\\u4e00-\\u9fa5]";          //正则表达式
    Pattern p = Pattern.compile(strPattern);          
    Matcher m = p.matcher(strString);   
    int num = 0 ;
    int kong = 0 ;
  while(m.find()){                                 
    // The pattern has no groups, so groupCount() is 0 and each match adds exactly one.
    for( int i=0;i<=m.groupCount();i++){                
        num = num +1 ;
    }                                          
  }  
 System.out.println("共有 "+num+"个 ");   
 String[] array = strString.split(""); 
 for (int j = 0; j < strString.length(); j++) { 
     if(array[j].equals("　")){ 
      kong = kong + 1 ; 
    }
    
}
 String st = strString.substring(strString.length()-1,strString.length());
 String ssss = "　";
 if (ssss.equals(st)) {
	 kong = kong + 1 ; 
}
 System.out.println("共有空格 "+kong+"个 "); 
 kong = kong + num ;
    return kong;
	}
private void showError(final String error) {
	showMsg("错误", error, true);
}

private void showMsg(final String title, final String msg, final boolean closeActivity) {
	// The listener built below finishes the activity on click only when this flag is true.
	mTerminated = closeActivity;
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(mTerminated){
				finish();
			}
		}
	};
}
/**
 * 读取数据
 */
public void LoadData() {
	// These defaults apply when the preference was never saved: all columns on, widths 8, 8, 8 and
	// 5, 3 blank lines and 1 copy.
	SharedPreferences share = getSharedPreferences("SHEZHI", MODE_PRIVATE);
	isshuliang = share.getBoolean("isshuliang", true);
	isdanjia = share.getBoolean("isdanjia", true);
	isxiaoji = share.getBoolean("isxiaoji", true);
	ispinming = share.getBoolean("ispinming", true);
	isxuhao = share.getBoolean("isxuhao", true);
	
	Intshuliang = share.getInt("Intshuliang", 8);
	Intdanjia = share.getInt("Intdanjia", 8);
	Intxiaoji = share.getInt("Intxiaoji", 8);
	Intpinming = share.getInt("Intpinming", 5);
	Intxiaopiao = share.getInt("Intxiaopiao", 3);
	Intfenshu = 	share.getInt("Intfenshu", 1);
} 


//连接蓝牙
private final Handler mHandler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			printPoint();
			ViewUtil.dismissProgress();
			break;
		case 5:
			Toast.makeText(getApplicationContext(),
					msg.getData().getString("toast"), Toast.LENGTH_SHORT).show();
			Intent intent1 = new Intent(InquireActivity.this, BlueToothSettingActivity.class);
			InquireActivity.this.startActivityForResult(intent1, 10);
			ViewUtil.dismissProgress();
			break;
		}
	};
};


@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// When the settings screen returns 10, the helper it connected is borrowed to print first, and
	// only then is it replaced by a fresh helper bound to this activity's handler.
	if (requestCode == 10 && resultCode == 10) {
		mConnectService = BlueToothSettingActivity.mConnectService;
		printPoint();
		mConnectService = new BluetoothConnectHelper(this, mHandler);
	}
	super.onActivityResult(requestCode, resultCode, data);
}

/**
 * Registered in onResume() and unregistered in onStop(); it prints only when the intent's "type"
 * extra equals BLUETOOTH_OPENED.
 */
private BroadcastReceiver printEnableReceiver = new BroadcastReceiver() {
	@Override
	public void onReceive(Context context, Intent intent) {
		ViewUtil.dismissProgress();
		if (intent.getStringExtra("type").equals(BLUETOOTH_OPENED)) {
			Toast.makeText(InquireActivity.this, "蓝牙已打开！", Toast.LENGTH_SHORT)
					.show();
			print();
		}
	}
};

@Override
protected void onResume() {
	super.onResume();
	IntentFilter intentFilter = new IntentFilter(printEnableReceiver_action);
	registerReceiver(printEnableReceiver, intentFilter);
	ViewUtil.dismissProgress();
}

@Override
protected void onStop() {
	super.onStop();
	unregisterReceiver(printEnableReceiver);
}

public void starttooth() {
	// Creates a fresh helper on every call, so each print run starts with a new connection object.
	mConnectService = new BluetoothConnectHelper(this, mHandler); // 实例化连接蓝牙类
	BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	try {
		// enable() returns before the radio is on, so in that case printing waits for the
		// printEnableReceiver broadcast. A device without Bluetooth yields a null adapter, which
		// ends in the catch below.
		if (!mBluetoothAdapter.isEnabled()) { // 未打开
			ViewUtil.showProgress(this, "正在打开蓝牙", "请稍后");
			mBluetoothAdapter.enable(); // 打开设备蓝牙
			Log.i("打印", "1") ;
		} else { // 已打开，打印
			Log.i("打印", "2") ;
			print();
		}
	} catch (Exception e) {
		Toast.makeText(this, "无法检测到蓝牙模块", Toast.LENGTH_LONG).show();
		return;
	}
}

// 连接指定蓝牙设备
private void connectDevice() {
	// When no address is saved, the default "0" is not a valid MAC address, so getRemoteDevice
	// throws, and print() catches this by opening the settings screen.
	String address = PrefTool.getStringPerferences(this, "address", "0"); // 通过sharedPreferences获取地址
	BluetoothDevice device = BluetoothAdapter.getDefaultAdapter()
			.getRemoteDevice(address); // 获取指定地址的蓝牙设备
	Log.i("打印", "3") ;
	if ( device != null) {
		Log.i("打印", "6") ;
		mConnectService.connect(device, false); // 连接并传递给连接服务
	}
}

private void print() {
	try {
			ViewUtil.showProgress(this, "正在打印", "稍后...");
			connectDevice();
	} catch (Exception e) {
		Intent intent1 = new Intent(this, BlueToothSettingActivity.class);
		startActivityForResult(intent1, 10);
		Log.i("打印", "4") ;
	}
}

public void printPoint() {
	
	// The first StrList line becomes the head, the remaining lines the body, and a fixed dash line
	// the foot; StrList must already be filled by getSamplePage(), or get(0) throws.
	if (mConnectService.getState() == 3) {
		Log.i("TAG", StrList.toString()) ;
		String sss = "";
		for (int i = 1; i < StrList.size(); i++) {
			sss = sss + StrList.get(i) +"\n" ;
		}
		print(StrList.get(0)+"\n", sss, "---------------");
		ViewUtil.dismissProgress();
	} else {
		Toast.makeText(this, "未连接到设备", Toast.LENGTH_SHORT).show();
	}
}

public void print(String head, String contents, String foot) {
		// Sends head, body and foot once per copy, then stops the connection after the last copy.
		for (int j = 0; j < Intfenshu; j++) {
			printHead(head);
			printCotents(contents);
			printFoot(foot);
		}
	if (mConnectService != null) {
		mConnectService.stop();
	}
}

public void printHead(String head) {
	mConnectService.print(head, 0);
}

public void printCotents(String contents) {
	mConnectService.print(contents, 1);
}

public void printFoot(String foot) {
	mConnectService.print(foot, 2);
}

public void print_zhongqi() {
	PRN_PrintText("", 1, 2, 17) ;
	
	try {
		Log.i("print_Head_zhongqi", print_Head_zhongqi+"-------------");
		// The header, every StrList line and the footer are sent as separate GB2312 blocks with
		// "\r\n" line ends, followed by three line feeds and a paper cut.
		byte[] dataBt1 = print_Head_zhongqi.getBytes("gb2312");
		PRN_SendData(dataBt1, dataBt1.length);
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	}
	PRN_PrintText("", 0, 0, 0) ;
	Date d = new Date(System.currentTimeMillis());
	
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   hh:mm:ss" +"\r\n");
	String data = "" ;
	for (int i = 0; i < StrList.size(); i++) {
		data = data + StrList.get(i) +"\r\n" ;
	}
	try {
		byte[] dataBt = data.getBytes("gb2312");
		PRN_SendData(dataBt, dataBt.length);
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
	PRN_LineFeed(3);
	PRN_CutPaper();
}

//USB打印
private void printStart() {

	try {
		String msg = "";
		byte[] printCMD = new byte[3];
		printCMD[0] = 0x1b;
		printCMD[1] = 0x21;
		// Only the header is sent between setting and clearing this style bit, so the style
		// applies only to the header; all lines and the footer follow in one GBK message.
		printCMD[2] |= 0x10; // 倍高
		YMLActivity.usbCtrl.sendByte(printCMD, YMLActivity.dev);//设置成倍高
		YMLActivity.usbCtrl.sendMsg(print_Head, "GBK", YMLActivity.dev);
		printCMD[2] &= 0xEF; // 取消倍高，告诉打印机离开倍高
		YMLActivity.usbCtrl.sendByte(printCMD, YMLActivity.dev);
		for (int i = 0; i < StrList.size(); i++) {
			msg = msg + StrList.get(i)+"\n";
		}
		msg = msg + print_Foot;
		YMLActivity.usbCtrl.sendMsg(msg, "GBK", YMLActivity.dev);
	} catch (Exception e) {
		// Any failure in the USB calls is shown as a connection failure toast.
		Toast.makeText(this, "usb打印机连接失败",Toast.LENGTH_LONG).show();
	}
}

private void Lakala_print() {
	try {
		// Sends the PrintDataObject list from the last getSamplePage() call, then feeds paper.
		printDev = CtFactory.getPrintDev();
		printDev.print(List);
		printDev.spitPaper(100);
	} catch (Exception e) {
		e.printStackTrace();
	}
}

public void Bluetooth2() {  //蓝牙打印
	try {
		// Rebuilds the receipt from the sheet number in the text box and passes the raw byte
		// chunks to PrintUtils.printNotes with the printer from PreferencesActivity.
		PrintUtils.printNotes(this.getResources(), PreferencesActivity.mPrinter, true,
				getSamplePage(editText_inquire.getText().toString()), 1);
	} catch (Exception e) {
		e.printStackTrace();
		Toast.makeText(this, "打印机未连接", Toast.LENGTH_LONG).show();
	}
}
}
