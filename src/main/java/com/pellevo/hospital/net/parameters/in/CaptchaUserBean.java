/*
 * Adds a user id and an SMS captcha to whatever BaseResult carries. It is mapped to JSON with
 * unknown properties skipped on read and nulls omitted on write.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 验证码用户信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CaptchaUserBean extends BaseResult implements Serializable{

	private static final long serialVersionUID = 1L;
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Both fields are public as well as exposed through getters and setters, so callers can bypass
	 * the accessors.
	 */
	public String cid; // 用户ID
	public String captcha; // 登录短信验证码内容
	
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getCaptcha() {
		return captcha;
	}
	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}
	
}
