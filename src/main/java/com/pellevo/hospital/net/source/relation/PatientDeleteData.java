/*
 * Empty reply type: only the inherited code and msg fields carry the result of a patient deletion.
 */
package com.pellevo.hospital.net.source.relation;

import com.common.net.AbstractNetData;

public class PatientDeleteData extends AbstractNetData{

}
