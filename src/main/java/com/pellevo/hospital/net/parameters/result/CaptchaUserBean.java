/*
 * Holds a registration result from JSON, adding the cid and captcha strings to whatever BaseResult
 * carries. Both fields are public and also have accessors.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * @description 注册的结果实体类，包括result里面内容的实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CaptchaUserBean extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;
	public String cid;
	public String captcha;
	/**
	 * Returns the fixed serialization version constant of this class.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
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
