/*
 * Parsed reply of adding a medical record, holding the returned record.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.UserMedicalInfoVo;

public class CasAddData extends AbstractNetData {
	
	public UserMedicalInfoVo data ;

}
