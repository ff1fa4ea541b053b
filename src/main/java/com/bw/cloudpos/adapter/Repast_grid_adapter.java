package com.bw.cloudpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.cloudpos.entitydata.bi_item;
import com.bw.weiyunpos.repast.R;

import java.util.List;

/**
 * @category 菜品网格适配器(点菜、套餐、入菜)
*/
public class Repast_grid_adapter extends BaseAdapter {
	private List<bi_item> list;
	private Context context;
	private ViewHolder viewHolder;
	public Repast_grid_adapter(List<bi_item> list,Context context){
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
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.repast_main_griditem, null);
			viewHolder=new ViewHolder();
			viewHolder.textView1=(TextView)convertView.findViewById(R.id.textView1);
			viewHolder.textView2=(TextView)convertView.findViewById(R.id.textView2);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		bi_item item=list.get(position);
		//菜品名称和售价
		viewHolder.textView1.setText(item.getItem_name());
		viewHolder.textView2.setText(String.valueOf(item.getSale_prc()));
		return convertView;
	}
	class ViewHolder {
		public TextView textView1;
		public TextView textView2;
	}

}
