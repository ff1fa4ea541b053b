/*
 * Builds a product grid from a list of bi_item rows. Construction runs one bi_pic lookup per item
 * and stores the thumbnail path on the item objects themselves, so the caller's list is changed.
 * Each bound cell then loads its image, shows name and barcode, and runs a bi_distprc query to
 * choose the price. Every value put into these queries goes through quote().
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.pos_distprc;
import com.bw.weiyunpos.repast.R;
import com.loopj.android.image.SmartImageView;

import java.util.List;

/**
 * Grid of bi_item products with image, name, barcode and price. It reads down.db through
 * DBManager.sharedDownDb(), the handle it shares with the other adapters and the Alipay payment.
 */
public class gridview_adapter extends BaseAdapter
{
	private List<bi_item> list;
	private Context context;
	private ViewHolder viewHolder;
	public static final String PACKAGE_NAME = "com.bw.weiyunpos";
	/**
	 * Environment.getDataDirectory() normally returns "/data", which makes this
	 * "/data/data/com.bw.weiyunpos/".
	 */
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME + "/";
	/**
	 * Field initializers run in declaration order, so db must be assigned before sql1 wraps it.
	 */
	public SQLiteDatabase db = DBManager.sharedDownDb();
	private sql sql1 = new sql(db);
	private static  int index = 0;
	
	public gridview_adapter(List<bi_item> list, Context context)
	{
		super();
		this.list = list;
		this.context = context;
		for(int i = 0; i < list.size(); i++)
		{
			String Get_path = String.format("select pic_path from bi_pic where softid=%s and item_id = %s", quote(WelcomeActivity.SOFTID), quote(list.get(i).getItem_id()));
			String path = sql1.Getpic_path(Get_path);
			// An item with no bi_pic row gets a null path here and keeps whatever path it already
			// had.
			if(path != null)
			{
				// replaceAll reads its first argument as a regex, but "OtherPic" holds no special
				// characters. Every occurrence is replaced, so ".../OtherPic/a.jpg" becomes
				// ".../OtherPic_small/a.jpg".
				try
				{
					// 使用缩略图路径
					path = path.replaceAll("OtherPic", "OtherPic_small");
					list.get(i).setPath(path);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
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
			convertView = LayoutInflater.from(context).inflate(R.layout.aa_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.imageViewsss = (SmartImageView)convertView.findViewById(R.id.imageViewsss);
			viewHolder.textname = (TextView)convertView.findViewById(R.id.textname);
			viewHolder.textnumber = (TextView)convertView.findViewById(R.id.textnumber);
			viewHolder.textprice = (TextView)convertView.findViewById(R.id.textprice);
			viewHolder.grid_item = (RelativeLayout)convertView.findViewById(R.id.grid_item);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		final bi_item item = list.get(position);
		// The URL is Parameter.pic(8000) followed by the stored path, and the gwd drawable is the
		// fallback image SmartImageView shows if loading fails.
		viewHolder.imageViewsss.setImageUrl(com.bw.cloudpos.common.Parameter.pic(8000)+item.getPath(), R.drawable.gwd);
		viewHolder.textname.setText(item.getItem_name());
		viewHolder.textnumber.setText(item.getItem_barcode());
		
		// 优先使用分店特价
		String strGet_annex_AS = String.format("select * from bi_distprc where softid=%s and (branch_no=%s or branch_no='*') and item_id=%s and prc_type='AS'", quote(WelcomeActivity.SOFTID), quote(WelcomeActivity.BRANCH_NO), quote(item.getItem_id()));
		
		// Rows for this branch and for the wildcard branch '*' both match. With no ORDER BY, the
		// first row the query returns wins, and when there is none the item's own sale_prc is
		// shown. The query runs again on every bind.
		List<pos_distprc> distprcs_as = sql1.Get_pos_distprc(strGet_annex_AS);
		if(distprcs_as.size() != 0)
		{
			viewHolder.textprice.setText(distprcs_as.get(0).getItem_prc());
		}
		else
		{
			viewHolder.textprice.setText(item.getSale_prc() + "");
		}
		
		return convertView;
	}
	
	/**
	 * sqlEscapeString wraps the text in single quotes and doubles any inner ones, so a'b becomes
	 * 'a''b'. A null value turns into the literal 'null'.
	 */
	private static String quote(Object value)
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	class ViewHolder
	{
		public SmartImageView imageViewsss;
		public TextView textname;
		public TextView textnumber;
		public TextView textprice;
		private RelativeLayout grid_item;
	}
}
