/*
 * Takes a give-away discount for the current bill, either as a fixed amount or as a percentage of
 * Repast_MainActivity.Sum. Two buttons switch the mode by setting bool, which both the text
 * watcher and the confirm handler read. While the user types, the watcher shows the remaining
 * amount as a preview. Confirm checks the value against its mode's ceiling. It then returns the
 * discount as a money amount under "free_money" with result code 101.
 */
package com.bw.RepastPosActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.Interface.Fragment_Interface;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.weiyunpos.repast.R;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.DecimalFormat;

public class Repast_GivePresentActivity extends Activity implements View.OnClickListener {
	private TextView text_hint;
	private TextView text_hint1;
	private EditText editText;
	private TextView text_front;
	private TextView text_backhouse;
	private Button but_confirm;
	private Button but_free_money;
	private Button butbut_free_ratio;
	private Fragment_Interface interface1;
	/**
	 * Input mode: false (the default) means the typed value is a money amount, true means it is a
	 * percentage.
	 */
	private boolean bool = false;
	// 精确到小数点两位
	private DecimalFormat df = new DecimalFormat("#0.00");

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//窗口全屏显示
		getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		CloseActivityClass.activityList.add(this);
		setContentView(R.layout.repast_givepresent_activity);
		PgyCrashManager.register(this);
		initUI();
	}

	private void initUI() {
		but_free_money = (Button) findViewById(R.id.but_free_money);
		but_free_money.setOnClickListener(this);
		butbut_free_ratio = (Button) findViewById(R.id.butbut_free_ratio);
		butbut_free_ratio.setOnClickListener(this);
		but_confirm = (Button) findViewById(R.id.but_confirm);
		but_confirm.setOnClickListener(this);

		text_hint = (TextView) findViewById(R.id.text_hint);
		text_front = (TextView) findViewById(R.id.textView3);
		text_backhouse = (TextView) findViewById(R.id.textView4);
		text_hint1 = (TextView) findViewById(R.id.textView7);

		editText = (EditText) findViewById(R.id.editText1);
		text_hint1.setText("请输入免单金额(0~" + Repast_MainActivity.Sum + ")");
		// Both labels start at the full total; text_front keeps it, while text_backhouse is
		// redrawn with the amount left after the discount.
		text_front.setText(Repast_MainActivity.Sum);
		text_backhouse.setText(Repast_MainActivity.Sum);
		
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					// Percentage preview: with Sum "80" and input 25, 80 × (100 − 25) / 100 = 60,
					// shown as "60.00".
					if (bool) {
						text_backhouse.setText(df.format(Double
								.valueOf(Repast_MainActivity.Sum)
								* ((100 - Double.valueOf(editText.getText().toString())) / 100)));
					} else {
						// Amount preview: with Sum "80" and input 15, 80 − 15 = 65, shown as
						// "65.00".
						text_backhouse.setText(df.format(Double
								.valueOf(Repast_MainActivity.Sum)
								- Double.valueOf(editText.getText()
										.toString())));
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_free_money:
			text_hint.setText("免单金额不能大于总金额");
			text_hint1.setText("请输入免单金额(0~" + Repast_MainActivity.Sum + ")");
			// Switching mode changes only the hints and the flag; the entered text and the preview
			// stay as they are until the next edit.
			bool = false;
			break;
		case R.id.butbut_free_ratio:
			text_hint.setText("免单率不能大于100");
			text_hint1.setText("请输入免单率(0~100)");
			bool = true;
			break;
		case R.id.but_confirm:
			try {
				// The whole confirm path sits in this try, so empty or non-numeric input ends in
				// the catch's toast.
				Double double1 = Double.valueOf(editText.getText().toString());
				if(bool){
					// Passes for rates up to and including 100.
					if((100-double1)>=0){
						// The explicit target class is not used to start anything; the intent only
						// goes back through setResult.
						Intent intent = new Intent(Repast_GivePresentActivity.this,
								Repast_MainActivity.class);
						Bundle bundle = new Bundle();
						// The percentage becomes money before it is returned: rate 25 on Sum 80
						// gives 0.25 × 80 = 20.0.
						bundle.putDouble("free_money",
								(double1 / 100) * Double.valueOf(Repast_MainActivity.Sum));
						intent.putExtras(bundle);
						setResult(101, intent);
						finish();					
					}else{
						Toast.makeText(Repast_GivePresentActivity.this, "免单率不能大于100",
								Toast.LENGTH_LONG).show();
					}
					
				}else{
					// Passes when the amount does not exceed the total; an amount equal to Sum
					// gives the whole bill away.
					if((Double.valueOf(Repast_MainActivity.Sum)-double1)>=0){
						Intent intent = new Intent(Repast_GivePresentActivity.this,
								Repast_MainActivity.class);
						Bundle bundle = new Bundle();
						// In amount mode the typed number is returned unchanged.
						bundle.putDouble("free_money", double1);
						intent.putExtras(bundle);
						setResult(101, intent);
						finish();						
					}else{
						Toast.makeText(Repast_GivePresentActivity.this, "免单金额不能大于总金额",
								Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(Repast_GivePresentActivity.this, "请输入免单金额/免单率",
						Toast.LENGTH_LONG).show();
			}

			break;

		default:
			break;
		}
	}
}
