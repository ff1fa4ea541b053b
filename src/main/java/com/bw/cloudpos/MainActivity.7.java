package com.bw.cloudpos;

import a1088sdk.PrnDspA1088Activity;
import android.os.Parcelable;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.bw.cloudpos.adapter.listview_adapter;
import com.bw.cloudpos.common.Moneyround;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.bi_itemtobi_item_1;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.Pos_log;
import com.bw.cloudpos.data.select_prc;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.weiyunpos.repast.R;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends PrnDspA1088Activity implements AdapterView.OnItemClickListener {

	private TextView textprc;
	private ListView listview_saleFlow;
	public static String vip_type = null;
	public static String vipintegral = "";
	private TextView tvdetails;
	private Moneyround moneyround = new Moneyround(); 
	public static String XiaoshouDAN;
	public static String jh;

	public static Double sum = 0.0;

	private bi_item_1 item_1;
	private Parcelable state;
	public static boolean switchadd;

	private sql Sql2 = new sql(db1);
	private bi_itemtobi_item_1 bi_itemtobi_item_1 = new bi_itemtobi_item_1();

	private Time time4 = new Time();

	/**
	 * Adds the catalogue item at the given position to the sale. When switchadd is set, a matching
	 * line has its quantity raised by one instead of a new line being added. Otherwise every tap
	 * appends a new line.
	 */
	public void addcommodity(int position) {
		boolean b = false;

		// 为true时保留商品的积分比例，为false时积分比例置为0
		boolean Is_PricValid = false;
		if (switchadd) {
			item_1 = bi_itemtobi_item_1.Getbi_item(list_bi_item.get(position));

			// 调用获取价格的方法
			select_prc selectprc = get_sale_prc(item_1.getItem_id() + "", vip_type);

			// 查看是否进行四舍五入零售价
			if ("1".equals(down_parameter.IsMoneyRudPriceAmt)) {
				// Rounding goes through the price's string form and is written back before the
				// price is copied into the line.
				Double prc = Double.valueOf(moneyround.Moneyhandle(selectprc.getPrc() + ""));
				selectprc.setPrc(prc.doubleValue());
			}

			// 检查此种商品是否为积分商品 以及vip 是否具有积分功能

			if (Double.valueOf(item_1.getIntegral_rate()) > 0) {
				if ("1".equals(vipintegral)) {

					Is_PricValid = true;
					if ("0".equals(selectprc.getIs_integral())) {
						// 此价格不计积分
						Is_PricValid = false;
					}
				}
			}
			// The integral rate survives only when it is above 0, the member allows integral
			// ("1"), and the looked-up price is not marked "0". Otherwise it is stored as "0".
			if (Is_PricValid) {
				item_1.setIntegral_rate(item_1.getIntegral_rate());
			} else {
				item_1.setIntegral_rate("0");
			}

			// 现将单位类型设置字符
			item_1.setUnit_type("A");
			// Items flagged "03" keep the catalogue price, so rounding and the price lookup's spec
			// type and spec sheet do not apply to them.
			if ("03".equals(item_1.getItem_flag())) {
				item_1.setSale_prc(list_bi_item.get(position).getSale_prc());
			} else {

				item_1.setSale_prc(selectprc.getPrc());
				item_1.setSpec_type(selectprc.getPrc_type());
				item_1.setSpec_sheet(selectprc.getSheet_spec());
			}

			tvdetails.setText(getResources().getString(R.string.trade_name) + item_1.getItem_name() + getResources().getString(R.string.price) + item_1.getSale_prc()
					+ getResources().getString(R.string.article_numbering) + item_1.getItem_barcode());

			if ("1".equals(item_1.getSale_flag())) {

				for (int i = 0; i < arraylist.size(); i++) {

					// A line matches only on the same nonzero item id, size (cm) id and colour id.
					// Items with id 0 never merge.
					if (arraylist.get(i).getItem_id() == item_1.getItem_id() && item_1.getItem_id() != 0 && item_1.getBi_cm().getCm_id().equals(arraylist.get(i).getBi_cm().getCm_id())
							&& item_1.getBi_color().getColor_id().equals(arraylist.get(i).getBi_color().getColor_id())) {
						// 若品号相同 则个数加一
						arraylist.get(i).setNumber(arraylist.get(i).getNumber() + 1);

						listview_adapter = new listview_adapter(arraylist, this, i);
						listview_saleFlow.setAdapter(listview_adapter);
						listview_saleFlow.setSelection(i);

						// 向日志数组中添加一条信息
						Pos_log Pos_log = new Pos_log();
						Pos_log.setSoftid(WelcomeActivity.SOFTID);
						// The shared log counter is read and then incremented, so each entry gets
						// the next flow id.
						Pos_log.setFlow_id((WelcomeActivity.IntLog++));
						Pos_log.setOper_date(time4.GetTimeoper4());
						Pos_log.setJh_no(jh);
						Pos_log.setOther_flag("Android");
						Pos_log.setOper_id(WelcomeActivity.Oper_id);
						Pos_log.setPower_id("");
						Pos_log.setOper_type("58");
						Pos_log.setSheet_no(XiaoshouDAN);
						Pos_log.setItem_id(item_1.getItem_id() + "");
						Pos_log.setOper_txt(getResources().getString(R.string.COMMODITYD_DETAILS));
						Sql2.SetPos_Log(Pos_log);
						// This path ends here after its own log entry and row selection, so the
						// adapter rebuild and log at the end of the method are not repeated.
						return;
					}
				}

				// 判断是否允许进货价低于售价销售
				if ("2".equals(down_parameter.lessinPrice)) {
					if (Double.valueOf(item_1.getIn_prc()) > Double.valueOf(item_1.getSale_prc())) {
						Toast.makeText(MainActivity.this, getResources().getString(R.string.The_commodity_price_is_lower_than_the_purchase_price), Toast.LENGTH_SHORT).show();
					}
				}
				if (!b) {
					// 如果进货价大于售价 则按参数决定是否添加记录
					if (Double.valueOf(item_1.getIn_prc()) > Double.valueOf(item_1.getSale_prc())) {
						// If the cost is above the sale price, spec types "00" and "10" follow
						// PvLessInPrice; all others follow lessinPrice. In both, "0" shows a
						// message and adds nothing, "1" adds silently, and "2" adds and warns.
						if ("00".equals(item_1.getSpec_type()) || "10".equals(item_1.getSpec_type())) {
							if ("1".equals(down_parameter.PvLessInPrice)) {
								arraylist.add(item_1);
							}
							if ("2".equals(down_parameter.PvLessInPrice)) {
								arraylist.add(item_1);
								Toast.makeText(MainActivity.this, getResources().getString(R.string.The_retail_sale_is_lower_than_the_purchase_price), Toast.LENGTH_SHORT).show();
							}
							if ("0".equals(down_parameter.PvLessInPrice)) {
								Toast.makeText(MainActivity.this, getResources().getString(R.string.Cool_Shopping), Toast.LENGTH_SHORT).show();
							}

						} else {
							if ("0".equals(down_parameter.lessinPrice)) {

								Toast.makeText(MainActivity.this, getResources().getString(R.string.selling_price), Toast.LENGTH_SHORT).show();
							}
							if ("1".equals(down_parameter.lessinPrice)) {
								arraylist.add(item_1);
							}
							if ("2".equals(down_parameter.lessinPrice)) {
								arraylist.add(item_1);
								Toast.makeText(MainActivity.this, getResources().getString(R.string.The_commodity_price_is_lower_than_the_purchase_price), Toast.LENGTH_SHORT).show();
							}
						}
					} else {
						arraylist.add(item_1);
					}
				}
			} else {
				Toast.makeText(MainActivity.this, getResources().getString(R.string.The_goods_cannot_be_sold), Toast.LENGTH_SHORT).show();
			}
		} else {
			item_1 = bi_itemtobi_item_1.Getbi_item(list_bi_item.get(position));

			// 调用获取价格的方法
			select_prc selectprc = get_sale_prc(item_1.getItem_id() + "", vip_type);

			// 查看是否进行四舍五入零售价
			if ("1".equals(down_parameter.IsMoneyRudPriceAmt)) {
				Double prc = Double.valueOf(moneyround.Moneyhandle(selectprc.getPrc() + ""));
				selectprc.setPrc(prc.doubleValue());
			}

			// 检查此种商品是否为积分商品 以及vip 是否具有积分功能

			if (Double.valueOf(item_1.getIntegral_rate()) > 0) {
				if ("1".equals(vipintegral)) {
					Is_PricValid = true;
					if ("0".equals(selectprc.getIs_integral())) {
						// 此价格不计积分
						Is_PricValid = false;
					}
				}
			}

			if (Is_PricValid) {
				item_1.setIntegral_rate(item_1.getIntegral_rate());
			} else {
				item_1.setIntegral_rate("0");
			}

			// 现将单位类型设置字符
			item_1.setUnit_type("A");
			if ("03".equals(item_1.getItem_flag())) {
				item_1.setSale_prc(list_bi_item.get(position).getSale_prc());
			} else {

				item_1.setSale_prc(selectprc.getPrc());
				item_1.setSpec_type(selectprc.getPrc_type());
				item_1.setSpec_sheet(selectprc.getSheet_spec());
			}
			tvdetails.setText(getResources().getString(R.string.trade_name) + item_1.getItem_name() + getResources().getString(R.string.price) + item_1.getSale_prc()
					+ getResources().getString(R.string.article_numbering) + item_1.getItem_barcode());
			if ("1".equals(item_1.getSale_flag())) {
				if (Double.valueOf(item_1.getIn_prc()) > Double.valueOf(item_1.getSale_prc())) {
					if ("00".equals(item_1.getSpec_type()) || "10".equals(item_1.getSpec_type())) {
						if ("1".equals(down_parameter.PvLessInPrice)) {
							arraylist.add(item_1);
						}
						if ("2".equals(down_parameter.PvLessInPrice)) {
							arraylist.add(item_1);
							Toast.makeText(MainActivity.this, getResources().getString(R.string.The_retail_sale_is_lower_than_the_purchase_price), Toast.LENGTH_SHORT).show();
						}
						if ("0".equals(down_parameter.PvLessInPrice)) {
							Toast.makeText(MainActivity.this, getResources().getString(R.string.Cool_Shopping), Toast.LENGTH_SHORT).show();
						}

					} else {
						if ("0".equals(down_parameter.lessinPrice)) {

							Toast.makeText(MainActivity.this, getResources().getString(R.string.selling_price), Toast.LENGTH_SHORT).show();
						}
						if ("1".equals(down_parameter.lessinPrice)) {
							arraylist.add(item_1);
						}
						if ("2".equals(down_parameter.lessinPrice)) {
							arraylist.add(item_1);
							Toast.makeText(MainActivity.this, getResources().getString(R.string.The_commodity_price_is_lower_than_the_purchase_price), Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					arraylist.add(item_1);
				}
			} else {
				Toast.makeText(MainActivity.this, getResources().getString(R.string.The_goods_cannot_be_sold), Toast.LENGTH_SHORT).show();
			}
		}
		// This runs even when no line was added. The log entry is then still written for item_1,
		// and the highlight index is -1 when the list is empty.
		listview_adapter = new listview_adapter(arraylist, this, arraylist.size() - 1);
		listview_saleFlow.setAdapter(listview_adapter);

		// 向日志数组中添加一条信息
		Pos_log Pos_log = new Pos_log();
		Pos_log.setSoftid(WelcomeActivity.SOFTID);
		Pos_log.setFlow_id((WelcomeActivity.IntLog++));
		Pos_log.setOper_date(time4.GetTimeoper4());
		Pos_log.setJh_no(jh);
		Pos_log.setOther_flag("Android");
		Pos_log.setOper_id(WelcomeActivity.Oper_id);
		Pos_log.setPower_id("");
		Pos_log.setOper_type("58");
		Pos_log.setSheet_no(XiaoshouDAN);
		Pos_log.setItem_id(item_1.getItem_id() + "");
		Pos_log.setOper_txt(getResources().getString(R.string.COMMODITYD_DETAILS));
		Sql2.SetPos_Log(Pos_log);
		listview_saleFlow.setSelection(listview_adapter.getCount() - 1);
	}

	/**
	 * 用于获取此单中的商品的个数
	 */
	private double count;

	/**
	 * Counts this item's quantity already in the sale, across matching size and colour, in base
	 * units.
	 */
	public void number(bi_item_1 item_1, boolean changenum) {
		if (changenum) {
			// Use 0 when changing an existing quantity. Otherwise start at 1 to count the unit
			// about to be added.
			count = 0;
		} else {
			count = 1;
		}
		try {
			for (int i = 0; i < arraylist.size(); i++) {

				if ((item_1.getItem_id() == arraylist.get(i).getItem_id()) && item_1.getBi_cm().getCm_id().equals(arraylist.get(i).getBi_cm().getCm_id())
						&& item_1.getBi_color().getColor_id().equals(arraylist.get(i).getBi_color().getColor_id())) {
					if (item_1.getUnit_no().equals(arraylist.get(i).getUnit()))
						count += arraylist.get(i).getNumber();

					if (item_1.getMaxunit_no().equals(arraylist.get(i).getUnit()) && !item_1.getMaxunit_no().equals("")) {

						// Quantities in the larger unit are converted to base units and the
						// running total is truncated to a whole number. Example: count 1 plus 2
						// lines at factor 12 gives 25.
						count = (int) (count + arraylist.get(i).getNumber() * Double.valueOf(arraylist.get(i).getUnit_factor()));

					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新销售流水列表并保持其滚动位置
	 */
	public void showinfo_son(int position) {
		// An empty sale resets the shared total shown to the cashier.
		if (arraylist.size() == 0) {
			sum = 0.0;
			textprc.setText(sum + "");
		}

		// Replacing the adapter resets the scroll position, so the state is taken before
		// setAdapter and restored right after.
		state = listview_saleFlow.onSaveInstanceState();
		listview_adapter = new listview_adapter(arraylist, this, position - 1);
		listview_saleFlow.setAdapter(listview_adapter);
		listview_saleFlow.onRestoreInstanceState(state);
		// 当listview_sale 进行滚动时，将对其进行一次记录
		listview_saleFlow.setOnScrollListener(new AbsListView.OnScrollListener() {

			// Keeps state current while scrolling, so the next rebuild returns to where the user
			// left the list.
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 实时执行对listview的记录，来进行listview的选择焦点的记录
				state = listview_saleFlow.onSaveInstanceState();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	private List<bi_item> list_bi_item;

	private List<bi_item_1> arraylist = new ArrayList<bi_item_1>();
	private listview_adapter listview_adapter;
}
