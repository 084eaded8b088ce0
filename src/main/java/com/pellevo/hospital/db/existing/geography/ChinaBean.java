package com.pellevo.hospital.db.existing.geography;

/**
 * 省、市、县(区)之一: 省只有 p_*, 市另有 c_n、p_c_a_c, 县另有 d_n、p_c_d_a_c
 */
public class ChinaBean {
	/** 省名 */
	public String p_n;
	/** 市名 */
	public String c_n;
	/** 县(区)名 */
	public String d_n;
	/** 省代码 */
	public String p_a_c;
	/** 市代码 */
	public String p_c_a_c;
	/** 县(区)代码 */
	public String p_c_d_a_c;

	/**
	 * 本级的名称
	 */
	public String getName() {
		if (d_n != null) {
			return d_n;
		}
		if (c_n != null) {
			return c_n;
		}
		return p_n;
	}
}
