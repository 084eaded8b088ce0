/*
 * Plain data holder for ysid, isRecommend, yyysorder and zzsj; unlike the request classes around
 * it, it extends nothing and carries no service name.
 */
package com.pellevo.hospital.net.parameters.request;

public class SysDocBean {

	public int ysid;

	public String isRecommend;

	public int yyysorder;

	public String zzsj;

	public SysDocBean(){}
	/**
	 * Sets only ysid and zzsj; isRecommend stays null and yyysorder stays 0 until their setters
	 * are called.
	 */
	public SysDocBean(int ysid, String zzsj) {
		this.ysid = ysid;
		this.zzsj = zzsj;
	}


	public int getYsid() {
		return ysid;
	}

	public void setYsid(int ysid) {
		this.ysid = ysid;
	}

	public String getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}

	public int getYyysorder() {
		return yyysorder;
	}

	public void setYyysorder(int yyysorder) {
		this.yyysorder = yyysorder;
	}

	public String getZzsj() {
		return zzsj;
	}

	public void setZzsj(String zzsj) {
		this.zzsj = zzsj;
	}
}
