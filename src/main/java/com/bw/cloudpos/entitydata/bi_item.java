/*
 * Serializable, cloneable bean for one dish record. It holds ids, codes, names, units, prices,
 * flags and a sort order. It also has fields that start with preset values (number 1.0, random
 * 200, radix 1) and references to a taste list, a bi_color and a bi_cm. The getters and setters
 * store values unchanged, and toString prints every field. clone returns a shallow copy, so a copy
 * shares those nested objects with its original. Serializing an instance also writes whichever of
 * the nested objects are set.
 */
package com.bw.cloudpos.entitydata;

import com.bw.cloudpos.data.bi_taste;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 菜品档案
 */

public class bi_item implements Serializable ,Cloneable{

	/**
	 * 菜品档案
	 */
	private static final long serialVersionUID = 4891769379998526918L;

	/**
	 * SoftID
	 */
	private int softid;

	/**菜品id*/
	private int item_id;

	/**菜品大类编号*/
	private String cls_no;

	/**菜品品牌编号*/
	private int brand_no;

	/**菜品标记 1：套餐主菜品，3：单品，5：套餐子菜品*/
	private String item_flag;

	/**菜品商品ID*/
	private String item_subno;

	/**菜品商品条码*/
	private String item_barcode;

	/**菜品名称*/
	private String item_name;

	/**菜品类别简称*/
	private String item_alias;

	/**菜品拼音码*/
	private String py_code;

	/**菜品单位编号*/
	private String unit_no;

	/**最大单位编号*/
	private String maxunit_no;

	/**单位换算系数*/
	private String unit_factor;

	/**规格*/
	private int item_size;

	/**成本价*/
	private double in_prc;

	/**售价*/
	private double sale_prc;

	/**会员价*/
	private double vip_prc;

	/**供应商编号*/
	private String sup_no;

	/**商品状态 1：正常，3：停用，5：时令*/
	private String item_status;

	/**积分比率*/
	private String integral_rate;

	/**是否允许销售 T:允许，F:不允许*/
	private String sale_flag;

	/**是否允许入库盘点 T:允许，F:不允许*/
	private String stock_flag;

	/**是否允许手工折扣 T:允许，F:不允许*/
	private String zk_flag;

	/**菜品排序号*/
	private String item_sort;

	/**大包装条码*/
	private String big_barcode;

	/**大包装进价*/
	private String big_inprc;

	/**大包装售价*/
	private String big_saleprc;

	/**大包装会员价*/
	private String big_vipprc;

	/**外卖价*/
	private String togo_prc;

	/**
	 * No values for this flag are defined in this class; it is stored and returned as given.
	 */
	private String itemcs_flag;

	/**大包装外卖价*/
	private String big_togoprc;

	/**
	 * The field names are capitalised, so toString prints them as MainItem and ViceItem. The
	 * setters can assign without this. because their parameter names differ in case.
	 */
	private String MainItem;

	private String ViceItem;

	/**数量*/
	private Double number = 1.0;

	/**随机数*/
	private int random = 200;

	/**基数*/
	private int radix = 1;
	/**商品原价*/
	public double sale_prc_quondam;

	/**菜品编号*/
	private String coding;

	/**规格类别*/
    private String spec_sheet;

	/**规格*/
    private String spec_type;

	/**单位*/
    private String unit;

	/**商品标记*/
    private String unit_type;

	/**口味功能*/
    private List<bi_taste> listtastes;

	/**菜品制作状态*/
    private bi_color bi_color;

	/**菜品制作方法*/
	private bi_cm bi_cm;

	/**菜品图片路径*/
	private String path;


	/**
	 * Returns the stored path text; nothing here checks that it points at an existing file.
	 */
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Returns the bi_color reference itself, so changes made through it affect this item and any
	 * clone of it.
	 */
	public bi_color getBi_color() {
		return bi_color;
	}

	public void setBi_color(bi_color bi_color) {
		this.bi_color = bi_color;
	}

	/**
	 * Shared the same way as getBi_color: a clone and its original point at one bi_cm object.
	 */
	public bi_cm getBi_cm() {
		return bi_cm;
	}

	public void setBi_cm(bi_cm bi_cm) {
		this.bi_cm = bi_cm;
	}

	public String getSpec_sheet() {
		return spec_sheet;
	}

	public void setSpec_sheet(String spec_sheet) {
		this.spec_sheet = spec_sheet;
	}

	public String getSpec_type() {
		return spec_type;
	}

	public void setSpec_type(String spec_type) {
		this.spec_type = spec_type;
	}
	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit_type() {
		return unit_type;
	}

	public void setUnit_type(String unit_type) {
		this.unit_type = unit_type;
	}

	public String getCoding() {
		return coding;
	}

	public void setCoding(String coding) {
		this.coding = coding;
	}

