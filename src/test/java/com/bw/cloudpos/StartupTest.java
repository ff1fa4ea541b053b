package com.bw.cloudpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.bw.RepastPosActivity.Repast_MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	@Before
	public void setUp() throws Exception {
		Till.fresh();
	}

	/** J10: behind the licence check, the sync downloads the shop's tables into down.db, then the restaurant screen. */
	@Test
	public void syncDownloadsTablesThenOpensRestaurantScreen() {
		Intent next = Till.loginAndSync();
		assertEquals(Repast_MainActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(Till.query("down.db", "select item_name from bi_item where item_id = ?", "101"));
	}
}
