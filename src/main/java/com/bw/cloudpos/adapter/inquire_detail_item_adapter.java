/*
 * Shows the item lines of a sale, one pos_detail per row, with a row number, item sub number,
 * name, quantity, real price and a subtotal. The list is only read here; nothing is written back
 * to the items.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.cloudpos.data.pos_detail;
import com.bw.weiyunpos.repast.R;

import java.util.List;

public class inquire_detail_item_adapter extends BaseAdapter
{
	private List<pos_detail> list;
	private Context context;
	private ViewHolder viewHolder;
	
	public inquire_detail_item_adapter(List<pos_detail> list, Context context)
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
			// Rows are inflated with a null parent and their views cached in the tag, so recycled
			// rows skip the findViewById lookups.
			convertView = LayoutInflater.from(context).inflate(R.layout.inquire_detail_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.textxuhao = (TextView)convertView.findViewById(R.id.textxuhao);
			// Holder names and layout ids differ: textshangpin_id is bound to textshangping_id,
			// and textpinming to textshangping_name.
			viewHolder.textshangpin_id = (TextView)convertView.findViewById(R.id.textshangping_id);
			viewHolder.textpinming = (TextView)convertView.findViewById(R.id.textshangping_name);
			viewHolder.textshuliang = (TextView)convertView.findViewById(R.id.shuliang);
			viewHolder.textshoujia = (TextView)convertView.findViewById(R.id.shoujia);
			viewHolder.textjine = (TextView)convertView.findViewById(R.id.xiaoji);
			
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		pos_detail item = list.get(position);
		viewHolder.textshangpin_id.setText(item.getItem_subno());
		// Row numbers come from the position, so the first row shows 1 whatever the item's own
		// fields hold.
		viewHolder.textxuhao.setText((position+1)+"");
		viewHolder.textpinming.setText(item.getItem_name());
		viewHolder.textshuliang.setText(item.getSub_qty());
		viewHolder.textshoujia.setText(item.getReal_prc());
		// Price and quantity are multiplied as doubles. Price "4" with qty "2.5" shows
		// "10.0". Both strings must be numeric.
		double amount = Double.valueOf(item.getReal_prc()) * Double.valueOf(item.getSub_qty());
		String str = amount + "";
		viewHolder.textjine.setText(str);
		
		return convertView;
	}
	
	class ViewHolder
	{
		public TextView textxuhao;
		public TextView textpinming;
		public TextView textshuliang;
		public TextView textshoujia;
		public TextView textjine;
		public TextView textshangpin_id;
	}
}
