/*
 * Draws each Obj name in a grid cell and highlights the cells whose isbo flag is set. The
 * selection lives on the Obj objects themselves, so a caller changes it by flipping isbo and
 * having the grid redrawn, for example with notifyDataSetChanged. getView reads the flag on every
 * draw and never stores it.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.cloudpos.data.Obj;
import com.bw.weiyunpos.repast.R;

import java.util.List;

/**
 * Grid of colour or size names. A cell whose Obj is marked (isbo true) is shown as chosen.
 */
public class dialogsize_adapter extends BaseAdapter
{
	private List<Obj> list;
	private Context context;
	private ViewHolder viewHolder;
	
	public dialogsize_adapter(List<Obj> list, Context context)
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
		// The position doubles as the id, so ids follow list order rather than any field of the
		// Obj.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			// Inflating with a null parent means the grid does not apply layout params from the
			// item layout's root.
			convertView = LayoutInflater.from(context).inflate(R.layout.sizedialogactivity_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.text_size_name = (TextView)convertView.findViewById(R.id.text_size_name);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		Obj obj = list.get(position);
		viewHolder.text_size_name.setText(obj.getName());
		// 选中的颜色/尺码换背景; cells are reused, so the others are cleared.
		if(obj.isIsbo())
		{
			// Passing a colour resource id to getDrawable yields a plain drawable filled with that
			// colour.
			Drawable selectNormal = context.getResources().getDrawable(R.color.pinkgrays);
			convertView.setBackgroundDrawable(selectNormal);
		}
		else
		{
			convertView.setBackgroundDrawable(null);
		}
		return convertView;
	}
	
	class ViewHolder
	{
		public TextView text_size_name;
	}
}
