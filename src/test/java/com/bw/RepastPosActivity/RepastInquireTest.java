/*
 * Opens the item inquiry screen from the restaurant screen's more menu and checks how its item
 * list follows the chosen category and the search box. The list first holds the items of the
 * default category, then the items of the category tapped in the category tree. Typing in the
 * search box then narrows the list to the matching item, and to nothing when no item matches.
 */
package com.bw.RepastPosActivity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.bw.cloudpos.Till;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.weiyunpos.repast.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Item inquiry (明细查询) from the restaurant screen's more menu. */
@RunWith(RobolectricTestRunner.class)
public class RepastInquireTest {

	@Before
	public void setUp() throws Exception {
		Till.fresh();
	}

	@Test
	public void listsAndSearchesItems() {
		// The second argument is a colon-separated list of grants, passed as Dining.open takes it.
		Repast_MainActivity main = Dining.open("002", "A1:A3:A5:A6");
		Dining.more(main, 3);
		Repast_InquireActivity inquire = Dining.started(main, Repast_InquireActivity.class);
		ListView items = inquire.findViewById(R.id.listView1);
		assertEquals(3, items.getAdapter().getCount()); // 00 未分类: 无码商品, 苹果, 定制蛋糕
		// Tapping the category replaces the list instead of adding to it, so the count goes from 3
		// to 4.
		Dining.tap(inquire.findViewById(R.id.expandableListView), 1); // 01 热菜
		assertEquals(4, items.getAdapter().getCount());
		EditText search = inquire.findViewById(R.id.editText1);
		search.setText("KL");
		assertEquals(1, items.getAdapter().getCount());
		assertEquals("可乐", ((bi_item) items.getAdapter().getItem(0)).getItem_name());
		// A search that matches nothing leaves the list empty rather than keeping the earlier
		// result.
		search.setText("nonsense");
		assertEquals(0, items.getAdapter().getCount());
	}
}
