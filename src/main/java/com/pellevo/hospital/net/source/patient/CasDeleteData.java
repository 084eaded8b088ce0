/*
 * Reply of deleting a medical record; it has no fields beyond the base class's.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;

public class CasDeleteData extends AbstractNetData {

}
