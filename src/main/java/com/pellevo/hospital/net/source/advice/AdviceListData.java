/*
 * Carries a parsed reply holding an AdviceResult list, alongside the inherited code and msg.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.AdviceResult;

import java.util.List;

public class AdviceListData extends AbstractNetData {
	//医嘱列表
	public List<AdviceResult> list;

}
