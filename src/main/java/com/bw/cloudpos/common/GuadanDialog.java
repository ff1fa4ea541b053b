/*
 * Passes the hang-order layout and its order-number input field to the parent dialog; this class
 * adds no behaviour of its own.
 */
package com.bw.cloudpos.common;

import android.content.Context;

import com.bw.weiyunpos.repast.R;

/**
 * 挂单对话框：输入挂单号
 */
public class GuadanDialog extends GaijiaDialog {

	public GuadanDialog(Context context) {
		super(context, R.layout.hm_guadan, R.id.edit_guadan_no);
	}
}
