package com.bw.cloudpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.weiyunpos.repast.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen: online and quick login, offline logins, keypad, mode switch and exit. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private static final String EXPIRED = "期限已过，请续费！";

	@Before
	public void setUp() throws Exception {
		Till.fresh();
	}

	@After
	public void tearDown() {
		WelcomeActivity.ismesh = true; // an offline login leaves it false for the whole process
	}

	/** The server checks the operator, then its subscription answer refuses: the expiry message, still on the login screen. */
	@Test
	public void onlineLoginIsRefusedBySubscription() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Till.type(welcome, R.id.edit_softid, "1");
		Till.type(welcome, R.id.edit_branch1, "001");
		Till.type(welcome, R.id.edit_passwprd1s, "123456");
		welcome.findViewById(R.id.butwelcome1).performClick();
		Till.waitFor(() -> EXPIRED.equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertFalse(welcome.isFinishing());
	}

	/** An empty field stops the login on the screen with the message that all three are needed. */
	@Test
	public void loginWithEmptyPasswordAsksForAllFields() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Till.type(welcome, R.id.edit_softid, "1");
		Till.type(welcome, R.id.edit_branch1, "001");
		welcome.findViewById(R.id.butwelcome1).performClick();
		assertEquals(welcome.getString(R.string.Enterprise_ID_user_name_and_password_cannot_be_empty),
				ShadowToast.getTextOfLatestToast());
	}

	/** Quick login with the operator's QQ number and password gets the same subscription refusal. */
	@Test
	public void quickLoginIsRefusedBySubscription() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.but_quick).performClick();
		Till.type(welcome, R.id.edit_quick_softid, "10001");
		Till.type(welcome, R.id.edit_quick_passwprd, "123456");
		welcome.findViewById(R.id.butwelcome1).performClick();
		Till.waitFor(() -> EXPIRED.equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	/** Quick login has no check of its own; an empty password goes to the server, which refuses the operator. */
	@Test
	public void quickLoginWithEmptyPasswordIsRefusedByServer() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.but_quick).performClick();
		Till.type(welcome, R.id.edit_quick_softid, "10001");
		welcome.findViewById(R.id.butwelcome1).performClick();
		Till.waitFor(() -> welcome.getString(R.string.Landing_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	/** With no network the user confirms the offline login; the synced operators let the cashier in: restaurant screen. */
	@Test
	public void offlineLoginOpensRestaurantScreen() {
		Till.loginAndSync();
		WelcomeActivity.Oper_id = null;
		WelcomeActivity.jurisdiction = null;
		Till.network(false);
		WelcomeActivity welcome = Till.offlineLogin(false, "002", "1234");
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Repast_MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("002", WelcomeActivity.Oper_id);
		assertEquals("A1:A3:A5:A6", WelcomeActivity.jurisdiction);
	}

	/** A wrong password against the local operators: longin_failed, still on the login screen. */
	@Test
	public void offlineLoginWithWrongPasswordFails() {
		Till.loginAndSync();
		Till.network(false);
		WelcomeActivity welcome = Till.offlineLogin(false, "002", "9999");
		assertEquals(welcome.getString(R.string.longin_failed), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	/** Offline quick login with the cashier's mobile number opens the retail screen as that cashier. */
	@Test
	public void offlineQuickLoginOpensRetailScreen() {
		Till.loginAndSync();
		WelcomeActivity.Oper_id = null;
		Till.network(false);
		WelcomeActivity welcome = Till.offlineLogin(true, "13800000002", "1234");
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("002", WelcomeActivity.Oper_id);
		assertEquals("A1:A3:A5:A6", WelcomeActivity.jurisdiction);
	}

	/** The keypad types into the field that has the focus (the password as stars), the tabs switch mode, Back twice exits. */
	@Test
	public void keypadModeSwitchAndBackTwiceExits() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Till.type(welcome, R.id.edit_softid, "12");
		welcome.findViewById(R.id.buttonbksp).performClick();
		Till.type(welcome, R.id.edit_passwprd1s, "99");
		assertEquals("1", text(welcome, R.id.edit_softid));
		assertEquals("**", text(welcome, R.id.edit_passwprd1s));

		welcome.findViewById(R.id.but_quick).performClick();
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.quick_landing).getVisibility());
		assertEquals(View.GONE, welcome.findViewById(R.id.common_landing).getVisibility());
		welcome.findViewById(R.id.buttonNum5).performClick();
		assertEquals("5", text(welcome, R.id.edit_quick_softid));

		welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(welcome.getString(R.string.Then_quit_once_cloud_pos), ShadowToast.getTextOfLatestToast());
		assertFalse(welcome.isFinishing());
		welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(welcome.isFinishing());
	}

	private static String text(WelcomeActivity welcome, int field) {
		return ((TextView) welcome.findViewById(field)).getText().toString();
	}
}
