/*
 * Lists sys_menu_code entries, one preferences_item row each, labelled with the code value, a dot
 * and the code name. The adapter keeps the list it is given and reads it on every call.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.cloudpos.data.sys_menu_code;
import com.bw.weiyunpos.repast.R;

import java.util.List;

/**
 * @category 更多设置菜单适配器: 显示"编码.名称", 编码即数字键输入的查找值
*/
public class SettingFragment_adapter extends BaseAdapter {
	private List<sys_menu_code> list;
	private Context context;
	private ViewHolder viewHolder;
	public SettingFragment_adapter(List<sys_menu_code> list,Context context){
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
		// A new row gets a holder kept as its tag; a recycled row reuses it, so findViewById runs
		// once per row view.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.preferences_item, null);
			viewHolder=new ViewHolder();
			viewHolder.Text_Preferences=(TextView)convertView.findViewById(R.id.Text_Preferences);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		sys_menu_code code=list.get(position);
		// The value and name are joined with a dot; a code with value 3 and name 设置 shows as
		// "3.设置".
		viewHolder.Text_Preferences.setText(code.getCode_value()+"."+code.getCode_name());
		return convertView;
	}
	class ViewHolder {
		public TextView Text_Preferences;
	}

}
