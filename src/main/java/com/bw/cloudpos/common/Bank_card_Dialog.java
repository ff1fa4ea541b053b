/*
 * A title-less payment dialog showing the amount due and a card-number field. The caller reads
 * both fields through getEditText and getTextView and attaches its own listeners to the two
 * buttons; neither button dismisses the dialog by itself. The constructor builds the views before
 * filling in the amount, and the public setContentView overloads do nothing, so the inflated
 * layout cannot be replaced.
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

import java.text.DecimalFormat;

/**
 * 银行卡支付对话框：显示应付金额，输入银行卡号
 */
public class Bank_card_Dialog extends Dialog {

	private EditText edit_card_no;// 银行卡号
	private EditText text_yingfu;// 应付金额
	private Button quedingButton;
	private Button quxiaoButton;

	public Bank_card_Dialog(Context context, Double amount) {
		super(context);
		setCustomDialog();
		// A null amount leaves the due field as the layout has it; otherwise it shows two
		// decimals, for example 12.5 as 12.50.
		if (amount != null) {
			text_yingfu.setText(new DecimalFormat("0.00").format(amount));
		}
	}

	private void setCustomDialog() {
		// Must run before content is set, because Android rejects window features requested
		// afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View mView = LayoutInflater.from(getContext()).inflate(
				R.layout.bank_card_dialog, null);
		edit_card_no = (EditText) mView.findViewById(R.id.edit_card_no);
		text_yingfu = (EditText) mView.findViewById(R.id.text_yingfu);
		quedingButton = (Button) mView.findViewById(R.id.button2);
		quxiaoButton = (Button) mView.findViewById(R.id.button1);
		// Calls the Dialog method directly because this class's own setContentView overrides are
		// empty.
		super.setContentView(mView);
	}

	public View getEditText() {
		return edit_card_no;
	}

	/**
	 * 应付金额（EditText）
	 */
	public View getTextView() {
		return text_yingfu;
	}

	/**
	 * Empty, like the two overrides below, so callers cannot swap out the layout built in
	 * setCustomDialog.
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
