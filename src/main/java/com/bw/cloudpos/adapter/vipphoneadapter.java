/*
 * Lists the members found by a phone lookup, one row each showing name, mobile and address.
 * getView inflates vip_phone_item only when no recycled row is given. Otherwise it takes the three
 * text views from the row's tag, so all three fields are rewritten each time a row is reused.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.cloudpos.data.Vip_infoParam;
import com.bw.weiyunpos.repast.R;

import java.util.List;

/**
 * @category 外卖电话查询到的会员列表适配器
*/
public class vipphoneadapter extends BaseAdapter {
	private List<Vip_infoParam> list;
	private Context context;
	/**
	 * A shared holder slot that each getView reassigns; it carries no state between rows.
	 */
	private ViewHolder viewHolder;
	public vipphoneadapter(List<Vip_infoParam> list,Context context){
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
		// The position doubles as the id, so ids change if the member list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// Inflated with a null parent, so the list view supplies the row's layout params.
			convertView=LayoutInflater.from(context).inflate(R.layout.vip_phone_item, null);
			viewHolder=new ViewHolder();
			viewHolder.text_vip_name=(TextView)convertView.findViewById(R.id.text_vip_name);
			viewHolder.text_vip_mobile=(TextView)convertView.findViewById(R.id.text_vip_mobile);
			viewHolder.text_vip_addr=(TextView)convertView.findViewById(R.id.text_vip_addr);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		Vip_infoParam vip=list.get(position);
		//会员姓名、手机、地址
		viewHolder.text_vip_name.setText(vip.getVip_name());
		viewHolder.text_vip_mobile.setText(vip.getVip_mobile());
		viewHolder.text_vip_addr.setText(vip.getVip_addr());
		return convertView;
	}
	class ViewHolder {
		public TextView text_vip_name;
		public TextView text_vip_mobile;
		public TextView text_vip_addr;
	}

}
