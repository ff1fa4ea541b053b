package com.bw.cloudpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.cloudpos.entitydata.sys_oper;
import com.bw.weiyunpos.repast.R;

import java.util.List;

/**
 * @category 营业员网格适配器
*/
public class Repast_Assistant_adapter extends BaseAdapter {
	private List<sys_oper> list;
	private Context context;
	private ViewHolder viewHolder;
	public Repast_Assistant_adapter(List<sys_oper> list,Context context){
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
		sys_oper oper=list.get(position);
		//营业员姓名和编号
		viewHolder.textView1.setText(oper.getOper_name());
		viewHolder.textView2.setText(oper.getOper_id());
		return convertView;
	}
	class ViewHolder {
		public TextView textView1;
		public TextView textView2;
	}

}
