/*
 * Takes an amount from its launching intent, shows it, and on pay hands it to an external payment
 * activity addressed by component name, then reports back to its caller. The caller gets result
 * code 102 after a RESULT_OK reply. It gets 101 after a cancel, a failed launch or a missing
 * component. Any other reply code leaves this screen open.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bw.weiyunpos.repast.R;
import com.pgyersdk.crash.PgyCrashManager;

public class LaKaLaPayActivity extends Activity implements View.OnClickListener {
	private EditText amount_payable; // 应收
	private EditText lakala_pay; // 拉卡拉付款
	private Button but_pay; // 支付
	private Button but_cancel; // 取消
	private String str_amount_payable, str_lakala_pay,sheet_no;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lakalaactivity);
		PgyCrashManager.register(this);
		initRXD();
		initUI();
		initDATA();
	}

	/**
	 * The launching intent must carry extras with amount_payable, lakala_pay and sheet_no. initRXD
	 * runs before initUI, and initDATA later copies these strings into the fields.
	 */
	private void initRXD() {
		Bundle bunde = this.getIntent().getExtras();
		str_amount_payable = bunde.getString("amount_payable");
		str_lakala_pay = bunde.getString("lakala_pay");
		sheet_no = bunde.getString("sheet_no");
	}

	private void initDATA() {
		amount_payable.setText(str_amount_payable);
		lakala_pay.setText(str_lakala_pay);
	}

	private void initUI() {
		amount_payable = (EditText) findViewById(R.id.editText1);
		lakala_pay = (EditText) findViewById(R.id.editText2);
		but_pay = (Button) findViewById(R.id.button1);
		but_pay.setOnClickListener(this);
		but_cancel = (Button) findViewById(R.id.button2);
		but_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View V) {
		switch (V.getId()) {
		case R.id.button1: // 支付
			payment();
			break;
		case R.id.button2: // 取消
			LaKaLaPayActivity.this.finish();
			break;
		}

	}

	public void payment() {
		ComponentName component;
		Bundle bundle;
		try {
			component = new ComponentName("com.dralero.lklcpos",
					"com.dralero.lklcpos.activity.WebViewActivity");
			Intent intent = new Intent();
			intent.setComponent(component);
			bundle = new Bundle();
			bundle.putString("msg_tp", "0200");
			bundle.putString("proc_cd", "000000");
			// The amount sent is the string received in the extras, not the current text of the
			// field, so editing the field does not change it.
			bundle.putString("amt", str_lakala_pay);
			intent.putExtras(bundle);
			// Request code 1 is not checked in onActivityResult, which branches on resultCode
			// only.
			this.startActivityForResult(intent, 1);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "支付失败：未发现拉卡拉支付组件！", Toast.LENGTH_LONG).show();
			LaKaLaPayActivity.this.get_back();
		} catch (Exception e) {
			Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
			LaKaLaPayActivity.this.get_back();
		}
	}
	/** 获取返回的结果 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String resultmsg = "未发现拉卡拉支付组件！";
		Bundle bundle;
		try {
			// If the reply carries no Intent, data is null and the catch keeps the default
			// message.
			bundle = data.getExtras();
			resultmsg = bundle.getString("reason");
		} catch (Exception e) {
		}
		
		switch (resultCode) {
		case Activity.RESULT_OK:
			// 请求成功
			Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
			LaKaLaPayActivity.this.succeed();
			break;
		case Activity.RESULT_CANCELED:
			Toast.makeText(this, "支付失败：" + resultmsg, Toast.LENGTH_LONG).show();
			LaKaLaPayActivity.this.get_back();
			// 请求失败
			break;
		}
	}
	//支付取消
	public void get_back() {
		Intent mIntent = new Intent();
		// 101 tells the caller that payment was cancelled or failed; the Intent carries no extras.
		LaKaLaPayActivity.this.setResult(101, mIntent);
		LaKaLaPayActivity.this.finish();
	}
	//支付成功
	public void succeed() {
		Intent mIntent = new Intent();
		// 102 tells the caller that payment succeeded; this Intent is empty as well.
		LaKaLaPayActivity.this.setResult(102, mIntent);
		LaKaLaPayActivity.this.finish();
	}
}
