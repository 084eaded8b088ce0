/*
 * Parsed reply listing a patient's medical records; the paging flags live on CaseListNetsouce
 * instead.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.UserMedicalInfoVo;

import java.util.List;

public class CaseListData extends AbstractNetData {

	public List<UserMedicalInfoVo> list;// 病历列表

}
