/*
 * Carries the parsed schedule reply: the OutCallTimeResult list plus the inherited code, msg and
 * succ fields.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.OutCallTimeResult;

import java.util.List;

public class WsSchemeListData extends AbstractNetData {
	//医生排班列表
	public List<OutCallTimeResult> data;
}
