/*
 * Holds the DocScheduleModle list that ScheduleModelListNetsouce fills from the reply's
 * getDsmList.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.DocScheduleModle;

import java.util.List;

public class ScheduleModelListData extends AbstractNetData {
	public List<DocScheduleModle> data;
}
