/*
 * Shows a dialog for creating a new item from a given code, prefilled by a server lookup. Newly()
 * sends the code through Newly_Data and opens the dialog. The positive button validates the
 * fields, builds a public_bi_item and sends it through newly_up_Data. handler1 handles two kinds
 * of reply: the lookup result, which fills the name and unit fields, and the create result, which
 * on success calls MainActivity.isdowmdata(). The static isjudge and the per-instance
 * lookupPending tell handler1 which kind of reply it is handling.
 */
package com.bw.cloudpos.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bw.cloudpos.MainActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.data.bi_item_publicResult;
import com.bw.cloudpos.data.gzh_SechParam;
import com.bw.cloudpos.data.list_public_bi_item;
import com.bw.cloudpos.data.publicResult;
import com.bw.cloudpos.data.public_bi_item;
import com.google.gson.Gson;

public class newly_increased_goods  {
	
	private EditText editText1;
	private EditText editText2;
	private EditText editText3;
	private EditText editText4;
	private EditText editText5;
	
	private Context context;
	private Newly_Data newly_Data;
	private newly_increased_goods_Dialog dialog;
	private Gson gson=new Gson();
	
	/**
	 * Static flag shared by every instance. While true, handler1 treats a reply as the barcode
	 * lookup; once false and the lookup has replied, it treats a reply as the create result.
	 * The positive click and a successful lookup both set it false.
	 */
	public  static boolean isjudge = true;
	/**
	 * True from Newly() until handler1 handles its first reply, so that reply is read as the
	 * lookup even if the user has already pressed the positive button and cleared isjudge.
	 */
	private boolean lookupPending;
	private  bi_item_publicResult item_publicResult;
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);
	private sql sql = new sql(db);

	/**
	 * Replaced by the parsed lookup result; only its first element is read.
	 */
	private list_public_bi_item list_public_bi_item1 = new list_public_bi_item();
	
	public newly_increased_goods(Context context){
		this.context = context;
	}
	/**
	 * <p>弹出新建商品框</p>
	 * @param cls_no
	 */
	public void Newly(final String cls_no){
		
		// Both flags are reset so the next reply on handler1 is treated as the barcode lookup.
		isjudge = true;
		lookupPending = true;
		newly_Data = new Newly_Data(this,context);
		
		gzh_SechParam sechParam = new gzh_SechParam();
		
		// The code is sent as querValue together with the soft id, serialized to JSON by Gson.
		sechParam.setQuerValue(cls_no);
		sechParam.setSoftid(WelcomeActivity.SOFTID);
		String data =gson.toJson(sechParam);
		
		newly_Data.Updata(data);
		
		dialog=new newly_increased_goods_Dialog(context);
		
		// editText1 shows the code, editText2 the name, editText3 feeds in_prc, editText4 feeds
		// sale_prc and editText5 the unit.
		editText1 = (EditText)dialog.getEditText1();
		editText2 = (EditText)dialog.getEditText2();
		editText3 = (EditText)dialog.getEditText3();
		editText4 = (EditText)dialog.getEditText4();
		editText5 = (EditText)dialog.getEditText5();
		editText1.setText(cls_no);
		
		
		dialog.setOnPositiveListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// Cleared before validation, so even a rejected click makes later replies count as
				// create results once the lookup has answered.
				isjudge = false;
				
				editText1.getText().toString();
				String Strtrade_name = editText2.getText().toString();
				String Strbid = editText3.getText().toString();
				String Strsales_price = editText4.getText().toString();
				String Strunit = editText5.getText().toString();
				
				// Name, both prices and unit must be non-empty; the code field is not checked.
				if ("".equals(Strbid)||"".equals(Strsales_price)||"".equals(Strtrade_name)||"".equals(Strunit)) {
					Toast.makeText(context, "请完善信息", Toast.LENGTH_SHORT).show();
				}else{
					
					public_bi_item bi_item = new public_bi_item();
					
					// Class, supplier and unit type are fixed values; the code passed to Newly()
					// becomes the item barcode.
					bi_item.setCls_no("00");
					bi_item.setPy_code("hehe");
					bi_item.setUnit_no(Strunit);
					bi_item.setItem_barcode(cls_no);
					// Price text that is not numeric shows a toast and sends nothing.
					try {
						bi_item.setSale_prc(Double.valueOf(Strsales_price));
						bi_item.setIn_prc(Double.valueOf(Strbid));
					} catch (NumberFormatException e) {
						Toast.makeText(context, "请完善信息", Toast.LENGTH_SHORT).show();
						return;
					}
					bi_item.setItem_name(Strtrade_name);
					bi_item.setSoftid(WelcomeActivity.SOFTID);
					bi_item.setUnit_type("A");
					bi_item.setSup_no("00");
					Log.i("bi_item",bi_item.toString());
					String jeson = gson.toJson(bi_item);
					Log.i("--新建商品---","2");
					newly_up_Data newly_up_Data = new newly_up_Data(newly_increased_goods.this, context);
					newly_up_Data.Updata(jeson);
				}
			}
		});
		
		
		dialog.setOnNegativeListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	public Handler handler1 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			CommonDialog.hideProgressDialog();
			
			Log.i("--新建商品---", "5");
			// A reply counts as the lookup while isjudge is set or the lookup has not yet
			// answered; lookupPending is cleared on this first pass, so later replies go to the
			// create branch once isjudge is false.
			if (isjudge || lookupPending){
				lookupPending = false;
				
				Log.i("--新建商品---", "6");
				if("error".equals(msg.obj.toString())){
					Toast.makeText(context, "查询异常，请重试", Toast.LENGTH_SHORT).show();
				}else{
					
					publicResult result = gson.fromJson(msg.obj.toString(), publicResult.class);
					Log.i("--新建商品---", "7");

					// oResult is wrapped as { bi_item_publicResults : ... } so Gson maps it onto
					// list_public_bi_item; for example, oResult "[{...}]" becomes "{
					// bi_item_publicResults :[{...}]}", and only the first element fills the
					// fields.
					if (result.isbResult() && result.getoResult() != null) {
						String obj = "{ bi_item_publicResults :" + result.getoResult() + "}";
						list_public_bi_item1 = gson.fromJson(obj, list_public_bi_item.class);
						item_publicResult = list_public_bi_item1.getBi_item_publicResults().get(0);
						editText2.setText(item_publicResult.getItem_name());
						editText5.setText(item_publicResult.getUnit_no());
						isjudge = false;
					}
				}
			}else {
				if ("error".equals(msg.obj.toString())){
					Toast.makeText(context, "系统异常，请重试", Toast.LENGTH_SHORT).show();
				}else{
					Log.i("--新建商品---", "8");
					publicResult result = gson.fromJson(msg.obj.toString(), publicResult.class);
					Log.i("result", result.toString());
				
					// A successful reply with a non-null oResult makes the host reload data, so
					// context must then be a MainActivity.
					if (result.isbResult()) {
						if (result.getoResult() != null) {
							
							((MainActivity)context).isdowmdata();
						}
					} else {
						Toast.makeText(context, "创建失败，原因：" + result.getErrMsg().toString() , Toast.LENGTH_LONG).show();
					}
					// The dialog closes after any parsed create reply, whether it succeeded or
					// failed, but stays open after an "error" reply so the user can retry.
					dialog.dismiss();
				}
			}
		}
	};

}
