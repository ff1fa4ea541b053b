/*
 * Fills a grid of bi_itemcs_detail entries, for package and combination items, using cells
 * inflated from repast_main_griditem. Each cell shows the item name and either a sale price or a
 * count-times-price-spread text. It then picks its background: the tile drawable for the lucency
 * type, otherwise the layout's original background. Last, it applies a highlight colour when the
 * name matches the detail passed to the constructor.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bw.cloudpos.data.bi_itemcs_detail;
import com.bw.weiyunpos.repast.R;

import java.util.List;

/**
 * @category 套餐和组合适配器
*/
public class combo_adapter extends BaseAdapter {
   private List<bi_itemcs_detail> list;
   private Context context;
   private ViewHolder viewHolder;
   /**
    * The entry to highlight; getView compares every cell's item name against this object's name.
    */
   private bi_itemcs_detail detail;
   public combo_adapter(List<bi_itemcs_detail> list,bi_itemcs_detail detail,Context context){
	   this.list=list;
	   this.detail=detail;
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
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.repast_main_griditem, null);
			viewHolder=new ViewHolder();
			viewHolder.textView1=(TextView)convertView.findViewById(R.id.textView1);
			viewHolder.textView2=(TextView)convertView.findViewById(R.id.textView2);
			viewHolder.repast_grid_item=(RelativeLayout)convertView.findViewById(R.id.repast_grid_item);
			// The layout's own background is captured once at inflation so that a recycled cell
			// can restore it after being tiled or highlighted.
			viewHolder.defaultBackground=viewHolder.repast_grid_item.getBackground();
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		bi_itemcs_detail itemcs_detail=list.get(position);
		viewHolder.textView1.setText(itemcs_detail.getItem_name());
		//每行第一个显示售价，其余显示数量和差价
		if((position+1)%5==1){
		   // Positions 0, 5, 10 and so on take this branch. Position 3 with number 2 and spread
		   // 1.5 instead shows "2X1.5".
		   viewHolder.textView2.setText(new StringBuilder(String.valueOf(itemcs_detail.getSale_prc())).toString());
		}else{
			viewHolder.textView2.setText(
					new StringBuilder(String.valueOf(itemcs_detail.getNumber())).append("X")
					.append(itemcs_detail.getPrice_spread()).toString());
		}
		// Only the "lucency" type sets this background; other types get the layout's default.
		if("lucency".equals(itemcs_detail.getType())){
			viewHolder.repast_grid_item.setBackgroundResource(R.drawable.posmain_backgound_tilemode);
		}else{
			// Resetting to the saved default matters for recycled cells, which may still carry the
			// tile or highlight from an earlier position.
			viewHolder.repast_grid_item.setBackgroundDrawable(viewHolder.defaultBackground);
		}
		//判断商品名称是否和传入的商品一样，一样则改变背景颜色
		if(detail.getItem_name().equals(itemcs_detail.getItem_name())){
			// The highlight is applied last so that it overrides the type background; detail and
			// its item name must be non-null, or the equals call throws.
			Drawable btnDrawable = context.getResources().getDrawable(R.color.pinkgrays);
	        viewHolder.repast_grid_item.setBackgroundDrawable(btnDrawable);

		}
		return convertView;
	}
	class ViewHolder {
		public TextView textView1;
		public TextView textView2;
		public RelativeLayout repast_grid_item;
		public Drawable defaultBackground;
	}

}
