/*
 * Carries a schedule deletion reply: the inherited code and msg, plus the DocSchedule taken from
 * the response.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.DocSchedule;

import java.util.List;

public class ScheduleDeleteData extends AbstractNetData{
    
    public List<DocSchedule> list;
    public DocSchedule docSchedule;

}
