/*
 * Lists the payments of a sale, one pos_pay per row, and turns each pay_way code into a
 * payment-method label. The exchange rate is shown as a fixed 1.0, so the paid and the converted
 * amount both show the same pay_amt.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.cloudpos.data.pos_pay;
import com.bw.weiyunpos.repast.R;

import java.util.List;

public class inquire_pay_item_adapter extends BaseAdapter
{
	private List<pos_pay> list;
	private Context context;
	private ViewHolder viewHolder;
	
	public inquire_pay_item_adapter(List<pos_pay> list, Context context)
	{
		super();
		this.list = list;
		this.context = context;
		
	}
	
	@Override
	public int getCount()
	{
		return list.size();
		
	}
	
	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.inquire_pay_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.textxuhao = (TextView)convertView.findViewById(R.id.text_inquire_xuhao);
			viewHolder.textfukuanfangshi = (TextView)convertView.findViewById(R.id.text_inquire_fukuanfangshi);
			viewHolder.textfukuanjine = (TextView)convertView.findViewById(R.id.text_inquire_fukuanjine);
			viewHolder.texthuilv = (TextView)convertView.findViewById(R.id.text_inquire_huilv);
			viewHolder.textzhesuanjine = (TextView)convertView.findViewById(R.id.text_inquire_zhesuanjine);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		pos_pay item = list.get(position);
		viewHolder.textxuhao.setText((position + 1) + "");
		// The label is cleared first, so a recycled row never keeps the previous one. A code that
		// matches none of the checks below shows blank.
		viewHolder.textfukuanfangshi.setText("");
		if("100".equals(item.getPay_way()))
		{
			viewHolder.textfukuanfangshi.setText("现金支付");
		}
		if("200".equals(item.getPay_way()))
		{
			viewHolder.textfukuanfangshi.setText("会员卡支付");
		}
		if("300".equals(item.getPay_way()))
		{
			viewHolder.textfukuanfangshi.setText("银行卡支付");
		}
		if("400".equals(item.getPay_way()))
		{
			viewHolder.textfukuanfangshi.setText("支付宝支付");
		}
		if("500".equals(item.getPay_way()))
		{
			viewHolder.textfukuanfangshi.setText("微信支付");
		}
		// Any code starting with "8", such as "801", ends with the third-party label. pay_way must
		// not be null, because startsWith is called on it directly.
		if(item.getPay_way().startsWith("8"))
		{
			viewHolder.textfukuanfangshi.setText("第三方支付");
		}
		viewHolder.textfukuanjine.setText(item.getPay_amt());
		// The rate is a constant, and the converted amount below repeats pay_amt unchanged.
		viewHolder.texthuilv.setText("1.0");
		viewHolder.textzhesuanjine.setText(item.getPay_amt());
		return convertView;
	}
	
	class ViewHolder
	{
		public TextView textxuhao;
		public TextView textfukuanfangshi;
		public TextView textfukuanjine;
		public TextView texthuilv;
		public TextView textzhesuanjine;
	}
}
