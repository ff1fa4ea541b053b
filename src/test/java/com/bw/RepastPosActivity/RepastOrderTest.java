package com.bw.RepastPosActivity;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bw.cloudpos.Till;
import com.bw.cloudpos.common.Parameter;
import com.bw.weiyunpos.repast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ordering on the restaurant screen: shift, dishes, table, combos, quantity, swaps, tastes, bill note. */
@RunWith(RobolectricTestRunner.class)
public class RepastOrderTest {

	/** The more-menu's 10.轮流当班 asks, then opens a shift in up.db; trying again says 已当班！ */
	@Test
	public void startShift() throws Exception {
		Screen s = Screen.open("002", Screen.CASHIER);
		s.menu("10.轮流当班");
		assertEquals("是否开始当班？", ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.idle();
		assertEquals("当班成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(Parameter.deal_no, Till.query("up.db", "select deal_no from pos_deal where oper_id = ?", "002"));
		s.menu("10.轮流当班");
		assertEquals("已当班！", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Dishes from the department and sub-class bars (a stock-kept one after the server's stock check) and the
	 * search box; before a shift a tap only says 请先当班！
	 */
	@Test
	public void orderDishes() throws Exception {
		Screen s = Screen.open("002", Screen.CASHIER);
		Screen.tap(s.view(R.id.grid_view), "宫保鸡丁");
		assertEquals("请先当班！", ShadowToast.getTextOfLatestToast());
		s.shift();
		s.order("宫保鸡丁", 1);
		Screen.press(s.view(R.id.submenu), "川菜");
		assertEquals("麻婆豆腐", Screen.entries(s.view(R.id.grid_view)));
		s.order("麻婆豆腐", 2);
		Screen.press(s.view(R.id.mainmenu), "酒水");
		assertEquals("可乐,矿泉水", Screen.entries(s.view(R.id.grid_view)));
		s.order("可乐", 3);
		((EditText) s.view(R.id.editText3)).setText("MF");
		s.order("米饭", 4);
		assertEquals("宫保鸡丁×1.0@28.0,麻婆豆腐×1.0@18.0,可乐×1.0@5.0,米饭×1.0@2.0", s.rows());
		assertEquals("53.0", s.total());
	}

	/** The table number typed in the 餐桌区域号 dialog (not one then cancelled) goes with the sale (desk_no). */
	@Test
	public void tableNumber() throws Exception {
		Screen s = Screen.open("001", Screen.MANAGER);
		s.shift();
		s.order("宫保鸡丁", 1);
		s.click(R.id.but_number);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText("12");
		dialog.findViewById(R.id.button2).performClick();
		s.click(R.id.but_number);
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("12", ((TextView) dialog.findViewById(R.id.textView3)).getText().toString());
		((EditText) dialog.findViewById(R.id.editText1)).setText("99");
		dialog.findViewById(R.id.button1).performClick();
		String sheet = Repast_MainActivity.XiaoshouDAN;
		s.click(R.id.but_settle);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Till.waitFor(() -> Screen.upload(sheet) != null);
		assertTrue(Screen.upload(sheet), Screen.upload(sheet).contains("\"desk_no\":\"12\""));
	}

	/**
	 * A combo from the combo panel with a choice per group, and the ordering grid's shortcut with the default
	 * choices; confirming with nothing picked says 请选择套餐.
	 */
	@Test
	public void orderCombo() throws Exception {
		Screen s = Screen.open("002", Screen.CASHIER);
		s.shift();
		s.click(R.id.butset_meal);
		s.click(R.id.button1);
		assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
		Screen.tap(s.view(R.id.gridView1), "双人套餐");
		LinearLayout groups = s.view(R.id.Linear);
		assertEquals("3选1,宫保鸡丁,鱼香肉丝,麻婆豆腐", Screen.entries((GridView) groups.getChildAt(1)));
		assertEquals("1选1,米饭", Screen.entries((GridView) groups.getChildAt(3)));
		Screen.tap((GridView) groups.getChildAt(1), "麻婆豆腐");
		s.click(R.id.button1);
		Till.waitFor(() -> s.bill().getAdapter().getCount() == 3);
		s.order("双人套餐", 6);
		assertEquals("【套】双人套餐×1.0@68.0,麻婆豆腐×1.0@0.0,米饭×2.0@0.0,"
				+ "【套】双人套餐×1.0@68.0,宫保鸡丁×1.0@0.0,米饭×2.0@0.0", s.rows());
		assertEquals("136.0", s.total());
	}

	/**
	 * Quantity from the panel, then + and − on the selected row (− on a part portion takes the dish off); the
	 * panel refuses 0 and more than the stock.
	 */
	@Test
	public void changeQuantity() throws Exception {
		Screen s = Screen.open("001", Screen.MANAGER);
		s.shift();
		s.order("宫保鸡丁", 1);
		s.click(R.id.butnumber);
		assertEquals("宫保鸡丁", ((TextView) s.view(R.id.textName)).getText().toString());
		((EditText) s.view(R.id.edit_Name)).setText("0");
		s.click(R.id.button1);
		assertEquals("个数不能为零！", ShadowToast.getTextOfLatestToast());
		((EditText) s.view(R.id.edit_Name)).setText("3");
		s.click(R.id.button1);
		assertEquals("84.0", s.total());
		s.rowButton(0, R.id.but_jia);
		assertEquals("112.0", s.total());
		s.rowButton(0, R.id.but_jian);
		assertEquals("宫保鸡丁×3.0@28.0", s.rows());
		s.click(R.id.butnumber);
		((EditText) s.view(R.id.edit_Name)).setText("0.5");
		s.click(R.id.button1);
		assertEquals("14.0", s.total());
		s.rowButton(0, R.id.but_jian);
		assertEquals("", s.rows());
		Screen.press(s.view(R.id.mainmenu), "酒水");
		s.order("可乐", 1);
		s.click(R.id.butnumber);
		((EditText) s.view(R.id.edit_Name)).setText("1000");
		s.click(R.id.button1);
		Till.waitFor(() -> "库存不足！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("可乐×1.0@5.0", s.rows());
	}

	/** Minus removes the last row; the quantity key then changes the row left, not one past the end. */
	@Test
	public void quantityAfterTheLastRowIsRemoved() throws Exception {
		Screen s = Screen.open("001", Screen.MANAGER);
		s.shift();
		s.order("宫保鸡丁", 1);
		s.order("麻婆豆腐", 2);
		s.rowButton(1, R.id.but_jian);
		s.click(R.id.butnumber);
		((EditText) s.view(R.id.edit_Name)).setText("2");
		s.click(R.id.button1);
		assertEquals("宫保鸡丁×2.0@28.0", s.rows());
	}

	/** A combo part swapped for one of its alternatives; the combo's own row can't be swapped. */
	@Test
	public void swapComboPart() throws Exception {
		Screen s = Screen.open("001", Screen.MANAGER);
		s.shift();
		s.order("双人套餐", 3);
		s.select(1);
		s.click(R.id.butin_food);
		assertEquals("宫保鸡丁,鱼香肉丝,麻婆豆腐", Screen.entries(s.view(R.id.gridView1)));
		Screen.tap(s.view(R.id.gridView1), "鱼香肉丝");
		assertEquals("【套】双人套餐×1.0@68.0,鱼香肉丝×1.0@0.0,米饭×2.0@0.0", s.rows());
		s.select(0);
		s.click(R.id.butin_food);
		assertEquals("主菜无法换菜", ShadowToast.getTextOfLatestToast());
	}

	/** A practice and a taste for the selected dish, their surcharge in the total. */
	@Test
	public void practicesAndTastes() throws Exception {
		Screen s = Screen.open("002", Screen.CASHIER);
		s.shift();
		Screen.press(s.view(R.id.mainmenu), "主食");
		s.order("米饭", 1);
		s.click(R.id.butpractice);
		Screen.tap(s.view(R.id.gridView1), "加蛋");
		s.click(R.id.Butkouwei);
		Screen.tap(s.view(R.id.gridView1), "少油");
		Screen.tap(s.view(R.id.gridView1), "少油");
		assertEquals("此做法/口味已选择", ShadowToast.getTextOfLatestToast());
		s.click(R.id.button2);
		assertEquals("加蛋,少油", Screen.names(s.row(0).getListtastes()));
		assertEquals("4.0", s.total());
	}

	/** Searching while on the tastes tab lists practices, and a tap adds the practice tapped. */
	@Test
	public void searchOnTastesTabAddsTheEntryTapped() throws Exception {
		Screen s = Screen.open("002", Screen.CASHIER);
		s.shift();
		s.order("宫保鸡丁", 1);
		s.click(R.id.butpractice);
		s.click(R.id.Butkouwei);
		((EditText) s.view(R.id.editText1)).setText("TL");
		assertEquals("特辣", Screen.entries(s.view(R.id.gridView1)));
		Screen.tap(s.view(R.id.gridView1), "特辣");
		assertEquals("特辣", Screen.entries(s.view(R.id.gridView2)));
	}

	/** Whole-bill notes picked in the 单注 panel show as the bill's note; one picked twice is refused. */
	@Test
	public void wholeBillNote() throws Exception {
		Screen s = Screen.open("002", Screen.CASHIER);
		s.shift();
		s.click(R.id.butdiscount_coupon);
		Screen.tap(s.view(R.id.gridView1), "微辣");
		Screen.tap(s.view(R.id.gridView1), "微辣");
		assertEquals("此做法已选择", ShadowToast.getTextOfLatestToast());
		Screen.tap(s.view(R.id.gridView1), "加蛋");
		s.click(R.id.button2);
		assertEquals("微辣,加蛋", ((TextView) s.view(R.id.textView12)).getText().toString());
	}
}
