/*
 * Binds the current order's bi_item lines to rows inflated from list_item and marks one selected
 * row. The row at index id, fixed in the constructor, gets a highlighted background. Unless that
 * line has a vice item, it also shows the but_zhe, but_jia and but_jian buttons, whose clicks go
 * to the hosting Repast_MainActivity through the Fragment_Interface callbacks. The quantity shown
 * is number times radix and turns negative while Parameter.isRefund is set. A line with tastes
 * gets a nested ListView driven by a Sublistitem_adapter, sized to hold every taste row.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bw.Interface.Fragment_Interface;
import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.common.Parameter;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.weiyunpos.repast.R;

import java.util.List;

/**
 * @category 商品列表适配器
*/
public class Repast_list_adapter extends BaseAdapter{ 
	private List<bi_item> datas;
	private Context context;
	private ViewHolder viewHolder;
	/**
	 * Replaced by a fresh Sublistitem_adapter for each row with tastes, so it refers only to the
	 * last such row bound.
	 */
	private Sublistitem_adapter adapter;
    /**
     * Compared with position in getView; a value outside 0 to getCount()-1 leaves every row
     * unselected.
     */
    private int id;//用于鉴别当前是哪一个item(哪一个位置)
    private Fragment_Interface interface1;
	public Repast_list_adapter(List<bi_item> datas,Context context,int id){
		this.datas=datas;
		this.context=context;
		this.id=id;
		// The context must be a Repast_MainActivity; any other context makes this cast throw
		// ClassCastException when the adapter is built.
		interface1=(Repast_MainActivity)context;
	}
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.list_item, null);
			viewHolder=new ViewHolder();
			viewHolder.textView1=(TextView)convertView.findViewById(R.id.textView1);
			viewHolder.textView2=(TextView)convertView.findViewById(R.id.textView2);
			viewHolder.textView3=(TextView)convertView.findViewById(R.id.textView3);
			viewHolder.textView4=(TextView)convertView.findViewById(R.id.textView4);
			viewHolder.textView5=(TextView)convertView.findViewById(R.id.textView5);
			viewHolder.text_not=(TextView)convertView.findViewById(R.id.text_not);
			viewHolder.text_presenter=(TextView)convertView.findViewById(R.id.text_presenter);
			viewHolder.repast_list_item=(LinearLayout)convertView.findViewById(R.id.repast_list_item);
			viewHolder.AddAndSub=(LinearLayout)convertView.findViewById(R.id.AddAndSub);
			
			viewHolder.SubList=(ListView)convertView.findViewById(R.id.SubList);
			viewHolder.but_zhe=(Button)convertView.findViewById(R.id.but_zhe);
			viewHolder.but_jian=(Button)convertView.findViewById(R.id.but_jian);
			viewHolder.but_jia=(Button)convertView.findViewById(R.id.but_jia);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		
		final bi_item item=datas.get(position);
		// A null coding is replaced by an empty string so that a recycled row never keeps the
		// previous row's code.
		if(item.getCoding()!=null){
		   viewHolder.textView1.setText(item.getCoding());
		}else{
		   viewHolder.textView1.setText("");
		}
		viewHolder.textView2.setText(new StringBuilder(String.valueOf(item.getItem_name())).toString());
        viewHolder.textView3.setText(new StringBuilder(String.valueOf(item.getItem_barcode())).toString()); 
        // Example: number 2 and radix 1.5 show "3.0"; with Parameter.isRefund set, the same line
        // shows "-3.0".
        if(!Parameter.isRefund){
        	viewHolder.textView4.setText(new StringBuilder(String.valueOf(item.getNumber().doubleValue()*item.getRadix())).toString());
        }else{
        	viewHolder.textView4.setText("-"+item.getNumber().doubleValue()*item.getRadix());
        }
        viewHolder.textView5.setText(new StringBuilder(String.valueOf(item.getSale_prc())).toString());
        // The fixed label appears only for a zero sale price on a line without a vice item; every
        // other line clears it, so a recycled row loses any earlier label.
        if((item.getSale_prc()-0.0==0.0)&&(item.getViceItem()==null)){
           viewHolder.text_presenter.setText("赠送");
        }else{
           viewHolder.text_presenter.setText("");
        }        
        // The original-price text appears only when the sale price differs from
        // getSale_prc_quondam and there is no vice item. For example, a sale price of 8.0 against
        // 10.0 shows the label with 10.0.
        if((!(item.getSale_prc()-item.getSale_prc_quondam()==0.0))&&(item.getViceItem()==null)){
           viewHolder.text_not.setText("原价："+item.getSale_prc_quondam());
        }else{
           viewHolder.text_not.setText("");
        }
        if(id==position){//通过鉴定是否是同一个item来给item设置背景颜色,以鉴别是否被选中
           Drawable btnDrawable = context.getResources().getDrawable(R.drawable.repast_list_not);
           viewHolder.repast_list_item.setBackgroundDrawable(btnDrawable);
           if(item.getViceItem()!=null){
        	   //如果是套餐或者组合中的单品，减，加，折扣按钮隐藏起来
              viewHolder.AddAndSub.setVisibility(View.GONE); 
           }else{
        	   //如果不是套餐或者组合中的单品，减，加，折扣按钮显示
              viewHolder.AddAndSub.setVisibility(View.VISIBLE); 
              // Listeners are attached again on every bind of the selected row. They pass no
              // position or item to the callbacks, only fixed strings.
              viewHolder.but_zhe.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// ALL_REBATE is cleared before the callback runs, so callbackFun_zhe always
					// sees it false.
					Parameter.ALL_REBATE=false;
					interface1.callbackFun_zhe("sssstt");
					
				}
			 });
              viewHolder.but_jia.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						interface1.callbackFun_jia("");
						
					}
				 });
              viewHolder.but_jian.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						interface1.callbackFun_jian("");
					}
				 });
           }
           
        }else{
           // Unselected rows reset the background and hide the buttons; otherwise a recycled row
           // that was once selected would keep its highlight and buttons.
           viewHolder.repast_list_item.setBackgroundResource(R.drawable.circular_bead);
           viewHolder.AddAndSub.setVisibility(View.GONE);
        }
        if(item.getListtastes() != null){//检测一下这个item是否有子项目
        	/**
        	 * 将子项放到父项中的ListView里
        	 */
        	viewHolder.SubList.setVisibility(View.VISIBLE);//显示出来子项的ListView
        	// The sub-adapter receives radix times number, the same product shown in textView4 but
        	// without the refund sign.
        	adapter=new Sublistitem_adapter(item.getListtastes(),context,(item.getRadix()*item.getNumber()));
        	viewHolder.SubList.setAdapter(adapter);
        	//重新设置子项ListView的高度,修改为40*子项个数
        	ViewGroup.LayoutParams params= viewHolder.SubList.getLayoutParams();
            // The height is set in pixels at 40 per taste: 3 tastes give 120, and an empty taste
            // list gives 0.
            params.height=item.getListtastes().size()*40; 
            viewHolder.SubList.setLayoutParams(params);
        }else{
        	viewHolder.SubList.setVisibility(View.GONE);//如果这个item没有子项目就隐藏,不显示这个ListView
        }

		return convertView;
	}

	class ViewHolder {
		public TextView textView1;
		public TextView textView2;
		public TextView textView3;
		public TextView textView4;
		public TextView textView5;
		public TextView text_presenter;
		public TextView text_not;
		public LinearLayout repast_list_item;
		public LinearLayout AddAndSub;
		public ListView  SubList;
		public Button but_jia;
		public Button but_jian;
		public Button but_zhe;
	}

}
