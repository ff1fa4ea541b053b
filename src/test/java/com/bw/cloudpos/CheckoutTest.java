package com.bw.cloudpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bw.cloudpos.common.Moneyround;
import com.bw.cloudpos.common.down_parameter;
import com.bw.weiyunpos.repast.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cloudstub.CloudServer;

/** Check-out (SettlementActivity) reached from the retail sale screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Till.fresh();
		Till.loginAndSync();
		MainActivity.isdangban = false; // a till process that starts afresh
	}

	@After
	public void tearDown() {
		CloudServer.gatewayPaid(false);
	}

	/** Check-out refuses an empty sale, then opens with the amount due, quick-cash keys (each amount once) and the custom tenders. */
	@Test
	public void checkoutOpensWithAmountDue() {
		sale();
		main.findViewById(R.id.butjiesuan).performClick();
		assertEquals(text(R.string.No_goods_cant_settle_accounts), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		SettlementActivity pay = checkout("101", "103");
		assertEquals("46.0", shown(pay, R.id.textView2));
		assertEquals("50", shown(pay, R.id.but_10rmb));
		assertEquals("60", shown(pay, R.id.but_20rmb));
		assertEquals("", shown(pay, R.id.but_50rmb));
		assertEquals("100", shown(pay, R.id.but_100rmb));
		assertEquals(1, ((ListView) pay.findViewById(R.id.custom_pay_list)).getAdapter().getCount());
		pay.findViewById(R.id.butreturn).performClick();
		assertTrue(pay.isFinishing());
	}

	/** Rounding up to the dime (moneyround 6) or the yuan (7), as check-out applies it to the amount due. */
	@Test
	public void amountDueRoundsUp() {
		String mode = down_parameter.moneyround;
		try {
			down_parameter.moneyround = "6";
			assertEquals("1.3", new Moneyround().Moneyhandle("1.21"));
			down_parameter.moneyround = "7";
			assertEquals("3", new Moneyround().Moneyhandle("2.1"));
		} finally {
			down_parameter.moneyround = mode;
		}
	}

	/** Too little cash is refused; enough cash gives change, opens the drawer, shows the display, saves, uploads and prints. */
	@Test
	public void cashCompletesTheSale() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("LINE", 0).edit().putInt("PRINT", 4).commit();
		SettlementActivity pay = checkout("101");
		String devices = capture(() -> {
			type(pay, "20");
			pay.findViewById(R.id.buttonSure).performClick();
			assertEquals(text(R.string.Pay_the_amount_not_less_than_the_amount_payable), ShadowToast.getTextOfLatestToast());
			type(pay, "30");
			pay.findViewById(R.id.buttonSure).performClick();
			assertEquals(text(R.string.change) + "2.00", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			confirmChange();
		});
		String sheet = uploaded();
		assertEquals("28", Till.query("up.db", "select pay_amt from pos_master_bak where sheet_no = ?", sheet));
		assertEquals("-2", Till.query("up.db", "select pay_amt from pos_pay_bak where sheet_no = ? and pay_type = '00'", sheet));
		assertTrue(devices, devices.contains("[cash drawer] kick"));
		assertTrue(devices, devices.contains("[customer display] row 0, col 0: " + text(R.string.expendamount) + "  28.0"));
		assertTrue(devices, devices.contains("[printer]") && devices.contains("宫保鸡丁") && devices.contains(sheet));
		assertEquals(MainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
	}

	/** The bank card needs a card number, then pays the rest as way 300. */
	@Test
	public void bankCardPaysTheRest() throws Exception {
		SettlementActivity pay = checkout("101");
		pay.findViewById(R.id.but_jh_xuanze).performClick();
		Dialog card = ShadowDialog.getLatestDialog();
		card.findViewById(R.id.button2).performClick();
		assertEquals(text(R.string.Please_input_the_bank_card_number), ShadowToast.getTextOfLatestToast());
		((EditText) card.findViewById(R.id.edit_card_no)).setText("6222000011112222");
		card.findViewById(R.id.button2).performClick();
		confirmChange();
		String sheet = uploaded();
		assertEquals("6222000011112222", Till.query("up.db", "select card_no from pos_pay_bak where sheet_no = ? and pay_way = '300'", sheet));
	}

	/** LaKaLa hands the amount to the outside app; its unpaid answer leaves the sale unpaid. */
	@Test
	public void lakalaUnpaidLeavesTheSaleOpen() {
		SettlementActivity pay = checkout("101");
		pay.findViewById(R.id.but_lakala).performClick();
		Intent toLakala = shadowOf(pay).getNextStartedActivity();
		LaKaLaPayActivity lakala = Robolectric.buildActivity(LaKaLaPayActivity.class, toLakala).setup().get();
		lakala.findViewById(R.id.button1).performClick();
		Intent outside = shadowOf(lakala).getNextStartedActivity();
		assertEquals("com.dralero.lklcpos", outside.getComponent().getPackageName());
		assertEquals("28.00", outside.getStringExtra("amt"));

		shadowOf(lakala).receiveResult(outside, Activity.RESULT_CANCELED, null);
		assertEquals("支付失败：未发现拉卡拉支付组件！", ShadowToast.getTextOfLatestToast());
		assertEquals(101, shadowOf(lakala).getResultCode());
		shadowOf(pay).receiveResult(toLakala, 101, shadowOf(lakala).getResultIntent());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("", shown(pay, R.id.textView4));
		assertFalse(pay.isFinishing());
	}

	/** Member stored value refuses amount 0, then pays part of the sale; a custom tender pays the rest. */
	@Test
	public void memberStoredValuePaysPartOfTheSale() throws Exception {
		SettlementActivity pay = checkout("101");
		pay.findViewById(R.id.but_vip_pay).performClick();
		Dialog member = ShadowDialog.getLatestDialog();
		((EditText) member.findViewById(R.id.editvip_no)).setText("880002");
		((EditText) member.findViewById(R.id.editvipje)).setText("0");
		member.findViewById(R.id.but_pay).performClick();
		assertEquals("支付金额输入不合法！", ShadowToast.getTextOfLatestToast());
		((EditText) member.findViewById(R.id.editvipje)).setText("3");
		member.findViewById(R.id.but_pay).performClick();
		Till.waitFor(() -> "25.00".equals(shown(pay, R.id.textView6)));
		((ListView) pay.findViewById(R.id.custom_pay_list)).performItemClick(null, 0, 0);
		confirmChange();
		String sheet = uploaded();
		assertEquals("3", Till.query("up.db", "select pay_amt from pos_pay_bak where sheet_no = ? and pay_way = '200' and card_no = '880002'", sheet));
		assertEquals("25", Till.query("up.db", "select pay_amt from pos_pay_bak where sheet_no = ? and pay_way = '801'", sheet));
	}

	/** Alipay asks for the pay code, then the gateway's paid answer completes the sale as way 400. */
	@Test
	public void alipayPayCode() {
		SettlementActivity pay = checkout("101");
		pay.findViewById(R.id.but_Alipay).performClick();
		Dialog alipay = ShadowDialog.getLatestDialog();
		alipay.findViewById(R.id.button1).performClick();
		assertEquals(text(R.string.Please_enter_a_payment_code), ShadowToast.getTextOfLatestToast());
		CloudServer.gatewayPaid(true);
		((EditText) alipay.findViewById(R.id.editText3)).setText("280000000000000001");
		alipay.findViewById(R.id.button1).performClick();
		confirmChange();
		String sheet = uploaded();
		assertNotNull(Till.query("up.db", "select trade_no from pos_pay_bak where sheet_no = ? and pay_way = '400' and card_no like 'ALI%'", sheet));
	}

	/** Weixin asks for the pay code; its QR is drawn, and once the buyer has paid the sale completes as way 500. */
	@Test
	public void weixinQrCode() {
		SettlementActivity pay = checkout("101");
		pay.findViewById(R.id.but_jh_weixin).performClick();
		Dialog weixin = ShadowDialog.getLatestDialog();
		weixin.findViewById(R.id.button1).performClick();
		assertEquals(text(R.string.Please_enter_a_payment_code), ShadowToast.getTextOfLatestToast());
		CloudServer.gatewayPaid(true);
		weixin.findViewById(R.id.but_saoyisao).performClick();
		Till.waitFor(() -> weixin.findViewById(R.id.image_code_weixin).getVisibility() == View.VISIBLE);
		confirmChange();
		String sheet = uploaded();
		assertNotNull(Till.query("up.db", "select card_no from pos_pay_bak where sheet_no = ? and pay_way = '500' and card_no like 'WX%'", sheet));
	}

	/** A custom tender with no amount does nothing, one that leaves 100 or more change is refused, the amount due pays as its own way. */
	@Test
	public void customTenderPaysAsItsWay() {
		SettlementActivity pay = checkout("101");
		ListView tenders = pay.findViewById(R.id.custom_pay_list);
		tenders.performItemClick(null, 0, 0);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		type(pay, "200");
		tenders.performItemClick(null, 0, 0);
		assertEquals("找零金额不能大于100", ShadowToast.getTextOfLatestToast());
		type(pay, "28");
		tenders.performItemClick(null, 0, 0);
		confirmChange();
		String sheet = uploaded();
		assertEquals("餐券", Till.query("up.db", "select pay_memo from pos_pay_bak where sheet_no = ? and pay_way = '801'", sheet));
	}

	/** The whole-bill discount refuses a total above the amount due, then scales the bill to the new total. */
	@Test
	public void wholeBillDiscount() {
		SettlementActivity pay = checkout("101");
		pay.findViewById(R.id.alldiscount).performClick();
		Intent toZhe = shadowOf(pay).getNextStartedActivity();
		ZheActivity zhe = Robolectric.buildActivity(ZheActivity.class, toZhe).setup().get();
		type(zhe, "30");
		zhe.findViewById(R.id.buttonSure).performClick();
		assertEquals("折后金额不能高于应收金额", ShadowToast.getTextOfLatestToast());
		zhe.findViewById(R.id.butdelete).performLongClick();
		type(zhe, "25");
		zhe.findViewById(R.id.buttonSure).performClick();
		shadowOf(pay).receiveResult(toZhe, shadowOf(zhe).getResultCode(), shadowOf(zhe).getResultIntent());
		assertEquals("25.00", shown(pay, R.id.textView2));
		assertEquals("3.00", shown(pay, R.id.text_zhe_sum));

		type(pay, "25");
		pay.findViewById(R.id.buttonSure).performClick();
		confirmChange();
		String sheet = uploaded();
		assertEquals("25", Till.query("up.db", "select real_prc from pos_detail_bak where sheet_no = ?", sheet));
	}

	/** A whole-bill discount by rate shows the new amount to the cent. */
	@Test
	public void wholeBillDiscountByRate() {
		SettlementActivity pay = checkout("101");
		pay.findViewById(R.id.alldiscount).performClick();
		Intent toZhe = shadowOf(pay).getNextStartedActivity();
		ZheActivity zhe = Robolectric.buildActivity(ZheActivity.class, toZhe).setup().get();
		zhe.findViewById(R.id.but_zhe_zhekoulv).performClick();
		((EditText) zhe.findViewById(R.id.edsetlem1)).setText("95");
		zhe.findViewById(R.id.but_zhequeding).performClick();
		shadowOf(pay).receiveResult(toZhe, shadowOf(zhe).getResultCode(), shadowOf(zhe).getResultIntent());
		assertEquals(104, shadowOf(zhe).getResultCode());
		assertEquals("26.60", shown(pay, R.id.edsetlem));
	}

	/** In return mode the refund may not exceed the amount due; the exact refund books a return sheet and ends return mode. */
	@Test
	public void refundCheckout() {
		sale();
		menu(5);
		assertTrue(MainActivity.isshangpingtuihou);
		SettlementActivity pay = checkout("101");
		type(pay, "30");
		pay.findViewById(R.id.buttonSure).performClick();
		assertEquals(text(R.string.Refund_amount_cannot_be_greater_than_the_refundable_amount), ShadowToast.getTextOfLatestToast());
		type(pay, "28");
		pay.findViewById(R.id.buttonSure).performClick();
		assertEquals(text(R.string.Return_of_the_successful), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		confirm();
		String sheet = uploaded();
		assertEquals("31", Till.query("up.db", "select sheet_type from pos_master_bak where sheet_no = ?", sheet));
		assertEquals("-28", Till.query("up.db", "select pay_amt from pos_pay_bak where sheet_no = ?", sheet));
		assertFalse(MainActivity.isshangpingtuihou);
	}

	/** The sale screen as the quick login starts it, put on duty with menu 8. */
	private void sale() {
		main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class))
				.setup().get();
		menu(8);
		confirm();
	}

	private void menu(int item) {
		main.findViewById(R.id.butmove).performClick();
		((GridView) main.findViewById(R.id.moveListView)).performItemClick(null, item, item);
	}

	/** Scans the codes into the sale screen (opened on duty if not yet), presses check-out and opens the screen it starts. */
	private SettlementActivity checkout(String... codes) {
		if (main == null) {
			sale();
		}
		EditText barcode = main.findViewById(R.id.editTextBarcode);
		for (String code : codes) {
			barcode.setText(code);
			barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
			barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		}
		ListView lines = main.findViewById(R.id.listview_saleFlow);
		Till.waitFor(() -> !lines.isLayoutRequested()); // the rows drawn, and with them the total that check-out takes
		main.findViewById(R.id.butjiesuan).performClick();
		return Robolectric.buildActivity(SettlementActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** Presses the keypad keys (buttonNum0-9, buttonDot) of a check-out or discount screen. */
	private static void type(Activity screen, String keys) {
		int[] digits = {R.id.buttonNum0, R.id.buttonNum1, R.id.buttonNum2, R.id.buttonNum3, R.id.buttonNum4,
			R.id.buttonNum5, R.id.buttonNum6, R.id.buttonNum7, R.id.buttonNum8, R.id.buttonNum9};
		for (char key : keys.toCharArray()) {
			screen.findViewById(key == '.' ? R.id.buttonDot : digits[key - '0']).performClick();
		}
	}

	/** Waits for the change dialog that ends a payment and confirms it. */
	private static void confirmChange() {
		Till.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith(text(R.string.change)));
		confirm();
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static String shown(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Waits until the sale sheet has been uploaded (its rows moved to the *_bak tables) and the server has it. */
	private static String uploaded() {
		Till.waitFor(() -> Till.query("up.db", "select sheet_no from pos_master_bak") != null);
		String sheet = Till.query("up.db", "select sheet_no from pos_master_bak");
		try {
			assertTrue(Files.readString(uploads()).contains("\"sheet_no\":\"" + sheet + "\""));
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		return sheet;
	}

	private static Path uploads() {
		return Path.of(System.getProperty("cloudstub.state", "target/cloudstub"), "uploads.txt");
	}

	/** What the device stand-ins write to standard output while the action runs. */
	private static String capture(Runnable action) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		String text = bytes.toString(StandardCharsets.UTF_8);
		out.print(text);
		return text;
	}
}
