/*
 * Result holder for the add-patient call, carrying the parsed DocPatientVo payload.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;

public class AddPatientData extends AbstractNetData {
    public DocPatientVo data;
}
