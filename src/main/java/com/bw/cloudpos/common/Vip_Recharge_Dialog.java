/*
 * Builds a member recharge dialog from the dialog_vip_recharge layout and exposes its widgets so
 * the calling screen can read input and attach listeners. The constructor inflates the layout and
 * stores each view in a field. The getters return those views typed as View, so callers cast them
 * back, for example to EditText to read text. The overridden setContentView methods do nothing, so
 * the inflated layout stays in place after construction.
 */
package com.bw.cloudpos.common;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.bw.weiyunpos.repast.R;

public class Vip_Recharge_Dialog extends Dialog {

	private Button but_getstoregive;
	private EditText edit_vipno, editComment;
	private EditText edit_vipmoney, edit_viprecharge, edit_getstoregive;
	private RadioButton radioButton_add, radioButton_subtract;
	private RadioGroup group;
	private Spinner SpinnerWay;

	private Button but_confirm, but_cancel;

	public Vip_Recharge_Dialog(Context context) {
		super(context);
		// The fields are filled here in the constructor, so every getter and listener setter works
		// as soon as the dialog exists.
		setCustomDialog();
	}

	private void setCustomDialog() {
		View mView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_vip_recharge, null);
		edit_vipno = (EditText) mView.findViewById(R.id.edit_VipNo);
		SpinnerWay = (Spinner) mView.findViewById(R.id.SpinnerWay);
		editComment = (EditText) mView.findViewById(R.id.editComment);
		edit_vipmoney = (EditText) mView.findViewById(R.id.editBalance);
		edit_viprecharge = (EditText) mView.findViewById(R.id.editRecharge);
		edit_getstoregive = (EditText) mView.findViewById(R.id.editPresenter);
		but_confirm = (Button) mView.findViewById(R.id.button1);
		but_cancel = (Button) mView.findViewById(R.id.button2);
		but_getstoregive = (Button) mView.findViewById(R.id.GetInFo);
		radioButton_add = (RadioButton) mView.findViewById(R.id.radioButton_add);
		radioButton_subtract = (RadioButton) mView
				.findViewById(R.id.radioButton_subtract);
		// The view with id relativeLayout2 is cast to RadioGroup; the cast throws
		// ClassCastException if the layout holds another view type there.
		group = (RadioGroup) mView.findViewById(R.id.relativeLayout2);

		// Calls the superclass directly because this class overrides setContentView with empty
		// bodies.
		super.setContentView(mView);
	}
	
	
	
	public View getradioButton_add(){
		return radioButton_add;
	}
	
	public View getradioButton_subtract(){
		return radioButton_subtract;
	}

	public View getedit_vipno() {
		return edit_vipno;
	}

	public View geteditComment() {
		return editComment;
	}

	public View getedit_vipmoney() {
		return edit_vipmoney;
	}

	public View getSpinnerWay() {
		return SpinnerWay;
	}

	public View getedit_viprecharge() {
		return edit_viprecharge;
	}

	public View getedit_getstoregive() {
		return edit_getstoregive;
	}

	/**
	 * Makes the gift field non-focusable by both key and touch and drops any current focus, so the
	 * user can no longer type into it; nothing in this class makes it focusable again.
	 */
	public void LostFocusEdit_getstoregive() {
		edit_getstoregive.setFocusable(false);
		edit_getstoregive.setFocusableInTouchMode(false);
		edit_getstoregive.clearFocus();
	}

	/**
	 * Left empty so callers cannot replace the layout; the constructor uses super.setContentView
	 * instead.
	 */
	@Override
	public void setContentView(View view) {

	}

	@Override
	public void setContentView(int layoutResID) {

	}

	public void setContentView(View view, ActionBar.LayoutParams params) {

	}

	/**
	 * These setters wire confirm (button1), cancel (button2) and the GetInFo button; the dialog
	 * adds no dismiss of its own, so a listener must close it if needed.
	 */
	public void setOnPositiveListener(android.view.View.OnClickListener listener) {
		but_confirm.setOnClickListener(listener);
	}

	public void setOnNegativeListener(android.view.View.OnClickListener listener) {
		but_cancel.setOnClickListener(listener);
	}

	public void setOngetstoregiveListener(
			android.view.View.OnClickListener listener) {
		but_getstoregive.setOnClickListener(listener);
	}

	public void setOnRadioGroupListener(RadioGroup.OnCheckedChangeListener listener) {
		group.setOnCheckedChangeListener(listener);
	}
}
