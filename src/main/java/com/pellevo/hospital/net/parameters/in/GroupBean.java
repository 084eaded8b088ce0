/*
 * Describes one patient group for a doctor as a JSON bean. It holds ids kept as strings, a group
 * id, a name, a patient count and a selection flag.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class GroupBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String did;
	private String docId;
	private String hosId;
	private String patCount;
	private Long groupId;
	private String groupName;
	private boolean isSelect;

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	/**
	 * Null is turned into 0L and written back to the field, so after the first read groupId is
	 * never null and is always included when serialized. For example, a group read from JSON
	 * without groupId returns 0 and then carries 0 from then on.
	 */
	public Long getGroupId() {
		if (groupId==null) {
			groupId=0L;
		}
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getHosId() {
		return hosId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}

	public String getPatCount() {
		return patCount;
	}

	public void setPatCount(String patCount) {
		this.patCount = patCount;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

}
