/*
 * Holds one page of DocSchedule entries, together with the inherited code and msg of the reply.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.DocSchedule;

import java.util.List;

public class ScheduleListData extends AbstractNetData{
    
    public List<DocSchedule> list;

}
