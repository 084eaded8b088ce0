/*
 * Plain JSON data holder of nine String properties, each private and reached only through its own
 * get/set pair with no checks or conversion. Jackson skips any incoming JSON key not declared here
 * instead of failing, and leaves out null properties when writing, so an unset property is absent
 * from the output rather than sent as null.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 医院实体类
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class HospitalBean implements Serializable{
	/**
	 * Stays 1 so Java serialization treats instances as compatible across class changes; changing
	 * it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String yyid;
	private String yybm;
	private String yymc;
	private String yyjc;
	private String yydj;
	private String yyxz;
	private String yyld;
	private String yyms;
	private String yydz;
	
	public String getYybm() {
		return yybm;
	}
	public void setYybm(String yybm) {
		this.yybm = yybm;
	}
	public String getYydz() {
		return yydz;
	}
	public void setYydz(String yydz) {
		this.yydz = yydz;
	}
	public String getYydj() {
		return yydj;
	}
	public void setYydj(String yydj) {
		this.yydj = yydj;
	}
	public String getYyid() {
		return yyid;
	}
	public void setYyid(String yyid) {
		this.yyid = yyid;
	}
	public String getYyjc() {
		return yyjc;
	}
	public void setYyjc(String yyjc) {
		this.yyjc = yyjc;
	}
	public String getYymc() {
		return yymc;
	}
	public void setYymc(String yymc) {
		this.yymc = yymc;
	}
	public String getYyld() {
		return yyld;
	}
	public void setYyld(String yyld) {
		this.yyld = yyld;
	}
	public String getYyms() {
		return yyms;
	}
	public void setYyms(String yyms) {
		this.yyms = yyms;
	}
	public String getYyxz() {
		return yyxz;
	}
	public void setYyxz(String yyxz) {
		this.yyxz = yyxz;
	}
}
