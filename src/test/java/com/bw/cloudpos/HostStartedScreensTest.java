/*
 * Robolectric tests that open two screens directly with an explicit Intent naming the screen's own
 * class, as the host would, each after the till is reset and a login with sync has run in setUp.
 * The machine-number test checks the refusal of an empty query and that the list has two machines.
 * It then picks the second machine, confirms, and replays the captured intent into the sale screen
 * to check the bill prefix. The phone test looks a member up by mobile and checks what the screen
 * hands back.
 */
package com.bw.cloudpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.bw.RepastPosActivity.Repast_SettingActivity;
import com.bw.weiyunpos.repast.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens that only the host starts (declared in the manifest): Jh_activity, Repast_SettingActivity. */
@RunWith(RobolectricTestRunner.class)
public class HostStartedScreensTest {

	@Before
	public void setUp() throws Exception {
		Till.fresh();
		Till.loginAndSync();
	}

	/**
	 * Passing the class itself as the Intent's target mirrors a launch by the host, and setup()
	 * takes the activity through create, start and resume before get() returns it.
	 */
	private static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	@Test
	public void pickMachineNumber() {
		Jh_activity pick = start(Jh_activity.class);
		pick.findViewById(R.id.jh_chaxan_1).performClick(); // 查询 with no number
		assertEquals("编号不能为空", ShadowToast.getTextOfLatestToast());
		ListView machines = pick.findViewById(R.id.jh_listView1);
		assertEquals(2, machines.getAdapter().getCount());
		// Position 1 is the second of the two listed machines, so the confirm message must name
		// 02.
		machines.performItemClick(null, 1, 1);
		assertEquals("选择的机号为：02", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShiftChangeTest.confirm();
		Intent sale = shadowOf(pick).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), sale.getComponent().getClassName());
		assertTrue(pick.isFinishing());
		// Robolectric only records started intents, so the sale screen is built here from the
		// recorded intent to see the machine number take effect.
		Robolectric.buildActivity(MainActivity.class, sale).setup(); // the till was 01: its next bill is 02's
		assertTrue(MainActivity.XiaoshouDAN, MainActivity.XiaoshouDAN.startsWith("000102-"));
	}

	@Test
	public void phoneMemberForTakeOut() {
		Repast_SettingActivity phone = start(Repast_SettingActivity.class);
		phone.findViewById(R.id.butQueryVip).performClick();
		assertEquals("请输入查询信息", ShadowToast.getTextOfLatestToast());
		((EditText) phone.findViewById(R.id.editTextPhoneQuery)).setText("13900000001");
		phone.findViewById(R.id.butQueryVip).performClick();
		EditText name = phone.findViewById(R.id.editTextName);
		// The name field fills only after the lookup answers, so the test polls for it before
		// reading the member number.
		Till.waitFor(() -> "张三".equals(name.getText().toString()));
		assertEquals("880001", ((EditText) phone.findViewById(R.id.editText_VipNo)).getText().toString());
		phone.findViewById(R.id.butConfirm).performClick();
		assertEquals(101, shadowOf(phone).getResultCode());
		assertEquals("880001", shadowOf(phone).getResultIntent().getStringExtra("vip_id"));
	}
}
