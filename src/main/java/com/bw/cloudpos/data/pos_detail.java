/*
 * Holds one sold line of a sales sheet as text, plus a list of pos_detailcs child entries attached
 * to that line. The child list starts as an empty ArrayList, so code can add entries to a new line
 * without a null check unless setDetailcss has replaced it. Getters return the live list and plain
 * field values, setters store what they are given, and toString prints every field including the
 * children.
 */
package com.bw.cloudpos.data;

import com.bw.cloudpos.entitydata.pos_detailcs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售商品明细实体
 *
 */
public class pos_detail implements Serializable{


	/**
	 * Fixed so that earlier serialized forms still load; serializing a line also writes every
	 * object in detailcss.
	 */
	private static final long serialVersionUID = 7338944576190476664L;
	private String softid;//软件号
	private String sheet_no;//表单号
	/**
	 * A String here, unlike the int sort field of the payment entry, so ordering by it is textual.
	 */
	private String sheet_sort;//表单条目,1-n，从1开始
	private String oper_date;//操作日期
	private String item_id;//物品编号  如:1100053801等
	private String input_bar;//输入或扫描的条码 001004008等
	private String sell_way;//销售方式
	private String unit_type;//包装类型
	private String unit_no;//单位   如:张等
	private String unit_pack;//包装数量 如:1等
	private String sub_qty;//实际数量 如:1等
	private String org_prc;//原价 如:2000等
	private String real_prc;//实际售价    如:30等
	/**
	 * Neither amount is computed here; the examples above, quantity 1 at real price 30 giving 30,
	 * hold only if the caller sets the fields that way.
	 */
	private String org_amt;//应收金额  如:2000等
	private String real_amt;//实际金额 如:30等
	private String spec_type;//折扣类型
	private String spec_sheet;//折扣单号
	private String vip_integral;//本次消费所赠送的积分 如:1等
	private String sale_man;//业务员编号
	/**
	 * Margin and cost fields are stored independently, so ml_amt is never derived from real_amt
	 * and cost_amt by this class.
	 */
	private String ml_amt;//毛利金额
	private String power_id;//折扣权限编号
	private String cost_prc;//成本价格
	private String cost_amt;//成本金额
	private String sale_memo;//备注:如购物袋等
	private String item_subno;//商品编号
	private String item_name;//商品名称
	/**
	 * The fields from sum down to cm_id have no description; they are stored and printed as given,
	 * and no value range is enforced.
	 */
	private String sum;
	private String is_itemcs;
	private String is_print;
	private String cls_no;
	private String color_id;
	private String cm_id;
	/**
	 * Created eagerly so callers can add children at once. Java serialization of a pos_detail
	 * writes this list, so each element, and any List passed to the setter, must be serializable
	 * or writeObject throws NotSerializableException.
	 */
	private List<pos_detailcs> detailcss=new ArrayList<pos_detailcs>();

	public String getColor_id() {
		return color_id;
	}

	public void setColor_id(String color_id) {
		this.color_id = color_id;
	}

	public String getCm_id() {
		return cm_id;
	}

	public void setCm_id(String cm_id) {
		this.cm_id = cm_id;
	}

	public String getCls_no() {
		return cls_no;
	}

	public void setCls_no(String cls_no) {
		this.cls_no = cls_no;
	}

	public String getIs_itemcs() {
		return is_itemcs;
	}

	public void setIs_itemcs(String is_itemcs) {
		this.is_itemcs = is_itemcs;
	}

	public String getIs_print() {
		return is_print;
	}

	public void setIs_print(String is_print) {
		this.is_print = is_print;
	}

	public List<pos_detailcs> getDetailcss() {
		// Returns the stored list itself, so adding to or clearing the result changes this line's
		// children.
		return detailcss;
	}

