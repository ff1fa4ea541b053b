/*
 * Fills each cell of the shared grid adapter with a bi_item: its name on the first line and its
 * sale price on the second. The price is turned into text by String.valueOf.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bw.cloudpos.entitydata.bi_item;

import java.util.List;

/**
 * @category 菜品网格适配器(点菜、套餐、入菜)
*/
public class Repast_grid_adapter extends Repast_griditem_adapter<bi_item> {
	public Repast_grid_adapter(List<bi_item> list,Context context){
		super(list, context);
	}

	@Override
	protected void bind(bi_item item, TextView textView1, TextView textView2) {
		//菜品名称和售价
		textView1.setText(item.getItem_name());
		textView2.setText(String.valueOf(item.getSale_prc()));
	}
}
