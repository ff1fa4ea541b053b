/*
 * Shows a fixed array of strings as rows inflated from preferences_item, each row's text being the
 * array entry at its position. Recycled rows reuse the ViewHolder kept in their tag. Count, item
 * and id come straight from the array, so a row's id is its index.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.weiyunpos.repast.R;

/**
 * @category 参数设置适配器
*/
public class canshushezhi_item_adapter extends BaseAdapter {
	private String items[];
	private Context context;
	private ViewHolder viewHolder;
	public canshushezhi_item_adapter( String items[],Context context){
		this.items=items;
		this.context=context;
	}
	@Override
	public int getCount() {
		// A null array throws NullPointerException here, and an empty array gives an empty list.
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.preferences_item, null);
			viewHolder=new ViewHolder();
			viewHolder.Text_Preferences=(TextView)convertView.findViewById(R.id.Text_Preferences);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		String item=items[position];
		viewHolder.Text_Preferences.setText(item);
		return convertView;
	}
	class ViewHolder {
		public TextView Text_Preferences;
	}

}
