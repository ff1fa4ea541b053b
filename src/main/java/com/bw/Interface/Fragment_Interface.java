/*
 * Callback contract for fragments and their host. Most methods push values to the implementer:
 * items, account and remark strings, scale spec with price, taste and combo lists,
 * plus/minus/discount strings, a settings number and tax settings. callbackFun_number instead asks
 * the implementer for an int.
 */
package com.bw.Interface;

import com.bw.cloudpos.data.bi_itemcs_detail;
import com.bw.cloudpos.data.bi_taste;
import com.bw.cloudpos.entitydata.bi_item;

import java.util.List;

public interface Fragment_Interface {
	void callbackFun1(bi_item b);// 弹出饭店分类跳转到餐厅人数页面的事件传递

	int callbackFun_number();// 返回就餐人数

	void callbackFun_account(String accountId);// 返回账单号

	void callbackFun_Trade(String trade);// 返回备注

	void callbackFun_Count(String string,Double price);// 设置电子称规格   0000kg    

	void callbackFun_Infood(bi_item i);// 设置时价属性

	void callbackFun_Ohter();// 取消其他页面的商品商品数量显示

	void callbackFun_Straightbet(List<bi_taste>list);
	void callbackFun_Combo(List<bi_itemcs_detail>list);
	void callbackFun_Practice(List<bi_taste>list);
	
	void callbackFun_jia(String jiastring);
	void callbackFun_jian(String jianstring);
	void callbackFun_zhe(String zhestring);
	void callbackFun_More_Setting(int more);
	void callbackFun_rate(boolean isOpentax,Double taxrate);
}
