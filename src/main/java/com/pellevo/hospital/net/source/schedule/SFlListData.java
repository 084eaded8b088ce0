/*
 * Holds the DocSchedule list parsed by SFListNetsouce, beside the inherited code, msg and succ.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.DocSchedule;

import java.util.List;

public class SFlListData extends AbstractNetData {
	public List<DocSchedule> data;
}
