/*
 * Generic BaseResult wrapper whose five slots all share the one type parameter T. Which slot a
 * response fills depends only on the JSON key. Because T is erased at runtime, the caller must
 * give Jackson the concrete type, for example through a TypeReference; otherwise these slots bind
 * to generic maps.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class ObjectResult<T> extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private T info;
	private T obj;
	private T uMed;// 我的药
	private T docInfo;
	private T ds;// 医生现在的排班

	public T getDs() {
		return ds;
	}

	public void setDs(T ds) {
		this.ds = ds;
	}

	public T getuMed() {
		return uMed;
	}

	public void setuMed(T uMed) {
		this.uMed = uMed;
	}

	public T getDocInfo() {
		return docInfo;
	}
	public void setDocInfo(T docInfo) {
		this.docInfo = docInfo;
	}
	public T getInfo() {
		return info;
	}
	public void setInfo(T info) {
		this.info = info;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public T getObj() {
		return obj;
	}
	public void setObj(T obj) {
		this.obj = obj;
	}
}