	/**
	 * Replaces the list outright, null included, after which getDetailcss returns null and adding
	 * children throws.
	 */
	public void setDetailcss(List<pos_detailcs> detailcss) {
		this.detailcss = detailcss;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getSheet_no() {
		return sheet_no;
	}

	public void setSheet_no(String sheet_no) {
		this.sheet_no = sheet_no;
	}

	public String getSheet_sort() {
		return sheet_sort;
	}

	public void setSheet_sort(String sheet_sort) {
		this.sheet_sort = sheet_sort;
	}

	public String getOper_date() {
		return oper_date;
	}

	public void setOper_date(String oper_date) {
		this.oper_date = oper_date;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getInput_bar() {
		return input_bar;
	}

	public void setInput_bar(String input_bar) {
		this.input_bar = input_bar;
	}

	public String getSell_way() {
		return sell_way;
	}

	public void setSell_way(String sell_way) {
		this.sell_way = sell_way;
	}

	public String getUnit_type() {
		return unit_type;
	}

	public void setUnit_type(String unit_type) {
		this.unit_type = unit_type;
	}

	public String getUnit_no() {
		return unit_no;
	}

	public void setUnit_no(String unit_no) {
		this.unit_no = unit_no;
	}

	public String getUnit_pack() {
		return unit_pack;
	}

	public void setUnit_pack(String unit_pack) {
		this.unit_pack = unit_pack;
	}

	public String getSub_qty() {
		return sub_qty;
	}

	public void setSub_qty(String sub_qty) {
		this.sub_qty = sub_qty;
	}

	public String getOrg_prc() {
		return org_prc;
	}

	public void setOrg_prc(String org_prc) {
		this.org_prc = org_prc;
	}

	public String getReal_prc() {
		return real_prc;
	}

	public void setReal_prc(String real_prc) {
		this.real_prc = real_prc;
	}

	public String getOrg_amt() {
		return org_amt;
	}

	public void setOrg_amt(String org_amt) {
		this.org_amt = org_amt;
	}

	public String getReal_amt() {
		return real_amt;
	}

	public void setReal_amt(String real_amt) {
		this.real_amt = real_amt;
	}

	public String getSpec_type() {
		return spec_type;
	}

	public void setSpec_type(String spec_type) {
		this.spec_type = spec_type;
	}

	public String getSpec_sheet() {
		return spec_sheet;
	}

	public void setSpec_sheet(String spec_sheet) {
		this.spec_sheet = spec_sheet;
	}

	public String getVip_integral() {
		return vip_integral;
	}

	public void setVip_integral(String vip_integral) {
		this.vip_integral = vip_integral;
	}

	public String getSale_man() {
		return sale_man;
	}

	public void setSale_man(String sale_man) {
		this.sale_man = sale_man;
	}

	public String getMl_amt() {
		return ml_amt;
	}

	public void setMl_amt(String ml_amt) {
		this.ml_amt = ml_amt;
	}

	public String getPower_id() {
		return power_id;
	}

	public void setPower_id(String power_id) {
		this.power_id = power_id;
	}

	public String getCost_prc() {
		return cost_prc;
	}

	public void setCost_prc(String cost_prc) {
		this.cost_prc = cost_prc;
	}

	public String getCost_amt() {
		return cost_amt;
	}

	public void setCost_amt(String cost_amt) {
		this.cost_amt = cost_amt;
	}

	public String getSale_memo() {
		return sale_memo;
	}

	public void setSale_memo(String sale_memo) {
		this.sale_memo = sale_memo;
	}

	public String getItem_subno() {
		return item_subno;
	}

	public void setItem_subno(String item_subno) {
		this.item_subno = item_subno;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// detailcss prints through the list's toString, which calls toString on each child entry;
		// a null list prints as "null".
		return "pos_detail [softid=" + softid + ", sheet_no=" + sheet_no
				+ ", sheet_sort=" + sheet_sort + ", oper_date=" + oper_date
				+ ", item_id=" + item_id + ", input_bar=" + input_bar
				+ ", sell_way=" + sell_way + ", unit_type=" + unit_type
				+ ", unit_no=" + unit_no + ", unit_pack=" + unit_pack
				+ ", sub_qty=" + sub_qty + ", org_prc=" + org_prc
				+ ", real_prc=" + real_prc + ", org_amt=" + org_amt
				+ ", real_amt=" + real_amt + ", spec_type=" + spec_type
				+ ", spec_sheet=" + spec_sheet + ", vip_integral="
				+ vip_integral + ", sale_man=" + sale_man + ", ml_amt="
				+ ml_amt + ", power_id=" + power_id + ", cost_prc=" + cost_prc
				+ ", cost_amt=" + cost_amt + ", sale_memo=" + sale_memo
				+ ", item_subno=" + item_subno + ", item_name=" + item_name
				+ ", sum=" + sum + ", is_itemcs=" + is_itemcs + ", is_print="
				+ is_print + ", cls_no=" + cls_no + ", color_id=" + color_id
				+ ", cm_id=" + cm_id + ", detailcss=" + detailcss + "]";
	}
	
	
}
