/*
 * Shows a product list in which each bi_item becomes one row inflated from
 * repast_details_list_item. getView reuses recycled rows through the ViewHolder kept in the view's
 * tag. It then writes a one-based row number, item number, barcode, name, VIP price, sale price
 * and unit. The standard column is always set to an empty string, so text left on a recycled row
 * is wiped.
 */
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
 * @category 商品清单ListView适配器
*/
public class Repast_details_list_item_adapter extends BaseAdapter{
	private List<bi_item> list;
	private Context context;
	/**
	 * Refers to the holder of the row bound most recently; getView reassigns it on every call
	 * before touching any view.
	 */
	private ViewHolder viewHolder;
	public Repast_details_list_item_adapter(List<bi_item> list,Context context){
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
		// Inflation and findViewById run only for a new row; the holder is stored as the tag so
		// that reused rows fetch their views from it.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.repast_details_list_item, null);
			viewHolder=new ViewHolder();
			viewHolder.text_number_no=(TextView)convertView.findViewById(R.id.text_number_no);
			viewHolder.text_Art_no=(TextView)convertView.findViewById(R.id.text_Art_no);
			viewHolder.textBar_code=(TextView)convertView.findViewById(R.id.textBar_code);
			viewHolder.text_Name=(TextView)convertView.findViewById(R.id.text_Name);
			viewHolder.text_VIP_prc=(TextView)convertView.findViewById(R.id.text_VIP_prc);
			viewHolder.text_Sale_Prc=(TextView)convertView.findViewById(R.id.text_Sale_Prc);
			viewHolder.text_Nnit=(TextView)convertView.findViewById(R.id.text_Nnit);
			viewHolder.text_Standard=(TextView)convertView.findViewById(R.id.text_Standard);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		bi_item item_details=list.get(position);
		// Row numbers start at 1: position 0 shows "1" and position 4 shows "5".
		viewHolder.text_number_no.setText(new StringBuilder(String.valueOf(position+1)).toString());
		viewHolder.text_Art_no.setText(item_details.getItem_subno());
		viewHolder.textBar_code.setText(item_details.getItem_barcode());
		viewHolder.text_Name.setText(item_details.getItem_name());
		// String.valueOf renders the numeric prices as text with no fixed number of decimals; for
		// example 12.0 shows as "12.0".
		viewHolder.text_VIP_prc.setText(new StringBuilder(String.valueOf(item_details.getVip_prc())).toString());
		viewHolder.text_Sale_Prc.setText(new StringBuilder(String.valueOf(item_details.getSale_prc())).toString());
		viewHolder.text_Nnit.setText(item_details.getUnit_no());
		viewHolder.text_Standard.setText("");	
		return convertView;
	}
	
	class ViewHolder{	
		public TextView text_number_no;
		public TextView text_Art_no;
		public TextView textBar_code;
		public TextView text_Name;
		public TextView text_VIP_prc;
		public TextView text_Sale_Prc;
		public TextView text_Nnit;
		public TextView text_Standard;
	}
}
