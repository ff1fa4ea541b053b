/*
 * Lists sys_jh rows as four columns: softid, branch number, jh_no and jh_name, in list order. Each
 * row is inflated once and then reused through the holder kept in its tag.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.cloudpos.entitydata.sys_jh;
import com.bw.weiyunpos.repast.R;

import java.util.List;

public class jh_adapter extends BaseAdapter
{
	
	private List<sys_jh> list;
	private Context context;
	private ViewHolder viewHolder;
	
	public jh_adapter(List<sys_jh> list, Context context)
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
		// On reuse, all four text views are overwritten below, so no value from an earlier row can
		// remain.
		if(convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.jh_adapter,
					null);
			viewHolder = new ViewHolder();
			viewHolder.textView1 = (TextView)convertView.findViewById(R.id.jh_textView1);
			viewHolder.textView2 = (TextView)convertView.findViewById(R.id.jh_textView2);
			viewHolder.textView3 = (TextView)convertView.findViewById(R.id.jh_textView3);
			viewHolder.textView4 = (TextView)convertView.findViewById(R.id.jh_textView4);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		sys_jh item = list.get(position);
		// The + "" turns softid into a String before setText, because an int passed directly would
		// be taken as a string resource id.
		viewHolder.textView1.setText(item.getSoftid() + "");
		viewHolder.textView2.setText(item.getBranch_no());
		viewHolder.textView3.setText(item.getJh_no());
		viewHolder.textView4.setText(item.getJh_name());
		return convertView;
	}
	
	class ViewHolder
	{
		public TextView textView1;
		public TextView textView2;
		public TextView textView3;
		public TextView textView4;
	}
}
