/*
 * Fills one taste or cooking-method cell: bind receives two text views from
 * Repast_griditem_adapter and writes the option's name into the first and its surcharge into the
 * second.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bw.cloudpos.data.bi_taste;

import java.util.List;

/**
 * @category 做法/口味网格适配器
*/
public class Taste_adapter extends Repast_griditem_adapter<bi_taste> {
	public Taste_adapter(List<bi_taste> list,Context context){
		super(list, context);
	}

	@Override
	protected void bind(bi_taste taste, TextView textView1, TextView textView2) {
		//名称和加价
		textView1.setText(taste.getTaste_name());
		textView2.setText(taste.getAdd_range());
	}
}
