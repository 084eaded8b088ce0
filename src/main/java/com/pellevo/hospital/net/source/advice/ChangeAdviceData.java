/*
 * Carries the single AdviceResult from a ChangeAdviceDetailNetsouce reply, with the inherited code
 * and msg.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.AdviceResult;

public class ChangeAdviceData extends AbstractNetData {

	public AdviceResult obj;

}
