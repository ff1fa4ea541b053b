/*
 * Shows stock query results one per row in the refund row layout. Every row repeats the branch or
 * warehouse text given at construction, followed by a one-based index, item name, sub number, unit
 * and stock quantity. The refund layout's view ids are reused, so, for example, the view with id
 * textxuhao shows the branch text.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.cloudpos.data.jxc_stockResult;
import com.bw.weiyunpos.repast.R;

import java.util.List;

public class stock_search_adapter extends BaseAdapter{

	// 填充数据的list
		private List<jxc_stockResult> list;
		/**
		 * The same text is shown on every row.
		 */
		private String jiguocangku;
		// 上下文
		private Context context;
		private ViewHolder viewHolder;

		/**
		 * 构造器
		 * 
		 * @param list
		 * @param context
		 */
		public stock_search_adapter(List<jxc_stockResult> list, Context context,String jiguocangku) {
			this.list = list;
			this.context = context;
	        this.jiguocangku=jiguocangku;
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
			// Ids are positions in the list.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// New rows inflate the layout once and keep their views in the tag; recycled rows read
			// them back.
			if (convertView == null) {
				// 获取list_item布局文件的视图
				convertView = LayoutInflater.from(context).inflate(R.layout.refund_item, null);
				// 获取控件对象
				viewHolder = new ViewHolder();
				viewHolder.jigoucangku = (TextView) convertView.findViewById(R.id.textxuhao);
				viewHolder.xuhao = (TextView) convertView.findViewById(R.id.textshangping_name);
				viewHolder.shangpinmingcheng = (TextView) convertView.findViewById(R.id.shuliang);
				viewHolder.danwei = (TextView) convertView.findViewById(R.id.shoujia);
				viewHolder.huohao = (TextView) convertView.findViewById(R.id.xiaoji);
				viewHolder.kucunshu = (TextView) convertView.findViewById(R.id.ketuishuliang);
				
				// 设置控件集到convertView
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			jxc_stockResult item = list.get(position);
			
			viewHolder.jigoucangku.setText(jiguocangku);
			// Index is one-based, so the first row shows "1".
			viewHolder.xuhao.setText((position+1)+"");
			viewHolder.shangpinmingcheng.setText(item.getItem_name());
			viewHolder.huohao.setText(item.getItem_subno());
			viewHolder.danwei.setText(item.getUnit_no());
			viewHolder.kucunshu.setText(item.getStock_qty());
			return convertView;
		}

		class ViewHolder {
			public TextView jigoucangku;
			public TextView xuhao;
			public TextView shangpinmingcheng;
			public TextView danwei;
			public TextView huohao;
			public TextView kucunshu;
		}
}
