/*
 * Response extending BaseResult with one UserRateVo in userRate and a list of them in list. The
 * two are independent, and either may be null after reading when its key is absent.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 回复列表返回结果
 * 
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserRateResult extends BaseResult implements Serializable {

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

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through
	 * getList.
	 */
	public void setList(List<UserRateVo> list) {
		this.list = list;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
