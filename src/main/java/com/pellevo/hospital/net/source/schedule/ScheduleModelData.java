/*
 * Shared result for the add, change, delete and single-model sources: one DocScheduleModle in dsm
 * plus a DocScheduleModleContent list.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.DocScheduleModle;
import com.pellevo.hospital.net.parameters.result.DocScheduleModleContent;

import java.util.List;

public class ScheduleModelData extends AbstractNetData {
	public DocScheduleModle dsm;
	public List<DocScheduleModleContent> dsmcList;
}
