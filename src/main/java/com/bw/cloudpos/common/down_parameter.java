/*
 * Loads downloaded POS settings from the local down.db database into public static strings that
 * the rest of the app reads. The method assignment() fetches each setting with a select on
 * sys_system, filtered by the current WelcomeActivity.SOFTID and the setting's sys_id. It then
 * replaces the value with a default when the lookup returns null. One named setting and the six
 * custom values 1001–1006 are looked up per branch in sys_system_branch using
 * WelcomeActivity.BRANCH_NO, and the custom values fall back to the global table. The statics stay
 * null until assignment() has run once, and because they are static, each call from any instance
 * overwrites them for every reader.
 */
package com.bw.cloudpos.common;

import android.database.sqlite.SQLiteDatabase;

import com.bw.cloudpos.WelcomeActivity;

/**
 * 该类用于 下传 参数 用来保存赋值
 */
public class down_parameter {
	/**
	 * Settings filled by assignment() as raw sys_value text; when the lookup yields null, all of
	 * them except CardCheckPwd ("") and IsMoneyZero ("1") fall back to "0".
	 */
	public static String lessinPrice = null;
	public static String moneyround = null;
	public static String ScanItemAdd = null;

	public static String receiptMoenySet = null;

	public static String posReceiptTimes = null;

	public static String posInFetchNoExit = null;

	public static String IsMoneyRoundPrice = null;

	/**
	 * The sys_id key used for this value is the literal "IsMoneyRudPriceAmt", so the stored row
	 * must use that exact spelling.
	 */
	public static String IsMoneyRudPriceAmt = null;

	public static String posInFetchInputNo = null;

	public static String PosMustInputSaleNo = null;

	public static String PvLessInPrice = null;

	public static String VipPriceLessPvPrice = null;

	public static String refundMoeny = null;

	public static String IsCheckStock = null;

	public static String IsInputVIPPwd = null;

	public static String CanSellCreateItem = null;

	public static String CanSellNoCodeItem = null;

	/**
	 * Unlike its neighbours, this defaults to "1" rather than "0" when no value comes back.
	 */
	public static String IsMoneyZero = null;

	public static String elebarCodeType = null;

	public static String eleIsDouPrice = null;

	public static String elenumStart = null;

	public static String elescalageAmt = null;

	public static String elescalageQty = null;

	public static String elescalageStart = null;

	/**
	 * The only named setting read from sys_system_branch, matched on WelcomeActivity.BRANCH_NO;
	 * there is no fallback to the global sys_system row, so a null branch result gives "0".
	 */
	public static String IsNotPrintDealAmt = null;

	public static String IsVipFullGive = null;

	public static String IsShowStock = null;

	/**
	 * Defaults to the empty string rather than "0" when no value comes back.
	 */
	public static String CardCheckPwd = null;
	
	/**
	 * 自定义参数
	 */
	public static String Str1001 = null;
	/**
	 * Custom values Str1001–Str1006 get no default, so after assignment() each may still be null
	 * or empty when neither the branch nor the global table yields text.
	 */
	public static String Str1002 = null;
	public static String Str1003 = null;
	public static String Str1004 = null;
	public static String Str1005 = null;
	public static String Str1006 = null;

	/**
	 * Opened as soon as an instance is constructed; assignment() closes it at its end, so the
	 * handle is reopened there on the next call.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);
	/**
	 * Query helper bound to db; assignment() rebuilds it together with db so it queries the
	 * reopened handle.
	 */
	private sql sql1 = new sql(db);

	/**
	 * 下传参数赋值
	 */
	public void assignment() {
		// A second call on the same instance finds db closed by the previous call's final close(),
		// so the database and its helper are reopened before any query runs.
		if (!db.isOpen()) {
			db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);
			sql1 = new sql(db);
		}

