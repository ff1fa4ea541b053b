/*
 * Payment dialog that inflates dialog_vip_pay once in its constructor. It exposes its four input
 * fields and lets the caller attach click listeners to the pay and cancel buttons. All three
 * setContentView overrides do nothing, so the inflated layout cannot be replaced after
 * construction. The getters return View, so callers must cast back to EditText.
 */
package com.bw.cloudpos.common;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bw.weiyunpos.repast.R;

/**
 * 自定义Dialog 类
 */
public class vippayDialog extends Dialog{

	
	private Button but_pay;
	private Button but_cancel;
	private EditText editsumje ;
	private EditText editvipje ;
	private EditText editvip_no ;
	private EditText editvip_pw ;
	
	public vippayDialog(Context context) {
		super(context);
		setCustomDialog();
	}
	
	private void setCustomDialog(){
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vip_pay, null);
		editsumje = (EditText) mView.findViewById(R.id.editsumje);
		editvipje = (EditText) mView.findViewById(R.id.editvipje);
		editvip_no = (EditText) mView.findViewById(R.id.editvip_no);
		editvip_pw = (EditText) mView.findViewById(R.id.editvip_pw);
		
		but_pay = (Button) mView.findViewById(R.id.but_pay);
		but_cancel = (Button) mView.findViewById(R.id.but_cancel);

		// super is called directly because this class's own setContentView methods are empty.
		super.setContentView(mView);
	}

	/**
	 * Returns the field typed as View, so reading text needs a cast to EditText.
	 */
	public View geteditsumje(){
		return editsumje;
	}
	public View geteditvipje(){
		return editvipje;
	}
	public View geteditvip_no(){
		return editvip_no;
	}
	public View geteditvip_pw(){
		return editvip_pw;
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
	 * 确认键监听器
	 * @param listener
	 */
	public void setOnPositiveListener(View.OnClickListener listener){
		// The dialog does not dismiss itself, so the listener must call dismiss if needed. A later
		// call replaces the earlier listener.
		but_pay.setOnClickListener(listener);
	}
	 
	/**
	 * 取消键监听器
	 * @param listener
	 */
	public void setOnNegativeListener(View.OnClickListener listener){
		but_cancel.setOnClickListener(listener);
	} 
}
