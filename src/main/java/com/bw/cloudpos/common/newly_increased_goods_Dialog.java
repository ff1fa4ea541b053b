/*
 * Builds a dialog without a title bar from the new-goods layout, gives access to its five input
 * fields, and lets the caller attach handlers to the confirm and cancel buttons. The view is
 * installed once in the constructor through super.setContentView. The overridden setContentView
 * methods do nothing, so later calls cannot replace it. The buttons get listeners only from the
 * caller.
 */
package com.bw.cloudpos.common;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.bw.weiyunpos.repast.R;

/**
 * 新增商品对话框：条码、品名、进价、售价、单位
 */
public class newly_increased_goods_Dialog extends Dialog {

	private EditText editText1;// 条码
	private EditText editText2;// 品名
	private EditText editText3;// 进价
	private EditText editText4;// 售价
	private EditText editText5;// 单位
	private Button quedingButton;
	private Button quxiaoButton;

	public newly_increased_goods_Dialog(Context context) {
		super(context);
		setCustomDialog();
	}

	private void setCustomDialog() {
		// Must come before the content is set, because window features cannot be requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View mView = LayoutInflater.from(getContext()).inflate(
				R.layout.newly_increased_goods_xml, null);
		editText1 = (EditText) mView.findViewById(R.id.editText1);
		editText2 = (EditText) mView.findViewById(R.id.editText2);
		editText3 = (EditText) mView.findViewById(R.id.editText3);
		editText4 = (EditText) mView.findViewById(R.id.editText4);
		editText5 = (EditText) mView.findViewById(R.id.editText5);
		// button2 is the confirm button and button1 is the cancel button.
		quedingButton = (Button) mView.findViewById(R.id.button2);
		quxiaoButton = (Button) mView.findViewById(R.id.button1);
		// Calls the superclass directly because this class's own setContentView overrides are
		// empty.
		super.setContentView(mView);
	}

	public View getEditText1() {
		return editText1;
	}

	public View getEditText2() {
		return editText2;
	}

	public View getEditText3() {
		return editText3;
	}

	public View getEditText4() {
		return editText4;
	}

	public View getEditText5() {
		return editText5;
	}

	/**
	 * This is not an override: Dialog's version takes ViewGroup.LayoutParams, so this overload
	 * only swallows calls whose argument is typed as ActionBar.LayoutParams.
	 */
	public void setContentView(View view, ActionBar.LayoutParams params) {
	}

	@Override
	public void setContentView(int layoutResID) {
	}

	@Override
	public void setContentView(View view) {
	}

	/**
	 * 确定键监听器
	 * @param listener
	 */
	public void setOnPositiveListener(View.OnClickListener listener) {
		quedingButton.setOnClickListener(listener);
	}

	/**
	 * 取消键监听器
	 * @param listener
	 */
	public void setOnNegativeListener(View.OnClickListener listener) {
		quxiaoButton.setOnClickListener(listener);
	}
}
