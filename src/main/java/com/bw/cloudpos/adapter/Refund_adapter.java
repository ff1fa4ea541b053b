/*
 * Binds each pos_detail in a list to one row inflated from refund_item, for a refund screen.
 * getView reuses a recycled row through the ViewHolder stored in its tag. It then fills in the row
 * index, item number, name, quantity and real price, an amount equal to price times quantity, and
 * a refundable quantity equal to the purchased quantity. getCount, getItem and getItemId all read
 * the list reference handed to the constructor, and row ids are plain positions.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bw.cloudpos.data.pos_detail;
import com.bw.weiyunpos.repast.R;

import java.util.List;

/**
 * @category  退货商品列表的适配器
*/
public class Refund_adapter extends BaseAdapter {
    private List<pos_detail> list;
    private Context context;
    /**
     * Holds the holder of whichever row getView handled last; each call reassigns it before use,
     * so no row depends on its earlier value.
     */
    private ViewHolder viewHolder;
    public Refund_adapter( List<pos_detail> list,Context context){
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
		// A null convertView means no recycled row is available, so one is inflated and its views
		// are cached in a new holder kept as the view's tag; later reuses of that row skip
		// findViewById.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.refund_item, null);
			viewHolder=new ViewHolder();
			viewHolder.textxuhao=(TextView)convertView.findViewById(R.id.textxuhao);
			viewHolder.textshangpin_id=(TextView)convertView.findViewById(R.id.textshangping_id);
			viewHolder.textpinming=(TextView)convertView.findViewById(R.id.textshangping_name);
			viewHolder.textshuliang=(TextView)convertView.findViewById(R.id.shuliang);
			viewHolder.textshoujia=(TextView)convertView.findViewById(R.id.shoujia);
			viewHolder.textjine=(TextView)convertView.findViewById(R.id.xiaoji);
			viewHolder.textketuishuliang=(TextView)convertView.findViewById(R.id.ketuishuliang);
			
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		/**
		 * 退货适配器
		 */
		pos_detail detail=list.get(position);
		viewHolder.textshangpin_id.setText(detail.getItem_subno());
		// Shows the one-based position, so the first row reads "1".
		viewHolder.textxuhao.setText(new StringBuilder(String.valueOf(position+1)).toString());
		viewHolder.textpinming.setText(detail.getItem_name());
		viewHolder.textshuliang.setText(detail.getSub_qty());//订单中商品的数量
		viewHolder.textshoujia.setText(detail.getReal_prc());//订单中商品的实际价格
		// Both getters return strings, and a non-numeric value makes Double.valueOf throw
		// NumberFormatException, so the row fails to bind. Example: real_prc "12.5" and sub_qty
		// "2" give 25.0, shown as "25.0".
		double price=Double.valueOf(detail.getReal_prc());
		double count=Double.valueOf(detail.getSub_qty());
		String jine=new StringBuilder(String.valueOf(price*count)).toString();
		viewHolder.textjine.setText(jine);
		viewHolder.textketuishuliang.setText(detail.getSub_qty());//当前的商品最多能退货的个数为购买的数量
		return convertView;
	}
	class ViewHolder {
		public TextView textxuhao;
		public TextView textshangpin_id;
		public TextView textpinming;
		public TextView textshuliang;
		public TextView textshoujia;
		public TextView textjine;
		public TextView textketuishuliang;
	}

}
