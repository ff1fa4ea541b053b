package com.bw.cloudpos.entitydata;

/**
 * pragma table_info 的一行（表的一个字段）
 */
public class table_info {
	/**字段序号*/
	private String cid;
	/**字段名*/
	private String name;
	/**类型*/
	private String type;
	/**是否非空*/
	private String notnull;
	/**默认值*/
	private String dflt_value;
	/**是否主键*/
	private String pk;

	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setNotnull(String notnull) {
		this.notnull = notnull;
	}
	public void setDflt_value(String dflt_value) {
		this.dflt_value = dflt_value;
	}
	public void setPk(String pk) {
		this.pk = pk;
	}
}
