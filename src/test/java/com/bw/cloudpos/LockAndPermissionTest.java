/*
 * Robolectric tests of the lock screen and of the supervisor dialog that guards settings on the
 * restaurant and retail sale screens. Each test starts from Till.fresh(). Helpers log in cashier
 * 002, whose grant A1:A3:A5:A6 has no A4, and fill and submit the supervisor dialog. The lock test
 * checks that Back cannot leave the lock screen and that only the password held in
 * WelcomeActivity.Password11 opens it. The settings tests check three supervisor attempts in turn.
 * An operator without the right is refused, and a wrong password is refused. 001 with 123456
 * closes the dialog and starts PreferencesActivity, and on retail it also logs a pos_log row.
 */
package com.bw.cloudpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;

import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.weiyunpos.repast.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Lock screen; a code the operator's grant lacks asks for a supervisor, on both sale screens. */
@RunWith(RobolectricTestRunner.class)
public class LockAndPermissionTest {

	@Before
	public void setUp() throws Exception {
		Till.fresh();
	}

	/** The cashier 002 (A1:A3:A5:A6) logs in and syncs; returns the screen the sync opens. */
	private static Intent cashier() {
		// The grant string is passed explicitly so the cashier lacks A4, which is what makes the
		// settings item ask for a supervisor.
		Activity download = Robolectric.buildActivity(DownloadActivity.class, Till.login("002", "A1:A3:A5:A6")).setup().get();
		return Till.next(download);
	}

	/** Types into the supervisor dialog and presses its OK. */
	private static void supervisor(Dialog dialog, String oper, String password) {
		((EditText) dialog.findViewById(R.id.edit_grant_oper)).setText(oper);
		((EditText) dialog.findViewById(R.id.edit_grant_pw)).setText(password);
		dialog.findViewById(R.id.but_grant_ok).performClick();
	}

	@Test
	public void lockScreenOpensOnlyWithTheLoginPassword() {
		Repast_MainActivity main = Robolectric.buildActivity(Repast_MainActivity.class, Till.loginAndSync()).setup().get();
		// Set after the main screen is built, so the lock screen compares against this value
		// regardless of how the login filled it.
		WelcomeActivity.Password11 = "123456"; // what the login typed
		ShiftChangeTest.more(main).performItemClick(null, 5, 5); // 锁屏
		Activity lock = Robolectric.buildActivity(LockscreenActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		EditText password = lock.findViewById(R.id.edit_lock);

		// Both the down and the up of Back are dispatched, so whichever one the lock screen
		// handles, it must not finish.
		lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(lock.isFinishing());
		password.setText("654321");
		lock.findViewById(R.id.but_lock_queding).performClick();
		assertEquals("密码错误，请重新输入", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// A wrong password both shows the error and clears the field, so the retry starts from
		// empty.
		assertEquals("", password.getText().toString());
		assertFalse(lock.isFinishing());
		password.setText("123456");
		lock.findViewById(R.id.but_lock_queding).performClick();
		assertTrue(lock.isFinishing());
	}

	@Test
	public void restaurantSettingsWithoutA4AskForASupervisor() {
		Repast_MainActivity main = Robolectric.buildActivity(Repast_MainActivity.class, cashier()).setup().get();
		GridView more = ShiftChangeTest.more(main);
		// The settings entry sits at position 15 on the restaurant grid but at 11 on the retail
		// grid below.
		more.performItemClick(null, 15, 15); // 设置
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Nothing starts until a supervisor is accepted.
		assertNull(shadowOf(main).getNextStartedActivity());
		supervisor(dialog, "002", "1234");
		assertEquals("没有授权权限", ShadowToast.getTextOfLatestToast());
		supervisor(dialog, "001", "12345");
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		supervisor(dialog, "001", "123456");
		assertFalse(dialog.isShowing());
		Intent settings = shadowOf(main).getNextStartedActivity();
		assertEquals(PreferencesActivity.class.getName(), settings.getComponent().getClassName());
	}

	@Test
	public void retailSettingsWithoutA4AskForASupervisor() {
		// Called only for the login and sync it performs; the retail screen is built from a fresh
		// Intent instead of the one the sync opens.
		cashier();
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		main.findViewById(R.id.butmove).performClick();
		((GridView) main.findViewById(R.id.moveListView)).performItemClick(null, 11, 11); // 设置
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		supervisor(dialog, "002", "1234");
		assertEquals("没有授权权限", ShadowToast.getTextOfLatestToast());
		supervisor(dialog, "001", "123456");
		assertFalse(dialog.isShowing());
		assertEquals(PreferencesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// An accepted grant leaves a pos_log row of type 47 naming the supervisor who approved it.
		assertEquals("001", Till.query("up.db", "select power_id from pos_log where oper_type = '47'"));
	}
}
