/*
 * Result holder for an area-list response: the parsed CityArea list plus inherited status fields.
 */
package com.pellevo.hospital.net.source.village;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.CityArea;

import java.util.List;

public class AreaListData extends AbstractNetData{
	public List<CityArea> list;
	
}
