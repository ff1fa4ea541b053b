/*
 * Shows a fixed number-entry dialog, a text label, an edit field and two buttons from
 * dialog_repast_numbers, set up once in the constructor. Callers read the field and label through
 * the getters and attach click listeners to the two buttons. All public setContentView overloads
 * are overridden as no-ops, so the layout cannot be replaced after construction.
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
import android.widget.TextView;

import com.bw.weiyunpos.repast.R;

public class Repast_NumBers_Dialog extends Dialog {

	private TextView textView3;
	private EditText editText1;
    private Button quedingButton;
    private Button quxiaoButton;


	public Repast_NumBers_Dialog(Context context) {
		super(context);		
		setCustomDialog();				
	}


	private void setCustomDialog() {

		// 定义Dialog布局和参数
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View mView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_repast_numbers, null);
		// 获取界面上的文本视图并初始化
		textView3 = (TextView) mView.findViewById(R.id.textView3);
		editText1 = (EditText) mView.findViewById(R.id.editText1);
     
		// button2 is wired as the confirm button and button1 as the cancel button.
		quedingButton = ((Button) mView.findViewById(R.id.button2));
        quxiaoButton = ((Button) mView.findViewById(R.id.button1));
	

		// Calls the superclass directly because this class's own setContentView overrides do
		// nothing.
		super.setContentView(mView);
		

	}

	/**
	 * Returned as a plain View; callers must cast to EditText to read the entered number.
	 */
	public View getEdit_number() {
		return editText1;
	}
	public View gettext_number() {
		return textView3;
	}


	/**
	 * 确定键监听器
	 * 
	 * @param listener
	 */
	public void setOnPositiveListener(View.OnClickListener listener) {
		quedingButton.setOnClickListener(listener);
	}

	/**
	 * 取消键监听器
	 * 
	 * @param listener
	 */
	public void setOnNegativeListener(View.OnClickListener listener) {
		quxiaoButton.setOnClickListener(listener);
	}

	/**
	 * Left empty so outside calls cannot swap out the inflated layout.
	 */
	@Override
	public void setContentView(int layoutResID) {

	}

	public void setContentView(View view, ActionBar.LayoutParams params) {

	}

	@Override
	public void setContentView(View view) {

	}

}
