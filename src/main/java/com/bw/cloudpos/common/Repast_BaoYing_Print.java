/*
 * Builds and prints a restaurant sale receipt and, optionally, one kitchen ticket per category.
 * The constructor stores the sale lines and amounts, then loads print switches and column widths
 * from the SHEZHI preferences. print() chooses the output path from MainActivity.PRINT. With value
 * 4, getPrint() builds the text lines, getSamplePage() encodes them to GB2312 byte chunks and
 * printSamplePage() writes them to the device printer. With value 3, the lines are handed to
 * InquireActivity for Bluetooth output. Payment totals are read from up.db and categories from
 * down.db; both are opened when the object is created.
 */
package com.bw.cloudpos.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.InquireActivity;
import com.bw.cloudpos.MainActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.entitydata.bi_cls;
import com.bw.cloudpos.entitydata.bi_item;
import com.posin.device.Printer;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Repast_BaoYing_Print {
	private Context context;
	private List<bi_item> arraylist;
	/**
	 * Receipt total; it is passed to Double.valueOf in getPrint(), so a null here makes receipt
	 * building fail.
	 */
	private Double sum;
	/**
	 * Paid amount as a string; it must parse as a double or getPrint() returns an empty list.
	 */
	private String yishou;
	private String strzhaoling;
	private int type = 0; // 2：补打小票 3：按单退货
	/** 小票的单号：结账时为当前单，补打或退货时由交易查询设为所选的单 */
	public String sheet_no = Repast_MainActivity.XiaoshouDAN;

	/** 是否打印数量 */
	private boolean isshuliang;
	/** 是否打印单价 */
	private boolean isdanjia;
	/** 是否打印小计 */
	private boolean isxiaoji;
	/** 是否打印品名 */
	private boolean ispinming;
	/** 是否打印序号 */
	private boolean isxuhao;
	/** 是否打厨房小票 */
	private boolean isKitchenPlay;
	/** 排版空格距离 */
	private int Intshuliang, Intdanjia, Intxiaoji, Intpinming;
	/** 小票空白行数 */
	private int Intxiaopiao;
	/** 分数 */
	private int Intfenshu;

	/**
	 * Field initializers run before the constructor body, so both databases are open before
	 * LoadData() runs; down.db backs the category lookup in KitchenPlay().
	 */
	public SQLiteDatabase db1 = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "down.db", null);
	public sql sql2 = new sql(db1);

	private Time time = new Time();
	private DecimalFormat df;

	// 打开或创建up.db数据库
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "up.db", null);
	// 数据库对象为sql
	private sql sql;

	/**
	 * LoadData() must come after context is assigned, because it reads preferences through
	 * context.
	 */
	public Repast_BaoYing_Print(Context context, List<bi_item> arraylist,
			Double sum, String rmb, String zhaoling, int type) {
		this.context = context;
		this.arraylist = arraylist;
		this.sum = sum;
		this.yishou = rmb;
		this.strzhaoling = zhaoling;
		this.type = type;
		df = new DecimalFormat("#0.00");
		sql = new sql(db);
		LoadData();
	}

	/**
	 * Kitchen tickets are printed only for type values other than 2 and 3. With PRINT values other
	 * than 3 or 4, nothing is printed.
	 */
	public void print() {
		if (MainActivity.PRINT == 4) {
			printSamplePage(getSamplePage());
			if (type != 2 && type != 3) {
				KitchenPlay();
			}
		} else {
			if (MainActivity.PRINT == 3) {
				Bluetooth2();
			}
		}
	}

	/**
	 * Every chunk is written before readiness is checked a second time, and that check only picks
	 * the toast. Any Throwable is reported as a failed print, and the printer is closed in
	 * finally.
	 */
	public void printSamplePage(List<byte[]> textlist) {
		Printer prt = null;
		try {
			prt = Printer.newInstance();
			if (prt.ready()) {
				for (int i = 0; i < textlist.size(); i++) {
					prt.getOutputStream().write(textlist.get(i));
				}

				if (!prt.ready()) {
					Toast.makeText(context, "打印机未准备就绪!", Toast.LENGTH_LONG)
							.show();
				} else {

					Toast.makeText(context, "打印机完成", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "打印机未准备就绪!", Toast.LENGTH_LONG).show();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			Toast.makeText(context, "打印失败!", Toast.LENGTH_LONG).show();
		} finally {
			if (prt != null)
				prt.close();
		}
	}

	/**
	 * If getPrint() fails and returns an empty list, the first and last byte chunks are still
	 * sent, with no text between them.
	 */
	public List<byte[]> getSamplePage() {
		List<byte[]> textlist = new ArrayList<byte[]>();
		textlist.add(new byte[] { 27, 64 });
		for (int i = 0; i < getPrint().size(); i++) {
			try {
				// Each line gets its own newline; if the GB2312 charset is unsupported, that line
				// is dropped and the rest still print.
				textlist.add((getPrint().get(i) + "\n").getBytes("gb2312"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}

		// Named as a cut command; it always goes last so it follows all text.
		byte CMD_CUT[] = { 0x1D, 0x56, 0x00 };
		textlist.add(CMD_CUT);
		return textlist;
	}

	public List<String> getPrint() {
		// 打印之前 插入会员信息
		double integral = 0;
		List<String> StrList = new ArrayList<String>();

		Date d1 = new Date();
		d1.toLocaleString();
		String dayintime = time.GetTime_1();

		String SSshuliang, SSdanjia, SSxiaoji, SSpingming;
		double Sum = 0;
		// With the default width 8, the padding target is 6 characters: 4 spaces plus the
		// two-character heading. vd() counts each of those characters as two columns, so the
		// heading fills the same 8 columns as the data cells below it.
		SSshuliang = flushRight(' ', Intshuliang - 2, "数量");
		// Padded on the right with full-width spaces to Intpinming characters. With the default of
		// 5, "商品名称" gets one space, giving the 10 columns that vd(name, Intpinming * 2) gives each
		// item name.
		SSpingming = flushRight1('　', Intpinming, "商品名称");
		SSdanjia = flushRight(' ', Intdanjia - 2, "单价");
		SSxiaoji = flushRight(' ', Intxiaoji - 2, "小计");

		// If any step throws, an empty list is returned so no partial receipt is printed.
		try {
			if ("".equals(down_parameter.Str1001)
					|| down_parameter.Str1001 == null
					|| "null".equals(down_parameter.Str1001)) {

			} else {
				if (MainActivity.PRINT == 4) {
					String kongge = "";
					// Centers the shop header in 26 columns with full-width spaces; for example, a
					// 6-character header gets (26 - 6) / 2 = 10 leading spaces.
					for (int t = 0; t < (26 - down_parameter.Str1001.length()) / 2; t++) {

						kongge = kongge + "　";
					}
					StrList.add(kongge + down_parameter.Str1001);
				} else {
					StrList.add(down_parameter.Str1001);
				}

			}

			if ("".equals(down_parameter.Str1006)
					|| down_parameter.Str1006 == null
					|| "null".equals(down_parameter.Str1006) ) {

			} else {
				StrList.add(down_parameter.Str1006);
				
			}

			
			StrList.add("    工号  : " + WelcomeActivity.Oper_id);
			StrList.add("    单号  : " + sheet_no);
			if (!isshuliang)
				SSshuliang = "";
			if (!isdanjia)
				SSdanjia = "";
			if (!isxiaoji)
				SSxiaoji = "";
			if (!ispinming)
				SSpingming = "";
			StrList.add("    " + SSpingming + SSshuliang + SSdanjia + SSxiaoji);
			StrList.add(Parameter.Str58);
			Double tol = 0.0;
			for (int i = 0; i < arraylist.size(); i++) {

				// The points accumulation divides by the rate when it is non-zero; a zero rate
				// adds zero.
				if (Double.valueOf(arraylist.get(i).getIntegral_rate()) == 0) {
					integral = (integral + arraylist.get(i).getSale_prc()
							* arraylist.get(i).getNumber()
							* Double.valueOf(arraylist.get(i).getIntegral_rate()));
				} else {
					integral = (integral + arraylist.get(i).getSale_prc()
							* arraylist.get(i).getNumber()
							/ Double.valueOf(arraylist.get(i).getIntegral_rate()));
				}
				// Total pieces sum getNumber() alone, while the quantity cell below prints number
				// times radix.
				tol = tol + arraylist.get(i).getNumber();
				String pingmin = vd(arraylist.get(i).getItem_name(), Intpinming * 2);

				String Sshuliang = flushRight(' ', Intshuliang, arraylist
						.get(i).getNumber()
						* arraylist.get(i).getRadix()
						+ "");
				String Sdanjia = arraylist.get(i).getSale_prc() + "";
				Sdanjia = flushRight(' ', Intdanjia, df.format(Double
						.valueOf(Sdanjia)));

				String Sxiaoji = (arraylist.get(i).getSale_prc() * arraylist
						.get(i).getNumber()) + "";
				Sxiaoji = flushRight(' ', Intxiaoji,
						df.format(Double.valueOf(Sxiaoji)));

				if (!isshuliang)
					Sshuliang = "";
				if (!isdanjia)
					Sdanjia = "";
				if (!isxiaoji)
					Sxiaoji = "";
				if (!ispinming)
					pingmin = "";
				// Counts receipt lines, not quantities; it is printed below as the number of
				// kinds.
				Sum = Sum + 1;
				if (arraylist.get(i).getCoding() == null)
					StrList.add(flushRight1(' ', 4, "") + pingmin + Sshuliang
							+ Sdanjia + Sxiaoji);
				else
					StrList.add(flushRight1(' ', 4, arraylist.get(i)
							.getCoding()
							+ "")
							+ pingmin + Sshuliang + Sdanjia + Sxiaoji);
				// 添加口味 做法
				if (arraylist.get(i).getListtastes() != null) {
					for (int j = 0; j < arraylist.get(i).getListtastes().size(); j++) {
						String pingminKW = "";
						if (arraylist.get(i).getListtastes().get(j)
								.getTaste_type().equals("01")) {
							pingminKW = "做法："
									+ arraylist.get(i).getListtastes().get(j)
											.getTaste_name();
							pingminKW = vd(pingminKW, Intpinming * 2);

						} else if (arraylist.get(i).getListtastes().get(j)
								.getTaste_type().equals("02")) {
							pingminKW = "口味："
									+ arraylist.get(i).getListtastes().get(j)
											.getTaste_name();
							pingminKW = vd(pingminKW, Intpinming * 2);
						}
						// Taste rows repeat the item quantity, leave the price cell blank, and
						// show the surcharge times the quantity as their subtotal.
						Sshuliang = flushRight(' ', Intshuliang, arraylist.get(
								i).getNumber()
								+ "");
						Sdanjia = flushRight(' ', Intdanjia, "");
						Sxiaoji = flushRight(' ', Intxiaoji, Double
								.valueOf(arraylist.get(i).getListtastes()
										.get(j).getAdd_range())
								* arraylist.get(i).getNumber() + "");

						StrList.add(flushRight1(' ', 4, "") + pingminKW
								+ Sshuliang + Sdanjia + Sxiaoji);
					}
				}

			}
			StrList.add(Parameter.Str58);

			StrList.add("总件数：" + df.format(tol));

			StrList.add("商品种数：" + Sum);
			StrList.add("总计金额：" + df.format(Double.valueOf(sum)));
			String fukuanjine = df.format(Double.valueOf(yishou));
			String zhaolingjine = df.format(Double.valueOf(strzhaoling));
			StrList.add("付款金额：" + fukuanjine);
			StrList.add("找零金额：" + zhaolingjine);

			// Each payment-way code is summed separately and printed only when non-zero; the code
			// 200 amount is kept in sub2 for the balance line.
			Double sub1 = Consume("100");
			if (sub1 != 0) {
				StrList.add("现金支付付款：" + df.format(sub1));
			}
			sub1 = Consume("200");
			Double sub2 = sub1;
			if (sub1 != 0) {
				StrList.add("会员支付付款：" + df.format(sub1));
			}
			sub1 = Consume("300");
			if (sub1 != 0) {
				StrList.add("银行卡支付付款：" + df.format(sub1));
			}
			sub1 = Consume("500");
			if (sub1 != 0) {
				StrList.add("微信支付付款：" + df.format(sub1));
			}
			sub1 = Consume("400");
			if (sub1 != 0) {
				StrList.add("支付宝支付付款：" + df.format(sub1));
			}
			if (!"".equals(MainActivity.vip_id)) {
				StrList.add("会员号：" + MainActivity.vip_id);

				// "null", "" and "0E-8" are mapped to "0.0" so that Double.valueOf below can parse
				// them. The null test comes last, but equals on a literal is already false for
				// null, so the mapping still applies.
				if ("null".equals(MainActivity.VIP_Integral)
						|| "".equals(MainActivity.VIP_Integral)
						|| "0E-8".equals(MainActivity.VIP_Integral)||MainActivity.VIP_Integral ==null) {
					MainActivity.VIP_Integral = "0.0";
				}

				
				if ("null".equals(MainActivity.VIP_Totamt)
						|| "".equals(MainActivity.VIP_Totamt)
						|| "0E-8".equals(MainActivity.VIP_Totamt)|| MainActivity.VIP_Totamt ==null) {

					MainActivity.VIP_Totamt = "0.0";
				}
				
				// For a sales return the earned points are negated.
				if(Parameter.isRefund){
					integral = integral *(-1);
				}
				Double VIP_sumjifen = Double
						.valueOf(MainActivity.VIP_Integral) + integral;
				// Remaining stored value is the member's stored balance minus the amount this
				// sheet paid with code 200.
				Double VIP_Totamt_d =  Double.valueOf(MainActivity.VIP_Totamt)-sub2 ;

				StrList.add("会员储值余额：" + df.format(VIP_Totamt_d));
			}

			if ("".equals(down_parameter.Str1002)
					|| down_parameter.Str1002 == null
					|| "null".equals(down_parameter.Str1002)) {
				
			} else {
				StrList.add(down_parameter.Str1002);
			}
			if ("".equals(down_parameter.Str1003)
					|| down_parameter.Str1003 == null
					|| "null".equals(down_parameter.Str1003)) {
				
			} else {
				StrList.add(down_parameter.Str1003);
			}
			if ("".equals(down_parameter.Str1004)
					|| down_parameter.Str1004 == null
					|| "null".equals(down_parameter.Str1004)) {
				
			} else {
				StrList.add(down_parameter.Str1004);
			}
			if ("".equals(down_parameter.Str1005)
					|| down_parameter.Str1005 == null
					|| "null".equals(down_parameter.Str1005)) {
				
			} else {
				StrList.add(down_parameter.Str1005);
			}

			String LF = "";// 添加换行符
			// Intxiaopiao newlines are built here and added as the final line, to feed blank paper
			// after the receipt.
			for (int i = 0; i < Intxiaopiao; i++) {

				LF = LF + "\n";

			}
			StrList.add(dayintime);

			if (type == 2) {
				StrList.add("补打小票");
			} else if (type == 3) {
				StrList.add("按单退货");
			} else if(Parameter.isRefund){
				StrList.add("销售退货");
			}

			StrList.add(Parameter.Str58);
			StrList.add(LF);
		} catch (Exception e) {
			e.printStackTrace();
			StrList.clear();
			Toast.makeText(context, "小票生成失败!", Toast.LENGTH_LONG).show();
		}

		return StrList;
	}

	/**
	 * @Description:读取保存是否打印，排版设置的本地数据
	 */
	public void LoadData() {
		// Every key has a default, so a first run prints all columns with widths 8/8/8/5, 3 blank
		// lines and 1 copy.
		SharedPreferences share = context.getSharedPreferences("SHEZHI",
				Context.MODE_PRIVATE);
		isshuliang = share.getBoolean("isshuliang", true);
		isdanjia = share.getBoolean("isdanjia", true);
		isxiaoji = share.getBoolean("isxiaoji", true);
		ispinming = share.getBoolean("ispinming", true);
		isxuhao = share.getBoolean("isxuhao", true);
		isKitchenPlay = share.getBoolean("isKitchenPlay", true);

		Intshuliang = share.getInt("Intshuliang", 8);
		Intdanjia = share.getInt("Intdanjia", 8);
		Intxiaoji = share.getInt("Intxiaoji", 8);
		Intpinming = share.getInt("Intpinming", 5);
		Intxiaopiao = share.getInt("Intxiaopiao", 3);
		Intfenshu = share.getInt("Intfenshu", 1);

	}

	/**
	 * Left-pads to max characters, for example flushRight(' ', 6, "12.5") gives "  12.5". A longer
	 * source is returned unchanged, not truncated, so the row widens.
	 */
	public static String flushRight(char addchar, long max, String sourceString) {
		String temp = "";
		if (sourceString.length() <= max) {
			for (int i = 0; i < max - sourceString.length(); i++) {
				temp = addchar + temp;
			}
		}
		temp += sourceString;
		return temp;

	}

	/**
	 * Same as flushRight but pads on the right, for example flushRight1(' ', 4, "A1") gives "A1
	 * ".
	 */
	public static String flushRight1(char addchar, long max,
			String sourceString) {
		String temp = "";
		if (sourceString.length() <= max) {
			for (int i = 0; i < max - sourceString.length(); i++) {
				temp = addchar + temp;
			}
		}
		temp = sourceString + temp;
		return temp;
	}

	// 根据内容给内容赋值最大长度
	public String vd(String src, int width) {
		char[] srcChar = src.toCharArray();
		int st = 0;
		String srr = "";
		for (int i = 0; i < srcChar.length; i++) {

			String src1 = (srcChar[i] + "").toString();
			byte[] bs = src1.getBytes();

			int ss = 2;
			if (bs.length == 3) {
				ss = 2;
			} else if (bs.length == 1) {
				ss = 1;
			} else {
				ss = 2;
			}
			st = st + ss;

			if (width < st) {
				st = st - ss;
				break;
			}

			srr = srr + srcChar[i];
		}

		if (width > st) {
			for (int i = 0; i < width - st; i++) {

				srr = srr + " ";
			}

		}

		return srr;

	}

	/**
	 * @Description:总结汇总到某种支付方式的xianjin
	 * @param code
	 * @return
	 */

	public Double Consume(String code) {
		// Matches rows on the soft id, the current sheet_no and the given pay way; no rows give 0.
		String strsql_pay = String
				.format("select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ",
						WelcomeActivity.SOFTID, sheet_no, code);
		List<String> list_pays = sql.Get_pay_amt(strsql_pay);
		double pay_amt = 0;
		for (int i = 0; i < list_pays.size(); i++) {

			pay_amt = pay_amt + Double.valueOf(list_pays.get(i));
		}
		return pay_amt;
	}

	public void Bluetooth2() {
		try {
			// Lines pass through the static InquireActivity.StrList. If context is not an
			// InquireActivity, the cast throws and the not-connected toast is shown.
			InquireActivity.StrList = getPrint();
			((InquireActivity) context).starttooth();

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "打印机未连接", Toast.LENGTH_LONG).show();
		}

	}

	public void KitchenPlay() {
		if (isKitchenPlay) {// 是否打印厨房小票
			String StrClsNo = String.format(
					"select * from  bi_cls where softid='%s'", WelcomeActivity.SOFTID);
			// Items whose category number matches no row get no kitchen ticket. If a category
			// number appears in two rows, its items print on both tickets.
			List<bi_cls> bi_cls = sql2.Get_SON_CLS(StrClsNo);

			List<Cls> CLSS = new ArrayList<Cls>();

			for (int j = 0; j < bi_cls.size(); j++) {
				// 得到所有一级分类
				Cls CLS = new Cls();
				CLS.setBi_cls(bi_cls.get(j));
				for (int i = 0; i < arraylist.size(); i++) {
					// 确定商品属于哪个分类
					if (bi_cls.get(j).getCls_no()
							.equals(arraylist.get(i).getCls_no())) {
						CLS.getItem_1s().add(arraylist.get(i));
					}
				}

				// Only categories holding at least one sale line are kept, so each kitchen ticket
				// has items.
				if (CLS.getItem_1s().size() != 0) {
					CLSS.add(CLS);
				}

			}

			for (int i = 0; i < CLSS.size(); i++) {
				printSamplePage(PrintKitchenPlay(CLSS.get(i)));
			}
		}
	}

	/**
	 * @param cls
	 * @Description:如果打印厨房小票
	 */
	public List<byte[]> PrintKitchenPlay(Cls cls) {
		// If encoding fails partway, the chunks built so far are kept and the cut command is still
		// appended.
		List<byte[]> textlist = new ArrayList<byte[]>();
		try {
			textlist.add((cls.getBi_cls().getCls_name() + "\n")
					.getBytes("gb2312"));
			textlist.add(("单号：" + sheet_no + "\n")
					.getBytes("gb2312"));
			textlist.add(("时间：" + time.GetTimeoper4() + "\n").getBytes("gb2312"));
			textlist.add(("收银员：" + WelcomeActivity.Oper_id + "\n")
					.getBytes("gb2312"));
			textlist.add("------------------------\n".getBytes("gb2312"));

			for (int i = 0; i < cls.getItem_1s().size(); i++) {
				String Number = cls.getItem_1s().get(i).getNumber() + "份";
				String name = cls.getItem_1s().get(i).getItem_name();
				String Danjia = "单价：" + cls.getItem_1s().get(i).getSale_prc();
				textlist.add((Number + "　" + name + "　" + Danjia + "\n")
						.getBytes("gb2312"));
				String TasteIs = "";
				if (cls.getItem_1s().get(i).getListtastes() != null) {
					TasteIs = "口味/做法：";
					for (int m = 0; m < cls.getItem_1s().get(i).getListtastes()
							.size(); m++) {// 口味/做法
						TasteIs += cls.getItem_1s().get(i).getListtastes()
								.get(m).getTaste_name()
								+ "　";
					}

					textlist.add((TasteIs + "\n").getBytes("gb2312"));
				}

			}
			textlist.add("------------------------\n\n\n\n\n".getBytes("gb2312"));
		} catch (Exception E) {
			E.printStackTrace();
		}
		byte CMD_CUT[] = { 0x1D, 0x56, 0x00 };
		textlist.add(CMD_CUT);
		return textlist;
	}

	/**
	 * Pairs one category with the sale lines grouped under it in KitchenPlay().
	 */
	class Cls {
		public bi_cls bi_cls;
		public List<bi_item> item_1s = new ArrayList<bi_item>();

		public bi_cls getBi_cls() {
			return bi_cls;
		}

		public void setBi_cls(bi_cls bi_cls2) {
			this.bi_cls = bi_cls2;
		}

		public List<bi_item> getItem_1s() {
			return item_1s;
		}

		public void setItem_1s(List<bi_item> item_1s) {
			this.item_1s = item_1s;
		}

		@Override
		public String toString() {
			return "Cls [bi_cls=" + bi_cls + ", item_1s=" + item_1s + "]";
		}

	}
}
