/*
 * Common parent of the request beans, holding token and clientStr.
 */
package com.pellevo.hospital.net.parameters.request;

import java.io.Serializable;

import com.common.constants.Constants;

/**
 * 所有请求的公共参数: token(未设置时取医生token), clientStr(服务端原样返回)
 */
public class BaseRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private String token;
	private String clientStr;

	public String getToken() {
		// With no token set, each call reads the doctor token from Constants, so a token stored
		// later is still picked up.
		return token == null ? Constants.getTOKEN_DOC() : token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getClientStr() {
		return clientStr;
	}

	public void setClientStr(String clientStr) {
		this.clientStr = clientStr;
	}
}
