/*
 * A title-less dialog with one input field and confirm and cancel buttons. The public constructor
 * uses the price-change layout, while subclasses pass their own layout and field id to the
 * protected constructor. Callers read the field through getEditText and attach handlers with the
 * two listener setters; those handlers must dismiss the dialog themselves. The setContentView
 * overloads are no-ops, so the layout chosen in the constructor stays.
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
 * 改价对话框：输入商品的新售价；挂单对话框 GuadanDialog 与它相同，只是布局不同
 */
public class GaijiaDialog extends Dialog {

	private EditText editText;// 新售价
	private Button quedingButton;
	private Button quxiaoButton;

	public GaijiaDialog(Context context) {
		this(context, R.layout.dialog_gaijia, R.id.edit_gaijia);
	}

	/** 同样一个输入框加确定、取消的对话框，用另一个布局（见 GuadanDialog） */
	protected GaijiaDialog(Context context, int layout, int edit) {
		super(context);
		// Requested before super.setContentView, since Android rejects window features once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View mView = LayoutInflater.from(getContext()).inflate(layout, null);
		// Any layout passed in must contain the given field id and the ids button1 and button2;
		// otherwise the lookups return null and the listener setters throw.
		editText = (EditText) mView.findViewById(edit);
		quedingButton = (Button) mView.findViewById(R.id.button2);
		quxiaoButton = (Button) mView.findViewById(R.id.button1);
		super.setContentView(mView);
	}

	public View getEditText() {
		return editText;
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
