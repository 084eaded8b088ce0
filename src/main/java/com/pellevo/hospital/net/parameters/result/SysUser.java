/*
 * Login reply for a management account. Only token and type are kept, and ignoreUnknown drops
 * every other property in the reply.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 基层管理用户(登录 type 为 3 时)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SysUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private String token;
	private String type;// 1 医生 2 患者 3 管理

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
}
