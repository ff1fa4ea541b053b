/*
 * Holds one stock row as text fields, together with paging and sorting values, all as mutable
 * Strings set and read through plain accessors. Nothing here computes or checks them: stock_qty,
 * cost_prc, cost_amt and the page counts are whatever was last set, and toString prints them all.
 * The class does not implement Serializable.
 */
package com.bw.cloudpos.data;

public class ClothingStockResult {
	
	private String softid;
	private String branch_no;
	private String item_id;
	private String color_id;
	private String cm_id;
	/**
	 * Quantities and amounts are text, so parse them before doing arithmetic. No value here is
	 * derived from another, and each holds exactly what its setter received.
	 */
	private String stock_qty;
	private String cost_prc;
	private String cost_amt;
	private String last_prc;
	private String color_no;
	private String cm_no;
	private String color_name;
	private String cm_name;
	private String branch_name;
	/**
	 * These fields begin with a capital letter. A mapping based on getters sees the property as
	 * allowPaging, while one based on fields sees AllowPaging.
	 */
	private String AllowPaging;
	private String OrderBy;
	/**
	 * PageIndex, PageSize, TotalCount and TotalPage are text with no consistency check, and
	 * nothing here keeps TotalPage in step with TotalCount and PageSize.
	 */
	private String PageIndex;
	private String PageSize;
	private String TotalCount;
	private String TotalPage;
	private String GridOrderBy;
	private String GridKeyWord;
	
	
	public String getSoftid() {
		return softid;
	}
	public void setSoftid(String softid) {
		this.softid = softid;
	}
	public String getBranch_no() {
		return branch_no;
	}
	public void setBranch_no(String branch_no) {
		this.branch_no = branch_no;
	}
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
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
	public String getStock_qty() {
		return stock_qty;
	}
	public void setStock_qty(String stock_qty) {
		this.stock_qty = stock_qty;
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
	public String getLast_prc() {
		return last_prc;
	}
	public void setLast_prc(String last_prc) {
		this.last_prc = last_prc;
	}
	public String getColor_no() {
		return color_no;
	}
	public void setColor_no(String color_no) {
		this.color_no = color_no;
	}
	public String getCm_no() {
		return cm_no;
	}
	public void setCm_no(String cm_no) {
		this.cm_no = cm_no;
	}
	public String getColor_name() {
		return color_name;
	}
	public void setColor_name(String color_name) {
		this.color_name = color_name;
	}
	public String getCm_name() {
		return cm_name;
	}
	public void setCm_name(String cm_name) {
		this.cm_name = cm_name;
	}
	public String getBranch_name() {
		return branch_name;
	}
	public void setBranch_name(String branch_name) {
		this.branch_name = branch_name;
	}
	public String getAllowPaging() {
		return AllowPaging;
	}
	/**
	 * The parameter name differs from the field only in case, so the plain assignment without this
	 * still reaches the field and not the parameter.
	 */
	public void setAllowPaging(String allowPaging) {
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
	 * Lists every field in declaration order, the paging ones included, and null values print as
	 * null.
	 */
	@Override
	public String toString() {
		return "ClothingStockResult [softid=" + softid + ", branch_no="
				+ branch_no + ", item_id=" + item_id + ", color_id="
				+ color_id + ", cm_id=" + cm_id + ", stock_qty=" + stock_qty
				+ ", cost_prc=" + cost_prc + ", cost_amt=" + cost_amt
				+ ", last_prc=" + last_prc + ", color_no=" + color_no
				+ ", cm_no=" + cm_no + ", color_name=" + color_name
				+ ", cm_name=" + cm_name + ", branch_name=" + branch_name
				+ ", AllowPaging=" + AllowPaging + ", OrderBy=" + OrderBy
				+ ", PageIndex=" + PageIndex + ", PageSize=" + PageSize
				+ ", TotalCount=" + TotalCount + ", TotalPage=" + TotalPage
				+ ", GridOrderBy=" + GridOrderBy + ", GridKeyWord="
				+ GridKeyWord + "]";
	}
}
