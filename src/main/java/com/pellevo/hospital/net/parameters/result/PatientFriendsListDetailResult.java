/*
 * Response holder that Jackson fills with one DocPatPostVo as info plus a list of them, extending
 * BaseResult. Unknown properties are skipped, and nulls are omitted on write.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class PatientFriendsListDetailResult extends BaseResult implements Serializable{
	private static final long serialVersionUID = 1L;
	
	
	private DocPatPostVo info;
	private List<DocPatPostVo> list;

	public DocPatPostVo getInfo() {
		return info;
	}
	public void setInfo(DocPatPostVo info) {
		this.info = info;
	}
	/**
	 * Null when the response had no list, so callers should check before iterating.
	 */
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
