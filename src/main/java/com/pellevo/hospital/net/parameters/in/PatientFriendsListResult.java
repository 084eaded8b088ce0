/*
 * Response extending BaseResult with one DocPatFriendVo plus lists of DocPatientVo and
 * DocPatPostVo. Each member is set and read on its own, with no checks.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 圈子列表返回结果
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class PatientFriendsListResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private DocPatFriendVo docPatFriend;

	/**
	 * Despite the singular name, the JSON key docPatient holds an array. It stays null rather than
	 * empty when the key is missing.
	 */
	private List<DocPatientVo> docPatient;

	private List<DocPatPostVo> list;



	public DocPatFriendVo getDocPatFriend() {
		return docPatFriend;
	}

	public void setDocPatFriend(DocPatFriendVo docPatFriend) {
		this.docPatFriend = docPatFriend;
	}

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
