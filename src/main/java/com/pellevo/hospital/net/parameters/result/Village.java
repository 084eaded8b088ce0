/*
 * Carries a village's id and name between JSON and the app; Jackson skips unknown incoming fields
 * and omits null fields when writing, so a partly filled object serializes only what is set.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 医生所属的村/小区
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Village implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Long, so a missing id stays null instead of 0 and is left out of the written JSON.
	 */
	private Long villageId;// 小区id
	private String villageName;// 小区名

	public Long getVillageId() {
		return villageId;
	}

	public void setVillageId(Long villageId) {
		this.villageId = villageId;
	}

	public String getVillageName() {
		return villageName;
	}

	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}
}
