/*
 * Adapts a list of List_bi_cls groups to an ExpandableListView. Each group row shows the name from
 * the group's getBi_ds() object, and each child row shows a name from its getList_cls() list. The
 * adapter keeps the list it is given and reads counts and entries from it on every call. Rows are
 * reused through a ViewHolder stored as the view's tag.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bw.cloudpos.entitydata.List_bi_cls;
import com.bw.weiyunpos.repast.R;

import java.util.List;

/**
 * @category 菜品查询的大类/小类可展开ListView适配器
*/
public class ExpandableAdapter extends BaseExpandableListAdapter{

	private List<List_bi_cls> list_bi_cls;
	private Context context;
	private ViewHolder viewHolder;
	private ViewHolder child_holder;
	public ExpandableAdapter(List<List_bi_cls> list_bi_cls,Context context){
		this.list_bi_cls=list_bi_cls;
		this.context=context;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Indexes the same nested list as getChildView, so a click position maps to the entry
		// whose name is shown.
		return list_bi_cls.get(groupPosition).getList_cls().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions within their group, not values of the data.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A new row gets a holder kept as its tag; a recycled row reuses that holder, so
		// findViewById runs once per row view. Child views are recycled only among children, so
		// the tag is the holder made for child_item.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.child_item, null);
			child_holder=new ViewHolder();
			child_holder.text_name=(TextView)convertView.findViewById(R.id.text_cls_name);
			convertView.setTag(child_holder);
		}else{
			child_holder=(ViewHolder)convertView.getTag();
		}
		//小类名称
		child_holder.text_name.setText(list_bi_cls.get(groupPosition).getList_cls().get(childPosition).getCls_name());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose list is empty has no children and expands to nothing.
		return list_bi_cls.get(groupPosition).getList_cls().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list_bi_cls.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return list_bi_cls.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Same reuse scheme as the child rows, with the parent_item layout.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.parent_item, null);
			viewHolder=new ViewHolder();
			viewHolder.text_name=(TextView)convertView.findViewById(R.id.text_ds_name);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		//大类名称
		viewHolder.text_name.setText(list_bi_cls.get(groupPosition).getBi_ds().getDs_name());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ViewHolder {
		public TextView text_name;
	}
}
