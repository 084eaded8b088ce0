/*
 * Parsed reply of adding a schedule, carrying the returned DocSchedule entries.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.DocSchedule;

import java.util.List;

public class ScheduleAddData extends AbstractNetData{
	
	public List<DocSchedule> list ;// 排班列表

}
