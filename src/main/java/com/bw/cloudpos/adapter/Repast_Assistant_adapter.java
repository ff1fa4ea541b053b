/*
 * Fills each cell of the shared grid adapter with a sys_oper: its name on the first line and its
 * id on the second. The base class handles row reuse.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bw.cloudpos.entitydata.sys_oper;

import java.util.List;

/**
 * @category 营业员网格适配器
*/
public class Repast_Assistant_adapter extends Repast_griditem_adapter<sys_oper> {
	public Repast_Assistant_adapter(List<sys_oper> list,Context context){
		super(list, context);
	}

	@Override
	protected void bind(sys_oper oper, TextView textView1, TextView textView2) {
		//营业员姓名和编号
		textView1.setText(oper.getOper_name());
		textView2.setText(oper.getOper_id());
	}
}
