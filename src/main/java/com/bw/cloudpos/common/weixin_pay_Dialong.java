/*
 * Dialog that inflates the weixin_pay layout in its constructor and keeps references to three text
 * fields, an image view and three buttons. The buttons are confirm, cancel and scan, each with its
 * own setter for the caller's click listener. The getters hand out the fields as View so the
 * caller can cast them, read input or set the image's content. All three setContentView overrides
 * do nothing, so the inflated layout stays fixed. Clicking any button runs only the caller's
 * listener; the dialog itself neither dismisses nor acts.
 */
package com.bw.cloudpos.common;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bw.weiyunpos.repast.R;

public class weixin_pay_Dialong extends Dialog {

	private EditText editText1;
	private EditText editText2;
	private EditText editText3;
	
	private Button quedingButton;
	private Button quxiaoButton;
	private Button but_saoyisao;
	public weixin_pay_Dialong(Context context) {
		super(context);
		setCustomDialog();
	}

	
	
	/**
	 * Declared after the constructor but only assigned in setCustomDialog, so it is set before any
	 * getter can be called.
	 */
	private ImageView image_code_weixin;
	private void setCustomDialog() {
		
		View mView = LayoutInflater.from(getContext()).inflate(
				R.layout.weixin_pay, null);

		editText1 = (EditText) mView.findViewById(R.id.editText1);
		editText2 = (EditText) mView.findViewById(R.id.editText2);
		editText3 = (EditText) mView.findViewById(R.id.editText3);
		quedingButton = (Button) mView.findViewById(R.id.button1);
		quxiaoButton = (Button) mView.findViewById(R.id.button2);
		but_saoyisao = (Button) mView.findViewById(R.id.but_saoyisao);
		image_code_weixin=(ImageView) mView.findViewById(R.id.image_code_weixin);
		// Goes through super because this class's own setContentView methods are empty.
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
	/**
	 * Returns null only if the layout lacks that id. Otherwise the caller can set its image.
	 */
	public View getImageView() {
		return image_code_weixin;
	}
	/**
	 * An overload taking ActionBar.LayoutParams. It ignores its arguments.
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
	 * 扫一扫键监听器
	 * @param listener
	 */
	public void setsaoyidaoListener(View.OnClickListener listener){
		// What a scan does is decided entirely by the listener passed in. A later call replaces
		// it.
		but_saoyisao.setOnClickListener(listener);
	}
	/**
	 * 确认键监听器
	 * @param listener
	 */
	public void setOnPositiveListener(View.OnClickListener listener) {
		// The confirm button is button1 in the layout and cancel is button2.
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
