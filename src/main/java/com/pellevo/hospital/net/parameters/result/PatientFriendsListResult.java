/*
 * Response holder extending BaseResult that Jackson fills with one DocPatFriendVo, a list of
 * DocPatPostVo and a list of DocPatientVo. Unknown properties are skipped, and nulls are left out
 * on write.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class PatientFriendsListResult extends BaseResult implements Serializable{
	private static final long serialVersionUID = 1L;
	
	
	private DocPatFriendVo docPatFriend;
	private List<DocPatPostVo> list;
	private List<DocPatientVo> docPatient;  //患者标签

	public DocPatFriendVo getDocPatFriend() {
		return docPatFriend;
	}
	public void setDocPatFriend(DocPatFriendVo docPatFriend) {
		this.docPatFriend = docPatFriend;
	}
	/**
	 * Each list getter returns the stored list or null, with no empty-list default.
	 */
	public List<DocPatPostVo> getList() {
		return list;
	}
	public void setList(List<DocPatPostVo> list) {
		this.list = list;
	}
	public List<DocPatientVo> getDocPatient() {
		return docPatient;
	}
	public void setDocPatient(List<DocPatientVo> docPatient) {
		this.docPatient = docPatient;
	}

	
	
	

	
	
}