	/**
	 * sale_prc_quondam is a public field, so it can change without this setter; nothing in this
	 * class copies sale_prc into it.
	 */
	public double getSale_prc_quondam() {
		return sale_prc_quondam;
	}

	public void setSale_prc_quondam(double sale_prc_quondam) {
		this.sale_prc_quondam = sale_prc_quondam;
	}

	/**
	 * 返回菜品布局状态值
	 */
	public int getRadix() {
		return radix;
	}

	/**
	 * 设置菜品布局状态
	 */
	public void setRadix(int radix) {
		this.radix = radix;
	}

	/**
	 * Starts at 200 on a new instance; only setRandom changes it here.
	 */
	public int getRandom() {
		return random;
	}

	public void setRandom(int random) {
		this.random = random;
	}

	/**
	 * A boxed Double starting at 1.0. After setNumber(null) this returns null, and unboxing that
	 * into a double throws NullPointerException.
	 */
	public Double getNumber() {
		return number;
	}

	public void setNumber(Double number) {
		this.number = number;
	}

	public String getMainItem() {
		return MainItem;
	}

	public void setMainItem(String mainItem) {
		MainItem = mainItem;
	}

	public String getViceItem() {
		return ViceItem;
	}

	public void setViceItem(String viceItem) {
		ViceItem = viceItem;
	}

	public String getBig_barcode() {
		return big_barcode;
	}

	public void setBig_barcode(String big_barcode) {
		this.big_barcode = big_barcode;
	}

	/**
	 * The large-pack prices are text, unlike the double in_prc, sale_prc and vip_prc, so they need
	 * parsing before arithmetic, e.g. Double.parseDouble("12.5").
	 */
	public String getBig_inprc() {
		return big_inprc;
	}

	public void setBig_inprc(String big_inprc) {
		this.big_inprc = big_inprc;
	}

	public String getBig_saleprc() {
		return big_saleprc;
	}

	public void setBig_saleprc(String big_saleprc) {
		this.big_saleprc = big_saleprc;
	}

	public String getBig_vipprc() {
		return big_vipprc;
	}

	public void setBig_vipprc(String big_vipprc) {
		this.big_vipprc = big_vipprc;
	}

	public String getTogo_prc() {
		return togo_prc;
	}

	public void setTogo_prc(String togo_prc) {
		this.togo_prc = togo_prc;
	}

	public String getItemcs_flag() {
		return itemcs_flag;
	}

	public void setItemcs_flag(String itemcs_flag) {
		this.itemcs_flag = itemcs_flag;
	}

	public String getBig_togoprc() {
		return big_togoprc;
	}

	public void setBig_togoprc(String big_togoprc) {
		this.big_togoprc = big_togoprc;
	}

	/**
	 * Returns the list itself, not a copy, so adding to it changes this item and any clone that
	 * shares it.
	 */
	public List<bi_taste> getListtastes() {
		return listtastes;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show
	 * through this item.
	 */
	public void setListtastes(List<bi_taste> listtastes) {
		this.listtastes = listtastes;
	}

	/**
	 * An int here, as in Bi_ds, whereas POS_LOG, bi_branch and bi_cls keep softid as text.
	 */
	public int getSoftid() {
		return softid;
	}

	public void setSoftid(int softid) {
		this.softid = softid;
	}

	/**
	 * An int item_id, while bi_distprc keeps item_id as text.
	 */
	public int getItem_id() {
		return item_id;
	}

	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}

	public String getCls_no() {
		return cls_no;
	}

	public void setCls_no(String cls_no) {
		this.cls_no = cls_no;
	}

	/**
	 * brand_no is an int, while bi_brand keeps brand_no as text, so joining the two needs a
	 * conversion.
	 */
	public int getBrand_no() {
		return brand_no;
	}

	public void setBrand_no(int brand_no) {
		this.brand_no = brand_no;
	}

	/**
	 * Held as text, so a code like "1" is a String, not an int; the setter accepts any value.
	 */
	public String getItem_flag() {
		return item_flag;
	}

	public void setItem_flag(String item_flag) {
		this.item_flag = item_flag;
	}

	public String getItem_subno() {
		return item_subno;
	}

	public void setItem_subno(String item_subno) {
		this.item_subno = item_subno;
	}

	public String getItem_barcode() {
		return item_barcode;
	}

