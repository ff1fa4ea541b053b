package com.bw.RepastPosActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bw.cloudpos.Till;
import com.bw.weiyunpos.repast.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cloudstub.CloudServer;

/** Other payments (其他) from the restaurant screen: pay gateways, custom tenders, member stored value, bank card. */
@RunWith(RobolectricTestRunner.class)
public class RepastOtherPayTest {

	private Repast_MainActivity main;
	private Intent request;
	private String sheet;

	@Before
	public void setUp() throws Exception {
		Till.fresh();
		Dining.capture();
	}

	@After
	public void tearDown() {
		Dining.release();
		CloudServer.gatewayPaid(false);
	}

	/** Alipay pay code: paid at once once the buyer has paid; the drawer opens and the sale is written. */
	@Test
	public void alipayPayCode() {
		CloudServer.gatewayPaid(true);
		Repast_OtherActivity other = other(0);
		other.findViewById(R.id.but_alipay).performClick();
		Dialog alipay = ShadowDialog.getLatestDialog();
		alipay.findViewById(R.id.button1).performClick();
		assertEquals("请输入付款码", ShadowToast.getTextOfLatestToast());
		((EditText) alipay.findViewById(R.id.editText3)).setText("286612345678901234");
		alipay.findViewById(R.id.button1).performClick();
		Till.waitFor(() -> Dining.shown() != null);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals("收您：28.0  找零：0.00", Dining.message());
		assertTrue(Dining.printed().contains("[cash drawer] kick"));
		Dining.confirm();
		back(other);
		assertEquals("400", Till.query("up.db", "select pay_way from pos_v_pay where sheet_no = ?", sheet));
		assertTrue(Till.query("up.db", "select card_no from pos_v_pay where sheet_no = ?", sheet).startsWith("ALI"));
	}

	/** Weixin QR: the code shows and nothing is paid while the buyer has not paid; once paid the sale goes through. */
	@Test
	public void weixinQrCode() {
		Repast_OtherActivity other = other(0);
		other.findViewById(R.id.but_wechat).performClick();
		Dialog weixin = ShadowDialog.getLatestDialog();
		weixin.findViewById(R.id.but_saoyisao).performClick();
		ImageView code = weixin.findViewById(R.id.image_code_weixin);
		Till.waitFor(() -> code.getDrawable() != null);
		assertEquals(View.VISIBLE, code.getVisibility());
		assertNull(Dining.shown());
		CloudServer.gatewayPaid(true);
		Till.waitFor(() -> Dining.shown() != null);
		Dining.confirm();
		back(other);
		assertEquals("500", Till.query("up.db", "select pay_way from pos_v_pay where sheet_no = ?", sheet));
	}

	/**
	 * After a member payment refused for a wrong password, a custom tender for part, then cash with change of exactly
	 * 100.00: a sale of no member.
	 */
	@Test
	public void customTenderThenCash() {
		Repast_OtherActivity other = other(0);
		other.findViewById(R.id.but_vip).performClick();
		Dialog member = ShadowDialog.getLatestDialog();
		((EditText) member.findViewById(R.id.editvip_no)).setText("880001");
		((EditText) member.findViewById(R.id.editvip_pw)).setText("1234");
		member.findViewById(R.id.but_pay).performClick();
		Till.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) other.findViewById(R.id.edit_number)).setText("8");
		ListView tenders = other.findViewById(R.id.listView1);
		Dining.tap(tenders, 0);
		assertEquals("20.00", ((TextView) other.findViewById(R.id.textView7)).getText().toString());
		other.findViewById(R.id.buttonNum1).performClick();
		other.findViewById(R.id.buttonNum2).performClick();
		other.findViewById(R.id.buttonNum0).performClick();
		other.findViewById(R.id.buttonNumDet).performClick();
		assertEquals("收您：120.00  找零：100.00", Dining.message());
		Dining.confirm();
		back(other);
		assertEquals("801:8.0 100:120.0 100:-100.0",
				Till.query("up.db", "select group_concat(pay_way || ':' || pay_amt, ' ') from (select * from pos_v_pay where sheet_no = ? order by pay_type desc, pay_amt)", sheet));
		assertEquals("", Till.query("up.db", "select vip_no from pos_v_master where sheet_no = ?", sheet));
	}

	/** Member stored value for part (charged by the cloud), a bank card for the rest; printed with the member lines. */
	@Test
	public void memberThenBankCard() {
		RuntimeEnvironment.getApplication().getSharedPreferences("LINE", Context.MODE_PRIVATE).edit().putInt("PRINT", 4).commit();
		Repast_OtherActivity other = other(0);
		other.findViewById(R.id.but_vip).performClick();
		Dialog member = ShadowDialog.getLatestDialog();
		((EditText) member.findViewById(R.id.editvipje)).setText("20");
		((EditText) member.findViewById(R.id.editvip_no)).setText("880001");
		((EditText) member.findViewById(R.id.editvip_pw)).setText("8888");
		member.findViewById(R.id.but_pay).performClick();
		TextView due = other.findViewById(R.id.textView7);
		Till.waitFor(() -> "8.0".equals(due.getText().toString()));
		other.findViewById(R.id.but_bank).performClick();
		Dialog bank = ShadowDialog.getLatestDialog();
		((EditText) bank.findViewById(R.id.edit_card_no)).setText("6222020200112233");
		bank.findViewById(R.id.button2).performClick();
		back(other);
		Till.waitFor(() -> Dining.shown() != null);
		Dining.confirm();
		assertEquals("200:20.0 300:8.0",
				Till.query("up.db", "select group_concat(pay_way || ':' || pay_amt, ' ') from pos_pay_bak where sheet_no = ?", sheet));
		assertTrue(Dining.printed().contains("会员支付付款：20.00"));
		assertTrue(Dining.printed().contains("银行卡支付付款：8.00"));
	}

	/** Opens the restaurant screen, orders the dish at this grid position and presses 其他. */
	private Repast_OtherActivity other(int dish) {
		main = Dining.open("001", Dining.MANAGER);
		Dining.order(main, dish);
		sheet = Repast_MainActivity.XiaoshouDAN;
		main.findViewById(R.id.but_other).performClick();
		request = shadowOf(main).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(Repast_OtherActivity.class, request).setup().get();
	}

	/** Hands the payment screen's result back to the restaurant screen. */
	private void back(Repast_OtherActivity other) {
		assertTrue(other.isFinishing());
		shadowOf(main).receiveResult(request, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
		Till.waitFor(() -> true);
	}
}
