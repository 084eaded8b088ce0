/*
 * Login response extending BaseResult with the user record, the login-account record and a list of
 * YyghYyysVo. Each is set independently and may come back null, since null members are left out of
 * the JSON and unknown keys are ignored.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * app客户端登录操作时，请求返回数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class LoginResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 用户信息
	 */
	private LoingUserBean docInfo;
	/**
	 * 用户登陆管理信息
	 */
	private SysUser sysUser;
	/**
	 * 医院科室信息
	 */
	private List<YyghYyysVo> yyysList;

	public LoingUserBean getDocInfo() {
		return docInfo;
	}

	public void setDocInfo(LoingUserBean docInfo) {
		this.docInfo = docInfo;
	}

	public SysUser getSysUser() {
		return sysUser;
	}

	public void setSysUser(SysUser sysUser) {
		this.sysUser = sysUser;
	}

	/**
	 * Null, not empty, when the JSON carries no yyysList.
	 */
	public List<YyghYyysVo> getYyysList() {
		return yyysList;
	}

	public void setYyysList(List<YyghYyysVo> yyysList) {
		this.yyysList = yyysList;
	}

}
