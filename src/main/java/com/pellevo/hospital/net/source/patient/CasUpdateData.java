/*
 * Parsed reply of a record update, holding the record as returned.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.UserMedicalInfoVo;

public class CasUpdateData extends AbstractNetData {

	public UserMedicalInfoVo bean;

}
