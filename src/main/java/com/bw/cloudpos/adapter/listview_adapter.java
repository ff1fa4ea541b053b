/*
 * Binds the cart list of bi_item_1 entries to sale rows and lets the row whose position equals ID
 * change its quantity, price or discount. Each row shows an original price and the line amount, or
 * a gift label when the sale price is zero. The original price comes from an AS distribution price
 * in down.db, or else from the item's own price. Button handlers change the shared list or the
 * item's quantity in place and then report the price delta to MainActivity.showInfo. Row
 * deletions, quantity changes and first-seen gift lines write Pos_log records to up.db. Every
 * getView call ends by asking MainActivity to recompute totals through All_PAY.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.cloudpos.MainActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.common.CustomDialog;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Jurisdiction;
import com.bw.cloudpos.common.MD5;
import com.bw.cloudpos.common.Moneyround;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.Utils;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.LogOnLocally_common_data;
import com.bw.cloudpos.data.Pos_log;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.cloudpos.entitydata.pos_distprc;
import com.bw.weiyunpos.repast.R;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class listview_adapter extends BaseAdapter {
	// 填充数据的list
	private List<bi_item_1> list;
	// 上下文
	private Context context;
	/**
	 * Reassigned on every getView call, so it only refers to the row being bound during that call;
	 * the click handlers capture item and position instead.
	 */
	private ViewHolder viewHolder;
	private Jurisdiction jurisdiction = new Jurisdiction();
	private Moneyround moneyround = new Moneyround();
	private Time time = new Time();
	/**
	 * Position of the selected row; only that row shows its four action buttons, and a value
	 * outside 0..count-1 shows none.
	 */
	private int ID;
	private double sum1=0;
	/**
	 * Items whose gift log was already written; getView runs many times for the same row, so the
	 * set keeps the log to one record per item. It is static, so it is shared by all adapter
	 * instances; weak keys let removed items drop out; membership follows bi_item_1's equals and
	 * hashCode.
	 */
	private static Set<bi_item_1> giftLogged = Collections
			.newSetFromMap(new WeakHashMap<bi_item_1, Boolean>());

	/**
	 * Queries go through sql1 on this database: distribution prices, item sale prices and operator
	 * login.
	 */
	public SQLiteDatabase db1 = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH
					+ "/" + "down.db", null);
	private sql sql1 = new sql(db1);
	/**
	 * Two fixed decimals, e.g. 3.456 gives "3.46" and 0.5 gives "0.50".
	 */
	private DecimalFormat df = new DecimalFormat("#0.00"); 
	/**
	 * Pos_log records are written through sql on this database.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH
					+ "/" + "up.db", null);
	private sql sql = new sql(db);
	
	/**
	 * 构造器
	 * 
	 * @param list
	 * @param context
	 */
	public listview_adapter(List<bi_item_1> list, Context context, int iD) {
		// The caller's list object is kept, not copied, so removals made by the handlers below
		// change the caller's list too.
		this.list = list;
		this.context = context;
		this.ID = iD;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids are positions, so they shift when a row is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The layout is inflated only for a new row; recycled rows reuse the holder stored in the
		// view's tag.
		if (convertView == null) {

			// 获取list_item布局文件的视图
			convertView = LayoutInflater.from(context).inflate(
					R.layout.testarlist, null);

			// 获取控件对象
			viewHolder = new ViewHolder();
			viewHolder.list_item = (LinearLayout) convertView
					.findViewById(R.id.list_item);
			viewHolder.textname = (TextView) convertView
					.findViewById(R.id.textname);
			viewHolder.textnumber = (TextView) convertView
					.findViewById(R.id.textbarcode);

			viewHolder.textjiage = (TextView) convertView
					.findViewById(R.id.textjiage);
			viewHolder.textView1 = (TextView) convertView
					.findViewById(R.id.textView1);
			viewHolder.yuanjia = (TextView) convertView
					.findViewById(R.id.text_yuanjia);
			viewHolder.textprice = (TextView) convertView
					.findViewById(R.id.textPrice);
			viewHolder.textshuliang = (TextView) convertView
					.findViewById(R.id.textshuliang);
			viewHolder.textId = (TextView) convertView
					.findViewById(R.id.textID);
			viewHolder.jia = (Button) convertView.findViewById(R.id.jia);
			viewHolder.jian = (Button) convertView.findViewById(R.id.jian);
			viewHolder.zhe = (Button) convertView.findViewById(R.id.zhekou);
			viewHolder.Long_prc = (Button) convertView
					.findViewById(R.id.button1);
			

			// 设置控件集到convertView
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final bi_item_1 item = list.get(position);
		// Selects AS-type prices for this item under the current softid, for either this branch or
		// the wildcard branch '*'; single quotes in the item id are doubled.
		String strGet_annex_AS = String.format("select * from %s where %s='%s' and (%s='%s' or %s='*') and %s='%s' and %s='%s'","bi_distprc",
				"softid",WelcomeActivity.SOFTID,"branch_no", WelcomeActivity.BRANCH_NO,"branch_no","item_id",String.valueOf(item.getItem_id()).replace("'", "''"),"prc_type", "AS");
		List<pos_distprc> distprcs_as = sql1.Get_pos_distprc(strGet_annex_AS);
		
		// When an AS price exists, the price of its first row is shown as the original price.
		if (distprcs_as.size() != 0) {
			viewHolder.yuanjia.setText(df.format(Double.valueOf(distprcs_as.get(0).getItem_prc()))+"元/"+item.getUnit());

		} else {
			
		    // Fallback for a zero cached original price when the row's unit equals the item's max
		    // unit: bi_item's sale_prc times unit_factor. For example, 2.5 times 12 gives 30.00.
		    // The result is stored on the item, so later binds skip this query.
		    if (item.getYuanjia()==0 && item.getUnit().equals(item.getMaxunit_no())) {
		    	  String sqlget_bi_item_sale_prc = String.format("select sale_prc from bi_item where item_id='%s' and softid='%s'",String.valueOf(item.getItem_id()).replace("'", "''"),WelcomeActivity.SOFTID);
					double yj = Double.valueOf(sql1.Get_bi_item_sale_prc(sqlget_bi_item_sale_prc))* Double.valueOf(item.getUnit_factor());
					// Rounds to two decimals by formatting and parsing back.
					yj=Double.valueOf(df.format(yj));
					item.setYuanjia(yj);
		    }
			viewHolder.yuanjia.setText(df.format(item.getYuanjia())+"元/"+item.getUnit());
			
		}
		viewHolder.textshuliang.setText(item.getNumber()+"");
		viewHolder.textjiage.setText(item.getSale_prc() + "   元/"+item.getUnit());
		viewHolder.textId.setText((position+1)+"");
		viewHolder.textname.setText(item.getItem_name());
		viewHolder.textnumber.setText(item.getItem_barcode());

		if (item.getSale_prc() != 0)// 判断是否赠送 若不是赠送则去赋值否则 赋予赠送
									// 并且记录此条操作
		{
			// With parameter "2" the product is passed to Moneyhandle as a string before display;
			// any other value shows the raw product.
			if ("2".equals(down_parameter.IsMoneyRudPriceAmt))// 按参数对金额做舍入处理
			{
				Double dou = Double.valueOf(moneyround
						.Moneyhandle(item.getNumber() * item.getSale_prc()
								+ "")).doubleValue();
				// When MainActivity.isshangpingtuihou is set, the amount is shown with a leading
				// "-".
				if (!MainActivity.isshangpingtuihou) {
					viewHolder.textprice.setText(df.format(dou));

				} else {
					viewHolder.textprice.setText("-"
							+ df.format(dou));
				}

			} else {
				// For example, quantity 3 at 4.5 shows "13.50".
				if (!MainActivity.isshangpingtuihou) {
					viewHolder.textprice
							.setText(df.format(item.getNumber() * item
									.getSale_prc()));
				} else {
					viewHolder.textprice.setText("-"
							+ df.format(item.getNumber() * item.getSale_prc()));
				}
			}

		} else {
			viewHolder.textprice.setText(item.getNumber() + "——赠送");

			// add returns true only the first time an item is seen, so later redraws of the same
			// gift row log nothing.
			if (giftLogged.add(item)) {
			Pos_log pos_log = new Pos_log();
			pos_log.setSoftid(WelcomeActivity.SOFTID);
			// The post-increment gives this record the current counter value and advances the
			// shared counter for the next log.
			pos_log.setFlow_id(WelcomeActivity.IntLog++);
			pos_log.setOper_date(time.GetTimeoper4());
			pos_log.setJh_no(MainActivity.jh);
			pos_log.setOther_flag("Android");
			pos_log.setOper_id(WelcomeActivity.Oper_id);
			pos_log.setPower_id("");
			pos_log.setOper_type("11");
			pos_log.setSheet_no(MainActivity.XiaoshouDAN);
			pos_log.setItem_id(item.getItem_id() + "");
			pos_log.setOper_txt("赠送");
			sql.SetPos_Log(pos_log);
			}
		}
		// The original price and its label are shown only when the sale price differs from the
		// cached original price.
		if (item.getSale_prc() != item.getYuanjia()) {
			viewHolder.yuanjia.setVisibility(View.VISIBLE);
			viewHolder.textView1.setVisibility(View.VISIBLE);
		} else {
			viewHolder.yuanjia.setVisibility(View.GONE);
			viewHolder.textView1.setVisibility(View.GONE);
		}
		// An AS price equal to the sale price hides them again, even when the cached original
		// price differs.
		if (distprcs_as.size() != 0) {
			if (item.getSale_prc() == Double.valueOf(distprcs_as.get(0).getItem_prc())) {
				viewHolder.yuanjia.setVisibility(View.GONE);
				viewHolder.textView1.setVisibility(View.GONE);
			}
		}
		if (ID == position) {
			Drawable selectNormal = context.getResources().getDrawable(
					R.drawable.list_item_w);

			// The selected-row background is set only here.
			viewHolder.list_item.setBackgroundDrawable(selectNormal);
			viewHolder.Long_prc.setVisibility(View.VISIBLE);
			viewHolder.jia.setVisibility(View.VISIBLE);
			viewHolder.jian.setVisibility(View.VISIBLE);
			viewHolder.zhe.setVisibility(View.VISIBLE);
			viewHolder.jian.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Operator grant "A0" is needed to remove or decrement directly; without it a
					// supervisor login dialog is shown.
					boolean isjurisdiction2 = jurisdiction.getjurisdiction(
							WelcomeActivity.jurisdiction, "A0");
					if (isjurisdiction2) {
						// Weighed rows are removed whole whatever their quantity, with no Pos_log
						// record in this branch.
						if ("isweight".equals(item.getIsweight())) {
							list.remove(position);
							((MainActivity) context).showInfo(position,
									-item.getSale_prc(), false);// 删除商品首先判读是否是称重商品
																// 则删除
						} else {
							// A quantity of 1 removes the row and logs type 6; higher quantities
							// drop by one and log through setLog.
							if (item.getNumber() == 1) {
								list.remove(position);
								((MainActivity) context).showInfo(position,
										-item.getSale_prc(), false);
								Pos_log pos_log = new Pos_log();
								pos_log.setSoftid(WelcomeActivity.SOFTID);
								pos_log.setFlow_id(WelcomeActivity.IntLog++);
								pos_log.setOper_date(time.GetTimeoper4());
								pos_log.setJh_no(MainActivity.jh);
								pos_log.setOther_flag("Android");
								pos_log.setOper_id(WelcomeActivity.Oper_id);
								pos_log.setPower_id("");
								pos_log.setOper_type("6");
								pos_log.setSheet_no(MainActivity.XiaoshouDAN);
								pos_log.setItem_id(item.getItem_id()+"");
								pos_log.setOper_txt("删除一行");
								sql.SetPos_Log(pos_log);
							} else {// 若不是称重商品则商品数量和总金额急剧1
								// Quantity changes pass position + 1 to showInfo, while row
								// removals pass position.
								item.setNumber(item.getNumber() - 1);
								((MainActivity) context).showInfo(position + 1,
										-item.getSale_prc(), false);
								setLog(item);
							}
						}
					} else {
						// 构建Builder,新建Dialog
						final CustomDialog dialog = new CustomDialog(context);
						final EditText editText = (EditText) dialog
								.getEditText();
						final EditText editText1 = (EditText) dialog
								.getEditText1();

						dialog.setOnPositiveListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								LogOnLocally_common_data onLocally_common_data = new LogOnLocally_common_data();

								String StrID = editText.getText().toString();
								String StrPW = editText1.getText().toString();
								// The typed password is wrapped in a fixed prefix and suffix and
								// MD5-hashed, so it can be compared with the stored oper_pw.
								StrPW = MD5.toMD5("BW" + StrPW + "8848");

								// Joins operator and role on role_id for the given ID and hashed
								// password; only operators whose status is '01' match.
								String common = String
										.format("select a.%s,a.%s,a.%s, pos_grant as menu_grant from %s a ,%s b where a.%s=b.%s AND a.%s='%s' AND b.%s='%s' AND a.%s='%s' AND a.%s='%s' and %s='01'",
												"softid", "branch_no",
												"oper_id", "sys_oper",
												"sys_role", "role_id",
												"role_id", "softid",
												WelcomeActivity.SOFTID,
												"softid",
												WelcomeActivity.SOFTID,
												"oper_id", StrID.replace("'", "''"), "oper_pw",
												StrPW, "oper_status");
								onLocally_common_data = sql1
										.LogOnLocally_common(common);
								// A non-null menu_grant means the ID and password matched.
								if (onLocally_common_data.getMenu_grant() != null) {

									boolean isjurisdiction1;
									// Operator ID "1001" is checked against the grant of role "0"
									// under softid "0", not against its own role's grant.
									if ("1001".equals(StrID)) {
										String Get_pos_grant = String.format(
												"select pos_grant from %s where %s='%s' and role_id = '%s'",
												"sys_role", "softid", "0", "0");
										String Grant = sql1
												.GetPos_Grant(Get_pos_grant);
										isjurisdiction1 = jurisdiction
												.getjurisdiction(Grant, "A0");
									} else {
										isjurisdiction1 = jurisdiction
												.getjurisdiction(
														onLocally_common_data
																.getMenu_grant(),
														"A0");
									}

									// A matched operator without A0 only gets a toast, and the
									// dialog stays open.
									if (!isjurisdiction1)
									{
										Toast.makeText(context, "没有授权权限", 0)
												.show();
									} else {
										if ("isweight".equals(item
												.getIsweight())) {
											list.remove(position);
											((MainActivity) context)
													.showInfo(position,
															-item.getSale_prc(),
															false);// 删除商品首先判读是否是称重商品
																	// 则删除
										} else {
											if (item.getNumber() == 1) {
												list.remove(position);
												((MainActivity) context)
														.showInfo(position,
																-item.getSale_prc(),
																false);
												Pos_log pos_log = new Pos_log();
												pos_log.setSoftid(WelcomeActivity.SOFTID);
												pos_log.setFlow_id(WelcomeActivity.IntLog++);
												pos_log.setOper_date(time
														.GetTimeoper4());
												pos_log.setJh_no(MainActivity.jh);
												pos_log.setOther_flag("Android");
												pos_log.setOper_id(WelcomeActivity.Oper_id);
												// The authorising operator's ID is recorded as
												// power_id, unlike the other log paths, which leave
												// it empty.
												pos_log.setPower_id(editText
														.getText().toString());
												pos_log.setOper_type("6");
												pos_log.setSheet_no(MainActivity.XiaoshouDAN);
												pos_log.setItem_id(item
														.getItem_id() + "");
												pos_log.setOper_txt("删除一行");
												sql.SetPos_Log(pos_log);
											} else {// 若不是称重商品则商品数量和总金额急剧1
												item.setNumber(item.getNumber() - 1);
												((MainActivity) context)
														.showInfo(position + 1,
																-item.getSale_prc(),
																false);
												setLog(item);
											}
										}

										// The dialog closes only after a granted change; wrong
										// credentials leave it open for another try.
										dialog.dismiss();
									}
								} else {
									Toast.makeText(context, "账号或者密码错误", 0)
											.show();
								}
							}
						});

						dialog.setOnNegativeListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								dialog.dismiss();
							}
						});
						dialog.show();
					}
				}

			});
		
			// A long press removes the whole row at once, whatever its quantity or weighed state,
			// and logs type 6.
			viewHolder.jian.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					list.remove(position);
					((MainActivity) context).showInfo(position,
							-item.getSale_prc(), false);

					Pos_log pos_log = new Pos_log();
					pos_log.setSoftid(WelcomeActivity.SOFTID);
					pos_log.setFlow_id(WelcomeActivity.IntLog++);
					pos_log.setOper_date(time.GetTimeoper4());
					pos_log.setJh_no(MainActivity.jh);
					pos_log.setOther_flag("Android");
					pos_log.setOper_id(WelcomeActivity.Oper_id);
					pos_log.setPower_id("");
					pos_log.setOper_type("6");
					pos_log.setSheet_no(MainActivity.XiaoshouDAN);
					pos_log.setItem_id(item.getItem_id() + "");
					pos_log.setOper_txt("删除一行");
					sql.SetPos_Log(pos_log);
					// Returning true consumes the long press.
					return true;
				}
			});
			// Weighed items cannot be incremented.
			if (!"isweight".equals(item.getIsweight()))// 判断是否为称重商品
			{
				viewHolder.jia.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Adds one and reports a positive delta, then logs type 17 through setLog.
						item.setNumber(item.getNumber() + 1);
						((MainActivity) context).showInfo(position + 1,
								+item.getSale_prc(), true);
						setLog(item);
					}
				});
			} else {
				// The listener is cleared because a recycled row may still hold the handler of a
				// non-weighed item.
				viewHolder.jia.setOnClickListener(null);
			}

			viewHolder.zhe.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// isFastDoubleClick drops rapid repeat taps before the discount or price
					// screen is opened.
					if (!Utils.isFastDoubleClick()) {
						// Only zk_flag "1" allows a discount; other values show a toast that
						// includes the flag.
						if ("1".equals(item.getZk_flag())) {
							((MainActivity) context).start(position,
									item.getSale_prc());
						} else {
							Toast.makeText(context, "此商品不可打折"+item.getZk_flag(), 0).show();
						}

					}

				}
			});
			if (!"isweight".equals(item.getIsweight()))// 判断是否为称重商品
			{
				// Price change is offered only for non-weighed items and is handed to
				// MainActivity.Long_pri with the row position.
				viewHolder.Long_prc.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!Utils.isFastDoubleClick()) {
							((MainActivity) context).Long_pri(position);

						}
					}

				});
			} else {
				viewHolder.Long_prc.setOnClickListener(null);
			}

		} else {
			// Rows other than the selected one hide all four buttons; their listeners are left in
			// place but cannot be reached.
			viewHolder.Long_prc.setVisibility(View.GONE);
			viewHolder.jia.setVisibility(View.GONE);
			viewHolder.jian.setVisibility(View.GONE);
			viewHolder.zhe.setVisibility(View.GONE);
		}
		
		((MainActivity)context).All_PAY();
		
		return convertView;
	}

	/**
	 * Caches the row's views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		public LinearLayout list_item;
		public TextView textname;// 商品名称
		public TextView textnumber;// 条形码
		public TextView textprice;// 金额
		public TextView textjiage;// 价格
		public TextView yuanjia;// 原价
		public TextView textView1;// 原价标识
		public TextView textshuliang;// 数量
		public TextView textId;
		public Button Long_prc;// 改价
		public Button jia;// 加一
		public Button jian;// 减一
		public Button zhe;// 打折
	}
   /**
    * Writes the quantity-change record, type 17, with an empty power_id; both the increment and
    * decrement paths call it after changing the number.
    */
   public void setLog(bi_item_1 item)
   {
	   Pos_log pos_log = new Pos_log();
		pos_log.setSoftid(WelcomeActivity.SOFTID);
		pos_log.setFlow_id(WelcomeActivity.IntLog++);
		pos_log.setOper_date(time.GetTimeoper4());
		pos_log.setJh_no(MainActivity.jh);
		pos_log.setOther_flag("Android");
		pos_log.setOper_id(WelcomeActivity.Oper_id);
		pos_log.setPower_id("");
		pos_log.setOper_type("17");
		pos_log.setSheet_no(MainActivity.XiaoshouDAN);
		pos_log.setItem_id(item.getItem_id() + "");
		pos_log.setOper_txt("改数量");
		sql.SetPos_Log(pos_log);
   }
}