		// Each setting follows the same pattern: format a select of sys_value with the soft id and
		// the setting's sys_id, run it through Getsys_value, and substitute a default only when
		// the result is null; an empty string result is kept as is.
		String CardCheckPwd2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "CardCheckPwd");
		CardCheckPwd = sql1.Getsys_value(CardCheckPwd2);
		if (CardCheckPwd == null) {
			CardCheckPwd = "";
		}

		String IsShowStock2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "IsShowStock");
		IsShowStock = sql1.Getsys_value(IsShowStock2);
		if (IsShowStock == null) {
			IsShowStock = "0";
		}

		// When Getsys_value yields null, IsMoneyZero becomes "1"; any stored text such as "0" is
		// kept unchanged.
		String IsMoneyZero2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "IsMoneyZero");
		IsMoneyZero = sql1.Getsys_value(IsMoneyZero2);
		if (IsMoneyZero == null) {
			IsMoneyZero = "1";
		}

		String CanSellNoCodeItem2 = String.format(
				"select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID,
				"CanSellNoCodeItem");
		CanSellNoCodeItem = sql1.Getsys_value(CanSellNoCodeItem2);
		if (CanSellNoCodeItem == null) {
			CanSellNoCodeItem = "0";
		}

		String IsInputVIPPwd2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "IsInputVIPPwd");
		IsInputVIPPwd = sql1.Getsys_value(IsInputVIPPwd2);
		if (IsInputVIPPwd == null) {
			IsInputVIPPwd = "0";
		}

		String CanSellCreateItem2 = String
				.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID,
						"CanSellCreateItem");
		CanSellCreateItem = sql1.Getsys_value(CanSellCreateItem2);
		if (CanSellCreateItem == null) {
			CanSellCreateItem = "0";
		}

		String lessinPrice2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "lessinPrice");
		lessinPrice = sql1.Getsys_value(lessinPrice2);
		if (lessinPrice == null) {
			lessinPrice = "0";
		}

		String moneyround2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "moneyround");
		moneyround = sql1.Getsys_value(moneyround2);
		if (moneyround == null) {
			moneyround = "0";
		}

		String ScanItemAdd2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "ScanItemAdd");
		ScanItemAdd = sql1.Getsys_value(ScanItemAdd2);
		if (ScanItemAdd == null) {
			ScanItemAdd = "0";
		}

		String receiptMoenySet2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "receiptMoenySet");
		receiptMoenySet = sql1.Getsys_value(receiptMoenySet2);
		if (receiptMoenySet == null) {
			receiptMoenySet = "0";
		}

		String posReceiptTimes2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "posReceiptTimes");
		posReceiptTimes = sql1.Getsys_value(posReceiptTimes2);
		if (posReceiptTimes == null) {
			posReceiptTimes = "0";
		}

		String posInFetchNoExit2 = String.format(
				"select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID,
				"posInFetchNoExit");
		posInFetchNoExit = sql1.Getsys_value(posInFetchNoExit2);
		if (posInFetchNoExit == null) {
			posInFetchNoExit = "0";
		}

		String IsMoneyRoundPrice2 = String.format(
				"select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID,
				"IsMoneyRoundPrice");
		IsMoneyRoundPrice = sql1.Getsys_value(IsMoneyRoundPrice2);
		if (IsMoneyRoundPrice == null) {
			IsMoneyRoundPrice = "0";
		}

		String IsMoneyRoundAmt2 = String.format(
				"select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID,
				"IsMoneyRudPriceAmt");
		IsMoneyRudPriceAmt = sql1.Getsys_value(IsMoneyRoundAmt2);
		if (IsMoneyRudPriceAmt == null) {
			IsMoneyRudPriceAmt = "0";
		}

		String posInFetchInputNo2 = String.format(
				"select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID,
				"posInFetchInputNo");
		posInFetchInputNo = sql1.Getsys_value(posInFetchInputNo2);
		if (posInFetchInputNo == null) {
			posInFetchInputNo = "0";
		}

		String PosMustInputSaleNo2 = String.format(
				"select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID,
				"PosMustInputSaleNo");
		PosMustInputSaleNo = sql1.Getsys_value(PosMustInputSaleNo2);
		if (PosMustInputSaleNo == null) {
			PosMustInputSaleNo = "0";
		}

		String PvLessInPrice2 = String.format(
				"select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID,
				"PvLessInPrice");
		PvLessInPrice = sql1.Getsys_value(PvLessInPrice2);
		if (PvLessInPrice == null) {
			PvLessInPrice = "0";
		}

		String VipPriceLessPvPrice2 = String.format(
				"select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID,
				"VipPriceLessPvPrice");
		VipPriceLessPvPrice = sql1.Getsys_value(VipPriceLessPvPrice2);
		if (VipPriceLessPvPrice == null) {
			VipPriceLessPvPrice = "0";
		}

		String refundMoeny2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "refundMoeny");
		refundMoeny = sql1.Getsys_value(refundMoeny2);
		if (refundMoeny == null) {
			refundMoeny = "0";
		}

		String IsCheckStock2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "IsCheckStock");
		IsCheckStock = sql1.Getsys_value(IsCheckStock2);
		if (IsCheckStock == null) {
			IsCheckStock = "0";
		}

		String elebarCodeType2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "elebarCodeType");
		elebarCodeType = sql1.Getsys_value(elebarCodeType2);
		if (elebarCodeType == null) {
			elebarCodeType = "0";
		}

		String eleIsDouPrice2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "eleIsDouPrice");
		eleIsDouPrice = sql1.Getsys_value(eleIsDouPrice2);
		if (eleIsDouPrice == null) {
			eleIsDouPrice = "0";
		}

		String elenumStart2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "elenumStart");
		elenumStart = sql1.Getsys_value(elenumStart2);
		if (elenumStart == null) {
			elenumStart = "0";
		}

		String elescalageAmt2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "elescalageAmt");
		elescalageAmt = sql1.Getsys_value(elescalageAmt2);
		if (elescalageAmt == null) {
			elescalageAmt = "0";
		}

		String elescalageQty2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "elescalageQty");
		elescalageQty = sql1.Getsys_value(elescalageQty2);
		if (elescalageQty == null) {
			elescalageQty = "0";
		}

		// This query adds branch_no = WelcomeActivity.BRANCH_NO against sys_system_branch; both
		// WelcomeActivity statics must already hold the right values when assignment() runs.
		String IsNotPrintDealAmt2 = String.format(
				"select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'",
				WelcomeActivity.SOFTID, "IsNotPrintDealAmt", WelcomeActivity.BRANCH_NO);
		IsNotPrintDealAmt = sql1.Getsys_value(IsNotPrintDealAmt2);
		if (IsNotPrintDealAmt == null) {
			IsNotPrintDealAmt = "0";
		}

		String IsVipFullGive2 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'",
				WelcomeActivity.SOFTID, "IsVipFullGive");
		IsVipFullGive = sql1.Getsys_value(IsVipFullGive2);
		if (IsVipFullGive == null) {
			IsVipFullGive = "0";
		}

		String elescalageStart2 = String
				.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID,
						"elescalageStart");
		elescalageStart = sql1.Getsys_value(elescalageStart2);
		if (elescalageStart == null) {
			elescalageStart = "0";
		}

		
		//自定义：先查门店设置，为空时再查全局设置
		String Str10012 = String.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'", WelcomeActivity.SOFTID, "1001" ,WelcomeActivity.BRANCH_NO);
		// The branch-specific value wins; the global sys_system row is queried only when the
		// branch result is null or empty.
		Str1001 = sql1.Getsys_value(Str10012);
		// Example: a branch value of "" and a global value of "5" give Str1001 = "5"; a branch
		// value of "2" gives "2" with no second query; if the global query also yields null,
		// Str1001 stays null.
		if (Str1001==null||"".equals(Str1001)) {
			Str10012 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID, "1001");
			Str1001 = sql1.Getsys_value(Str10012);
		}
		
		// Same branch-then-global lookup for key 1002; the query string variable is reused for the
		// fallback select, as in the blocks for 1003–1006 below.
		String Str10012new = String.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'", WelcomeActivity.SOFTID, "1002" ,WelcomeActivity.BRANCH_NO);
		Str1002 = sql1.Getsys_value(Str10012new);
		if (Str1002==null||"".equals(Str1002)) {
			Str10012new = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID, "1002");
			Str1002 = sql1.Getsys_value(Str10012new);
		}
		

		String Str10013 = String.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'", WelcomeActivity.SOFTID, "1003",WelcomeActivity.BRANCH_NO);
		Str1003 = sql1.Getsys_value(Str10013);
		if (Str1003==null||"".equals(Str1003)) {
			Str10013 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID, "1003");
			Str1003 = sql1.Getsys_value(Str10013);
		}

		String Str10014 = String.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'", WelcomeActivity.SOFTID, "1004",WelcomeActivity.BRANCH_NO);
		Str1004 = sql1.Getsys_value(Str10014);
		if (Str1004==null||"".equals(Str1004)) {
			Str10014 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID, "1004");
			Str1004 = sql1.Getsys_value(Str10014);
		}

		String Str10015 = String.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'", WelcomeActivity.SOFTID, "1005",WelcomeActivity.BRANCH_NO);
		Str1005 = sql1.Getsys_value(Str10015);
		if (Str1005==null||"".equals(Str1005)) {
			Str10015 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID, "1005");
			Str1005 =  sql1.Getsys_value(Str10015);
		}

		String Str10016 = String.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'", WelcomeActivity.SOFTID, "1006",WelcomeActivity.BRANCH_NO);
		Str1006 = sql1.Getsys_value(Str10016);
		if (Str1006==null||"".equals(Str1006)) {
			Str10016 = String.format("select sys_value from sys_system where softid = '%s' and sys_id = '%s'", WelcomeActivity.SOFTID, "1006");
			Str1006 = sql1.Getsys_value(Str10016);
		}
		// Closes db after the last query; the statics keep their values after the close, and a
		// later assignment() reopens the database before querying.
		db.close();
		
	}
}
