/*
 * Result holder whose data field carries the Village list from a village-list response.
 */
package com.pellevo.hospital.net.source.village;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.Village;

import java.util.List;

public class VillageListData extends AbstractNetData{
	public List<Village> data;
}
