/*
 * Shared base of the grid adapters. It lists the items of the List<T> it holds, inflates one
 * repast_main_griditem layout per cell, and leaves both texts to the subclass's bind. Item ids are
 * positions in that list.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.weiyunpos.repast.R;

import java.util.List;

/**
 * @category 网格适配器的共同部分：每格是 repast_main_griditem（名称 textView1，数值 textView2）
*/
public abstract class Repast_griditem_adapter<T> extends BaseAdapter {
	private List<T> list;
	private Context context;
	private ViewHolder viewHolder;
	public Repast_griditem_adapter(List<T> list,Context context){
		this.list=list;
		this.context=context;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell gets a holder kept as its tag; a recycled cell reuses it, so the two lookups
		// run once per cell view.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.repast_main_griditem, null);
			viewHolder=new ViewHolder();
			viewHolder.textView1=(TextView)convertView.findViewById(R.id.textView1);
			viewHolder.textView2=(TextView)convertView.findViewById(R.id.textView2);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		// Called for every cell, recycled ones included, so bind must set both texts each time or
		// the old item's values stay visible.
		bind(list.get(position), viewHolder.textView1, viewHolder.textView2);
		return convertView;
	}

	/** 填写一格的名称和数值 */
	protected abstract void bind(T item, TextView textView1, TextView textView2);

	class ViewHolder {
		public TextView textView1;
		public TextView textView2;
	}

}
