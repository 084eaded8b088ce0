/*
 * Carries a parsed rating reply: a UserRateVo list and a single UserRateVo, beside the inherited
 * code and msg.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.UserRateVo;

import java.util.List;

public class UserRateData extends AbstractNetData {

	public List<UserRateVo> list;
	public UserRateVo userRateVo;
}
