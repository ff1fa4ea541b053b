/*
 * Builds and saves the point-of-sale records in the local up.db SQLite database: detail lines,
 * master headers, payment rows, deal records and sheet-number rows. It also has queries that read
 * these records back. Builder methods copy an item or an earlier record into a new data object and
 * stamp it with the SOFTID, branch and operator values from WelcomeActivity and the salesman,
 * power and terminal values from MainActivity. Some builders pass the object to the sql helper for
 * writing; others return it for the caller to save. Return mode comes from static flags
 * (MainActivity.isshangpingtuihou or Parameter.isRefund, depending on the method) and makes
 * quantities and amounts negative by putting a minus sign in front of their text. The list readers
 * return null when the database is closed and otherwise map each cursor row into objects.
 */
package com.bw.cloudpos.common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bw.cloudpos.MainActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.data.pos_detail;
import com.bw.cloudpos.data.pos_master;
import com.bw.cloudpos.data.pos_pay;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.cloudpos.entitydata.pos_deal;
import com.bw.cloudpos.entitydata.pos_t_sheetno;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance opens up.db under DBManager.DB_PATH when it is constructed; openOrCreateDatabase
 * creates the file if it does not exist. The sql helper is bound to that same handle, so writes
 * through SQL and reads through db share one connection.
 */
