/*
 * Empty reply type: a patient request answer is judged only by the inherited code and msg.
 */
package com.pellevo.hospital.net.source.relation;

import com.common.net.AbstractNetData;

public class PatientRequestData extends AbstractNetData{

}
