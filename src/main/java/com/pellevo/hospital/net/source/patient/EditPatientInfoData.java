/*
 * Parsed reply of a patient-info edit, holding the returned patient object.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;

/**
 * 编辑患者信息
 *
 */
public class EditPatientInfoData extends AbstractNetData{
	public DocPatientVo bean;
	

}
