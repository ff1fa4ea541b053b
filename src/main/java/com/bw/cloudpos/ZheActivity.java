/*
 * Lets an operator set a new price for the item at the position passed in the intent, either as a
 * discounted amount typed on an on-screen keypad or as a percentage rate picked from preset
 * buttons or typed, and returns it to the caller through setResult. The keypad handler builds a
 * raw digit buffer and mirrors it, formatted to two decimals, into the amount field. The two
 * confirm handlers read the visible field text and check the current grant for code A9 (amount) or
 * AA (rate). When that grant is missing, they open a login dialog that re-checks another account
 * against the local database. The static iszhe flag chooses between result codes 101/102, which
 * carry the position, and 103/104, which do not.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bw.cloudpos.common.CustomDialog;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Jurisdiction;
import com.bw.cloudpos.common.MD5;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.LogOnLocally_common_data;
import com.bw.weiyunpos.repast.R;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.DecimalFormat;

public class ZheActivity extends Activity implements OnClickListener {
	/**
	 * Panels for amount entry and rate entry; the two tab buttons handled in onClick show one and
	 * hide the other.
	 */
	private LinearLayout zhekoujia;
	private LinearLayout zhekoulv;
	private Button but_zhe_zheloujia;// 折扣价按钮
	private Button but_zhe_zhekoulv;// 折扣率按钮
	private Button buttonNum0; // 数字按钮0
	private Button buttonNum1; // 数字按钮1
	private Button buttonNum2; // 数字按钮2
	private Button buttonNum3; // 数字按钮3
	private Button buttonNum4; // 数字按钮4
	private Button buttonNum5; // 数字按钮5
	private Button buttonNum6; // 数字按钮6
	private Button buttonNum7; // 数字按钮7
	private Button buttonNum8; // 数字按钮8
	private Button buttonNum9; // 数字按钮9
	private Button buttonDot; // 小数点按钮
	private Button buttonSure; // 确定按钮
	private Button butdelete; // 删除按钮
	private Button butdelete1;// 第二个删除按钮
    private Button but_zhe8;
    private Button but_zhe8_5;
    private Button but_zhe9;
    private Button but_zhe9_5;
    private Button but_zhe6;
    private Button but_zhe6_5;
    private Button but_zhe5;
    private Button but_zhe5_5;
    private Button but_zhequxiao;
    private Button but_zhequeding;
	/**
	 * Raw keypad input for the discounted amount, kept unformatted so later digits append in
	 * place; the amount field only shows its two-decimal rendering.
	 */
	private StringBuffer str = new StringBuffer(); // 输入的字符
	/**
	 * Rate text set by the preset buttons or the rate delete handlers; onClick copies it into the
	 * rate field on every press, so a preset overwrites whatever was typed there.
	 */
	private String str1 = "";// 输入的折扣率
	/**
	 * True while str holds no dot; the dot key clears it, and delete, clear and the parse-failure
	 * path set it back, so at most one dot is entered.
	 */
	private boolean isDot = true; // 判断有没有输入小数点
	private EditText edsetlem;
	private EditText edsetlem1;
	private String position;
	/**
	 * Static, so its value outlives this activity; when false, both confirms skip authorization,
	 * return 103/104 without a position, then set it back to true.
	 */
	public static boolean iszhe = true;
	/**
	 * Renders the parsed amount with at least one integer digit and exactly two decimals, e.g.
	 * 12.3 becomes 12.30.
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");
	private Jurisdiction jurisdiction = new Jurisdiction();
	/**
	 * Upper limit for the discounted amount, parsed from the sale_prc extra.
	 */
	private Double Sale_Prc;
	/**
	 * Opened when the instance is constructed, before onCreate runs, and released in onDestroy;
	 * sql1 runs the login queries on this connection.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "down.db", null);// 打开数据库
	private sql sql1 = new sql(db);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhe);
		PgyCrashManager.register(ZheActivity.this);//蒲公英
		// Echoed back only with results 101 and 102.
		position= this.getIntent().getStringExtra("position");
		Sale_Prc =  Double.valueOf(this.getIntent().getStringExtra("sale_prc"));
		initUI();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	private void initUI() {
		but_zhe_zheloujia = (Button) findViewById(R.id.but_zhe_zheloujia);
		but_zhe_zheloujia.setOnClickListener(this);
		but_zhe_zhekoulv = (Button) findViewById(R.id.but_zhe_zhekoulv);
		but_zhe_zhekoulv.setOnClickListener(this);
		zhekoujia=(LinearLayout) findViewById(R.id.zhekoujia);
		zhekoulv=(LinearLayout) findViewById(R.id.zhekoulv);
		/******************* 初始化控件 *********************************/
		buttonNum0 = (Button) findViewById(R.id.buttonNum0);
		buttonNum0.setOnClickListener(this);
		buttonNum1 = (Button) findViewById(R.id.buttonNum1);
		buttonNum1.setOnClickListener(this);
		buttonNum2 = (Button) findViewById(R.id.buttonNum2);
		buttonNum2.setOnClickListener(this);
		buttonNum3 = (Button) findViewById(R.id.buttonNum3);
		buttonNum3.setOnClickListener(this);
		buttonNum4 = (Button) findViewById(R.id.buttonNum4);
		buttonNum4.setOnClickListener(this);
		buttonNum5 = (Button) findViewById(R.id.buttonNum5);
		buttonNum5.setOnClickListener(this);
		buttonNum6 = (Button) findViewById(R.id.buttonNum6);
		buttonNum6.setOnClickListener(this);
		buttonNum7 = (Button) findViewById(R.id.buttonNum7);
		buttonNum7.setOnClickListener(this);
		buttonNum8 = (Button) findViewById(R.id.buttonNum8);
		buttonNum8.setOnClickListener(this);
		buttonNum9 = (Button) findViewById(R.id.buttonNum9);
		buttonNum9.setOnClickListener(this);
		buttonDot = (Button) findViewById(R.id.buttonDot);
		buttonDot.setOnClickListener(this);
		buttonSure = (Button) findViewById(R.id.buttonSure);
		/******************* 初始化 确定按钮 ，并添加点击事件 ********************/
		buttonSure.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				// Reads the field rather than str, so the returned value is the two-decimal text
				// such as 12.30; an empty field makes the press do nothing.
				String str = edsetlem.getText().toString();//折后价格
				if(!str.equals("")){
					if(iszhe){
						// When the current grant lacks A9, only the dialog can complete the
						// change; isjurisdiction stays false, so the block after the dialog sends
						// nothing.
						boolean isjurisdiction = jurisdiction.getjurisdiction(WelcomeActivity.jurisdiction, "A9");
						if(!isjurisdiction){
							final CustomDialog dialog = new CustomDialog(ZheActivity.this);  
					        final EditText editText = (EditText) dialog.getEditText();  
					        final EditText editText1 = (EditText) dialog.getEditText1(); 
					        dialog.setOnPositiveListener(new View.OnClickListener() {  
					            @Override  
					            public void onClick(View v) { 
					            	    LogOnLocally_common_data onLocally_common_data = new LogOnLocally_common_data();
						    			String StrID = editText.getText().toString()	;
						    			String StrPW = editText1.getText().toString();
						    			// The typed password is wrapped in fixed text and hashed
						    			// so it can be matched against the stored oper_pw value in
						    			// the query below.
						    			StrPW = MD5.toMD5("BW" + StrPW + "8848");
						    			// 转义单引号，防止 SQL 注入
						    			String common =  String.format("select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b where a.role_id=b.role_id AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",WelcomeActivity.SOFTID,WelcomeActivity.SOFTID, StrID.replace("'", "''"),  StrPW);
						    			 onLocally_common_data = sql1.LogOnLocally_common(common);
						    			 // A null menu_grant is treated as a failed login and
						    			 // answered with the wrong-account toast.
						    			 if (onLocally_common_data.getMenu_grant()!=null) {
						    				 boolean isjurisdiction;
						    				 // For the ID 1001 the grant is read from the sys_role
						    				 // row whose softid and role_id are both 0, not from
						    				 // the operator's own role.
						    				 if("1001".equals(StrID)){
						    					 String Get_pos_grant=  String.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'","0","0");
						         		         String Grant = sql1.GetPos_Grant(Get_pos_grant);
						    					 isjurisdiction = jurisdiction.getjurisdiction(Grant, "A9");
						    				}else{
						    					 isjurisdiction = jurisdiction.getjurisdiction(onLocally_common_data.getMenu_grant(), "A9");
						    				}
								    		if (!isjurisdiction) {
												Toast.makeText(ZheActivity.this, "没有授权权限", 0).show();
											}else{
												// Stores the authorizing operator's ID in
												// MainActivity's static field before the result goes
												// back.
												MainActivity.power_id = editText.getText().toString();
												String str = edsetlem.getText().toString();//折后价格
												// Example: with Sale_Prc 20, an entry of 25.00 is
												// refused, while 18.00 is returned with code 101.
												if(Double.valueOf(str)>Sale_Prc){
													Toast.makeText(ZheActivity.this, "折扣价不能高于零售价", 0).show();
												}else{
													Intent intent = new Intent();
													intent.putExtra("gaibianposition", position);// (这个字符串就是保存所改变的数据)
													intent.putExtra("gaibianstr", str);// (这个字符串就是保存所改变的数据)
													setResult(101, intent);
													finish();
												}
												// Reached only once the grant check passes, even if
												// the amount was refused; a wrong login or missing
												// grant leaves the dialog open for another try.
												dialog.dismiss();  
											 }
										}else{
											Toast.makeText(ZheActivity.this, "账号或者密码错误", 0).show();
										}
					            }  
					        });  
					  
					        dialog.setOnNegativeListener(new View.OnClickListener() {  
					            @Override  
					            public void onClick(View v) { 
					                dialog.dismiss();  
					            }  
					        });  
					        dialog.show(); 
						}
						// Path for a login that already holds A9, with the same limit check as the
						// dialog path.
						if(isjurisdiction){
							if(Double.valueOf(str)>Sale_Prc){
								Toast.makeText(ZheActivity.this, "折扣价不能高于零售价", 0).show();
							}else{
								Intent intent = new Intent();
								intent.putExtra("gaibianposition", position);// (这个字符串就是保存所改变的数据)
								intent.putExtra("gaibianstr", str);// (这个字符串就是保存所改变的数据)
								setResult(101, intent);
								finish();
							}
						}
					}else{
						// No authorization is asked in this mode, but the amount still may not
						// exceed Sale_Prc.
						if(Double.valueOf(str)>Sale_Prc){
							Toast.makeText(ZheActivity.this, "折后金额不能高于应收金额", 0).show();
						}else{
							Intent intent = new Intent();
							intent.putExtra("gaibianstr", str);// (这个字符串就是保存所改变的数据)
							setResult(103, intent);
							finish();
							// Returns the static flag to its default for the next opening.
							iszhe = true;
						}
					}
				}
			}
		});
		/******************* 初始化 退格按钮 ********************/
		butdelete = (Button) findViewById(R.id.butdelete);
		butdelete.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// An empty buffer is left alone. Deleting a dot re-enables the dot key; e.g. 12.5
				// becomes 12. and then 12, with isDot true again.
				if (str.length() != 0) {
					String s1 = String.valueOf(str
							.charAt(str.length() - 1));
					if (".".equals(s1)) {
						isDot = true;
					}
					String s = str.substring(0, str.length() - 1); // 按照退一个闭区间退
					StringBuffer ss = new StringBuffer(s);
					str = ss;
					// Shows the raw buffer, not the two-decimal form, until the next keypad press
					// reformats it.
					edsetlem.setText(str);
				}
			}
		});
		butdelete.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View arg0) {

				// Empties the buffer in place; returning false leaves the long press unconsumed.
				str.delete(0, str.length());
				edsetlem.setText(str);
				isDot = true;
				return false;
			}
		});
		butdelete1 = (Button) findViewById(R.id.butdelete1);
		butdelete1.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// Starts from the field's current text, so characters typed straight into the rate
				// field are trimmed too, and str1 is kept in step for the next keypad press.
				str1 = edsetlem1.getText().toString();
				if (str1.length() != 0) {
					str1= str1.substring(0, str1.length() - 1); // 按照退一个闭区间退
					edsetlem1.setText(str1);
				}
			}
		});
		butdelete1.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View arg0) {

				str1 = "";
				edsetlem1.setText(str1);
				return false;
			}
		});
		but_zhe8=(Button) findViewById(R.id.but_zhe8);
		but_zhe8.setOnClickListener(this);
		but_zhe8_5=(Button) findViewById(R.id.but_zhe8_5);
		but_zhe8_5.setOnClickListener(this);
		// The 9.5 button's id is but_zhe9_5_1, which is the id onClick matches.
		but_zhe9_5=(Button) findViewById(R.id.but_zhe9_5_1);
		but_zhe9_5.setOnClickListener(this);
		but_zhe9=(Button) findViewById(R.id.but_zhe9);
		but_zhe9.setOnClickListener(this);
		but_zhe6=(Button) findViewById(R.id.but_zhe6);
		but_zhe6.setOnClickListener(this);
		but_zhe6_5=(Button) findViewById(R.id.but_zhe6_5);
		but_zhe6_5.setOnClickListener(this);
		but_zhe5=(Button) findViewById(R.id.but_zhe5);
		but_zhe5.setOnClickListener(this);
		but_zhe5_5=(Button) findViewById(R.id.but_zhe5_5);
		but_zhe5_5.setOnClickListener(this);
		but_zhequxiao=(Button) findViewById(R.id.but_zhequxiao);
		but_zhequxiao.setOnClickListener(this);
		but_zhequeding=(Button) findViewById(R.id.but_zhequeding);
		edsetlem=(EditText) findViewById(R.id.edsetlem);
		edsetlem1=(EditText) findViewById(R.id.edsetlem1);
		but_zhequeding.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Mirrors the amount confirm, using grant code AA, a limit of 100 instead of
				// Sale_Prc, and result codes 102 and 104.
				String str2 = edsetlem1.getText().toString();//折扣率
				if(!str2.equals("")){
					if(iszhe){
						boolean isjurisdiction = jurisdiction.getjurisdiction(WelcomeActivity.jurisdiction, "AA");
						if(!isjurisdiction){
							final CustomDialog dialog = new CustomDialog(ZheActivity.this);  
					        final EditText editText = (EditText) dialog.getEditText();  
					        final EditText editText1 = (EditText) dialog.getEditText1(); 
					        dialog.setOnPositiveListener(new View.OnClickListener() {  
					            @Override  
					            public void onClick(View v) { 
					            	    LogOnLocally_common_data onLocally_common_data = new LogOnLocally_common_data();
						    			String StrID = editText.getText().toString()	;
						    			String StrPW = editText1.getText().toString();
						    			StrPW = MD5.toMD5("BW" + StrPW + "8848");
						    			// 转义单引号，防止 SQL 注入
						    			String common =  String.format("select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b where a.role_id=b.role_id AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'",WelcomeActivity.SOFTID,WelcomeActivity.SOFTID, StrID.replace("'", "''"),  StrPW);
						    			 onLocally_common_data = sql1.LogOnLocally_common(common);
						    			 if (onLocally_common_data.getMenu_grant()!=null) {
						    				 boolean isjurisdiction;
						    				 if("1001".equals(StrID)){
						    					 String Get_pos_grant=  String.format("select pos_grant from sys_role where softid='%s' and role_id = '%s'","0","0");
						         		         String Grant = sql1.GetPos_Grant(Get_pos_grant);
						    					 isjurisdiction = jurisdiction.getjurisdiction(Grant, "AA");
						    				}else{
						    					 isjurisdiction = jurisdiction.getjurisdiction(onLocally_common_data.getMenu_grant(), "AA");
						    				}
								    		if (!isjurisdiction) {
												Toast.makeText(ZheActivity.this, "没有授权权限", 0).show();
											}else{
												MainActivity.power_id = editText.getText().toString();
												String str2 = edsetlem1.getText().toString();//折扣率
												// Example: 85 is returned with code 102, while 120
												// is refused with a toast.
												if(Double.valueOf(str2)>100){
													Toast.makeText(ZheActivity.this, "折扣率不能大于100", 0).show();
												}else{
													Intent intent = new Intent();
													intent.putExtra("gaibianposition", position);// (这个字符串就是保存所改变的数据)
													intent.putExtra("gaibianstr", str2);// (这个字符串就是保存所改变的数据)
													setResult(102, intent);
													finish();
												}
												// As on the amount side, the dialog closes only
												// after the grant check passes.
												dialog.dismiss();  
											 }
										}else{
											Toast.makeText(ZheActivity.this, "账号或者密码错误", 0).show();
										}
					            }  
					        });  
					  
					        dialog.setOnNegativeListener(new View.OnClickListener() {  
					            @Override  
					            public void onClick(View v) { 
					                dialog.dismiss();  
					            }  
					        });  
					        dialog.show(); 
						}
						// Direct path for a login that already holds AA.
						if(isjurisdiction){
							if(Double.valueOf(str2)>100){
								Toast.makeText(ZheActivity.this, "折扣率不能大于100", 0).show();
							}else{
								Intent intent = new Intent();
								intent.putExtra("gaibianposition", position);// (这个字符串就是保存所改变的数据)
								intent.putExtra("gaibianstr", str2);// (这个字符串就是保存所改变的数据)
								setResult(102, intent);
								finish();
							}
						}
					}else{
						// Unauthorized mode for rates, still capped at 100.
						if(Double.valueOf(str2)>100){
							Toast.makeText(ZheActivity.this, "折扣率不能大于100", 0).show();
						}else{
							Intent intent = new Intent();
							intent.putExtra("gaibianstr", str2);// (这个字符串就是保存所改变的数据)
							setResult(104, intent);
							finish();
							iszhe = true;
						}
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Every click reaches the reformat step after the switch, including the tab, preset and
		// cancel buttons.
		switch (v.getId()) {
		case R.id.buttonNum7:
			str.append("7");
			break;
		case R.id.buttonNum8:
			str.append("8");
			break;
		case R.id.buttonNum9:
			str.append("9");
			break;
		case R.id.buttonNum4:
			str.append("4");
			break;
		case R.id.buttonNum5:
			str.append("5");
			break;
		case R.id.buttonNum6:
			str.append("6");
			break;
		case R.id.buttonNum1:
			str.append("1");
			break;
		case R.id.buttonNum2:
			str.append("2");
			break;
		case R.id.buttonNum3:
			str.append("3");
			break;
		case R.id.buttonNum0:
			str.append("0");
			break;
		case R.id.buttonDot:
			// Only the first dot is appended; later presses do nothing until isDot is reset.
			if (isDot) {
				str.append(".");
				isDot = false;
			}
			break;
		case R.id.but_zhe_zheloujia:
			zhekoujia.setVisibility(View.VISIBLE);
			zhekoulv.setVisibility(View.GONE);
			break;
		case R.id.but_zhe_zhekoulv:
			zhekoujia.setVisibility(View.GONE);
			zhekoulv.setVisibility(View.VISIBLE);
			break;
		// Each preset stores a whole-number percentage string, e.g. the 8 button gives 80, which
		// the rate field shows after the switch.
		case R.id.but_zhe8:
			str1 = "80";
			break;
		case R.id.but_zhe8_5:
			str1 = "85";
			break;
		case R.id.but_zhe9:
			str1 = "90";
			break;
		case R.id.but_zhe6_5:
			str1 = "65";
			break;
		case R.id.but_zhe6:
			str1 = "60";
			break;
		case R.id.but_zhe5:
			str1 = "50";
			break;
		case R.id.but_zhe5_5:
			str1 = "55";
			break;
		case R.id.but_zhe9_5_1:
			str1 = "95";
			break;
		case R.id.but_zhequxiao:
			// Closes without calling setResult.
			finish();
			break;
		}
		try {
			// Set before parsing so the rate field still updates when str is empty and the parse
			// below throws.
			edsetlem1.setText(str1);
		// Example: a buffer of 12. parses to 12.0 and shows 12.00; an empty buffer or a lone dot
		// throws and is handled by the catch.
		double d = Double.valueOf(str.toString());// 字符串转换为double
		String fs = df.format(d);
		
		edsetlem.setText(fs);
		} catch (NumberFormatException e) {
			// Resets both the buffer and isDot to the empty keypad state; the amount field keeps
			// its previous text.
			str = str.delete(0, str.length());
			isDot = true;
		}

	}

}
