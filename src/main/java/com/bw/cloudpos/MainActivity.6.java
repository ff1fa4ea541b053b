package com.bw.cloudpos;

import a1088sdk.PrnDspA1088Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.Moneyround;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.common_prc;
import com.bw.cloudpos.data.select_prc;
import com.bw.cloudpos.entitydata.Bi_ds;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.cloudpos.entitydata.pos_distprc;
import com.bw.kex.YiMeiLai_kexian;
import com.bw.weiyunpos.repast.R;
import com.posin.device.CustomerDisplay;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends PrnDspA1088Activity implements
		AdapterView.OnItemClickListener {

	public static String stock_branch_no;
	public static String stock_branch_no_son;
	public static String stock_softid;
	public static int stock_int;

	public static int SHOW;

	public static Double sum = 0.00; // 合计金额
	public static boolean isshangpingtuihou = false;
	private TextView textprc;
	private Moneyround moneyround = new Moneyround();
	private boolean bool_weight;
	public static boolean switchadd;
	public static int electronic;
	public static boolean switchmusic;
	public static int papersize; // 打印纸
	private List<Bi_ds> list; // 组合表

	private YiMeiLai_kexian kexian = new YiMeiLai_kexian(this); // 易美莱客显

	private List<bi_item_1> arraylist = new ArrayList<bi_item_1>();
	private sql sql1 = new sql(db);

	public static int card_type;

	public void All_PAY() {
		sum = 0.00;
		for (int i = 0; i < arraylist.size(); i++) {
			bi_item_1 bi_item_1 = arraylist.get(i);
			// With IsMoneyRudPriceAmt "2", each line amount is rounded by Moneyround before it is
			// added.
			if ("2".equals(down_parameter.IsMoneyRudPriceAmt)) {
				Double double1 = Double.valueOf(moneyround.Moneyhandle(
						bi_item_1.getNumber() * bi_item_1.getSale_prc() + ""));
				sum += double1;
			} else {
				sum += bi_item_1.getNumber() * bi_item_1.getSale_prc();
			}
			// The running total is rounded to two places after each line so floating error cannot
			// build up; 0.1 + 0.2 shows as 0.30, not 0.30000000000000004.
			String prc = df.format(sum);
			sum = Double.valueOf(prc);
		}

		// A return sale shows the total with a leading minus.
		if (isshangpingtuihou) {
			textprc.setText("-" + sum);
		} else {
			textprc.setText(sum + "");
		}

		try {
			// Customer display output runs off the UI thread; SHOW 2, 3 and 4 pick the device, and
			// any other value, including the default 1, writes nothing.
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (SHOW == 2) { // UEISHENG r 乐语客显
						common();
						Log.i("==========", "SHOW==2");
					}
					if (SHOW == 3) { // 易美莱 L.K.X-818的客显
						kexian.Getzongji(sum + "");
						Log.i("==========", "SHOW==3");
					}
					if (SHOW == 4) { // 中启客显
						zhongqidisplay();
						Log.i("==========", "SHOW==4");
					}
				}
			}).start();
		} catch (Exception e) {
			Log.i("-----------------", "=======================");
			e.printStackTrace();
		}
	}

	public void offline() {

		// 延时后通知 Thread_handler
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Waits 500 ms, then posts an empty message to Thread_handler.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = new Message();
				Thread_handler.sendMessage(msg);
			}
		}).start();

	}

	public void stockSeveral() {
		SharedPreferences share = getSharedPreferences("Stock", MODE_PRIVATE);
		// Each value falls back to "%" when nothing is saved, and stock_int falls back to 0.
		stock_branch_no = share.getString("stock_branch_no", "%");
		stock_branch_no_son = share.getString("stock_branch_no_son", "%");
		stock_softid = share.getString("stock_softid", "%");
		stock_int = share.getInt("stock_int", 0);
	}

	public static int several;
	public static int PRINT;

	public void LoadSeveral() {
		SharedPreferences share = getSharedPreferences("LINE", MODE_PRIVATE);
		// Defaults when nothing is saved: several 3, PRINT 1, SHOW 1, paper width 58.
		several = share.getInt("several", 3);
		card_type = share.getInt("card_type", 0);
		PRINT = share.getInt("PRINT", 1);
		SHOW = share.getInt("SHOW", 1);
		papersize = share.getInt("PAPERSIZE", 58);
		
		// Adding on scan is off only when ScanItemAdd is exactly "0"; any other value, null
		// included, turns it on.
		if ("0".equals(down_parameter.ScanItemAdd)) {
			switchadd = false;
		} else {
			switchadd = true;
		}

		switchmusic = share.getBoolean("switchmusic", false);
		electronic = share.getInt("electronic", 1);
		bool_weight = share.getBoolean("ispes1380", false);

	}

	/**
	 * Builds every candidate price for the item, keeps the lowest, then labels where it came from.
	 * Example: base 10.00, a PS sheet with prc_zk "1" and rate 0.8 gives 8.0, a member price of
	 * 9.00 gives 9.0, so the price is 8.00 and the type is "01".
	 */
	public select_prc get_sale_prc(String item_id, String viptype) {

		String str = null;
		String str1 = null;
		String str2 = null;
		// This local list shadows the field of the same name; the AV rows read later come from it.
		List<pos_distprc> list = new ArrayList<pos_distprc>();
		List<pos_distprc> list1 = new ArrayList<pos_distprc>();
		List<common_prc> list_pss = new ArrayList<common_prc>();
		List<common_prc> list_pvs = new ArrayList<common_prc>();
		select_prc sp = new select_prc();
		String cur_date = time2.GetTimeoper3();
		String cur_time = time2.GetTimeoper4();
		List<String> list_prc = new ArrayList<String>();
		// sqlEscapeString returns the value already quoted, so item_id and viptype go into the
		// queries without extra quotes while the other values are quoted in the format strings.
		String itemIdValue = DatabaseUtils.sqlEscapeString(item_id);

		String str_Get_annex_AS = String
				.format("select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id=%s and prc_type='AS'",
						WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO, itemIdValue);

		// 查小票的促销
		list1 = sql1.Get_pos_distprc(str_Get_annex_AS);
		// A stored AS price replaces the bi_item sale price as the first candidate; str then stays
		// null.
		if (list1.size() != 0) {
			list_prc.add(list1.get(0).getItem_prc()); // 获得商品卖价
		} else // 否则获得中台销售价
		{
			String str_sale_prc = String
					.format("select sale_prc from bi_item where item_id=%s and softid='%s'",
							itemIdValue, WelcomeActivity.SOFTID);
			str = sql1.Get_bi_item_sale_prc(str_sale_prc);
			list_prc.add(str); // 获得商品卖价
		}

		// ----------------------------遍历促销价(厂商、会员促销)-------------------------------------------
		List<common_prc> str_common_prcs = new ArrayList<common_prc>();

		// 获取商品时间段内的促销的折扣率
		String str_Get_common_prc = String
				.format("select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'A' and (branch_no='%s' or branch_no='*') and sheet_type='PS' and item_id=%s and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and display_flag = 1",
						WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO, itemIdValue, cur_time, cur_time,
						cur_date, cur_date);
		list_pss = sql1.Get_Common_pay(str_Get_common_prc);
		str_common_prcs.addAll(list_pss);
		for (int i = 0; i < list_pss.size(); i++) {
			// 0:表示促销价；1：表示折扣率
			if ("0".equals(list_pss.get(i).getPrc_zk())) {

				list_prc.add(list_pss.get(i).getPrc_zkrate());
			}
			if ("1".equals(list_pss.get(i).getPrc_zk())) {

				double d = Double.valueOf(list_pss.get(i).getPrc_zkrate()) // 获得商品折扣后的金额
						* Double.valueOf(str);
				list_prc.add(new StringBuilder(String.valueOf(d)).toString());
			}
		}

		// ----------------------------遍历促销价(厂商、会员促销)结束-------------------------------------

		if (viptype != null) {
			String viptypeValue = DatabaseUtils.sqlEscapeString(viptype);
			String str_sale_way = String
					.format("select sale_way from vip_typeinfo where softid='%s' and viptype_no = %s",
							WelcomeActivity.SOFTID, viptypeValue);
			String saletype = sql1.Get_sale_way(str_sale_way);
			String Get_Pos_Vip_AV = String
					.format("select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id=%s and prc_type='AV'",
							WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO, itemIdValue);

			list = sql1.Get_pos_distprc(Get_Pos_Vip_AV); // 小票会员促销

			if (list.size() != 0) {
				list_prc.add(list.get(0).getItem_prc());
			} else {

				// 会员升降价的促销
				if ("00".equals(saletype)) {
					String str_Get_vip_prc = String
							.format("select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'A' and (branch_no='%s' or branch_no='*') and sheet_type='PV' and item_id=%s and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and (vip_type='%s' or vip_type=%s) and display_flag = 1",
									WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO, itemIdValue, cur_time,
									cur_time, cur_date, cur_date, "%", viptypeValue);

					list_pvs = sql1.Get_Common_pay(str_Get_vip_prc);
					str_common_prcs.addAll(list_pvs);
					for (int i = 0; i < list_pvs.size(); i++) {
						// 0:表示促销价；1：表示折扣率
						if ("0".equals(list_pvs.get(i).getPrc_zk())) {
							list_prc.add(list_pvs.get(i).getPrc_zkrate());
						}
						if ("1".equals(list_pvs.get(i).getPrc_zk())) {

							double d = Double.valueOf(list_pvs.get(i)
									.getPrc_zkrate())
									* Double.valueOf(str);
							list_prc.add(new StringBuilder(String.valueOf(d))
									.toString());
						}

					}

					// 根据会员折扣率折后的价格
					String strGet_vip_discount = String
							.format("select discount from vip_typeinfo where softid='%s' and viptype_no = %s and sale_way = '%s'",
									WelcomeActivity.SOFTID, viptypeValue, "00");
					String discount = sql1.Get_discount(strGet_vip_discount);

					// Member discount rate times the base price, for example 0.9 * 20.00 gives
					// 18.0.
					str2 = new StringBuilder(String
							.valueOf(Double.valueOf(discount)
									* Double.valueOf(str))).toString();
					list_prc.add(str2);
				}

				if ("01".equals(saletype) || "02".equals(saletype)
						|| "03".equals(saletype)) {
					String str_Get_vip_prc = String
							.format("select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'A' and (branch_no='%s' or branch_no='*') and sheet_type='PV' and item_id=%s and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and (vip_type='%s' or vip_type=%s) and display_flag = 1",
									WelcomeActivity.SOFTID, WelcomeActivity.BRANCH_NO, itemIdValue, cur_time,
									cur_time, cur_date, cur_date, "%", viptypeValue);
					list_pvs = sql1.Get_Common_pay(str_Get_vip_prc);
					str_common_prcs.addAll(list_pvs);
					for (int i = 0; i < list_pvs.size(); i++) {
						// 0:表示促销价；1：表示折扣率
						if ("0".equals(list_pvs.get(i).getPrc_zk())) {
							list_prc.add(list_pvs.get(i).getPrc_zkrate());
						}
						if ("1".equals(list_pvs.get(i).getPrc_zk())) {

							double d = Double.valueOf(list_pvs.get(i)
									.getPrc_zkrate())
									* Double.valueOf(str);
							list_prc.add(new StringBuilder(String.valueOf(d))
									.toString());
						}
					}

					if ("01".equals(saletype)) { // 会员价
						String strGet_vip_prc = String
								.format("select vip_prc from bi_item where softid='%s' and item_id = %s",
										WelcomeActivity.SOFTID, itemIdValue);
						str1 = sql1.Get_vip_prc1(strGet_vip_prc, "vip_prc");
					} else if ("02".equals(saletype)) { // 会员价2
						String strGet_vip_prc = String
								.format("select vip_prc2 from bi_item where softid='%s' and item_id = %s",
										WelcomeActivity.SOFTID, itemIdValue);
						str1 = sql1.Get_vip_prc1(strGet_vip_prc, "vip_prc2");
					} else if ("03".equals(saletype)) { // 会员价3
						String strGet_vip_prc = String
								.format("select vip_prc3 from bi_item where softid='%s' and item_id = %s",
										WelcomeActivity.SOFTID, itemIdValue);
						str1 = sql1.Get_vip_prc1(strGet_vip_prc, "vip_prc3");
					}

					// A member price column of "0" falls back to the base sale price.
					if ("0".equals(str1)) {
						str1 = str;
					}
					list_prc.add(str1);
				}

			}
		}

		List<Double> list_double = new ArrayList<Double>();

		// 合并不为空的促销价或者是商品零售价到list_double
		for (int i = 0; i < list_prc.size(); i++) {
			// Null or empty prices from any query are skipped rather than parsed.
			if (list_prc.get(i) != null && !list_prc.get(i).equals("")) {
				list_double.add(Double.valueOf(list_prc.get(i)));
			}
		}

		// 执行排序程序
		Collections.sort(list_double);

		Log.i("list", list_double.toString());
		double zhenchajia = 0.00;
		// With no usable candidate the price is never set and zhenchajia stays 0.
		if (list_double.size() > 0) { // 取最小的
			zhenchajia = list_double.get(0);
			sp.setPrc(Double.valueOf(df.format(zhenchajia)));
		}
		// 判断商品价格促销类型
		if (list1.size() > 0
				&& zhenchajia - Double.valueOf(list1.get(0).getItem_prc()) == 0) {
			sp.setPrc_type("AS");
		} else if (list.size() > 0
				&& zhenchajia - Double.valueOf(list.get(0).getItem_prc()) == 0) {
			sp.setPrc_type("AV");

		} else if (str1 != null && !str1.equals("")
				&& zhenchajia - Double.valueOf(str1) == 0) {
			sp.setPrc_type("10");

		} else if (str2 != null && !"".equals(str2)
				&& zhenchajia - Double.valueOf(str2) == 0) {
			sp.setPrc_type("11");
		} else {
			// Promotion sheets are searched only when there is no AV row or when PS rows exist.
			// The type is "0" or "1" for PS or PV followed by prc_zk, so "00", "01", "10" or "11",
			// and the first matching sheet ends the method.
			if (list.size() == 0 || list_pss.size() != 0) {
				for (int i = 0; i < str_common_prcs.size(); i++) {
					if (zhenchajia - Double.valueOf(str_common_prcs.get(i)
							.getPrc_zkrate()) == 0
							&& "0".equals(str_common_prcs.get(i).getPrc_zk())) {
						if ("PS"
								.equals(str_common_prcs.get(i).getSheet_type())) {
							sp.setPrc_type("0"
									+ str_common_prcs.get(i).getPrc_zk());
							sp.setSheet_spec(str_common_prcs.get(i).getSheet_no());
							sp.setIs_integral(str_common_prcs.get(i)
									.getIs_integral());
							return sp;
						} else if ("PV".equals(str_common_prcs.get(i)
								.getSheet_type())) {
							sp.setPrc_type("1"
									+ str_common_prcs.get(i).getPrc_zk());
							sp.setSheet_spec(str_common_prcs.get(i).getSheet_no());
							sp.setIs_integral(str_common_prcs.get(i)
									.getIs_integral());
							return sp;
						}
					} else if (zhenchajia
							- Double.valueOf(str_common_prcs.get(i).getPrc_zkrate())
							* Double.valueOf(str) == 0
							&& "1".equals(str_common_prcs.get(i).getPrc_zk())) {
						if ("PS"
								.equals(str_common_prcs.get(i).getSheet_type())) {
							sp.setPrc_type("0"
									+ str_common_prcs.get(i).getPrc_zk());
							sp.setSheet_spec(str_common_prcs.get(i).getSheet_no());
							sp.setIs_integral(str_common_prcs.get(i)
									.getIs_integral());
							return sp;
						} else if ("PV".equals(str_common_prcs.get(i)
								.getSheet_type())) {
							sp.setPrc_type("1"
									+ str_common_prcs.get(i).getPrc_zk());
							sp.setSheet_spec(str_common_prcs.get(i).getSheet_no());
							sp.setIs_integral(str_common_prcs.get(i)
									.getIs_integral());
							return sp;
						}
					}
				}
			}

			// An empty type means the base sale price itself was the lowest. If nothing matches,
			// the type keeps whatever select_prc starts with.
			if (str != null && !str.equals("")
					&& zhenchajia - Double.valueOf(str) == 0) {
				sp.setPrc_type("");
			}
		}

		return sp;
	}

	private long exitTime = 0; // 判断返回的方法两次退出要给一个时间

	private Time time2 = new Time();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 两秒钟内连续按两次退出

		if ((keyCode == 4) && (event.getAction() == event.ACTION_DOWN)) {

			// exitTime starts at 0, so the first press always shows the hint. A second press
			// within 2000 ms exits.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.Then_quit_once_cloud_pos),
						Toast.LENGTH_LONG).show();
				exitTime = System.currentTimeMillis();
			} else {
				CloseActivityClass.exitClient(MainActivity.this);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;

	}

	private int nRet = 0;// 接口调用返回值

	private DecimalFormat df = new DecimalFormat("#0.00");// 保留有效位数

	private void showError(String error) { // 显示错误
		showMsg("错误", error, true);
	}

	private boolean mTerminated = false;

	private void showMsg(String title, String message,
			final boolean terminated) {
		mTerminated = terminated;
		new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mTerminated)
					finish(); // 关闭页面
			}
		};
	}

	private void common() {
		// Right-aligns the total in ten characters, so 12.5 becomes six spaces then "12.5".
		String strtotal = String.format("%1$10s", sum + "");
		String[] str = new String[] { "合计:" + strtotal };
		CustomerDisplay cd = null;
		try {
			cd = CustomerDisplay.newInstance();
			cd.clear(); // 清除屏幕
			for (int i = 0; i < str.length; i++) {
				cd.setCursorPos(i, 0); // 设置光标，对于当前行第一个有效位置开始
				cd.write(str[i]); // 开始写内容
			}
		} catch (Throwable e) {
			e.printStackTrace();
			showError(e.getMessage());

		} finally {
			if (cd != null) {
				cd.close();
			}
		}
	}

	private void closecommon() {
		CustomerDisplay cd = null;
		try {
			cd = CustomerDisplay.newInstance();
			cd.reset();
			if (cd == null) {
				return;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			showError(e.getMessage());
		} finally {
			if (cd != null) {
				cd.close();
			}
		}

	}

	public void zhongqidisplay() {
		// Opens the serial port at 2400 baud; a negative return means the open failed and nothing
		// is written.
		nRet = DSP_Open("/dev/ttyS2", 2400, 0);// 打开串口
		if (nRet < 0)
			DisplayError(nRet);
		else {
			// A failed clear shows the error but still writes the total and closes the port.
			nRet = DSP_Clear();// 清屏
			if (nRet < 0)
				DisplayError(nRet);
			DSP_DisplayString(sum + "");// 显示字符串
			DSP_Close();// 关闭客显
		}
	}

	// 显示返回错误信息
	@SuppressWarnings("deprecation")
	private void DisplayError(int iError) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Information");
		String msg = "Unknown";
		// Codes not listed, including 0, show "Unknown"; -2, -3 and -4 share one message.
		switch (iError) {
		case 1:
			msg = "Cover is open";
			break;
		case 16:
			msg = "no paper";
			break;
		case 17:
			msg = "printer is error";
			break;
		case -1:
			msg = "USB Error or printer is busy?";
			break;
		case -2:
			msg = "the port is not existed";
			break;
		case -3:
			msg = "the port is not existed";
			break;
		case -4:
			msg = "the port is not existed";
			break;
		case -5:
			msg = "Send Data error";
			break;
		case -6:
			msg = "Invalidate param";
			break;
		case -7:
			msg = "Invalidate Permission";
			break;
		case -8:
			msg = "Can not open the file";
			break;

		case -9:
			msg = "Data format is wrong";
			break;

		case -10:
			msg = "Read data failed";
			break;

		case -11:
			msg = "Contex is null";
			break;

		case -12:
			msg = "The port is closed";
			break;

		}

		builder.setPositiveButton("Enter",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		builder.setMessage(msg);
		builder.show();
	}

}
