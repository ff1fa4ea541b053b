/*
 * Shows the credit-exchange entries held in a lists_credits as rows with a check box, gift name,
 * credits needed, a quantity field with plus and minus buttons, and start and end dates. The
 * adapter never changes an entry itself. Ticking a box or pressing plus or minus only reports the
 * position and the wanted value to the hosting Credits_exchangeActivity through chackbox and info.
 * The context passed in must therefore be that activity, or the casts throw ClassCastException,
 * and the activity is left to update the list and refresh the rows.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.cloudpos.Credits_exchangeActivity;
import com.bw.cloudpos.data.list_credits;
import com.bw.cloudpos.data.lists_credits;
import com.bw.weiyunpos.repast.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class credits_exchange_adapter extends BaseAdapter
{

	private lists_credits list;
	private Context context;
	/**
	 * Holds whichever row holder was bound last; the listeners below capture position and item
	 * instead, so they don't depend on this field.
	 */
	private ViewHolder viewHolder;
	private int ID;
	
	public credits_exchange_adapter(lists_credits list, Context context,
			int ID)
	{
		super();
		this.list = list;
		this.context = context;
		this.ID = ID;
	}
	
	@Override
	public int getCount()
	{
		return list.getList_credits().size();
		
	}
	
	@Override
	public Object getItem(int position)
	{
		return list.getList_credits().get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated and its views are cached in the tag, while a recycled row reuses
		// the cached holder, so every view must be rebound below or it keeps the previous entry's
		// values.
		if(convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.credits_exchange_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.checkBox_choose = (CheckBox)convertView.findViewById(R.id.checkBox_choose);
			viewHolder.text_present = (TextView)convertView.findViewById(R.id.text_present);
			viewHolder.but_add = (Button)convertView.findViewById(R.id.but_add);
			viewHolder.text_number = (EditText)convertView.findViewById(R.id.text_number);
			viewHolder.but_subtract = (Button)convertView.findViewById(R.id.but_subtract);
			viewHolder.text_need = (TextView)convertView.findViewById(R.id.text_need);
			viewHolder.text_start = (TextView)convertView.findViewById(R.id.text_start);
			viewHolder.text_end = (TextView)convertView.findViewById(R.id.text_end);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		final list_credits item = (list_credits)list.getList_credits().get(position);
		// The listener is replaced before setChecked runs. When binding flips the box, the
		// activity is then told about this position's stored state rather than about the recycled
		// row's old one.
		viewHolder.checkBox_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			// position为选中的位置，isChecked为选中还是关闭
			@Override
			public void onCheckedChanged(CompoundButton view, boolean isChecked)
			{
				((Credits_exchangeActivity)context).chackbox(position,isChecked);
			}
		});
		// The quantity string is parsed as a double and truncated toward zero, so "2.7" shows as
		// 2. The + "" passes text, because an int given to setText would be read as a resource id.
		double number = Double.valueOf(item.getQty());
		int qty = Integer.valueOf(((int)number) + "");
		viewHolder.text_number.setText(qty + "");
		if(item.getIsif())
		{
			viewHolder.checkBox_choose.setChecked(true);
		}
		else
		{
			viewHolder.checkBox_choose.setChecked(false);
		}
		
		viewHolder.text_present.setText(item.getItem_name());
		viewHolder.text_need.setText(item.getNum());
		viewHolder.text_start.setText(zhtime(item.getDate_start()));
		viewHolder.text_end.setText(zhtime(item.getDate_end()));
		viewHolder.but_add.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				add(position,item.getQty());
			}
		});
		viewHolder.but_subtract.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				subtract(position,item.getQty());
			}
		});
		return convertView;
	}
	
	/**
	 * Sends the truncated quantity plus one to the activity, so "3.0" becomes 4; this method does
	 * not touch the row's views itself.
	 */
	public void add(int position,String num)
	{
		double net_qty_double = Double.valueOf(num);
		int net_qty_int = Integer.valueOf(((int)net_qty_double) + "");
		int new_qty = net_qty_int + 1;
		((Credits_exchangeActivity)context).info(position,new_qty);
	}
	
	public void subtract(int position,String num)
	{
		double net_qty_double = Double.valueOf(num);
		int net_qty_int = Integer.valueOf(((int)net_qty_double) + "");
		int new_qty = net_qty_int - 1;
		// Reaching zero, for example from "1", shows a toast and reports nothing, so the quantity
		// stays as it is.
		if(new_qty == 0)
		{
			Toast.makeText(context, "兑换个数不能为0", Toast.LENGTH_LONG).show();
		}
		else
		{
			((Credits_exchangeActivity)context).info(position,new_qty);
		}
	}
	
	// 取括号内的内容，去掉末尾5位后作为毫秒时间戳，格式化为日期
	public String zhtime(String time1)
	{
		// For "(1500000000000+0800)" this gives 1500000000000 milliseconds. Input with no "("
		// throws ArrayIndexOutOfBoundsException, and bracket content shorter than five characters
		// throws StringIndexOutOfBoundsException.
		String open_parts[] = time1.split("\\(");
		String close_parts[] = open_parts[1].split("\\)");
		String millis = close_parts[0].substring(0,close_parts[0].length() - 5);
		String timeString = millis;
		Date date = new Date(Long.parseLong(timeString));
		// The date is formatted in the device's default time zone, with no time part.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}
	
	class ViewHolder
	{
		public TextView text_present;
		public CheckBox checkBox_choose;
		public EditText text_number;
		public TextView text_need;
		public TextView text_start;
		public TextView text_end;
		public Button but_add;
		public Button but_subtract;
	}
}
