/*
 * Backs a list of sys_code rows and shows only each row's code_value, in one text view per row.
 * getView inflates custom_pay_list_item only when no recycled row is given, and stores the text
 * view in a ViewHolder set as the row's tag. A reused row takes its holder from that tag instead
 * of calling findViewById again.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.cloudpos.entitydata.sys_code;
import com.bw.weiyunpos.repast.R;

import java.util.List;

/**
 * Lists the custom payment methods (sys_code rows) by their name, code_value.
 */
public class custom_pay_list_item_adapter extends BaseAdapter
{
	private List<sys_code> list;
	private Context context;
	/**
	 * Holds only the holder of the row drawn last; every getView call reassigns it before using
	 * it, so nothing carries over from one row to the next.
	 */
	private ViewHolder viewHolder;
	
	public custom_pay_list_item_adapter(List<sys_code> list, Context context)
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
		// The position doubles as the id, so ids follow list order and shift whenever the list is
		// reordered.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.custom_pay_list_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.text_code_value = (TextView)convertView.findViewById(R.id.text_code_value);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// The text is rewritten on every call because a recycled row still shows the value of its
		// previous position.
		viewHolder.text_code_value.setText(list.get(position).getCode_value());
		return convertView;
	}
	
	class ViewHolder
	{
		public TextView text_code_value;
	}
}