	public void setItem_barcode(String item_barcode) {
		this.item_barcode = item_barcode;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getItem_alias() {
		return item_alias;
	}

	public void setItem_alias(String item_alias) {
		this.item_alias = item_alias;
	}

	public String getPy_code() {
		return py_code;
	}

	public void setPy_code(String py_code) {
		this.py_code = py_code;
	}


	public String getUnit_no() {
		return unit_no;
	}

	public void setUnit_no(String unit_no) {
		this.unit_no = unit_no;
	}

	public String getMaxunit_no() {
		return maxunit_no;
	}

	public void setMaxunit_no(String maxunit_no) {
		this.maxunit_no = maxunit_no;
	}

	/**
	 * The conversion factor is text and is not applied anywhere in this class.
	 */
	public String getUnit_factor() {
		return unit_factor;
	}

	public void setUnit_factor(String unit_factor) {
		this.unit_factor = unit_factor;
	}

	/**
	 * An int item_size, separate from the text spec_type and spec_sheet fields.
	 */
	public int getItem_size() {
		return item_size;
	}

	public void setItem_size(int item_size) {
		this.item_size = item_size;
	}

	/**
	 * Defaults to 0.0 until set, as do sale_prc and vip_prc.
	 */
	public double getIn_prc() {
		return in_prc;
	}

	public void setIn_prc(double in_prc) {
		this.in_prc = in_prc;
	}

	public double getSale_prc() {
		return sale_prc;
	}

	public void setSale_prc(double sale_prc) {
		this.sale_prc = sale_prc;
	}

	public double getVip_prc() {
		return vip_prc;
	}

	public void setVip_prc(double vip_prc) {
		this.vip_prc = vip_prc;
	}

	public String getSup_no() {
		return sup_no;
	}

	public void setSup_no(String sup_no) {
		this.sup_no = sup_no;
	}

	public String getItem_status() {
		return item_status;
	}

	public void setItem_status(String item_status) {
		this.item_status = item_status;
	}

	public String getIntegral_rate() {
		return integral_rate;
	}

	public void setIntegral_rate(String integral_rate) {
		this.integral_rate = integral_rate;
	}

	/**
	 * The T/F flags are stored as given, so a lowercase "t" or a null is kept as is.
	 */
	public String getSale_flag() {
		return sale_flag;
	}

	public void setSale_flag(String sale_flag) {
		this.sale_flag = sale_flag;
	}

	public String getStock_flag() {
		return stock_flag;
	}

	public void setStock_flag(String stock_flag) {
		this.stock_flag = stock_flag;
	}

	public String getZk_flag() {
		return zk_flag;
	}

	public void setZk_flag(String zk_flag) {
		this.zk_flag = zk_flag;
	}

	/**
	 * The sort number is text, so "10" orders before "9" under String comparison.
	 */
	public String getItem_sort() {
		return item_sort;
	}

	public void setItem_sort(String item_sort) {
		this.item_sort = item_sort;
	}

	/**
	 * Static accessor for the serialization id constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order. The nested bi_color and bi_cm use their own
		// toString, the taste list prints through List.toString, and nulls appear as "null".
		return "bi_item [softid=" + softid + ", item_id=" + item_id + ", cls_no=" + cls_no + ", brand_no=" + brand_no
				+ ", item_flag=" + item_flag + ", item_subno=" + item_subno + ", item_barcode=" + item_barcode
				+ ", item_name=" + item_name + ", item_alias=" + item_alias + ", py_code=" + py_code
				+ ", unit_no=" + unit_no + ", maxunit_no=" + maxunit_no + ", unit_factor=" + unit_factor
				+ ", item_size=" + item_size + ", in_prc=" + in_prc + ", sale_prc=" + sale_prc + ", vip_prc=" + vip_prc
				+ ", sup_no=" + sup_no + ", item_status=" + item_status + ", integral_rate=" + integral_rate
				+ ", sale_flag=" + sale_flag + ", stock_flag=" + stock_flag + ", zk_flag=" + zk_flag + ", item_sort="
				+ item_sort + ", big_barcode=" + big_barcode + ", big_inprc=" + big_inprc + ", big_saleprc="
				+ big_saleprc + ", big_vipprc=" + big_vipprc + ", togo_prc=" + togo_prc + ", itemcs_flag="
				+ itemcs_flag + ", big_togoprc=" + big_togoprc + ", MainItem=" + MainItem + ", ViceItem=" + ViceItem
				+ ", number=" + number + ", random=" + random + ", radix=" + radix + ", sale_prc_quondam="
				+ sale_prc_quondam + ", coding=" + coding + ", spec_sheet=" + spec_sheet + ", spec_type=" + spec_type
				+ ", unit=" + unit + ", unit_type=" + unit_type + ", listtastes=" + listtastes + ", bi_color="
				+ bi_color + ", bi_cm=" + bi_cm + ", path=" + path + "]";
	}

	/**
	 * Makes a shallow copy through Object.clone. Primitives are copied, and the strings and the
	 * boxed number are shared as references. listtastes, bi_color and bi_cm also stay shared with
	 * the original. Because the class implements Cloneable, super.clone does not throw
	 * CloneNotSupportedException here. Callers still cast the Object result to bi_item.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
