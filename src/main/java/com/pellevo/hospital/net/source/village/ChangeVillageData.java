/*
 * Result holder for the village returned by a village-change request.
 */
package com.pellevo.hospital.net.source.village;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.Village;

public class ChangeVillageData extends AbstractNetData {
	public Village obj;
}
