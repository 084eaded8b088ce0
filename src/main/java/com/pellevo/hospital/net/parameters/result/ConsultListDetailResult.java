/*
 * Holds the detail of one consultation read from JSON: the consultation form in userConsultForm
 * plus its replies in list, on top of the BaseResult fields. Unknown JSON properties are ignored,
 * and null members are left out when it is serialized.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ConsultListDetailResult extends
		BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private UserConsultForm userConsultForm;
	/**
	 * Stays null when the response has no list property, so callers must check before iterating.
	 */
	private List<UserConsultReplyForm> list;

	public UserConsultForm getUserConsultForm() {
		return userConsultForm;
	}

	public void setUserConsultForm(UserConsultForm userConsultForm) {
		this.userConsultForm = userConsultForm;
	}

	public List<UserConsultReplyForm> getList() {
		return list;
	}

	public void setList(List<UserConsultReplyForm> list) {
		this.list = list;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}


}
