/*
 * Lists a pos_detail list as rows of sub number, name, quantity, real price and a line amount
 * computed from the last two. The adapter also offers lookups of a bi_color or bi_cm row by id
 * through sql on the shared down.db handle, but getView does not call them.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.pos_detail;
import com.bw.cloudpos.entitydata.bi_cm;
import com.bw.cloudpos.entitydata.bi_color;
import com.bw.weiyunpos.repast.R;

import java.util.List;

public class guadan_itemAdapter extends BaseAdapter
{

	private List<pos_detail> list;
	private Context context;
	private ViewHolder viewHolder;
	/**
	 * All adapter instances share one handle on down.db, opened when first needed.
	 */
	public SQLiteDatabase db = DBManager.sharedDownDb();
	private sql sql1 = new sql(db);
	
	public guadan_itemAdapter(List<pos_detail> list, Context context)
	{
		super();
		this.list = list;
		this.context = context;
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
		// A new row is inflated and its views cached in the tag; a recycled row reuses them, so
		// each bound field is overwritten on every call.
		if(convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.guadan_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.textxuhao = (TextView)convertView.findViewById(R.id.textxuhao);
			viewHolder.textpinming = (TextView)convertView.findViewById(R.id.textpinming);
			viewHolder.textshuliang1 = (TextView)convertView.findViewById(R.id.textshuliang1);
			viewHolder.textshoujia = (TextView)convertView.findViewById(R.id.textshoujia);
			viewHolder.textjine = (TextView)convertView.findViewById(R.id.textjine);
			viewHolder.color_name = (TextView)convertView.findViewById(R.id.color_name);
			viewHolder.cm_name = (TextView)convertView.findViewById(R.id.cm_name);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		pos_detail item = list.get(position);
		
		viewHolder.textxuhao.setText(item.getItem_subno());
		viewHolder.textpinming.setText(item.getItem_name());
		viewHolder.textshuliang1.setText(item.getSub_qty());
		viewHolder.textshoujia.setText(item.getReal_prc());
		// Both strings are parsed as doubles and multiplied, so price "3.5" and quantity "2" show
		// "7.0". A non-numeric value throws NumberFormatException while the row is bound.
		double amount = Double.valueOf(item.getReal_prc()) * Double.valueOf(item.getSub_qty());
		String str = amount + "";
		viewHolder.textjine.setText(str);
		
		return convertView;
	}
	
	/**
	 * Returns the first bi_color row for this softid and color id, or null when colorid is null or
	 * no row matches.
	 */
	public bi_color GetBi_Color(String colorid)
	{
		bi_color abc = null;
		if(colorid!=null&&colorid!="")
		{
			
			// Both values go through quote(), so an id holding a quote character stays a single
			// string literal.
			String StrColor = String.format("select * from bi_color where softid = %s and color_id = %s", quote(WelcomeActivity.SOFTID), quote(colorid));
			List<bi_color> GetColors = sql1.Get_Bi_Color(StrColor);
			if(GetColors.size() == 0)
			{
			}
			else
			{
				abc = GetColors.get(0);
			}
		}
		
		return abc;
	}
	
	/**
	 * Same lookup as GetBi_Color, run against bi_cm: it returns the first match, or null.
	 */
	public bi_cm GetBi_Cm(String cmid)
	{
		bi_cm abc = null;
		if(cmid!=null&&cmid!="")
		{
			
			String StrCm = String.format("select * from bi_cm where softid = %s and cm_id = %s", quote(WelcomeActivity.SOFTID), quote(cmid));
			List<bi_cm> GetCms = sql1.Get_Bi_Cm(StrCm);
			if(GetCms.size() == 0)
			{
			}
			else
			{
				abc = GetCms.get(0);
			}
		}
		
		return abc;
	}
	
	/**
	 * Same escaping helper as in gridview_adapter: the text is quoted with inner single quotes
	 * doubled, and null becomes 'null'.
	 */
	private static String quote(Object value)
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	class ViewHolder
	{
		public TextView textxuhao;
		public TextView textpinming;
		public TextView textshuliang1;
		public TextView textshoujia;
		public TextView textjine;
		public TextView color_name;
		public TextView cm_name;
	}
}
