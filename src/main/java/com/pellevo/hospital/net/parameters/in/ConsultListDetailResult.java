/*
 * Wraps one consultation form together with its list of replies as a JSON result built on
 * BaseResult. Unknown keys are ignored on read and nulls are omitted on write.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ConsultListDetailResult extends BaseResult implements Serializable{
	private static final long serialVersionUID = 1L;
	private UserConsultForm userConsultForm;
	public UserConsultForm getUserConsultForm() {
		return userConsultForm;
	}
	public void setUserConsultForm(UserConsultForm userConsultForm) {
		this.userConsultForm = userConsultForm;
	}
	/**
	 * Stays null when the incoming JSON has no list, so callers iterating it must check for null.
	 * A null list is left out when serialized.
	 */
	private List<UserConsultReplyForm> list;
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
