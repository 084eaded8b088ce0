/*
 * Parsed reply of a basic-info edit, holding the patient object the server returns.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;

/**
 * 编辑基本信息
 *
 */
public class EditBasicInfoData extends AbstractNetData{
	public DocPatientVo bean;
	

}
