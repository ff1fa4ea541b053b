package com.bw.cloudpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.bw.cloudpos.data.list_credits;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.weiyunpos.repast.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/** Members on the retail screen: attach, add and edit, stored value, member cards, points exchange. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

	private Intent opened;

	@Before
	public void setUp() throws Exception {
		Till.fresh();
		// the built-in receipt printer, as chosen in the settings screen
		RuntimeEnvironment.getApplication().getSharedPreferences("LINE", Context.MODE_PRIVATE).edit().putInt("PRINT", 4).commit();
	}

	/** A member found by number is attached to the sale, whose line takes the member's price and earns points; an empty number is refused. */
	@Test
	public void memberFoundByNumberRepricesTheSale() {
		MainActivity main = Till.retailOnDuty();
		Till.scan(main, "101");
		VipActivity vip = member(main);
		vip.findViewById(R.id.but_vip_chaxun).performClick();
		assertEquals(vip.getString(R.string.Member_number_cant_be_empty), ShadowToast.getTextOfLatestToast());
		find(vip, "880001");
		String stored = text(vip, R.id.textView11);

		vip.findViewById(R.id.but_vip_consume).performClick();
		shadowOf(main).receiveResult(opened, shadowOf(vip).getResultCode(), shadowOf(vip).getResultIntent());
		assertEquals("880001", text(main, R.id.textViewBillNo_vip));
		assertEquals(Double.valueOf(stored), Double.valueOf(text(main, R.id.textstored_value)), 0);
		bi_item_1 line = (bi_item_1) ((ListView) main.findViewById(R.id.listview_saleFlow)).getAdapter().getItem(0);
		assertEquals(25.0, line.getSale_prc(), 0); // vip_prc2 of member type 02, instead of 28
		assertEquals("1", line.getIntegral_rate());

		shadowOf((GridView) main.findViewById(R.id.moveListView)).performItemClick(9); // 重开新单: the next sale has no member
		assertEquals("", text(main, R.id.textViewBillNo_vip));
	}

	/** A new member is saved under the number the server gives; an edited member keeps the birthday; a short mobile is refused. */
	@Test
	public void memberIsAddedAndEditedKeepingTheBirthday() {
		MainActivity main = Till.retailOnDuty();
		VipActivity vip = member(main);
		vip.findViewById(R.id.but_vip_xinzeng).performClick();
		EditText number = vip.findViewById(R.id.editText_vip_id_1);
		Till.waitFor(() -> number.length() > 0);
		String no = number.getText().toString();
		((EditText) vip.findViewById(R.id.editText_vip_name_1)).setText("赵六");
		((EditText) vip.findViewById(R.id.editText_vip_birthday_1)).setText("2000-1-2");
		EditText mobile = vip.findViewById(R.id.editText_vip_mobile_1);
		mobile.setText("123");
		vip.findViewById(R.id.but_vip_baocun).performClick();
		assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
		mobile.setText("13900000004");
		save(vip);

		vip = member(main);
		find(vip, no);
		assertEquals("赵六", text(vip, R.id.editText_vip_name));
		assertEquals("2000-1-2", text(vip, R.id.editText_vip_birthday));

		find(vip, "880003");
		vip.findViewById(R.id.but_vip_binji).performClick();
		assertEquals("1988-12-31", text(vip, R.id.editText_vip_birthday_1));
		((EditText) vip.findViewById(R.id.editText_vip_mobile_1)).setText("13900000033");
		save(vip);
		vip = member(main);
		find(vip, "880003");
		assertEquals("1988-12-31", text(vip, R.id.editText_vip_birthday));
		assertEquals("13900000033", text(vip, R.id.editText_vip_mobile));
	}

	/** Stored value is recharged with the server's bonus and the receipt prints the new balance; 0 is refused. */
	@Test
	public void storedValueIsRechargedWithBonusAndReceipt() {
		MainActivity main = Till.retailOnDuty();
		VipActivity vip = member(main);
		find(vip, "880002");
		double before = Double.valueOf(text(vip, R.id.textView11));
		vip.findViewById(R.id.but_recharge).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText amount = dialog.findViewById(R.id.editRecharge);
		amount.setText("0");
		dialog.findViewById(R.id.button1).performClick();
		assertEquals("充值范围（0~10000）以内", ShadowToast.getTextOfLatestToast());
		amount.setText("100");
		dialog.findViewById(R.id.GetInFo).performClick();
		Till.waitFor(() -> "10.00".equals(((EditText) dialog.findViewById(R.id.editPresenter)).getText().toString()));

		String balance = String.format("%.2f", before + 110);
		String receipt = Till.printed(() -> {
			dialog.findViewById(R.id.button1).performClick();
			Till.waitFor(() -> balance.equals(text(vip, R.id.textView11)));
		});
		assertTrue(receipt, receipt.contains("充值金额：100") && receipt.contains("赠送金额：10.00") && receipt.contains("余额：" + balance));
	}

	/**
	 * Member cards: a new member's card made on the Mifare reader (card_type 1) reads back on the member
	 * screen, which finds the member; confirming before the reader is opened fails.
	 */
	@Test
	public void mifareCardIsMadeForNewMemberAndReadBack() {
		RuntimeEnvironment.getApplication().getSharedPreferences("LINE", Context.MODE_PRIVATE).edit().putInt("card_type", 1).commit();
		MainActivity main = Till.retailOnDuty();
		VipActivity vip = newMember(main);
		String no = text(vip, R.id.editText_vip_id_1);
		MakeCardActivity make = makeCard(vip);
		make.findViewById(R.id.butConfirm).performClick();
		assertEquals("制卡失败！", ShadowToast.getTextOfLatestToast());
		make.findViewById(R.id.butCancel).performClick();

		make = makeCard(vip);
		make.findViewById(R.id.butOpen).performClick();
		make.findViewById(R.id.butSeek).performClick();
		make.findViewById(R.id.butConfirm).performClick();
		cardMade(vip, make, no);

		VipActivity reader = member(main);
		Till.waitFor(() -> no.equals(text(reader, R.id.editText_vip_id)));
		assertEquals("钱七", text(reader, R.id.editText_vip_name));
		Till.waitFor(() -> cardReader(reader) == null); // released after the card is read
	}

	/** The card reader the member screen holds open, or null. */
	private static Object cardReader(VipActivity vip) {
		try {
			java.lang.reflect.Field device = VipActivity.class.getDeclaredField("mDev");
			device.setAccessible(true);
			return device.get(vip);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Member cards on the USB reader (card_type 2): the card made for a new member is read with 读卡. */
	@Test
	@Config(shadows = UsbReaderConnection.class)
	public void usbReaderCardIsMadeForNewMemberAndReadBack() {
		RuntimeEnvironment.getApplication().getSharedPreferences("LINE", Context.MODE_PRIVATE).edit().putInt("card_type", 2).commit();
		UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
		shadowOf(usb).addOrUpdateUsbDevice(new UsbDevice.Builder("/dev/bus/usb/001/002", 0x10C4, 0x82cd, 0, 0, 0, "SOLVERA",
				"RF", "1.0", new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Default()), true);
		MainActivity main = Till.retailOnDuty();
		VipActivity vip = newMember(main);
		String no = text(vip, R.id.editText_vip_id_1);
		MakeCardActivity make = makeCard(vip);
		make.findViewById(R.id.butOpen).performClick();
		assertEquals("设备连接成功", text(make, R.id.textView1));
		make.findViewById(R.id.butSeek).performClick();
		assertEquals("认证成功", text(make, R.id.textView2));
		make.findViewById(R.id.butConfirm).performClick();
		cardMade(vip, make, no);

		VipActivity reader = member(main);
		reader.findViewById(R.id.read_card).performClick();
		Till.waitFor(() -> no.equals(text(reader, R.id.editText_vip_id)));
		assertEquals("钱七", text(reader, R.id.editText_vip_name));
	}

	/** The USB connection to the card reader: the stand-in reader needs a file descriptor. */
	@Implements(UsbDeviceConnection.class)
	public static class UsbReaderConnection extends ShadowUsbDeviceConnection {
		@Implementation
		protected int getFileDescriptor() {
			return 3;
		}
	}

	/** The new-member form with the number the server gives. */
	private VipActivity newMember(MainActivity main) {
		VipActivity vip = member(main);
		vip.findViewById(R.id.but_vip_xinzeng).performClick();
		Till.waitFor(() -> text(vip, R.id.editText_vip_id_1).length() > 0);
		return vip;
	}

	/** 制卡 on the new-member form. */
	private static MakeCardActivity makeCard(VipActivity vip) {
		vip.findViewById(R.id.butFabrication).performClick();
		return Robolectric.buildActivity(MakeCardActivity.class, Till.next(vip)).setup().get();
	}

	/** The card is made: its number comes back to the form, which is saved as a new member. */
	private static void cardMade(VipActivity vip, MakeCardActivity make, String no) {
		assertEquals("制卡成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(101, shadowOf(make).getResultCode());
		shadowOf(vip).receiveResult(new Intent(vip, MakeCardActivity.class), 101, shadowOf(make).getResultIntent());
		assertEquals(no, text(vip, R.id.editText_vip_id_1));
		((EditText) vip.findViewById(R.id.editText_vip_name_1)).setText("钱七");
		save(vip);
	}

	/** The member's points buy a gift from the list the server offers, with a receipt, and come off the points; nothing chosen is refused. */
	@Test
	public void pointsBuyAGiftWithReceipt() {
		MainActivity main = Till.retailOnDuty();
		Credits_exchangeActivity exchange = exchange(main);
		exchange.findViewById(R.id.but_refer).performClick();
		assertEquals("查询内容不能为空！", ShadowToast.getTextOfLatestToast());
		ListView gifts = gifts(exchange, "880001");
		double points = Double.valueOf(text(exchange, R.id.edit_usable));
		exchange.findViewById(R.id.but_convert).performClick();
		assertEquals("请选择要兑换的商品", ShadowToast.getTextOfLatestToast());

		int water = 0;
		while (!"矿泉水".equals(((list_credits) gifts.getAdapter().getItem(water)).getItem_name())) {
			water++;
		}
		((CheckBox) gifts.getAdapter().getView(water, null, gifts).findViewById(R.id.checkBox_choose)).setChecked(true);
		assertEquals("100.0", text(exchange, R.id.edit_consume));
		((Switch) exchange.findViewById(R.id.switch1)).setChecked(true);
		String receipt = Till.printed(() -> {
			exchange.findViewById(R.id.but_convert).performClick();
			Till.waitFor(exchange::isFinishing);
		});
		assertTrue(ShadowToast.showedToast("兑换成功"));
		String left = String.format("%.2f", points - 100);
		assertTrue(receipt, receipt.contains("矿泉水") && receipt.contains("使用积分：100.0") && receipt.contains("剩余积分：" + left));

		Credits_exchangeActivity again = exchange(main);
		ListView shown = gifts(again, "880001");
		assertEquals(left, text(again, R.id.edit_usable));

		// a gift picked for one member is gone, with its points, when an expired member is looked up
		((CheckBox) shown.getAdapter().getView(water, null, shown).findViewById(R.id.checkBox_choose)).setChecked(true);
		((EditText) again.findViewById(R.id.refer_vipno)).setText("880003");
		again.findViewById(R.id.but_refer).performClick();
		Till.waitFor(() -> shown.getAdapter().getCount() == 0);
		assertEquals("0.0", text(again, R.id.edit_consume));
		again.findViewById(R.id.but_convert).performClick();
		assertEquals("请选择要兑换的商品", ShadowToast.getTextOfLatestToast());
	}

	/** The points exchange screen, from the more menu (13). */
	private static Credits_exchangeActivity exchange(MainActivity main) {
		shadowOf((GridView) main.findViewById(R.id.moveListView)).performItemClick(13);
		return Robolectric.buildActivity(Credits_exchangeActivity.class, Till.next(main)).setup().get();
	}

	/** Queries a member on the exchange screen and waits for the gifts it can have. */
	private static ListView gifts(Credits_exchangeActivity exchange, String no) {
		((EditText) exchange.findViewById(R.id.refer_vipno)).setText(no);
		exchange.findViewById(R.id.but_refer).performClick();
		ListView gifts = exchange.findViewById(R.id.listView);
		Till.waitFor(() -> gifts.getAdapter() != null);
		return gifts;
	}

	/** Opens the member screen from the sale screen's member button. */
	private VipActivity member(MainActivity main) {
		main.findViewById(R.id.butvip).performClick();
		opened = Till.next(main);
		return Robolectric.buildActivity(VipActivity.class, opened).setup().get();
	}

	/** Searches a member by number and waits until it is shown. */
	private static void find(VipActivity vip, String no) {
		((EditText) vip.findViewById(R.id.editText_vipno)).setText(no);
		vip.findViewById(R.id.but_vip_chaxun).performClick();
		Till.waitFor(() -> no.equals(text(vip, R.id.editText_vip_id)));
	}

	/** Saves the member form and waits for the server's answer. */
	private static void save(VipActivity vip) {
		vip.findViewById(R.id.but_vip_baocun).performClick();
		Till.waitFor(vip::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