public class Save {
	// 连接数据库
	public    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "up.db", null);

	// 连接数据库
	private sql SQL = new sql(db);

	/**
	 * Shared payment object. Savepos_pay1(pos_pay, int) replaces it with the object passed in, so
	 * it holds the last payment handled there. Savepay declares its own local pay and leaves this
	 * field alone.
	 */
	pos_pay pay = new pos_pay();

	/**
	 * 对表详细表进行参数封装
	 * 
	 * @param item
	 *            商品实体类
	 * @param Xiaoshoudan
	 *            销售单号
	 * @param id
	 *            表序
	 */

	public void Savedata(bi_item_1 item, String Xiaoshoudan, int id,
			String opew_date_time) {
		// Builds one detail line from a catalogue item and writes it at once through
		// SQL.SetPos_detail; nothing is returned. The sheet sort is the caller's id as text, so id
		// 3 becomes "3".
		pos_detail model = new pos_detail();
		model.setSoftid(WelcomeActivity.SOFTID);
		model.setSheet_no(Xiaoshoudan);
		model.setSheet_sort(id + "");
		model.setOper_date(opew_date_time);

		model.setItem_id(item.getItem_id() + "");
		model.setInput_bar(item.getItem_subno());
		model.setUnit_type(item.getUnit_type());
		model.setUnit_no(item.getUnit());
		// Base unit "A" always packs as 1. Any other unit type uses the item's unit factor, so a
		// carton with factor 12 stores "12".
		if ("A".equals(item.getUnit_type())) {
			model.setUnit_pack("1");
		} else {
			model.setUnit_pack(item.getUnit_factor());
		}

		// Sell way: in return mode the line is "B" and the quantity gets a leading minus (quantity
		// 2 gives "-2"). Otherwise a sale price of exactly 0.00 marks a free line "C", and any
		// other price gives a normal sale "A".
		if (!MainActivity.isshangpingtuihou) {
			if (0.00 == item.getSale_prc()) {
				model.setSub_qty(item.getNumber() + "");
				model.setSell_way("C");
			} else {
				model.setSub_qty(item.getNumber() + "");
				model.setSell_way("A");
			}
		} else {
			model.setSub_qty("-" + item.getNumber());
			model.setSell_way("B");
		}

		model.setOrg_prc(item.getYuanjia() + "");
		model.setReal_prc(item.getSale_prc() + "");
		// Amounts here stay positive even in return mode; only the quantity carries the sign. For
		// example, original price 12.5 and quantity 2 give "25.0".
		model.setOrg_amt(item.getYuanjia() * item.getNumber() + "");
		model.setReal_amt(item.getSale_prc() * item.getNumber() + "");
		model.setSpec_type(item.getItem_sort());
		model.setSpec_sheet(null);
		// Stores the item's integral rate itself rendered as a double, so a rate of 5 is stored as
		// "5.0". Repast_pos_detail and Savedata1 compute points instead.
		model.setVip_integral(Double.valueOf(item.getIntegral_rate()) + "");
		model.setSale_man(MainActivity.sale_man);
		model.setMl_amt("0");
		model.setPower_id(MainActivity.power_id);
		model.setCost_prc(item.getIn_prc() + "");
		// Cost amount is filled with the unit cost price, the same value as cost_prc.
		model.setCost_amt(item.getIn_prc() + "");
		model.setSale_memo(null);
		model.setItem_name(item.getItem_name());
		model.setItem_subno(item.getItem_subno());
		model.setCls_no(item.getCls_no());

		// Colour and size come from nested objects. If either lookup throws, for example because
		// the item has no colour object, the exception is swallowed and that field stays unset, so
		// the line is still written.
		try {
			model.setColor_id(item.getBi_color().getColor_id());
		} catch (Exception e) {
			// 不做处理
		}
		try {
			model.setCm_id(item.getBi_cm().getCm_id());
		} catch (Exception e) {
			// 不做处理
		}
		SQL.SetPos_detail(model);
	}

	// 保存正常详细表 返回一个详细表
	public pos_detail Repast_pos_detail(bi_item item, String Xiaoshoudan,
			int id, String opew_date_time) {
		// Builds a detail line for a bi_item without writing it; the caller saves the returned
		// object. The sheet sort comes from the item's coding, not from id. Unit type and pack are
		// fixed to "A" and "1", and no colour or size is set.
		pos_detail Detail = new pos_detail();
		Detail.setSoftid(WelcomeActivity.SOFTID);
		Detail.setSheet_no(Xiaoshoudan);
		Detail.setSheet_sort(item.getCoding());
		Detail.setOper_date(opew_date_time);

		Detail.setItem_id(item.getItem_id() + "");
		Detail.setInput_bar(item.getItem_subno());
		Detail.setUnit_type("A"); // 先写死
		Detail.setUnit_no(item.getUnit_no());
		Detail.setUnit_pack("1"); // 写死

		// Same sell-way rule as Savedata, but return mode is read from Parameter.isRefund rather
		// than the MainActivity flag.
		if (!Parameter.isRefund) {
			if (0.00 == item.getSale_prc()) {
				Detail.setSub_qty(item.getNumber() + "");
				Detail.setSell_way("C");
			} else {
				Detail.setSub_qty(item.getNumber() + "");
				Detail.setSell_way("A");
			}
		} else {
			Detail.setSub_qty("-" + item.getNumber());
			Detail.setSell_way("B");
		}
		// 原价
		Detail.setOrg_prc(item.getSale_prc_quondam() + "");
		// 实价
		Detail.setReal_prc(item.getSale_prc() + "");
		// 未减会员价
		Detail.setOrg_amt(item.sale_prc_quondam * item.getNumber() + "");
		// 实售额
		Detail.setReal_amt(item.getSale_prc() * item.getNumber() + "");
		// 类型
		Detail.setSpec_type(item.getSpec_type());
		Detail.setSpec_sheet(item.getSpec_sheet());
		// Points: a zero rate multiplies, which gives 0.0. Any other rate divides sale amount by
		// the rate, so price 10, quantity 3 and rate 2 give 30 / 2 = "15.0". Dividing in the
		// non-zero branch means the rate is never used as a divisor when it is zero.
		if (0.00 == Double.valueOf(item.getIntegral_rate())) {
			Detail.setVip_integral(item.getSale_prc() * item.getNumber()
					* Double.valueOf(item.getIntegral_rate()) + "");
		} else {
			Detail.setVip_integral(item.getSale_prc() * item.getNumber()
					/ Double.valueOf(item.getIntegral_rate()) + "");
		}
		Detail.setSale_man(MainActivity.sale_man);
		// 毛利
		Detail.setMl_amt("0");
		Detail.setPower_id(MainActivity.power_id);

		// 商品成本价
		Detail.setCost_prc(item.getIn_prc() + "");
		// 商品成本额
		Detail.setCost_amt(item.getIn_prc() + "");

		Detail.setSale_memo(null);
		Detail.setItem_name(item.getItem_name());
		Detail.setItem_subno(item.getItem_subno());
		Detail.setCls_no(item.getCls_no());
		return Detail;
	}
	
	
	//服鞋保存单品数据
	public pos_detail Savedata1(bi_item_1 item, String Xiaoshoudan, int id,
								   String opew_date_time) {
        // Shoe-and-apparel variant of Savedata. It applies the same unit and sell-way rules but
        // returns the line instead of writing it, and fills spec fields from the item.
        pos_detail model = new pos_detail();
        model.setSoftid(WelcomeActivity.SOFTID);
        model.setSheet_no(Xiaoshoudan);
        model.setSheet_sort(id + "");
        model.setOper_date(opew_date_time);

        model.setItem_id(item.getItem_id() + "");
        model.setInput_bar(item.getItem_subno());
        model.setUnit_type(item.getUnit_type());
        model.setUnit_no(item.getUnit());
        if ("A".equals(item.getUnit_type())) {
            model.setUnit_pack("1");
        } else {
            model.setUnit_pack(item.getUnit_factor());
        }

        if (!MainActivity.isshangpingtuihou) {
            if (0.00 == item.getSale_prc()) {
                model.setSub_qty(item.getNumber() + "");
                model.setSell_way("C");
            } else {
                model.setSub_qty(item.getNumber() + "");
                model.setSell_way("A");
            }
        } else {
            model.setSub_qty("-" + item.getNumber());
            model.setSell_way("B");
        }
        model.setOrg_prc(item.getYuanjia() + "");
        model.setReal_prc(item.getSale_prc() + "");
        // Unlike Savedata, the amounts are negated in return mode too, by putting a minus in front
        // of the product text. Price 12.5 and quantity 2 give "-25.0".
        if (!MainActivity.isshangpingtuihou) {
            model.setOrg_amt(item.getYuanjia() * item.getNumber() + "");
            model.setReal_amt(item.getSale_prc() * item.getNumber() + "");
        } else {
            model.setOrg_amt("-" + item.getYuanjia() * item.getNumber());
            model.setReal_amt("-" + item.getSale_prc() * item.getNumber());
        }
        model.setSpec_type(item.getSpec_type());
        model.setSpec_sheet(item.getSpec_sheet());
        // Same points rule as Repast_pos_detail: zero rate gives 0.0, and any other rate divides
        // the sale amount by it.
        if (0.00 == Double.valueOf(item.getIntegral_rate())) {
            model.setVip_integral(item.getSale_prc() * item.getNumber()
                    * Double.valueOf(item.getIntegral_rate()) + "");
        } else {
            model.setVip_integral(item.getSale_prc() * item.getNumber()
                    / Double.valueOf(item.getIntegral_rate()) + "");
        }

        model.setSale_man(MainActivity.sale_man);
        model.setMl_amt("0");
        model.setPower_id(MainActivity.power_id);
        model.setCost_prc(item.getIn_prc() + "");
        model.setCost_amt(item.getIn_prc() + "");
        model.setSale_memo(null);
        model.setItem_name(item.getItem_name());
        model.setItem_subno(item.getItem_subno());
        model.setCls_no(item.getCls_no());
        // As in Savedata, a failing colour or size lookup is ignored and leaves the field unset.
        try {
            model.setColor_id(item.getBi_color().getColor_id());
        } catch (Exception e) {
            // 不做处理
        }
        try {
            model.setCm_id(item.getBi_cm().getCm_id());
        } catch (Exception e) {
            // 不做处理
        }
		return model;
	}

	// 保存正在销售单品数据 返回详细表 整单退货用
	public pos_detail Save_pos_detail(pos_detail pos_detail1, String Xiaoshoudan, int id,
			String opew_date_time) {
		// Makes a whole-order return line that mirrors an existing detail line under a new sheet
		// number and sort. It does this by putting a minus in front of the stored text of
		// quantity, both amounts and points, so a stored sub_qty "2" becomes "-2". Prices, costs,
		// salesman and margin are copied unchanged; only the power id is taken from MainActivity.
		pos_detail Detail = new pos_detail();
		Detail.setSoftid(WelcomeActivity.SOFTID);
		Detail.setSheet_no(Xiaoshoudan);
		Detail.setSheet_sort(id + "");
		Detail.setOper_date(opew_date_time);
		Detail.setItem_id(pos_detail1.getItem_id());
		Detail.setInput_bar(pos_detail1.getInput_bar());
		Detail.setSell_way("B");
		Detail.setUnit_type(pos_detail1.getUnit_type());
		Detail.setUnit_no(pos_detail1.getUnit_no());
		Detail.setUnit_pack(pos_detail1.getUnit_pack());
		Detail.setSub_qty("-" + pos_detail1.getSub_qty());
		Detail.setOrg_prc(pos_detail1.getOrg_prc());
		Detail.setReal_prc(pos_detail1.getReal_prc());
		Detail.setOrg_amt("-" + pos_detail1.getOrg_amt());
		Detail.setReal_amt("-" + pos_detail1.getReal_amt());
		Detail.setSpec_type(pos_detail1.getSpec_type());
		Detail.setSpec_sheet(pos_detail1.getSpec_sheet());
		Detail.setVip_integral("-" + pos_detail1.getVip_integral());
		Detail.setSale_man(pos_detail1.getSale_man());
		Detail.setMl_amt(pos_detail1.getMl_amt());
		Detail.setPower_id(MainActivity.power_id);
		Detail.setCost_prc(pos_detail1.getCost_prc());
		Detail.setCost_amt(pos_detail1.getCost_amt());
		// Marks the copied line with the memo used for whole-order returns, so it can be told
		// apart from lines built out of single-item returns.
		Detail.setSale_memo("整单退货");
		Detail.setItem_name(pos_detail1.getItem_name());
		Detail.setItem_subno(pos_detail1.getItem_subno());
		Detail.setCls_no(pos_detail1.getCls_no());
		Detail.setColor_id(pos_detail1.getColor_id());
		Detail.setCm_id(pos_detail1.getCm_id());
		
		return Detail;
	}

	/**
	 * 对表pos_pay表进行操作
	 * 
	 * @param Xiaoshou
	 *            销售单号
	 * @param payamt
	 *            结账金额
	 */
	public pos_pay Savepay(String Xiaoshou, int id, String Stoptime,
			String payamt) {
		// Builds a single payment row with fixed pay type "01" and pay way "100", no card number
		// and no memo. It is returned unsaved, and the caller's id becomes the row's sort.
		pos_pay pay = new pos_pay();

		pay.setSoftid(WelcomeActivity.SOFTID);
		pay.setSheet_no(Xiaoshou);
		pay.setSheet_sort(id);
		pay.setOper_date(Stoptime);
		pay.setPay_type("01");
		pay.setPay_way("100");
		pay.setCard_no(null);
		pay.setPay_amt(payamt);
		pay.setPay_memo(null);
		return pay;
	}

	/**
	 * 对表pos_master表进行操作书写
	 * 
	 * @param Xiaoshoudan
	 *            销售单号
	 * @param amt
	 *            结账金额
	 */
	public void Savemaster(String Xiaoshoudan, String startTime, int state,
			String stoptime, String datetime, String amt,String deal_no,String sheet_no,String vip_type) {
		// Builds a master header and writes it at once through SQL.SetPos_master. The operator id
		// is fixed to "1001", and real_amt is "0" while org_amt and pay_amt both take amt.
		pos_master model = new pos_master();
		model.setSoftid(WelcomeActivity.SOFTID);
		model.setSheet_no(Xiaoshoudan);
		model.setSheet_type(state + "");
		model.setBranch_no(WelcomeActivity.BRANCH_NO);
		model.setOper_date(stoptime);
		model.setOper_txt(datetime);
		model.setDeal_no(deal_no);   //终端处理流水
		model.setOper_id("1001");
		model.setJh_no(MainActivity.jh);
		// The member number is stored as the vip id and the vip type joined by "@", so id "V1" and
		// type "2" give "V1@2".
		model.setVip_no(MainActivity.vip_id + "@" + vip_type);
		model.setOrg_amt(amt);
		model.setReal_amt("0");
		model.setPay_amt(amt);
		model.setMl_amt("0");
		// Return flag "1" follows MainActivity.isshangpingtuihou alone.
		if (MainActivity.isshangpingtuihou == false) {
			model.setRet_flag("0");
		} else {
			model.setRet_flag("1");
		}
		model.setAppr_flag("0");
		model.setPos_memo(null);
		model.setOrg_sheet(sheet_no);
		SQL.SetPos_master(model);
	}

	/**
	 * 对表pos_master表进行操作书写
	 * 
	 * @param Xiaoshoudan
	 *            销售单号
	 */
	public pos_master Savemaster2(String Xiaoshoudan, String startTime,
			int state, String stoptime,String datetime,String amt, String deal_no,String sheet_no,String vip_no) {
		// Builds a master header for the caller to save. The branch number gets "01" added to its
		// end, so "0001" becomes "000101". All three amounts take amt, and the caller's vip_no is
		// used as given.
		pos_master pos_master1 = new pos_master();
		pos_master1.setSoftid(WelcomeActivity.SOFTID);
		pos_master1.setSheet_no(Xiaoshoudan);
		pos_master1.setSheet_type(state + "");
		pos_master1.setBranch_no(WelcomeActivity.BRANCH_NO + "01");
		pos_master1.setJh_no(WelcomeActivity.jh);
		// Here the return flag follows Parameter.isRefund only; Savemaster reads the MainActivity
		// flag and Savemaster1 either of them.
		if (!Parameter.isRefund) {
			pos_master1.setRet_flag("0");
		} else {
			pos_master1.setRet_flag("1");
		}
		pos_master1.setOper_date(stoptime);
		pos_master1.setOper_txt(datetime);
		pos_master1.setDeal_no(deal_no);   //终端处理流水
		pos_master1.setOper_id(WelcomeActivity.Oper_id);
		pos_master1.setVip_no(vip_no);
		pos_master1.setOrg_amt(amt);
		pos_master1.setReal_amt(amt);
		pos_master1.setPay_amt(amt);
		pos_master1.setMl_amt("0");
		pos_master1.setAppr_flag("0");
		pos_master1.setPos_memo("");
		pos_master1.setPos_frm("android");
		pos_master1.setOrg_sheet(sheet_no);
		
		return pos_master1;
	}
	
	/**
	 * 对表pos_master表进行操作书写
	 * 
	 * @param Xiaoshoudan
	 *            销售单号
	 * @param org_amt
	 *            结账金额
	 */
	public pos_master Savemaster1(String Xiaoshoudan, String startTime,
			int state, String stoptime,String datetime,String org_amt, String pay_amt, String deal_no) {
		// Builds a master header for the caller to save. Here org_amt fills both org and pay
		// amounts, while pay_amt fills real_amt. The member number is the bare vip id, and the
		// original sheet is left empty.
		pos_master pos_master1 = new pos_master();
		pos_master1.setSoftid(WelcomeActivity.SOFTID);
		pos_master1.setSheet_no(Xiaoshoudan);
		pos_master1.setSheet_type(state + "");
		pos_master1.setBranch_no(WelcomeActivity.BRANCH_NO + "01");
		pos_master1.setOper_date(stoptime);
		pos_master1.setOper_txt(datetime);
		pos_master1.setDeal_no(deal_no);   //终端处理流水
		pos_master1.setOper_id(WelcomeActivity.Oper_id);
		pos_master1.setJh_no(WelcomeActivity.jh);
		pos_master1.setVip_no(MainActivity.vip_id);
		pos_master1.setOrg_amt(org_amt);
		pos_master1.setReal_amt(pay_amt);
		pos_master1.setPay_amt(org_amt);
		pos_master1.setMl_amt("0");
		// The return flag is "1" when either return flag is set; only a plain sale with both flags
		// false gets "0".
		if (MainActivity.isshangpingtuihou == false && !Parameter.isRefund) {
			pos_master1.setRet_flag("0");
		} else {
			pos_master1.setRet_flag("1");
		}
		pos_master1.setAppr_flag("0");
		pos_master1.setPos_memo("");
		pos_master1.setPos_frm("android");
		pos_master1.setOrg_sheet("");
		
		return pos_master1;
	}

	/**
	 * 对表pos_pay表进行操作书写
	 * 
	 * @param list
	 *            付款方式集合
	 */
	public void Savepos_pay(List<pos_pay> list) {
		// Numbers the payments 1, 2, 3 in list order and writes each one through SQL.SetPos_pay.
		// The list elements themselves are changed, so the caller sees the new sorts. In return
		// mode each gets pay type "00" and a minus in front of its amount text; a second pass over
		// the same objects would add another minus.
		pos_pay models = new pos_pay();
		pos_pay models1 = new pos_pay();
		for (int i = 0; i < list.size(); i++) {
			models1 = list.get(i);
			models1.setSheet_sort((i + 1));
			if (MainActivity.isshangpingtuihou) {
				models1.setPay_type("00");
				models1.setPay_amt("-" + models1.getPay_amt());
			}
			SQL.SetPos_pay(models1);
		}
	}

	/**
	 * 对表pos_pay表进行操作书写
	 * 
	 * @param list
	 *            付款方式集合
	 */
	public pos_pay Savepos_pay1(List<pos_pay> list) {
		// Applies the same numbering and return-mode sign as Savepos_pay to the list elements but
		// writes nothing. It returns the last element, or a fresh empty pos_pay when the list is
		// empty.
		pos_pay models = new pos_pay();
		
		for (int i = 0; i < list.size(); i++) {
			models = list.get(i);
			models.setSheet_sort((i + 1));
			if (MainActivity.isshangpingtuihou) {
				models.setPay_type("00");
				models.setPay_amt("-" + models.getPay_amt());
			}
			
		}
		
		return models;
	}
	
	//服鞋保存POS_PAY
	public pos_pay Savepos_pay1(pos_pay pos_pay1,int i) {
		// Applies the numbering and return-mode sign to one payment, with i as its zero-based
		// position, so i 0 becomes sort 1. The payment is also stored in the shared pay field.
		pay = pos_pay1;
		
		pay.setSheet_sort((i + 1));
		if (MainActivity.isshangpingtuihou) {
			pay.setPay_type("00");
			pay.setPay_amt("-" + pay.getPay_amt());
		}
		
		return pay;
	}

	/**
	 * 获取POS_MASTER表的SHEET_NO
	 * 
	 * @return sheet_type为21的单号
	 */
	public List<String> GetSheet_no() {
		// Lists sheet numbers of master rows with sheet type 21 for this SOFTID. The result is
		// null if the database is closed and an empty list if nothing matches.
		String sql = String
				.format("select sheet_no from pos_master where sheet_type = 21 and softid='%s'",
						WelcomeActivity.SOFTID);
		List<String> list = null;
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery(sql, null);
			list = new ArrayList<String>();
			while (cursor.moveToNext()) {
				String str = cursor.getString(cursor
						.getColumnIndex("sheet_no"));
				list.add(str);
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * Runs the caller's query and keeps only pay_amt and sheet_type from each row, so the query
	 * must select both columns by those names.
	 */
	public List<pos_master> Getchange_pay_amt(String sql) {
		List<pos_master> list = null;
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery(sql, null);
			list = new ArrayList<pos_master>();
			;
			while (cursor.moveToNext()) {
				pos_master pm = new pos_master();
				pm.setPay_amt(cursor.getString(cursor.getColumnIndex("pay_amt")));
				pm.setSheet_type(cursor.getString(cursor.getColumnIndex("sheet_type")));
				list.add(pm);
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * Runs the caller's query and collects the sheet_no column of every row in cursor order. Null
	 * is returned when the database is closed.
	 */
	public List<String> Get_sheet(String sql) {
		List<String> list = null;
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery(sql, null);
			list = new ArrayList<String>();

			while (cursor.moveToNext()) {
				String strsheet =cursor.getString(cursor.getColumnIndex("sheet_no"));
				list.add(strsheet);
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * 获取pos_master表的所有sheet_no
	 * 
	 * @return 所有的单号
	 */
	public List<String> Refund_getsheet_no() {
		// Collects every master sheet number with no filter on SOFTID or sheet type.
		String sql = "select sheet_no from pos_master";
		List<String> list = null;
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery(sql, null);
			list = new ArrayList<String>();
			while (cursor.moveToNext()) {
				String str = cursor.getString(cursor
						.getColumnIndex("sheet_no"));
				list.add(str);
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * 获取原单主表
	 * 
	 * @param sql
	 *            查询语句
	 */
	public pos_master Getmaster(String sql, String... args) {
		// Fills one master object from the caller's query, with args bound to its ? placeholders.
		// Each row overwrites the previous one, so the last row wins; with no rows the object
		// comes back with all fields unset, never null.
		pos_master pos_master = new pos_master();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery(sql, args);
			while (cursor.moveToNext()) {
				String softid = cursor.getString(cursor
						.getColumnIndex("softid"));
				String sheet_no = cursor.getString(cursor
						.getColumnIndex("sheet_no"));
				String sheet_type = cursor.getString(cursor
						.getColumnIndex("sheet_type"));
				String branch_no = cursor.getString(cursor
						.getColumnIndex("branch_no"));
				String oper_date = cursor.getString(cursor
						.getColumnIndex("oper_date"));
				String oper_txt = cursor.getString(cursor
						.getColumnIndex("oper_txt"));
				String deal_no = cursor.getString(cursor
						.getColumnIndex("deal_no"));
				String oper_id = cursor.getString(cursor
						.getColumnIndex("oper_id"));
				String jh_no = cursor.getString(cursor.getColumnIndex("jh_no"));
				String vip_no = cursor.getString(cursor
						.getColumnIndex("vip_no"));
				String org_amt = cursor.getString(cursor
						.getColumnIndex("org_amt"));
				String real_amt = cursor.getString(cursor
						.getColumnIndex("real_amt"));
				String pay_amt = cursor.getString(cursor
						.getColumnIndex("pay_amt"));
				String ml_amt = cursor.getString(cursor.getColumnIndex("ml_amt"));
				String ret_flag = cursor.getString(cursor
						.getColumnIndex("ret_flag"));
				String appr_flag = cursor.getString(cursor
						.getColumnIndex("appr_flag"));
				String pos_memo = cursor.getString(cursor
						.getColumnIndex("pos_memo"));
				pos_master.setSoftid(softid);
				pos_master.setSheet_no(sheet_no);
				pos_master.setSheet_type(sheet_type);
				pos_master.setBranch_no(branch_no);
				pos_master.setOper_date(oper_date);
				pos_master.setOper_txt(oper_txt);
				pos_master.setDeal_no(deal_no);
				pos_master.setOper_id(oper_id);
				pos_master.setJh_no(jh_no);
				pos_master.setVip_no(vip_no);
				pos_master.setOrg_amt(org_amt);
				pos_master.setReal_amt(real_amt);
				pos_master.setPay_amt(pay_amt);
				pos_master.setMl_amt(ml_amt);
				pos_master.setRet_flag(ret_flag);
				pos_master.setAppr_flag(appr_flag);
				pos_master.setPos_memo(pos_memo);
			}
			cursor.close();
		}
		return pos_master;
	}
	public String Getguadan_master_org_mat(String org_sheet) {
		// Returns org_amt of the last master row with the given sheet number, or null when none
		// matches or the database is closed. String.valueOf turns a null sheet into the text
		// "null" before binding.
		String org_amt = null;
		String sql = "select org_amt from pos_master where sheet_no = ?";
	
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(org_sheet) });
			while (cursor.moveToNext()) {
				 org_amt = cursor.getString(cursor.getColumnIndex("org_amt"));
			}
			cursor.close();
		}
		return org_amt;
	}

	/**
	 * 获取POS_DETAIL表的数据
	 * 
	 * @param sql
	 *            查询语句
	 * @return list集合
	 */
	public List<pos_detail> Getdetail(String sql, String... args) {
		// Maps every row of the caller's query into a detail line. The query must return all the
		// columns read below, for example with select *, and args are bound to its ? placeholders.
		List<pos_detail> list = null;
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery(sql, args);
			list = new ArrayList<pos_detail>();
			while (cursor.moveToNext()) {
				pos_detail pos_detail = new pos_detail();
				String softid = cursor.getString(cursor
						.getColumnIndex("softid"));
				String sheet_no = cursor.getString(cursor
						.getColumnIndex("sheet_no"));
				String sheet_sort = cursor.getString(cursor
						.getColumnIndex("sheet_sort"));
				String oper_date = cursor.getString(cursor
						.getColumnIndex("oper_date"));
				String item_id = cursor.getString(cursor
						.getColumnIndex("item_id"));
				String input_bar = cursor.getString(cursor
						.getColumnIndex("input_bar"));
				String sell_way = cursor.getString(cursor
						.getColumnIndex("sell_way"));
				String unit_type = cursor.getString(cursor
						.getColumnIndex("unit_type"));
				String unit_no = cursor.getString(cursor
						.getColumnIndex("unit_no"));
				String unit_pack = cursor.getString(cursor
						.getColumnIndex("unit_pack"));
				String sub_qty = cursor.getString(cursor
						.getColumnIndex("sub_qty"));
				String org_prc = cursor.getString(cursor
						.getColumnIndex("org_prc"));
				String real_prc = cursor.getString(cursor
						.getColumnIndex("real_prc"));
				String org_amt = cursor.getString(cursor
						.getColumnIndex("org_amt"));
				String real_amt = cursor.getString(cursor
						.getColumnIndex("real_amt"));
				String spec_type = cursor.getString(cursor
						.getColumnIndex("spec_type"));
				String spec_sheet = cursor.getString(cursor
						.getColumnIndex("spec_sheet"));
				String vip_integral = cursor.getString(cursor
						.getColumnIndex("vip_integral"));
				String sale_man = cursor.getString(cursor
						.getColumnIndex("sale_man"));
				String ml_amt = cursor.getString(cursor.getColumnIndex("ml_amt"));
				String power_id = cursor.getString(cursor
						.getColumnIndex("power_id"));
				String cost_prc = cursor.getString(cursor
						.getColumnIndex("cost_prc"));
				String cost_amt = cursor.getString(cursor
						.getColumnIndex("cost_amt"));
				String sale_memo = cursor.getString(cursor
						.getColumnIndex("sale_memo"));
				String item_subno = cursor.getString(cursor
						.getColumnIndex("item_subno"));
				String item_name = cursor.getString(cursor
						.getColumnIndex("item_name"));
				String cls_no = cursor.getString(cursor
						.getColumnIndex("cls_no"));
				String color_id = cursor.getString(cursor
						.getColumnIndex("color_id"));
				String cm_id = cursor.getString(cursor
						.getColumnIndex("cm_id"));

				pos_detail.setSoftid(softid);
				pos_detail.setSheet_no(sheet_no);
				pos_detail.setSheet_sort(sheet_sort);
				pos_detail.setOper_date(oper_date);
				pos_detail.setItem_id(item_id);
				pos_detail.setInput_bar(input_bar);
				pos_detail.setSell_way(sell_way);
				pos_detail.setUnit_type(unit_type);
				pos_detail.setUnit_no(unit_no);
				pos_detail.setUnit_pack(unit_pack);
				pos_detail.setSub_qty(sub_qty);
				pos_detail.setOrg_prc(org_prc);
				pos_detail.setReal_prc(real_prc);
				pos_detail.setOrg_amt(org_amt);
				pos_detail.setReal_amt(real_amt);
				pos_detail.setSpec_type(spec_type);
				pos_detail.setSpec_sheet(spec_sheet);
				pos_detail.setVip_integral(vip_integral);
				pos_detail.setSale_man(sale_man);
				pos_detail.setMl_amt(ml_amt);
				pos_detail.setPower_id(power_id);
				pos_detail.setCost_prc(cost_prc);
				pos_detail.setCost_amt(cost_amt);
				pos_detail.setSale_memo(sale_memo);
				pos_detail.setItem_subno(item_subno);
				pos_detail.setItem_name(item_name);
				pos_detail.setCls_no(cls_no);
				pos_detail.setColor_id(color_id);
				pos_detail.setCm_id(cm_id);
				list.add(pos_detail);
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * 获取原单付款方式
	 * 
	 * @param sql
	 *            查询语句
	 * @return list集合
	 */
	public List<pos_pay> Get_pos_poy(String sql) {
		// Maps every row of the caller's query into a payment row. sheet_sort is read as an int to
		// match pos_pay, and trade_no is read even though the builders here never set it.
		List<pos_pay> list = null;
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery(sql, null);
			list = new ArrayList<pos_pay>();
			while (cursor.moveToNext()) {
				pos_pay pos_pay1 = new pos_pay();
				String softid = cursor.getString(cursor
						.getColumnIndex("softid"));
				String sheet_no = cursor.getString(cursor
						.getColumnIndex("sheet_no"));
				int sheet_sort = cursor.getInt(cursor.getColumnIndex("sheet_sort"));
				String oper_date = cursor.getString(cursor
						.getColumnIndex("oper_date"));
				String pay_type = cursor.getString(cursor
						.getColumnIndex("pay_type"));
				String pay_way = cursor.getString(cursor
						.getColumnIndex("pay_way"));
				String card_no = cursor.getString(cursor
						.getColumnIndex("card_no"));
				String pay_amt = cursor.getString(cursor
						.getColumnIndex("pay_amt"));
				String pay_memo = cursor.getString(cursor
						.getColumnIndex("pay_memo"));
				String trade_no = cursor.getString(cursor
						.getColumnIndex("trade_no"));
				pos_pay1.setSoftid(softid);
				pos_pay1.setSheet_no(sheet_no);
				pos_pay1.setSheet_sort(sheet_sort);
				pos_pay1.setOper_date(oper_date);
				pos_pay1.setPay_type(pay_type);
				pos_pay1.setPay_way(pay_way);
				pos_pay1.setCard_no(card_no);
				pos_pay1.setPay_amt(pay_amt);
				pos_pay1.setPay_memo(pay_memo);
				pos_pay1.setTrade_no(trade_no);
				list.add(pos_pay1);
			}
			cursor.close();
		}
		return list;
	}

	public pos_deal getpos_deal(String sql) {
		// Fills one deal object from the caller's query. The last row wins, and with no rows an
		// empty object is returned.
		pos_deal pos_deal = new pos_deal();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				String softid = cursor.getString(cursor
						.getColumnIndex("softid"));
				String deal_no = cursor.getString(cursor
						.getColumnIndex("deal_no"));
				String jh_no = cursor.getString(cursor.getColumnIndex("jh_no"));
				String branch_no = cursor.getString(cursor
						.getColumnIndex("branch_no"));
				String oper_id = cursor.getString(cursor
						.getColumnIndex("oper_id"));
				String start_date = cursor.getString(cursor
						.getColumnIndex("start_date"));
				String work_amt = cursor.getString(cursor
						.getColumnIndex("work_amt"));
				String end_date = cursor.getString(cursor
						.getColumnIndex("end_date"));
				String appr_flag = cursor.getString(cursor
						.getColumnIndex("appr_flag"));
				String appr_date = cursor.getString(cursor
						.getColumnIndex("appr_date"));
				pos_deal.setSoftid(softid);
				pos_deal.setDeal_no(deal_no);
				pos_deal.setJh_no(jh_no);
				pos_deal.setBranch_no(branch_no);
				pos_deal.setOper_id(oper_id);
				pos_deal.setStart_date(start_date);
				pos_deal.setWork_amt(work_amt);
				pos_deal.setEnd_date(end_date);
				pos_deal.setAppr_flag(appr_flag);
				pos_deal.setAppr_date(appr_date);
			}
			cursor.close();
		}
		return pos_deal;
	}

	/**
	 * 删除表POS_MASTER表的数据
	 * 
	 * @param sql
	 *            删除语句
	 */

	public void Del_master(String sql) {
		// Runs the caller's statement as given through execSQL. Unlike the readers, it does not
		// check whether db is open first.
		db.execSQL(sql);
	}

	/**
	 * 删除对应POS_DETAIL表的数据
	 * 
	 * @param sql
	 *            删除语句
	 */
	public void Del_detail(String sql) {
		db.execSQL(sql);
	}

	// 修改ret_flag
	public void xiugai_master_ret_flag(String sql) {
		db.execSQL(sql);
	}

	public void Setchange_stoptime(String sql) {
		db.execSQL(sql);
	}

	/**
	 * Returns the integer column named total from the last row, so the query must alias its result
	 * as total, for example "select count(*) as total ...". It gives 0 when there are no rows or
	 * the database is closed.
	 */
	public int changshifts(String sql) {
		int total = 0;
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				total = cursor.getInt(cursor.getColumnIndex("total"));
			}
			cursor.close();
		}
		return total;
	}

	/*
	 * 写pos_deal表 保存开跑时间
	 */
	public void SetPos_deal(String deal_no, String start_date, String jh) {

		// Opens a deal record for the given deal number and terminal, starting with work amount
		// "0", appr flag "0" and empty end and approval dates. It is written through
		// SQL.SetPos_deal_sql.
		pos_deal pos_deal = new pos_deal();
		pos_deal.setSoftid(WelcomeActivity.SOFTID);
		pos_deal.setDeal_no(deal_no);
		pos_deal.setJh_no(jh);
		pos_deal.setBranch_no(WelcomeActivity.BRANCH_NO);
		pos_deal.setOper_id(WelcomeActivity.Oper_id);
		pos_deal.setStart_date(start_date);
		pos_deal.setWork_amt("0");
		pos_deal.setEnd_date("");
		pos_deal.setAppr_flag("0");
		pos_deal.setAppr_date("");

		SQL.SetPos_deal_sql(pos_deal);
	}

	/*
	 * 获取数据库主表最后一个flow_id
	 */
	public String GetFlow_id(String sql) {
		// Returns flow_id from the last row of the caller's query, or null when there are none or
		// the database is closed.
		String flow_id = null;
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				flow_id = cursor.getString(cursor.getColumnIndex("flow_id"));
			}
			cursor.close();
		}
		return flow_id;
	}

	public void SetPos_t_sheetno(pos_t_sheetno t_sheeto) {
		// Inserts one sheet-number row with bound parameters in the order of the column list.
		// flow_id is parsed with Integer.valueOf first, so a non-numeric value throws
		// NumberFormatException and nothing is inserted.
		String sql = "insert into pos_t_sheetno(softid,branch_no,jh_no,oper_date,flow_id) values(?,?,?,?,?)";

		db.execSQL(
				sql,
				new Object[] { t_sheeto.getSoftid(),
						t_sheeto.getBranch_no(), t_sheeto.getJh_no(),
						t_sheeto.getOper_date(), Integer.valueOf(t_sheeto.getFlow_id()) });
	}

	/**
	 * Runs the caller's update statement for the flow id as given through execSQL.
	 */
	public void gaibian_flow_id(String sql) {
		db.execSQL(sql);
	}
}
