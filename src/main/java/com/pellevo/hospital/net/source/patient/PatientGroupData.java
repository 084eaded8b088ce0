/*
 * Parsed join reply, holding the returned LoingUserBean with token and type attached.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;

/**
 * 群组加入数据
 * 
 */
public class PatientGroupData extends AbstractNetData {

	public LoingUserBean data;

}
