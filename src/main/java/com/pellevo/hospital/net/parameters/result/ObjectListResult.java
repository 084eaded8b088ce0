/*
 * Generic list reply. On top of BaseResult it offers five list fields, and each server call fills
 * the one it uses, so the caller must read the field that matches its call. Any list the reply
 * lacks stays null.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 列表返回值: 按接口不同, 列表在 list, dsList(排班), dsmList(模板), docPatGroupList(分组) 或 docPatientVoList(患者) 中
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ObjectListResult<T> extends BaseResult implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The setters store the given list itself rather than a copy.
	 */
	private List<T> list;
	private List<T> dsList;
	private List<T> dsmList;
	private List<T> docPatGroupList;
	private List<T> docPatientVoList;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public List<T> getDsList() {
		return dsList;
	}

	public void setDsList(List<T> dsList) {
		this.dsList = dsList;
	}

	public List<T> getDsmList() {
		return dsmList;
	}

	public void setDsmList(List<T> dsmList) {
		this.dsmList = dsmList;
	}

	public List<T> getDocPatGroupList() {
		return docPatGroupList;
	}

	public void setDocPatGroupList(List<T> docPatGroupList) {
		this.docPatGroupList = docPatGroupList;
	}

	public List<T> getDocPatientVoList() {
		return docPatientVoList;
	}

	public void setDocPatientVoList(List<T> docPatientVoList) {
		this.docPatientVoList = docPatientVoList;
	}
}
