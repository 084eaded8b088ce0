/*
 * Result holder for the appointment update, carrying only the inherited status fields.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;

public class ModifyDoctorAppointmentData extends AbstractNetData {
}
