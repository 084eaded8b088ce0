/*
 * Response extending BaseResult with a single DocPatPostVo in info and a list of them in list.
 * Either may be null, since null members are left out of the JSON and unknown keys are skipped
 * when reading.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class PatientFriendsListDetailResult extends BaseResult implements
		Serializable {

	private static final long serialVersionUID = 1L;
	private DocPatPostVo info;
	private List<DocPatPostVo> list;

	public DocPatPostVo getInfo() {
		return info;
	}

	public void setInfo(DocPatPostVo info) {
		this.info = info;
	}

	public List<DocPatPostVo> getList() {
		return list;
	}

	public void setList(List<DocPatPostVo> list) {
		this.list = list;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
