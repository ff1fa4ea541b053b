/*
 * Holds one stored-value card issue record as strings, together with paging and sorting fields and
 * a Boolean flag, isif, and carries them between layers. Each getter returns its field and each
 * setter stores its argument as given, with no parsing, trimming or checking, so a null or
 * malformed value passes through unchanged. toString joins every field into one readable line, and
 * the class can go through standard Java serialization.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class list_credits implements Serializable{

	/**
	 * Keeping this constant fixed lets bytes written by earlier builds still deserialize; changing
	 * it makes Java reject them with InvalidClassException.
	 */
	private static final long serialVersionUID = 3513864044128233609L;

	private String softid;//软件号
	private String gift_id;//储值表单号  如:VIP000001,CU0000001等
	private String item_id;//商品代码   如:0001等
	/**
	 * Counts, dates and prefixes below are all kept as text, so callers must parse "100" or
	 * "2016-01-01" themselves and handle null or non-numeric input.
	 */
	private String qty;//发行张数   如:1,5,100等
	private String num;//前缀数   如:2,1,4等
	private String date_start;//起始日期 如:"2016-01-01"
	private String date_end;//截至日期   如:"2016-01-01"
	private String last_date;//使用截至日期
	private String last_change;//找零说明
	private String item_name;//名称   如:充值卡等
	/**
	 * Stored exactly as set; nothing here limits the value to "1" or "2".
	 */
	private String gift_status;//状态  1-正常2-停卡
	private String qty2;//停卡张数   如:1,5,100等
	/**
	 * The paging and sorting fields are plain strings too; no check ties PageIndex to TotalPage or
	 * keeps PageSize above zero.
	 */
	private String AllowPaging;

	private String OrderBy;

	private String PageIndex;

	private String PageSize;

	private String TotalCount;

	private String TotalPage;

	private String GridOrderBy;

	private String GridKeyWord;
	/**
	 * The only non-String field, a boxed Boolean starting at false; setIsif(null) is accepted, and
	 * unboxing that null later throws NullPointerException.
	 */
	private Boolean isif=false;
	public Boolean getIsif() {
		return isif;
	}

	public void setIsif(Boolean isif) {
		this.isif = isif;
	}

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getGift_id() {
		return gift_id;
	}

	public void setGift_id(String gift_id) {
		this.gift_id = gift_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}



	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getDate_start() {
		return date_start;
	}

	public void setDate_start(String date_start) {
		this.date_start = date_start;
	}



	public String getDate_end() {
		return date_end;
	}

	public void setDate_end(String date_end) {
		this.date_end = date_end;
	}



	public String getLast_date() {
		return last_date;
	}

	public void setLast_date(String last_date) {
		this.last_date = last_date;
	}



	public String getLast_change() {
		return last_change;
	}

	public void setLast_change(String last_change) {
		this.last_change = last_change;
	}



	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}



	public String getGift_status() {
		return gift_status;
	}

	public void setGift_status(String gift_status) {
		this.gift_status = gift_status;
	}



	public String getQty2() {
		return qty2;
	}

	public void setQty2(String qty2) {
		this.qty2 = qty2;
	}



	public String getAllowPaging() {
		return AllowPaging;
	}

	public void setAllowPaging(String allowPaging) {
		// The parameter differs from the field only in case, which is why no this. prefix is
		// needed; renaming it to match the field exactly would turn this into a self-assignment
		// that leaves the field unchanged.
		AllowPaging = allowPaging;
	}



	public String getOrderBy() {
		return OrderBy;
	}

	public void setOrderBy(String orderBy) {
		OrderBy = orderBy;
	}

	public String getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}

	public String getPageSize() {
		return PageSize;
	}

	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}

	public String getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(String totalCount) {
		TotalCount = totalCount;
	}

	public String getTotalPage() {
		return TotalPage;
	}

	public void setTotalPage(String totalPage) {
		TotalPage = totalPage;
	}

	public String getGridOrderBy() {
		return GridOrderBy;
	}

	public void setGridOrderBy(String gridOrderBy) {
		GridOrderBy = gridOrderBy;
	}

	public String getGridKeyWord() {
		return GridKeyWord;
	}

	public void setGridKeyWord(String gridKeyWord) {
		GridKeyWord = gridKeyWord;
	}

	/**
	 * Static accessor for the serialization constant, so it can be read without an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Unset fields print as "null" through string concatenation, and isif prints as true,
		// false or null.
		return "list_credits [softid=" + softid + ", gift_id=" + gift_id
				+ ", item_id=" + item_id + ", qty=" + qty + ", num=" + num
				+ ", date_start=" + date_start + ", date_end=" + date_end
				+ ", last_date=" + last_date + ", last_change=" + last_change
				+ ", item_name=" + item_name + ", gift_status=" + gift_status
				+ ", qty2=" + qty2 + ", AllowPaging=" + AllowPaging
				+ ", OrderBy=" + OrderBy + ", PageIndex=" + PageIndex
				+ ", PageSize=" + PageSize + ", TotalCount=" + TotalCount
				+ ", TotalPage=" + TotalPage + ", GridOrderBy=" + GridOrderBy
				+ ", GridKeyWord=" + GridKeyWord + ", isif=" + isif + "]";
	}
	



	
}
