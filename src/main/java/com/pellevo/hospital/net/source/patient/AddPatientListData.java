/*
 * Parsed reply of the add-patient list, whose entries arrive as HosAddres items.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.HosAddres;

import java.util.List;

public class AddPatientListData extends AbstractNetData{
	
	public List<HosAddres> data;

}
