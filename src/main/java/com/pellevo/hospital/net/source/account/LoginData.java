/*
 * Parsed login reply, shared by the login and doctor-switch calls. type, did and clientStr are
 * kept as strings. The login parser compares type against "1" and "3" to decide whether docInfo or
 * sysUser receives the token.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.SysUser;
import com.pellevo.hospital.net.parameters.result.YyghYyysVo;

import java.util.List;

public class LoginData extends AbstractNetData {
	public LoingUserBean docInfo;
	public SysUser sysUser;
	public List<YyghYyysVo> yyysList;
	public String type;
	public String did;
	public String clientStr;
}
