package com.bw.cloudpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bw.ClothingActivity.SizeDialogActivity;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.weiyunpos.repast.R;
import com.thyb.weight.WeightService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The retail sale screen (MainActivity), behind the licence check after the data sync, as the quick login opens it. */
@RunWith(RobolectricTestRunner.class)
public class RetailSaleTest {
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Till.fresh();
		Till.loginAndSync();
	}

	/** Statics a test sets that would outlive it (the duty flag, an online login's flag, the login password). */
	@After
	public void tearDown() {
		MainActivity.isdangban = false;
		WelcomeActivity.ismesh = false;
		WelcomeActivity.Password11 = null;
	}

	private MainActivity open() {
		main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		return main;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void menu(int position) {
		GridView more = main.findViewById(R.id.moveListView);
		more.performItemClick(null, position, position);
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private void onDuty() {
		menu(8);
		confirm();
	}

	private void category(int index) {
		LinearLayout strip = main.findViewById(R.id.ll);
		strip.getChildAt(2 * index + 1).performClick();
	}

	private GridView grid() {
		return main.findViewById(R.id.gridViewItemDisplay);
	}

	private String gridName(int position) {
		return ((bi_item) grid().getAdapter().getItem(position)).getItem_name();
	}

	private void tap(int position) throws InterruptedException {
		Thread.sleep(850); // the grid ignores a second tap within 800 ms
		grid().performItemClick(null, position, position);
	}

	private void scan(String code) {
		EditText field = main.findViewById(R.id.editTextBarcode);
		field.setText(code);
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	private ListView lines() {
		return main.findViewById(R.id.listview_saleFlow);
	}

	private int lineCount() {
		return lines().getAdapter() == null ? 0 : lines().getAdapter().getCount();
	}

	private bi_item_1 line(int i) {
		return (bi_item_1) lines().getAdapter().getItem(i);
	}

	/** The row of line i, selected as a tap on it selects it. */
	private View selectRow(int i) {
		lines().performItemClick(null, i, i);
		return lines().getAdapter().getView(i, null, lines());
	}

	/** Waits until the screen shows the total (the sale rows set it as they are drawn). */
	private void assertTotal(String total) {
		Till.waitFor(() -> total.equals(((TextView) main.findViewById(R.id.text_prc)).getText().toString()));
	}

	private void waitForLines(int n) {
		Till.waitFor(() -> lineCount() == n);
	}

	/** Hands the result of the child screen started by request back to the sale screen. */
	private void deliver(Intent request, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(main).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	private static <T extends Activity> T screen(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static String logs(String type) {
		return Till.query("up.db", "select count(*) from pos_log where oper_type = ?", type);
	}

	/** The screen shows the bill number, the category strip and the first category's goods. */
	@Test
	public void opensWithBillNumberCategoriesAndGoods() {
		open();
		String bill = ((TextView) main.findViewById(R.id.textViewBillNo)).getText().toString();
		assertTrue(bill, bill.matches("0001" + MainActivity.jh + "-\\d{6}-00001"));
		LinearLayout strip = main.findViewById(R.id.ll);
		assertEquals(10, strip.getChildCount());
		assertEquals("酒水", ((Button) strip.getChildAt(7)).getText().toString());
		assertEquals(3, grid().getAdapter().getCount());
		assertEquals("苹果", gridName(1));
		String pending = main.getString(R.string.Line_Files) + "0" + main.getString(R.string.unit);
		Till.waitFor(() -> pending.equals(((TextView) main.findViewById(R.id.textUp)).getText().toString()));
	}

	/** A disabled branch closes the screen with a message. */
	@Test
	public void disabledBranchClosesScreen() {
		SQLiteDatabase down = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/down.db", null);
		down.execSQL("update bi_branch set branch_status = '00' where branch_no = '0001'");
		down.close();
		open();
		assertTrue(main.isFinishing());
		assertEquals("0001" + main.getString(R.string.The_agency_has_been_disabled), toast());
	}

	/** A category button shows that category's goods and logs the change. */
	@Test
	public void categoryButtonShowsItsGoods() {
		open();
		category(3);
		assertEquals(2, grid().getAdapter().getCount());
		assertEquals("可乐", gridName(0));
		assertEquals("矿泉水", gridName(1));
		assertEquals("1", logs("57"));
	}

	/** Scanning a barcode adds the item after the stock check; scanning it again raises its quantity. */
	@Test
	public void scanAddsItemAndMergesTheSecondScan() {
		down_parameter.ScanItemAdd = "1";
		open();
		onDuty();
		scan("6900000000024");
		waitForLines(1);
		scan("6900000000024");
		Till.waitFor(() -> line(0).getNumber() == 2);
		assertEquals(1, lineCount());
		assertTotal("6.0");
		assertEquals("矿泉水", ((TextView) lines().getChildAt(0).findViewById(R.id.textname)).getText().toString());
		assertTrue(((TextView) main.findViewById(R.id.tvdetails)).getText().toString().contains("矿泉水"));
	}

	/** The stock check counts a line once when its big unit is its small unit: 10 T恤 in stock take a 6th scan. */
	@Test
	public void stockCheckCountsALineOnce() {
		down_parameter.ScanItemAdd = "1";
		open();
		onDuty();
		for (int n = 1; n <= 6; n++) {
			scan("6900000000048");
			int scans = n;
			Till.waitFor(() -> lineCount() == 1 && line(0).getNumber() == scans || main.getString(R.string.lazy_weight).equals(toast()));
			assertEquals(scans, line(0).getNumber(), 0);
		}
	}

	/** Off duty, a scan asks to go on duty and adds nothing. */
	@Test
	public void scanOffDutyAsksToGoOnDuty() {
		open();
		scan("6900000000024");
		assertEquals(main.getString(R.string.Please_go_on_duty), dialogMessage());
		assertEquals(0, lineCount());
	}

	/** In keyboard mode the search fills the grid without adding; an empty search is refused. */
	@Test
	public void manualSearchFillsGrid() {
		open();
		onDuty();
		main.findViewById(R.id.butswitchover).performClick();
		Button search = main.findViewById(R.id.btnSearchBarcode);
		assertEquals(View.VISIBLE, search.getVisibility());
		search.performClick();
		assertEquals(main.getString(R.string.import11), toast());
		((EditText) main.findViewById(R.id.editTextBarcode)).setText("KL");
		search.performClick();
		assertEquals(1, grid().getAdapter().getCount());
		assertEquals("可乐", gridName(0));
		assertEquals(0, lineCount());
	}

	/** A tap on goods with colours and sizes asks for them; a tap on other goods adds them. */
	@Test
	public void gridTapAsksColourAndSize() throws Exception {
		open();
		onDuty();
		category(4);
		tap(0);
		Intent request = shadowOf(main).getNextStartedActivity();
		SizeDialogActivity sizes = screen(SizeDialogActivity.class, request);
		assertEquals("401", request.getStringExtra("ITEMID"));
		sizes.findViewById(R.id.butconfirm).performClick();
		assertEquals("请选择颜色！", toast());
		GridView colours = sizes.findViewById(R.id.gridColor);
		GridView cms = sizes.findViewById(R.id.gridCm);
		colours.performItemClick(null, 1, 1);
		cms.performItemClick(null, 1, 1);
		TextView stock = sizes.findViewById(R.id.text_stock_number);
		Till.waitFor(() -> stock.getText().toString().contains("尺码：L码") && stock.getText().toString().endsWith("库存数：10"));
		sizes.findViewById(R.id.butconfirm).performClick();
		deliver(request, sizes);
		waitForLines(1);
		assertEquals("黑色", line(0).getBi_color().getColor_name());
		assertEquals("L码", line(0).getBi_cm().getCm_name());
		category(2);
		tap(0);
		waitForLines(2);
		assertEquals("米饭", line(1).getItem_name());
		assertTotal("81.0");
	}

	/** A colour/size barcode adds the goods in that colour and size. */
	@Test
	public void colourSizeBarcodeAddsThatColourAndSize() {
		open();
		onDuty();
		scan("40121");
		waitForLines(1);
		assertEquals("T恤", line(0).getItem_name());
		assertEquals("黑色", line(0).getBi_color().getColor_name());
		assertEquals("M码", line(0).getBi_cm().getCm_name());
	}

	/** A priced scale barcode (prefix 21) gives the weight from amount / price; an unknown code is refused. */
	@Test
	public void scaleBarcodeAddsWeighedLine() {
		open();
		onDuty();
		scan("2199999012507");
		assertEquals(main.getString(R.string.no_have) + "[2199999012507]", toast());
		scan("2150001012507");
		waitForLines(1);
		assertEquals("苹果", line(0).getItem_name());
		assertEquals(1.25, line(0).getNumber(), 0);
		assertTotal("12.5");
	}

	/** With the PES1380 scale, tapping scale goods adds the steady weight; zero weight is refused. */
	@Test
	@Config(shadows = TargetSdkHost.class)
	public void scaleGoodsTakeTheWeightOnTheScale() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("LINE", 0).edit().putInt("electronic", 4)
				.putBoolean("ispes1380", true).commit();
		WeightService service = Robolectric.buildService(WeightService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent().setAction("com.thyb.weight"),
				new ComponentName(RuntimeEnvironment.getApplication(), WeightService.class), service.onBind(null));
		WeightService.setWeight(0);
		java.util.Set<Thread> before = Till.timers();
		open();
		onDuty();
		TextView weight = main.findViewById(R.id.textWeight);
		Till.waitFor(() -> "0.000".equals(weight.getText().toString()));
		tap(1);
		assertEquals("重量为零！！", toast());
		WeightService.setPointNumber(2); // a scale with 2 decimals: raw 150 is 1.50 kg
		WeightService.setWeight(150);
		try {
			Till.waitFor(() -> "1.50".equals(weight.getText().toString()));
			tap(1);
		} finally {
			WeightService.setPointNumber(3);
		}
		waitForLines(1);
		assertEquals("苹果", line(0).getItem_name());
		assertEquals(1.5, line(0).getNumber(), 0);
		assertTotal("15.0");
		new android.app.Instrumentation().callActivityOnPause(main);
		Till.waitFor(() -> before.containsAll(Till.timers())); // the scale is no longer read
	}

	/** Open-price goods ask for the price; an empty price is refused. */
	@Test
	public void openPriceGoodsAskForThePrice() throws Exception {
		open();
		onDuty();
		tap(2);
		Dialog price = ShadowDialog.getLatestDialog();
		EditText field = price.findViewById(R.id.edit_gaijia);
		assertEquals("50.0", field.getText().toString());
		field.setText("");
		price.findViewById(R.id.button2).performClick();
		assertEquals("输入框不能为空！", toast());
		tap(2);
		price = ShadowDialog.getLatestDialog();
		((EditText) price.findViewById(R.id.edit_gaijia)).setText("88");
		price.findViewById(R.id.button2).performClick();
		waitForLines(1);
		assertEquals("定制蛋糕", line(0).getItem_name());
		assertTotal("88.0");
	}

	/** A typed price with no matching goods sells the no-code item at that price; 150 is not a price. */
	@Test
	public void typedPriceSellsNoCodeItem() {
		open();
		onDuty();
		main.findViewById(R.id.butswitchover).performClick();
		EditText field = main.findViewById(R.id.editTextBarcode);
		field.setText("150");
		main.findViewById(R.id.btnSearchBarcode).performClick();
		assertEquals(main.getString(R.string.Whether_the_new_goods_files), dialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		field.setText("12.5");
		main.findViewById(R.id.btnSearchBarcode).performClick();
		waitForLines(1);
		assertEquals("无码商品", line(0).getItem_name());
		assertTotal("12.5");
	}

	/** An unknown barcode offers a new item; after it is filled in and sent, the data download follows. */
	@Test
	public void unknownBarcodeCreatesItemThenDownloads() {
		WelcomeActivity.ismesh = true;
		open();
		onDuty();
		scan("6900000000062");
		assertEquals(main.getString(R.string.Whether_the_new_goods_files), dialogMessage());
		confirm();
		Dialog form = ShadowDialog.getLatestDialog();
		EditText name = form.findViewById(R.id.editText2);
		Till.waitFor(() -> "绿茶".equals(name.getText().toString()));
		((EditText) form.findViewById(R.id.editText3)).setText("1.5");
		form.findViewById(R.id.button2).performClick();
		assertEquals("请完善信息", toast());
		((EditText) form.findViewById(R.id.editText4)).setText("4");
		form.findViewById(R.id.button2).performClick();
		Intent download = Till.next(main);
		assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
		Activity sync = Robolectric.buildActivity(DownloadActivity.class, download).setup().get();
		Till.waitFor(sync::isFinishing);
		assertEquals("绿茶", Till.query("down.db", "select item_name from bi_item where item_barcode = ?", "6900000000062"));
	}

	/** + and − change the quantity of the selected line; − at quantity 1 deletes it. */
	@Test
	public void plusMinusChangeQuantityAndDelete() throws Exception {
		open();
		onDuty();
		category(2);
		tap(0);
		waitForLines(1);
		selectRow(0).findViewById(R.id.jia).performClick();
		assertEquals(2, line(0).getNumber(), 0);
		assertTotal("4.0");
		selectRow(0).findViewById(R.id.jian).performClick();
		assertEquals(1, line(0).getNumber(), 0);
		selectRow(0).findViewById(R.id.jian).performClick();
		assertEquals(0, lineCount());
		assertTotal("0.0");
		assertEquals("1", logs("6"));
	}

	/** Without grant A0, − asks for an authoriser; a wrong password is refused. */
	@Test
	public void minusWithoutGrantNeedsAuthoriser() throws Exception {
		open();
		onDuty();
		category(2);
		tap(0);
		waitForLines(1);
		WelcomeActivity.jurisdiction = "A1:A3:A5:A6";
		selectRow(0).findViewById(R.id.jian).performClick();
		Dialog grant = ShadowDialog.getLatestDialog();
		((EditText) grant.findViewById(R.id.edit_grant_oper)).setText("001");
		((EditText) grant.findViewById(R.id.edit_grant_pw)).setText("000000");
		grant.findViewById(R.id.but_grant_ok).performClick();
		assertEquals("账号或者密码错误", toast());
		assertEquals(1, lineCount());
	}

	/** The line discount screen refuses a rate above 100 and applies a preset rate. */
	@Test
	public void lineDiscountByRate() {
		open();
		onDuty();
		scan("2150001012507");
		waitForLines(1);
		selectRow(0).findViewById(R.id.zhekou).performClick();
		Intent request = shadowOf(main).getNextStartedActivity();
		ZheActivity zhe = screen(ZheActivity.class, request);
		zhe.findViewById(R.id.but_zhe_zhekoulv).performClick();
		((EditText) zhe.findViewById(R.id.edsetlem1)).setText("120");
		zhe.findViewById(R.id.but_zhequeding).performClick();
		assertEquals("折扣率不能大于100", toast());
		zhe.findViewById(R.id.but_zhe8).performClick();
		zhe.findViewById(R.id.but_zhequeding).performClick();
		deliver(request, zhe);
		assertEquals(8.0, line(0).getSale_prc(), 0);
		assertTotal("10.0");
		assertEquals("1", logs("18"));
	}

	/** The line editor shows the picture, switches to the big unit and checks stock; an empty quantity is refused. */
	@Test
	public void lineEditorChangesUnitAndQuantity() {
		open();
		onDuty();
		scan("6900000000017");
		waitForLines(1);
		selectRow(0).findViewById(R.id.button1).performClick();
		Intent request = shadowOf(main).getNextStartedActivity();
		Long_picActivity edit = screen(Long_picActivity.class, request);
		android.support.v4.view.ViewPager pictures = edit.findViewById(R.id.imageView1);
		assertEquals(1, pictures.getAdapter().getCount());
		EditText qty = edit.findViewById(R.id.edit_num);
		qty.setText("");
		edit.findViewById(R.id.but_confirm).performClick();
		assertEquals("数量不能为空", toast());
		edit.findViewById(R.id.but_unit).performClick();
		assertEquals("108.0", ((TextView) edit.findViewById(R.id.text_pic)).getText().toString());
		qty.setText("2");
		edit.findViewById(R.id.but_confirm).performClick();
		Till.waitFor(edit::isFinishing);
		deliver(request, edit);
		assertEquals("箱", line(0).getUnit());
		assertTotal("216.0");
	}

	/** The assistant chosen on the assistant screen is shown on the sale screen. */
	@Test
	public void assistantIsShown() {
		open();
		menu(1);
		Intent request = shadowOf(main).getNextStartedActivity();
		AssistantActivity pick = screen(AssistantActivity.class, request);
		((GridView) pick.findViewById(R.id.gridView1)).performItemClick(null, 1, 1);
		deliver(request, pick);
		assertEquals("002  [收银员]", ((TextView) main.findViewById(R.id.text_assistant)).getText().toString());
		assertEquals("002", MainActivity.sale_man);
	}

	private void attachMember() {
		main.findViewById(R.id.butvip).performClick();
		Intent request = shadowOf(main).getNextStartedActivity();
		assertEquals(VipActivity.class.getName(), request.getComponent().getClassName());
		Intent member = new Intent().putExtra("vip_id", "880002").putExtra("vip_type", "02").putExtra("integral", "1")
				.putExtra("residue_integral", "0").putExtra("stored-value", "0");
		shadowOf(main).receiveResult(request, 101, member);
	}

	/**
	 * Hanging the bill (with a typed number) saves it with its member as a held bill and starts a new sale
	 * without the member; an empty number is refused.
	 */
	@Test
	public void hangBillSavesItAndStartsNewSale() throws Exception {
		down_parameter.posInFetchInputNo = "1";
		open();
		onDuty();
		category(2);
		tap(0);
		waitForLines(1);
		attachMember();
		menu(2);
		Dialog number = ShadowDialog.getLatestDialog();
		number.findViewById(R.id.button2).performClick();
		assertEquals(main.getString(R.string.Input_box_cannot_be_empty), toast());
		((EditText) number.findViewById(R.id.edit_guadan_no)).setText("A1");
		number.findViewById(R.id.button2).performClick();
		assertEquals(main.getString(R.string.They_are_successful), toast());
		assertTrue(main.isFinishing());
		main = screen(MainActivity.class, shadowOf(main).getNextStartedActivity());
		assertNull(MainActivity.vip_type);
		assertEquals("880002@02", Till.query("up.db", "select vip_no from pos_master where sheet_no = 'A1' and sheet_type = 21"));
		assertEquals("2", Till.query("up.db", "select org_amt from pos_master where sheet_no = 'A1'"));
		assertEquals("米饭", Till.query("up.db", "select item_name from pos_detail where sheet_no = 'A1'"));
	}

	private void hangRice() throws Exception {
		down_parameter.posInFetchInputNo = "0";
		open();
		onDuty();
		category(2);
		tap(0);
		waitForLines(1);
		menu(2);
		assertTrue(main.isFinishing());
		shadowOf(main).getNextStartedActivity();
		open();
		menu(2);
	}

	/** A held bill is taken back into a new sale, and its lines can be added to again. */
	@Test
	public void recallHeldBill() throws Exception {
		down_parameter.ScanItemAdd = "1";
		hangRice();
		GuadanActivity held = screen(GuadanActivity.class, shadowOf(main).getNextStartedActivity());
		assertEquals(1, ((ListView) held.findViewById(R.id.listxiangqing)).getAdapter().getCount());
		held.findViewById(R.id.butstart).performClick();
		main = screen(MainActivity.class, shadowOf(held).getNextStartedActivity());
		assertEquals(1, lineCount());
		assertEquals("米饭", line(0).getItem_name());
		assertTotal("2.0");
		assertEquals("0", Till.query("up.db", "select count(*) from pos_master where sheet_type = 21"));
		category(2);
		tap(0);
		Till.waitFor(() -> line(0).getNumber() == 2);
		assertEquals(1, lineCount());
	}

	/** Deleting a held bill removes it. */
	@Test
	public void deleteHeldBill() throws Exception {
		hangRice();
		GuadanActivity held = screen(GuadanActivity.class, shadowOf(main).getNextStartedActivity());
		held.findViewById(R.id.butdel).performClick();
		assertEquals(0, ((ListView) held.findViewById(R.id.listdingdan)).getAdapter().getCount());
		assertEquals("0", Till.query("up.db", "select count(*) from pos_detail"));
	}

	/** Clearing the bill empties the lines and the total. */
	@Test
	public void clearBill() throws Exception {
		open();
		onDuty();
		category(2);
		tap(0);
		waitForLines(1);
		menu(9);
		assertEquals(0, lineCount());
		assertTotal("0.0");
		assertEquals("1", logs("13"));
	}

	/** The lock screen stays until the operator's password is typed. */
	@Test
	public void lockScreenNeedsPassword() {
		WelcomeActivity.Password11 = "123456";
		open();
		menu(10);
		LockscreenActivity lock = screen(LockscreenActivity.class, shadowOf(main).getNextStartedActivity());
		((EditText) lock.findViewById(R.id.edit_lock)).setText("1234");
		lock.findViewById(R.id.but_lock_queding).performClick();
		assertEquals(lock.getString(R.string.Wrong_password_please_enter_again), dialogMessage());
		assertFalse(lock.isFinishing());
		((EditText) lock.findViewById(R.id.edit_lock)).setText("123456");
		lock.findViewById(R.id.but_lock_queding).performClick();
		assertTrue(lock.isFinishing());
	}

	/** Exit is refused while goods are in the sale; with an empty sale it asks and closes. */
	@Test
	public void exitNeedsEmptySaleAndConfirmation() throws Exception {
		open();
		onDuty();
		category(2);
		tap(0);
		waitForLines(1);
		menu(16);
		assertEquals("请先结算！", toast());
		menu(9);
		menu(16);
		assertEquals(main.getString(R.string.Whether_the_program_exit), dialogMessage());
		confirm();
		assertTrue(main.isFinishing());
		assertEquals("1", logs("44"));
	}

	/** A member change reprices the lines but keeps an open-price line's typed price. */
	@Test
	public void memberKeepsOpenPrice() throws Exception {
		open();
		onDuty();
		tap(2);
		Dialog price = ShadowDialog.getLatestDialog();
		((EditText) price.findViewById(R.id.edit_gaijia)).setText("88");
		price.findViewById(R.id.button2).performClick();
		category(3);
		tap(1);
		waitForLines(2);
		attachMember();
		assertEquals(88.0, line(0).getSale_prc(), 0);
	}
}
