/*
 * Fields that every server reply shares, mapped from JSON by Jackson. Subclasses such as ImageBean
 * and ObjectListResult add their own payload on top. Properties the class lacks are ignored on
 * reading, and null fields are skipped on writing.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 所有返回值的公共部分: code("0"成功), msg, succ; 登录类返回还带 token, type, did; clientStr 为请求时所传原样返回
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class BaseResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String msg;
	/**
	 * succ is a primitive, so a reply without it reads as false. It is always written out, because
	 * the NON_NULL rule never drops a primitive.
	 */
	private boolean succ;
	private String token;
	private String type;// 1 医生 2 患者 3 管理
	private String did;
	private String clientStr;
	/**
	 * Paging state for list replies. It stays null when the reply carries none, so callers must
	 * check it before use.
	 */
	private Paginator paginator;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isSucc() {
		return succ;
	}

	public void setSucc(boolean succ) {
		this.succ = succ;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getClientStr() {
		return clientStr;
	}

	public void setClientStr(String clientStr) {
		this.clientStr = clientStr;
	}

	public Paginator getPaginator() {
		return paginator;
	}

	public void setPaginator(Paginator paginator) {
		this.paginator = paginator;
	}
}
