/*
 * Identical to guadan_listAdpater: numbered sheet numbers, with the row at the selected index
 * highlighted and an out-of-range index highlighting none.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;

import java.util.List;

/**
 * @category 交易查询的销售单号适配器: 标记选中的单号, 与挂单列表相同
*/
public class repast_trade_query_sheet_adapter extends guadan_listAdpater {
	public repast_trade_query_sheet_adapter(List<String> list,Context context,int selected){
		super(list,context,selected);
	}
}
