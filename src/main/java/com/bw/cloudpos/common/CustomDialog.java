/*
 * A title-less supervisor authorisation dialog, built once in the constructor. Callers such as
 * Authority read the operator id and password fields through getEditText and getEditText1 and
 * attach their own handlers to the confirm and cancel buttons. Neither button closes the dialog by
 * itself, so those handlers must call dismiss. The setContentView overloads do nothing, which
 * keeps the inflated layout in place.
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
 * 授权对话框：当前收银员没有权限时，输入主管的工号和密码
 */
public class CustomDialog extends Dialog {

	private EditText editText;// 工号
	private EditText editText1;// 密码
	private Button quedingButton;
	private Button quxiaoButton;

	public CustomDialog(Context context) {
		super(context);
		setCustomDialog();
	}

	private void setCustomDialog() {
		// Requested before any content is set, because Android refuses window features after that.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View mView = LayoutInflater.from(getContext()).inflate(
				R.layout.authorization, null);
		editText = (EditText) mView.findViewById(R.id.edit_grant_oper);
		editText1 = (EditText) mView.findViewById(R.id.edit_grant_pw);
		quedingButton = (Button) mView.findViewById(R.id.but_grant_ok);
		quxiaoButton = (Button) mView.findViewById(R.id.but_grant_cancel);
		// Calls the Dialog method directly because the overrides in this class are empty.
		super.setContentView(mView);
	}

	public View getEditText() {
		return editText;
	}

	public View getEditText1() {
		return editText1;
	}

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
