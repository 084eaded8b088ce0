/*
 * Response holder that Jackson fills with a single UserRateVo and a list of them, on top of
 * BaseResult. Unknown JSON properties are skipped, and null fields are omitted when written.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class UserRateResult extends BaseResult implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private UserRateVo userRate;
	private List<UserRateVo> list;
	
	public UserRateVo getUserRate() {
		return userRate;
	}
	public void setUserRate(UserRateVo userRate) {
		this.userRate = userRate;
	}
	public List<UserRateVo> getList() {
		return list;
	}
	public void setList(List<UserRateVo> list) {
		this.list = list;
	}
	/**
	 * Static accessor for the serialization constant, which is always 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
