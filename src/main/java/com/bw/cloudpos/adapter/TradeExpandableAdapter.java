/*
 * Feeds an expandable list that shows the details of a queried transaction. Each query_detail is a
 * group row, and each entry of its getDetailtastes() is a child row. Groups and children inflate
 * the same repast_trade_query_detail_item layout and cache their views in separate holder classes
 * kept as the view tag. A group row shows sort, name, quantity, price and a line total to two
 * decimals. A child row shows a labelled taste name in blue, its quantity and its subtotal, with
 * the first and fourth columns left blank.
 */
package com.bw.cloudpos.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bw.cloudpos.entitydata.query_detail;
import com.bw.cloudpos.entitydata.query_detailtaste;
import com.bw.weiyunpos.repast.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @category 交易查询明细可展开ListView适配器
*/
public class TradeExpandableAdapter extends BaseExpandableListAdapter{

	private List<query_detail> query_detail;
	private Context context;
	/**
	 * This field and holder_child hold the holders of the last group and child row bound;
	 * getGroupView and getChildView each reassign their own field before use.
	 */
	private ViewHolder viewHolder;
	private ViewHolder_child holder_child;
	//保留两位小数的金额格式
	private static   DecimalFormat   df   =   new   DecimalFormat( "#0.00");
	public TradeExpandableAdapter(List<query_detail> query_detail,Context context){
		this.query_detail=query_detail;
		this.context=context;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return query_detail.get(groupPosition).getDetailtastes().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Child rows are always tagged with a ViewHolder_child, so the cast in the else branch
		// depends on the list passing child views back only to this method.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.repast_trade_query_detail_item, null);
			holder_child=new ViewHolder_child();
			holder_child.textView1=(TextView)convertView.findViewById(R.id.textView1);
			holder_child.textView2=(TextView)convertView.findViewById(R.id.textView2);
			holder_child.textView3=(TextView)convertView.findViewById(R.id.textView3);
			holder_child.textView4=(TextView)convertView.findViewById(R.id.textView4);
			holder_child.textView5=(TextView)convertView.findViewById(R.id.textView5);
			convertView.setTag(holder_child);
		}else{
			holder_child=(ViewHolder_child)convertView.getTag();
		}
		// textView1 and textView4 are blanked so that a recycled row never shows stale text in
		// those columns.
		holder_child.textView1.setText("");
		// Type "01" gets the method label and "02" the flavour label. Any other type shows
		// the taste name alone.
		if("01".equals(((query_detailtaste)query_detail.get(groupPosition).getDetailtastes().get(childPosition)).getTaste_type())){
		    holder_child.textView2.setText("【做法】"+((query_detailtaste)query_detail.get(groupPosition).getDetailtastes().get(childPosition)).getTaste_name());
		}else if("02".equals(((query_detailtaste)query_detail.get(groupPosition).getDetailtastes().get(childPosition)).getTaste_type())){
			holder_child.textView2.setText("【口味】"+((query_detailtaste)query_detail.get(groupPosition).getDetailtastes().get(childPosition)).getTaste_name());
		}else{
			holder_child.textView2.setText(((query_detailtaste)query_detail.get(groupPosition).getDetailtastes().get(childPosition)).getTaste_name());
		}
		// The blue colour is set on every child bind; group rows never set a colour, so they keep
		// the layout's text colour.
		holder_child.textView2.setTextColor(context.getResources().getColor(R.color.blue_color));
		holder_child.textView3.setText(((query_detailtaste)query_detail.get(groupPosition).getDetailtastes().get(childPosition)).getTaste_qty());
		holder_child.textView4.setText("");
		holder_child.textView5.setText(((query_detailtaste)query_detail.get(groupPosition).getDetailtastes().get(childPosition)).getTaste_sub());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group's getDetailtastes() must be non-null; a null list here throws
		// NullPointerException.
		return query_detail.get(groupPosition).getDetailtastes().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return query_detail.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return query_detail.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.repast_trade_query_detail_item, null);
			viewHolder=new ViewHolder();
			viewHolder.textView1=(TextView)convertView.findViewById(R.id.textView1);
			viewHolder.textView2=(TextView)convertView.findViewById(R.id.textView2);
			viewHolder.textView3=(TextView)convertView.findViewById(R.id.textView3);
			viewHolder.textView4=(TextView)convertView.findViewById(R.id.textView4);
			viewHolder.textView5=(TextView)convertView.findViewById(R.id.textView5);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		viewHolder.textView1.setText(query_detail.get(groupPosition).getSheet_sort());
		viewHolder.textView2.setText(query_detail.get(groupPosition).getItem_name());
		viewHolder.textView3.setText(query_detail.get(groupPosition).getItem_qty());
		// The line total multiplies these two strings as doubles. For example, price "3.5" and
		// quantity "3" give 10.5, shown as "10.50"; a non-numeric string makes Double.valueOf
		// throw NumberFormatException.
		viewHolder.textView4.setText(query_detail.get(groupPosition).getItem_prc());
		/**
		 * 强制转化,将商品的数量乘于商品的价格得出总价
		 */
		viewHolder.textView5.setText(df.format(Double.valueOf(query_detail.get(groupPosition).getItem_prc())*(Double.valueOf(query_detail.get(groupPosition).getItem_qty()))));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are reported as selectable, so the list delivers child clicks to any registered
		// child click listener.
		return true;
	}
	
	class ViewHolder {
		public TextView textView1;
		public TextView textView2;
		public TextView textView3;
		public TextView textView4;
		public TextView textView5;
	}
	class ViewHolder_child {
		public TextView textView1;
		public TextView textView2;
		public TextView textView3;
		public TextView textView4;
		public TextView textView5;
	}
}
