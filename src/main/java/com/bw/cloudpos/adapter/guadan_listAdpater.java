/*
 * Shows sheet numbers as a numbered list with at most one row highlighted. getView reuses rows
 * through a ViewHolder tag and writes the running number and the sheet number. It then sets or
 * clears the highlight on every row, because a recycled row may still carry the highlight from its
 * earlier position. The highlighted index is fixed when the adapter is built, so moving the
 * highlight means building a new adapter.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.weiyunpos.repast.R;

import java.util.List;

/**
 * Lists sheet numbers (held, not yet uploaded or kitchen-print orders) with a running number.
 * The row at index ID is marked as selected; -1 marks none.
 */
public class guadan_listAdpater extends BaseAdapter
{
	private List<String> list;
	private Context context;
	private ViewHolder viewHolder;
	/**
	 * Any index outside the list, not only -1, leaves every row unhighlighted, because no position
	 * can equal it.
	 */
	private int ID;
	
	public guadan_listAdpater(List<String> list, Context context, int iD)
	{
		super();
		this.list = list;
		this.context = context;
		this.ID = iD;
	}
	
	@Override
	public int getCount()
	{
		return list.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			// The layout is inflated only once per recycled row; later calls reuse the holder
			// stored in the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.guandan_item_list,
					null);
			viewHolder = new ViewHolder();
			viewHolder.textxuhao = (TextView)convertView.findViewById(R.id.textxuhao);
			viewHolder.text_sheet_no = (TextView)convertView.findViewById(R.id.text_sheet_no);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// The number is one-based, so position 0 shows 1. It is built as a String because
		// setText(int) would treat the number as a resource id.
		viewHolder.textxuhao.setText((position + 1) + "");
		viewHolder.text_sheet_no.setText(list.get(position));
		// 选中的单号换背景; rows are reused, so the others are cleared.
		if(ID == position)
		{
			Drawable selectNormal = context.getResources().getDrawable(
					R.drawable.list_item_w);
			convertView.setBackgroundDrawable(selectNormal);
		}
		else
		{
			convertView.setBackgroundDrawable(null);
		}
		return convertView;
	}
	
	class ViewHolder
	{
		public TextView textxuhao;
		public TextView text_sheet_no;
	}
}
