/*
 * Lists the tastes attached to one dish line, one sub_list_item row each. A row shows a type label
 * with the name, a quantity and the add-on price. The quantity is the dish's number passed to the
 * constructor, the same on every row, not a value of the taste. Rows are reused through a
 * ViewHolder stored as the tag.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.cloudpos.data.bi_taste;
import com.bw.weiyunpos.repast.R;

import java.util.List;

/**
 * @category 菜品行内的做法/口味子列表适配器
*/
public class Sublistitem_adapter extends BaseAdapter {
	private List<bi_taste> list;
	private Context context;
	private ViewHolder viewHolder;
	private double number;//所属菜品的数量
	public Sublistitem_adapter(List<bi_taste> list,Context context,double number){
		this.list=list;
		this.context=context;
		this.number=number;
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
		// A new row gets a holder with all three text views kept as its tag; a recycled row reuses
		// it.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.sub_list_item, null);
			viewHolder=new ViewHolder();
			viewHolder.text_taste_name=(TextView)convertView.findViewById(R.id.text_taste_name);
			viewHolder.text_taste_qty=(TextView)convertView.findViewById(R.id.text_taste_qty);
			viewHolder.text_taste_prc=(TextView)convertView.findViewById(R.id.text_taste_prc);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		bi_taste taste=list.get(position);
		// Type "01" is a method and "02" a flavour, labelled as in the trade query.
		if("02".equals(taste.getTaste_type())){
			viewHolder.text_taste_name.setText("【口味】"+taste.getTaste_name());
		}else{
			viewHolder.text_taste_name.setText("【做法】"+taste.getTaste_name());
		}
		// String.valueOf of a double always shows a decimal part; a quantity of 2 reads "2.0".
		viewHolder.text_taste_qty.setText(String.valueOf(number));
		viewHolder.text_taste_prc.setText(taste.getAdd_range());
		return convertView;
	}
	class ViewHolder {
		public TextView text_taste_name;
		public TextView text_taste_qty;
		public TextView text_taste_prc;
	}

}
