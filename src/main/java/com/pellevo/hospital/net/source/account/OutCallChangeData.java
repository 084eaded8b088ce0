/*
 * Result holder for the out-call change, carrying the returned list of OutCallTimeResult entries.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.OutCallTimeResult;

import java.util.List;

public class OutCallChangeData extends AbstractNetData {
	public List<OutCallTimeResult> data;
}
